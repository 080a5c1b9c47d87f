/*
 * Gives every FkActionMethod operation an empty body, so a subclass overrides only the calls it
 * needs and inherits no-ops for the rest.
 */
package com.welraro.sdk;

public abstract class FkActionAdapter implements FkActionMethod {
    @Override
    public void permission() {

    }
    @Override
    public void init() {

    }
    @Override
    public void login() {

    }
    @Override
    public void pay(PayParams payParams) {

    }
    @Override
    public void getpic() {

    }
    @Override
    public void logout() {

    }

}
