package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost DecodeState3: members as its callers in this tree use them.
public class DecodeState3 {
    public byte charA;
    public byte charB;
    public char colA;
    public char colB;
    public byte first;
    public int index;
    public char rowA;
    public char rowB;
    public byte second;
}
