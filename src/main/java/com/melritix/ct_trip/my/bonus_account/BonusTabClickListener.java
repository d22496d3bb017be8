/*
 * Click handler bound to one tab title that switches the activity's pager to the zero-based page
 * index given at construction.
 */
package com.melritix.ct_trip.my.bonus_account;

import android.view.View;

public class BonusTabClickListener
        implements View.OnClickListener
{
    final MyBounsActivity activity;
    private int tabIndex;

    public BonusTabClickListener(MyBounsActivity activity, int tabIndex)
    {
        this.activity = activity;
        this.tabIndex = 0;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(this.tabIndex);
    }
}
