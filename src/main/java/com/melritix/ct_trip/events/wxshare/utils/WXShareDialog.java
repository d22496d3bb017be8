/*
 * Builds a share popup anchored to the screen bottom with three buttons: share to a chat, share to
 * the timeline, and cancel. The constructor creates the WXShareUtil and builds the popup once,
 * after which show() can be called any number of times. Each of the three buttons dismisses the
 * popup after acting. The context must be an Activity, since its inflater and window are reached
 * by casting.
 */
package com.melritix.ct_trip.events.wxshare.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

public class WXShareDialog {
	private LinearLayout shareWX, shareWZ; 
	private Button  sharecancel; 
	private View view;
	private Context context ;
	PopupWindow sharebody;
	public WXShareDialog(Context context){
		this.context = context;
		wxshare=new WXShareUtil(context);
		 
		// listener is set by a field initializer, which runs before the constructor body, so it is
		// already non-null when initView attaches it.
		initView();
	}
	WXShareUtil wxshare;


	private void initView()
	{
		view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_share, null);
		sharebody = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, false);
		sharebody.setBackgroundDrawable(new BitmapDrawable());
		sharebody.setFocusable(true);
		sharebody.setOutsideTouchable(false); 
		shareWX = (LinearLayout) view.findViewById(R.id.sharetowx);
		shareWZ = (LinearLayout) view.findViewById(R.id.sharetowz);
		sharecancel = (Button) view.findViewById(R.id.sharecancel);
		shareWX.setOnClickListener(listener);
		shareWZ.setOnClickListener(listener);
		sharecancel.setOnClickListener(listener);   
		sharebody.setAnimationStyle(R.style.AnimationShare);
	}
	
	public void show(){
		// Anchored to the decor view with Gravity.BOTTOM and no offset, so the full-width popup
		// sits on the bottom edge of the window.
		sharebody.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}  
	private View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.sharetowx: 
				// false asks WXShareUtil for a chat-session share; the sharetowz branch passes
				// true for the timeline scene.
				wxshare.SharedToWX(Constant.WXSHARE_TITLE, Constant.WXSHARE_DESCRIPTION,false,
						Constant.WXSHARE_WEBURL,Constant.WXSHARE_PICURL);
				sharebody.dismiss();
				break;
			case R.id.sharetowz:
				wxshare.SharedToWX(Constant.WXSHARE_TITLE, Constant.WXSHARE_DESCRIPTION,true,
						Constant.WXSHARE_WEBURL,Constant.WXSHARE_PICURL);
				sharebody.dismiss();
				break;
			case R.id.sharecancel:
				sharebody.dismiss();
				break;
			}
		}
	}; 
}
