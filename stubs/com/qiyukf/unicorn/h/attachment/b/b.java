// Stand-in for the Qiyu chat SDK's annotation that gives a notify template class its "id".
package com.qiyukf.unicorn.h.attachment.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface b {

    String a();
}
