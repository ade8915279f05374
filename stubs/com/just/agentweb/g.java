// Stand-in for the AgentWeb library's obfuscated UI-controller base class com.just.agentweb.g (the
// library is not served). This is a stand-in: apps subclass it and call super. a(message, from)
// shows the message as a toast; a(view, url, items, callback) shows the items in a list dialog
// and answers callback with a Message whose what is the chosen index (-1 when cancelled). The
// stand-in AgentWeb hands it the activity when the WebView is created; before that both do
// nothing.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.widget.Toast;

public class g {

    Activity activity;

    public g() {
    }

    public void a(String message, String from) {
        if (activity != null && message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void a(WebView view, String url, String[] items, final Handler.Callback callback) {
        if (activity == null || items == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.handleMessage(Message.obtain(null, which));
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (callback != null) {
                            callback.handleMessage(Message.obtain(null, -1));
                        }
                    }
                })
                .show();
    }
}
