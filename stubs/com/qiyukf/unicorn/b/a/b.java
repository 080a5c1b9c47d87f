// Stand-in for a Qiyu chat SDK notify template (com.qiyukf.unicorn.b.a.b), registered by NotifyParser: an empty subclass of its base.
package com.qiyukf.unicorn.b.a;

public class b extends com.qiyukf.unicorn.b.c {
}
