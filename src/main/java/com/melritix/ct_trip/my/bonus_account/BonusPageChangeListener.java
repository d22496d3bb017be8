/*
 * Keeps the bonus activity's tab strip in step with its ViewPager. On each page selection it
 * slides the activity's cursor view from the last recorded tab to the new one and recolours every
 * tab title. It reads and updates the activity's cursorOrigin field, so that field must match the
 * cursor's position before each call.
 */
package com.melritix.ct_trip.my.bonus_account;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.melritix.hybird.nj.R;

public class BonusPageChangeListener
        implements ViewPager.OnPageChangeListener
{
    final MyBounsActivity activity;
    private int offset;

    public BonusPageChangeListener(MyBounsActivity activity)
    {
        this.activity = activity;
        // Pixel step between neighbouring tabs is the cursor width plus its margin on both sides;
        // for example, a margin of 10 and a width of 100 give 120.
        this.offset = ((activity.cursorOffset * 2 + activity.cursorWidth));
    }

    // Slides the cursor to the chosen tab and highlights that tab's title.
    @Override
    public void onPageSelected(int position) {
        // Start and end are absolute x offsets from the cursor's layout position; for example,
        // going from tab 0 to tab 2 with a step of 120 animates from 0 to 240.
        Animation anim = new TranslateAnimation(activity.cursorOrigin * offset, this.offset * position, 0.0F, 0.0F);
        // This is updated only after the start value is taken, and the colour loop below reads the
        // new index.
        activity.cursorOrigin = position;
        // Keeps the cursor drawn at the end position, because a TranslateAnimation alone does not
        // move the view.
        anim.setFillAfter(true);
        anim.setDuration(200L);
        activity.cursor.startAnimation(anim);

        for (TextView tab : activity.tabViews) {
            if (tab == activity.tabViews.get(activity.cursorOrigin))
            {
                tab.setTextColor(activity.getResources().getColor(R.color.blue_text));
            }
            else {
                tab.setTextColor(activity.getResources().getColor(R.color.black));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float offsetFraction, int offsetPixels)
    {
    }

    @Override
    public void onPageScrollStateChanged(int value)
    {
    }
}
