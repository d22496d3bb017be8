/*
 * Shows the credit-card banks passed in the fragment arguments as a grouped list with a letter
 * side bar. onActivityCreated calls initViews, which finds the views and then calls loadBankData.
 * loadBankData either flattens the groups into sortBeans for the adapter or, when bankList is
 * empty, hides the list and side bar and shows the activity's error text. CreditItemClickListener
 * and CreditLetterChangedListener read sortBeans, bankList and listView directly from this
 * fragment. Horizontal flings on the list hide the letter popup.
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
import com.melritix.ct_trip.utils.CustomCreditSideBar;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用于显示信用卡银行列表
 */
public class CreditCardFragment extends Fragment implements
		GestureDetector.OnGestureListener, View.OnTouchListener {
	private View rootView;
	/**
	 * Groups from the arguments; each map names its group under "key" and holds that group's banks
	 * under the group name itself.
	 */
	List<Map<String, Object>> creditBankData;
	ListView listView;
	private CustomCreditSideBar sideBar;

	List<PayModelDetailBean> bankList;
	private List<String> letters;
	private BankSortAdapter adapter;
	/**
	 * Rows shown by the adapter in list order, so a ListView position indexes straight into this
	 * list.
	 */
	List<CustomSortBean> sortBeans;
	private TextView dialogText;
	private GestureDetector gestureDetector;

	private void loadBankData() {
		bankList = new ArrayList<PayModelDetailBean>();
		letters = new ArrayList<String>();
		creditBankData = new ArrayList<Map<String, Object>>();

		letters = getArguments().getStringArrayList("credit_bank_list_letters");
		creditBankData = (List<Map<String, Object>>) getArguments()
				.getSerializable("credit_bank_list_data");
		bankList = (List<PayModelDetailBean>) getArguments().getSerializable(
				"credit_bank_list");
		// Both branches use sideBar and listView, so initViews must find them before this runs.
		if (bankList.size() > 0) {
			setupListAndSideBar();
		} else {
			sideBar.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			((BaseActivity) getActivity()).setErrorDisplay(View.VISIBLE);
			((BaseActivity) getActivity()).setErrorDisplayText("很抱歉！暂无可用银行");
		}
	}

	private void setupListAndSideBar() {
		buildSortItems(creditBankData);
		adapter = new BankSortAdapter(getActivity(), sortBeans);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CreditItemClickListener(this));
		// 设置显示窗
		sideBar.setTextView(dialogText);
		String[] temp = letters.toArray(new String[letters.size()]);
		// Every side-bar label is cut to one character, e.g. "AB" becomes "A"; labels of one
		// character are left as they are.
		for (int i = 0; i < temp.length; i++) {
			if (temp[i].length() > 1) {
				temp[i] = temp[i].substring(0, 1);
			}
		}
		sideBar.setShowString(temp);
		sideBar.setOnTouchingLetterChangedListener(new CreditLetterChangedListener(this));
	}

	/**
	 * 初始化视图
	 *
	 * @param view
	 */
	private void initViews(View view) {
		gestureDetector = new GestureDetector(this);
		listView = (ListView) view.findViewById(R.id.listView1);
		sideBar = (CustomCreditSideBar) view.findViewById(R.id.credit_sidrbar);
		dialogText = (TextView) view.findViewById(R.id.credit_dialog);
		listView.setOnTouchListener(this);
		loadBankData();
	}

	// 将分组数据展开为标题项和银行项
	private void buildSortItems(List<Map<String, Object>> creditBankData) {
		sortBeans = new ArrayList<CustomSortBean>();
		// Example: a map {key: "A", "A": [bank1, bank2]} adds a type-0 title row "A" followed by
		// type-1 rows for bank1 and bank2.
		for (Map<String, Object> map : creditBankData) {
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
					// Banks with no pinyin initial get "常" as their letter; the click listener
					// uses this mark to match the row back to a bank whose initial is null.
					element.setFirstLetter("常");
				}
				sortBeans.add(element);
			}
		}
	}

	/**
	 * 创建信用卡fragment加载视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_bank_credit_card,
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
		System.out.println();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
						   float velocityY) {
		// A fling of more than 50 pixels left or right at any horizontal speed hides the letter
		// popup; returning false does not consume the fling.
		if (e1.getX() - e2.getX() > 50 && Math.abs(velocityX) > 0) {

			dialogText.setVisibility(View.GONE);
		} else if (e2.getX() - e1.getX() > 50 && Math.abs(velocityX) > 0) {
			dialogText.setVisibility(View.GONE);
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
							float distanceY) {

		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Every callback here returns false, so this usually returns false and the ListView still
		// handles and scrolls the touch itself.
		return gestureDetector.onTouchEvent(event);
	}

}
