package com.prironor.view.form.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a bean field as a column: id orders the columns, name is the column title, autoCount sums
 * the column into the totals row, fixed pins it to the left, autoBottomName labels the totals row.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SmartColumn {
    int id() default 0;

    String name() default "";

    boolean autoCount() default false;

    boolean fixed() default false;

    String autoBottomName() default "";
}
