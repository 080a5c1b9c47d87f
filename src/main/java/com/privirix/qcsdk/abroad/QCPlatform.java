/*
 * Singleton facade that passes most game-side SDK calls on to QCPlatformEx, supplying the last
 * stored activity wherever the delegate takes one. The static gameMainActivity is set by init,
 * checkPrivacy and onResume, so one of those must run before any call that forwards it, or the
 * delegate receives null. The application context is resolved lazily and cached on first use: from
 * the stored activity when there is one, otherwise from ActivityUtil's application, which the
 * error message says onAppCreate sets. Apart from forwarding, the class builds and animates a
 * two-target share dialog and gates language changes so chat and agreement settings follow the new
 * language.
 */
package com.privirix.qcsdk.abroad;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.facebook.appevents.AppEventsLogger;
import com.privirix.qcsdk.support.IndexBox;
import com.privirix.qcsdk.support.SdkConfig;
import com.privirix.qcsdk.support.ShareDialog2;
import com.privirix.qcsdk.support.SlideAnimationListener;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.HttpReqFailCb;

import java.util.List;

import org.json.JSONObject;

public class QCPlatform {
    /**
     * Holds the activity last passed to init, checkPrivacy or onResume; it is null until one of
     * them runs, and every activity-taking delegate call reads it at call time.
     */
    public static Activity gameMainActivity = null;
    /**
     * Filled by getApplicationContext on its first successful call; once set it is returned as is,
     * even if gameMainActivity later changes.
     */
    public Context mApplicationContext = null;
    /**
     * Created eagerly when the class loads; with the private constructor this is the only instance
     * getInstance hands out.
     */
    private static final QCPlatform ourInstance = new QCPlatform();

    public static QCPlatform getInstance() {
        return ourInstance;
    }

