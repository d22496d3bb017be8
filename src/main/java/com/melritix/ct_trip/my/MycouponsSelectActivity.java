/*
 * Coupon chooser for the order fill-in page. Each onResume reads the start city, line item, order
 * money and an optional preselected coupon from the intent. It then shows a loading fragment and
 * asks OrderFillinUtil for the coupon list, whose result goes to SelectCouponsHandler.
 * filterCoupons splits a list into usable and unusable entries. initViewPager needs usableCoupons
 * and unusableCoupons filled before it runs, and gives them to a selectable fragment and a
 * read-only fragment. Clicking a coupon returns it as the "data" extra with result code 45 and
 * closes the screen. The refresh image repeats the request.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.BaseFragment;
import com.melritix.ct_trip.common.fragment.LoadingFragment;
import com.melritix.ct_trip.my.adapter.CouponClickCallback;
import com.melritix.ct_trip.my.adapter.TabPagerAdapter;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.CouponListBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.utils.OrderFillinUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写页面里面的优惠券选择页面
 * 
 * <p>
 * 参数：
 * <li>startcity：出发地市
 * <li>lineitembean：所选线路项
 * <li>ordermoney：订单金额
 * <li>coupon：选中的优惠券项
 * 返回：
 * 点击优惠券之后，以 data 返回所选优惠券并关闭页面
 * 
 * 
 */
