package com.melritix.ct_trip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// 嵌在ScrollView中的ListView，高度展开显示全部条目
public class ListViewInScroll extends ListView {

	public ListViewInScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
