// Stand-in for the Qiyu/NIM chat SDK's server settings: one server mode here, the default (0).
package com.qiyukf.nimlib.config;

public class ServerConfig {

    public static int getMode() {
        return 0;
    }
}
