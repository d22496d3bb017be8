package com.melritix.ct_trip.common.click;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melritix.ct_trip.common.login.RedPacketRuleListener;
import com.melritix.hybird.nj.R;

/**
 * 填写订单页的优惠券、红包、儿童座椅行，tag即fromType；点击交给所在activity的LoadingListener
 */
public class PriceRowFragment extends Fragment implements View.OnClickListener {
	String fromType;
	LoadingListener loadingListener;
	public String hintText;
	public String balanceText;
	private View rowView;
	private TextView contentText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tag is read once; the row keeps that kind for the fragment's life.
		fromType = getTag();
		// The host Activity must implement LoadingListener, otherwise this cast throws
		// ClassCastException.
		loadingListener = (LoadingListener) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rowView = inflater.inflate(R.layout.fragment_price_row, container, false);
		TextView titleText = (TextView) rowView.findViewById(R.id.tv_row_title);
		contentText = (TextView) rowView.findViewById(R.id.tv_row_content);
		// 'coupon' and 'redpacket' get their own titles. Any other tag, including null, becomes
		// the child seat row.
		if ("coupon".equals(fromType)) {
			titleText.setText("优惠券");
		} else if ("redpacket".equals(fromType)) {
			titleText.setText("红包");
			// 红包说明
			View ruleText = rowView.findViewById(R.id.tv_row_rule);
			ruleText.setVisibility(View.VISIBLE);
			ruleText.setOnClickListener(this);
		} else {
			titleText.setText("儿童座椅");
		}
		// Rows start usable; setUsable swaps this listener later.
		rowView.setOnClickListener(new LoginCheckClickListener(this));
		return rowView;
	}

	@Override
	public void onClick(View v) {
		((RedPacketRuleListener) getActivity()).showRedPacketRule();
	}

	/**
	 * 显示内容，colorRes为0时不改变文字颜色
	 */
	public void setContent(String text, int colorRes) {
		// Needs contentText, so this only works after onCreateView.
		contentText.setText(text);
		// 0 keeps the current color, because no resource id is 0.
		if (colorRes != 0) {
			contentText.setTextColor(getResources().getColor(colorRes));
		}
	}

	/**
	 * 设置并显示提示文字
	 */
	public void setHint(String text, int colorRes) {
		// hintText keeps the last hint for callers; setContent alone leaves it unchanged.
		hintText = text;
		setContent(text, colorRes);
	}

	/**
	 * 不可用时点击为重新加载
	 */
	public void setUsable(boolean usable) {
		if (usable) {
			rowView.setOnClickListener(new LoginCheckClickListener(this));
		} else {
			// An unusable row reloads on tap instead of running the login check; both listeners
			// get this fragment.
			rowView.setOnClickListener(new RetryClickListener(this));
		}
	}

	/**
	 * Acts on the given row, not necessarily this one. That row's view must already exist, because
	 * getView() is null before onCreateView.
	 */
	public void setItemVisibility(int visibility, PriceRowFragment row) {
		row.getView().setVisibility(visibility);
	}
}
