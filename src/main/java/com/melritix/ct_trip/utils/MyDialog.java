/*
 * Builds a loading dialog when constructed, by inflating loading_dialog and playing the
 * icon_loading GIF scaled to cover its view. It then exposes show, cancel, a showing check and the
 * cancelable setting. Each call acts on the single Dialog created then.
 */
package com.melritix.ct_trip.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ant.liao.GifImageType;
import com.ant.liao.GifView;
import com.melritix.hybird.nj.R;

public class MyDialog {
	private Context context;
	private Dialog mydialog;
	private GifView gif;
	
	public MyDialog(Context context,boolean isCanl){
		this.context=context;
		createLoadingDialog(isCanl);
	}
	
	public void showDialog(){
		mydialog.show();
	}
	public void canlDialog(){
		mydialog.cancel();
	}
	/**
	 * Runs from the constructor. Calling it again replaces mydialog without dismissing the earlier
	 * one.
	 */
	public void createLoadingDialog(boolean isCanl) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);
		gif=(GifView) v.findViewById(R.id.gif1);
		gif.setGifImage(R.drawable.icon_loading);
		gif.setGifImageType(GifImageType.COVER);
		mydialog = new Dialog(context, R.style.loading_dialog);
		// Passing true makes the dialog not cancelable; false leaves Dialog's default, which is
		// cancelable.
		if(isCanl){
			mydialog.setCancelable(false);
		}
		mydialog.setContentView(v, new LinearLayout.LayoutParams(
				 LinearLayout.LayoutParams.WRAP_CONTENT,
				 LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	public Dialog getMyDialog() {
		return mydialog;
	}
	
	public boolean isShow(){
		return mydialog.isShowing();
	}
	/**
	 * Unlike the constructor flag, true here means the dialog can be cancelled.
	 */
	public void setCanCancel(boolean isCanl){
		mydialog.setCancelable(isCanl);
		
	}
}
