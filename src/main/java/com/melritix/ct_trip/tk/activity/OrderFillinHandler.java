/*
 * Main message handler of the order fill-in screen. Each msg.what selects a branch that reads a
 * result bean from handlerFillinUtil or contactManager, stores it on the owning
 * OrderFillinActivity and updates the screen. In those beans a result of "0" means success. The
 * submit paths (113, 114) read fields stored by other branches, such as filterOneSch and
 * memberActionsInfo.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;
import com.melritix.ct_trip.tk.bean.fillin.PassengerListBean;
import com.melritix.ct_trip.utils.CalculateUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.ct_trip.widget.ads.WebViewActivity;
import com.melritix.hybird.nj.R;

/**
 * @Title:OrderFillinHandler.java
 * @Description:下单界面
 */

class OrderFillinHandler extends Handler {
	final OrderFillinActivity activity;

	OrderFillinHandler(OrderFillinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 103:
			// For schedule detail, "0" records the real-name flag and the ticket limit before
			// addFragments builds the form. Any other result, or an exception such as a missing
			// detail, shows a message and closes the screen. isRealnameRequired is only ever set
			// to true here.
			activity.filterOneSch = activity.handlerFillinUtil.getFilterOneSch();
			try {
				if ("0".equals(activity.filterOneSch.getResult())) {
					// 是否需要实名制
					if ("Y".equals(activity.filterOneSch.getDetail()
							.getRealnameTicketFlag())) {
						activity.isRealnameRequired = true;
					}
					activity.maxTicketNum = activity.filterOneSch.getDetail()
							.getMaxTicketNum();// 最大票数
					activity.hideLoading();
					activity.addFragments();
				} else {
					activity.tip(activity.filterOneSch.getResultNote());
					activity.finish();
				}
			} catch (Exception e) {
				activity.tip("参数错误");
				activity.finish();
			}
			break;
		case 100:
			// 100 and 101 only show and dismiss the loading dialog, while 102 and 109 dismiss it
			// and log a network or internal error.
			activity.showLoadingDialog(false);
			break;
		case 101:
			activity.cancelLoadingDialog(false);
			break;
		case 102:
			activity.cancelLoadingDialog(true);
			activity.loge("网络错误");
			break;
		case 109:
			activity.cancelLoadingDialog(true);
			activity.loge("内部错误");
			break;
		case 86:
			activity.cancelLoadingDialog(false);
			// A positive cbBal enables the red packet row and shows the balance both as its hint
			// and as the stored balanceText. Zero or less disables the row and makes it invisible,
			// and a result other than "0" leaves it unchanged.
			activity.redPacket = activity.handlerFillinUtil.getRedPacketBean();
			try {
				if ("0".equals(activity.redPacket.getResult())) {
					float oldCbBal = Float.parseFloat(activity.redPacket
							.getDetail().getCbBal());
					if (oldCbBal > 0) {
						activity.redPacketRow
								.setHint("余额"
										+ StringUtil.appendFloat(
												oldCbBal + "", 2) + "元", R.color.hint_text);
						activity.redPacketRow.balanceText = "余额"
								+ StringUtil.appendFloat(oldCbBal + "", 2)
								+ "元";// 初始化可用余额
						activity.redPacketRow.setUsable(true);
						activity.redPacketRow.setItemVisibility(View.VISIBLE,
								activity.redPacketRow);
					} else {
						activity.redPacketRow.setHint("暂无可使用红包", R.color.hint_text);
						activity.redPacketRow.balanceText = "无可用余额";// 初始化可用余额
						activity.redPacketRow.setUsable(false);
						activity.redPacketRow.setItemVisibility(View.INVISIBLE,
								activity.redPacketRow);
					}
				}
			} catch (Exception e) {
				activity.tip(activity.redPacket.getResultNote());
			}
			break;
		case 107:
			activity.cancelLoadingDialog(false);
			// A null notice string is ignored; otherwise the notice opens in WebViewActivity with
			// content_flag 11 and a fixed title.
			String buyNoticeStr = activity.handlerFillinUtil.getBuyNoticeStr();
			if (buyNoticeStr != null) {
				try {
					Intent buyNoticeIntent = new Intent(activity,
							WebViewActivity.class);
					buyNoticeIntent.putExtra("url_data", buyNoticeStr);
					buyNoticeIntent.putExtra("content_flag", 11);
					buyNoticeIntent.putExtra("title", "购票、取票、退票须知");
					activity.startActivity(buyNoticeIntent);
				} catch (Exception e) {
					activity.tip("参数错误");
				}
			}
			break;
		case 110:
			activity.cancelLoadingDialog(false);
			// The hint shows how many coupons are usable, or that none are. If an exception is
			// thrown, the row is left as it was.
			activity.couponCount = activity.handlerFillinUtil
					.getCouponCountBean();
			try {
				if ("0".equals(activity.couponCount.getResult())) {
					if (activity.couponCount.getDetail().getNum() > 0) {
						activity.couponRow.setHint(activity.couponCount.getDetail().getNum() + "张优惠券可用", View.VISIBLE);
					} else {
						activity.couponRow.setHint("暂无可使用优惠券", View.VISIBLE);
					}
				} else {
					activity.tip(activity.couponCount.getResultNote());
				}
			} catch (Exception e) {
			}
			break;
		case 111:
			// A missing detail or actionMoney counts as an amount of "0", so applyRedPacket always
			// receives a string.
			activity.memberActionsInfo = activity.handlerFillinUtil
					.getMemberActionsInfoBean();
			if (activity.memberActionsInfo.getDetail() == null
					|| activity.memberActionsInfo.getDetail()
							.getActionMoney() == null) {
				activity.passengerListFragment.applyRedPacket("0");
			} else {
				activity.passengerListFragment.applyRedPacket(activity.memberActionsInfo
						.getDetail().getActionMoney());
			}
			break;
		case 112:
			// Only the first station-list entry, the default frequent contact, is appended to the
			// passenger list and written back. An empty list or a result other than "0" adds
			// nothing.
			activity.visitorsBean = activity.contactManager.getVisitors();
			if ("0".equals(activity.visitorsBean.getResult())) {
				PassengerListBean passengerListBean = activity.passengerListFragment
						.getPassengers2();
				if (activity.visitorsBean.getDetail().getStationList().size() > 0) {
					// 把默认的常用联系人添加入乘客列表
					ResponseCommonVisitorsBean.VisitorsListItem firstVisitorsListItem = activity.visitorsBean
							.getDetail().getStationList().get(0);
					passengerListBean.getPassengers().add(firstVisitorsListItem);
					activity.passengerListFragment.setPassengers(passengerListBean);
				}
			}

			break;
		case 113:
			activity.existOrderStatus = activity.handlerFillinUtil
					.getExistOrderStatusBean();

			try {
				// 不存在待支付订单
				if ("0".equals(activity.existOrderStatus.getResult())) {
					// "0" means no unpaid order exists, so the order is submitted at once after
					// the same coupon clamp that the dialog's continue button uses.
					Double minRedPacket = 0.0;// 红包最小金额
					if (activity.redPacketPay != null) {
						minRedPacket = Double.parseDouble(activity.redPacketPay
								.getRedPacketValue());
						Double totalPriceD = Double
								.parseDouble(activity.currentOrderPrice);
						if (CalculateUtil.sub(totalPriceD, minRedPacket) <= 0) {
							activity.selectedCoupon = null;
						} else if (activity.selectedCoupon != null
								&& CalculateUtil.sub(totalPriceD,
										minRedPacket) < Double
										.parseDouble(activity.selectedCoupon
												.getCanUseMoney())) {
							activity.selectedCoupon
									.setCanUseMoney(CalculateUtil.sub(
											totalPriceD.doubleValue(), minRedPacket.doubleValue()) + "");
						}
					}
					// As in ChooseDoubleDialogListener, the first pickup passenger carries the
					// contact mobile, so that list must not be empty.
					ResponseCommonVisitorsBean.VisitorsListItem firstVisitorsListItem = activity.pickupFragment
							.getPassengers2().getPassengers().get(0);
					firstVisitorsListItem.setMobile(activity.pickupFragment
							.getContactMobile());
					activity.handlerFillinUtil.doGetSubmitOrder(activity.lineItem,
							activity.filterOneSch, activity.startCity,
							activity.endCity, activity.passengerListFragment.getAllPassengers(),
							firstVisitorsListItem, true, activity.currentOrderPrice,
							activity.childSeatCount, activity.selectedCoupon,
							activity.redPacketPay, activity.memberActionsInfo);
					activity.hideChooseDialog();
				} else if ("5".equals(activity.existOrderStatus.getResult())) {
					// 存在待支付订单，询问用户选择原订单支付、继续下单关闭原订单
					activity.cancelLoadingDialog(true);
					// "5" means an unpaid order exists. Both buttons share
					// ChooseDoubleDialogListener, whose first choice returns home and whose second
					// submits anyway.
					activity.showChooseDoubleDialog(
							2,
							"您已有一张待支付订单，继续提交将关闭原有订单", "支付原订单",
							new ChooseDoubleDialogListener(activity), "继续提交",
							new ChooseDoubleDialogListener(activity), false);
				} else {
					activity.tip(activity.existOrderStatus.getResultNote());
				}
			} catch (Exception e) {
				e.printStackTrace();
				activity.tip("参数错误");
			}

			break;
		case 114:
			activity.cancelLoadingDialog(true);
			activity.submitOrderSuccess = activity.handlerFillinUtil
					.getSubmitOrderSuccessBean();
			try {
				// "0" opens OrderPayActivity with the route, schedule and new order id, then
				// finishes this screen.
				if ("0".equals(activity.submitOrderSuccess.getResult())) {
					// 提交订单成功
					Intent orderPayIntent = new Intent(activity,
							OrderPayActivity.class);
					orderPayIntent.putExtra("lineitem", activity.lineItem);
					orderPayIntent.putExtra("startcity", activity.startCity);
					orderPayIntent.putExtra("endcity", activity.endCity);
					orderPayIntent.putExtra("filteronesch", activity.filterOneSch);
					orderPayIntent.putExtra("lasttimetag", Constant.LASTTIME_FROM_FILLIN);
					orderPayIntent.putExtra("orderid", activity.submitOrderSuccess.getDetail().getOrderId());
					activity.startActivity(orderPayIntent);
					activity.finish();
				} else if ("6".equals(activity.submitOrderSuccess.getResult())) {
					// "6" offers to keep buying or to pick another schedule through
					// ChooseDialogClickListener, and "-4" gets a fixed retry message instead of
					// the server note.
					activity.showChooseDoubleDialog(
							2,
							activity.submitOrderSuccess.getResultNote(),
							"继续购票", new ChooseDialogClickListener(activity),
							"选择其他班次", new ChooseDialogClickListener(activity),
							false);
				} else if ("-4".equals(activity.submitOrderSuccess
						.getResult())) {
					activity.tip("提交订单失败，请稍后再试");
				} else {
					activity.tip(activity.submitOrderSuccess.getResultNote());
				}
			} catch (Exception e) {
				activity.tip("提交订单失败");
			}
			break;
		default:
			break;
		}
	}

}
