/*
 * Switches a passenger row from its delete panel to its expanded panel. It acts on the holder
 * captured when the row was bound.
 */
package com.melritix.ct_trip.tk.adapter;

import android.view.View;

// Swaps the row's layouts when the delete icon is tapped.
class PassengerEditClickListener implements View.OnClickListener {
    final PassengerListAdapter adapter;

    private final PassengerHolder holder;

    PassengerEditClickListener(PassengerListAdapter adapter, PassengerHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Changes view visibility only; no callback fires and no data changes.
        this.holder.deleteLayout.setVisibility(View.GONE);
        this.holder.expandLayout.setVisibility(View.VISIBLE);
    }
}
