package com.jh.util;

/** Stand-in for the platform's logger. */
public class LogUtil {
    public static void println(String message) {
        System.out.println(message);
    }
}
