// Replacement for ARouter's @Route (ARouter's runtime reads a route table that its annotation processor writes
// into the APK; here ARouter finds the annotated classes itself, so the annotation is kept at run time).
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    /** The route's path, such as "/group/name". */
    String path();
}
