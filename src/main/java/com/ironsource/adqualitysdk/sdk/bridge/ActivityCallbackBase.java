package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost ActivityCallbackBase: members as its callers in this tree use them.
public class ActivityCallbackBase {
    public void onActivityCreated(android.app.Activity p0, android.os.Bundle p1) {}
    public void onActivityDestroyed(android.app.Activity p0) {}
    public void onActivityPaused(android.app.Activity p0) {}
    public void onActivityPostCreated(android.app.Activity p0) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, java.lang.reflect.InvocationTargetException {}
    public void onActivityPreCreated(android.app.Activity p0) {}
    public void onActivityResumed(android.app.Activity p0) {}
    public void onActivitySaveInstanceState(android.app.Activity p0, android.os.Bundle p1) {}
    public void onActivityStarted(android.app.Activity p0) {}
    public void onActivityStopped(android.app.Activity p0) {}
}
