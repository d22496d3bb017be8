/*
 * Holds one insure item id together with the premium entries that PremiumGrouper collected for it.
 * The back reference to the grouper is set once in the constructor.
 */
package com.melritix.ct_trip.orders.request;

import com.melritix.ct_trip.orders.bean.PassengersListBean.PremiumList;

import java.util.List;

public class PremiumGroup {

	private String insureItemId;
	private List<PremiumList> premiums;

	/**
	 * This is the grouper that created this group. Nothing in this class reads it.
	 */
	final PremiumGrouper grouper;

	public PremiumGroup(PremiumGrouper grouper) {
		this.grouper = grouper;
	}

	public String getInsureItemId() {
		return insureItemId;
	}

	public void setInsureItemId(String insureItemId) {
		this.insureItemId = insureItemId;
	}

	/**
	 * The list is stored as passed in. PremiumGrouper later appends to it through getPremiums, so
	 * it must be mutable.
	 */
	public void setPremiums(List<PremiumList> premiums) {
		this.premiums = premiums;
	}

	public List<PremiumList> getPremiums() {
		return premiums;
	}

}
