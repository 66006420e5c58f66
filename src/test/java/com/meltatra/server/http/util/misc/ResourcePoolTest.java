/*
 * Tests ResourcePool as a bounded first-in-first-out ring. Releases beyond capacity are discarded,
 * the head and tail indices wrap around, and acquire on an empty pool blocks until another thread
 * releases.
 */
package com.meltatra.server.http.util.misc;

import static org.junit.Assert.*;
import org.junit.Test;

public class ResourcePoolTest {

    @Test
    public void keepsOrderAcrossWrapAndDropsWhenFull() {
	ResourcePool pool = new ResourcePool(2);
	pool.release("a");
	pool.release("b");
	pool.release("c"); // full: dropped
	assertEquals("a", pool.acquire());
	pool.release("d"); // tail wraps
	assertEquals("b", pool.acquire());
	assertEquals("d", pool.acquire()); // head wraps
    }

    @Test
    public void acquireBlocksUntilRelease() throws Exception {
	ResourcePool pool = new ResourcePool(1);
	Object[] got = new Object[1];
	Thread t = new Thread(() -> got[0] = pool.acquire());
	t.start();
	// After 200 ms the worker must still be waiting on the empty pool.
	t.join(200);
	assertTrue(t.isAlive());
	pool.release("x");
	t.join(5000);
	assertEquals("x", got[0]);
    }
}
