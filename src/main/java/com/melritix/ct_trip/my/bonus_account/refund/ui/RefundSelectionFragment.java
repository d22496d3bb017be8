/*
 * Shows a menu of refund-related screens inside the host activity. The titles and a parallel list
 * of activity classes are built from the refund_mode argument, and a tap starts the class at the
 * same position. When attached, the host supplies the refund cash amount through RefundCashSource,
 * and only the refund form receives it. Opening the refund form also needs a verified mobile
 * number; otherwise the host's verify dialog is shown.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melritix.ct_trip.my.bonus_account.MyAccountInfoActivity;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;

public class RefundSelectionFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	private ListView selectionList;
	/**
	 * Indexed like the adapter's titles, so the position passed to onItemClick maps straight to a
	 * class.
	 */
	private List<Class<?>> activityClasses = new ArrayList<Class<?>>();
	/**
	 * Static, so all instances share one value. setupItems overwrites it from the arguments every
	 * time it runs.
	 */
	private static int refundMode = 1;
	private RefundCashSource callback;
	private String refundCash;

	private void setupItems() {
		refundMode = getArguments().getInt("refund_mode", 1);
		String[] titleStrings;
		// Mode 1, which is also the default when the argument is absent, lists the refund form
		// first. Any other mode leaves it out; for example, mode 2 gives two rows, records then
		// payment details.
		if (refundMode == 1) {
			titleStrings = new String[] { "我要退款", "退款记录", "账户收支明细" };
			activityClasses.add(MyAccountRefundActivity.class);
			activityClasses.add(MyAccountRefundRecordListActivity.class);
			activityClasses.add(MyAccountPaymentDetailsListActivity.class);
		} else {
			titleStrings = new String[] { "退款记录", "账户收支明细" };
			activityClasses.add(MyAccountRefundRecordListActivity.class);
			activityClasses.add(MyAccountPaymentDetailsListActivity.class);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				R.layout.item_my_account_refund, R.id.tv_item_my_account_title,
				titleStrings);
		selectionList.setAdapter(adapter);
		selectionList.setOnItemClickListener(this);

	}

	private void bindViews(View view) {
		selectionList = (ListView) view
				.findViewById(R.id.lv_refund_selection);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_my_account_refund,
				container, false);
		bindViews(rootView);
		return rootView;

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the host does not implement RefundCashSource, the exception is only logged and
			// refundCash stays null, so the refund form gets a null extra.
			callback = (RefundCashSource) activity;
			refundCash = callback.getRefundCash();
		} catch (Exception e) {

			Log.d("powinandroid", "error is:" + e.getMessage());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume and appends to activityClasses each time. Because titles are
		// rebuilt each time, positions 0 to 2 still reach the first entries.
		setupItems();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activityClasses.get(position) == MyAccountRefundActivity.class) {
			// Verification counts only when Constant.userMobileCheck is "0" or "true". Any other
			// value, null included, shows the verify dialog, which requires the host to be
			// MyAccountInfoActivity.
			if ("0".equals(Constant.userMobileCheck)
					|| "true".equals(Constant.userMobileCheck)) {
				final Intent intent = new Intent(getActivity(),
						activityClasses.get(position));
				intent.putExtra("refund_cash", refundCash);
				getActivity().startActivity(intent);
			} else {

				((MyAccountInfoActivity) getActivity()).showVerifyDialog();

			}
		} else {
			final Intent intent = new Intent(getActivity(),
					activityClasses.get(position));
			getActivity().startActivity(intent);

		}
	}

}
