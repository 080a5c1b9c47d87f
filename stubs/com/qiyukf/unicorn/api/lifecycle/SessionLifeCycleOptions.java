// Stand-in for the Qiyu public API's chat session lifecycle options: no members are called.
package com.qiyukf.unicorn.api.lifecycle;

public class SessionLifeCycleOptions {
}
