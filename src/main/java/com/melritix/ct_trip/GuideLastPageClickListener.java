/*
 * GuidePagerAdapter attaches this to the last guide page so that tapping the page ends the guide,
 * reaching the activity through the adapter's guideActivity field.
 */
package com.melritix.ct_trip;

import android.view.View;

/**
 * 最后一个页面的点击监听器，点击后结束指导页
 */
class GuideLastPageClickListener implements View.OnClickListener {

    final GuidePagerAdapter pagerAdapter;
    
    GuideLastPageClickListener(GuidePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }
    @Override
    public void onClick(View view) {
        pagerAdapter.guideActivity.finishGuide();
    }
}
