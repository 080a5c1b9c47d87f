/*
 * Generic single-method callback that receives one value of type T.
 */
package com.privirix.qcsdk.support;

public interface Callback2<T> {
    public void accept(T data);
}
