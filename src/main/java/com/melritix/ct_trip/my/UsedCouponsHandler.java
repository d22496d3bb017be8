/*
 * Main-thread handler for UsedCouponsFragment that holds only the fragment and writes its fields
 * and views directly. Failure codes stop both refresh animations, hide loading and show a message
 * in the empty-text view. Code 103 installs page 1 and 107 appends a later page, each hiding the
 * loading layout before branching. Parse and list errors are swallowed by empty catch blocks.
 */
package com.melritix.ct_trip.my;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.adapter.CouponsAdapter;
import com.melritix.ct_trip.my.bean.ResponseMyCouponsBean.MyCouponsBean;

import java.util.List;

class UsedCouponsHandler extends Handler {
	final UsedCouponsFragment fragment;

	UsedCouponsHandler(UsedCouponsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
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
			// The tip is inside the try, so a detached fragment, whose getActivity returns null,
			// or a null bean ends the case without a tip.
			try {
				fragment.loadingLayout.setVisibility(View.GONE);
				((BaseActivity) fragment.getActivity()).tip(fragment.couponManager.getCoupons().getResultNote());
			} catch (Exception e) {
				
			}
			break;
		case 103:
			// 获取第一页数据，并给列表设置适配器
			try {
				fragment.pageNo = Integer.parseInt(fragment.couponManager.getCoupons().getPageNo());
				fragment.totalPages = Integer.parseInt(fragment.couponManager.getCoupons().getPages());
				// Hidden before branching so that both the data and the empty outcomes clear it,
				// provided the page numbers parsed.
				fragment.loadingLayout.setVisibility(View.GONE);
				if (fragment.replaceOnLoad) {
					// 首次加载，新建适配器
					fragment.coupons = fragment.couponManager.getCoupons().getDetail().getData();
					if (fragment.coupons.size() > 0) {
						// The adapter wraps the same list object stored in fragment.coupons, which
						// later cases change in place.
						fragment.adapter = new CouponsAdapter(fragment.coupons, fragment.getActivity(), 2);
						fragment.listView.setVisibility(View.VISIBLE);
						fragment.listView.setAdapter(fragment.adapter);
					} else {
						fragment.emptyText.setText("暂无已使用优惠券");
						fragment.refreshView.setVisibility(View.GONE);;

					}
				} else {
					// 下拉刷新，替换列表数据
					List<MyCouponsBean> temp = fragment.couponManager.getCoupons().getDetail().getData();

					if (temp.size() > 0) {
						// Example: a refresh returning 5 items over a list of 20 leaves 5, and the
						// adapter shows them after notifyDataSetChanged.
						fragment.coupons.clear();
						fragment.coupons.addAll(temp);
						fragment.listView.setVisibility(View.VISIBLE);
						fragment.adapter.notifyDataSetChanged();
						fragment.refreshView.onHeaderRefreshComplete();
					} else {
						fragment.emptyText.setText("暂无已使用优惠券");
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
				// Later pages are read from getCouponsResult rather than getCoupons, and pageNo is
				// overwritten with the page number the server reports.
				fragment.pageNo = Integer.parseInt(fragment.couponManager.getCouponsResult()
						.getPageNo());
				fragment.totalPages = Integer.parseInt(fragment.couponManager.getCouponsResult()
						.getPages());
				fragment.loadingLayout.setVisibility(View.GONE);
				List<MyCouponsBean> temp = fragment.couponManager.getCouponsResult()
						.getDetail().getData();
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
