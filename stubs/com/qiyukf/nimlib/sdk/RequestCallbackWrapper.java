// Stand-in for the Qiyu/NIM chat SDK's request callback: one result method with code, result and error.
package com.qiyukf.nimlib.sdk;

public abstract class RequestCallbackWrapper<T> {

    public abstract void onResult(int code, T result, Throwable exception);
}
