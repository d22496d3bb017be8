/*
 * Turns loaded pre-sale data into the selectable date range. On message 110 it reads the bean from
 * preSaleUtil, stores its stDate as startDate and its maxSellDay as endDate, and then calls
 * showCalendars.
 */
package com.melritix.ct_trip.tk.activity;

import android.os.Handler;
import android.os.Message;

class SelectDateHandler extends Handler {

    final SelectDateActivity selectDateActivity;

    SelectDateHandler(SelectDateActivity selectDateActivity) {
        this.selectDateActivity = selectDateActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 110:
                selectDateActivity.preSaleBean = selectDateActivity.preSaleUtil
                        .getPreSaleBean();
                // Both range fields are set before showCalendars is called; every other message
                // code is ignored.
                selectDateActivity.startDate = selectDateActivity.preSaleBean
                        .getDetail().getStDate();
                selectDateActivity.endDate = selectDateActivity.preSaleBean
                        .getDetail().getMaxSellDay();
                selectDateActivity.showCalendars();
                break;
            default:
                break;
        }
    }
}
