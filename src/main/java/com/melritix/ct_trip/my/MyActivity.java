/*
 * Personal center screen. onCreate binds the first- and second-version views and sends all their
 * clicks to a single onClick switch. Each onResume calls userInfoLoader.load() and then branches
 * on Constant.userId. An empty id shows the not-logged-in layout and hides the second-version
 * section. Any other id fetches the account count, fills the greeting, mobile text and avatar from
 * Constant, and shows the logged-in views. Both loaders report to the same BalanceHandler. Avatar
 * clicks open a photo dialog answered by ProfileAvatarListener, and onUploadSuccess refreshes the
 * avatar after an upload.
 */
package com.melritix.ct_trip.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.my.bonus_account.MyAccountInfoActivity;
import com.melritix.ct_trip.my.bonus_account.MyBounsActivity;
import com.melritix.ct_trip.my.utils.LoginManager;
import com.melritix.ct_trip.my.utils.NoticeLoader;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.view.CircleImageView;
import com.melritix.hybird.nj.R;

public class MyActivity extends AvatarActivity implements View.OnClickListener {

	private LinearLayout loggedInLayout; // 已登录首布局
	private LinearLayout noLoginLayout;
	private LinearLayout travelersLayout;
	private LinearLayout aboutLayout;
	private LinearLayout customerServiceLayout;
	private LinearLayout memberInfoLayout;

	private TextView titleText;
	private TextView contentText;

	private CircleImageView avatarImage;

	private NoticeLoader userInfoLoader;

	/**
	 * Receives the index of the chosen photo dialog item: 0 for the camera entry, 1 for the album
	 * entry.
	 */
	private DialogInterface.OnClickListener photoDialogListener = new ProfileAvatarListener(this);
	
	private LinearLayout secondVersionSection;
	private LinearLayout accountLayout;
	private LinearLayout couponsLayout;
	private LinearLayout bonusLayout;
	TextView accountText;
	TextView couponsText;
	TextView bonusText;
	/**
	 * Created during field initialization, so it already exists when bindViews passes it to both
	 * loaders.
	 */
	private Handler handler = new BalanceHandler(this);
	LoginManager accountInfoLoader;


	/**
	 * 绑定第二版个人中心的控件
	 */
	private void bindSecondVersionViews() {
		// Must run after setContentView, because findViewById only finds views in the inflated
		// layout. Otherwise the setOnClickListener calls below would fail on null.
		secondVersionSection = (LinearLayout) findViewById(R.id.layout_version_second_top_bottom);
		accountLayout = (LinearLayout) findViewById(R.id.layout_version_second_person_account);
		couponsLayout = (LinearLayout) findViewById(R.id.layout_version_second_person_coupons);
		bonusLayout = (LinearLayout) findViewById(R.id.layout_version_second_person_bonus);
		accountText = (TextView) findViewById(R.id.tv_version_second_person_account);
		couponsText = (TextView) findViewById(R.id.tv_version_second_person_coupons);
		bonusText = (TextView) findViewById(R.id.tv_version_second_person_bonus);
		accountLayout.setOnClickListener(this);
		couponsLayout.setOnClickListener(this);
		bonusLayout.setOnClickListener(this);
	}

	@Override
	void onUploadSuccess() {
		super.onUploadSuccess();
		// An empty or null address falls back to the bundled default logo. Otherwise Universal
		// Image Loader loads the URL into the avatar view.
		if ("".equals(Constant.userImgAddress) || Constant.userImgAddress == null) {
			avatarImage.setImageResource(R.drawable.userlogo);
		} else {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(Constant.userImgAddress, avatarImage);
		}
	}

