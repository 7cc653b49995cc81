package com.jh.app.taskcontrol.task;

import com.jh.app.taskcontrol.JHBaseTask;

/** Stand-in for the platform's delayed task: a plain JHBaseTask. */
public abstract class DelayTask extends JHBaseTask {
}
