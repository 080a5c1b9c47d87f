/*
 * Lazily created singleton that forwards the permission, init, login, pay, getpic and logout
 * requests to an FkActionMethod delegate. Each of the six methods returns without doing anything
 * while that delegate is null, so callers can invoke them before a delegate exists.
 */
package com.welraro.sdk;

public class FkAction {
    private static FkAction instance;

    public static FkAction getInstance(){
        if(instance == null){
            instance = new FkAction();
        }
        return instance;
    }

    /**
     * Receives every forwarded call; each public method checks it for null first.
     */
    private FkActionMethod fkActionMethod;

    /**
     * The private constructor makes getInstance the only way to get an instance.
     */
    private FkAction(){}

    public void permission(){
        if(fkActionMethod == null){
            return;
        }
        fkActionMethod.permission();
    }

    public void init(){
        if(fkActionMethod == null){
            return;
        }
        fkActionMethod.init();
    }

    public void login(){
        if(fkActionMethod == null){
            return;
        }
        fkActionMethod.login();
    }
    public void pay(PayParams payParams){
        if(fkActionMethod == null){
            return;
        }
        fkActionMethod.pay(payParams);
    }
    public void getpic(){
        if(fkActionMethod == null){
            return;
        }
        fkActionMethod.getpic();
    }
    public void logout(){
        if(fkActionMethod == null){
            return;
        }
        fkActionMethod.logout();
    }
}
