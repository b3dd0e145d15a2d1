/*
 * Checks that ThreadPool.execute runs a task on a thread other than the caller's.
 */
package com.nortezo.commons.util;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ThreadPoolTest {

	@Test
	public void taskRunsOnItsOwnThread() throws Exception {
		final Thread caller = Thread.currentThread();
		final Thread[] runner = new Thread[1];
		// Waiting on the latch, for up to five seconds, also makes the task's write to runner
		// visible here.
		final CountDownLatch done = new CountDownLatch(1);
		ThreadPool.execute(new Runnable() {
			public void run() {
				runner[0] = Thread.currentThread();
				done.countDown();
			}
		});
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertNotSame(caller, runner[0]);
	}
}
