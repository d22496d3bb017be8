/*
 * Lists the passengers of an order for refund, one row each with name, ticket price, accompanying
 * children, a nested premium list and a refund checkbox. The context must implement
 * RefundFeeListener; checkbox changes made by the user flow through PassengerCheckListener to the
 * bean and then to that listener. The updatingChecks flag is shared with that listener so checkbox
 * state set by getView is not reported as a user change.
 */
package com.melritix.ct_trip.orders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.orders.bean.PassengersListBean;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.ct_trip.widget.ListViewInScroll;
import com.melritix.hybird.nj.R;

import java.util.List;

public class PassengerRefundAdapter extends BaseAdapter{

	private List<PassengersListBean> passengers;
	private Context context;

	/**
	 * 是否将CheckBox隐藏
	 */
	private boolean hideCheckBox = false;

	/**
	 * Takes effect on rows bound after the call.
	 */
	public void setHideCheckBox(boolean hide){
		hideCheckBox = hide;
	}

	/**
	 * The context cast to RefundFeeListener; receives each user check change with its row
	 * position.
	 */
	RefundFeeListener checkListener;

	/**
	 * 锁的标志位，在getView中设置CheckBox状态时置为true，使监听器忽略该次回调
	 */
	boolean updatingChecks = false;

	public PassengerRefundAdapter(List<PassengersListBean> passengers,Context context){
		this.passengers = passengers;
		this.context = context;
		try {
			// Fails at construction, rather than at the first check, when the context does not
			// implement the listener.
			checkListener = (RefundFeeListener)context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString() + "must implement onDelButtonClickListener");
		}
	}


	@Override
	public int getCount() {
		return passengers.size();
	}

	@Override
	public Object getItem(int position) {
		return passengers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final PassengersListBean p = passengers.get(position);

		PassengerViewHolder viewHolder = null;

		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_refund_passenger, null);
			viewHolder = new PassengerViewHolder();
			viewHolder.passengerIdView = (TextView)convertView.findViewById(R.id.tv_passenger_id);
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.tv_name_value);
			viewHolder.fullPriceView = (TextView)convertView.findViewById(R.id.tv_fullprice_value);
			viewHolder.withChildView = (TextView)convertView.findViewById(R.id.tv_withchild_value);
			viewHolder.insuranceList = (ListViewInScroll)convertView.findViewById(R.id.lv_insurance);
			viewHolder.nameLayout = (LinearLayout)convertView.findViewById(R.id.layout_name);
			viewHolder.fullPriceLayout = (LinearLayout)convertView.findViewById(R.id.layout_fullprice);
			viewHolder.withChildLayout = (LinearLayout)convertView.findViewById(R.id.layout_withchild);
			viewHolder.insuranceLayout = (LinearLayout)convertView.findViewById(R.id.layout_insurance);
			viewHolder.checkBox = (CheckBox)convertView.findViewById(R.id.cb_checked);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (PassengerViewHolder)convertView.getTag();
		}
		// A new listener is set on every bind so a recycled checkbox reports to this row's
		// passenger and position, not the ones it last showed.
		viewHolder.checkBox.setOnCheckedChangeListener(new PassengerCheckListener(this, p, position));
		// Position is zero-based, so the first row is numbered 1.
		viewHolder.passengerIdView.setText("乘车人" + (position + 1));
		viewHolder.nameView.setText(p.getGetUserName());
		viewHolder.fullPriceView.setText("￥" + StringUtil.appendFloat(p.getTicketMoney(), 2) + "x1张");
		// A child count of zero or less hides the children row; a count of 2 shows a zero price
		// times 2.
		if(p.getChildCount() <= 0){
			viewHolder.withChildLayout.setVisibility(View.GONE);
		}else{
			viewHolder.withChildView.setText("￥0.00x" + p.getChildCount() + "张");
			viewHolder.withChildLayout.setVisibility(View.VISIBLE);
		}
		InsurancePremiumAdapter adapter = new InsurancePremiumAdapter(context, p.getPremiumList());
		viewHolder.insuranceList.setDividerHeight(0);
		viewHolder.insuranceList.setAdapter(adapter);
		if(hideCheckBox){
			viewHolder.checkBox.setVisibility(View.GONE);
		}else{
			viewHolder.checkBox.setVisibility(View.VISIBLE);
		}
		// Set true around setChecked so the listener attached above ignores this programmatic
		// change and the bean and fee listener are not updated again.
		updatingChecks = true;
		viewHolder.checkBox.setChecked(p.isRefundCheck());
		updatingChecks = false;

		return convertView;
	}

}
