/*
 * Runs the shake screen's loader messages on the handler's thread and turns them into UI updates:
 * the loading dialog on and off, error tips, and the daily shake counters. Messages 103 and 107
 * read the parsed reply from shakeUtil and store three integer counters on the activity. Message
 * 107 also stores the bonus and opens the result dialog.
 */
package com.melritix.ct_trip.tk.activity;

import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.my.bean.ResponseSpecialBean;
import com.melritix.ct_trip.my.bean.ResponseSpecialEasyBean;

class ShakeHandler extends Handler {

    final ShakeActivity activity;

    ShakeHandler(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                activity.showLoadingDialog(false);
                break;
            case 101:
                activity.cancelLoadingDialog(false);
                break;
            case 102:
                activity.tip("很抱歉！网络出现问题，点击重试");
                break;
            case 103: {
                ResponseSpecialEasyBean response = activity.shakeUtil.getSpecialEasyBean();
                try {
                    // A null reply, a missing field or a non-numeric count throws here and ends in
                    // the data error tip.
                    activity.awardThreshold = Integer.parseInt(response.getSpecialDetail().getActionsCount());
                    activity.tipFlag = Integer.parseInt(response.getSpecialDetail().getSkakeCount());
                    activity.awardCount = Integer.parseInt(response.getSpecialDetail().getSumCount());

                    // Remaining shakes are sumCount minus actionsCount; for example, 3 − 1 shows
                    // 2.
                    activity.shakeTimesText.setText("今天您还可以摇" + (activity.awardCount - activity.awardThreshold) + "次");
                } catch (Exception e) {
                    activity.tip("抱歉！数据返回错误，请重试");
                }
                break;
            }
            case 104:
                activity.tip("抱歉！数据返回错误，请重试");
                break;
            case 107: {
                ResponseSpecialBean response = activity.shakeUtil.getSpecialBean();

                try {
                    activity.awardThreshold = Integer.parseInt(response.getSpecialDetail().getCountDetail().getActionsCount());
                    activity.tipFlag = Integer.parseInt(response.getSpecialDetail().getCountDetail().getSkakeCount());
                    activity.awardCount = Integer.parseInt(response.getSpecialDetail().getCountDetail().getSumCount());

                    activity.shakeResult = response.getSpecialDetail().getBonus();

                    // The count is clamped at zero: a total of 3 with 4 used shows 0 rather than
                    // −1.
                    activity.shakeTimesText.setText("今天您还可以摇" + (((activity.awardCount - activity.awardThreshold) >= 0) ? activity.awardCount - activity.awardThreshold : 0) + "次");
                    activity.showResultDialog();
                } catch (Exception e) {
                    // A failed reply may still carry a result note, and that note is shown in
                    // place of the generic tip.
                    if (!response.getResultNote().isEmpty()) {
                        activity.tip(response.getResultNote());
                    } else {
                        activity.tip("抱歉！数据返回错误，请重试");
                    }
                }
            }
            break;
        }
    }
}
