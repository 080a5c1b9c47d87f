package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

public class WebViewAdapter implements EventCallback2 {
    @Override
    public void put(JSONObject jsonObject, Object webViewObj, Object containerObj) {
        this.onWebViewHidden(jsonObject, (WebView) webViewObj, (View) containerObj);
    }

    public void onWebViewHidden(JSONObject jsonObject, WebView view, View view2) {
    }

    @Override
    public void invoke(JSONObject viewIdJson, Object webViewObj, Object containerObj) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.onWebViewAttached(viewIdJson, (WebView) webViewObj, (View) containerObj);
    }

    public void onWebViewAttached(JSONObject viewIdJson, WebView view, View view2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    }

    @Override
    public void resolveWithTarget(JSONObject viewIdJson, Object webViewObj, Object dataObj, Object containerObj) {
        this.onWebViewUpdated(viewIdJson, (WebView) webViewObj, dataObj, (View) containerObj);
    }

    public void onWebViewUpdated(JSONObject viewIdJson, WebView view, Object dataObj, View view2) {
    }

    @Override
    public void callWithTarget(JSONObject viewIdJson, Object webViewObj, Object dataObj, Object containerObj) {
        this.onWebViewFocused(viewIdJson, (WebView) webViewObj, dataObj, (View) containerObj);
    }

    public void onWebViewFocused(JSONObject viewIdJson, WebView view, Object dataObj, View view2) {
    }

    @Override
    public void call(JSONObject jsonObject, Object webViewObj, Object containerObj) {
        this.onWebViewRemoved(jsonObject, (WebView) webViewObj, (View) containerObj);
    }

    public void onWebViewRemoved(JSONObject jsonObject, WebView view, View view2) {
    }

    @Override
    public void apply(JSONObject jsonObject, Object webViewObj, Object containerObj) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.onWebViewShown(jsonObject, (WebView) webViewObj, (View) containerObj);
    }

    public void onWebViewShown(JSONObject jsonObject, WebView view, View view2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    }

    @Override
    public void invokeWithTarget(JSONObject jsonObject, Object webViewObj, Object dataObj, Object containerObj) {
        this.onWebViewChanged(jsonObject, (WebView) webViewObj, dataObj, (View) containerObj);
    }

    public void onWebViewChanged(JSONObject jsonObject, WebView view, Object viewId, View view2) {
    }

    @Override
    public void resolve(JSONObject jsonObject, Object webViewObj, Object containerObj) {
        this.onWebViewDetached(jsonObject, (WebView) webViewObj, (View) containerObj);
    }

    public void onWebViewDetached(JSONObject jsonObject, WebView webView, View view2) {
    }
}
