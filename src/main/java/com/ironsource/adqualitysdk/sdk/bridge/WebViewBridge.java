/*
 * Contract for connecting a WebView to injected scripts and named bridges; invokeJavascript
 * declares checked reflection exceptions that callers must handle.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;

public interface WebViewBridge {

    void attachWebView(WebView webView);

    void loadScript(WebView webview, String scriptUrl);

    void setBridgeEnabled(WebView webView, String name, boolean enable);

    void invokeJavascript(WebView webView, String function, String arg) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
