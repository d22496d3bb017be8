/*
 * Renders the order-status area of the pay-finish screen from an OrderDetailBean passed in the
 * arguments, choosing its content by the fragment's tag. onCreate reads the tag and the bean, then
 * onCreateView inflates the layout, inflates and hides the ViewStub, and binds the views. With the
 * success tag, a short HTML banner goes into the WebView and the typeOneList key/value pairs go
 * into a native list. Any other tag loads a full HTML page built by buildStatusHtml. Both paths
 * read the bean and its nested detail without null checks.
 */
package com.melritix.ct_trip.tk.payfinish;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.orders.bean.OrderDetailBean;
import com.melritix.ct_trip.orders.bean.OrderKeyMap.typeOneList;
import com.melritix.ct_trip.tk.activity.OrderPayFinishActivity;
import com.melritix.ct_trip.tk.adapter.PaySuccessAdapter;
import com.melritix.ct_trip.tk.bean.PaySuccessTextBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.widget.ListViewInScroll;
import com.melritix.ct_trip.widget.WebViewNoTouch;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusFragment extends Fragment{

	/**
	 * Overwritten with getTag() in onCreate; if the tag is null, every equals check in
	 * buildStatusHtml fails and the page body stays empty.
	 */
	private String statusCode = "";
	
	/**
	 * Root of the inflated viewStub1, cached so the stub is inflated only once; bindViews later
	 * shows or hides it.
	 */
	private View stubView;
	
	private OrderDetailBean orderDetail;
	
	LinearLayout layoutNotice;
	LinearLayout layoutPickupTk;
	LinearLayout layoutWv;
	LinearLayout layoutSuccessText;
	ImageView checkCodeImage;
	TextView titleBarRightText;
	TextView drvDateTextView;
	TextView drvDateText;
	WebViewNoTouch statusWebView;
	ListViewInScroll successTextList;
	
	
	/**
	 * Builds a complete HTML document from a fixed header, a body chosen by statusCode, and a
	 * fixed footer.
	 */
	private String buildStatusHtml(OrderDetailBean od){
		String orderStatus = od.getDetail().getOrderVoMap().getOrderStatus();
		String payStatus = od.getDetail().getOrderVoMap().getPayStatus();
		String htmlHeader ="<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>Insert title here</title></head><body align=\"center\" style=\"line-height:10px\">";
		String htmlBottom = "</body></html>";
		String html="";
		// Tags are compared with equals against the activity's constants; if none match, the body
		// between header and footer is left empty.
		if(OrderPayFinishActivity.successTag.equals(statusCode)){
			html += "<p style='color:#44bb00'><span><img src='file:///android_asset/icon/correct.png'></img></span><font size='5'>恭喜您，订票成功</font></p>";
			List<typeOneList> tl1 = od.getDetail().getOrderKeyMap().getTypeOneList();
			// Each pair becomes one paragraph, with the name in the default color and the value in
			// orange.
			for(int i=0;i<tl1.size();i++){
				html += "<p style='font-size:90%;LINE-HEIGHT:20px'>" + tl1.get(i).getKeyName()+"<span style=\"color:#FF7600\">"+tl1.get(i).getKeyValue()+"</span></p>";
			}
			// The layout fits two rows, and each extra row adds height; for example, five rows
			// call extendWebViewLayout(3).
			if(tl1.size() > 2){
				extendWebViewLayout(tl1.size()-2);
			}
		}else if(OrderPayFinishActivity.waitTag.equals(statusCode)){
			html += "<p style='color:#FF7600'><span><img src='file:///android_asset/icon/wait.png'></img></span><font size='5'>订单处理中…</font></p>";
			html += "<p style='font-size:90%;LINE-HEIGHT:20px'>你的订单已成功支付，系统正在处理中，</p>";
			html += "<p style='font-size:90%;LINE-HEIGHT:20px'>请稍等，您可到订单中心查询出票情况。</p>";
		}else if(OrderPayFinishActivity.orderWaitTag.equals(statusCode)){
			html += "<p style='color:#FF7600'><span><img src='file:///android_asset/icon/wait.png'></img></span><font size='5'>订单等待处理中…</font></p>";
			html += "<p style='font-size:90%;LINE-HEIGHT:20px'>订单处理可能有延迟，请注意查收取票短信，</p>";
			html += "<p style='font-size:90%;LINE-HEIGHT:20px'>也可查看订单详情。</p>";
		}else if(OrderPayFinishActivity.errorTag.equals(statusCode)){
			html += "<p style='color:#FE0000'><span><img src='file:///android_asset/icon/wrong.png'></img></span><font size='5'>很抱歉,出票失败</font></p>";
			html += "<p style='font-size:90%;LINE-HEIGHT:20px'>您支付的款项已退至个人账户，</p>";
			html += "<p style='font-size:90%;LINE-HEIGHT:20px'>您可以到我的示例出行-个人账户查看或进行退款操作。</p>";
		}
		return htmlHeader + html + htmlBottom;
	}
	
	
	/**
	 * Adds 40 pixels per extra row to layoutWv's current height, so a height of 100 with multy 3
	 * becomes 220; layoutWv must already be bound by bindViews.
	 */
	private void extendWebViewLayout(int multy){
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutWv.getLayoutParams();
		lp.height = lp.height+ multy * 40;
		layoutWv.setLayoutParams(lp);
	}
	
	/**
	 * A ViewStub can be inflated only once, so the first call inflates it and caches the result,
	 * and later calls only hide the cached view. This must run before bindViews, which
	 * dereferences stubView.
	 */
	private void hideStubView(View v){
		if(stubView != null){
			stubView.setVisibility(View.GONE);
		}else{
			ViewStub viewStub = (ViewStub) v.findViewById(R.id.viewStub1);
			stubView = viewStub.inflate();
			stubView.setVisibility(View.GONE);
		}
	}
	
	private void bindViews(View v){
		layoutNotice = (LinearLayout) v.findViewById(R.id.layout_notice);
		layoutPickupTk = (LinearLayout) v.findViewById(R.id.layout_pickuptk);
		layoutSuccessText = (LinearLayout) v.findViewById(R.id.layout_success_text);
		layoutWv = (LinearLayout) v.findViewById(R.id.layout_wv);
		successTextList = (ListViewInScroll) v.findViewById(R.id.lv_successtext);
		checkCodeImage = (ImageView) v.findViewById(R.id.checkcodeWv);
		titleBarRightText = (TextView) v.findViewById(R.id.tv_TitleBarRightText);
		drvDateTextView = (TextView) v.findViewById(R.id.drvDate_textview); 
		drvDateText = (TextView) v.findViewById(R.id.drvDateTv);
		statusWebView = (WebViewNoTouch) v.findViewById(R.id.webView2);
		statusWebView.setEnabled(false);
		// A success tag always takes this native-list path, so buildStatusHtml's success branch
		// is not reached from here.
		if(OrderPayFinishActivity.successTag.equals(getTag())){
			// A client order number of exactly "1" shows the stub view; any other value, including
			// null, hides it.
			if("1".equals(orderDetail.getDetail().getClientOrderNum())){
				stubView.setVisibility(View.VISIBLE);
			}else{
				stubView.setVisibility(View.GONE);
			}
			
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutWv.getLayoutParams();
			// The banner height is one sixteenth of the screen, so 1920 px gives 120; 100 is used
			// while Constant.screenHeight is not positive.
			if(Constant.screenHeight > 0){
				lp.height = Constant.screenHeight/16;
			}else{
				lp.height = 100;
			}
			layoutWv.setLayoutParams(lp);
			String htmlStr = "<body align=\"center\"><p style='color:#44bb00'><span><img src='file:///android_asset/icon/correct.png'></img></span><font size='5'>恭喜您，订票成功</font></p></body>";
			statusWebView.loadDataWithBaseURL("",htmlStr, "text/html", "UTF-8", "");
			// Names and values are trimmed before they reach the adapter, so the list shows the
			// same pairs as buildStatusHtml's success branch, minus surrounding whitespace.
			ArrayList<PaySuccessTextBean> mList = new ArrayList<PaySuccessTextBean>();
			List<typeOneList> tl1 = orderDetail.getDetail().getOrderKeyMap().getTypeOneList();
			for(int i=0;i<tl1.size();i++){
				PaySuccessTextBean bean = new PaySuccessTextBean();
				bean.setKey(tl1.get(i).getKeyName().trim());
				bean.setValue(tl1.get(i).getKeyValue().trim());
				mList.add(bean);
			}
			PaySuccessAdapter adapter = new PaySuccessAdapter(getActivity(), mList);
			successTextList.setAdapter(adapter);
			layoutSuccessText.setVisibility(View.VISIBLE);
			if("Y".equals(orderDetail.getDetail().getPremuimFlag())){					/* 出票成功后判断是否有保险，有则提醒通知 */
				v.findViewById(R.id.tv_show_premium_hint).setVisibility(View.VISIBLE);
			}
		}else{
			String html = buildStatusHtml(orderDetail);
			statusWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		statusCode = getTag();
		// bindViews uses this bean without a null check, so the arguments must carry it under
		// "orderdetail".
		orderDetail = (OrderDetailBean) getArguments().get("orderdetail");
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_orderpayfinish_orderstatus, container,false);
		// The stub must be inflated before bindViews, which sets its visibility on the success
		// path.
		hideStubView(v);
		bindViews(v);
		return v;
	}
	
	
}
