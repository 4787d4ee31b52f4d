/*
 * Stand-in for the RongCloud IM SDK's message tag: names a message type on the wire. The IM
 * stand-in (RongIMClient) sends this name with each message and rebuilds the type by it.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    String value();

    int flag() default 0;
}
