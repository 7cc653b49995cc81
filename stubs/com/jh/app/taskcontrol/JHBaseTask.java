package com.jh.app.taskcontrol;

import com.jh.exception.JHException;

/**
 * Stand-in for the platform's task: doTask() runs off the main thread, then success() or
 * fail(message) runs on the main looper (see JHTaskExecutor).
 */
public abstract class JHBaseTask {
    private volatile boolean cancelled;

    public abstract void doTask() throws JHException;

    public void success() {
    }

    public void fail(String errorMessage) {
    }

    /** Tasks of the same target can be dropped with JHTaskExecutor.cancelTaskByTraget. */
    protected String getmTaskTraget() {
        return null;
    }

    protected int getmTaskTragetCount() {
        return 0;
    }

    String target() {
        return getmTaskTraget();
    }

    void cancel() {
        cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }
}
