package com.meltatra.server.http.util.misc;

/**
 * General Purpose implementation of a cyclic Object pool.
 * Pool can be any fixed Object size.
 *<p>
 *
 * @see 	java.lang.Object
 */

public class ResourcePool {

    private int _total;        // total resources in the pool
    private int _count=0;      // count the number of resources in the pool
    private Object _arr[];         // storage array
    private int _tail=0;       // tail pointer
    private int _head=0;       // head pointer


  /** 
   * Constructs a resource pool of size total.
   *<p>
   * @param total resource pool size.
   */

    public ResourcePool(int total) {
	this._total=total;
	this._arr=new Object[total];
    }

 /**
   * acquire a resource from the pool.
   *<p>
   * @return a resource taken from the pool, or null when interrupted.
   */

    public Object acquire() {

	Object tmp=null;

	synchronized(this) {    
	    // A loop, not an if: a woken thread rechecks the count because another acquirer may have
	    // taken the item first. An interrupt ends the wait, its flag set again.
	    while (this._count <= 0) {
		// if we don't have any floaters block our program
		try {
		    this.wait();
		} catch (InterruptedException ie) {
		    Thread.currentThread().interrupt();
		    return null;
		}
	    }
	    tmp=this._arr[this._head];
	    this._count--;
	    // The head wraps around; with a total of 4, head 3 becomes 0.
	    this._head=(this._head+1) % this._total;
        }
	return tmp;
    }

    /**
     * Releases a resource to the pool.
     *<p>
     * @param data resource to be released.
     */

    public void release(Object data) {
	synchronized(this) {    
	    // When the pool is already full, the released object is not stored.
	    if (this._count < this._total) {
		this._arr[this._tail]=data;
		this._count++;
		this._tail=(this._tail+1) % this._total;
	    }
	    // notify threads waiting in acquire()...for data
	    this.notify();
	}
    }

}
