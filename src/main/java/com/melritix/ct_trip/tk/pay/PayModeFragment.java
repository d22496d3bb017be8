/*
 * Shows the list of payment methods on the order payment page. onCreate takes the pay models from
 * the pay info argument and marks which one starts checked. initViews then binds them to a
 * PayModeAdapter and wires up item taps and the more-modes row. The listener classes change
 * payModels and the layouts through package-visible fields.
 */
package com.melritix.ct_trip.tk.pay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melritix.ct_trip.tk.adapter.PayModeAdapter;
import com.melritix.ct_trip.tk.bean.pay.OrderPayInfoBean;
import com.melritix.ct_trip.tk.bean.pay.new_pay_bean.PayModelDetailBean;
import com.melritix.ct_trip.widget.ListViewInScroll;
import com.melritix.hybird.nj.R;

import java.util.List;

/**
 * 订单支付页，支付方式选择显示部分
 * 
 */
public class PayModeFragment extends Fragment {

	List<PayModelDetailBean> payModels;
	private OrderPayInfoBean payInfo;
	private int selectedModelId=-1;

	LinearLayout moreModeLayout;
	LinearLayout otherModeLayout;
	
	private ListViewInScroll modeList;
	PayModeAdapter modeAdapter;

	private void initViews(View view) {
		moreModeLayout=(LinearLayout) view.findViewById(R.id.moremode);
		otherModeLayout=(LinearLayout) view.findViewById(R.id.othermode);
		moreModeLayout.setOnClickListener(new MoreModeClickListener(this));
		
		modeList = (ListViewInScroll) view.findViewById(R.id.listViewInScroll1);
		modeAdapter = new PayModeAdapter(getActivity(), payModels);
		modeList.setAdapter(modeAdapter);
		modeList.setOnItemClickListener(new PayModeItemClickListener(this));
	}
	

	/**
	 * 取得当前选中的payMode
	 */
	public PayModelDetailBean getSelectedModel(){
		// The current choice comes from the adapter, which was built from payModels.
		return modeAdapter.getSelectedPayModel();		
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_orderpay_paymode,container,false);
		initViews(view);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bundle.getInt returns 0 when "selected" is missing, which replaces the -1 default.
		selectedModelId = getArguments().getInt("selected");
		payInfo = (OrderPayInfoBean) getArguments().getSerializable("orderpayinfo");
		payModels=payInfo.getDetail().getPayModelList();
		// A model is checked when the selected id equals its payModelId or its numeric showTypeId;
		// for example, a selected id of 3 checks a model with showTypeId "3". Every match is
		// checked and all other models are cleared.
		for (int i=0;i<payModels.size();i++) {
			if (selectedModelId==payModels.get(i).getPayModelId()){
				payModels.get(i).setChecked(true);
			}else if(payModels.get(i).getShowTypeId()!=null&&selectedModelId==Integer.parseInt(payModels.get(i).getShowTypeId())){
				payModels.get(i).setChecked(true);
			}else{
				payModels.get(i).setChecked(false);
			}
		}

	}
}
