/*
 * Runs as a background Android service that keeps the CPU awake while the push connection is held.
 * onCreate takes a partial wake lock, each start request asks PushManager to connect, and
 * onDestroy disconnects before releasing the lock. The wake lock field is the only state: it is
 * created once and set back to null on release, so a later onCreate can take it again.
 */
package com.melritix.ct_trip.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.melritix.ct_trip.push.PushManager;

public class PushService extends Service
{
    /**
     * 电源锁
     * 
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * 申请设备电源锁
     * 
     */
    private void acquireWakeLock()
    {
        // The null check makes a repeated call a no-op while a lock is already held.
        if (null == wakeLock)
        {
            PowerManager pm = (PowerManager)this.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            wakeLock =
                pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "ConnectService");
            if (null != wakeLock)
            {
                wakeLock.acquire();
            }
        }
    }

    /**
     * 释放设备电源锁
     * 
     */
    private void releaseWakeLock()
    {
        if (null != wakeLock)
        {
            wakeLock.release();
            // Cleared so the next acquireWakeLock builds and acquires a fresh lock.
            wakeLock = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null means clients cannot bind, so the service is driven only by start
        // requests.
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        acquireWakeLock();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The wake lock is released only after PushManager.disconnect returns.
        PushManager.disconnect();
        releaseWakeLock();
    }

    @Override
    public void onStart(Intent intent, int startId)
    {
        super.onStart(intent, startId);
        // Runs on every start request, so PushManager.connect can be called more than once for one
        // service instance.
        PushManager.connect();
    }

}
