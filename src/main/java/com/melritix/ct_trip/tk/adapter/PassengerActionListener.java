/*
 * Callbacks the passenger list sends to its host fragment: delete a passenger, an insurance
 * toggle, show a message, and a tap on a row's expand area.
 */
package com.melritix.ct_trip.tk.adapter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;

public interface PassengerActionListener {
    void onDeletePassenger(int position,
                           ResponseCommonVisitorsBean.VisitorsListItem visitorsListItem);

    void onInsureChanged(int passengerIndex, String insureClassId,
                         String insureId, boolean isChecked);

    void showMessage(String msg);

    void onCheckedViewClick(int position, View view, Fragment fragment);
}
