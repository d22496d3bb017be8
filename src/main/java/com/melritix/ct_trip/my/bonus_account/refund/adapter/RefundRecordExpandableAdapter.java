/*
 * Fills an expandable refund list: each group row shows amount, destination and state from a
 * string-keyed map, and each child shows a sentence saying the refund went back to the payment
 * account of the named order. Both view methods inflate their own fixed layouts, while the data
 * lists given to the superclass still set the group and child counts.
 */
package com.melritix.ct_trip.my.bonus_account.refund.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.melritix.hybird.nj.R;

import java.util.List;
import java.util.Map;

/**
 * 退款记录：可扩展的Adapter
 * 
 */
@SuppressLint("InflateParams") 
public class RefundRecordExpandableAdapter extends SimpleExpandableListAdapter {
	/** 组数据源 */
	private List<Map<String, Object>> groups;
	/** 子项数据源 */
	private List<List<Map<String, Object>>> children;

	/**
	 * Used by both view methods to inflate rows without a parent.
	 */
	private LayoutInflater inflater;

	/**
	 * 构造方法
	 * @param context Context
	 * @param groupData 组数据源
	 * @param groupLayout 组展开时布局
	 * @param groupCollapsedLayout 组折叠时布局
	 * @param groupFrom 组数据键
	 * @param groupTo 组视图ID
	 * @param childData 子项数据源
	 * @param childLayout 子项布局
	 * @param childLastLayout 最后子项布局
	 * @param childFrom 子项数据键
	 * @param childTo 子项视图ID
	 */
	public RefundRecordExpandableAdapter(Context context,
			List<? extends Map<String, ?>> groupData, int groupLayout,
			int groupCollapsedLayout, String[] groupFrom, int[] groupTo,
			List<? extends List<? extends Map<String, ?>>> childData,
			int childLayout, int childLastLayout, String[] childFrom,
			int[] childTo) {
		super(context, groupData, groupLayout, groupCollapsedLayout, groupFrom,
				groupTo, childData, childLayout, childLastLayout, childFrom, childTo);
		groups = (List<Map<String, Object>>) groupData;
		// These casts keep the same lists passed to super, so positions match the superclass
		// counts; groups.get(g) and children.get(g).get(c) must exist for every position the list
		// asks for.
		children = (List<List<Map<String, Object>>>) childData;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		RefundChildHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_refund_record_detail, null);
			holder = new RefundChildHolder();
			holder.explanationText = (TextView) convertView.findViewById(R.id.explanationEXTV);
			convertView.setTag(holder);
		} else {
			holder = (RefundChildHolder) convertView.getTag();
		}
		// The order value is placed inside a fixed sentence; with "X" it reads
		// 退款金额已退回订单（X）的付款账户,详情可查看付款账户。, and the same layout serves every child whatever
		// isLastChild is.
		holder.explanationText.setText("退款金额已退回订单（" + (String) children.get(groupPosition).get(childPosition).get("explanationEXTV") + "）的付款账户,详情可查看付款账户。");
		return convertView;
	}
	
	@SuppressLint("InflateParams") 
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		RefundGroupHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listheader_refund_record, null);
			holder = new RefundGroupHolder();
			holder.moneyText = (TextView) convertView.findViewById(R.id.refundMoneyELTV);
			holder.sourceText = (TextView) convertView.findViewById(R.id.refundMonesourceELTV);
			holder.stateText = (TextView) convertView.findViewById(R.id.refundMoneStateELTV);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.arrowELIV);
			convertView.setTag(holder);
		} else {
			holder = (RefundGroupHolder) convertView.getTag();
		}
		// The amount gets a 元 suffix and the source a 退回 prefix, so "50.00" shows as "50.00元"; a
		// missing key shows as "null" in the text.
		holder.moneyText.setText((String) groups.get(groupPosition).get("refundMoneyELTV") + "元");
		holder.sourceText.setText("退回" + (String) groups.get(groupPosition).get("refundMonesourceELTV"));
		holder.stateText.setText((String)groups.get(groupPosition).get("refundMoneStateELTV"));
		// The arrow is set on both branches because a recycled group view may come from a group in
		// the other state.
		if (isExpanded) {
			holder.arrowImage.setBackgroundResource(R.drawable.icon_arrows);
		} else {
			holder.arrowImage.setBackgroundResource(R.drawable.icon_arrowx);
		}
		return convertView;
	}
}
