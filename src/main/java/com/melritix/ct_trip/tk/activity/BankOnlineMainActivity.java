/*
 * Lets the user pick a bank for online payment. onCreate calls loadBankList, which sets up the
 * title bar and loading views, reads the pay-mode and start-city extras and asks BankPayManager to
 * load bank pay options; replies go to responseHandler. buildDebitBundle and buildCreditBundle
 * turn the JSON held by that requester into bank lists grouped by letter, and initViewPager hands
 * those bundles to a debit page and a credit page. initTabs and initCursor tie two tab labels and
 * a cursor image to page indices 0 and 1. startTxPay requests a payment through TxPayUtil for the
 * chosen flag.
 */
package com.melritix.ct_trip.tk.activity;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ant.liao.GifImageType;
import com.ant.liao.GifView;
import com.google.gson.Gson;
import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.home.adapter.FragmentListPagerAdapter;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.pay.AccountPayBean;
import com.melritix.ct_trip.tk.bean.pay.ResponseBankPayBean;
import com.melritix.ct_trip.tk.bean.pay.new_pay_bean.PayModelDetailBean;
import com.melritix.ct_trip.tk.bank.fragment.CreditCardFragment;
import com.melritix.ct_trip.tk.bank.fragment.DebitCardFragment;
import com.melritix.ct_trip.tk.utils.BankPayManager;
import com.melritix.ct_trip.tk.utils.tenpay.TxPayUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发起网银支付的Activity
 * 
 */
public class BankOnlineMainActivity extends BaseActivity {

	/** 页面专用Handler */
	private Handler responseHandler = new BankOnlineMainHandler(this);

	/**
	 * Pay-mode details taken from the bankCardList extra; its pay-show id selects which bank list
	 * loadBankList requests.
	 */
	PayModelDetailBean payShowInfo;
	/** 城市信息 */
	CityBean city;
	/**
	 * Tab labels in page order: savings at index 0, credit at index 1.
	 */
	List<TextView> tabs;
	/** 页面的ViewPager */
	ViewPager viewPager;
	int currentIndex;
	int cursorWidth;
	int cursorOffset;
	ImageView cursorImage;
	/** viewpager的二个fragments */
	private ArrayList<Fragment> fragments;

	/**
	 * 加载银行信息列表需要
	 */
	BankPayManager bankCardRequester;
	private GifView loadingGif;
	LinearLayout loadingContainer;

	private TextView rightText;

	/**
	 * 显示加载状态并读取支付方式信息
	 */
	private void initLoadingState() {
		// Uses loadingGif and rightText, so loadBankList must look them up before calling this.
		showLoadingGif();
		rightText.setText("努力加载中，请稍等...");
		loadingContainer.setVisibility(View.GONE);
		payShowInfo = (PayModelDetailBean) getIntent().getSerializableExtra(
				"bankCardList");
	}

