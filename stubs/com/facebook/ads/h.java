// Plain stand-in: the Audience Network ad error under its obfuscated name h, an AdError.
package com.facebook.ads;

public class h extends AdError {

	public h(String message) {
		super(message);
	}
}
