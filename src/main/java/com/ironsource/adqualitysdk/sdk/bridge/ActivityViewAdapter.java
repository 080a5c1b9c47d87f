package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

public class ActivityViewAdapter implements EventCallback2 {
    @Override
    public void put(JSONObject jsonObject, Object viewObj, Object activityObj) {
        this.onNativeViewHidden(jsonObject, (View) viewObj, (Activity)activityObj);
    }

    public void onNativeViewHidden(JSONObject jsonObject, View view, Activity activity) {
    }

    @Override
    public void invoke(JSONObject jsonObject, Object viewObj, Object activityObj) {
        this.onNativeViewAttached(jsonObject, (View)viewObj, (Activity)activityObj);
    }

    public void onNativeViewAttached(JSONObject jsonObject, View view, Activity activity) {
    }

    @Override
    public void resolveWithTarget(JSONObject jsonObject, Object viewObj, Object dataObj, Object activityObj) {
        this.onNativeViewUpdated(jsonObject, (View)viewObj, dataObj, (Activity)activityObj);
    }

    public void onNativeViewUpdated(JSONObject jsonObject, View view, Object data, Activity activity) {
    }

    @Override
    public void callWithTarget(JSONObject jsonObject, Object viewObj, Object dataObj, Object activityObj) {
        this.onNativeViewFocused(jsonObject, (View) viewObj, dataObj, (Activity)activityObj);
    }

    public void onNativeViewFocused(JSONObject jsonObject, View view, Object data, Activity activity) {

    }

    @Override
    public void call(JSONObject jsonObject, Object viewObj, Object activityObj) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.onNativeViewRemoved(jsonObject, (View) viewObj, (Activity)activityObj);
    }

    public void onNativeViewRemoved(JSONObject jsonObject, View view, Activity activity) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    }

    @Override
    public void apply(JSONObject jsonObject, Object viewObj, Object activityObj) {
        this.onNativeViewShown(jsonObject, (View) viewObj, (Activity)activityObj);
    }

    public void onNativeViewShown(JSONObject jsonObject, View view, Activity activity) {
    }

    @Override
    public void invokeWithTarget(JSONObject jsonObject, Object viewObj, Object dataObj, Object activityObj) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.onNativeViewChanged(jsonObject, (View) viewObj, dataObj, (Activity)activityObj);
    }

    public void onNativeViewChanged(JSONObject jsonObject, View view, Object viewId, Activity activity) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    }

    @Override
    public void resolve(JSONObject jsonObject, Object viewObj, Object activityObj) {
        this.onNativeViewDetached(jsonObject, (View) viewObj, (Activity)activityObj);
    }

    public void onNativeViewDetached(JSONObject jsonObject, View view, Activity activity) {
    }
}