    /**
     * Builds a ShareDialog2 on the stored activity whose listener routes the two share buttons to
     * the matching share calls with the same link, then shows the dialog and runs a slide
     * animation plus one staggered entry animation per button.
     */
    public void showShareDialog(final String link) {
        final ShareDialog2.ShareListener listener = new ShareDialog2.ShareListener() {

            @Override
            public void onShareClick(Dialog dia, View view) {

                // Only the two share view ids react; a click on any other view leaves the dialog
                // open and does nothing.
                int viewId = view.getId();
                // R.id values are not compile-time constants in a library module
                if (viewId == R.id.share_facebook_view) {
                    if (dia != null) {
                        // The dialog is closed before the share starts; a null dialog is skipped
                        // and the share still runs.
                        dia.dismiss();
                    }
                    QCPlatform.getInstance().fbShareLink(link);
                } else if (viewId == R.id.share_twitter_view) {
                    if (dia != null) {
                        dia.dismiss();
                    }
                    // The link is handed over as the composer's text argument, with no image.
                    QCPlatform.getInstance().twitterShareLaunchComposer(null, link);
                }
            }
        };
        ShareDialog2 shareDialog2 = new ShareDialog2(gameMainActivity, null, listener);
        // When ShareDialog2 leaves its dialog null, nothing is shown or animated.
        Dialog dialog = shareDialog2.dialog;
        if (dialog != null) {
            dialog.show();

            // window animation
            ValueAnimator animator = ValueAnimator.ofFloat(1, 0, 1);
            // The animator above goes from 1 down to 0 and back to 1, lasting as many milliseconds
            // as the dialog height value, so a height of 400 gives a 400 ms run.
            animator.setDuration(shareDialog2.dialogHeight);
            // The overshoot interpolator lets the value run past its target before settling,
            // giving a bounce at the end.
            animator.setInterpolator(new OvershootInterpolator());
            // Each animated value is handed to SlideAnimationListener together with the dialog.
            animator.addUpdateListener(new SlideAnimationListener(shareDialog2));
            animator.start();
            // Every child of llPop is first moved 600 pixels down and made fully transparent, so
            // the per-child animators below start from a hidden state instead of flashing in
            // place.
            int childCount = shareDialog2.llPop.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = shareDialog2.llPop.getChildAt(i);
                child.setTranslationY(600);
                child.setAlpha(0f);
            }
            // show views one by one
            long delay = 0;
            // Each child gets its own 1-to-0 animator whose start delay grows by 100 ms per child:
            // child 0 starts at once, child 1 after 100 ms, child 2 after 200 ms.
            for (int i = 0; i < childCount; i++) {
                View child = shareDialog2.llPop.getChildAt(i);
                ValueAnimator iconAnimator = ValueAnimator.ofFloat(1, 0);
                iconAnimator.setDuration(shareDialog2.dialogHeight);
                iconAnimator.setInterpolator(new OvershootInterpolator());
                // IndexBox receives the dialog and this child, so each animator updates only its
                // own child.
                iconAnimator.addUpdateListener(new IndexBox(shareDialog2, child));
                iconAnimator.setStartDelay(delay);
                iconAnimator.start();
                delay += 100;
            }
        }
    }


    /**
     * Forwards the event name unchanged to the delegate's Facebook event logging.
     */
    public void setFbLogEvent(String eventName) {
        QCPlatformEx.getInstance().setFbLogEvent(eventName);
    }

    /**
     * The callback is stored by the delegate and applies to later HTTP requests, not only those
     * made after this call returns.
     */
    public void setHttpReqFailCb(HttpReqFailCb cb) {
        QCPlatformEx.getInstance().setHttpReqFailCb(cb);
    }

    public AppEventsLogger getFbEventLogger() {
        return QCPlatformEx.getInstance().getFbEventLogger();
    }


    /**
     * Resolves the context through getApplicationContext, so it throws the same
     * IllegalArgumentException when neither an activity nor an application is available.
     */
    public String getAppLanguage() {
        return QCPlatformEx.getInstance().getAppLanguage(getApplicationContext());
    }

    /**
     * Forwards the application so the context fallback in getApplicationContext has something to
     * use before any activity is stored.
     */
    public void onAppCreate(Application ctx) {
        QCPlatformEx.getInstance().onAppCreate(ctx);
    }

    /**
     * Private so that ourInstance stays the only instance.
     */
    private QCPlatform() {
    }

    /**
     * Returns the cached context, or on first use resolves it from the stored activity or, failing
     * that, from ActivityUtil's application.
     */
    public Context getApplicationContext() {
        if (mApplicationContext == null) {
            Context ctx;

            // The stored activity wins; the application fallback is used only while no activity
            // has been stored yet.
            if (gameMainActivity == null) {
                if (ActivityUtil.getApplication() == null) {
                    // Nothing is cached when this throws, so a later call retries once an activity
                    // or application is available.
                    throw new IllegalArgumentException("The Application of qcsdk is null! Please use this 'QCPlatform.getInstance().onAppCreate(Application app)' to set it first.");
                }

                ctx = ActivityUtil.getAppContext2();
            } else {
                Log.i("QCPlatform", "QCPlatform.getInstance().attachBaseContext");
                // The activity's application context is passed through attachBaseContext, and
                // whatever the delegate returns is what gets cached.
                ctx = QCPlatform.getInstance().attachBaseContext(gameMainActivity.getApplicationContext());
            }

            // Later activity or language changes do not refresh this cached value.
            mApplicationContext = ctx;
        }
        return mApplicationContext;
    }

    public String getUUID() {
        // Passes the stored activity, which is still null if neither init, checkPrivacy nor
        // onResume has run.
        return QCPlatformEx.getInstance().getUUID(gameMainActivity);
    }

    public Context attachBaseContext(Context ctx) {
        return QCPlatformEx.getInstance().attachBaseContext(ctx);
    }

    /**
     * Stores the activity synchronously, then posts the delegate's init to the UI thread; callers
     * on the UI thread get it run immediately, others return before init finishes.
     */
    public void init(final Activity activity, final JSONObject paramsJson, final QCSDKCallback callback) {
        QCPlatform.gameMainActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The final parameters let this posted runnable capture the activity, settings and
                // callback.
                QCPlatformEx.getInstance().init(activity, paramsJson, callback);
            }
        });
    }

    public void openServiceChat(String qcId) {
        QCPlatformEx.getInstance().openServiceChat(gameMainActivity, qcId);
    }

    public void updateServiceChatLanguage(String language) {
        QCPlatformEx.getInstance().updateServiceChatLanguage(language);
    }

    public void setPushTokenAndPlatform(String token, String platform) {
        QCPlatformEx.getInstance().setPushTokenAndPlatform(token, platform);
    }

    public int getServiceMsgUnreadCount() {
        return QCPlatformEx.getInstance().getServiceMsgUnreadCount();
    }

    public void showQCAgeVerDialog() {
        QCPlatformEx.getInstance().showQCAgeVerDialog();
    }

    /**
     * Unlike init, stores the activity and calls the delegate directly on the caller's thread,
     * with no UI-thread posting.
     */
    public void checkPrivacy(final Activity activity, final JSONObject paramsJson, final QCSDKCallback callback) {
        QCPlatform.gameMainActivity = activity;
        QCPlatformEx.getInstance().checkPrivacy(activity, paramsJson, callback);
    }

    public void showUserCenter() {
        QCPlatformEx.getInstance().showUserCenter(gameMainActivity);
    }

    public boolean isGoogleGameAvailable() {
        return QCPlatformEx.getInstance().isGoogleGameAvailable();
    }

    public void login(final JSONObject paramsJson) {
        // Uses whatever activity was stored last, not necessarily the one passed to init.
        QCPlatformEx.getInstance().login(gameMainActivity, paramsJson);
    }

    public void logout() {
        QCPlatformEx.getInstance().logout();
    }

    public void revealGoogleAchievement(String id) {
        QCPlatformEx.getInstance().revealGoogleAchievement(id);
    }

    public void unlockGoogleAchievement(String id) {
        QCPlatformEx.getInstance().unlockGoogleAchievement(id);
    }

    public void unlockGoogleAchievement(String id, int steps) {
        QCPlatformEx.getInstance().unlockGoogleAchievement(id, steps);
    }

    public void trackPoint(final String pointName, final HttpCallback cb) {
        // The outcome of the tracking request is reported through cb's onSuccess or onError.
        QCPlatformEx.getInstance().trackPoint(pointName, cb);
    }

    public void setUserCustomData(final JSONObject paramsJson) {
        QCPlatformEx.getInstance().setUserCustomData(paramsJson);
    }

    public void logEvent(final JSONObject params) {
        QCPlatformEx.getInstance().logEvent(gameMainActivity, params);
    }

    public void customEvent(final JSONObject params) {
        QCPlatformEx.getInstance().customEvent(gameMainActivity, params);
    }

    /**
     * Changes language only when the app is not flagged as the special edition and the new
     * language is non-empty and differs from the current one; e.g. from "en" to "ja", the delegate
     * switches the language, chat follows, SdkConfig.appLanguage is refreshed and the agreement
     * URLs are rebuilt.
     */
    public void changeAppLanguage(String newLanguage) {
        // When ActivityUtil reports "1" for this key, every change request is ignored.
        if ("1".equals(ActivityUtil.getString(getApplicationContext(), "qc_is_tw_special_edition"))) {
            return;
        }
        String oldLanguage = getInstance().getAppLanguage();

        if (!TextUtils.isEmpty(newLanguage)) {
            if (!newLanguage.equals(oldLanguage)) {
                // The true flag is passed as the delegate's third argument on every change made
                // here.
                QCPlatformEx.getInstance().changeAppLanguage(getApplicationContext(), newLanguage, true);
                QCPlatformEx.getInstance().updateServiceChatLanguage(newLanguage);
                // Reads the language back after the change instead of copying newLanguage, and
                // does so before initAgreementUrls runs.
                SdkConfig.appLanguage = getInstance().getAppLanguage();
                SdkConfig.initAgreementUrls();
            }
        }
    }

    public void onConfigurationChanged(Context context) {
        QCPlatformEx.getInstance().onConfigurationChanged(context);
    }

    public void showGoogleAchievements() {
        QCPlatformEx.getInstance().showGoogleAchievements(gameMainActivity);
    }

    public void showGoogleLeaderBoard(String id) {
        QCPlatformEx.getInstance().showGoogleLeaderBoard(gameMainActivity, id);
    }

    public void submitGoogleLeaderBoardScore(String id, long score) {
        QCPlatformEx.getInstance().submitGoogleLeaderBoardScore(id, score);
    }

    public void joinLineGroup() {
        QCPlatformEx.getInstance().joinLineGroup(gameMainActivity);
    }

    public void onDestroy() {
        QCPlatformEx.getInstance().onDestroy();
    }

    public void onExit() {
        // Runs onDestroy first, so the delegate sees its destroy call before its exit call.
        onDestroy();
        QCPlatformEx.getInstance().onExit();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded with the stored activity rather than the one that actually
        // received them.
        QCPlatformEx.getInstance().onActivityResult(gameMainActivity, requestCode, resultCode, data);
    }

    public void bindAccount() {
        QCPlatformEx.getInstance().bindAccount(gameMainActivity);
    }

    /*
     * Twitter Share Start
     */
    public void twitterShareLink(String text, Uri img, String link) {
        // Image and link may be given together with the text; they are forwarded unchanged.
        QCPlatformEx.getInstance().twitterShareLink(gameMainActivity, text, img, link);
    }

    public void launchReviewFlow() {
        QCPlatformEx.getInstance().launchReviewFlow(gameMainActivity);
    }

    public void purchaseEvent(JSONObject objectList) {
        QCPlatformEx.getInstance().purchaseEvent(gameMainActivity, objectList);
    }

    public void twitterShareLaunchComposer(final Uri img, final String text) {
        // Argument order here is image then text; showShareDialog passes a null image and the link
        // as text.
        QCPlatformEx.getInstance().twitterShareLaunchComposer(gameMainActivity, img, text);
    }

    /*
     * Twitter Share end
     */

    /*
     * Facebook Share start
     */
    public void fbShareMedia(List<Bitmap> images, List<Uri> videos) {
        // List overload; the array overload below forwards the same way with arrays.
        QCPlatformEx.getInstance().fbShareMedia(gameMainActivity, images, videos);
    }

    public void fbShareMedia(Bitmap[] images, Uri[] videos) {
        QCPlatformEx.getInstance().fbShareMedia(gameMainActivity, images, videos);
    }

    public void fbSharePhoto(Bitmap image) {
        QCPlatformEx.getInstance().fbSharePhoto(gameMainActivity, image);
    }

    public void fbShareVideo(final Uri videoUrl) {
        QCPlatformEx.getInstance().fbShareVideo(gameMainActivity, videoUrl);
    }

    public void fbShareLink(String url) {
        // Link-only variant; the overload below also carries a quote string.
        QCPlatformEx.getInstance().fbShareLink(gameMainActivity, url);
    }

    public void fbShareLink(String quote, String url) {
        QCPlatformEx.getInstance().fbShareLink(gameMainActivity, quote, url);
    }

    /*
     * Facebook Share end
     */

    /*
     * Instagram Share begin
     */

    public void instagramShareSticker(final Uri stickerUri,
                                      final String bgColorTop,
                                      final String bgColorBottom) {
        // The two color strings are forwarded as given, with no parsing or checks here.
        QCPlatformEx.getInstance().instagramShareSticker(gameMainActivity, stickerUri, bgColorTop, bgColorBottom);
    }

    public void instagramShareBackground(final Uri backgroundUri, final String attributionLink) {
        QCPlatformEx.getInstance().instagramShareBackground(gameMainActivity, backgroundUri, attributionLink);
    }

    public void instagramShareBackgroundAndSticker(final Uri backgroundUri,
                                                   final String bgColorTop,
                                                   final Uri stickerUri,
                                                   final String bgColorBottom,
                                                   final String attributionLink) {
        // Forwards all five values in the same order the delegate method lists them.
        QCPlatformEx.getInstance().instagramShareBackgroundAndSticker(gameMainActivity, backgroundUri, bgColorTop, stickerUri, bgColorBottom, attributionLink);
    }

    public void instagramShareImage(final String path) {
        // Image and video variants take a file path string instead of a Uri.
        QCPlatformEx.getInstance().instagramShareImage(gameMainActivity, path);
    }

    public void instagramShareVideo(final String path) {
        QCPlatformEx.getInstance().instagramShareVideo(gameMainActivity, path);
    }

    /*
     * Instagram Share end
     */

    public void amazonIapQuerySkuDetailsAsync(JSONObject params) {
        // Unlike amazonIapPurchase, the query and verify calls do not pass the stored activity.
        QCPlatformEx.getInstance().amazonIapQuerySkuDetailsAsync(params);
    }

    public void amazonIapPurchase(final String productId) {
        // The purchase runs with the stored activity, so it must be set beforehand.
        QCPlatformEx.getInstance().amazonIapPurchase(gameMainActivity, productId);
    }

    public void amazonIapPurchaseUpdate() {
        QCPlatformEx.getInstance().amazonIapPurchaseUpdate();
    }

    public void amazonIapVerify(final JSONObject paramsJson) {
        QCPlatformEx.getInstance().amazonIapVerify(paramsJson);
    }


    /*
     * Line share begin
     */

    public void lineShareText(String text) {
        // Text, video and image shares all go to the same delegate with the stored activity.
        QCPlatformEx.getInstance().lineShareText(gameMainActivity, text);
    }

    public void lineShareVideo(String path) {
        QCPlatformEx.getInstance().lineShareVideo(gameMainActivity, path);
    }

    public void lineShareImage(String path) {
        QCPlatformEx.getInstance().lineShareImage(gameMainActivity, path);
    }

    public void lineShareImageNative(Bitmap bitmap) {
        // Bitmap and path overloads both end in the delegate's native image share.
        QCPlatformEx.getInstance().lineShareImageNative(gameMainActivity, bitmap);
    }

    public void lineShareImageNative(String path) {
        QCPlatformEx.getInstance().lineShareImageNative(gameMainActivity, path);
    }

    /*
     * Line share end
     */

    /*
     * TikTok share begin
     */

    public void tikTokShareVideo(String[] videoUriArray) {
        // Takes an array of URI strings, forwarded unchanged.
        QCPlatformEx.getInstance().tikTokShareVideo(gameMainActivity, videoUriArray);
    }

    public void tikTokShareImage(String[] imageUriArray) {
        QCPlatformEx.getInstance().tikTokShareImage(gameMainActivity, imageUriArray);
    }

    /*
     * TikTok share end
     */

    /*
     * In app purchase begin
     */
    public void iabQuerySkuDetailsAsync(JSONObject params) {
        // Querying, update and verification calls take no activity; only the purchase calls below
        // use the stored one.
        QCPlatformEx.getInstance().iabQuerySkuDetailsAsync(params);
    }

    public void iabPurchase(final String productId) {
        // One-time product purchase; subscriptions go through iabSubsPurchase.
        QCPlatformEx.getInstance().iabPurchase(gameMainActivity, productId);
    }

    public void iabSubsPurchase(final String productId) {
        QCPlatformEx.getInstance().iabSubsPurchase(gameMainActivity, productId);
    }

    public void iabPurchaseUpdate() {
        QCPlatformEx.getInstance().iabPurchaseUpdate();
    }

    public void iabVerify(final JSONObject paramsJson) {
        // Verification parameters pass through as a JSON object; subscription verification has its
        // own call.
        QCPlatformEx.getInstance().iabVerify(paramsJson);
    }

    public void iabSubsVerify(final JSONObject paramsJson) {
        QCPlatformEx.getInstance().iabSubsVerify(paramsJson);
    }

    /*
     * In app purchase end
     */

    /*
     * Common share begin
     */

    public void sendShareText(String text) {
        // Each share overload without shareTypes forwards no type filter; the overloads with it
        // pass the array on.
        QCPlatformEx.getInstance().sendShareText(gameMainActivity, text);
    }

    public void sendShareText(String text, String[] shareTypes) {
        QCPlatformEx.getInstance().sendShareText(gameMainActivity, text, shareTypes);
    }

    public void sendShareFile(String localPath) {
        QCPlatformEx.getInstance().sendShareFile(gameMainActivity, localPath);
    }

    public void sendShareFile(String localPath, String[] shareTypes) {
        QCPlatformEx.getInstance().sendShareFile(gameMainActivity, localPath, shareTypes);
    }

    public void sendShareTextAndFile(String text, String localPath) {
        // Text and file are shared in a single call rather than two separate shares.
        QCPlatformEx.getInstance().sendShareTextAndFile(gameMainActivity, text, localPath);
    }

    public void sendShareTextAndFile(String text, String localPath, String[] shareTypes) {
        QCPlatformEx.getInstance().sendShareTextAndFile(gameMainActivity, text, localPath, shareTypes);
    }

    /*
     * Common share end
     */

    public void onResume(Activity activity) {
        // Every resume overwrites the stored activity, so the most recently resumed activity is
        // the one later calls use.
        QCPlatform.gameMainActivity = activity;
        QCPlatformEx.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        // Pausing forwards to the delegate but leaves gameMainActivity pointing at the paused
        // activity.
        QCPlatformEx.getInstance().onPause(activity);
    }

}
