/*
 * Shows a reminder text on the pay-finish screen, chosen in onCreate from the arguments and tag
 * and applied in bindViews. The order bean's typeTwoList takes precedence over a plain "remind"
 * string, and the success tag replaces both with a fixed notice.
 */
package com.melritix.ct_trip.tk.payfinish;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melritix.ct_trip.orders.bean.OrderDetailBean;
import com.melritix.ct_trip.tk.activity.OrderPayFinishActivity;
import com.melritix.hybird.nj.R;

public class ReminderFragment extends Fragment{
	
	private String statusCode ;
	
	private String remindText;
	
	OrderDetailBean orderDetail;
	
	TextView titleBarRightText;
	
	private void bindViews(View v){
		titleBarRightText = (TextView) v.findViewById(R.id.tv_TitleBarRightText);
		if(orderDetail != null){
			// Each SHOWVALUE is followed by a newline, so entries "A" and "B" give "A\nB\n"; an
			// empty list sets empty text.
			String text = "";
			for(int i=0;i<orderDetail.getDetail().getOrderKeyMap().getTypeTwoList().size();i++){
				String s = orderDetail.getDetail().getOrderKeyMap().getTypeTwoList().get(i).getSHOWVALUE();
				text += s +"\n";
			}
			titleBarRightText.setText(text);
		}else if(remindText != null){
			titleBarRightText.setText(remindText);
		}
		// statusCode stays null when the fragment has no tag, and the notice is then skipped.
		if(statusCode != null && statusCode.equals(OrderPayFinishActivity.successTag)){
			titleBarRightText.setText("温馨提示：取票信息己发至您的手机，请妥善保管，如有疑问，请致电24小时客服热线400-555-0100");
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_orderpayfinish_reminder, container,false);
		bindViews(v);
		return v;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null here; missing keys simply leave the fields null.
		if(getArguments().get("orderdetail") != null){
			orderDetail = (OrderDetailBean) getArguments().get("orderdetail");
		}
		if(getArguments().getString("remind") != null){
			remindText = getArguments().getString("remind");
		}
		if(getTag() != null){
			statusCode = getTag();
		}
	}

}
