/*
 * Handler that turns message codes into notices shown with DialogUtil.showMessage: what 1 shows
 * the history-cleared text, what 2 the cookies-cleared text, and other codes show nothing.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pragmaticapps.hiddenwebbrowser.R;

class ClearMessageHandler extends Handler {
    Context context;

    /**
     * The implicit Handler() super call binds to the calling thread's Looper, so this must be
     * built on a thread that has one, such as the main thread.
     */
    public ClearMessageHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                DialogUtil.showMessage(context, context.getResources().getString(R.string.message_clear_history));
                break;
            case 2:
                DialogUtil.showMessage(context, context.getResources().getString(R.string.message_cookies_cleared));
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
