package com.jh.common.bean;

import com.jh.common.app.application.AppSystem;
import com.jh.net.JHHttpClient;

/**
 * Stand-in for the platform's user context: the current user (set at sign-in, here by the host)
 * and the web client.
 */
public class ContextDTO {
    private static String currentUserId;
    private static String currentSessionId;
    private static String originString;

    public static class UnInitiateException extends Exception {
        public UnInitiateException(String message) {
            super(message);
        }
    }

    /** The login answer kept as JSON in the origin string. */
    public static class ReturnInfo {
        private String OriginalUserId;

        public String getOriginalUserId() {
            return OriginalUserId;
        }
    }

    public static JHHttpClient getWebClient() throws UnInitiateException {
        if (AppSystem.getInstance().getContext() == null) {
            throw new UnInitiateException("context is not initiated");
        }
        return new JHHttpClient();
    }

    /** Sets the signed-in user; a null user id signs out. */
    public static void setUser(String userId, String sessionId, String origin) {
        currentUserId = userId;
        currentSessionId = sessionId;
        originString = origin;
    }

    public static String getCurrentUserId() {
        return currentUserId;
    }

    public static String getCurrentSessionId() {
        return currentSessionId;
    }

    public static String getOriginString() {
        return originString;
    }
}
