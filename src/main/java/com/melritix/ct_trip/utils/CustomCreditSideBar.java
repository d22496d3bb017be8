/*
 * Vertical index bar that draws the strings in the static array b evenly from top to bottom and
 * reports which one the finger is over. onDraw splits the height into b.length equal rows, centres
 * each string, and highlights the row at index choose. dispatchTouchEvent maps the touch y to a
 * row, updates choose, and calls the listener only when the row changes. On release it clears the
 * highlight and hides the optional TextView.
 */
package com.melritix.ct_trip.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melritix.hybird.nj.R;

public class CustomCreditSideBar extends View {

	// 显示的字母
	public static String[] b = new String[] { "a", "b", "c", "d",
			"e", "f", "g", "h", "i" };

	// 选择的位置
	private int choose = -1;
	private Paint paint = new Paint();
	
	private TextView mTextDialog;

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}
	
	public CustomCreditSideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomCreditSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomCreditSideBar(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int lettersViewHeight = this.getHeight();
		int lettersViewWidth = this.getWidth();
		// Integer division: a 455-pixel view with 9 strings gives 50-pixel rows, leaving 5 pixels
		// unused at the bottom.
		int singleLetterHeight = lettersViewHeight / b.length;

		// 动态绘制区域内的所有字母
		for (int i = 0; i < b.length; i++) {
			paint.setColor(this.getResources().getColor(R.color.blue_text));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(20);
			//突出选择的letter
			if (i == choose) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}
			//位置是参考View的坐标计算的
			float loc_X = lettersViewWidth / 2 - paint.measureText(b[i]) / 2;
			// Example: width 40 and text width 10 give x 15, and row 2 of 50-pixel rows gives
			// baseline y 125.
			float loc_Y = singleLetterHeight * i + singleLetterHeight / 2;
			
			canvas.drawText(b[i], loc_X , loc_Y, paint);
			// Clears the highlight colour and fake bold so the next string starts from defaults.
			paint.reset();
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		final OnTouchingLetterCustomCreditChangedListener listener = onTouchingLetterChangedListener;
		// Example: y 120 in a 450-pixel view with 9 strings gives 2.4, truncated to row 2; the
		// cast truncates toward zero, so a y slightly above the top still maps to row 0.
		final int c = (int) (y / getHeight() * b.length);

		switch (action) {
		case MotionEvent.ACTION_UP:
			this.setBackgroundDrawable(new ColorDrawable(0x00000000));
			choose = -1;
			invalidate();
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			this.setBackgroundResource(R.drawable.sidebar_background);
			// Out-of-range rows are ignored and leave the current highlight in place.
			if (oldChoose != c) {
				if (c >= 0 && c < b.length) {
					if (listener != null) {
						listener.onTouchingLetterChanged(b[c]);
					}

					choose = c;
					//每次你选择了新的Letter再去刷新View
					invalidate();
					
				}
			}
			break;
		}
		// Reports every touch as handled, so the rest of the gesture keeps coming to this bar.
		return true;
	}

	// 接口去定义onTouch中的点击事件
	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterCustomCreditChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}
	
	public void setShowString(String[] letter) {
		// b is static and the array is assigned by reference, so every instance shows the new
		// strings and later edits to the passed array appear on the next draw.
		CustomCreditSideBar.b = letter;
		invalidate();
	}

	// 回调函数
	private OnTouchingLetterCustomCreditChangedListener onTouchingLetterChangedListener;

	public interface OnTouchingLetterCustomCreditChangedListener {

		/**
		 * 搜索字 触摸位置发生变化
		 * @param s 字符
		 */
		public void onTouchingLetterChanged(String s);
		
	}

}
