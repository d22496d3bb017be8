/*
 * Base screen for the app's activities, holding shared helpers: title-bar and error-area view
 * access, centered toasts, logging, one reusable loading dialog, a one- or two-button choice
 * dialog, image-loader options and behavior-event reporting. onCreate stores the activity as
 * context and caches the support FragmentManager. The loading and choice dialogs and the coupon
 * listener are built from that context, so they need onCreate to have run first. Many view helpers
 * find their view with findViewById once and keep it in a field, so the subclass must have set a
 * layout holding those ids. onResume appends the screen name to Constant.userVisitPath, which
 * doBehaviorAction later sends as the visit path.
 */
package com.melritix.ct_trip;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melritix.ct_trip.behaviorcollect.core.BehaviorCollector;
import com.melritix.ct_trip.behaviorcollect.core.BehaviorEvent;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.MyDialog;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

/**
 * 简介:继承FragmentActivity的基类，对通用的事件进行布局<br>
 * 具体描述:提示、统一标题、加载对话框、关闭窗口
 */
public abstract class BaseActivity extends FragmentActivity {

	/**
	 * 加载对话框
	 */
	private MyDialog loadingDialog;
	/** 标题 */
	/**
	 * 标题左边按钮
	 */
	private ImageView iv_TitleBarBack;

	/**
	 * 标题右边按钮
	 */
	private ImageView iv_TitleBarRightBtn;

	/**
	 * 标题右边布局
	 */
	private LinearLayout layout_TitleRightBarLayout;

	/**
	 * 标题右边文字
	 */
	private TextView tv_TitleRightBarText;

	/**
	 * 错误提示
	 */
	private ImageView iv_error;
	// 错误布局的父布局
	private LinearLayout layout_errorLayout;

	/** 错误提示加介绍 */
	/**
	 * 介绍文字
	 */
	private TextView tv_introduce;
	// 错误布局的父布局
	private LinearLayout layout_errorIntroduceLayout;

	/**
	 * 自定义选择框
	 */
	public Dialog chooseDialog;

	/** 是否销毁当前窗体 */
	public boolean isDestroyed = false;

	/**
	 * 默认选择框事件监听器
	 */
	public OnClickListener onDefaultClickListener = new BaseDefaultClickListener(this);

	/**
	 * Fragment管理器
	 */
	public FragmentManager fragmentManager;

	/**
	 * 获取Fragment的事务
	 * 
	 * @return 新开启的事务
	 */
	public FragmentTransaction getFragmentTransaction() {
		// Each call opens a new, uncommitted transaction, so the caller must add its operations
		// and commit it.
		return getSupportFragmentManager().beginTransaction();
	}

	/**
	 * 上下文
	 */
	public Context context;

	/**
	 * 获取应用实例
	 * 
	 * @return 应用实例
	 */
	public CtTripApplication getCtTripApplication() {
		// Delegates to the static CtTripApplication.getInstance() instead of casting
		// getApplication().
		return CtTripApplication.getInstance();
	}

