/*
 * Stand-in for the RongCloud IM SDK's exception: a message type was registered without a
 * MessageTag.
 */
package io.rong.imlib;

public class AnnotationNotFoundException extends Exception {

    public AnnotationNotFoundException(String message) {
        super(message);
    }
}
