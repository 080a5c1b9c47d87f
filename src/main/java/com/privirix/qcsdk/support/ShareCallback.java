/*
 * Receives Facebook share results: a successful share forwards the post id to the game through the
 * registered callback's fbShareVideoCallback, a cancel does nothing, and errors are shown as
 * toasts.
 */
package com.privirix.qcsdk.support;

import com.facebook.FacebookCallback;
import com.facebook.FacebookDialogException;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.privirix.qcsdk.util.ActivityUtil;

import org.json.JSONObject;

public class ShareCallback implements FacebookCallback<Sharer.Result> {

    public final FacebookLoginManager owner;

    public ShareCallback(FacebookLoginManager loginManager) {
        owner = loginManager;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        JSONObject data = new JSONObject();
        // A null result, or a failure adding the id, still triggers the callback, with an empty
        // JSON object.
        if(result != null) {
            try {
                data.put("post_id", result.getPostId());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        //回调中调游戏分享完成
        CallbackRegistry.getCallback().fbShareVideoCallback(data);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException e) {
        if(e instanceof FacebookDialogException) {
            FacebookDialogException realException = (FacebookDialogException)e;
            // Dialog exceptions show their error code and the owner's message text; other
            // exceptions show their localized message.
            ActivityUtil.showToast("Share err(" + realException.getErrorCode() + ") " + owner.getShareErrorMessage(realException));
        }
        else {
            ActivityUtil.showToast("Share err " + e.getLocalizedMessage(), true);
        }
    }

}
