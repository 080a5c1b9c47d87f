// Stand-in for the Tencent GDT (Youlianghui) ad SDK: an ad service, not rebuilt here.
package com.qq.e.comm.managers;

public class GDTAdSdk {
}