	/**
	 * 配置并返回图片加载的显示选项
	 * 
	 * @return options
	 */
	public com.nostra13.universalimageloader.core.DisplayImageOptions getDisplayImageOptions() {
		// A new options object is built on every call: img_loading shows while fetching, picture
		// stands in for both failed loads and empty URIs, and images are cached in memory and on
		// disk.
		com.nostra13.universalimageloader.core.DisplayImageOptions config = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_loading)
				.showImageOnFail(R.drawable.picture)
				.showImageForEmptyUri(R.drawable.picture)
				.cacheInMemory(true)
				.cacheOnDisk(true).build();
		return config;
	}

	/**
	 * 配置并返回支付页面图片加载的显示选项
	 * 
	 * @return options
	 */
	public com.nostra13.universalimageloader.core.DisplayImageOptions getDisplayImageOptionsForPay() {
		// Options for the payment screen: images are scaled to exactly the target size and cached
		// in memory only, never on disk, with default BitmapFactory decoding options.
		com.nostra13.universalimageloader.core.DisplayImageOptions config = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.decodingOptions(new BitmapFactory.Options())
				.cacheInMemory(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).cacheOnDisk(false).build();
		return config;
	}

	/**
	 * 配置和初始化全局图片加载器
	 */
	public void initImageLoader() {
		// Configures the process-wide ImageLoader: worker thread priority 3, one cached size per
		// image in memory, MD5-hashed disk cache file names, debug logging, and LIFO queueing so
		// the most recently requested image loads first.
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(
						new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		// The singleton must be initialised this way before any screen asks it to display an
		// image.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(configuration);
	}

	/**
	 * 设置错误提示显示状态
	 * 
	 * @param visibility
	 *            显示状态(View.VISIBLE,View.INVISIBLE,View.GONE);
	 */
	public void setErrorDisplay(int visibility) {
		// The view is looked up only on the first call and then reused, so the current layout must
		// contain layout_error_display.
		if (layout_errorLayout == null) {
			layout_errorLayout = (LinearLayout) findViewById(R.id.layout_error_display);
		}
		layout_errorLayout.setVisibility(visibility);
	}

	/**
	 * 设置错误提示显示状态
	 * 
	 * @param visibility
	 *            显示状态(View.VISIBLE,View.INVISIBLE,View.GONE);
	 */
	public void setErrorIntroduceLayoutDisplay(int visibility) {
		if (layout_errorIntroduceLayout == null) {
			layout_errorIntroduceLayout = (LinearLayout) findViewById(R.id.layout_error);
		}
		layout_errorIntroduceLayout.setVisibility(visibility);
		// The coupon-introduction listener is attached again on every call, whatever visibility is
		// passed, so showing or hiding this area always wires the click.
		setErrorIntroduceDisplayClickListener();
	}

	/**
	 * 设置介绍文字的点击事件监听器（打开优惠券说明）
	 */
	public void setErrorIntroduceDisplayClickListener() {
		if (tv_introduce == null) {
			tv_introduce = (TextView) findViewById(R.id.layout_introduce_coupons);
		}
		// A new listener is created per call; clicking the text opens the coupon explanation page.
		tv_introduce.setOnClickListener(new CouponsIntroClickListener(this));
	}

	/**
	 * 设置错误提示显示点击事件监听器
	 * 
	 * @param listener
	 *            点击事件监听器
	 */
	public void setErrorDisplayClickListener(OnClickListener listener) {
		if (iv_error == null) {
			// Cached after the first lookup, like the other error-area views, so the layout must
			// hold error_img.
			iv_error = (ImageView) findViewById(R.id.error_img);
		}
		iv_error.setOnClickListener(listener);
	}

	/**
	 * 设置错误提示内容
	 * 
	 * @param text
	 *            提示内容
	 */
	public void setErrorDisplayText(String text) {
		// Unlike the other error helpers this looks the view up on each call and does nothing when
		// the layout has no error_text.
		TextView tv_disText = (TextView) findViewById(R.id.error_text);
		if (tv_disText != null) {
			tv_disText.setText(text);
		}
	}

	/**
	 * 统一的提示方法
	 * 
	 * @param resId
	 *            提示内容
	 */
	public void tip(String resId) {
		// Concatenating with "" turns a null argument into the text "null"; the toast is centered
		// on screen.
		Toast toast = Toast.makeText(this, resId + "", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 功能尚在开发中。。提示
	 */

	public void tipDeveloping() {
		Toast toast = Toast.makeText(this, "......", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void loge(String msg) {
		// All three log helpers write under the fixed tag cp_trip.
		Log.e("cp_trip", msg);
	}

	public void logi(String msg) {
		Log.i("cp_trip", msg);
	}

	public void logd(String msg) {
		Log.d("cp_trip", msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is this activity; the loading dialog, choice dialog and
		// CouponsIntroClickListener all read it.
		context = this;
		fragmentManager = getSupportFragmentManager();
	}

	/**
	 * 获取加载对话框
	 * 
	 * @param isCancel
	 *            true 可以取消，false 不可取消
	 * @return
	 */
	public synchronized MyDialog getLoadingDialog(boolean isCancel) {
		// One MyDialog per activity, created on the first request; later calls reuse it and only
		// overwrite its cancelability with the newest isCancel.
		if (loadingDialog == null) {
			loadingDialog = new MyDialog(context, isCancel);
		}
		loadingDialog.setCanCancel(isCancel);
		return loadingDialog;
	}

	/**
	 * 显示加载对话框
	 * 
	 * @param isCancel
	 *            true 可以取消，false 不可取消
	 */
	public void showLoadingDialog(boolean isCancel) {
		MyDialog loadingDialog = getLoadingDialog(isCancel);
		// Shows only when not already visible, so repeated calls never stack dialogs.
		if (!loadingDialog.isShow())
			loadingDialog.showDialog();
	}

	/**
	 * 取消加载对话框
	 * 
	 * @param isCancel
	 *            true 可以取消，false 不可取消
	 */
	public void cancelLoadingDialog(boolean isCancel) {
		MyDialog loadingDialog = getLoadingDialog(isCancel);
		// Closes the same shared instance, but the isCancel passed here also resets its
		// cancelability before closing.
		if (loadingDialog.isShow())
			loadingDialog.canlDialog();
	}

	/** 自定义事件属性-名称-默认 **/
	public void doBehaviorActionTest(String action, String eventAtribute) {
		String eventAtributeValue = null;
		BehaviorCollector behavior = new BehaviorCollector(this, null);
		BehaviorEvent event = new BehaviorEvent(
				eventAtributeValue, this);
		behavior.collect(event.build());
	}

	/** 软件行为脚本-自定义事件-启动行为收集服务 **/
	public void doBehaviorAction(String action, String eventAtribute) {
		// Sends the event to the service registered for action behavior.Collector, adding shared
		// Constant state: share count, visit path, location string, mobile number and screen size.
		Intent i = new Intent();
		i.putExtra("title", action);
		// For eventAtribute "share" and two recorded shares the value is
		// "share@ust@userShareTimes=2".
		i.putExtra("value", eventAtribute + "@ust@userShareTimes="
				+ Constant.userShareTimes);
		i.putExtra("path", Constant.userVisitPath);
		i.putExtra("source", Constant.LOCALADRESS);
		i.putExtra("mobile", Constant.userMobile);// 用户手机号
		// Height comes first: a 1080-wide, 1920-high screen gives "1920*1080".
		i.putExtra("sr",
				Constant.screenHeight + "*" + Constant.screenWidth);// 手机屏幕信息
		i.setAction("behavior.Collector");// 行为收集
		startService(i);
	}

	/** 软件行为脚本-提供服务进度信息 **/
	public String fomatValue(int type, String fromCode, String destCode,
			String checi) {
		String eventArgs = null;
		// Type 1 also carries checi as the ticket date; type 2 omits it. E.g. type 2 with codes
		// "A" and "B" gives
		// "@@query_type_code=7*query_start_city_id=A*query_end_city_id=B*query_result_id=*$".
		switch (type) {
		case 1:
			eventArgs = "@@query_type_code=8" + "*query_start_city_id="
					+ fromCode + "*query_end_city_id=" + destCode
					+ "*query_ticket_date=" + checi + "*query_result_id="
					+ "*$";
			break;

		case 2:
			eventArgs = "@@query_type_code=7" + "*query_start_city_id="
					+ fromCode + "*query_end_city_id=" + destCode
					+ "*query_result_id=" + "*$";
			break;
		}

		// Any type other than 1 or 2 returns null.
		return eventArgs;
	}

	/**
	 * 设置标题左边按钮事件监听器
	 * 
	 * @param listener
	 */
	public void setTitleBarBackBtnOnClickListener(OnClickListener listener) {
		// The back-button helpers look the view up on every call and quietly do nothing when the
		// layout has no iv_TitleBarBack.
		iv_TitleBarBack = (ImageView) findViewById(R.id.iv_TitleBarBack);
		if (iv_TitleBarBack != null) {
			iv_TitleBarBack.setOnClickListener(listener);
		}
	}

	/**
	 * 初始化标题左边返回按钮
	 */
	public void initTitleBarBack() {
		iv_TitleBarBack = (ImageView) findViewById(R.id.iv_TitleBarBack);
		if (iv_TitleBarBack != null) {
			iv_TitleBarBack.setVisibility(View.VISIBLE);
			// Default behavior: make the back button visible and close this activity through
			// finishView on click.
			iv_TitleBarBack.setOnClickListener(new BaseFinishClickListener(this));
		}
	}

	/**
	 * 初始化标题左边返回按钮的点击事件
	 * 
	 * @param listener
	 */
	public void initTitleBarBackBtn(OnClickListener listener) {
		iv_TitleBarBack = (ImageView) findViewById(R.id.iv_TitleBarBack);
		if (iv_TitleBarBack != null) {
			iv_TitleBarBack.setVisibility(View.VISIBLE);
			iv_TitleBarBack.setOnClickListener(listener);
		}
	}

	/**
	 * 设置标题右边按钮事件监听器
	 * 
	 * @param listener
	 */
	public void setTitleBarRightBtnOnClickListener(OnClickListener listener) {
		// The right-button helpers cache the view on first use and require iv_TitleBarRightBtn in
		// the current layout.
		if (iv_TitleBarRightBtn == null) {
			iv_TitleBarRightBtn = (ImageView) findViewById(R.id.iv_TitleBarRightBtn);
		}
		iv_TitleBarRightBtn.setOnClickListener(listener);
	}

	/**
	 * 设置标题右边按钮是否显示
	 * 
	 * @param visibility
	 */
	public void setTitleBarRightBtnVisibility(int visibility) {
		if (iv_TitleBarRightBtn == null) {
			iv_TitleBarRightBtn = (ImageView) findViewById(R.id.iv_TitleBarRightBtn);
		}
		iv_TitleBarRightBtn.setVisibility(visibility);
	}

	/**
	 * 设置标题右边布局显示状态
	 * 
	 * @param viewVisibility
	 */
	public void setTitleBarRightLayout(int viewVisibility) {
		if (layout_TitleRightBarLayout == null) {
			// Shared cache with setTitleBarRightLayoutOnClickListener, so whichever runs first
			// performs the lookup.
			layout_TitleRightBarLayout = (LinearLayout) findViewById(R.id.layout_TitleBarRight);
		}
		layout_TitleRightBarLayout.setVisibility(viewVisibility);
	}

	/**
	 * 设置标题右边布局点击事件监听器
	 * 
	 * @param listener
	 */
	public void setTitleBarRightLayoutOnClickListener(OnClickListener listener) {
		if (layout_TitleRightBarLayout == null) {
			layout_TitleRightBarLayout = (LinearLayout) findViewById(R.id.layout_TitleBarRight);
		}
		layout_TitleRightBarLayout.setOnClickListener(listener);
	}

	/**
	 * 设置标题右边按钮资源图片
	 * 
	 * @param resId
	 */
	public void setTitleBarRightBtnSrc(int resId) {
		if (iv_TitleBarRightBtn == null) {
			iv_TitleBarRightBtn = (ImageView) findViewById(R.id.iv_TitleBarRightBtn);
		}
		iv_TitleBarRightBtn.setImageResource(resId);
	}

	/**
	 * 设置标题右边按钮文字内容
	 * 
	 * @param text
	 */
	public void setTitleBarRightText(String text) {
		if (tv_TitleRightBarText == null) {
			// Both right-text helpers share this cached field and need tv_TitleBarRightText in the
			// layout.
			tv_TitleRightBarText = (TextView) findViewById(R.id.tv_TitleBarRightText);
		}
		tv_TitleRightBarText.setText(text);
	}

	/**
	 * 设置标题右边按钮文字监听
	 * 
	 * @param listener
	 */
	public void setTitleBarRightTextOnClickListener(OnClickListener listener) {
		if (tv_TitleRightBarText == null) {
			tv_TitleRightBarText = (TextView) findViewById(R.id.tv_TitleBarRightText);
		}
		tv_TitleRightBarText.setOnClickListener(listener);
	}

	/**
	 * 获取顶部标题内容
	 * 
	 * @return
	 */
	public String getTitleBarText() {
		// Returns "" when the layout has no title view, so callers never get null.
		TextView tv_TitleBarText = (TextView) findViewById(R.id.tv_TitleBarText);

		if (tv_TitleBarText != null) {
			return tv_TitleBarText.getText().toString();
		} else {
			return "";
		}
	}

	/**
	 * 获取顶部小标题内容
	 * 
	 * @return
	 */
	public String getTitleBarTextSmall() {
		TextView tv_TitleBarTextSmall = (TextView) findViewById(R.id.tv_TitleBarTextSmall);

		if (tv_TitleBarTextSmall != null) {
			return tv_TitleBarTextSmall.getText().toString();
		} else {
			return "";
		}
	}

	/**
	 * 设置顶部标题内容
	 * 
	 * @param content
	 *            顶部标题内容
	 */
	public void setTitleBarText(String content) {
		TextView tv_TitleBarText = (TextView) findViewById(R.id.tv_TitleBarText);

		if (tv_TitleBarText != null) {
			tv_TitleBarText.setText(content);
		}
	}

	/**
	 * 设置并显示顶部小标题内容
	 * 
	 * @param content
	 *            顶部小标题内容
	 */
	public void setTitleBarTextSmall(String content) {
		TextView tv_TitleBarText = (TextView) findViewById(R.id.tv_TitleBarTextSmall);

		if (tv_TitleBarText != null) {
			// The small title is made visible before its text is set.
			tv_TitleBarText.setVisibility(View.VISIBLE);
			tv_TitleBarText.setText(content);
		}
	}

	/**
	 * 退出窗体，在子类使用
	 */
	public void finishView() {
		finish();
	}

	/**
	 * 展示自定义对话框以供选择(左右)
	 */
	public void showChooseDoubleDialog(int display, String title,
			String textOne, OnClickListener l_1, String textTwo,
			OnClickListener l_2, boolean needBackKeyListener) {
		// A new Dialog is built on every call and stored in chooseDialog, replacing the previous
		// reference, so hideChooseDialog only reaches the latest one.
		chooseDialog = new Dialog(context, R.style.HintDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_common_for_choose, null);
		chooseDialog.setContentView(view);
		TextView tv_title = (TextView) view
				.findViewById(R.id.dialog_common_title);
		TextView tv_choose_one = (TextView) view
				.findViewById(R.id.dialog_common_choose_first);
		TextView tv_choose_two = (TextView) view
				.findViewById(R.id.dialog_common_choose_second);
		LinearLayout layout_choose = (LinearLayout) view
				.findViewById(R.id.dialog_common_choose_layout);
		TextView tv_choose_three = (TextView) view
				.findViewById(R.id.dialog_common_choose_single);
		tv_title.setText(title);
		// display 1 shows a single button labelled textOne; any other value hides it and shows the
		// two-button row.
		if (display == 1) {
			layout_choose.setVisibility(View.GONE);
			tv_choose_three.setText(textOne);
			// A null listener falls back to onDefaultClickListener, which only hides the dialog.
			if (l_1 == null) {
				tv_choose_three.setOnClickListener(onDefaultClickListener);
			} else {
				tv_choose_three.setOnClickListener(l_1);
			}
		} else {
			tv_choose_three.setVisibility(View.GONE);
			tv_choose_one.setText(textOne);
			tv_choose_two.setText(textTwo);
			tv_choose_one.setOnClickListener(l_1);
			tv_choose_two.setOnClickListener(l_2);
		}
		chooseDialog.setCanceledOnTouchOutside(false);
		// Outside touches are already disabled above; with this flag the first back press is also
		// consumed, leaving only the buttons to close it.
		if (needBackKeyListener) {
			chooseDialog.setOnKeyListener(new BaseBackKeyListener(this));
		}
		if (chooseDialog != null) {
			chooseDialog.show();
		}
		/**
		 * 设置对话框大小
		 */
		WindowManager.LayoutParams lp = chooseDialog.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		lp.width = (int) (dm.widthPixels * 3 / 4);
		lp.height = (int) (dm.heightPixels / 6);
		chooseDialog.getWindow().setAttributes(lp);
	}

	/**
	 * 隐藏自定义对话框
	 */
	public void hideChooseDialog() {
		if (chooseDialog != null && chooseDialog.isShowing()) {
			// hide() keeps the dialog object, so the same instance can be shown again.
			chooseDialog.hide();
		}
	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy() so later callbacks can check whether the screen is gone.
		isDestroyed = true;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.d.a.g.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.d.a.g.b(this);
		// Every resume appends the name and a comma, so returning to a screen adds it again;
		// doBehaviorAction sends this accumulated path.
		Constant.userVisitPath = Constant.userVisitPath
				+ StringUtil.cutSpecialWord(getClass().getSimpleName(),
						"Activity") + ",";
	}

}
