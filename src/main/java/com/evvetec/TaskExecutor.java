/*
 * Runs Tasks one at a time, in submission order, on a single pool thread and holds the rest in an
 * unbounded queue; after shutdown, queued tasks still run but new ones are rejected.
 */
package com.evvetec;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
	private ThreadPoolExecutor executor;
	private BlockingQueue queue;
	public TaskExecutor() {
		queue = new LinkedBlockingQueue();
		executor = new ThreadPoolExecutor(1, 1, 100, TimeUnit.SECONDS, queue);
	}
	public void execute(Task task) {
		executor.execute(task);
	}
	public void shutdown() {
		executor.shutdown();
	}
}
