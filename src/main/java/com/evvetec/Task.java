/*
 * Base for units of work that report to an optional TaskListener: call signals the start, runs
 * get, then signals completion with the result or failure with the throwable.
 */
package com.evvetec;

import java.util.concurrent.Callable;

public abstract class Task implements Runnable, Callable {
	protected TaskListener listener;
	public Task(TaskListener listener) {
		this.listener = listener;
	}
	public Object call() {
		Object o;
		try {
			if(listener != null)listener.taskStarted(this);
			o = get();
		} catch(Throwable t) {
			if(listener != null)listener.taskFailed(this, t);
			return null;
		}
		if(listener != null)listener.taskCompleted(this, o);
		return o;
	}
	public abstract Object get();
	public void run() {
        // An exception thrown by taskCompleted or taskFailed escapes call and is printed here.
        try {
            call();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	}
}
