// Stand-in for the Qiyu chat SDK's evaluation settings, read by ui/evaluate/a/a.java.
package com.qiyukf.unicorn.h.a.c;

import java.util.List;

public interface e {

    boolean i();

    int c();

    int d();

    String e();

    int f();

    int g();

    List<?> k();
}
