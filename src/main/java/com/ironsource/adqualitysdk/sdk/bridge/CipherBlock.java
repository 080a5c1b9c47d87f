package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost CipherBlock: members as its callers in this tree use them.
public class CipherBlock {
    public int index;
    public int left;
    public int right;
    public static int feistel(Object p0) {
        throw new UnsupportedOperationException("CipherBlock.feistel: not resolvable");
    }
    public static void reverse(int[] p0) {
        throw new UnsupportedOperationException("CipherBlock.reverse: not resolvable");
    }
    public static void reverseKeys(int[] p0) {
        throw new UnsupportedOperationException("CipherBlock.reverseKeys: not resolvable");
    }
    public static int roundFunction(Object p0) {
        throw new UnsupportedOperationException("CipherBlock.roundFunction: not resolvable");
    }
}
