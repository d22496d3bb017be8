/*
 * Forwards checkbox toggles of one insurance class to the owning adapter's listener. Each report
 * carries the adapter's passenger index along with the class id and insurance id.
 */
package com.melritix.ct_trip.tk.adapter;

import android.widget.CompoundButton;

import com.melritix.ct_trip.tk.bean.fillin.CityCanSellInsuranceBean;

// Reports a checkbox change of an insurance class unless the adapter is ignoring changes.
class InsureCheckListener implements CompoundButton.OnCheckedChangeListener {
    final InsuranceAdapter parent;

    private final CityCanSellInsuranceBean.Detail.InsureClassList insureClass;

    InsureCheckListener(InsuranceAdapter adapter,
                        CityCanSellInsuranceBean.Detail.InsureClassList insureClass) {
        this.parent = adapter;
        this.insureClass = insureClass;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is read at the moment of the change, so a toggle made while it is set is
        // dropped, not delayed.
        if (!this.parent.ignoreCheckChange) {
            // Reports the adapter's passengerIndex, not a row position within the insurance list.
            this.parent.listener.onInsureChanged(this.parent.passengerIndex,
                    insureClass.getPkInsureClassId(),
                    insureClass.getInsureId(), isChecked);
        }
    }
}
