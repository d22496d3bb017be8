/*
 * Drives an order screen's bottom price panel in one of two modes given by the integer argument
 * "id": 201 for placing an order, 202 for ticketing an existing one. onCreate reads the arguments;
 * bindViews finds the views, gives each clickable area a PriceClickListener, then either restyles
 * through applyOrangeStyle or fills prices, attributes and insurance from the OrderPayInfoBean.
 * The expanded flag picks which detail panel setPanelVisibility opens and closes, and
 * PriceClickListener reads the package-private fields to drive it. The host activity then pushes
 * texts through the setters and passengers through setPassengers, which builds insurance rows with
 * the static builders.
 */
package com.melritix.ct_trip.tk.b.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melritix.ct_trip.BaseFragment;
import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;
import com.melritix.ct_trip.orders.adapter.AttributeAdapter;
import com.melritix.ct_trip.orders.request.PriceCalculator;
import com.melritix.ct_trip.tk.adapter.InsuranceAdapter2;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.CityCanSellInsuranceBean.Detail.InsureClassList;
import com.melritix.ct_trip.tk.bean.fillin.CityCanSellInsuranceBean.Detail.InsureList;
import com.melritix.ct_trip.tk.bean.fillin.FilterOneSchBean;
import com.melritix.ct_trip.tk.bean.fillin.InsuranceForDisplayBean;
import com.melritix.ct_trip.tk.bean.fillin.PassengerListBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.bean.pay.OrderPayInfoBean;
import com.melritix.ct_trip.orders.bean.PassengersListBean;
import com.melritix.ct_trip.orders.bean.PassengersListBean.PremiumList;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;

