// Working replacement, written from its callers: the support library's Fragment (obfuscated name i),
// handing on to the platform android.app.Fragment. Called members only.
package android.support.v4.a;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class i extends Fragment {

	/** Makes the fragment's view; subclasses override it (support onCreateView). */
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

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

	/** The host activity (getActivity). */
	public final l h() {
		return (l) getActivity();
	}

	/** getResources. */
	public final Resources i() {
		return getResources();
	}

	/** getString. */
	public final String a(int resId) {
		return getString(resId);
	}

	/** startActivity. */
	public void a(Intent intent) {
		startActivity(intent);
	}
}
