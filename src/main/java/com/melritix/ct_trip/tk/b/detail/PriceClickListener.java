/*
 * Routes clicks on the price panel's views to TotalPriceFragment, reading its package-private
 * fields directly to decide whether to open or close a panel. bindViews creates one instance per
 * clickable view, all sharing the same owner.
 */
package com.melritix.ct_trip.tk.b.detail;

import android.view.View;

import com.melritix.hybird.nj.R;

public class PriceClickListener implements View.OnClickListener{
	private final TotalPriceFragment owner;

    public PriceClickListener(TotalPriceFragment _owner){
        owner = _owner;
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_content:
			// Order type 202 also shows or hides the spacer view together with the panel.
			if(owner.detailLayout.getVisibility()==View.VISIBLE){
				owner.setPanelVisibility(View.GONE);
				if(202 == owner.orderType){
					owner.spacerView.setVisibility(View.GONE);
				}
			}else{
				owner.setPanelVisibility(View.VISIBLE);
				if(202 == owner.orderType){
					owner.spacerView.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.layout_bg:
			owner.setPanelVisibility(View.GONE);
			break;
		case R.id.layout_d:
			// In expanded mode the detail panel is switched, otherwise the order-pay panel is,
			// each judged by its own visibility; INVISIBLE matches neither branch and changes
			// nothing.
			if(owner.expanded){
				if(owner.detailLayout.getVisibility()==View.GONE){
					owner.setPanelVisibility(View.VISIBLE);
					if(202 == owner.orderType){
						owner.spacerView.setVisibility(View.VISIBLE);
					}
				}else if(owner.detailLayout.getVisibility()==View.VISIBLE){
					owner.setPanelVisibility(View.GONE);
					if(202 == owner.orderType){
						owner.spacerView.setVisibility(View.GONE);
					}
				}
			}else{
				if(owner.payDetailLayout.getVisibility()==View.GONE){
					owner.setPanelVisibility(View.VISIBLE);
				}else if(owner.payDetailLayout.getVisibility()==View.VISIBLE){
					owner.setPanelVisibility(View.GONE);
				}
			}
			
			break;
		// submitListener is assigned only in applyOrangeStyle, so this click relies on that having
		// run.
		case R.id.layout_submit:
			//点击提交时，通知activity
			owner.submitListener.submit();
			break;

		default:
			break;
		}
		
	}
}
