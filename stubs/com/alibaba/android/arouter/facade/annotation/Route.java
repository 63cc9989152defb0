/*
 * Stand-in for ARouter's @Route (com.alibaba:arouter-annotation): names the path a class is served at.
 * Kept at run time, since the stand-in ARouter finds routes by reflection instead of generated tables.
 */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path();
}
