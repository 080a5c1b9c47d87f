package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost CharArray: members as its callers in this tree use them.
public class CharArray {
    public long offset;
    public int position;
    public static char[] expand(long p0, char[] p1, int p2) {
        throw new UnsupportedOperationException("CharArray.expand: not resolvable");
    }
}
