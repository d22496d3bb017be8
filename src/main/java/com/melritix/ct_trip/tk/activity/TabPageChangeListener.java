/*
 * Moves the tab cursor and recolors the tab titles when the bank payment pager settles on a page.
 * The scroll callbacks are left empty.
 */
package com.melritix.ct_trip.tk.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.melritix.hybird.nj.R;

public class TabPageChangeListener implements OnPageChangeListener {
	
	final BankOnlineMainActivity activity;
	
	private int tabWidth;
	
	public TabPageChangeListener(BankOnlineMainActivity activity){
		
		this.activity = activity;
		
		// Computed once, so cursorWidth and cursorOffset must be set before this listener is
		// built. For example, a width of 100 and an offset of 20 give a 140 pixel step.
		tabWidth = activity.cursorWidth+activity.cursorOffset*2;
		
	}

	@Override
	public void onPageSelected(int position) {
		// With that step, going from page 0 to page 2 slides the cursor from x 0 to 280, and
		// fill-after keeps it there.
		Animation animation = new TranslateAnimation(activity.currentIndex*tabWidth, position*tabWidth, 0, 0);
		// currentIndex is updated before the loop, because the loop picks the highlighted tab by
		// it.
		activity.currentIndex = position;
		animation.setFillAfter(true);
		animation.setDuration(200);
		activity.cursorImage.startAnimation(animation);
		for (TextView textView : activity.tabs) {
			if(textView==activity.tabs.get(activity.currentIndex))
			{
				textView.setTextColor(activity.getResources().getColor(R.color.blue_text));
				continue;
			}
			textView.setTextColor(activity.getResources().getColor(R.color.text_tab));
		}
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
