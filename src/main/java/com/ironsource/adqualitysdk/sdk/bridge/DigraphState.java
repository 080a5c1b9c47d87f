package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost DigraphState: members as its callers in this tree use them.
public class DigraphState {
    public char first;
    public char firstChar;
    public int firstCol;
    public int firstColumn;
    public char firstRow;
    public int index;
    public char second;
    public char secondChar;
    public int secondCol;
    public int secondColumn;
    public char secondRow;
}
