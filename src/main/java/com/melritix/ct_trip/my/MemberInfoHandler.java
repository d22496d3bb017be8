/*
 * Drives the member info screen from MemberInfoActivity's loader messages. Codes 100 and 101
 * toggle the loading dialog, and 102 and 104 show the error display with a retry listener that
 * re-queries. Code 113 reads the loaded bean and, on result "0", copies the profile into shared
 * Constant fields. It then derives verification labels and masked values, stages them on activity
 * fields and writes them into the activity's text views.
 */
package com.melritix.ct_trip.my;

import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.my.bean.ResponseMyMemberInfoBean;
import com.melritix.ct_trip.my.utils.TextMasker;
import com.melritix.ct_trip.utils.Constant;

class MemberInfoHandler extends Handler {
	  /**
	   * Package-private so the retry listeners can reach the activity and its memberLoader.
	   */
	  final MemberInfoActivity activity;

	MemberInfoHandler(MemberInfoActivity activity) {
	    this.activity = activity;
	  }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 100:
				this.activity.showLoadingDialog(true);
				break;
			case 101:
				this.activity.cancelLoadingDialog(true);
				break;
			case 102:// 网络故障点击后再次刷新
				// Keeps whatever error text is already set; only the click listener and visibility
				// change.
				this.activity.setErrorDisplayClickListener(new RetryClickListener(this));
				this.activity.setErrorDisplay(0);
				break;
			case 104:
				// Unlike 102, this case also replaces the error text before showing it.
				this.activity.setErrorDisplayText("前方遇到障碍，正在清理！ 再试试看");
				this.activity.setErrorDisplayClickListener(new ErrorRetryClickListener(this));
				this.activity.setErrorDisplay(0);
				break;
			case 113:// 信息请求返回处理
				ResponseMyMemberInfoBean bean;
				try {
					bean = this.activity.memberLoader.getMemberInfo();
					if ("0".equals(bean.getResult())) {
						// nullToEmpty normalises every field so the "" comparisons below work and
						// TextViews never receive null.
						Constant.userNickname = TextMasker.nullToEmpty(bean.getDetail().getNickName());
						Constant.userMobile = TextMasker.nullToEmpty(bean.getDetail().getMobile());
						Constant.userMobileCheck = TextMasker.nullToEmpty(bean.getDetail().getMobileVerifyFlag());
						Constant.userCardname = TextMasker.nullToEmpty(bean.getDetail().getCardName());
						Constant.userCardcode = TextMasker.nullToEmpty(bean.getDetail().getCardCode());
						
						// 是否已经设置了支付密码
						if ("Y".equals(bean.getDetail().getHavePayPwd())) {
							this.activity.changePwdSecondText.setText("修改");
							Constant.isHavePayPwd = true;
						} else {
							this.activity.changePwdSecondText.setText("未设置");
							Constant.isHavePayPwd = false;
						}
						
						// 手机验证判断
						if ("0".equals(Constant.userMobileCheck)) {
							this.activity.phoneValue = "已验证";
						} else if (!"".equals(Constant.userMobile)) {
							this.activity.phoneValue = "未验证";
						} else {
							this.activity.phoneValue = "";
						}
						
						// 邮箱验证判断
						if ("0".equals(TextMasker.nullToEmpty(bean.getDetail().getEmailVerifyFlag()))) { 
							this.activity.pendingNickname = "已验证";
						} else if (!"".equals(TextMasker.maskEmail(TextMasker.nullToEmpty(bean.getDetail().getUserEmail())))) {
							this.activity.pendingNickname = "未验证";
						} else {
							this.activity.pendingNickname = "";
						}
						
						// 暂存需要填充的值
						this.activity.nicknameValue = Constant.userNickname;
						this.activity.cardValue = TextMasker.maskEmail(TextMasker.nullToEmpty(bean.getDetail().getUserEmail()));
						this.activity.nameValue = TextMasker.maskPhone(Constant.userMobile);
						this.activity.pendingName = Constant.userCardname;
						this.activity.pendingCardCode = TextMasker.maskIdCard(Constant.userCardcode);
						
						// 布置内容
						this.activity.drvDateText.setText(this.activity.nicknameValue);
						this.activity.drvWeekText.setText(this.activity.nameValue);
						this.activity.phoneText.setText(this.activity.phoneValue);
						this.activity.nicknameText.setText(this.activity.cardValue);
						this.activity.cardNumberText.setText(this.activity.pendingNickname);
						this.activity.cardTypeText.setText(this.activity.pendingName);
						this.activity.birthText.setText(this.activity.pendingCardCode);
						
						// 设置头像
						if (!Constant.userImgAddress.isEmpty()) {
							com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(Constant.userImgAddress, this.activity.avatarImage);
						}
					} else {
						this.activity.tip(bean.getResultNote());
					}
				} catch (Exception e) {
					// Any exception, including a missing detail object, ends with this generic
					// tip; fields assigned before the failure stay updated.
					this.activity.tip("抱歉！数据返回错误，请重试");
				}
				break;
		}
	}
}
