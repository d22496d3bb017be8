/*
 * Forwards a tap on an insurance class to the owning adapter's listener as a tip request for that
 * class.
 */
package com.melritix.ct_trip.tk.adapter;

import android.view.View;

import com.melritix.ct_trip.tk.bean.fillin.CityCanSellInsuranceBean;

// Passes a tap on an insurance class on to the listener.
class InsureClickListener implements View.OnClickListener {
    final InsuranceAdapter parent;

    private final CityCanSellInsuranceBean.Detail.InsureClassList insureClass;

    InsureClickListener(InsuranceAdapter adapter,
                        CityCanSellInsuranceBean.Detail.InsureClassList insureClass) {
        this.parent = adapter;
        this.insureClass = insureClass;
    }

    @Override
    public void onClick(View v) {
        // Only the class id is sent; no insurance id or position goes with it.
        this.parent.listener.showTip(this.insureClass.getPkInsureClassId());
    }
}
