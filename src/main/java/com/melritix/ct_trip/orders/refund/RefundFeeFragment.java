/*
 * Shows the refund fee and a notice. The fee can be set before or after the view exists:
 * setFeeText stores it and writes it through when the view is there. onCreateView then shows
 * whatever was stored. The notice setters have no such guard and need the view.
 */
package com.melritix.ct_trip.orders.refund;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melritix.hybird.nj.R;

/**
 * 退票手续费与退款流程说明。参数"text"为手续费的初始文字。
 */
public class RefundFeeFragment extends Fragment {

	private TextView feeView;
	private TextView noticeView;
	/**
	 * 手续费文字，视图建立前设置的也在onCreateView中显示
	 */
	private String feeText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Text set through setFeeText before onCreate wins over the 'text' argument; otherwise the
		// argument must be present.
		if (feeText == null) {
			feeText = getArguments().getString("text");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_refund_fee, container, false);
		feeView = (TextView) view.findViewById(R.id.tv_fee);
		noticeView = (TextView) view.findViewById(R.id.tv_fee_notice);
		feeView.setText(feeText);
		return view;
	}

	public void setFeeText(String text) {
		feeText = text;
		// Null before onCreateView; the stored text is shown once the view is built.
		if (feeView != null) {
			feeView.setText(text);
		}
	}

	public void setFeeNotice(String notice) {
		noticeView.setText(notice);
	}

	public void setNoticeVisibility(int visibility) {
		noticeView.setVisibility(visibility);
	}
}
