/*
 * Draws a vertical column of short strings, one per equal-height slot, and turns a finger's
 * position on it into a selection. The strings live in a static array shared by every instance and
 * replaced by setShowString. During a touch, dispatchTouchEvent maps the y position to a slot,
 * tells the registered listener when the slot changes and redraws with that slot highlighted.
 * Lifting the finger clears the highlight and background and hides the attached TextView.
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

public class SideBar extends View{
	
	/**
	 * Static, so replacing it affects every SideBar.
	 */
	public static String[] letters = new String[]{"a","b","c","d","e","f","g","h","i"};
	/**
	 * Index of the highlighted slot, or -1 when nothing is touched.
	 */
	private int choose = -1;
	private Paint paint = new Paint();
	
	private TextView mTextDialog;
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	
	public SideBar(Context context) {
		super(context);
	}
	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
		// Maps y to a slot index: with height 900 and 9 strings, y = 250 gives 2.5, truncated to 2
		// ("c").
		final int c = (int)(y/getHeight()*letters.length);
		
		switch (action) {
		case MotionEvent.ACTION_UP:
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			choose = -1;
			invalidate();
			if(mTextDialog != null)
				mTextDialog.setVisibility(View.INVISIBLE);
			break;
		default:
			setBackgroundResource(R.drawable.sidebar_background);
			// The listener fires only on a slot change, and indices outside the array are ignored,
			// keeping the last choice.
			if(oldChoose != c){
				if(c>=0 && c<letters.length){
					if(listener != null){
						listener.onTouchingLetterChanged(letters[c]);
					}
					
					choose = c;
					invalidate();
				}
			}
			break;
		}
		
		// Consuming every event keeps the move events coming after the first touch.
		return true;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int height = getHeight();
		int width = getWidth();
		// Integer division, so 905 pixels over 9 strings gives 100-pixel slots with leftover space
		// at the bottom.
		int singleHeight = height / letters.length;
		
		for(int i = 0; i < letters.length; i++){
			paint.setColor(getResources().getColor(R.color.blue_text));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			
			paint.setTextSize(20);
			if(i == choose){
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}
			
			float xPos = width/2 - paint.measureText(letters[i])/2;
			float yPos = singleHeight*i + singleHeight/2;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// Reset keeps the highlight colour and fake bold from carrying into the next string,
			// which is why the paint settings are reapplied each pass.
			paint.reset();
		}
	}
	
	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}
	public void setTextView(TextView mTextDialog){
		this.mTextDialog = mTextDialog;
	}
	public void setShowString(String[] showStr){
		letters =showStr;
		invalidate();
	}

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}
}
