/*
 * Main-thread handler that turns coupon-list status codes into UI changes on a
 * MycouponsSelectActivity, reading and writing that activity's fields directly. Codes 100 and 101
 * show and cancel the loading dialog. Codes 102 and 104 hide loading, show the error views and
 * install a retry listener that reissues the request. Code 103 reads the bean stored by
 * orderFillinUtil and does one of two things: it filters the bean's data into
 * activity.usableCoupons and unusableCoupons for the tab labels and pager, or it shows the bean's
 * result note as an error.
 */
package com.melritix.ct_trip.my;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.tk.bean.fillin.CouponListBean;

import java.util.ArrayList;

class SelectCouponsHandler extends Handler {
	final MycouponsSelectActivity activity;

	SelectCouponsHandler(MycouponsSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			activity.showLoadingDialog(true);
			break;
		case 101:
			activity.cancelLoadingDialog(true);
			break;
		case 102:
			// 请求获取优惠券列表,客户端网络不给力
			activity.loadingLayout.setVisibility(View.GONE);
			// Each failure installs a new retry listener that repeats the same request with the
			// activity's start city, line and order amount.
			activity.setErrorDisplayClickListener(new ErrorRetryListener2(this));
			activity.setErrorDisplay(View.VISIBLE);
			activity.setErrorIntroduceLayoutDisplay(View.VISIBLE);
			break;
			
		case 104:
			activity.loadingLayout.setVisibility(View.GONE);
			// Unlike the 102 path, this path sets its own error text, so the congestion message
			// replaces any text shown before.
			activity.setErrorDisplayText("前方遇到障碍，正在清理！ 再试试看");
			activity.setErrorDisplayClickListener(new CongestionRetryListener(this));
			activity.setErrorDisplay(View.VISIBLE);
			activity.setErrorIntroduceLayoutDisplay(View.VISIBLE);
			break;
			
		case 103:
			// 优惠券列表请求返回
			activity.resetState();
			
			// The bean is read from orderFillinUtil when the message arrives, so it must be stored
			// before 103 is sent. A result of "0" takes the success path; any other value,
			// including null, goes to the result-note branch.
			if("0".equals(activity.orderFillinUtil.getCouponListBean().getResult())){
				
				activity.loadingLayout.setVisibility(View.GONE);
				activity.couponList=activity.orderFillinUtil.getCouponListBean();
				activity.logd(activity.couponList.getDetail().getData().size()+"");
				if(activity.couponList.getDetail().getData().size()>0){
					activity.usableCoupons= activity.filterCoupons(activity.couponList,102);
					activity.unusableCoupons=activity.filterCoupons(activity.couponList,101);
					activity.usageText.setText("可使用("+activity.usableCoupons.size()+")");
					activity.uselessText.setText("不可使用("+activity.unusableCoupons.size()+")");
				}else{
					// Empty lists are still set so the pager set up below and the tab counts read 0
					// rather than a stale list.
					activity.usableCoupons=new ArrayList<CouponListBean.Detail.Data>();
					activity.unusableCoupons=new ArrayList<CouponListBean.Detail.Data>();
					
					activity.usageText.setText("可使用("+activity.usableCoupons.size()+")");
					activity.uselessText.setText("不可使用("+activity.unusableCoupons.size()+")");
					
					activity.contentLayout.setVisibility(View.GONE);
					activity.setErrorDisplayClickListener(new EmptyRetryListener(this));
					
					activity.setErrorDisplayText("您现在还没有优惠券");
					activity.setErrorDisplay(View.VISIBLE);
					activity.setErrorIntroduceLayoutDisplay(View.VISIBLE);
				}
				
				// The pager is set up in either branch, including the empty case.
				activity.initViewPager();
			}else{
				// 返回数据不正确
				activity.couponList=activity.orderFillinUtil.getCouponListBean();
				activity.setErrorDisplayText(activity.couponList.getResultNote());
				activity.setErrorDisplay(View.VISIBLE);
				activity.setErrorIntroduceLayoutDisplay(View.VISIBLE);
			}

			break;
		
		default:
			break;
		}

	}

}