public class TotalPriceFragment extends BaseFragment{
	/**
	 * Set only by applyOrangeStyle; true makes setPanelVisibility and PriceClickListener work on
	 * the detail panel with dimmed background and white arrows, false on the order-pay panel with
	 * grey arrows.
	 */
	boolean expanded = false;
//基础数据
	private LineItemBean lineItem;
	private CityBean startCity,endCity;
	private FilterOneSchBean oneSchBean;
	private OrderPayInfoBean orderPayInfo;
	
//UI绑定
	LinearLayout contentLayout,content2Layout,submitLayout,detailLayout,payDetailLayout,orderDownLayout,submitBarLayout,expandLayout;
	/**
	 * View fields are package-private so PriceClickListener can read them; they stay null until
	 * bindViews runs, so applyOrangeStyle and every setter need onCreateView to have completed.
	 */
	FrameLayout backgroundLayout;
	LinearLayout fullTicketKeyLayout,couponKeyLayout,redPacketKeyLayout,couponLayout,redPacketLayout,discountLayout,withChildrenLayout,withChildrenPayLayout;
	TextView titleRightText,endCityText,headerText,driveDateTextView,driveDateText,fullTicketText,driveWeekText,sideLabelText,sideValueText,
		priceText,discountText,withChildrenValueText,withChildrenPayText;
	ImageView arrowImage;
	View spacerView;
	ListView attributeListView,insuranceListView,insuranceListView2;
	AttributeAdapter attributeAdapter;
	
//订单类型（201下单，202出票）与activity回调
	int orderType;
	/**
	 * Host activity callback for the submit tap; unset unless applyOrangeStyle has run.
	 */
	PassengerChangeListener submitListener;

//方法
	//下单相关调用
	public void applyOrangeStyle(){
		//展开按钮背景
		expandLayout.setBackgroundColor(getResources().getColor(R.color.orange_light));
		//显示提交按钮
		submitLayout.setVisibility(View.VISIBLE);
		//价格栏背景设为橙色
		content2Layout.setVisibility(View.VISIBLE);
		content2Layout.setBackgroundColor(getResources().getColor(R.color.orange_main));
		//订单详情背景设为淡橙色
		contentLayout.setBackgroundColor(getResources().getColor(R.color.orange_light));
		//更改字体颜色
		titleRightText.setTextColor(getResources().getColor(R.color.white));
		endCityText.setTextColor(getResources().getColor(R.color.white));
		headerText.setTextColor(getResources().getColor(R.color.white));
		driveDateText.setTextColor(getResources().getColor(R.color.orange_main));
		sideLabelText.setTextColor(getResources().getColor(R.color.orange_main));
		priceText.setTextColor(getResources().getColor(R.color.orange_main));
		sideValueText.setTextColor(getResources().getColor(R.color.orange_main));
		//监听器
		submitListener = (PassengerChangeListener)getActivity();
		// The cast above throws ClassCastException if the host activity does not implement
		// PassengerChangeListener; the arrow then starts closed to match the expanded branch of
		// setPanelVisibility.
		arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.ico_arrow_white_down));
		// From here on, panel toggles act on detailLayout and backgroundLayout instead of
		// payDetailLayout.
		expanded = true;
	}
	public void hideOrderDown(){
		orderDownLayout.setVisibility(View.GONE);
	}
	public void showOrderDown(){
		orderDownLayout.setVisibility(View.VISIBLE);
	}
	
	
	//根据不同状态显示/隐藏面板
	public void setPanelVisibility(int visibility){
		AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_half);
		// Only GONE and VISIBLE are handled; any other value, such as INVISIBLE, changes nothing.
		switch(visibility){
		case View.GONE:
			if(expanded){
				detailLayout.setVisibility(View.GONE);
				// The dimmed background goes with the expanded panel only, and tapping it closes
				// the panel through PriceClickListener.
				backgroundLayout.setVisibility(View.GONE);
				arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.ico_arrow_white_down));
			}else{
				payDetailLayout.setVisibility(View.GONE);
				arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.ico_arrow_grey_down));
			}
			break;
		case View.VISIBLE:
			if(expanded){
				detailLayout.setVisibility(View.VISIBLE);
				backgroundLayout.setVisibility(View.VISIBLE);
				arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.ico_arrow_white_up));
			}else{
				payDetailLayout.setVisibility(View.VISIBLE);
				arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.ico_arrow_grey_up));
			}
			break;
		}
		
	}
	
	//根据订单信息构成保险展示list
	public static ArrayList<InsuranceForDisplayBean> buildInsuranceFromOrder(OrderPayInfoBean od){
		// Returns null, not an empty list, when there is no order or no passenger detail list;
		// passengers with no premiums yield an empty list instead.
		if(od==null||od.getDetail().getOrderDetailList()==null){return null;}
		
		ArrayList<InsuranceForDisplayBean> ifdbs = new ArrayList<InsuranceForDisplayBean>();
		List<PassengersListBean> odl = od.getDetail().getOrderDetailList();
		List<String> proIds = new ArrayList<String>();

		//先获得保险种类id
		for(int i=0;i<odl.size();i++){
			// First pass collects each distinct premium class id in first-seen order by linear
			// search, so passenger A with classes [X, Y] and B with [X] give [X, Y].
			List<PremiumList> pl = odl.get(i).getPremiumList();
			for(int j=0;j<pl.size();j++){
				boolean contain=false;
				for(int k=0;k<proIds.size();k++){
					if(pl.get(j).getFkItemClassId().equals(proIds.get(k))){contain=true;}
				}
				if(!contain){proIds.add(pl.get(j).getFkItemClassId());}
			}
		}
		//封装为bean
		for(int i=0;i<proIds.size();i++){
			// Second pass builds one bean per class id, counting matching premium entries over all
			// passengers; name and premium come from the last match, so in the example X gets
			// count 2 and Y count 1.
			InsuranceForDisplayBean ifdb = new InsuranceForDisplayBean();
			int count=0;
			for(int j=0;j<odl.size();j++){
				for(int k=0;k<odl.get(j).getPremiumList().size();k++){
					if(odl.get(j).getPremiumList().get(k).getFkItemClassId().equals(proIds.get(i))){
						ifdb.setKey(odl.get(j).getPremiumList().get(k).getInsureClassName());
						count++;
						ifdb.setValue(odl.get(j).getPremiumList().get(k).getPremium());
					}
				}
			}
			ifdb.setCount(count);
			ifdbs.add(ifdb);
		}
		
		return ifdbs;
	}
	
	//根据乘客构成保险展示list，只保留已勾选的保险
	public static ArrayList<InsuranceForDisplayBean> buildInsuranceFromVisitors(List<ResponseCommonVisitorsBean.VisitorsListItem> visitors){
		ArrayList<InsuranceForDisplayBean> ifdbs = new ArrayList<InsuranceForDisplayBean>();
		// Distinct insurance class ids offered to any visitor, in first-seen order; visitors
		// without sellable-insurance data are skipped in both passes.
		ArrayList<String> fcness = new ArrayList<String>();
		
		//先获得保险种类id
		for(int i=0;i<visitors.size();i++){
			if(visitors.get(i).getCityCanSellInsuranceBean()==null){continue;}
			for(int j=0;j<visitors.get(i).getCityCanSellInsuranceBean().getDetail().getInsureClassList().size();j++){
				boolean contain=false;
				for(int k=0;k<fcness.size();k++){
					if(fcness.get(k).toString().equals(visitors.get(i).getCityCanSellInsuranceBean().getDetail().getInsureClassList().get(j).getPkInsureClassId())){contain=true;}
				}
				if(!contain){
					fcness.add(visitors.get(i).getCityCanSellInsuranceBean().getDetail().getInsureClassList().get(j).getPkInsureClassId());
				}
			}
		}
		
		// For each id, count the visitors whose matching class is checked; the name comes from the
		// last matching class, and the premium from the first matching insure item of the last
		// visitor that has one.
		for(int i=0;i<fcness.size();i++){
			InsuranceForDisplayBean ifdb = new InsuranceForDisplayBean();
			int count=0;
			for(int j=0;j<visitors.size();j++){
				if(visitors.get(j).getCityCanSellInsuranceBean()==null){continue;}
				List<InsureClassList> icl = visitors.get(j).getCityCanSellInsuranceBean().getDetail().getInsureClassList();
				List<InsureList> il = visitors.get(j).getCityCanSellInsuranceBean().getDetail().getInsureList();
				for(int k=0;k<icl.size();k++){
					if(icl.get(k).getPkInsureClassId().equals(fcness.get(i))){
						ifdb.setKey(icl.get(k).getInsurClassName());
						if(icl.get(k).isChecked()){count++;}
					}
				}
				for(int k=0;k<il.size();k++){
					if(il.get(k).getItemClassId().equals(fcness.get(i))){
						ifdb.setValue(il.get(k).getPremium());
						break;
					}
				}
			}
			ifdb.setCount(count);
			// Classes nobody checked are dropped: with two visitors offered X and only one ticking
			// it, X appears with count 1, while an unticked Y is left out.
			if(count>0){ifdbs.add(ifdb);}
		}
		return ifdbs;
	}
	//生命周期函数
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getArguments must be non-null; any order type other than 201 or 202 leaves the view
		// neither restyled nor filled by bindViews.
		orderType = getArguments().getInt("id");
		
		lineItem = (LineItemBean)getArguments().getSerializable("lineitem");
		startCity=(CityBean)getArguments().getSerializable("startcity");
		endCity=(CityBean)getArguments().getSerializable("endcity");
		oneSchBean = (FilterOneSchBean)getArguments().getSerializable("onesch");
		
		orderPayInfo = (OrderPayInfoBean)getArguments().get("orderpayinfo");
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_orderdetail_price, container, false);	 
		bindViews(view);
		return view;
	}
	private void bindViews(View view) {
		contentLayout=(LinearLayout) view.findViewById(R.id.layout_content);
		// Each clickable area gets its own PriceClickListener on this fragment, which switches on
		// the clicked view's id.
		contentLayout.setOnClickListener(new PriceClickListener(this));
		content2Layout=(LinearLayout) view.findViewById(R.id.layout_content2);
		submitLayout=(LinearLayout) view.findViewById(R.id.layout_submit);
		detailLayout=(LinearLayout) view.findViewById(R.id.layout_detail);
		payDetailLayout=(LinearLayout) view.findViewById(R.id.layout_detail_orderpay);
		backgroundLayout=(FrameLayout) view.findViewById(R.id.layout_bg);
		backgroundLayout.setOnClickListener(new PriceClickListener(this));
		fullTicketKeyLayout=(LinearLayout) view.findViewById(R.id.layout_fulltk_key);
		couponKeyLayout=(LinearLayout) view.findViewById(R.id.layout_coupon_key);
		redPacketKeyLayout=(LinearLayout) view.findViewById(R.id.layout_redpacket_key);
		couponLayout=(LinearLayout) view.findViewById(R.id.layout_coupon);
		// Coupon, red packet and with-children rows start hidden; the host reveals them through
		// the setters below.
		couponLayout.setVisibility(View.GONE);
		redPacketLayout=(LinearLayout) view.findViewById(R.id.layout_redpacket);
		redPacketLayout.setVisibility(View.GONE);
		discountLayout=(LinearLayout) view.findViewById(R.id.layout_discount);
		discountText=(TextView) view.findViewById(R.id.tv_discount);
		withChildrenLayout=(LinearLayout) view.findViewById(R.id.layout_with_children);
		withChildrenLayout.setVisibility(View.GONE);
		withChildrenPayLayout=(LinearLayout) view.findViewById(R.id.layout_with_children_inpay);
		orderDownLayout=(LinearLayout) view.findViewById(R.id.layout_orderdown);
		attributeListView=(ListView) view.findViewById(R.id.lv_attributelist);
		insuranceListView=(ListView) view.findViewById(R.id.lv_insurance);
		insuranceListView2=(ListView) view.findViewById(R.id.lv_insurance2);
		arrowImage=(ImageView) view.findViewById(R.id.checkcodeWv);
		titleRightText=(TextView) view.findViewById(R.id.tv_TitleBarRightText);
		endCityText=(TextView) view.findViewById(R.id.endcity_textview);
		headerText=(TextView) view.findViewById(R.id.textView9);
		driveDateTextView=(TextView) view.findViewById(R.id.drvDate_textview);
		driveDateText=(TextView) view.findViewById(R.id.drvDateTv);
		fullTicketText=(TextView) view.findViewById(R.id.tv_fullticket);
		driveWeekText=(TextView) view.findViewById(R.id.drvWeekTv);
		sideLabelText=(TextView) view.findViewById(R.id.textView6);
		sideValueText=(TextView) view.findViewById(R.id.textView8);
		priceText=(TextView) view.findViewById(R.id.TextView01);
		withChildrenValueText=(TextView) view.findViewById(R.id.tv_with_children_value);
		withChildrenPayText=(TextView) view.findViewById(R.id.tv_with_children_inpay);
		spacerView=view.findViewById(R.id.view_sp);
		
		expandLayout=(LinearLayout) view.findViewById(R.id.layout_d);
		expandLayout.setOnClickListener(new PriceClickListener(this));
		// Same id as submitLayout, so both fields hold the same submit view; the click listener is
		// attached through this one.
		submitBarLayout=(LinearLayout) view.findViewById(R.id.layout_submit);
		submitBarLayout.setOnClickListener(new PriceClickListener(this));
		// orderType is already set here because onCreate runs before onCreateView.
		if(201==orderType){
		//下单时
			applyOrangeStyle();
			
			// Starts at the full ticket price times zero tickets, the same text resetPrice
			// restores.
			driveDateText.setText("+￥"+StringUtil.appendFloat(lineItem.getFullPrice(), 2)+"x0张");
		}else if(202==orderType){
			//出票时
			String ticketPrice = orderPayInfo.getDetail().getRequestDetail().getTicketMoney();
			// Ticket price, formatted by StringUtil.appendFloat with 2, times the ordered count; a
			// ticket money of 45 and a count of 3 give +￥, the formatted 45, then x3张.
			fullTicketText.setText("+￥"+StringUtil.appendFloat(ticketPrice, 2)+"x"+orderPayInfo.getDetail().getOrderVo().getOrderCount()+"张");
			// The balance comes from PriceCalculator over attribute2 and the attribute list and is
			// shown in endCityText.
			String totalPrice = new PriceCalculator().calculateBalance(orderPayInfo.getDetail().getOrderVo().getAttribute2(), orderPayInfo.getDetail().getAttributeList());
			endCityText.setText("￥"+totalPrice);
			if(orderPayInfo.getDetail().getOrderVo().getChildCount()>0){
				int count = orderPayInfo.getDetail().getOrderVo().getChildCount();
				setWithChildrenPayVisibility(View.VISIBLE);
				// Children are listed at zero price, so 2 children give +￥0.00x2张; the colour
				// argument 0 keeps the current text colour.
				setWithChildrenPayValue("+￥0.00x"+count+"张", 0);
			}else{
				setWithChildrenPayVisibility(View.GONE);
			}
			attributeAdapter = new AttributeAdapter(getTtsActivity(), orderPayInfo.getDetail().getAttributeList());
			attributeAdapter.setCompact(true);
			attributeListView.setDividerHeight(0);
			attributeListView.setAdapter(attributeAdapter);
			// Insurance rows come from the order's per-passenger premiums, and the adapter gets
			// mode 202 explicitly.
			InsuranceAdapter2 iAdapter2 = new InsuranceAdapter2(getTtsActivity(), TotalPriceFragment.buildInsuranceFromOrder(orderPayInfo), 202);
			insuranceListView2.setAdapter(iAdapter2);
			// Both panels start closed, so the first toggle opens one.
			detailLayout.setVisibility(View.GONE);
			payDetailLayout.setVisibility(View.GONE);
		}
	}

	public void setPassengers(PassengerListBean plb){
		// An empty passenger list leaves the earlier insurance adapter in place instead of
		// clearing it.
		if(plb.getPassengers().size()>0){
			// Only checked insurance classes are shown, and the adapter receives the current order
			// type.
			InsuranceAdapter2 iAdapter2 = new InsuranceAdapter2(getActivity(), TotalPriceFragment.buildInsuranceFromVisitors(plb.getPassengers()),orderType);
			insuranceListView.setDividerHeight(0);
			insuranceListView.setAdapter(iAdapter2);
		}
	}
	public void setEndCity(String epr){
		endCityText.setText(epr);
	}
	public void setDriveDate(String dateAndWeek){
		driveDateText.setText(dateAndWeek);
	}
	
	public void setPriceText(String epr){
		priceText.setText(epr);
	}
	public void setSideLabel(String sideLabel){
		sideLabelText.setText(sideLabel);
	}
	public void setSideValue(String sideValue){
		sideValueText.setText(sideValue);
	}
	//重置为未选乘客时的价格
	public void resetPrice(){
		// Dereferences lineItem, so this needs the lineitem argument.
		driveDateText.setText("+￥"+StringUtil.appendFloat(lineItem.getFullPrice(), 2)+"x0张");
		// Coupon and red-packet rows are hidden again because they apply only once passengers are
		// chosen.
		setCouponVisibility(View.GONE);
		setRedPacketVisibility(View.GONE);
	}
	public void setCouponVisibility(int visibility){
		couponLayout.setVisibility(visibility);
	}
	public void setRedPacketVisibility(int visibility){
		redPacketLayout.setVisibility(visibility);
	}
	public void showDiscount(){
		discountLayout.setVisibility(View.VISIBLE);
	}
	public void setDiscount(String discount){
		discountText.setText(discount);
	}
	public void setWithChildrenVisibility(int visibility){
		withChildrenLayout.setVisibility(visibility);
	}
	public void setWithChildrenValue(String epr,int epr2){
		withChildrenValueText.setText(epr);
		// 0 means keep the current colour; any other int is applied as an ARGB colour, so fully
		// transparent black cannot be set this way.
		if(epr2!=0){
			withChildrenValueText.setTextColor(epr2);
		}
	}
	public void setWithChildrenPayVisibility(int visibility){
		withChildrenPayLayout.setVisibility(visibility);
	}
	public void setWithChildrenPayValue(String epr,int epr2){
		withChildrenPayText.setText(epr);
		// Same rule as setWithChildrenValue: 0 keeps the current text colour, any other int is
		// applied as an ARGB colour.
		if(epr2!=0){
			withChildrenPayText.setTextColor(epr2);
		}
	}
	
}
