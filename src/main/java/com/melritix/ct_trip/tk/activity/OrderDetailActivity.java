/*
 * Shows an order's detail as fragments placed in fixed slots. onCreate sets the layout, runs the
 * placeholder setup, and asks for the default type 501, which fills layout0 through layout5 in one
 * transaction.
 */
package com.melritix.ct_trip.tk.activity;

import android.os.Bundle;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.tk.b.detail.LineInfoFragment;
import com.melritix.ct_trip.tk.b.detail.OrderDetailInfoFragment;
import com.melritix.ct_trip.tk.b.detail.OrderDetailPassengersFragment;
import com.melritix.ct_trip.tk.b.detail.RefundExplainFragment;
import com.melritix.ct_trip.tk.b.detail.ToPayFragment;
import com.melritix.ct_trip.tk.b.detail.TotalPriceFragment;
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
		
		// Only type 501 adds fragments; any other type commits nothing and leaves every slot
		// empty.
		switch(type){
		case 501:
			ft.replace(R.id.layout0, new LineInfoFragment());
			ft.replace(R.id.layout1, new RefundExplainFragment());
			ft.replace(R.id.layout2, new TotalPriceFragment());
			ft.replace(R.id.layout3, new ToPayFragment());
			ft.replace(R.id.layout4, new OrderDetailPassengersFragment());
			ft.replace(R.id.layout5, new OrderDetailInfoFragment());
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
		showOrderFragments(501);
	}
}
