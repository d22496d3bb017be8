/*
 * Lists the insurance classes a city can sell, one row each, with name, premium, checked state and
 * an optional notice. Each bind attaches fresh InsureCheckListener and InsureClickListener objects
 * that hold this adapter and the row's class. Changes are reported through the
 * InsureChangeCallback, which is the passenger list adapter passed in. The package-visible fields
 * let those listeners reach the callback, the passenger index and the ignoreCheckChange flag.
 */
package com.melritix.ct_trip.tk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.tk.bean.fillin.CityCanSellInsuranceBean;
import com.melritix.ct_trip.tk.bean.fillin.PassengerInsuranceBean;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

import java.util.List;

public class InsuranceAdapter extends BaseAdapter {
	
	private CityCanSellInsuranceBean insuranceBean;
	private Context context;
	
	InsureChangeCallback listener;
	int passengerIndex;
	private String passengerId;
	private List<PassengerInsuranceBean> passengers;
	/**
	 * True only while getView restores a checkbox from the model, which marks that window for
	 * listeners that read the flag.
	 */
	boolean ignoreCheckChange = false;
	
	public InsuranceAdapter(Context context, PassengerListAdapter adapter, int passengerIndex, CityCanSellInsuranceBean insuranceBean, String passengerId) {
		this.context = context;
		this.insuranceBean = insuranceBean;
		this.passengerIndex = passengerIndex;
		this.passengerId = passengerId;
		try{
			// The passenger adapter must implement InsureChangeCallback; if it does not, a
			// ClassCastException is thrown that names the context.
			listener = (InsureChangeCallback)adapter;
		}catch (ClassCastException e) {
			throw new ClassCastException(context.toString() + "must implement onDelButtonClickListener");
		}
	}
	

	
	/**
	 * Scans the city's insure list in order and returns the first entry whose item class id equals
	 * id, or null when none match. id must not be null, because equals is called on it.
	 */
	public static CityCanSellInsuranceBean.Detail.InsureList findInsureListById(String id, CityCanSellInsuranceBean insuranceBean){
		List<CityCanSellInsuranceBean.Detail.InsureList> insureList = insuranceBean.getDetail().getInsureList();
		for(CityCanSellInsuranceBean.Detail.InsureList insure : insureList){
			if(id.equals(insure.getItemClassId())){
				return insure;
			}
		}
		return null;
	}
	
	public int getCount() {
		// The passenger list takes priority when it is set; otherwise the count is the number of
		// insurance classes, and with neither the count is -1.
		if(passengers!=null){
			return passengers.size();
		}else if(insuranceBean != null){
			return insuranceBean.getDetail().getInsureClassList().size();
		}else{
			return -1;
		}
	}

	public Object getItem(int index) {
		if(passengers!=null){
			return passengers.get(index);
		}else if(insuranceBean != null){
			return insuranceBean.getDetail().getInsureClassList().get(index);
		}else{
			return null;
		}
	}

	public long getItemId(int index) {

		return index;
	}

	@SuppressLint("InflateParams")
	public View getView(int index, View convertView, ViewGroup viewGroup) {
		InsureItemHolder holder = null;
		View itemView = null;
				
		// The row's data always comes from insuranceBean's class list at the same index.
		CityCanSellInsuranceBean.Detail.InsureClassList insure = insuranceBean.getDetail().getInsureClassList().get(index);
		if(convertView == null){
			itemView = LayoutInflater.from(context).inflate(R.layout.listitem_insurance, null);
			holder = new InsureItemHolder(this);
			holder.titleView = (TextView)itemView.findViewById(R.id.tv_insurance_name);
			holder.subtitleView = (TextView)itemView.findViewById(R.id.tv_price);
			holder.iconView  = (ImageView)itemView.findViewById(R.id.iv_info);
			holder.checkBox = (CheckBox)itemView.findViewById(R.id.cb_checked);
			holder.layout = (LinearLayout)itemView.findViewById(R.id.layout_limit);
			holder.detailView = (TextView)itemView.findViewById(R.id.tv_limit);
			itemView.setTag(holder);
		}else{
			itemView = convertView;
			holder = (InsureItemHolder) itemView.getTag();
		}
		holder.titleView.setText(insure.getInsurClassName());
		CityCanSellInsuranceBean.Detail.InsureList thisInsure = findInsureListById(insure.getPkInsureClassId(), insuranceBean);
		// When no insure entry matches the class id, the price shows "0" formatted with two
		// decimals instead of a premium.
		if(findInsureListById(insure.getPkInsureClassId(), insuranceBean) != null){
			holder.subtitleView.setText("￥" + StringUtil.appendFloat(thisInsure.getPremium(),2) + "x1份");
		}else{
			holder.subtitleView.setText("￥" + StringUtil.appendFloat("0",2) + "x1份");
		}
		// The listener is set before the checked state is restored, so the setChecked below
		// reaches this new listener while ignoreCheckChange is true.
		holder.checkBox.setOnCheckedChangeListener(new InsureCheckListener(this, insure));
		ignoreCheckChange = true;
		if(insure.isChecked()){
			holder.checkBox.setChecked(true);
		}else{
			holder.checkBox.setChecked(false);
		}
		ignoreCheckChange = false;
		//动态添加保险限制说明
		if(2 == insure.getShowNoticeId()){
			holder.detailView.setText(context.getResources().getString(R.string.insurance_limit_repeat));
			holder.layout.setVisibility(View.VISIBLE);
		}else if(1 == insure.getShowNoticeId()){
			holder.detailView.setText(context.getResources().getString(R.string.insurance_limit_age));
			holder.layout.setVisibility(View.VISIBLE);
		}else{
			holder.layout.setVisibility(View.GONE);
		}
		
		// Tapping the info icon passes this row's insurance class to InsureClickListener.
		holder.iconView.setOnClickListener(new InsureClickListener(this, insure));
		
		return itemView;
	}
	
}
