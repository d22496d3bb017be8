/*
 * Collapses a passenger row's expanded panel, shows its arrow, then reports the tap to the host
 * listener.
 */
package com.melritix.ct_trip.tk.adapter;

import android.view.View;

// Hides the delete panel and passes the tap on to the listener.
class PassengerExpandClickListener implements  View.OnClickListener {
    final PassengerListAdapter adapter;

    private final PassengerHolder holder;
    private final int position;

    PassengerExpandClickListener(PassengerListAdapter adapter, PassengerHolder holder,
                                 int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Hiding the expand panel here means a later whole-row tap on this row takes the delete
        // branch in PassengerItemClickListener.
        this.holder.expandLayout.setVisibility(View.GONE);
        this.holder.arrowView.setVisibility(View.VISIBLE);
        // Passes the bind-time position, the tapped view and the adapter's fragment to the
        // listener.
        this.adapter.listener.onCheckedViewClick(this.position, v, this.adapter.fragment);
    }
}
