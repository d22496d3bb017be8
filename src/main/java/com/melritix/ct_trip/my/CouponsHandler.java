package com.melritix.ct_trip.my;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.adapter.CouponsAdapter;
import com.melritix.ct_trip.my.bean.ResponseMyCouponsBean;

import java.util.List;

/**
 * Applies coupon-list responses to UndoneCouponsFragment by writing straight into its
 * package-visible fields and views. Code 103 handles a load from page 1: if the fragment's
 * headerRefreshing flag is true it builds a new CouponsAdapter, and otherwise it refills the
 * existing list in place. Code 107 appends a further page read from
 * couponsManager.getCouponsResult(). Codes 102, 104 and 108 end both refresh indicators and show
 * an error state. Each branch updates currentPage and totalPages from the response, and
 * onFooterRefresh uses them to decide whether to ask for more.
 */
class CouponsHandler extends Handler {
    final UndoneCouponsFragment fragment;

    CouponsHandler(UndoneCouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 102:
                // Both refresh indicators are ended because the failed request could have come
                // from either a pull-down or a pull-up.
                fragment.refreshView.onHeaderRefreshComplete();
                fragment.refreshView.onFooterRefreshComplete();
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.refreshView.setVisibility(View.GONE);
                fragment.errorLayout.setVisibility(View.GONE);
                // Hides the list and the loading view and leaves only messageText showing a retry
                // message; UndoneCouponsFragment's refresh image click makes the views visible
                // again.
                fragment.messageText.setText("很抱歉！网络出现问题，点击重试");
                break;
            case 103:
                try {
                        // Page fields come back as strings. A non-numeric value throws, the
                        // exception is caught below, and the whole update is skipped.
                        fragment.currentPage = Integer.parseInt(fragment.couponsManager
                                .getCoupons().getPageNo());
                        fragment.totalPages = Integer.parseInt(fragment.couponsManager
                                .getCoupons().getPages());
                        // True only after loadFirstPage. A pull-down sets the flag to false, so
                        // that path reuses the adapter built by the first load.
                        if (fragment.headerRefreshing) {
                            fragment.coupons = fragment.couponsManager.getCoupons()
                                    .getDetail().getData();
                            // An empty first page shows the "no expired coupons" text instead of
                            // an empty list.
                            if (fragment.coupons.size() > 0) {
                                fragment.loadingLayout.setVisibility(View.GONE);
                                // The 3 passed to CouponsAdapter is a fixed argument used for this
                                // fragment's list.
                                fragment.adapter = new CouponsAdapter(fragment.coupons,
                                        fragment.getActivity(), 3);
                                fragment.couponListView.setVisibility(View.VISIBLE);
                                fragment.couponListView.setAdapter(fragment.adapter);

                            } else {
                               fragment.messageText.setText("暂无已过期优惠券");
                                fragment.loadingLayout.setVisibility(View.GONE);
                                fragment.refreshView.setVisibility(View.GONE);
                            }
                        } else {
                            List<ResponseMyCouponsBean.MyCouponsBean> coupons = fragment.couponsManager
                                    .getCoupons().getDetail().getData();
                            if (coupons.size() > 0) {
                                // The list is cleared and then refilled so the adapter, which
                                // holds fragment.coupons, sees the new page 1 without being
                                // rebuilt.
                                fragment.coupons.clear();
                                fragment.coupons.addAll(coupons);
                                fragment.couponListView.setVisibility(View.VISIBLE);
                                fragment.adapter.notifyDataSetChanged();
                               fragment.refreshView.onHeaderRefreshComplete();
                            } else {
                                fragment.messageText.setText("暂无已过期优惠券");
                               fragment.loadingLayout.setVisibility(View.GONE);
                                fragment.refreshView.onHeaderRefreshComplete();
                                fragment.refreshView.setVisibility(View.GONE);
                            }
                        }
                    
                } catch (Exception e) {
                }
                break;
            case 104:
                fragment.refreshView.onHeaderRefreshComplete();
                fragment.refreshView.onFooterRefreshComplete();
                // Shows the server's resultNote. Any exception, such as a missing response or a
                // detached activity, is ignored.
                try {
                    fragment.loadingLayout.setVisibility(View.GONE);
                    ((BaseActivity) fragment.getActivity()).tip(fragment.couponsManager.getCoupons()
                            .getResultNote());
                } catch (Exception e) {
                }
                break;
            case 107:
                try {
                    fragment.currentPage = Integer.parseInt(fragment.couponsManager
                            .getCouponsResult().getPageNo());
                    fragment.totalPages = Integer.parseInt(fragment.couponsManager
                            .getCouponsResult().getPages());
                    List<ResponseMyCouponsBean.MyCouponsBean> coupons = fragment.couponsManager
                            .getCouponsResult().getDetail().getData();
                    // Appends to the shared list, so pages pile up in order. For example, pages 1
                    // and 2 with 10 items each give 20 rows.
                    fragment.coupons.addAll(coupons);
                    fragment.couponListView.setVisibility(View.VISIBLE);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.refreshView.onFooterRefreshComplete();
                } catch (Exception e) {
                }
                break;
            case 108:
                fragment.refreshView.onHeaderRefreshComplete();
                fragment.refreshView.onFooterRefreshComplete();
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.refreshView.setVisibility(View.GONE);
                fragment.errorLayout.setVisibility(View.GONE);
                // Unlike 102, this shows a generic "obstacle ahead, try again" message, but the
                // views are reset the same way.
                fragment.messageText.setText("前方遇到障碍，正在清理！ 再试试看");
                break;
            default:
                break;
        }
    }
}
