/*
 * Closes the full-screen custom view when media playback completes. onError returns false, so
 * MediaPlayer also calls onCompletion after an error, which closes the view in that case too.
 */
package com.sm.webbrowser;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
        final BrowserActivity browser;

        PlaybackCompletionListener(BrowserActivity browserActivity) {
            browser = browserActivity;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            browser.onHideCustomView();
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
}
