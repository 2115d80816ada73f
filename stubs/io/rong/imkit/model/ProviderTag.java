// Stand-in for the IM SDK's io.rong.imkit.model.ProviderTag: names the content class a message template (MessageProvider) shows.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<?> messageContent();

    boolean showPortrait() default true;

    boolean centerInHorizontal() default false;
}
