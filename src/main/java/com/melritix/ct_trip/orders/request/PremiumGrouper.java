/*
 * Walks every order detail line of a Detail and buckets all their premium entries by insure item
 * id. Groups are returned in first-seen order, and entries keep their encounter order within a
 * group.
 */
package com.melritix.ct_trip.orders.request;

import com.melritix.ct_trip.orders.bean.OrderDetailBean;
import com.melritix.ct_trip.orders.bean.PassengersListBean.PremiumList;

import java.util.ArrayList;
import java.util.List;

public class PremiumGrouper {
	/**
	 * The list lives in the instance, so results accumulate across calls to groupPremiums on the
	 * same grouper.
	 */
	private List<PremiumGroup> groups = new ArrayList<PremiumGroup>();

	public OrderDetailBean.Detail detail;

	public PremiumGrouper(OrderDetailBean.Detail detail) {
		this.detail = detail;
	}

	public List<PremiumGroup> groupPremiums() {
		for (int i = 0; i < detail.getOrderDetailList().size(); i++) {
			for (int j = 0; j < detail.getOrderDetailList().get(i).getPremiumList().size(); j++) {
				PremiumList premium = detail.getOrderDetailList().get(i).getPremiumList().get(j);

				String insure = premium.getFkInsureItimId();
				boolean havenot = true;
				// A linear scan over the existing groups. Example: ids A, B, A give two groups, A
				// holding entries 1 and 3 and B holding entry 2. A null premium list or detail
				// list throws NullPointerException.
				for (int k = 0; k < groups.size(); k++) {
					if (groups.get(k).getInsureItemId().equals(insure)) {
						groups.get(k).getPremiums().add(premium);
						havenot = false;
						break;
					}
				}
				if (havenot) {
					PremiumGroup g = new PremiumGroup(this);
					g.setInsureItemId(insure);
					List<PremiumList> p = new ArrayList<PremiumList>();
					p.add(premium);
					g.setPremiums(p);
					groups.add(g);
				}
			}
		}

		return groups;
	}

}
