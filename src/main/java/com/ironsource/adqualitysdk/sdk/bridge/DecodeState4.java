package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost DecodeState4: members as its callers in this tree use them.
public class DecodeState4 {
    public int ch;
    public int count;
    public int counter;
    public int current;
    public int currentChar;
    public int currentCharaAt;
    public int currentIndex;
    public int currentStringIndex;
    public int cursor;
    public int index;
    public int pos;
    public int prev;
    public int prevChar;
    public int previous;
    public int previousChar;
}
