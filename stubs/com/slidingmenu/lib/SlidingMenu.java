// Working replacement, written from its callers: the SlidingMenu library's view, kept small. It wraps
// the activity's content, holds a left (setMenu) and a right (setSecondaryMenu) menu view that show
// over the content, opens them with toggle(), showSecondaryMenu() or a sideways swipe, and closes them on
// a touch outside.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** Modes: menu on the left, on the right, or both. */
	public static final int LEFT = 0, RIGHT = 1, LEFT_RIGHT = 2;
	/** Touch mode: a swipe anywhere over the content opens the menus. */
	public static final int TOUCHMODE_FULLSCREEN = 1;
	/** attachToActivity's style: the menus slide over the activity's content view. */
	public static final int SLIDING_CONTENT = 1;

	/** Told after a menu has opened. */
	public interface OnOpenedListener {

		void onOpened();
	}

	private final FrameLayout content;
	private View menu, secondaryMenu;
	private int mode = LEFT;
	private int touchModeAbove;
	private int shadowWidth, behindOffset;
	private Drawable shadow;
	private float fadeDegree;
	private boolean slidingEnabled = true;
	private OnOpenedListener openedListener;
	private float downX, downY;
	private final int touchSlop;

	public SlidingMenu(Context context) {
		super(context);
		content = new FrameLayout(context);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId, getContext().getTheme());
	}

	/** The part of the content that stays uncovered beside an open menu. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		placeMenus();
	}

	/** How much the content darkens while a menu shows (0 to 1). */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	/** Moves the activity's content views into this view and puts this view in their place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		// slideStyle is ignored and the content is always wrapped; the library's SLIDING_WINDOW
		// style wraps the window's decor view instead.
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		while (root.getChildCount() > 0) {
			View child = root.getChildAt(0);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			root.removeViewAt(0);
			content.addView(child, params);
		}
		root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutResId) {
		if (menu != null) {
			removeView(menu);
		}
		menu = inflateMenu(layoutResId);
		placeMenus();
	}

	public void setSecondaryMenu(int layoutResId) {
		if (secondaryMenu != null) {
			removeView(secondaryMenu);
		}
		secondaryMenu = inflateMenu(layoutResId);
		placeMenus();
	}

	private View inflateMenu(int layoutResId) {
		View view = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
		view.setVisibility(View.GONE);
		view.setClickable(true);
		// Added after the content, so the menus draw over it; the library instead slides the
		// content aside to uncover menus behind it.
		addView(view);
		return view;
	}

	private void placeMenus() {
		if (menu != null) {
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT);
			params.rightMargin = behindOffset;
			menu.setLayoutParams(params);
		}
		if (secondaryMenu != null) {
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT);
			params.leftMargin = behindOffset;
			secondaryMenu.setLayoutParams(params);
		}
	}

	public View getMenu() {
		return menu;
	}

	public View getSecondaryMenu() {
		return secondaryMenu;
	}

	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}

	/** Opens the left menu, or closes it when it shows. */
	public void toggle() {
		// Opens the left menu even while the right one shows; the library's toggle() closes
		// whichever menu shows.
		toggle(menu, secondaryMenu);
	}

	/** Opens the right (secondary) menu, or closes it when it shows. */
	public void showSecondaryMenu() {
		// The library's showSecondaryMenu() only opens and never closes.
		toggle(secondaryMenu, menu);
	}

	/** True while a menu shows. */
	public boolean isMenuShowing() {
		return isShowing(menu) || isShowing(secondaryMenu);
	}

	private static boolean isShowing(View view) {
		return view != null && view.getVisibility() == View.VISIBLE;
	}

	private void toggle(View show, View other) {
		if (show == null) {
			return;
		}
		if (isShowing(show)) {
			show.setVisibility(View.GONE);
			invalidate();
			return;
		}
		if (other != null) {
			other.setVisibility(View.GONE);
		}
		show.setVisibility(View.VISIBLE);
		invalidate();
		if (openedListener != null) {
			// Called at once because nothing animates; the library calls it when the opening slide
			// ends.
			openedListener.onOpened();
		}
	}

	/**
	 * While a menu shows, a touch outside it closes it. Otherwise, in full-screen touch mode, a
	 * sideways swipe over the content opens the menu on the side it comes from.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		View open = isShowing(menu) ? menu : isShowing(secondaryMenu) ? secondaryMenu : null;
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			if (open != null && (downX < open.getLeft() || downX > open.getRight())) {
				open.setVisibility(View.GONE);
				invalidate();
				return true;
			}
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && open == null && swipeEnabled()) {
			float dx = ev.getX() - downX;
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				if (dx > 0 && mode != RIGHT) {
					toggle();
				} else if (dx < 0 && mode != LEFT) {
					showSecondaryMenu();
				}
				return isMenuShowing();
			}
		}
		return false;
	}

	/** Takes the rest of a touch that no view under it wants, so that a swipe there opens a menu too. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return ev.getActionMasked() == MotionEvent.ACTION_DOWN ? !isMenuShowing() && swipeEnabled() : onInterceptTouchEvent(ev);
	}

	private boolean swipeEnabled() {
		// touchModeAbove defaults to 0, which is TOUCHMODE_MARGIN in the library, where an edge
		// swipe still opens a menu; here only FULLSCREEN allows a swipe.
		return slidingEnabled && touchModeAbove == TOUCHMODE_FULLSCREEN;
	}

	/** Darkens the content by the fade degree while a menu shows. */
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean more = super.drawChild(canvas, child, drawingTime);
		if (child == content && isMenuShowing() && fadeDegree > 0) {
			// Darkens the content at a fixed strength; the library fades the menu instead, less as
			// it opens.
			canvas.drawColor(Color.argb((int) (fadeDegree * 255), 0, 0, 0));
		}
		return more;
	}

	/** Draws the shadow along the inner edge of the open menu. */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadow == null || shadowWidth == 0) {
			return;
		}
		if (isShowing(menu)) {
			shadow.setBounds(menu.getRight(), 0, menu.getRight() + shadowWidth, getHeight());
			shadow.draw(canvas);
		} else if (isShowing(secondaryMenu)) {
			shadow.setBounds(secondaryMenu.getLeft() - shadowWidth, 0, secondaryMenu.getLeft(), getHeight());
			shadow.draw(canvas);
		}
	}
}
