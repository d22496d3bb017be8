/*
 * Click handler for the guide screen's start button that ends the guide through
 * GuideActivity.finishGuide.
 */
package com.melritix.ct_trip;

import android.view.View;

// 点击后结束指导页
class GuideButtonClickListener implements View.OnClickListener {

	final GuideActivity guideActivity;
	
	GuideButtonClickListener(GuideActivity guideActivity) {
		this.guideActivity = guideActivity;
	}
	@Override
	public void onClick(View view) {
		guideActivity.finishGuide();
	}
}
