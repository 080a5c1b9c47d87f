/*
 * Holds the application identifier, a public key string and a payment callback prefix, all as
 * static strings.
 */
package com.welraro.configuration;

public class OtherConfiguration {
    /**
     * Unlike the two constants below, appId is not final, so code can reassign it at runtime.
     */
    public static String appId = "YOUR_APP_ID";
    public static final String publickey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtIwNjnux2OT5ytdl9wRxQqN6CUvMCJEE7CDRA90nq/mIa8fTILWTspabPv9sTPZyyTAEwVWh40XmdNR/rGA6qgA7kxCQdvziYUpOwF1BpBbWQnrqLswm4YGHUno0WD//e123zJ/cmAnhI0ADgv0oaUXA0+BkeULoy3sc3Vm/JJo5Nv/aSl3mi5IPPCrHxZ9HxAQ8NAMFr4qyLESboZ5LKTjQOX8K/9NTYEDNjnQ+dun5Ve/t0YuadWyLRENWQCepJ4a5Iw9k3Yyvbz5o79WyzYzlpyE4Xtwoq1/TohLTXuAIJCk/2EMmzB+C905LjQQ+iQ/0Ru3nBKeqr9bb+BXmBwIDAQAB";

    public static final String pay_callback = "http://";
}
