/*
 * Main-thread handler that applies CouponManager results to UndoneCouponsFragment2 by writing its
 * package-private fields and views. Error codes end both refresh animations, hide loading and show
 * a message. Code 103 loads page 1 either into a new adapter or into the existing list, and 107
 * appends a later page. Parsing and list access sit in try blocks with empty catches, so a failure
 * part way stops the update without any message.
 */
package com.melritix.ct_trip.my;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.adapter.CouponsAdapter;
import com.melritix.ct_trip.my.bean.ResponseMyCouponsBean.MyCouponsBean;

import java.lang.ref.WeakReference;
import java.util.List;

class UndoneCouponsHandler extends Handler {
	final UndoneCouponsFragment2 fragment;
	WeakReference<BaseActivity> activityRef;

	public UndoneCouponsHandler(UndoneCouponsFragment2 undoneCouponsFragment,
			BaseActivity baseActivity) {
		this.fragment = undoneCouponsFragment;
		activityRef = new WeakReference<BaseActivity>(baseActivity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The activity is fetched from the fragment on each message, so it is null once the
		// fragment is detached. The only call on it, in case 104, sits inside the try block.
		BaseActivity activity = (BaseActivity) fragment.getActivity();
		switch (msg.what) {
		case 102:
			// 请求优惠券失败，显示网络出错提示
			fragment.refreshView.onHeaderRefreshComplete();
			fragment.refreshView.onFooterRefreshComplete();
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.refreshView.setVisibility(View.GONE);;
			fragment.errorLayout.setVisibility(View.GONE);
			fragment.emptyText.setText("很抱歉！网络出现问题，点击重试");
			break;

		case 104:
			// 请求获取优惠券列表，成功，返回的数据不正确
			fragment.refreshView.onHeaderRefreshComplete();
			fragment.refreshView.onFooterRefreshComplete();
			fragment.loadingLayout.setVisibility(View.GONE);
			try {
				activity.tip(fragment.couponManager.getCoupons().getResultNote());
			} catch (Exception e) {
				
			}
			break;
			
		case 103:
			// 获取第一页数据，并给列表设置适配器
			try {
				// Both values are parsed from strings, so a null or non-numeric value throws and
				// the empty catch skips the rest of this case.
				fragment.pageNo = Integer.parseInt(fragment.couponManager.getCoupons().getPageNo());
				fragment.totalPages = Integer.parseInt(fragment.couponManager.getCoupons().getPages());
				if (fragment.replaceOnLoad) {
					// 首次加载，新建适配器
					fragment.coupons = fragment.couponManager.getCoupons().getDetail().getData();
					if (fragment.coupons.size() > 0) {
						fragment.loadingLayout.setVisibility(View.GONE);
						fragment.adapter = new CouponsAdapter(fragment.coupons, fragment.getActivity(),1 );
						fragment.listView.setVisibility(View.VISIBLE);
						fragment.listView.setAdapter(fragment.adapter);
					} else {
						fragment.emptyText.setText("暂无未使用优惠券");
						fragment.loadingLayout.setVisibility(View.GONE);
						fragment.refreshView.setVisibility(View.GONE);;
					}
				} else {
					// 下拉刷新，替换列表数据
					List<MyCouponsBean> temp = fragment.couponManager.getCoupons().getDetail().getData();
					if (temp.size() > 0) {
						// Clearing and refilling the same list, rather than assigning a new one,
						// keeps the adapter's reference current before notifyDataSetChanged.
						fragment.coupons.clear();
						fragment.coupons.addAll(temp);
						fragment.listView.setVisibility(View.VISIBLE);
						fragment.adapter.notifyDataSetChanged();
						fragment.refreshView.onHeaderRefreshComplete();
					} else {
						fragment.emptyText.setText("暂无未使用优惠券");
						fragment.loadingLayout.setVisibility(View.GONE);
						fragment.refreshView.onHeaderRefreshComplete();
						fragment.refreshView.setVisibility(View.GONE);
					}

				}

			} catch (Exception e) {
				
			}

			break;
		case 107:
			// 获取后面页码的数据，并添加到集合中，刷新listview
			try {
				fragment.pageNo = Integer.parseInt(fragment.couponManager.getCouponsResult()
						.getPageNo());
				fragment.totalPages = Integer.parseInt(fragment.couponManager.getCouponsResult()
						.getPages());
				List<MyCouponsBean> temp = fragment.couponManager.getCouponsResult()
						.getDetail().getData();
				// Later pages are appended, so after two pages of 10 items each the list holds 20
				// entries.
				fragment.coupons.addAll(temp);
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.adapter.notifyDataSetChanged();
				fragment.refreshView.onFooterRefreshComplete();
			} catch (Exception e) {
				
			}

			break;
			
		case 108:
			//服务器拥堵,表示后台逻辑出现问题
			fragment.refreshView.onHeaderRefreshComplete();
			fragment.refreshView.onFooterRefreshComplete();
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.refreshView.setVisibility(View.GONE);;
			fragment.errorLayout.setVisibility(View.GONE);
			fragment.emptyText.setText("前方遇到障碍，正在清理！ 再试试看");
			break;
		}
	}
}