public class MycouponsSelectActivity extends BaseActivity implements
		View.OnClickListener, CouponClickCallback {

	ViewPager viewPager;
	private ArrayList<Fragment> fragments;

	ImageView cursor;
	int cursorWidth, cursorTabWidth;
	// 游标初始化的位置
	int cursorOffset;

	CityBean startCity;
	LineItemBean lineItem;
	String orderMoney;

	LinearLayout contentLayout;
	FrameLayout loadingLayout;
	ImageView refreshImage;

	List<TextView> tabTexts;
	TextView usageText, uselessText;
	int currentTab;

	OrderFillinUtil orderFillinUtil;

	CouponListBean couponList;
	/**
	 * unusableFilterType keeps coupons flagged N or without a positive usable amount.
	 * usableFilterType keeps coupons flagged Y with a positive amount.
	 */
	private final int unusableFilterType = 101;// 过滤确定不可以用的优惠券
	private final int usableFilterType = 102;// 过滤确定可以用的优惠券
	List<CouponListBean.Detail.Data> unusableCoupons; // 不可见或是不可用到优惠券
	List<CouponListBean.Detail.Data> usableCoupons; // 可用的优惠券
	/**
	 * The coupon passed in as "coupon". initViewPager marks the usable entry with the same coupon
	 * code as checked.
	 */
	private CouponListBean.Detail.Data selectedCoupon;

	/**
	 * 根据类型进行过滤，返回相关到列表
	 */
	final List<CouponListBean.Detail.Data> filterCoupons(CouponListBean srcBean,
			int filterType) {
		// Each entry is tested once against its flag and its parsed amount, and the source list is
		// left unchanged.
		List<CouponListBean.Detail.Data> srcList = srcBean.getDetail()
				.getData();
		ArrayList<CouponListBean.Detail.Data> dstList = new ArrayList<CouponListBean.Detail.Data>();
		switch (filterType) {
		case unusableFilterType:
			dstList = new ArrayList<CouponListBean.Detail.Data>();
			for (int i = 0; i < srcList.size(); i++) {
				float canUseMoney = 0;
				try{
					// A missing or unparsable amount is ignored and leaves canUseMoney at 0, which
					// counts as not usable.
					canUseMoney = Float.parseFloat(srcList.get(i).getCanUseMoney());
				}catch(Exception e){
				}
				// canUserFlag－可不可用，canUseMoney－可以使用的金额
				if ("N".equals(srcList.get(i).getCanUserFlag())
						|| canUseMoney <= 0) {
					// Example: flag Y with amount "0.00" fails the amount test and lands here,
					// while flag Y with "5" goes to the usable list. An entry whose flag is
					// neither Y nor N, with a positive amount, is kept by neither filter.
					dstList.add(srcList.get(i));
				}
			}
			break;

		case usableFilterType:

			dstList = new ArrayList<CouponListBean.Detail.Data>();

			for (int i = 0; i < srcList.size(); i++) {
				float canUseMoney = 0;
				try{
					canUseMoney = Float.parseFloat(srcList.get(i).getCanUseMoney());
				}catch(Exception e){
				}
				if ("Y".equals(srcList.get(i).getCanUserFlag())
						&& canUseMoney > 0) {
					dstList.add(srcList.get(i));
				}
			}
			break;

		default:
			break;
		}
		// Any other filter type returns the empty list created above, never null.
		return dstList;
	}


	/**
	 * Receives the coupon list result requested through orderFillinUtil.
	 */
	private Handler handler = new SelectCouponsHandler(this);


	private void setupViews() {
		initTitleBarBack();
		setTitleBarText("选择优惠券");
		setTitleBarRightText("激活");
		setTitleBarRightLayout(View.VISIBLE);

		setTitleBarRightTextOnClickListener(new OpenActiveCouponsListener(this));

		startCity = (CityBean) getIntent().getSerializableExtra("startcity");
		lineItem = (LineItemBean) getIntent().getSerializableExtra(
				"lineitembean");
		orderMoney = getIntent().getStringExtra("ordermoney");
		// The extra is optional; without it selectedCoupon keeps its current value.
		if (getIntent().getParcelableExtra("coupon") != null) {
			selectedCoupon = getIntent().getParcelableExtra("coupon");
		}
		contentLayout = (LinearLayout) findViewById(R.id.layout_show_my_coupons);
		refreshImage = (ImageView) findViewById(R.id.imageView1);
		loadingLayout = (FrameLayout) findViewById(R.id.layout_loading1);
		
		// setupViews runs on every onResume, so replace swaps out any loading fragment left from
		// an earlier resume instead of stacking a new one.
		android.support.v4.app.FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
		LoadingFragment haha = new LoadingFragment();
		Bundle loadingBundle = new Bundle();
		loadingBundle.putString("msg", "努力加载中，请稍等...");
		haha.setArguments(loadingBundle);
		mFragmentTransaction.replace(R.id.layout_loading1, haha);
		mFragmentTransaction.commit();
		loadingLayout.setVisibility(View.VISIBLE);

		// Each resume creates a new OrderFillinUtil and sends a new request.
		orderFillinUtil = new OrderFillinUtil(context, handler);
		orderFillinUtil.doGetCouponList(Constant.userId, startCity, lineItem,
				orderMoney);
		refreshImage.setOnClickListener(this);
	}

	public void initTabs() {
		usageText = (TextView) findViewById(R.id.my_coupons_usage);
		uselessText = (TextView) findViewById(R.id.my_coupons_useless);
		tabTexts = new ArrayList<TextView>();
		tabTexts.add(usageText);
		tabTexts.add(uselessText);

		usageText.setOnClickListener(new TabClickListener2(this, 0));
		uselessText.setOnClickListener(new TabClickListener2(this, 1));

		// Only the current tab gets the highlight color.
		tabTexts.get(currentTab).setTextColor(
				getResources().getColor(R.color.blue_text));
	}

	@Override
	public void onCouponClicked(CouponListBean.Detail.Data data) {
		Intent intent = new Intent();
		intent.putExtra("data", (Parcelable) data);
		// The caller gets result code 45 and reads the chosen coupon from the "data" extra.
		setResult(45, intent);
		finish();
	}

	/**
	 * 初始化游标
	 */
	public void initCursor() {
		cursor = (ImageView) findViewById(R.id.my_coupons_cursor);
		cursorTabWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.bar_blue2).getWidth();
		DisplayMetrics dMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
		// Centers the cursor under the first of two tabs. For example, a 1080-pixel screen and a
		// 100-pixel bar give (540 - 100) / 2 = 220.
		cursorOffset = (dMetrics.widthPixels / 2 - cursorTabWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursor.setImageMatrix(matrix);
	}

	/**
	 * 重置界面状态：标签、游标，显示列表并隐藏错误提示
	 */
	final void resetState() {
		// Rebuilds the tabs and cursor and shows the list area; it does not build the pager, which
		// initViewPager does.
		initTabs();
		initCursor();
		contentLayout.setVisibility(View.VISIBLE);
		setErrorDisplay(View.GONE);
		setErrorIntroduceLayoutDisplay(View.GONE);
	}

	/**
	 * 初始化viewpager
	 */
	public void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.my_coupons_viewpager);
		fragments = new ArrayList<Fragment>();

		CouponsUsageFragment usageFrag = new CouponsUsageFragment();

		Bundle frag1Arg = new Bundle();
		// Coupons are matched by code and the loop stops at the first match, so at most one usable
		// entry is checked.
		if (selectedCoupon != null) {
			for (int i = 0; i < usableCoupons.size(); i++) {
				if (selectedCoupon.getCouponCode().equals(
						usableCoupons.get(i).getCouponCode())) {
					usableCoupons.get(i).setChecked(true);
					break;
				}
			}
		}

		// The cast needs an ArrayList, which is the type filterCoupons returns.
		frag1Arg.putParcelableArrayList("couponlist",
				(ArrayList<CouponListBean.Detail.Data>) usableCoupons);
		usageFrag.setArguments(frag1Arg);

		CouponsReadonlyFragment uselessFrag = new CouponsReadonlyFragment();
		Bundle frag2Arg = new Bundle();
		frag2Arg.putParcelableArrayList("couponlist",
				(ArrayList<CouponListBean.Detail.Data>) unusableCoupons);
		usageFrag.setArguments(frag1Arg);
		uselessFrag.setArguments(frag2Arg);
		fragments.add(usageFrag);
		fragments.add(uselessFrag);
		// Tab 0 is the selectable usable list and tab 1 the read-only unusable list, matching the
		// order in initTabs.
		viewPager.setAdapter(new TabPagerAdapter(fragmentManager,
				(BaseFragment) usageFrag, (BaseFragment) uselessFrag));
		viewPager.setCurrentItem(currentTab);
		viewPager.setOnPageChangeListener(new TabPageChangeListener2(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coupons_select);

		currentTab = 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
		setupViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// viewPager is assigned only in initViewPager, so a pause before it has run leaves it
			// null and the catch falls back to the first tab.
			currentTab = viewPager.getCurrentItem();
		} catch (Exception e) {
			currentTab = 0;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:
			// Shows the loading view again and repeats the request with the values read in
			// setupViews.
			loadingLayout.setVisibility(View.VISIBLE);
			orderFillinUtil.doGetCouponList(Constant.userId, startCity,
					lineItem, orderMoney);
			break;
		default:
			break;
		}

	}

}
