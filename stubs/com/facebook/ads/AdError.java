// Plain stand-in for the Audience Network AdError (ads are not rebuilt).
package com.facebook.ads;

public class AdError {

	private final String message;

	public AdError(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return message;
	}
}
