/*
 * A result panel on the pay-finish screen. Its text and second button depend on the fragment tag,
 * compared with OrderPayFinishActivity's success, error and wait tags. Both buttons report to the
 * host Activity, which must implement FragmentActionListener. The host gets the pressed view and
 * the tag, so it knows both the panel and the button.
 */
package com.melritix.ct_trip.common.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melritix.ct_trip.tk.activity.OrderPayFinishActivity;
import com.melritix.hybird.nj.R;

/**
 * 支付完成页的提示，内容按tag区分；button1、button2的点击交给所在activity的
 * FragmentActionListener.onFragmentAction(view, tag)
 */
public class HintFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_hint, container, false);
		TextView hintText = (TextView) v.findViewById(R.id.tv_hint);
		Button button1 = (Button) v.findViewById(R.id.button1);
		Button button2 = (Button) v.findViewById(R.id.button2);
		// The first button is the same for every tag.
		button1.setText("查看订单");
		// The constant is the receiver of equals, so a null tag causes no exception and falls
		// through to the last branch.
		if (OrderPayFinishActivity.successTag.equals(getTag())) {
			hintText.setText("购票成功");
			button2.setText("再订一张");
		} else if (OrderPayFinishActivity.errorTag.equals(getTag())) {
			hintText.setText("购票失败，票款将退回您的账户");
			button2.setText("查看账户");
		} else {
			// The wait tag and any unknown tag both hide the second button. Only the wait tag
			// shows the payment check text; everything else shows the ticketing text.
			if (OrderPayFinishActivity.waitTag.equals(getTag())) {
				hintText.setText("正在确认支付结果，请稍后查看订单");
			} else {
				hintText.setText("正在出票，请稍后查看订单");
			}
			button2.setVisibility(View.GONE);
		}
		button1.setOnClickListener(this);
		// A GONE button gets the listener too but cannot be clicked.
		button2.setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		((FragmentActionListener) getActivity()).onFragmentAction(v, getTag());
	}
}
