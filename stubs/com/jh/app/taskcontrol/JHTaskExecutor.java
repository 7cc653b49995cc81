package com.jh.app.taskcontrol;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the platform's task executor: runs each task's doTask() on a background thread,
 * then success() or fail(message of the exception) on the main looper.
 */
public class JHTaskExecutor {
    private static final JHTaskExecutor INSTANCE = new JHTaskExecutor();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final List<JHBaseTask> tasks = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static JHTaskExecutor getInstance() {
        return INSTANCE;
    }

    public void addTask(final JHBaseTask task) {
        tasks.add(task);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String error = null;
                boolean failed = false;
                if (!task.isCancelled()) {
                    try {
                        task.doTask();
                    } catch (Throwable e) {
                        failed = true;
                        error = e.getMessage();
                    }
                }
                final boolean fail = failed;
                final String message = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tasks.remove(task);
                        if (task.isCancelled()) {
                            return;
                        }
                        if (fail) {
                            task.fail(message);
                        } else {
                            task.success();
                        }
                    }
                });
            }
        });
    }

    /** Drops queued or running tasks of this target: their results are not delivered. */
    public void cancelTaskByTraget(String target) {
        for (JHBaseTask task : tasks) {
            if (target != null && target.equals(task.target())) {
                task.cancel();
                tasks.remove(task);
            }
        }
    }

    /** Whether any added task has not yet delivered its result. */
    public boolean isBusy() {
        return !tasks.isEmpty();
    }
}
