/*
 * Keeps a ListView of open tab labels for the left sliding menu, rebuilt by refreshTabs from the
 * controller's tabs. A parallel list of tab ids maps each row position to its tab, so a tap can
 * select the right one.
 */
package com.sm.mainscreen;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sm.webbrowser.BrowserActivity;
import com.sm.webbrowser.ClickState;
import com.sm.webbrowser.SideMenuCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of open tabs in the left sliding menu. Opening a sliding menu refreshes it through
 * the static instance; tapping a row shows that tab and closes the menu.
 */
public class OpenTabs implements AdapterView.OnItemClickListener {

	/**
	 * Set by the most recent constructor; creating another OpenTabs replaces it.
	 */
	public static OpenTabs instance;

	private final BrowserActivity browser;
	private final SideMenuCallback callback;
	private final ListView list;
	private final ArrayAdapter<String> adapter;
	private final List<Integer> tabIds = new ArrayList<>();

	public OpenTabs(Activity activity, SideMenuCallback callback) {
		browser = (BrowserActivity) activity;
		this.callback = callback;
		list = new ListView(activity);
		adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
				new ArrayList<String>());
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		instance = this;
	}

	public ListView getView() {
		return list;
	}

	/**
	 * Lists the labels of the browser's tabs, in tab-strip order.
	 */
	public void refreshTabs() {
		// Labels and ids are cleared and refilled together, so row i in the adapter always matches
		// tabIds.get(i).
		adapter.clear();
		tabIds.clear();
		for (ClickState tab : callback.getTabs()) {
			adapter.add(tab.getTabView().getText().toString());
			tabIds.add(tab.getId());
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Selects the id stored at the last refresh, so a tap made after the tabs changed but
		// before a refresh uses the older mapping.
		browser.selectTab(tabIds.get(position));
		// Toggles only when the menu is showing, since toggle on a closed menu would open it.
		if (browser.slidingMenu.isMenuShowing()) {
			browser.slidingMenu.toggle();
		}
	}
}
