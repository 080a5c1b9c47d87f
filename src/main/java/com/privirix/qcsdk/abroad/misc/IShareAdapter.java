/*
 * Declares a share channel that is set up from an Activity, shares lists of image or video file
 * paths, and accepts a QCSDKCallback.
 */
package com.privirix.qcsdk.abroad.misc;

import android.app.Activity;

import com.privirix.qcsdk.abroad.QCSDKCallback;

import java.util.List;

public interface IShareAdapter {


    public void init(Activity activity);
    public String getShareChannelName();
    public void shareImage(Activity activity, List<String> imagePathList);
    public void shareVideo(Activity activity, List<String> videoPathList);
    public void setSDKCallback(QCSDKCallback cb);

}
