/*
 * Binds bus schedule items to list rows and routes taps to a LineItemListener, which must be the
 * context. Each row shows the departure time, price, carry and stop station, a station icon, a
 * book button and up to four promotion icons. The flags buyEnabled, specialMode and soldOut are
 * package-visible because the row, buy and price click listeners read them when a tap happens, and
 * they change both how a row is drawn and which callback fires. Setter changes take effect on the
 * next getView.
 */
package com.melritix.ct_trip.tk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.bean.line.SchPromotionBean;
import com.melritix.ct_trip.utils.CalculateUtil;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

import java.util.List;

public class LineItemAdapter extends BaseAdapter{
	
	private List<LineItemBean> lineItems; //班次列表
	private Context context; //上下文
	
	/**是否显示列表中下方城市名称*/
	private boolean showCityName = true;
	/**是否可以购票*/
	boolean buyEnabled = true;
	/**
	 * Taken from the context in the constructor; all click listeners call back through it.
	 */
	LineItemListener listener;
	/**
	 * Turns on the special price display in getView and sends every row or button tap to
	 * payButtonClick_special.
	 */
	boolean specialMode = false;
	boolean soldOut = false;
	
	private CityBean startCity;
	private CityBean endCity;
	/**促销图标ID列表*/
	private final int[] promotionIcons = {R.drawable.icon_duohui,R.drawable.icon_jian,R.drawable.icon_fan,R.drawable.icon_zhe,R.drawable.icon_hui};
	
	public LineItemAdapter(Context context, List<LineItemBean> lineItems, CityBean startCity, CityBean endCity) {
		this.context = context;
		this.lineItems = lineItems;
		this.startCity = startCity;
		this.endCity = endCity;
		try{
			// The context must implement LineItemListener; if it does not, a ClassCastException is
			// thrown that names the context.
			listener = (LineItemListener)context;
		}catch (ClassCastException e) {
			throw new ClassCastException(context.toString() + "must implement Listener");
		}
	}
	
	public void setShowCityName(boolean showCityName) {
		this.showCityName = showCityName;
	}
	
	/**设置是否显示购票按钮；如果不显示，则点击列表项可进入详细页*/
	public void setBuyEnabled(boolean buyEnabled) {
		this.buyEnabled = buyEnabled;
	}
	
	public void setSpecialMode(boolean specialMode) {
		this.specialMode = specialMode;
	}
	
	public void setSoldOut(boolean soldOut) {
		this.soldOut = soldOut;
	}
	
	public int getCount() {
		return lineItems.size();
	}

