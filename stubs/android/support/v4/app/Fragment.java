// Working replacement, written from its callers: the support library's Fragment, handing on to the
// platform android.app.Fragment (onCreateView, getActivity, getResources, getString and startActivity
// are the platform's own). Called members only.
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the support library's Fragment, which is a class of its own, this one is a platform
 * android.app.Fragment.
 */
public class Fragment extends android.app.Fragment {

	/**
	 * The platform leaves the view of a fragment placed by a layout's fragment tag in that layout
	 * when a transaction replaces the fragment; this takes the view out with the fragment.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		View view = getView();
		if (isInLayout() && view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
