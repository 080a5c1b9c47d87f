package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost FieldWrapper: members as its callers in this tree use them.
public class FieldWrapper<T> {
    public FieldWrapper getField() {
        throw new UnsupportedOperationException("FieldWrapper.getField: not resolvable");
    }
    public Object getValue() {
        throw new UnsupportedOperationException("FieldWrapper.getValue: not resolvable");
    }
    public <R> R getType(Object... args) {
        throw new UnsupportedOperationException("FieldWrapper.getType: not resolvable");
    }
}
