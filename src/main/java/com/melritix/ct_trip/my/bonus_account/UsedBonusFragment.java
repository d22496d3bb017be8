/*
 * Lists the user's used bonuses with pull-to-refresh paging. onActivityCreated binds the views,
 * creates a BonusAccountService wired to a BonusHandler, and loads page 1. The handler calls back
 * into handleResponse on success. pageNo, totalPages and resetting carry the paging state: header
 * refresh and the retry image restart at page 1 and replace the list, while footer refresh fetches
 * the next page and appends it. Each fetch passes the page number as a string and a fixed second
 * argument "2".
 */
package com.melritix.ct_trip.my.bonus_account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ant.liao.GifImageType;
import com.ant.liao.GifView;
import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.adapter.BonusDetailAdapter;
import com.melritix.ct_trip.my.bean.MyBonusBean;
import com.melritix.ct_trip.my.bean.ResponseMyBonusBean;
import com.melritix.ct_trip.my.bean.ResponseMyBonusBean.MyBonusDetail;
import com.melritix.ct_trip.my.utils.BonusAccountService;
import com.melritix.ct_trip.utils.view.PullToRefreshView;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnFooterRefreshListener;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnHeaderRefreshListener;
import com.melritix.ct_trip.widget.ads.WebViewActivity;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已使用红包列表
 */
public class UsedBonusFragment extends Fragment implements View.OnClickListener, OnFooterRefreshListener, OnHeaderRefreshListener   {

	// 红包列表数据
	private List<MyBonusBean> bonusItems;
	/**
	 * Public, unlike the other views, and hidden by BonusHandler in each of its three handled
	 * cases.
	 */
	public LinearLayout loadingLayout;

	private GifView loadingGif;
	private TextView rightTitleText;
	private View rootView;
	/**
	 * Package-level so BonusHandler can end its header and footer refresh and hide it.
	 */
	PullToRefreshView refreshView;  // 红包列表布局
	LinearLayout errorLayout; // 错误提示布局
	private View footerView;
	private ListView bonusList;
	private TextView introduceText, couponsIntroText;
	private ImageView refreshImage; // 重新加载的ImageView
	/**
	 * Receives both error messages from BonusHandler and the empty-list message from
	 * handleResponse.
	 */
	TextView noDataText; // 无数据的提示信息

	BonusAccountService dataLoader;

