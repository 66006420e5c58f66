package com.meltatra.server.http.util.misc;

/**
 * Unix environment / globals
 *<p>
 *
 * @see 	java.lang.String
 */
public class EnvUtil {

  /**
   * looks up environment (global) variables.
   *<p>
   * @param varname name of the environment variable.
   * @return value of the environment variable.
   */ 

    public static native String
	getenv(final String varname);

    static {
	// The native getenv cannot be called until this library loads; a missing library fails class
	// initialization.
	System.loadLibrary("NSJavaMiscUtil");
    }


}
