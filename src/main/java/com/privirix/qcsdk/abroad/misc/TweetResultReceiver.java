/*
 * Turns the tweet composer's result broadcasts into SDK callbacks. A success broadcast with extras
 * sends the tweet id, as a decimal string under "tweet_id", to CallbackRegistry's
 * twShareLinkCallback. A failure broadcast that carries a retry intent is logged, shown in a
 * centred short toast and reported through HttpReporter. Both of those branches then fall through
 * to a TwitterShareHelper sign-out. Cancel and unrecognised actions return first.
 */
package com.privirix.qcsdk.abroad.misc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.privirix.qcsdk.support.CallbackRegistry;
import com.privirix.qcsdk.support.HttpReporter;
import com.privirix.qcsdk.support.TwitterShareHelper;

import org.json.JSONObject;

public class TweetResultReceiver extends BroadcastReceiver {

    public TweetResultReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("TweetResultReceiver", "The result of sharing, composing tweet intent:" + intent.getAction());
        if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Bundle.getLong gives 0 when EXTRA_TWEET_ID is absent, so a success with no id
                // still reports "0".
                Long tweetId = extras.getLong("EXTRA_TWEET_ID");
                Log.d("TweetResultReceiver", "Share successed, composing tweet id is:" + Long.toString(tweetId));
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("tweet_id", Long.toString(tweetId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CallbackRegistry.getCallback().twShareLinkCallback(jsonObject);
            }
        } else if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // A failure is surfaced only when it includes EXTRA_RETRY_INTENT. Its toString()
                // is the text that is logged, toasted and reported. Without it, the failure goes
                // silently to the sign-out.
                Intent retryIntent = extras.getParcelable("EXTRA_RETRY_INTENT");
                if (retryIntent != null) {
                    Log.e("TweetResultReceiver", "Share failured, composing tweet err: " + retryIntent.toString());
                    Toast toast = Toast.makeText(context, "Share err: " + retryIntent.toString(), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    HttpReporter.reportError("Share failured, composing tweet err: " + retryIntent.toString());
                }
            }
        } else {
            if ("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL".equals(intent.getAction())) {
                Log.d("TweetResultReceiver", "The share of composing tweet has been cancelled");
            }
            // Returning here skips the sign-out below, for a cancelled compose and for any
            // unrelated action.
            return;
        }

        // Runs after both the success branch and the failure branch, including when their extras
        // were null.
        TwitterShareHelper.getInstance().signOut(2, true);
    }
}
