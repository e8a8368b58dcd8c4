/*
 * Checks that TaskExecutor runs queued tasks one after another, in the order they were submitted.
 * Each task's outcome reaches its TaskListener: a returned value as taskCompleted and a thrown
 * exception as taskFailed, each preceded by taskStarted.
 */
package com.evvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TaskExecutorTest {

	@Test
	public void runsQueuedTasksOneAfterAnother() throws Exception {
		// The callbacks may run on threads other than the test's, so the record of what was heard
		// is a synchronized list.
		final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
		// Counted down once per finished task, whether it completed or failed, so the await below
		// returns only after all three have ended.
		final CountDownLatch ended = new CountDownLatch(3);
		TaskListener listener = new TaskListener() {
			public void taskStarted(Task source) {
				heard.add("started");
			}

			public void taskProgress(Task source, long progress, long total) {
			}

			public void taskCompleted(Task source, Object result) {
				heard.add("completed " + result);
				ended.countDown();
			}

			public void taskFailed(Task source, Throwable error) {
				heard.add("failed " + error.getMessage());
				ended.countDown();
			}
		};
		TaskExecutor executor = new TaskExecutor();
		for (final String name : new String[] { "one", "two", "three" }) {
			executor.execute(new Task(listener) {
				public Object get() {
					// Only the third task throws, so the record must end with "failed three", the
					// exception's message.
					if (name.equals("three")) {
						throw new IllegalStateException(name);
					}
					return name;
				}
			});
		}
		assertTrue(ended.await(10, TimeUnit.SECONDS));
		executor.shutdown();
		// Strict start/complete pairs in order show that no task started before the previous one
		// ended. A parallel run would be expected to show two "started" entries in a row.
		assertEquals(Arrays.asList("started", "completed one", "started", "completed two", "started", "failed three"),
				heard);
	}
}
