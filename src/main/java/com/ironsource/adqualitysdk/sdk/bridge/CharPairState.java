package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost CharPairState: members as its callers in this tree use them.
public class CharPairState {
    public char col;
    public char col1;
    public char col2;
    public char colA;
    public char colB;
    public char column1;
    public char column2;
    public byte first;
    public byte firstChar;
    public char firstColumn;
    public char firstRow;
    public int index;
    public char offsetA;
    public char offsetB;
    public int pos;
    public int position;
    public char row;
    public char row1;
    public char row2;
    public char rowA;
    public char rowB;
    public byte second;
    public byte secondChar;
    public char secondColumn;
    public char secondRow;
}
