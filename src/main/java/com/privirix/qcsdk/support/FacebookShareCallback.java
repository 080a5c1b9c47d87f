/*
 * Receives the outcome of a Facebook share. Cancellations are ignored, errors become toasts, and a
 * success forwards the post id to CallbackRegistry's fbSharePhotoCallback.
 */
package com.privirix.qcsdk.support;

import com.facebook.FacebookCallback;
import com.facebook.FacebookDialogException;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.privirix.qcsdk.util.ActivityUtil;

import org.json.JSONObject;

public class FacebookShareCallback implements FacebookCallback {

    public final FacebookLoginManager errorFormatter;

    public FacebookShareCallback(FacebookLoginManager errorFormatter)
    {
        this.errorFormatter = errorFormatter;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        // Dialog errors show their error code plus the text FacebookLoginManager derives from the
        // exception. Other errors show only their localized message, through the two-argument
        // showToast.
        if (error instanceof FacebookDialogException) {
            FacebookDialogException dialogException = (FacebookDialogException)error;
            ActivityUtil.showToast("Share err(" + dialogException.getErrorCode()
                    + ") " + errorFormatter.getShareErrorMessage(dialogException));
        } else {
            ActivityUtil.showToast("Share err " + error.getLocalizedMessage(), true);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The raw FacebookCallback passes an Object, so a result that is not a Sharer.Result
        // throws ClassCastException here. A null result still triggers the callback, with an empty
        // JSON object.
        Sharer.Result shareResult = (Sharer.Result)result;
        JSONObject info = new JSONObject();
        try {
            if (shareResult != null)
                info.put("post_id", shareResult.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        CallbackRegistry.getCallback().fbSharePhotoCallback(info);
    }
}
