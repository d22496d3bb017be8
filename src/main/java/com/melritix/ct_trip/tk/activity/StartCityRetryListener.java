/*
 * Retries on the start-city screen: a click on the error image hides the error display and reloads
 * the city data. Clicks from any other view do nothing.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;

import com.melritix.hybird.nj.R;

class StartCityRetryListener implements View.OnClickListener {

    final StartCitySelectActivity activity;

    StartCityRetryListener(StartCitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_img:
                activity.setErrorDisplay(View.GONE);
                activity.loadStartCityData();
                break;
        }
    }
}
