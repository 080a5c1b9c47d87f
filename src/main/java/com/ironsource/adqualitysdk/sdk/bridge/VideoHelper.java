package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost VideoHelper: members as its callers in this tree use them.
public class VideoHelper {
    public static void attachDispatcher(android.view.View p0, TouchListenerWrapper.TouchDispatcher p1) {
        throw new UnsupportedOperationException("VideoHelper.attachDispatcher: not resolvable");
    }
    public static Object dispatch(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("VideoHelper.dispatch: not resolvable");
    }
    public static MediaPlayer getPlayer(android.widget.VideoView p0) {
        throw new UnsupportedOperationException("VideoHelper.getPlayer: not resolvable");
    }
    public static View.OnTouchListener getTouchListener(android.view.View p0) {
        throw new UnsupportedOperationException("VideoHelper.getTouchListener: not resolvable");
    }
    public static List<View> getVisibleViews() {
        throw new UnsupportedOperationException("VideoHelper.getVisibleViews: not resolvable");
    }
    public static void setClickListener(android.view.View p0, ClickListenerWrapper.ClickDispatcher p1) {
        throw new UnsupportedOperationException("VideoHelper.setClickListener: not resolvable");
    }
    public static void setErrorListener(android.media.MediaPlayer p0, MediaErrorSource.ErrorListener p1) {
        throw new UnsupportedOperationException("VideoHelper.setErrorListener: not resolvable");
    }
    public static void setEventListener(android.media.MediaPlayer p0, MediaEventSource.EventListener p1) {
        throw new UnsupportedOperationException("VideoHelper.setEventListener: not resolvable");
    }
    public static void setPlayerListener(android.media.MediaPlayer p0, MediaPlayerView.PlayerListener p1) {
        throw new UnsupportedOperationException("VideoHelper.setPlayerListener: not resolvable");
    }
    public static void setTouchListener(android.view.View p0, TouchListenerWrapper.TouchDispatcher p1) {
        throw new UnsupportedOperationException("VideoHelper.setTouchListener: not resolvable");
    }
}
