package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost FieldWrapper: a field found by the reflective walk, with the object
// that holds it.
public class FieldWrapper<T> {
    private final java.lang.reflect.Field field;
    private final Object owner;

    public FieldWrapper(java.lang.reflect.Field field, Object owner) {
        this.field = field;
        this.owner = owner;
    }
    public java.lang.reflect.Field getField() {
        return field;
    }
    public Object getValue() {
        try {
            field.setAccessible(true);
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
