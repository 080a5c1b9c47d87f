// Stand-in for a Qiyu chat SDK notify template (com.qiyukf.unicorn.b.a.c), registered by NotifyParser: an empty subclass of its base.
package com.qiyukf.unicorn.b.a;

public class c extends com.qiyukf.unicorn.b.c {
}
