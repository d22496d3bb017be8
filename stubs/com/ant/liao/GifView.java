// Stand-in for com.ant.liao.GifView of the GifView library: shows the GIF resource it is given (its first frame).
package com.ant.liao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGifImage(int resId) {
		setImageResource(resId);
	}

	// the image is shown whole at once, so every type shows alike
	public void setGifImageType(GifImageType type) {
	}
}
