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
    public int col1;
    public int col2;
    public int colA;
    public int colB;
    public int column1;
    public int column2;
    public char first;
    public char firstChar;
    public int firstColumn;
    public char firstRow;
    public int index;
    public int offsetA;
    public int offsetB;
    public int pos;
    public int position;
    public char row;
    public char row1;
    public char row2;
    public char rowA;
    public char rowB;
    public char second;
    public char secondChar;
    public int secondColumn;
    public char secondRow;
}