	/**
	 * 将查询结果转换成bundle发放到viewpager中
	 */
	Bundle buildDebitBundle(ResponseBankPayBean.DebitCardMapBean cardMap) {
		// For each letter, parses the JSON string from bankCardRequester.getPayShowId(), descends
		// into detail.debitCardMap and turns the array under that letter into PayModelDetailBean
		// objects with Gson. A letter with a non-empty list adds a map holding "key" to the letter
		// and the letter to its list, and every parsed bean also goes into the flat debitBanks
		// list. For example, letters A and B, with two banks under A and none under B, give one
		// grouped entry and two flat entries.
		debitLetters = new ArrayList<String>();
		debitLetters = cardMap.getDebitCardLetters();
		debitBanks = new ArrayList<PayModelDetailBean>();
		debitCardData = new ArrayList<Map<String, Object>>();
		for (String str : debitLetters) {
			try {
				JSONObject jsonObject = new JSONObject(
						bankCardRequester.getPayShowId());
				JSONObject detailObject = jsonObject.getJSONObject("detail");
				JSONObject cardMapObject = detailObject
						.getJSONObject("debitCardMap");
				JSONArray array = cardMapObject.getJSONArray(str);
				Type paymodelListType = new PayModelListTypeToken(
						this).getType();
				List<PayModelDetailBean> models = new Gson()
						.fromJson(array.toString(),
								paymodelListType);
				if (models.size() > 0) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("key", str);
					map.put(str, models);
					debitCardData.add(map);
				}

				for (PayModelDetailBean b : models) {
					debitBanks.add(b);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Bundle debitBundle = new Bundle();
		// This cast succeeds only if the letter list is an ArrayList at runtime; the other two
		// lists are created as ArrayList above.
		debitBundle.putStringArrayList("debit_bank_list_letters",
				(ArrayList<String>) debitLetters);
		debitBundle
				.putSerializable("debit_bank_list_data",
						(ArrayList<Map<String, Object>>) debitCardData);
		debitBundle
				.putSerializable("debit_bank_list",
						(ArrayList<PayModelDetailBean>) debitBanks);
		return debitBundle;
	}

	/**
	 * Reassigned on every buildDebitBundle call, so they hold only the latest result.
	 */
	private List<PayModelDetailBean> debitBanks;
	private List<String> debitLetters;
	private List<Map<String, Object>> debitCardData;

	/**
	 * Same steps as buildDebitBundle, but it reads detail.creditCardMap and fills the credit_*
	 * bundle keys and the credit fields.
	 */
	Bundle buildCreditBundle(
			ResponseBankPayBean.CreditCardMapBean creditCardMap) {
		creditLetters = new ArrayList<String>();
		creditLetters = creditCardMap.getCreditCardLetters();
		creditCardData = new ArrayList<Map<String, Object>>();
		creditBanks = new ArrayList<PayModelDetailBean>();
		for (String str : creditLetters) {
			try {
				JSONObject jsonObject = new JSONObject(
						bankCardRequester.getPayShowId());
				JSONObject detailObject = jsonObject.getJSONObject("detail");
				JSONObject cardMapObject = detailObject
						.getJSONObject("creditCardMap");
				JSONArray array = cardMapObject.getJSONArray(str);
				Type paymodelListType = new PayDetailListTypeToken(
						BankOnlineMainActivity.this).getType();
				List<PayModelDetailBean> models = new Gson()
						.fromJson(array.toString(),
								paymodelListType);
				if (models.size() > 0) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("key", str);
					map.put(str, models);
					creditCardData.add(map);
				}

				for (PayModelDetailBean b : models) {
					creditBanks.add(b);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Bundle creditBundle = new Bundle();
		creditBundle.putStringArrayList("credit_bank_list_letters",
				(ArrayList<String>) creditLetters);
		creditBundle
				.putSerializable("credit_bank_list_data",
						(ArrayList<Map<String, Object>>) creditCardData);
		creditBundle
				.putSerializable("credit_bank_list",
						(ArrayList<PayModelDetailBean>) creditBanks);
		return creditBundle;
	}

	private List<PayModelDetailBean> creditBanks;
	private List<String> creditLetters;
	private List<Map<String, Object>> creditCardData;

	private void loadBankList() {
		initTitleBarBack();
		setTitleBarText("选择银行");
		loadingContainer = (LinearLayout) findViewById(R.id.lin_loading);
		loadingGif = (GifView) findViewById(R.id.gif1);
		rightText = (TextView) findViewById(R.id.tv_TitleBarRightText);
		// Called only after the loading views are found, because it uses them.
		initLoadingState();
		city = (CityBean) getIntent().getSerializableExtra("startcity");
		bankCardRequester = new BankPayManager(BankOnlineMainActivity.this,
				responseHandler);
		// Both the startcity and bankCardList extras must be present; if either is missing, these
		// dereferences throw NullPointerException.
		bankCardRequester.loadBankPays(Constant.userId,
				city.getCityId(), payShowInfo.getPkPayShowId() + "");
	}

	private void showLoadingGif() {
		loadingGif.setGifImage(R.drawable.icon_loading);// 设置gif格式图片
		loadingGif.setGifImageType(GifImageType.COVER);// 设置加载方式
	}

	public void initTabs() {
		savingsTab = (TextView) findViewById(R.id.bank_pay_savings);
		creditTab = (TextView) findViewById(R.id.bank_pay_credit);
		tabs = new ArrayList<TextView>();
		tabs.add(savingsTab);
		tabs.add(creditTab);
		// The indices given to the listeners are page positions that match the fragment order set
		// in initViewPager.
		savingsTab.setOnClickListener(new TabClickListener(this, 0));
		creditTab.setOnClickListener(new TabClickListener(this, 1));
	}

	/** 储蓄tab, 信用tab */
	private TextView savingsTab, creditTab;

	private TxPayUtil payUtil;

	/**
	 * Does nothing unless the orderid extra is non-empty. TxPayUtil is created on the first call
	 * and reused afterwards. The flag is sent as its decimal string, together with the bean from
	 * the account extra.
	 */
	public void startTxPay(int flag) {
		String orderId = getIntent().getStringExtra("orderid");
		if (orderId != null && !"".equals(orderId)) {
			if (payUtil == null) {
				payUtil = new TxPayUtil(BankOnlineMainActivity.this,
						responseHandler);
			}
			doBehaviorAction("4", orderId);

			payUtil.hasPayMode = true;
			AccountPayBean bean = (AccountPayBean) getIntent()
					.getSerializableExtra("account");
			payUtil.doGetTxPayUrl(flag + "", Constant.userId, orderId,
					bean, null);
		}
	}

	public void initViewPager(Bundle debitBundle, Bundle creditBundle) {
		viewPager = (ViewPager) findViewById(R.id.bank_pay_viewpager);
		// 初始化Fragment
		fragments = new ArrayList<Fragment>();
		DebitCardFragment debitCardFragment = new DebitCardFragment();
		CreditCardFragment creditCardFragment = new CreditCardFragment();
		debitCardFragment.setArguments(debitBundle);
		creditCardFragment.setArguments(creditBundle);
		// Adding debit first and credit second fixes them at pages 0 and 1.
		fragments.add(debitCardFragment);
		fragments.add(creditCardFragment);
		// ViewPager绑定Adapter
		viewPager.setAdapter(new FragmentListPagerAdapter(
				getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		// 绑定监听器
		viewPager.setOnPageChangeListener(new TabPageChangeListener(
				BankOnlineMainActivity.this));
	}

	public void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.my_coupons_cursor);
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.bar_blue2).getWidth();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels;// 获取分辨率宽度
		// Centers the cursor within a tab half the screen wide. With a 1080-pixel screen and a
		// 120-pixel bar, the offset is (540 - 120) / 2 = 210.
		cursorOffset = (screenWidth / 2 - cursorWidth) / 2;

		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_pay_main);
		loadBankList();
	}
}
