/*
 * Shows the price block of the order page: the full fare of the line passed in the fragment
 * arguments, a list of promotions, and a buy-notice row whose tap goes to the host activity.
 * onAttach keeps the activity as the callback, onCreate reads the arguments, and onCreateView
 * builds the views, so the line item is already loaded when initViews runs.
 */
package com.melritix.ct_trip.tk.passenger;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melritix.ct_trip.BaseFragment;
import com.melritix.ct_trip.tk.adapter.PromotionAdapter;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.PromotionOrderFillinBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.bean.line.SchPromotionBean.Detail;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 乘机人列表页，订单价格显示部分
 * 
 */
public class PriceSummaryFragment extends BaseFragment {

	private LineItemBean lineItem;
	private int productId;
	private CityBean startCity;
	private CityBean endCity;
	
	LinearLayout buyNoticeLayout;
	private TextView endCityText;
	private LinearLayout promotionLayout;
	private ListView promotionList;

	// 宿主Activity回调接口
	ChildSeatChangeListener callback;

	private void initViews(View v) {
		promotionLayout = (LinearLayout) v.findViewById(R.id.layout_promotion);
		promotionList = (ListView) v.findViewById(R.id.lv_promotions);

		buyNoticeLayout = (LinearLayout) v.findViewById(R.id.layout_buy_notice);
		buyNoticeLayout.setOnClickListener(new BuyNoticeClickListener(this));
		endCityText = (TextView) v.findViewById(R.id.endcity_textview);
		endCityText.setText("￥"+StringUtil.appendFloat(lineItem.getFullPrice(), 2));
		// A failure while building the promotions, such as a non-numeric or out-of-range icon id,
		// is caught here so the rest of the view still shows.
		try {
			loadPromotions(lineItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载活动选项
	 */
	private void loadPromotions(LineItemBean object) {
		// Icon ids from the promotion data index this array, so only 0 to 4 are valid; for
		// example, iconId "1" picks icon_jian.
		int[] promotions = { R.drawable.icon_duohui, R.drawable.icon_jian,
				R.drawable.icon_fan, R.drawable.icon_zhe, R.drawable.icon_hui };
		ArrayList<PromotionOrderFillinBean> promotionitems = new ArrayList<PromotionOrderFillinBean>();
		List<Detail> promotionBean = lineItem.getSchPromotionBean().getDetail();
		int c = promotionBean.size();
		// With no promotions, the whole promotion block is hidden instead of showing an empty
		// list.
		if(c>0){
			for (int j = 0; j < c; j++) {
				int iconId = Integer.parseInt(promotionBean.get(j).getIconId());
				PromotionOrderFillinBean item = new PromotionOrderFillinBean();
				item.setDrawableSrc(promotions[iconId]);
				item.setContent(promotionBean.get(j).getExplainText());
				promotionitems.add(item);
			}
			PromotionAdapter mAdapter = new PromotionAdapter(
					getTtsActivity(), promotionitems);
			promotionList.setDividerHeight(0);
			promotionList.setAdapter(mAdapter);
		}else{
			promotionLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_orderfillin_price,
				container, false);
		initViews(v);
		return v;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the activity does not implement ChildSeatChangeListener, the cast fails silently
			// and callback stays null.
			callback = (ChildSeatChangeListener) activity;
		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must hold "lineitem", because initViews reads its full price and its
		// promotions.
		productId = getArguments().getInt("id");
		lineItem = (LineItemBean) getArguments().getSerializable("lineitem");
		startCity = (CityBean) getArguments().getSerializable("startcity");
		endCity = (CityBean) getArguments().getSerializable("endcity");
	}
}
