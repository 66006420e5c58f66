/*
 * Tests ThreadUtil through a Probe subclass whose run records its thread, sleeps, then recurses
 * until the stack overflows. The tests require that start returns SUCCESS, that join waits for run
 * to finish, that a larger stack size allows deeper recursion, and that a stack size of 1 makes
 * start return FAILURE without running.
 */
package com.meltatra.server.http.util.misc;

import static org.junit.Assert.*;
import org.junit.Test;

public class ThreadUtilTest {

    static class Probe extends ThreadUtil {
	volatile Thread ranOn;
	volatile boolean done;
	int depth;

	void run() {
	    ranOn = Thread.currentThread();
	    try {
		Thread.sleep(100);
		recurse();
	    } catch (StackOverflowError | InterruptedException e) {}
	    done = true;
	}

	void recurse() {
	    depth++;
	    recurse();
	}
    }

    static Probe runWithStack(int stackSize) {
	Probe p = new Probe();
	p.setStackSize(stackSize);
	assertEquals(ThreadUtil.SUCCESS, p.start());
	p.join();
	return p;
    }

    @Test
    public void runsOnNewThreadAndJoinWaits() {
	Probe p = runWithStack(0);
	assertTrue(p.done);
	assertNotSame(Thread.currentThread(), p.ranOn);
    }

    @Test
    public void stackSizeIsApplied() {
	// A stack size 64 times larger (16 << 20 against 256 << 10) must allow more than twice the
	// recursion depth.
	assertTrue(runWithStack(16 << 20).depth > 2 * runWithStack(256 << 10).depth);
    }

    @Test
    public void tooSmallStackFails() {
	Probe p = new Probe();
	p.setStackSize(1);
	assertEquals(ThreadUtil.FAILURE, p.start());
	p.join();
	assertNull(p.ranOn);
    }
}
