package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost state of the digraph string decoder (method-cache ids 1324316813, 1820826055, 99306951): index, the char pair and their rows and columns.
// One class for the state that every copy of that template uses under its own name.
public class CharPairState {
    public char first;
    public int firstColumn;
    public char firstRow;
    public int index;
    public char second;
    public int secondColumn;
    public char secondRow;
}
