/*
 * Mutable holder pairing a page URL with its title, which StartPage reads when listing history;
 * neither value is checked, so either may be null.
 */
package com.sm.webbrowser;

/**
 * One bookmark or history item: a URL and its title.
 */
public class SiteEntry {
	private String url;
	private String title;

	public SiteEntry(String url, String title) {
		this.url = url;
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
