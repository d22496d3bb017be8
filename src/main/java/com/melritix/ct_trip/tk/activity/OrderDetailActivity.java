package com.melritix.ct_trip.tk.activity;

import android.os.Bundle;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.tk.fragment.order.CompanyInfoFragment;
import com.melritix.ct_trip.tk.fragment.order.LineInfoFragment;
import com.melritix.ct_trip.tk.fragment.order.OrderRuleFragment;
import com.melritix.ct_trip.tk.fragment.order.PassengerInfoFragment;
import com.melritix.ct_trip.tk.fragment.order.TicketVoucherFragment;
import com.melritix.ct_trip.tk.fragment.order.TotalPriceFragment;
import com.melritix.hybird.nj.R;

/**
 * 订单详情页面
 */
public class OrderDetailActivity extends BaseActivity {

	private void initPlaceholder(){
		
	}
	
	/**
	 * 按类型显示订单详情的各个Fragment
	 */	
	private void showOrderFragments(int type){
		
		android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
		
		switch(type){
		case 501:
			// Each fragment is tied to a fixed container, layout0 to layout5, so the layout must
			// define all six ids.
			ft.replace(R.id.layout0, new LineInfoFragment());
			ft.replace(R.id.layout1, new OrderRuleFragment());
			ft.replace(R.id.layout2, new TotalPriceFragment());
			ft.replace(R.id.layout3, new TicketVoucherFragment());
			ft.replace(R.id.layout4, new PassengerInfoFragment());
			ft.replace(R.id.layout5, new CompanyInfoFragment());
			ft.commit();
			break;
		default:
			break;
		}		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetail);		
		
		initPlaceholder();
		
		showDefaultFragments();	
	}
	
	private void showDefaultFragments(){
		// 501 is the only type showOrderFragments handles.
		showOrderFragments(501);
	}
}
