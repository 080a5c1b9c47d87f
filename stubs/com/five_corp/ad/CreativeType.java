// Stand-in for the Five ad SDK: an ad service, not rebuilt here.
package com.five_corp.ad;

public class CreativeType {
}
