/*
 * Checks that EnvUtil.getenv matches System.getenv, including null for an unset name, and that
 * TimeUtil.time reports epoch seconds.
 */
package com.meltatra.server.http.util.misc;

import static org.junit.Assert.*;
import org.junit.Test;

public class EnvTimeTest {

    @Test
    public void getenvReadsProcessEnvironment() {
	assertNotNull(System.getenv("PATH"));
	assertEquals(System.getenv("PATH"), EnvUtil.getenv("PATH"));
	assertNull(EnvUtil.getenv("NSJAVAMISCUTIL_UNSET"));
    }

    @Test
    public void timeIsEpochSeconds() {
	// The delta of 2 allows for a second boundary being crossed between the two clock reads.
	assertEquals(System.currentTimeMillis() / 1000, TimeUtil.time(), 2);
    }
}
