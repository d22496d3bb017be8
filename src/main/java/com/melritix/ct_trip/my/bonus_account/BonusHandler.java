/*
 * Applies the bonus-list service's result messages to a UsedBonusFragment by touching its
 * package-level views and loader. Codes 102 and 104 end the header and footer refresh, hide the
 * loading, list and error layouts, and set a message in noDataText. Code 103 hands a successful
 * response to handleResponse or shows the result note as a tip, ending the refresh animations on
 * both paths.
 */
package com.melritix.ct_trip.my.bonus_account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.BaseActivity;

class BonusHandler extends Handler {

	final UsedBonusFragment fragment;

	BonusHandler(UsedBonusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 102 and 104 differ only in the text put into noDataText.
		case 102:
			fragment.refreshView.onHeaderRefreshComplete();
			fragment.refreshView.onFooterRefreshComplete();
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.refreshView.setVisibility(View.GONE);
			fragment.errorLayout.setVisibility(View.GONE);
			fragment.noDataText.setText("很抱歉！网络出现问题，点击重试");
			break;
		case 103:
			// Any exception thrown inside is ignored; one raised before the refresh-complete calls
			// leaves them uncalled for this message.
			try {
				fragment.loadingLayout.setVisibility(View.GONE);
				// Success requires a result of exactly "0"; the loader's stored response is passed
				// on to handleResponse.
				if ("0".equals(fragment.dataLoader.getBonus().getResult())) {  // 返回成功
					fragment.handleResponse(fragment.dataLoader.getBonus());
					fragment.refreshView.onHeaderRefreshComplete();
					fragment.refreshView.onFooterRefreshComplete();
				} else {  // 业务处理失败
					fragment.loadingLayout.setVisibility(View.GONE);
					((BaseActivity) fragment.getActivity()).tip(fragment.dataLoader.getBonus().getResultNote());
					fragment.refreshView.onHeaderRefreshComplete();
					fragment.refreshView.onFooterRefreshComplete();
				}
			} catch (Exception e) {
				// ignore
			}

			break;
		case 104:
			fragment.refreshView.onHeaderRefreshComplete();
			fragment.refreshView.onFooterRefreshComplete();
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.refreshView.setVisibility(View.GONE);
			fragment.errorLayout.setVisibility(View.GONE);
			fragment.noDataText.setText("前方遇到障碍，正在清理！ 再试试看");
			break;
		default:
			break;
		}
	}
}
