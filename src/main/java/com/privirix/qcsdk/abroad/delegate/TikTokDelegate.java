/*
 * Shares images or videos to the TikTok app through the TikTok open SDK as one lazily created
 * instance. register hands the instance to TikTokAdapterDelegate, and init must run before any
 * share, because it sets up the SDK with the client key and creates the API object that share
 * needs. shareImage and shareVideo reject empty input and then send a typed request through share.
 * Share results do not come back here: TikTokEntryActivity receives them and passes them to the
 * public cb field that setSDKCallback stores.
 */
package com.privirix.qcsdk.abroad.delegate;

import android.app.Activity;

import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.TikTokOpenConfig;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.share.ShareRequest;
import com.privirix.qcsdk.abroad.QCSDKCallback;
import com.privirix.qcsdk.abroad.misc.IShareAdapter;
import com.privirix.qcsdk.util.ActivityUtil;

import java.util.List;

public class TikTokDelegate implements IShareAdapter {
    /**
     * Created on the first getInstance call; TikTokEntryActivity also uses it to reach cb.
     */
    private static TikTokDelegate sInstance;

    /**
     * Stays null until init runs, so a share attempted before init only shows a toast.
     */
    private TikTokOpenApi tikTokOpenApi;
    /**
     * Public so TikTokEntryActivity can hand share results to it; it stays null until
     * setSDKCallback is called.
     */
    public QCSDKCallback cb;

    private TikTokDelegate() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static TikTokDelegate getInstance() {
        if(sInstance == null) {
            synchronized (TikTokDelegate.class) {
                if(sInstance == null) {
                    sInstance = new TikTokDelegate();
                }
            }
        }
        return sInstance;
    }

    public void register() {
        TikTokAdapterDelegate.getInstance().register(this);
    }

    @Override
    public void init(Activity activity) {
        // The key is looked up through ActivityUtil.getAppString under the name tiktok_client_key.
        String clientKey = ActivityUtil.getAppString("tiktok_client_key");
        TikTokOpenApiFactory.init(new TikTokOpenConfig(clientKey));
        // Calling init again replaces the API object with one bound to the new activity.
        tikTokOpenApi = TikTokOpenApiFactory.create(activity);
    }

    @Override
    public void setSDKCallback(QCSDKCallback cb) {
        this.cb = cb;
    }

    @Override
    public void shareImage(Activity activity, List<String> imagePaths) {
        // A null or empty list never reaches share; the user sees a toast and no callback result
        // is produced.
        if (imagePaths != null && imagePaths.size() > 0) {
            share(activity, 0, imagePaths);
        } else {
            ActivityUtil.showToast("imagePaths not null");
        }
    }

    @Override
    public void shareVideo(Activity activity, List<String> videoPaths) {
        if (videoPaths != null && videoPaths.size() > 0) {
            share(activity, 1, videoPaths);
        } else {
            ActivityUtil.showToast("videoPaths not null");
        }
    }

    /**
     * type 0 sends an image request and 1 a video request; any other value sends nothing. The
     * early returns give only a toast, not a callback.
     */
    private void share(Activity activity, int type, List<String> paths) {
        if(tikTokOpenApi == null) {
            ActivityUtil.showToast("TikTokOpenApi not instantiated");
            return;
        }

        if (!tikTokOpenApi.isAppInstalled()) {
            ActivityUtil.showToast("TikTok app not install");
            return;
        }

        ShareRequest.Builder builder = ShareRequest.builder();

        if(type == 0) {
            builder.mediaType(ShareRequest.MediaType.IMAGE);
            builder.mediaPaths(paths);
            tikTokOpenApi.share(builder.build());
        } else if(type == 1) {
            builder.mediaType(ShareRequest.MediaType.VIDEO);
            builder.mediaPaths(paths);
            tikTokOpenApi.share(builder.build());
        }
    }

    @Override
    public String getShareChannelName() {
        return "TikTok";
    }
}
