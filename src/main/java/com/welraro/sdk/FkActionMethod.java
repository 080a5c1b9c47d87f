/*
 * Declares the operations FkAction forwards to, one for each request it exposes.
 */
package com.welraro.sdk;

public interface FkActionMethod {

    void permission();
    void init();
    void login();
    void pay(PayParams payParams);
    void getpic();
    void logout();
}
