// Working replacement, written from its callers: the support library's ViewPager. It holds one
// container per page of its adapter, has the adapter put the page fragments into them, shows one page
// at a time, moves on setCurrentItem or a horizontal swipe and reports page changes to its listener.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

	public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1;

	public interface OnPageChangeListener {

		void onPageSelected(int position);

		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageScrollStateChanged(int state);
	}

	private FragmentPagerAdapter adapter;
	private OnPageChangeListener listener;
	private int currentItem;
	private float downX, downY;
	private boolean dragging;
	private final int touchSlop;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(FragmentPagerAdapter adapter) {
		removeAllViews();
		this.adapter = adapter;
		currentItem = 0;
		// Every page's fragment is added here at once, while the library builds only the current
		// page and its neighbours.
		for (int page = 0; page < adapter.getCount(); page++) {
			FrameLayout container = new FrameLayout(getContext());
			container.setId(View.generateViewId());
			container.setVisibility(page == currentItem ? View.VISIBLE : View.GONE);
			addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			adapter.addPage(container, page);
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	/** Shows page item (kept within the adapter's pages); a change is reported to the listener. */
	public void setCurrentItem(int item) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		if (item == currentItem) {
			return;
		}
		currentItem = item;
		for (int page = 0; page < getChildCount(); page++) {
			getChildAt(page).setVisibility(page == item ? View.VISIBLE : View.GONE);
		}
		if (listener != null) {
			listener.onPageSelected(item);
			// Reported once with offset 0 and no settling animation, while the library reports
			// offsets all through a scroll.
			listener.onPageScrolled(item, 0f, 0);
		}
	}

	/** Takes over a touch that moves farther sideways than up or down. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			startDragIfSideways(ev);
		}
		return dragging;
	}

	private void startDragIfSideways(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
			dragging = true;
			if (listener != null) {
				listener.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
			}
		}
	}

	/** A swipe to the left shows the next page, to the right the previous one. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Down and move are tracked as in onInterceptTouchEvent.
		onInterceptTouchEvent(ev);
		if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			startDragIfSideways(ev);
			if (dragging) {
				dragging = false;
				// Any sideways drag moves exactly one page, whatever its length or speed, while
				// the library also needs a fling or a drag past about half a page. IDLE follows
				// DRAGGING directly, without the library's SETTLING state.
				setCurrentItem(ev.getX() < downX ? currentItem + 1 : currentItem - 1);
				if (listener != null) {
					listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
				}
			}
		}
		return true;
	}
}
