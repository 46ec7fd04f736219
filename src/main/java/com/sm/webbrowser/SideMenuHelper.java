/*
 * Builds the browser's two sliding-menu panels in its constructor and routes their taps. The left
 * panel's buttons go through TabActionListener to the SideMenuCallback, then refresh the OpenTabs
 * list. The right panel lists the visible options-menu items, and MenuItemClickListener replays
 * each tap on browser.optionsMenu by item id. menuItems and the right panel's titles are filled
 * together, so one list position indexes both. onResume has to be called when the browser comes to
 * the front, so that OpenTabs.instance points at this helper's list.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.mainscreen.OpenTabs;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the two sliding menus. Left: buttons for the current tab (new tab, back, forward,
 * clear) above the open-tabs list. Right: the items of the browser's options menu, which act as
 * the options popup does.
 */
class SideMenuHelper {

	/**
	 * Action codes for TabActionListener; any value other than NEW_TAB, BACK or FORWARD, CLEAR
	 * included, falls to the default case.
	 */
	private static final int NEW_TAB = 0, BACK = 1, FORWARD = 2, CLEAR = 3;

	private final BrowserActivity browser;
	private final SideMenuCallback callback;
	private final List<MenuItem> menuItems = new ArrayList<>();
	private final OpenTabs openTabs;

	/**
	 * The activity must be a BrowserActivity whose slidingMenu is already set up, or the cast or
	 * the getMenu calls fail.
	 */
	SideMenuHelper(Activity activity, SideMenuCallback callback) {
		browser = (BrowserActivity) activity;
		this.callback = callback;
		openTabs = new OpenTabs(browser, callback);
		fillLeftMenu((ViewGroup) browser.slidingMenu.getMenu());
		fillRightMenu((ViewGroup) browser.slidingMenu.getSecondaryMenu());
	}

	private void fillLeftMenu(ViewGroup menu) {
		LinearLayout column = new LinearLayout(browser);
		column.setOrientation(LinearLayout.VERTICAL);
		LinearLayout buttons = new LinearLayout(browser);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		addButton(buttons, R.string.menu_new_tab, NEW_TAB);
		addButton(buttons, R.string.green_side_back, BACK);
		addButton(buttons, R.string.green_side_forward, FORWARD);
		addButton(buttons, R.string.green_side_clear, CLEAR);
		column.addView(buttons);
		// The tabs list fills the rest of the column below the button row.
		column.addView(openTabs.getView(), new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		menu.addView(column, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * The browser in front owns OpenTabs.instance, which opening a sliding menu refreshes.
	 */
	void onResume() {
		OpenTabs.instance = openTabs;
	}

	private void addButton(LinearLayout row, int textRes, int action) {
		Button button = new Button(browser);
		button.setText(textRes);
		button.setOnClickListener(new TabActionListener(action));
		// A width of 0 with weight 1 splits the row evenly, so each of the four buttons gets a
		// quarter.
		row.addView(button, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
	}

	private void fillRightMenu(ViewGroup menu) {
		// The PopupMenu is created only to get an empty Menu to inflate into; this code never
		// shows it.
		Menu options = new PopupMenu(browser, menu).getMenu();
		browser.getMenuInflater().inflate(browser.getMenuResId(), options);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < options.size(); i++) {
			// Hidden items are skipped in both lists. For example, if the second declared item is
			// hidden, list position 1 maps to the third declared item.
			if (options.getItem(i).isVisible()) {
				menuItems.add(options.getItem(i));
				titles.add(String.valueOf(options.getItem(i).getTitle()));
			}
		}
		ListView list = new ListView(browser);
		list.setAdapter(new ArrayAdapter<>(browser, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(new MenuItemClickListener());
		menu.addView(list, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private class TabActionListener implements View.OnClickListener {
		private final int action;

		TabActionListener(int action) {
			this.action = action;
		}

		@Override
		public void onClick(View v) {
			switch (action) {
				case NEW_TAB:
					// Opens a new tab with no URL and switches to it, since changeTab is true.
					callback.newTab(true, null, 12);
					break;
				case BACK:
					callback.goBackOrCloseTab();
					break;
				case FORWARD:
					callback.goForward();
					break;
				default:
					callback.clearCurrentTab();
					break;
			}
			// Runs after every action so that the tab list shows the change at once.
			openTabs.refreshTabs();
		}
	}

	/**
	 * Runs the item through the options popup's own listener, then closes the menu.
	 */
	private class MenuItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Relies on menuItems matching the list's order; the item is found by id in the
			// popup's menu, and the flag 0 passes no extra options.
			browser.optionsMenu.getMenu().performIdentifierAction(menuItems.get(position).getItemId(), 0);
			if (browser.slidingMenu.isMenuShowing()) {
				browser.slidingMenu.showSecondaryMenu();
			}
		}
	}
}