	/**
	 * Passed to dataLoader in initViews, so results come back as BonusHandler messages.
	 */
	private Handler handler = new BonusHandler(this);
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        rootView = inflater.inflate(R.layout.fragment_my_bonus_detail, container, false);
	        return rootView;
	    }

	// 当前页
	private int pageNo;
	// true 下拉刷新, 其他 false
	private boolean resetting;
	/**
	 * Page count from the last response. It is 0 until the first response arrives, so a footer
	 * pull before then shows the bottom tip.
	 */
	private int totalPages;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    initViews();
	}

	private void initViews(){
		noDataText = (TextView) rootView.findViewById(R.id.bonus_tv_nodata);
		refreshImage = (ImageView) rootView.findViewById(R.id.img_refresh);
		errorLayout = (LinearLayout) rootView.findViewById(R.id.layout_error);
		introduceText = (TextView) rootView.findViewById(R.id.layout_introduce_bonus);
		bonusList = (ListView) rootView.findViewById(R.id.my_bonus_list);
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.my_bonus_pulltorefresh);
		// Uses the handler field, which is already set at construction.
		dataLoader = new BonusAccountService(handler,getActivity());
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.lin_loading);
		loadingGif = (GifView) rootView.findViewById(R.id.gif1);
		rightTitleText = (TextView) rootView.findViewById(R.id.tv_TitleBarRightText);
		
		// This inflated view is added with addHeaderView below, so its intro text appears above
		// the rows.
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_coupons_footer, null);
		couponsIntroText = (TextView) footerView.findViewById(R.id.layout_introduce_coupons);
		couponsIntroText.setText("红包说明");

		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		introduceText.setOnClickListener(this);
		couponsIntroText.setOnClickListener(this);
		// Added before setAdapter is ever called; older Android versions throw when a header is
		// added after an adapter is set.
		bonusList.addHeaderView(footerView);
		bonusList.setFooterDividersEnabled(true);
		refreshImage.setOnClickListener(this);
		
		initLoadingGif();
		bonusItems = new ArrayList<MyBonusBean>();
		rightTitleText.setText("努力加载中，请稍等...");
		loadData();
	}
	
	/**
	 * 初始化界面的Gif组件并播放Gif动画
	 */
	private void initLoadingGif(){
		loadingGif.setGifImage(R.drawable.icon_loading);
		loadingGif.setGifImageType(GifImageType.COVER);
	}

	private void loadData() {
		// Resets to page 1 with resetting true, so handleResponse replaces the rows instead of
		// appending; the loading layout stays visible until BonusHandler hides it.
		pageNo = 1;
		loadingLayout.setVisibility(View.VISIBLE);
		resetting = true;
		dataLoader.fetchBonusList(pageNo + "", "2");
	}

	void handleResponse(ResponseMyBonusBean response) {
		// Paging state comes from the loader's stored response rather than the argument; a null or
		// non-numeric value throws NumberFormatException, which BonusHandler catches and ignores.
		pageNo = Integer.parseInt(dataLoader.getBonus().getPageNo());
		totalPages = Integer.parseInt(dataLoader.getBonus().getPages());
		if (resetting) {

			// An empty first page hides the list and shows the error layout with the empty
			// message; a non-empty one clears the old rows first, so a header refresh does not
			// duplicate them.
			if (response.getDetail().size() > 0) {
				// 有结果的情况
				bonusItems.clear();
				fillBeans(response.getDetail());
				BonusDetailAdapter adapter = new BonusDetailAdapter(getActivity(), bonusItems);
				bonusList.setAdapter(adapter);
			} else {
				errorLayout.setVisibility(View.VISIBLE);
				refreshView.setVisibility(View.GONE);
				noDataText.setText("暂无已使用红包~");
			}
		} else {
			// Appending case: new rows go after the existing ones and a new adapter over the same
			// list is set, e.g. two pages of 10 give 20 rows.
			fillBeans(response.getDetail());
			BonusDetailAdapter adapter = new BonusDetailAdapter(getActivity(), bonusItems);
			bonusList.setAdapter(adapter);
		}
	}
	
	/**
	 * 填充数据
	 * @param bonusDetails
	 */
	private void fillBeans(List<ResponseMyBonusBean.MyBonusDetail> bonusDetails){
		MyBonusBean bean;
		for (MyBonusDetail bonusDetail : bonusDetails) {
			bean = new MyBonusBean();
			// The amount text wraps the server's getCbDr value in a fixed prefix and suffix; all
			// used items share the same image and normal text colours.
			bean.setBonusSum("畅途红包" + bonusDetail.getCbDr() + "元");
			bean.setImgSrc(R.drawable.my_bonus_useless);
			bean.setTextContentColor(getActivity().getResources().getColor(R.color.text_normal));
			bean.setTextDateColor(getActivity().getResources().getColor(R.color.text_normal));
			// useModel "1" gives the fixed unlimited text and "2" joins the start and end dates,
			// e.g. A and B show "A至B"; any other value, including null, leaves the text empty.
			if ("1".equals(bonusDetail.getUseModel())) {// 不限时间
				bean.setTimeDuring("不限时间");
			} else if ("2".equals(bonusDetail.getUseModel())) {// 起止日期
				bean.setTimeDuring(bonusDetail.getCbStDate() + "至" + bonusDetail.getCbEnDate());
			} else {
				bean.setTimeDuring("");
			}
			bonusItems.add(bean);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Both intro links open the same WebViewActivity page with content_flag 5.
		switch (v.getId()) {
		case R.id.layout_introduce_bonus:
			Intent intentBonus = new Intent(getActivity(), WebViewActivity.class);
			intentBonus.putExtra("title", "红包说明");
			intentBonus.putExtra("content_flag", 5);
			startActivity(intentBonus);
			break;
		case R.id.img_refresh:
			// The list may have been hidden by an empty result or an error, so it is shown again
			// before reloading.
			refreshView.setVisibility(View.VISIBLE); // 如果无数据，该控件消失，此处必要
			loadData();
			break;
		case R.id.layout_introduce_coupons:
			Intent intentCoupons = new Intent(getActivity(), WebViewActivity.class);
			intentCoupons.putExtra("title", "红包说明");
			intentCoupons.putExtra("content_flag", 5);
			startActivity(intentCoupons);
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// More pages are fetched only while totalPages exceeds pageNo: page 2 of 3 fetches page 3,
		// while page 3 of 3 shows the bottom tip and ends the footer animation at once.
		if (totalPages > pageNo) {
			// Advanced before the response arrives; handleResponse then overwrites it with the
			// server's page number.
			pageNo++;
			resetting = false;
			dataLoader.fetchBonusList(pageNo + "", "2");
		} else {
			((BaseActivity) getActivity()).tip("已到底部");
			refreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Same reset as loadData, except that it does not show the loading layout.
		resetting = true;
		pageNo = 1;
		dataLoader.fetchBonusList(pageNo + "", "2");
	}
}
