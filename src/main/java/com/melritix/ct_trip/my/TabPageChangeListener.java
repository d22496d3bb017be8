package com.melritix.ct_trip.my;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.melritix.hybird.nj.R;

/**
 * Keeps MyCouponsInfoActivity's tab cursor and tab label colours in step with the ViewPager page.
 * Each page change slides the cursor from the old tab's position to the new one and turns only the
 * selected tab's text blue.
 */
public class TabPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final MyCouponsInfoActivity activity;
    private int cursorWidth;

    public TabPageChangeListener(MyCouponsInfoActivity accountActivity) {
        this.activity = accountActivity;
        // This is the distance between tabs: the cursor width plus an offset on each side. For
        // example, an offset of 20 and a width of 100 give 140, so a move from tab 0 to tab 2
        // slides from x 0 to x 280.
        cursorWidth = activity.cursorOffset * 2 + activity.cursorWidth;
    }

    @Override
    public void onPageSelected(int position) {
        Animation animation = new TranslateAnimation(
                activity.currentTab * cursorWidth, position * cursorWidth, 0, 0);
        // currentTab must be updated after the animation reads its old value and before the colour
        // loop reads the new one.
        activity.currentTab = position;
        // Fill-after keeps the cursor at the new tab when the 200 ms slide ends instead of
        // snapping back.
        animation.setFillAfter(true);
        animation.setDuration(200);
        activity.cursor.startAnimation(animation);

        for (TextView t : activity.tabTexts) {
            if (t == activity.tabTexts.get(activity.currentTab)) {
                t.setTextColor(activity.getResources().getColor(R.color.blue_text));
            } else {
                t.setTextColor(activity.getResources().getColor(R.color.black));
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
