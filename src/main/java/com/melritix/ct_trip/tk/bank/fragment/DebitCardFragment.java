/*
 * Shows the debit-card banks passed in the fragment arguments as a grouped list with a letter side
 * bar. onActivityCreated calls initViews, which finds the list and then calls loadBankData.
 * loadBankData finds the side bar and popup, reads the arguments, and either builds the list or
 * shows the activity's error text. DebitItemClickListener and DebitLetterChangedListener read
 * sortBeans, bankList and listView straight from this fragment.
 */
package com.melritix.ct_trip.tk.bank.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.tk.adapter.BankSortAdapter;
import com.melritix.ct_trip.tk.bean.bank.CustomSortBean;
import com.melritix.ct_trip.tk.bean.pay.new_pay_bean.PayModelDetailBean;
import com.melritix.ct_trip.utils.SideBar;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DebitCardFragment extends Fragment implements
		GestureDetector.OnGestureListener, View.OnTouchListener {
	private View rootView;
	List<Map<String, Object>> debitBankData;
	List<PayModelDetailBean> bankList;
	ListView listView;
	private SideBar sideBar;
	private List<String> letters;
	private BankSortAdapter adapter;
	List<CustomSortBean> sortBeans;
	private TextView dialogText;
	private GestureDetector gestureDetector;

	private void loadBankData() {
		// The side bar and popup are looked up here, so rootView must already be inflated when
		// loadBankData runs.
		sideBar = (SideBar) rootView
				.findViewById(R.id.saving_sidrbar);
		dialogText = (TextView) rootView.findViewById(R.id.dialog);

		debitBankData = new ArrayList<Map<String, Object>>();
		letters = new ArrayList<String>();
		debitBankData = (List<Map<String, Object>>) getArguments()
				.getSerializable("debit_bank_list_data");
		bankList = (List<PayModelDetailBean>) getArguments().getSerializable(
				"debit_bank_list");
		letters = getArguments().getStringArrayList("debit_bank_list_letters");
		// The empty check uses the letter list rather than bankList; with no letters the side bar
		// is hidden and the activity shows its error text.
		if (letters.size() > 0) {
			setupListAndSideBar();
		} else {
			sideBar.setVisibility(View.GONE);
			((BaseActivity) getActivity()).setErrorDisplay(View.VISIBLE);
			((BaseActivity) getActivity()).setErrorDisplayText("很抱歉！暂无可用银行");
		}
	}

	private void setupListAndSideBar() {
		// Runs before the adapter is built, because the adapter takes sortBeans.
		buildSortItems(debitBankData);
		adapter = new BankSortAdapter(getActivity(), sortBeans);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DebitItemClickListener(this));
		// 设置显示窗
		sideBar.setTextView(dialogText);
		// Labels longer than one character are cut to their first, e.g. "AB" becomes "A".
		String[] temp = letters.toArray(new String[letters.size()]);
		for (int i = 0; i < temp.length; i++) {
			if (temp[i].length() > 1) {
				temp[i] = temp[i].substring(0, 1);
			}
		}
		sideBar.setShowString(temp);
		sideBar.setOnTouchingLetterChangedListener(new DebitLetterChangedListener(this));
	}

	/**
	 * 初始化视图
	 *
	 * @param view
	 */
	private void initViews(View view) {
		gestureDetector = new GestureDetector(this);
		listView = (ListView) view.findViewById(R.id.listView1);
		listView.setOnTouchListener(this);
		loadBankData();
	}

	// 对数据进行处理
	private void buildSortItems(List<Map<String, Object>> debitBankData) {
		sortBeans = new ArrayList<CustomSortBean>();
		// Each map adds a title row (type 0) named by its "key" value, then one type-1 row for
		// each bank listed under that same key; e.g. {key: "B", "B": [b1]} gives rows "B" and b1.
		for (Map<String, Object> map : debitBankData) {
			CustomSortBean categoryTitle = new CustomSortBean();
			String key_value = (String) map.get("key");
			categoryTitle.setElementName(key_value);
			categoryTitle.setType(0);

			sortBeans.add(categoryTitle);
			List<PayModelDetailBean> sortModels = (List<PayModelDetailBean>) map
					.get(key_value);
			for (PayModelDetailBean item : sortModels) {
				CustomSortBean element = new CustomSortBean();
				element.setElementName(item.getShowName());
				element.setType(1);
				if (item.getPinyinFirst() != null) {
					element.setFirstLetter(item.getPinyinFirst());
				} else {
					// This placeholder letter for banks with no pinyin initial lets
					// DebitItemClickListener match the row back to its bank.
					element.setFirstLetter("常");
				}
				sortBeans.add(element);
			}
		}
	}

	/**
	 * 创建储蓄卡fragment加载视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		// Kept in a field because loadBankData later looks up views in it.
		rootView = inflater.inflate(R.layout.fragment_bank_saving_card,
				container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews(rootView);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2,
						   float velocityX, float velocityY) {
		// A horizontal fling of over 50 pixels in either direction hides the letter popup;
		// returning false does not consume the fling.
		if (event1.getX() - event2.getX() > 50 && Math.abs(velocityX) > 0) {

			dialogText.setVisibility(View.GONE);
		} else if (event2.getX() - event1.getX() > 50 && Math.abs(velocityX) > 0) {
			dialogText.setVisibility(View.GONE);
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {

	}

	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2,
							float distanceX, float distanceY) {

		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {

		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// The callbacks above return false, so this usually leaves the touch for the ListView to
		// scroll itself.
		return gestureDetector.onTouchEvent(event);
	}

}
