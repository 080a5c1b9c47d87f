// Stand-in for the Presage (Ogury) ad SDK: an ad service, not rebuilt here.
package io.presage;

public class Presage {

    private static final Presage INSTANCE = new Presage();

    public static Presage getInstance() {
        return INSTANCE;
    }
}
