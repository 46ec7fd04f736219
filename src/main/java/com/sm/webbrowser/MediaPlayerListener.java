/*
 * When playback completes, it leaves the custom view through onHideCustomView. onError returns
 * false, which under MediaPlayer's contract passes the error on to the completion listener.
 */
package com.sm.webbrowser;

import android.media.MediaPlayer;

class MediaPlayerListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	final AppState browser;

	MediaPlayerListener(AppState state) {
		browser = state;
	}

	public void onCompletion(MediaPlayer media) {
		this.browser.onHideCustomView();
	}

	public boolean onError(MediaPlayer media, int what, int extra) {
		return false;
	}
}
