/*
 * Counts down from a given number of minutes and seconds, shows the remaining time in a Button or
 * a TextView, and sends message 99 to the caller's handler at zero. Each constructor stores one
 * view and starts a java.util.Timer whose task fires at once and then every second. That task
 * posts to handler2 for the button or to handler for the text view. The handler decrements the
 * counters and updates the view on its own thread, because Timer tasks run on a background thread.
 * Both handlers use the no-argument constructor, so an instance must be created on a thread that
 * has a Looper.
 */
package com.melritix.ct_trip.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class CountDownTime
{
	/**
	 * Both start at -1 and are overwritten by the constructor; after that, only the handlers
	 * change them.
	 */
	int 	minute = -1;
	int 	second = -1;
	Context context = null;
	Button 		btn_lastTime = null;
	TextView 	lastTime = null;
	
	Handler handler_from = null;
	 
    /**
     * The first tick arrives immediately, so the starting value is never displayed: starting at 1
     * minute 0 seconds, the first message borrows a minute and shows 00分59秒.
     */
    Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			if (minute == 0) {
				if (second == 0) {
					lastTime.setText("00分00秒 ");
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					if (timerTask != null) {
						timerTask = null;
					}
					// Code 99 tells the owning handler that the countdown has ended; handler_from
					// must be non-null here.
					handler_from.sendEmptyMessage(99);
				} else {
					--second;
					if (second >= 10) {
						lastTime.setText("0" + minute + "分" + second + "秒");
					} else {
						lastTime.setText("0" + minute + "分" + "0"+ second + "秒");
					}
				}
			} else {
				// When seconds hit zero with minutes left, seconds restart at 59 and one minute is
				// removed, so this branch needs no seconds padding.
				if (second == 0) {
					second = 59;
					--minute;
					if(minute >= 10){
						lastTime.setText(minute + "分" + second + "秒");
					}
					else{
						lastTime.setText("0" + minute + "分" + second + "秒");
					}				
				} else {
					--second;
					// Each field gets a leading 0 below 10, so 5 minutes 7 seconds shows 05分07秒; a
					// minute value of 100 or more prints three digits.
					if (second >= 10) {
						if (minute >= 10) {
							lastTime.setText(minute + "分" + second + "秒");
						}
						else{
							lastTime.setText("0" + minute + "分" + second + "秒");
						}
					} else {
						if (minute >= 10) {
							lastTime.setText(minute + "分" + "0"+ second + "秒");
						}
						else{
							lastTime.setText("0" + minute + "分" + "0" + second + "秒");
						}
					}
				}
			}
		}
	};
	
	 /**
	  * Same logic as handler but writing to btn_lastTime, so any change to one must be repeated in
	  * the other.
	  */
	 Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			if (minute == 0) {
				if (second == 0) {
					btn_lastTime.setText("00分00秒 ");
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					if (timerTask != null) {
						timerTask = null;
					}
					handler_from.sendEmptyMessage(99);
				} else {
					--second;
					if (second >= 10) {
						btn_lastTime.setText("0" + minute + "分" + second + "秒");
					} else {
						btn_lastTime.setText("0" + minute + "分" + "0"+ second + "秒");
					}
				}
			} else {
				if (second == 0) {
					second = 59;
					--minute;
					if(minute >= 10){
						btn_lastTime.setText(minute + "分" + second + "秒");
					}
					else{
						btn_lastTime.setText("0" + minute + "分" + second + "秒");
					}				
				} else {
					--second;
					if (second >= 10) {
						if (minute >= 10) {
							btn_lastTime.setText(minute + "分" + second + "秒");
						}
						else{
							btn_lastTime.setText("0" + minute + "分" + second + "秒");
						}
					} else {
						if (minute >= 10) {
							btn_lastTime.setText(minute + "分" + "0"+ second + "秒");
						}
						else{
							btn_lastTime.setText("0" + minute + "分" + "0" + second + "秒");
						}
					}
				}
			}
		}
	};
	 
	 Timer timer = null;
     TimerTask timerTask = null;
     
    /**
     * 开始倒计时
     * @param context		//Actitiy		
     * @param btn_lastTime  //Button控件
     * @param minute		//倒计时，分钟
     * @param second		//倒计时，秒钟
     */
	 public CountDownTime(Context context, Button btn_lastTime, int minute, int second, Handler handler_from)
	{
		this.context = context;
	    this.btn_lastTime = btn_lastTime;
	    this.minute = minute;
	    this.second = second;
	    this.handler_from = handler_from;
	    
	    // Fields are assigned before the timer starts because the first tick is scheduled with
	    // zero delay.
	    timerTask = new CountDownButtonTask(this);
	    timer = new Timer();
	    // Runs every 1000 ms on the Timer's own thread until a handler reaches zero and cancels
	    // it.
	    timer.schedule(timerTask, 0, 1000);
	}

	 /**
	  * 开始倒计时
	  * @param context		//Activity
	  * @param textView  	//TextView控件
	  * @param minute		//分钟
	  * @param second    	//秒钟
	  */
	 public CountDownTime(Context context, TextView textView, int minute, int second, Handler handler_from)
	{
		this.context = context;
	    this.lastTime = textView;
	    this.minute = minute;
	    this.second = second;
	    this.handler_from = handler_from;
	    
	    timerTask = new CountDownTextViewTask(this);
	    timer = new Timer();
	    timer.schedule(timerTask, 0, 1000);
	}
}
