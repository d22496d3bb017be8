/*
 * Starts announcement requests on a background thread and keeps the parsed replies for the UI
 * side. AnnouncementThread fills announcement for a first-page request and moreAnnouncement
 * otherwise, then messages handler, so read each field only after its message arrives.
 */
package com.melritix.ct_trip.my.utils;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.my.bean.ResponseAnnouncementBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

/**
 * 加载公告.
 */
public class AnnouncementLoader extends JsonParseBaseUtil {
    Context context;

    Handler handler;

    public AnnouncementLoader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private ResponseAnnouncementBean announcement;

    public ResponseAnnouncementBean getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(ResponseAnnouncementBean announcement) {
        this.announcement = announcement;
    }

    /**
     * Each call starts its own thread, so overlapping calls for the same kind of page write the
     * same field and the last to finish wins.
     */
    public void loadAnnouncements(String page, boolean isFirstPage) {
        new AnnouncementThread(this, page, isFirstPage).start();
    }

    private ResponseAnnouncementBean moreAnnouncement;

    public ResponseAnnouncementBean getMoreAnnouncement() {
        return moreAnnouncement;
    }

    public void setMoreAnnouncement(ResponseAnnouncementBean moreAnnouncement) {
        this.moreAnnouncement = moreAnnouncement;
    }

}
