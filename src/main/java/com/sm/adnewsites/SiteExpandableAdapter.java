/*
 * Supplies an ExpandableListView with one header row per group and one row per site in that group.
 * Each header's icon comes from NewsSitesFragment.siteGroups, and each site's icon comes from its
 * SiteInfo. An icon string starting with "http" is fetched through ImageLoader. Any other icon
 * string is looked up as a drawable resource name, with R.drawable.icon as the fallback. Views are
 * inflated once and then refilled when the list hands one back for reuse.
 */
package com.sm.adnewsites;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.imagecache.ImageLoader;

import java.util.LinkedHashMap;
import java.util.List;

public class SiteExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Header titles in display order. Each title is also the key into children and into
	 * NewsSitesFragment.siteGroups.
	 */
	private List groups;
	/**
	 * Maps each group title to a List of SiteInfo. Every group in groups must have an entry, or
	 * the child lookups below fail on a null list.
	 */
	private LinkedHashMap children;

	public SiteExpandableAdapter(Context context, List groups, LinkedHashMap children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
	}

	/**
	 * Resolves a drawable by resource name in this app's package. An unknown name gives identifier
	 * 0, getDrawable throws, and the catch leaves null, so callers fall back to the default icon.
	 */
	private Drawable loadDrawable(String name) {
		Drawable dr = null;
		try {

			System.out.println("ExpandableListAdapter.getDrawable() name " + name);
			String packname = context.getPackageName();
			int resourceId = context.getResources().getIdentifier(name, "drawable", packname);
			System.out.println("ExpandableListAdapter.getDrawable() resourceId " + resourceId);

			dr = context.getResources().getDrawable(resourceId);

		} catch (Exception e) {

		}
		return dr;
	}

	private Object getChildIcon(int groupPosition, int childPosition) {
		// Returns the icon string of the SiteInfo at that position, which getChildView casts to
		// String.
		return ((SiteInfo) ((List) children.get(groups.get(groupPosition))).get(childPosition)).icon;
	}

	private SiteInfo getChildSiteInfo(int groupPosition, int childPosition) {
		return ((SiteInfo) ((List) children.get(groups.get(groupPosition))).get(childPosition));
	}

	/**
	 * Gives callers outside the adapter the whole SiteInfo, while getChild returns only its title.
	 */
	public Object getChildInfo(int groupPosition, int childPosition) {
		return ((SiteInfo) ((List) children.get(groups.get(groupPosition))).get(childPosition));
	}

	/**
	 * Returns the title, which is what the list treats as the child item.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return ((SiteInfo) ((List) children.get(groups.get(groupPosition))).get(childPosition)).title;
	}

	/**
	 * Ids are plain positions, which is consistent with hasStableIds returning false.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// All three lookups read the same SiteInfo from children.
		final String childText = (String) getChild(groupPosition, childPosition);
		String icon = (String) getChildIcon(groupPosition, childPosition);
		SiteInfo site = getChildSiteInfo(groupPosition, childPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_item, null);
		}

		TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);
		txtListChild.setText(childText);
		ImageView siteicon = (ImageView) convertView.findViewById(R.id.siteicon);
		// Once a web icon has loaded, BitmapLoadTask stores it on the SiteInfo. Redrawing the row
		// then uses site.bitmap and starts no new load.
		if (icon.startsWith("http")) {
			//use web image loader
			
			if (site.bitmap != null) {
				siteicon.setImageBitmap(site.bitmap);
			} else {
				// Each call makes a new ImageLoader, so its memory cache starts empty. Later rows
				// can reuse an image only through site.bitmap or the disk cache.
				ImageLoader imageLoader = new ImageLoader(AddSiteMainActivity.instance.getApplicationContext()); 
				imageLoader.displayImage(icon, R.drawable.icon, siteicon,site);
			}
		} else {
			Drawable newsiteIcon = loadDrawable(icon);
			if (newsiteIcon != null)
				siteicon.setImageDrawable(newsiteIcon);
			else
				siteicon.setImageResource(R.drawable.icon);
		}

		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return ((List) children.get(groups.get(groupPosition))).size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group, null);
		}

		TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
		lblListHeader.setTypeface(null, Typeface.BOLD);
		lblListHeader.setText(headerTitle);

		ImageView groupicon = (ImageView) convertView.findViewById(R.id.groupicon);
		// The icon comes from NewsSitesFragment.siteGroups under the header title. A title missing
		// from that map gives null, and the startsWith call below then throws.
		String grouppic = (String) NewsSitesFragment.siteGroups.get(headerTitle);
		if (grouppic.startsWith("http")) {
			//use web image loader
			
			ImageLoader imageLoader = new ImageLoader(AddSiteMainActivity.instance.getApplicationContext()); 
			// No SiteInfo is passed, so group icons are never stored on a model object and go
			// through the caches each time.
			imageLoader.displayImage(grouppic, R.drawable.icon, groupicon,null);
		} else {
			Drawable icon = loadDrawable(grouppic);
			if (icon != null) {
				groupicon.setImageDrawable(icon);
			} else
				groupicon.setImageResource(R.drawable.icon);
		}

		return convertView;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
