// Stand-in for the Facebook SDK's ShareDialog: shows for a result, and the share ends cancelled (nothing is posted).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    /** Action of the Intent that would show the share screen. */
    public static final String ACTION_SHARE = "com.facebook.share.SHARE";

    public enum Mode { AUTOMATIC, NATIVE, WEB, FEED }

    private final Activity activity;
    private int requestCode = FacebookSdk.getCallbackRequestCodeOffset() + 1;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback,
                                 int requestCode) {
        this.requestCode = requestCode;
        callbackManager.registerHandler(requestCode, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                Log.i("FacebookShareStandIn", "share cancelled (nothing is posted)");
                callback.onCancel();
            }
        });
    }

    public void show(ShareContent content) {
        show(content, Mode.AUTOMATIC);
    }

    public void show(ShareContent content, Mode mode) {
        activity.startActivityForResult(new Intent(ACTION_SHARE), requestCode);
    }
}
