package com.jh.exception;

/** Stand-in for the platform's task exception: its message reaches the task's fail(). */
public class JHException extends RuntimeException {
    public JHException() {
    }

    public JHException(String message) {
        super(message);
    }
}