	public void bindViews() {
		noLoginLayout = (LinearLayout) findViewById(R.id.lin_personal_no);// 未登录
		loggedInLayout = (LinearLayout) findViewById(R.id.lin_personal_on);// 已登录首
		memberInfoLayout = (LinearLayout) findViewById(R.id.member_info_layout);// 已登录
		travelersLayout = (LinearLayout) findViewById(R.id.lin_travelers);
		aboutLayout = (LinearLayout) findViewById(R.id.lin_about);
		customerServiceLayout = (LinearLayout) findViewById(R.id.lin_customer_service);

		titleText = (TextView) findViewById(R.id.tv_on_title);
		contentText = (TextView) findViewById(R.id.tv_on_content);

		avatarImage = (CircleImageView) findViewById(R.id.img_avatar);

		noLoginLayout.setOnClickListener(this);
		loggedInLayout.setOnClickListener(this);
		memberInfoLayout.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		travelersLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		customerServiceLayout.setOnClickListener(this);

		// Both loaders are given the same handler, so their results all arrive through
		// BalanceHandler.
		userInfoLoader = new NoticeLoader(this, handler);
		accountInfoLoader = new LoginManager(this, handler);
	}

	@Override
	public void initTitleBarBack() {
		super.initTitleBarBack();

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_personal_no:// 未登录
			startActivity(new Intent(this, LoginActivity.class));
			break;
		case R.id.img_avatar:// 照片点击编辑
			// The themed builder is used only on ICE_CREAM_SANDWICH and later; earlier versions
			// get the default dialog theme. Both branches offer the same two items and a cancel
			// button.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
						.setTitle("选择相片").setItems(new String[] { "拍照", "从相册中选择" }, photoDialogListener)
						.setNegativeButton("取消", null).show();
			} else {
				new AlertDialog.Builder(this).setTitle("选择相片").setItems(new String[] { "拍照", "从相册中选择" }, photoDialogListener)
						.setNegativeButton("取消", null).show();
			}

			break;
		case R.id.member_info_layout:// 会员登录状态
			startActivity(new Intent(this, MemberInfoActivity.class));
			break;
		case R.id.layout_version_second_person_account:
			startActivity(new Intent(this, MyAccountInfoActivity.class));
			break;

		case R.id.layout_version_second_person_coupons:
			startActivity(new Intent(this, MyCouponsInfoActivity.class));
			break;

		case R.id.layout_version_second_person_bonus:
			startActivity(new Intent(this, MyBounsActivity.class));
			break;

		case R.id.lin_travelers:
			// An empty user id is treated as not logged in, so the traveler list requires login
			// first.
			if ("".equals(Constant.userId)) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				startActivity(new Intent(this, CommonVisitorsListActivity.class));
			}
			break;
		case R.id.lin_about:
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		case R.id.lin_customer_service:
			// 打电话
			Intent intent = new Intent();
			// ACTION_CALL places the call directly instead of opening the dialer, which Android
			// allows only with the CALL_PHONE permission.
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:4000000000"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my);
		// bindViews and bindSecondVersionViews must run before onResume, which uses the loaders
		// and layouts they assign.
		bindViews();
		bindSecondVersionViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return to the screen, so a login or logout done in another activity
		// is reflected here.
		userInfoLoader.load();
		if ("".equals(Constant.userId)) {
			loggedInLayout.setVisibility(View.GONE);
			noLoginLayout.setVisibility(View.VISIBLE);
			secondVersionSection.setVisibility(View.GONE);
		} else {
			// The account count is only requested for a logged-in user.
			accountInfoLoader.fetchAccountCount("1");
			noLoginLayout.setVisibility(View.GONE);
			loggedInLayout.setVisibility(View.VISIBLE);
			titleText.setText("你好，" + Constant.userNickname);


			contentText.setText(Constant.userMobileDone);

			if (!"".equals(Constant.userImgAddress) && Constant.userImgAddress != null) {
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(Constant.userImgAddress, avatarImage);
			} else {
				avatarImage.setImageResource(R.drawable.userlogo);
			}
			secondVersionSection.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setTitleBarText(String pTitle) {
		super.setTitleBarText(pTitle);
	}
}
