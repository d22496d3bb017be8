/*
 * Receives login-related messages on the activity's Handler and turns them into UI changes and
 * user state held in the static fields of Constant. For a login reply (103), the result code and
 * detail flags choose one of three success paths, a registration dialog, or an error tip. The
 * failure count then decides whether the check-code row is shown. The dialog buttons created here
 * are the listener classes that finish the flow, and each holds this handler to reach the
 * activity.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.my.bean.ResponseLoginBean;
import com.melritix.ct_trip.my.bean.ResponseMyMemberInfoBean;
import com.melritix.ct_trip.my.utils.TextMasker;
import com.melritix.ct_trip.push.settings.HttpUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.MD5;
import com.melritix.ct_trip.utils.PreferencesUtil;

class LoginResultHandler extends Handler {

	/** Outer activity instance from which this inner class' instance was created. */
	final LoginActivity activity;

	LoginResultHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {

		// 显示进度条
		case 100:
			activity.showLoadingDialog(false);
			break;

		// 取消进度条
		case 101:
			activity.cancelLoadingDialog(false);
			break;

		// 网络错误
		case 102:
			activity.tip("很抱歉！网络出现问题，点击重试");
			break;

		// 登录处理结果
		case 103:
			try {
				// The reply is read from loginPresenter when the message is handled, not from msg,
				// so this case relies on the presenter already holding the latest result.
				ResponseLoginBean data = activity.loginPresenter.getLoginResult();
				String result = TextMasker.nullToEmpty(data.getResult());
				if (data != null) {
					// failCount is a numeric string: "3" sets mode to 3, which later shows the
					// check code, while a null count resets mode to 0. A non-numeric value throws
					// and falls to the catch below.
					if (data.getDetail().getFailCount() != null)
						activity.mode = Integer.parseInt(data.getDetail().getFailCount());
					else
						activity.mode = 0;
				}

				// 登陆成功
				if ("0".equals(result)) {
		
					// A success reply is split on mobileVerifyFlag and validFlag. "false" offers
					// phone verification, "true" with validFlag "N" offers relogin or a phone
					// change, and any other combination completes the login at once.
					if ("false".equals(data.getDetail().getMobileVerifyFlag())) {

						Constant.userId = data.getDetail().getUserId();
						Constant.userMobile = data.getDetail().getUserMobile();
						Constant.userNickname = data.getDetail().getNickName();
						Constant.userImgAddress = data.getDetail().getPicUrl();
						Constant.userMobileCheck = data.getDetail().getMobileVerifyFlag();
						// userMobile is compared only with the empty string. When it is empty, the
						// reply's smsMobile is used instead, and userMobileDone gets the masked
						// form.
						if (!"".equals(Constant.userMobile)) {
							Constant.userMobileDone = TextMasker.maskPhone(Constant.userMobile);
						} else {
							Constant.userMobile = activity.loginPresenter.getLoginResult().getDetail().getSmsMobile();
							if (!"".equals(Constant.userMobile)) {
								Constant.userMobileDone = TextMasker.maskPhone(Constant.userMobile);
							}
						}
						if (data.getDetail().getHavePayPwd() != null
								&& "Y".equals(data.getDetail().getHavePayPwd())) {
							Constant.isHavePayPwd = true;
						} else {
							Constant.isHavePayPwd = false;
						}

						// 询问是否验证手机号
						activity.showChooseDoubleDialog(2, "您的手机号未验证，验证后的手机可用登录或找回密码", "立即验证",
								new LoginDialogRelogListener(this), "跳过验证", new LoginDialogFinishListener(this), true);
					}

					// 使用不激活账户
					else if ("true".equals(data.getDetail().getMobileVerifyFlag())
							&& "N".equals(data.getDetail().getValidFlag())) {

						// 存储用户信息
						Constant.userId = data.getDetail().getUserId();
						Constant.userMobile = data.getDetail().getUserMobile();
						Constant.userNickname = data.getDetail().getNickName();
						Constant.userImgAddress = data.getDetail().getPicUrl();
						Constant.userMobileCheck = data.getDetail().getMobileVerifyFlag();
						if (!"".equals(Constant.userMobile)) {
							Constant.userMobileDone = TextMasker.maskPhone(Constant.userMobile);
						} else {
							Constant.userMobile = activity.loginPresenter.getLoginResult().getDetail().getSmsMobile();
							if (!"".equals(Constant.userMobile)) {
								Constant.userMobileDone = TextMasker.maskPhone(Constant.userMobile);
							}
						}
						if (data.getDetail().getHavePayPwd() != null
								&& "Y".equals(data.getDetail().getHavePayPwd())) {
							Constant.isHavePayPwd = true;
						} else {
							Constant.isHavePayPwd = false;
						}

						// 询问是否重新登陆验证手机号
						activity.showChooseDoubleDialog(2, "手机号码已验证，您可以选择手机号码重新登录或更改手机号码", "重新登录",
								new LogoutClickListener(this), "更改手机", new LoginSuccessClickListener(this), true);

					}

					// 跳转至登录前的页面
					else {

						// Only this path sets ORDERREFRESH and Constant.userPwd directly; on the
						// unverified-phone path, the chosen dialog button does that.
						Constant.ORDERREFRESH = true;

						// 存储用户信息
						Constant.userId = data.getDetail().getUserId();
						Constant.userMobile = data.getDetail().getUserMobile();
						Constant.userNickname = data.getDetail().getNickName();
						Constant.userImgAddress = data.getDetail().getPicUrl();
						Constant.userMobileCheck = data.getDetail().getMobileVerifyFlag();
						Constant.userPwd = MD5.getMD5(activity.passwordInput.getText().toString());

						if (data.getDetail().getHavePayPwd() != null
								&& "Y".equals(data.getDetail().getHavePayPwd())) {
							Constant.isHavePayPwd = true;
						} else {
							Constant.isHavePayPwd = false;
						}
						if (!"".equals(Constant.userMobile)) {
							Constant.userMobileDone = TextMasker.maskPhone(Constant.userMobile);
						} else {
							Constant.userMobile = activity.loginPresenter.getLoginResult().getDetail().getSmsMobile();
							if (!"".equals(Constant.userMobile)) {
								Constant.userMobileDone = TextMasker.maskPhone(Constant.userMobile);
							}
						}
						// Preference failures are only printed, so the broadcast, the registration
						// and finish still run.
						try {
							PreferencesUtil.setSharedStringData(activity, "userName",
									activity.accountInput.getText().toString());
							PreferencesUtil.setSharedStringData(activity, "userPwd",
									MD5.getMD5(activity.passwordInput.getText().toString()));
						} catch (Exception e) {
							e.printStackTrace();
						}
						Intent intent2 = new Intent();
						intent2.setAction("com.melritix.ct_trip_login_done");
						intent2.putExtra("login_flag", 1);
						activity.sendBroadcast(intent2);


						activity.doBehaviorAction("5","");
						
						HttpUtil.registerAsync(activity.getApplicationContext());
						// The activity closes here without setResult, unlike
						// LoginDialogFinishListener, which sets 41 first.
						activity.finish();
					}
				}

				else if ("000018".equals(result)) {
					// Both coded results show the server's note in a two-button dialog. The
					// activity itself handles both buttons, and false is passed where the success
					// dialogs pass true.
					activity.showChooseDoubleDialog(2, data.getResultNote(), "立即注册", activity, "取消",
							activity, false);

				}

				else if ("000017".equals(result)) {
					activity.showChooseDoubleDialog(2, data.getResultNote(), "重新注册", activity, "取消",
							activity, false);
				}

				// 其他错误
				else {
					// Any other result code shows the server's result note as a tip.
					activity.tip(activity.loginPresenter.getLoginResult().getResultNote());
				}

				// A mode above 2 means three or more failures: a new check-code image is requested
				// and its row shown, otherwise the row is hidden. This runs for every reply code,
				// including success.
				if (activity.mode > 2) {
					activity.refreshCheckCode();
					activity.checkCodeLayout.setVisibility(View.VISIBLE);
				} else {
					activity.checkCodeLayout.setVisibility(View.GONE);
				}

				// 更新登陆情况
				activity.refreshLoginState();

			} catch (Exception e) {
				// Any exception in this case, such as from a null detail or a bad failCount, ends
				// in this generic tip and skips the check-code update and refreshLoginState.
				activity.tip("数据出现异常");
			}

			break;

		// 数据返回错误
		case 104:
			activity.tip("抱歉！数据返回错误，请重试");
			break;

		// 下载验证码
		case 107:
			// The captcha bitmap is taken from the presenter, which must already hold it when
			// message 107 arrives.
			activity.checkCodeImage.setImageBitmap(activity.loginPresenter.getCaptchaBitmap());
			break;

		// 登陆时获取用户信息
		case 113:
			try {
				ResponseMyMemberInfoBean myMemberInfo = activity.loader.getMemberInfo();
				// On success, the profile fields are copied into Constant with nulls turned into
				// empty strings. The user is then sent to MemberInfoModifyActivity with jumpflag
				// 2, and the login screen closes.
				if ("0".equals(myMemberInfo.getResult())) {
					Constant.userNickname = TextMasker.nullToEmpty(myMemberInfo.getDetail().getNickName());
					Constant.userMobile = TextMasker.nullToEmpty(myMemberInfo.getDetail().getMobile());
					Constant.userMobileCheck = TextMasker.nullToEmpty(myMemberInfo.getDetail().getMobileVerifyFlag());
					Constant.userCardname = TextMasker.nullToEmpty(myMemberInfo.getDetail().getCardName());
					Constant.userCardcode = TextMasker.nullToEmpty(myMemberInfo.getDetail().getCardCode());

					Intent reloadIntent = new Intent(activity, MemberInfoModifyActivity.class);
					reloadIntent.putExtra("jumpflag", 2);
					activity.startActivity(reloadIntent);
					activity.finish();
				} else {
					activity.tip(myMemberInfo.getResultNote());
				}
			} catch (Exception e) {
				activity.tip("抱歉！数据返回错误，请重试");
			}
			break;

		default:
			break;
		}
	}

}
