package com.jh.util;

import java.util.UUID;

/** Stand-in for the platform's id helper: a new random id. */
public class GUID {
    public static String getGUID() {
        return UUID.randomUUID().toString();
    }
}