	public Object getItem(int position) {
		return lineItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final LineItemBean item = lineItems.get(position);
		LineItemViewHolder holder = null;
		View view = null;
		// A view is inflated only when none is recycled; otherwise every field below is
		// overwritten, so each visibility and state must be set on every path or the old row's
		// value stays.
		if(convertView==null){//如果convertView不存在，则生成新的
			view = LayoutInflater.from(context).inflate(R.layout.listitem_linessearch, null);
			holder = new LineItemViewHolder();
			holder.timeText = (TextView)view.findViewById(R.id.TextView02);
			holder.stationText = (TextView)view.findViewById(R.id.tv_TitleBarRightText);
			holder.endCityText = (TextView)view.findViewById(R.id.endcity_textview);
			holder.endNameText = (TextView)view.findViewById(R.id.TextView03);
			holder.priceText = (TextView)view.findViewById(R.id.drvDateTv);
			holder.cityLayout = (LinearLayout)view.findViewById(R.id.layout_guangzhou);
			holder.endStationLayout = (LinearLayout)view.findViewById(R.id.layout_endStation);
			holder.promotionLayout = (LinearLayout)view.findViewById(R.id.layout_promotion);
			holder.stationIcon = (ImageView)view.findViewById(R.id.ImageView01);
			holder.secondaryIcon = (ImageView)view.findViewById(R.id.imageView1);			
			holder.statusText = (TextView)view.findViewById(R.id.TextView01);
			holder.promotionIcons[0] = (ImageView)view.findViewById(R.id.iv_promotion1);
			holder.promotionIcons[1] = (ImageView)view.findViewById(R.id.iv_promotion2);
			holder.promotionIcons[2] = (ImageView)view.findViewById(R.id.iv_promotion3);
			holder.promotionIcons[3] = (ImageView)view.findViewById(R.id.iv_promotion4);
			holder.duohuiIcon = (ImageView)view.findViewById(R.id.iv_duohui);			
			holder.bookButton = (Button)view.findViewById(R.id.button1);
			view.setTag(holder);
		}else{//如果converView已存在，则直接填充数据
			view = convertView;
			holder = (LineItemViewHolder)view.getTag();
		}
		holder.timeText.setText(item.getDrvTime().toString());
		holder.priceText.setText("￥"+CalculateUtil.getFloatTail(item.getFullPrice().toString()));
		if("Y".equals(item.getShowEndFlag())){//ShowEndFlag为Y时，显示终点栏
			holder.endStationLayout.setVisibility(View.VISIBLE);
			// The local carry station name is used when it is not blank; otherwise the carry
			// station name is used. Both are trimmed and cut to 20 by
			// StringUtil.cutStringByLength.
			if(item.getLocalCarrayStaName()==null||"".equals(item.getLocalCarrayStaName().toString().trim())){
				holder.stationText.setText(StringUtil.cutStringByLength(item.getCarryStaName().toString().trim(), 20));
			}else{
				holder.stationText.setText(StringUtil.cutStringByLength(item.getLocalCarrayStaName().toString().trim(), 20));	
			}
			holder.endCityText.setText(StringUtil.cutStringByLength(item.getStopName().toString().trim(),20));
			holder.stationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_endstation));
			holder.endNameText.setText(StringUtil.cutStringByLength(item.getEndName().toString().trim(),20));
		}else{//否则不显示终点栏，并根据条件判断是经停还是终点
			holder.endStationLayout.setVisibility(View.GONE);
			if(item.getLocalCarrayStaName()==null||"".equals(item.getLocalCarrayStaName().toString().trim())){
				holder.stationText.setText(StringUtil.cutStringByLength(item.getCarryStaName().toString().trim(), 20));
			}else{
				holder.stationText.setText(StringUtil.cutStringByLength(item.getLocalCarrayStaName().toString().trim(), 20));	
			}
			holder.endCityText.setText(StringUtil.cutStringByLength(item.getStopName().toString().trim(),20));
			// Without the end bar, a stop equal to the end name gets the stop icon, and anything
			// else gets the end station icon.
			if(item.getStopName().equals(item.getEndName())){//经停终点相同，认为是经停
				holder.stationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_stopstation));
			}else{
				holder.stationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_endstation));
			}
		}
		
		// "2" gives an orange enabled button and "1" a grey disabled one; for "0" or any other
		// value the button keeps whatever background and enabled state the view already had.
		if("2".equals(item.getBookFlag())){
			holder.bookButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_orange));
			holder.bookButton.setEnabled(true);			
		}else if ("1".equals(item.getBookFlag())){
			holder.bookButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_grey));
			holder.bookButton.setEnabled(false);
		}else if ("0".equals(item.getBookFlag())){//bookflag为0时仅输出日志
			System.out.println("存在bookflag为0的项:position="+position);
		}
		holder.bookButton.setText("购票");
		
		if(!buyEnabled){
			holder.bookButton.setVisibility(View.GONE);
		}
		// This comes after the bookFlag branch, so a sold-out list greys and disables every
		// button, even one with bookFlag "2".
		if(soldOut){
			holder.bookButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_grey));
			holder.bookButton.setEnabled(false);
		}
		
		//不显示购票按钮，直接显示目的城市
		if(!showCityName){
			holder.bookButton.setVisibility(View.GONE);
			holder.endCityText.setText(endCity.getCityName());
		}
		
		
		//显示系统促销图标
		 SchPromotionBean promotionBean = item.getSchPromotionBean();
		 if(promotionBean!=null){
			 holder.promotionLayout.setVisibility(View.VISIBLE);
			 List<SchPromotionBean.Detail> parseResult = promotionBean.getDetail();
			 // Four or more promotions show only the combined icon. The holder has four slots, and
			 // this branch keeps the loop below within slots 0 to 2.
			 if(parseResult.size() > 3){//多促
				 holder.duohuiIcon.setVisibility(View.VISIBLE);
				 // The combined icon is shown here and hidden in the other branch.
				 for(ImageView icon : holder.promotionIcons){
					 icon.setVisibility(View.GONE);
				 }
			 }else{//促销图标不超过3个
				 holder.duohuiIcon.setVisibility(View.GONE);
					 // Every slot is hidden first so that slots left over from a recycled row do
					 // not stay visible.
					 for(ImageView icon : holder.promotionIcons){
						 icon.setVisibility(View.GONE);
					 }

				 // Example: icon ids "1" and "3" show icon_jian in slot 0 and icon_zhe in slot 1.
				 // An id that does not parse or falls outside 0 to 4 throws, the exception is
				 // printed, and that slot stays hidden.
				 for(int i = 0; i < parseResult.size(); i++){
					 String iconId = parseResult.get(i).getIconId();
					 try{
						 holder.promotionIcons[i].setImageDrawable(context.getResources().getDrawable(promotionIcons[Integer.parseInt(iconId)]));
						 holder.promotionIcons[i].setVisibility(View.VISIBLE);
					 }catch(Exception e){
						 e.printStackTrace();
					 }
				 }
			 }
		 }else{
			 holder.promotionLayout.setVisibility(View.GONE);
		 }
		 
		 
		 //判断当前班次为特殊模式的价格类型
		 if(specialMode){
			 try{
				 float price = Float.parseFloat(item.getFullPrice());
				 if(price > 0){
					 holder.priceText.setText("￥"+CalculateUtil.getFloatTail(item.getFullPrice()));		 
					 holder.priceText.setTextColor(context.getResources().getColor(R.color.orange_main));					 
					 holder.cityLayout.setVisibility(View.GONE);
					 holder.priceText.setVisibility(View.VISIBLE);
				 }else if(-1f == price){
					 holder.priceText.setText("班次停班");
					 holder.priceText.setTextColor(context.getResources().getColor(R.color.grey_sp));
					 holder.cityLayout.setVisibility(View.GONE);
					 holder.priceText.setVisibility(View.VISIBLE);										 
				 }else if(-2f == price){
					 holder.priceText.setText("班次停班");
					 holder.priceText.setTextColor(context.getResources().getColor(R.color.grey_sp));
					 holder.cityLayout.setVisibility(View.GONE);
					 holder.priceText.setVisibility(View.VISIBLE);
					 holder.bookButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_grey));
					 holder.bookButton.setEnabled(false);					 
				 }else{
					 //其他价格值，故意抛出异常转入下方的异常分支处理
					  Integer.parseInt("a");
				 }
			 }catch(Exception e){
				 holder.priceText.setVisibility(View.GONE);
				 holder.priceText.setTextColor(context.getResources().getColor(R.color.orange_main));					 
				 holder.cityLayout.setVisibility(View.VISIBLE);
				 // A price click here goes to tkPriceClick with this row's item.
				 holder.cityLayout.setOnClickListener(new PriceClickListener(this, position, item));				 
			 }			 
		 }
		// New listeners are attached on every bind, replacing those on a recycled view, so each
		// holds the current item and position.
		view.setOnClickListener(new RowClickListener(this, item, position));
		holder.bookButton.setOnClickListener(new BuyClickListener(this, item, position));
		return view;
	}
	
}
