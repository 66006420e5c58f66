package com.meltatra.server.http.util.misc;

/**
 * multi-threading services called on the native api calls
 *
 *<p>
 *
 * @see 	java.lang.Object
 */

public abstract class ThreadUtil {


  private int _stackSize = 0;       // thread stack size

  private long _threadPtr = 0;      // pointer to the thread data structure


  /**
   * Return codes of start().
   */
  public static final int SUCCESS = 0;
  public static final int FAILURE = 1;


  private native static void init();

  public native int _start();
  public native void _join();

    
    /**
     * starts the thread.
     * <p>
     * start() is synchronized on this object.
     *
     * @return SUCCESS/FAILURE 
     */

    public int start() {
      
      // Holding this object's monitor keeps _start and _join on one instance from running at once.
      synchronized(this) {
	return this._start();
      }
    }


  /**
     * Waits for one thread to die.
     */

    public void join() {
      
      synchronized(this) {
	this._join();
      }
    }


  /**
     *  abstract method .
     *  run() should be over-riden by subclasses
     */

    abstract void run();

    /**
     * returns the thread stack size for the current thread.
     *<p>
     *@return  stack size of the current thread
     */

    public int getStackSize() {
	return this._stackSize;
    }

    /**
     * sets the thread stack size for the current thread.
     */

    public void setStackSize(int stackSize) {
      this._stackSize = stackSize;
    }

    static {
      System.loadLibrary("NSJavaMiscUtil");
      // init is itself native, so it must run after loadLibrary, once per class load.
      ThreadUtil.init();
    }

}
