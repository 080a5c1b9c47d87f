// Stand-in for the Qiyu public API's chat source (page uri, title, custom info) with the robot settings that QiyuDelegate sets.
package com.qiyukf.unicorn.api;

public class ConsultSource {

    public final String uri;
    public final String title;
    public final String custom;
    public boolean robotFirst;
    public long robotId;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
