package com.melritix.ct_trip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

// 嵌在ScrollView中的GridView，高度展开显示全部条目
public class GridViewInScroll extends GridView {

	public GridViewInScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
