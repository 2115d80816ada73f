// Stand-in for LitePal's @Column (org.litepal, not on Maven Central): column options of a model field.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean unique() default false;

    boolean nullable() default true;

    String defaultValue() default "";

    boolean ignore() default false;
}
