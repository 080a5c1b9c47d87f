package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost CharVar: members as its callers in this tree use them.
public class CharVar {
    public char col1;
    public char col2;
    public byte first;
    public int index;
    public char row1;
    public char row2;
    public byte second;
}
