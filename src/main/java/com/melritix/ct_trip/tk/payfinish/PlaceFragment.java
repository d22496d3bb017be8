/*
 * Fills in the pickup section of the pay-finish screen: the ticket-collection address, the
 * boarding address and the collection time, all taken from the key map of the OrderDetailBean in
 * the arguments. bindViews looks up the views, decides which addresses to show, and hides each
 * text whose value is null. The boarding-address section is hidden when it would repeat the ticket
 * address.
 */
package com.melritix.ct_trip.tk.payfinish;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.orders.bean.OrderDetailBean;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

public class PlaceFragment extends Fragment{
	
	private OrderDetailBean orderDetail;
	
	protected final int SECTION_TKPLACE = 1;
	protected final int SECTION_UPPLACE = 2;
	protected final int SECTION_TKTIME = 3;
	
	private LinearLayout layoutTkPlace;
	private LinearLayout layoutUpPlace;
	private LinearLayout layoutTkTime;
	private FrameLayout frameUpTime;
	private FrameLayout frameUpPlace;
	private FrameLayout frameTkPlace;
	private TextView endCityText;
	private TextView upPlaceText;
	private TextView textView6;
	private TextView ticketPlaceText;
	private TextView ticketTimeText;
	
	/**
	 * Shows or hides one section by its SECTION_ constant, toggling a layout and a frame together;
	 * unknown values do nothing. Only SECTION_UPPLACE is used here, which toggles layoutUpPlace
	 * and frameTkPlace.
	 */
	private void setSectionVisibility(int visibility,int section){
		switch (section) {
		case 1:
			layoutTkPlace.setVisibility(visibility);
			frameUpPlace.setVisibility(visibility);
			break;

		case 2:
			layoutUpPlace.setVisibility(visibility);
			frameTkPlace.setVisibility(visibility);
			break;

		case 3:
			layoutTkTime.setVisibility(visibility);
			frameUpTime.setVisibility(visibility);
			break;
		default:
			break;
		}
	}
	
	private void bindViews(View v){
		String upPlace = null;
		String tkPlace = null;
		String tkTime = null;
		frameUpTime = (FrameLayout) v.findViewById(R.id.layout_sp_uptime); 
		frameUpPlace = (FrameLayout) v.findViewById(R.id.layout_sp_upplace); 
		frameTkPlace = (FrameLayout) v.findViewById(R.id.layout_sp_tkplace); 
		
		
		layoutTkTime = (LinearLayout) v.findViewById(R.id.layout_tktime);
		layoutTkPlace = (LinearLayout) v.findViewById(R.id.layout_tkplace);
		layoutUpPlace = (LinearLayout) v.findViewById(R.id.layout_upplace);
		
		endCityText = (TextView) v.findViewById(R.id.endcity_textview);
		upPlaceText = (TextView) v.findViewById(R.id.drvDateTv);
		textView6 = (TextView) v.findViewById(R.id.textView6);
		ticketPlaceText = (TextView) v.findViewById(R.id.textView8);
		ticketTimeText = (TextView) v.findViewById(R.id.TextView01);
		
		/**
		 * Ticket and UpPlace address may be different
		 */
		if(orderDetail.getDetail().getOrderKeyMap().getUpPlaceAddress() != null && (orderDetail.getDetail().getOrderKeyMap().getTicketAddress() == null || !orderDetail.getDetail().getOrderKeyMap().getTicketAddress().trim().equals(orderDetail.getDetail().getOrderKeyMap().getUpPlaceAddress().trim()))){
			// The boarding address exists and either there is no ticket address or the two differ,
			// so both are kept. For example, ticket " A " and boarding "A" compare equal after
			// trimming and go to the else branch instead.
			tkPlace = orderDetail.getDetail().getOrderKeyMap().getTicketAddress();
			upPlace = orderDetail.getDetail().getOrderKeyMap().getUpPlaceAddress();
		}else{
			// Only the ticket address is kept and the boarding section is hidden; upPlace stays
			// null, so upPlaceText is hidden below as well.
			tkPlace = orderDetail.getDetail().getOrderKeyMap().getTicketAddress();
			setSectionVisibility(View.GONE,SECTION_UPPLACE);
		}
		// A null time skips the cut and leaves tkTime null, which hides ticketTimeText below.
		if(orderDetail.getDetail().getOrderKeyMap().getTicketTime() != null){
			tkTime = orderDetail.getDetail().getOrderKeyMap().getTicketTime();
			tkTime = StringUtil.cutPickUpTime(tkTime);
		}
		
		// Each of the three values is shown if set and its TextView is hidden if null; an empty
		// string is still shown.
		if(upPlace != null){
			upPlaceText.setText(upPlace);
		}else{
			upPlaceText.setVisibility(View.GONE);
		}
		
		if(tkPlace != null){
			ticketPlaceText.setText(tkPlace);
		}else{
			ticketPlaceText.setVisibility(View.GONE);
		}
		
		if(tkTime!= null){
			ticketTimeText.setText(tkTime);
		}else{
			ticketTimeText.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bindViews dereferences this bean and its key map without checks, so the arguments must
		// hold it under "orderdetail".
		orderDetail = (OrderDetailBean) getArguments().get("orderdetail");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_orderpayfinish_place, container,false);
		bindViews(v);
		return v;
	}
}
