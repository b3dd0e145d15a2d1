package com.nortezo.commons.exception;

import org.apache.commons.lang.exception.NestableRuntimeException;

/**
 * Runtime exception wrapping a root exception.
 */                                                                                                                                                                                                      
public class JumpException extends NestableRuntimeException {

    /**
     * Construct a new exception wrapping the specified root.
     *
     * @param root Root exception being wrapped
     */
    public JumpException(Throwable root) {
        // Only the root is passed up, so no detail message of its own is set here.
        super(root);
    }

    /**
     * Construct a new exception with the specified detail message
     * that wraps the specified root.
     *
     * @param string Detail message for this exception
     * @param root Root exception being wrapped
     */
    public JumpException(String string, Throwable root) {
        // Both the message and the root are handed to the superclass unchanged.
        super(string, root);
    }

    /**
     * Construct a new exception with the specified detail message.
     *
     * @param s Detail message for this exception
     */
    public JumpException(String s) {
        // Message-only form, so no root exception is attached.
        super(s);
    }
}
