/*
 * Builds countdown threads that report their ticks to the Handler stored here. startCountdown only
 * creates the thread, so the caller must start it.
 */
package com.melritix.ct_trip.common.countdown;

import android.content.Context;
import android.os.Handler;

public class CountdownFactory {
	/**
	 * Package-visible so that each CountdownThread can post its messages straight to it.
	 */
	Handler handler;
	private Context context;
    public  CountdownFactory(Context context,Handler handler)
    {
    	this.handler=handler;
    	this.context=context;
    }
    public Thread startCountdown(int timeToRun,String uniqueString) {
    	    CountdownThread thread=new CountdownThread(this,timeToRun,uniqueString);
        	return thread;
    }
}
