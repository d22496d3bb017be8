/*
 * Started service that runs one countdown thread per tag and relays their ticks as broadcasts
 * through CountdownHandler. Each start command with a positive "time" and a non-empty "tag"
 * interrupts any earlier thread with that tag and then starts a new one. runningCount is static
 * and shared with the handler, which lowers it on each finish and stops the service at zero.
 */
package com.melritix.ct_trip.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.melritix.ct_trip.common.countdown.CountdownFactory;

import java.util.ArrayList;
import java.util.List;

public class CountdownService extends Service {
	private Handler handler = new CountdownHandler(this);
	private CountdownFactory factory;
	private List<Thread> threads;;
	/**
	 * Number of live countdowns. It is raised once per started thread and lowered here when a live
	 * thread is replaced.
	 */
	static int runningCount = 0;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		threads = new ArrayList<Thread>();
		factory = new CountdownFactory(this, handler);
	}

	public void onDestroy() {
		super.onDestroy();
		System.out.println("destroy");
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("cp_trip", "CountdownService Started");
		int time = 0;
		String tag = null;
		try {
			time = intent.getIntExtra("time", 0);
		} catch (Exception e) {

		}
		if (intent.getStringExtra("tag") != null) {
			tag = intent.getStringExtra("tag");
		}
		// A missing or non-positive time, or a missing or empty tag, starts nothing.
		if (time <= 0 || tag == null || "".equals(tag)) {
			// 判断当前参数是否正确，不正确直接返回，
			return Service.START_NOT_STICKY;
		}
		// Thread names are set to their tags below, so this loop finds an earlier countdown for
		// the same tag. Interrupting it ends the thread without a 701. The count is therefore
		// lowered here only if the thread was still alive, because a finished thread was already
		// counted down by the handler.
		for (int i = 0; i < threads.size(); i++) {
			if (threads.get(i) != null) {
				if (tag.equals(threads.get(i).getName())) {
					try {
						boolean alive = threads.get(i).isAlive();
						threads.get(i).interrupt();
						threads.remove(i);
						if (alive) {
							CountdownService.runningCount--;
						}
					} catch (Exception e) {

					}
				}
			}
		}
		Thread audioCheckThread = factory.startCountdown(time, tag);
		audioCheckThread.setName(tag);
		audioCheckThread.start();
		threads.add(audioCheckThread);
		CountdownService.runningCount++;
		// START_NOT_STICKY means the system does not recreate the service after killing it, so
		// running countdowns are not restored.
		return Service.START_NOT_STICKY;
	}
}
