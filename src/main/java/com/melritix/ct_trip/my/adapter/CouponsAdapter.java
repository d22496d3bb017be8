/*
 * Shows the user's coupons as rows. The mode is fixed at construction, so every row of one adapter
 * uses the same colour scheme: mode 1 gets an orange title block with white text, and any other
 * mode gets a grey block with normal-coloured text. The text comes straight from the bean's
 * ready-made fields: the amount, the reduce rule name, the business range name, and either "不限时间"
 * or the end date. Views are cached in a CouponsViewHolder kept as the row tag.
 */
package com.melritix.ct_trip.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritix.ct_trip.my.bean.ResponseMyCouponsBean.MyCouponsBean;
import com.melritix.hybird.nj.R;

import java.util.List;

/**
 * 我的优惠券
 */
public class CouponsAdapter extends BaseAdapter {
	private List<MyCouponsBean> coupons;
	private Context context;
	private int mode;

	public CouponsAdapter(List<MyCouponsBean> coupons, Context context, int mode) {
		this.coupons = coupons;
		this.context = context;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CouponsViewHolder holder;
		MyCouponsBean coupon = (MyCouponsBean) getItem(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_my_coupons_content, null);
			holder = new CouponsViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_TitleBarRightText); // 标题
			holder.endCityView = (TextView) convertView
					.findViewById(R.id.endcity_textview); // 描述
			holder.rangeView = (TextView) convertView
					.findViewById(R.id.tv_range); // 优惠券使用范围
			holder.rangeTimeView = (TextView) convertView
					.findViewById(R.id.tv_range_time); // 优惠券使用范围时间
			// Despite its name, driveDateView receives the business range name below, while
			// driveDateValueView receives the time limit or end date.
			holder.driveDateView = (TextView) convertView
					.findViewById(R.id.drvDate_textview); // 描述
			holder.driveDateValueView = (TextView) convertView
					.findViewById(R.id.drvDateTv); // 描述值 

			convertView.setTag(holder);
		} else {
			holder = (CouponsViewHolder) convertView.getTag();
		}

		// 如果是可用优惠券
		if (mode == 1) {
			// All six colours are set in both branches, so rows never mix schemes. rangeView and
			// rangeTimeView get colours here but no text.
			holder.titleView.setBackgroundColor(context.getResources()
					.getColor(R.color.orange_main));
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.endCityView.setTextColor(context.getResources().getColor(
					R.color.black));
			holder.rangeView.setTextColor(context.getResources().getColor(
					R.color.text_tab));
			holder.rangeTimeView.setTextColor(context.getResources().getColor(
					R.color.text_tab));
			holder.driveDateView.setTextColor(context.getResources().getColor(
					R.color.text_tab));
			holder.driveDateValueView.setTextColor(context.getResources()
					.getColor(R.color.text_tab));
		} else {
			holder.titleView.setBackgroundColor(context.getResources()
					.getColor(R.color.grey_sp));
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.black));
			holder.endCityView.setTextColor(context.getResources().getColor(
					R.color.text_normal));
			holder.rangeView.setTextColor(context.getResources().getColor(
					R.color.text_normal));
			holder.rangeTimeView.setTextColor(context.getResources().getColor(
					R.color.text_normal));
			holder.driveDateView.setTextColor(context.getResources().getColor(
					R.color.text_normal));
			holder.driveDateValueView.setTextColor(context.getResources()
					.getColor(R.color.text_normal));
		}

		holder.titleView.setText(coupon.getCouponMoney() + "元");
		holder.endCityView.setText(coupon.getReduceRuleName());
		holder.driveDateView.setText(coupon.getBusyRangeName());
		// getUseModel must be non-null because equals is called on it; "1" means the coupon has no
		// time limit.
		if (coupon.getUseModel().equals("1")) {
			holder.driveDateValueView.setText("不限时间");
		} else {
			// A null end date clears the text so a recycled row does not show another coupon's
			// date.
			if (coupon.getCouponEnDate() != null)
				holder.driveDateValueView.setText(coupon.getCouponEnDate());
			else
				holder.driveDateValueView.setText("");
		}
		return convertView;
	}

}
