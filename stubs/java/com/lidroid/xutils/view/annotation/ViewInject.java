/*
 * Stand-in for the xUtils 2 ViewInject annotation, written for this project from its callers:
 * @ViewInject(R.id.x) on a field; ViewUtils.inject fills the field with that view.
 */
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
    int value();
}
