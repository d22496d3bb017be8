/*
 * Keeps the activity's extraVisitors selection in step with the row check boxes. In single-select
 * mode (flag 103), checking a row unchecks every other row and leaves only that visitor selected.
 * In multi-select mode (flag 101), a checked visitor is added up to remainingCount, and is
 * rejected if its card code matches a passenger in unloginPassengers. Unchecking removes the
 * visitor from the selection in both modes.
 */
package com.melritix.ct_trip.my;

import android.widget.CompoundButton;

import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;

class VisitorCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	/**
	 * The row's visitor bean, captured when the row is bound and updated directly on uncheck and
	 * in multi-select mode.
	 */
	private final ResponseCommonVisitorsBean.VisitorsListItem visitor;
	
	/** The visitor's position in the visitors list. */
	private final int position;
    /** The adapter instance that holds the visitor's info. And that's outer instance of this listener. */
	final CommonVisitorsListAdapter panel;

	VisitorCheckedListener(CommonVisitorsListAdapter panel, int position, ResponseCommonVisitorsBean.VisitorsListItem visitor) {
		this.panel = panel;
		this.position = position;
		this.visitor = visitor;
	}

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
		
		// 单选
		if (panel.activity.flag == 103) {
			if (isChecked) {
				// The loop checks the chosen visitor and unchecks all others, and
				// notifyDataSetChanged then redraws the other rows' boxes to match.
				for (int i = 0; i < panel.activity.visitors.size(); i++) {
					if (i == this.position) {
						panel.activity.visitors.get(i).setChecked(true);
						panel.activity.extraVisitors.clear();
						panel.activity.extraVisitors.add(panel.activity.visitors.get(i));
					} else
						panel.activity.visitors.get(i).setChecked(false);
				}

				if (panel.activity.adapter != null)
					panel.activity.adapter.notifyDataSetChanged();
			} else {
				visitor.setChecked(isChecked);
				if (panel.activity.extraVisitors.contains(visitor))
					panel.activity.extraVisitors.remove(visitor);
			}
		}

		// 多选
		if (panel.activity.flag == 101) {
			visitor.setChecked(isChecked);
			if (isChecked) {
				String cardCode = visitor.getCardCode();
				
				if (!panel.activity.extraVisitors.contains(visitor)) {
					// With remainingCount 2 and two visitors already selected, a third is refused
					// with the tip and unchecked, yet the card-code loop below still runs.
					if (panel.activity.extraVisitors.size() < panel.activity.remainingCount) {
						panel.activity.extraVisitors.add(visitor);
					} else {
						panel.activity.tip("订单最多可购" + panel.activity.maxCount+ "张票");
						visitor.setChecked(false);
					}
					
					if (panel.activity.unloginPassengers != null) {
						for (int i = 0; i < panel.activity.unloginPassengers.getPassengers().size(); i++) {							
							// A matching card code unchecks the visitor and removes it from the
							// selection, even if the size check above had just added it.
							if (cardCode.equals(panel.activity.unloginPassengers.getPassengers().get(i).getCardCode())) {
								panel.activity.tip("与已有联系人的证件号码重复");
								visitor.setChecked(false);
								panel.activity.extraVisitors.remove(visitor);
							}
							
						}
					}
					
				}
				
				if (panel.activity.adapter != null)
					panel.activity.adapter.notifyDataSetChanged();
			} else {
				if (panel.activity.extraVisitors.contains(visitor))
					panel.activity.extraVisitors.remove(visitor);
			}

		}
	}
	
}
