/*
 * Callbacks from Task.call, made on whichever thread runs the task.
 */
package com.evvetec;

public interface TaskListener {
	public void taskStarted(Task source);
	public void taskProgress(Task source, long progress, long total);
	public void taskCompleted(Task source, Object result);
	public void taskFailed(Task source, Throwable error);
}
