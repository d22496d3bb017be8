/*
 * Starts a NoticeRequestThread given this loader and holds a ResponseNewNotice read and replaced
 * through its accessors.
 */
package com.melritix.ct_trip.my.utils;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.my.bean.ResponseNewNotice;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

/**
 * 加载新公告.
 */
public class NoticeLoader extends JsonParseBaseUtil {
    Context context;
    Handler handler;
    private ResponseNewNotice notice;

    public NoticeLoader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Returns without waiting; each call starts a new thread, and getNotice returns null until
     * setNotice runs.
     */
    public void load() {
        new NoticeRequestThread(this).start();
    }

    public ResponseNewNotice getNotice() {
        return notice;
    }

    public void setNotice(ResponseNewNotice notice) {
        this.notice = notice;
    }
}
