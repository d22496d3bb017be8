/*
 * Treats a tap on a whole passenger row as a two-state switch over the holder's expand and delete
 * panels. When the expand panel is showing, the tap swaps it for the delete panel. Otherwise the
 * tap reports a delete.
 */
package com.melritix.ct_trip.tk.adapter;

import android.view.View;

import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;

// Closes the delete panel if it is open, otherwise reports the tapped passenger.
class PassengerItemClickListener implements View.OnClickListener {
    final PassengerListAdapter adapter;

    private final PassengerHolder holder;
    private final int position;
    private final ResponseCommonVisitorsBean.VisitorsListItem passenger;

    PassengerItemClickListener(PassengerListAdapter adapter, PassengerHolder holder,
                               int position,
                               ResponseCommonVisitorsBean.VisitorsListItem passenger) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.passenger = passenger;
    }

    @Override
    public void onClick(View v) {
        // Tests the live view state, so the outcome depends on what earlier taps and the edit and
        // expand listeners left showing.
        if (this.holder.expandLayout.getVisibility() == View.VISIBLE) {
            this.holder.expandLayout.setVisibility(View.GONE);
            this.holder.deleteLayout.setVisibility(View.VISIBLE);
        } else {
            // Reports the position and passenger captured at bind time; neither is looked up again
            // from the list.
            this.adapter.listener.onDeletePassenger(this.position, this.passenger);
        }
    }
}
