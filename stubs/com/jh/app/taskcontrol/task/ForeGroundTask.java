package com.jh.app.taskcontrol.task;

import com.jh.app.taskcontrol.JHBaseTask;

/** Stand-in for the platform's foreground task: a plain JHBaseTask. */
public abstract class ForeGroundTask extends JHBaseTask {
}
