/*
 * Pager adapter that serves a fixed list of prebuilt guide page views, using each view itself as
 * the page key.
 */
package com.melritix.ct_trip;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 用于管理指导页面的适配器
 * 
 */
class GuidePagerAdapter extends PagerAdapter {

    final GuideActivity guideActivity;
	private List<View> pages;

	public GuidePagerAdapter(GuideActivity guideActivity, List pages) {
	    this.guideActivity = guideActivity;
		this.pages = pages;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The existing view is added rather than inflated; destroyItem removes that same view, so
		// it can be added again when the pager comes back to that page.
		container.addView(pages.get(position));
		// 如果到达最后一页，添加事件监听
		if(position == pages.size() - 1){
			pages.get(position).setOnClickListener(new GuideLastPageClickListener(this));
		}
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// An identity check is enough because instantiateItem returns the page view itself.
		return view == object;
	}

	@Override
	public int getCount() {
		return pages.size();
	}


}
