package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost ActivityCallbackBase: an ActivityReadyListener whose callbacks do nothing
// until a subclass overrides them.
public class ActivityCallbackBase implements ActivityReadyListener {
    public void onActivityCreated(android.app.Activity p0, android.os.Bundle p1) {}
    public void onActivityDestroyed(android.app.Activity p0) {}
    public void onActivityPaused(android.app.Activity p0) {}
    public void onActivityReadyReflective(android.app.Activity p0) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, java.lang.reflect.InvocationTargetException {}
    public void onActivityReady(android.app.Activity p0) {}
    public void onActivityResumed(android.app.Activity p0) {}
    public void onActivitySaveInstanceState(android.app.Activity p0, android.os.Bundle p1) {}
    public void onActivityStarted(android.app.Activity p0) {}
    public void onActivityStopped(android.app.Activity p0) {}
}
