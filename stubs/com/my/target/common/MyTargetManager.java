// Stand-in for the myTarget ad SDK: an ad service, not rebuilt here.
package com.my.target.common;

public class MyTargetManager {
}
