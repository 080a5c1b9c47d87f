// Stand-in for the Qiyu chat SDK's session info: f tells whether a staff member serves the session.
package com.qiyukf.unicorn.g;

public class n {

    public boolean f;
}
