/*
 * Collects the replies to the start-city requests and draws the city list once enough have
 * arrived. Message 100 only shows the loading fragment. Every other message, whether success or
 * error, counts as one reply in activity.retryCount. Two replies are needed without a user id, and
 * three with one, in which case history cities are also read.
 */
package com.melritix.ct_trip.tk.activity;

import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.utils.Constant;

class StartCityHandler extends Handler {

    final StartCitySelectActivity activity;

    StartCityHandler(StartCitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 100:
                activity.showLoadingFragment();
                return;
            case 102:
                System.out.println("neterror");
                break;
            case 109:
                System.out.println("error");
                break;
            default:
                break;
        }

        // Without a login the second counted reply draws the list; with a login the third one
        // does. Error replies count too, so the list can be drawn after a failed request.
        ++activity.retryCount;

        // Without a login the history cities are not read, so the existing historyCityBean is
        // passed through unchanged.
        if ("".equals(Constant.userId)) {
            if (activity.retryCount >= 2) {
                try {
                    activity.allStartCityBean = activity.startCityUtil.getAllStartCity();
                    activity.hotCityStartBean = activity.startCityUtil.getHotCityStart();
                    activity.showCityList(activity.allStartCityBean,
                            activity.hotCityStartBean, activity.historyCityBean,
                            activity.localCityBean);
                } catch (Exception e) {
                    activity.tip("数据异常…");
                }

            }
        } else {
            if (activity.retryCount >= 3) {
                try {
                    activity.allStartCityBean = activity.startCityUtil.getAllStartCity();
                    activity.hotCityStartBean = activity.startCityUtil.getHotCityStart();
                    activity.historyCityBean = activity.startCityUtil.getHistoryCity();
                    activity.showCityList(activity.allStartCityBean,
                            activity.hotCityStartBean, activity.historyCityBean,
                            activity.localCityBean);
                } catch (Exception e) {
                    activity.tip("数据异常…");
                }
            }
        }
    }
}
