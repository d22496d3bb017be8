/*
 * Shows the personal-account part of the payment page: the account balance or the amount taken
 * from it, and what is left to pay on the order. onCreate reads the due balance, an AccountPayBean
 * and the order pay info from the arguments, and works out orderTotal from the pay info. onStart
 * then fills the texts from whichever of these is present. remainingPay keeps the leftover amount
 * for other classes to read, and a tap on the balance row asks the host to refresh.
 */
package com.melritix.ct_trip.tk.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.BaseFragment;
import com.melritix.ct_trip.orders.request.PriceCalculator;
import com.melritix.ct_trip.tk.bean.pay.AccountPayBean;
import com.melritix.ct_trip.tk.bean.pay.OrderPayInfoBean;
import com.melritix.ct_trip.tk.callback.RefreshCallback;
import com.melritix.ct_trip.utils.CalculateUtil;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

/**
 * 订单支付页，个人支付部分
 * 
 */
public class AccountPayFragment extends BaseFragment{
	
	public String orderTotal;
	private String dueValue;
	private TextView dueText;
	private LinearLayout personalDueLayout;
	private LinearLayout surplusLayout;
	private TextView surplusText;
	/**
	 * Set only in onStart when accountPay is present; otherwise it stays null.
	 */
	public String remainingPay;
	
	private AccountPayBean accountPay;
	private OrderPayInfoBean payInfo;

	public String getRemainingPay() {
		return remainingPay;
	}
		
	//宿主Activity RefreshCallback接口
	RefreshCallback host;
	
	private void initViews(View view) {
		dueText=(TextView) view.findViewById(R.id.tv_due);
		surplusText=(TextView) view.findViewById(R.id.tv_surpluspay);
		surplusLayout=(LinearLayout) view.findViewById(R.id.layout_surpluspay);
		personalDueLayout=(LinearLayout) view.findViewById(R.id.layout_personaldue);
		personalDueLayout.setOnClickListener(new PersonalDueClickListener(this));
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_personalpay,container,false);
		initViews(view);
		return view;
	}
	
	public void setSurplusVisibility(int visibility){
		surplusLayout.setVisibility(visibility);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			host = (RefreshCallback) activity;
		} catch (Exception e) {}
	}
	
	/**
	 * A color of zero or less keeps the current text color; a positive value is used as a color
	 * resource id.
	 */
	public void showDue(String msg,int color){
		dueText.setText(msg);
		if(color > 0){
			dueText.setTextColor(getResources().getColor(color));
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null){
			if (getArguments().getString("due")!=null) {
				dueValue=getArguments().getString("due");
			}else{
				dueValue=null;
			}
			if (getArguments().getSerializable("accountPay")!=null) {
				accountPay= (AccountPayBean) getArguments().getSerializable("accountPay");
			}else{
				accountPay=null;
			}
			if (getArguments().getSerializable("orderpayinfo")!=null) {
				payInfo= (OrderPayInfoBean) getArguments().getSerializable("orderpayinfo");
				// orderTotal is set only here, from the order's attribute2 and attribute list
				// through PriceCalculator.
				orderTotal=new PriceCalculator().calculateBalance(payInfo.getDetail().getOrderVo().getAttribute2(),payInfo.getDetail().getAttributeList());				
			}else{
				payInfo=null;
			}
		}
			
	}

	@Override
	public void onStart() {
		super.onStart();
		if (accountPay!=null) {
			dueText.setText("-￥"+StringUtil.appendFloat(accountPay.getUseBalance(),2));
			dueText.setTextColor(getResources().getColor(R.color.black));
			try {
				// A used balance of zero or less hides the leftover row; a value that does not
				// parse skips this step.
				if(Double.parseDouble(accountPay.getUseBalance())<=0){
					setSurplusVisibility(View.GONE);
				}					
			} catch (Exception e) {
			}	
			
			Double order=Double.parseDouble(orderTotal);
			Double accountDue =Double.parseDouble(accountPay.getUseBalance());
			// The leftover never goes below zero: for an order of 100 and a balance use of 120 it
			// is "0", and for a use of 30 it is the result of 100 minus 30.
			if (accountDue>order) {
				remainingPay="0";			
				surplusText.setText("￥"+StringUtil.appendFloat("0", 2));
			} else {
				remainingPay=CalculateUtil.sub(order, accountDue)+"";	
				surplusText.setText("￥"+StringUtil.appendFloat(remainingPay, 2));
			}
		}else{
			// Without accountPay no balance is used, so the leftover row is hidden and the full
			// order total is shown.
			setSurplusVisibility(View.GONE);
			if (dueValue!=null) {
				dueText.setText("余额"+StringUtil.appendFloat(dueValue,2)+"元");
				dueText.setTextColor(getResources().getColor(R.color.hint_text));
				surplusText.setText("￥"+StringUtil.appendFloat(orderTotal, 2));
			}else{
				// When no due balance was passed, a fixed N/A balance text is shown instead.
				dueText.setText("余额N/A元");
				dueText.setTextColor(getResources().getColor(R.color.hint_text));
				surplusText.setText("￥"+StringUtil.appendFloat(orderTotal, 2));
			}
			
		}
	}
}
