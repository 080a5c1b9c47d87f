// Stand-in for the Qiyu public API's user info: the user id and the JSON data list.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {

    public String userId;
    public String data;
}
