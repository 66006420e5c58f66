package com.meltatra.server.http.util.misc;

/**
 * Native time services.
 *<p>
 *
 * @see 	java.lang.String
 */

public class TimeUtil {

    public static native long time();

    static {
	// The native time() cannot link unless this library loads first.
	System.loadLibrary("NSJavaMiscUtil");
    }

}
