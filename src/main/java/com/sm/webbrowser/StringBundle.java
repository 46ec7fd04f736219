/*
 * Plain holder of four public string fields, each starting as an empty string.
 */
package com.sm.webbrowser;

public class StringBundle{
	
	public String key = "";
	public String value = "";
	public String category = "";
	public String label = "";
	
	 
	public StringBundle() {
		super();
	}
	 
}
