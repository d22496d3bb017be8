/*
 * Groups the promotion notices for one departure with the context needed to book it. It holds a
 * list of Detail notices, the LineItemBean being ordered, and the start and end CityBean. Because
 * a LineItemBean can hold a SchPromotionBean and this bean holds a LineItemBean, the two can
 * reference each other.
 */
package com.melritix.ct_trip.tk.bean.line;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

//请求班次列表返回的总数据的车次优惠信息
public class SchPromotionBean extends BaseResponseBean implements Serializable{
    
	private List<Detail> detail; //车次优惠信息
	
	private LineItemBean lineItemBean; //下单时需要的信息
	
	private CityBean startCity; //出发站信息
	
	private CityBean endCity; //目的站信息
	
	public List<Detail> getDetail() {
		return detail;
	}

	public CityBean getEndCity() {
		return endCity;
	}

	public LineItemBean getLineItemBean() {
		return lineItemBean;
	}

	public CityBean getStartCity() {
		return startCity;
	}

	public void setDetail(List<Detail> detail) {
		this.detail = detail;
	}

	public void setEndCity(CityBean endCity) {
		this.endCity = endCity;
	}

	public void setLineItemBean(LineItemBean lineItemBean) {
		this.lineItemBean = lineItemBean;
	}

	public void setStartCity(CityBean startCity) {
		this.startCity = startCity;
	}


	/**
	 * Detail is an inner class, not a static one. Each instance keeps a reference to its enclosing
	 * SchPromotionBean, can only be created through one, and Java serialization of a Detail also
	 * writes that outer object.
	 */
	public   class Detail implements Serializable{
		private static final long serialVersionUID = 1L;
		private String explainText; //提示信息
		private String  iconId; //显示图标
		private String objectId; 
		private String objectType; 
		private String promptName;  //提示名称
		/**
		 * The display order is a string. Sorting it as text puts "10" before "2", so parse it to a
		 * number first.
		 */
		private String showSn;  //显示顺序
		public String getExplainText() {
			return explainText;
		}
		public String getIconId() {
			return iconId;
		}
		public String getObjectId() {
			return objectId;
		}
		public String getObjectType() {
			return objectType;
		}
		public String getPromptName() {
			return promptName;
		}
		public String getShowSn() {
			return showSn;
		}
		public void setExplainText(String explainText) {
			this.explainText = explainText;
		}
		public void setIconId(String iconId) {
			this.iconId = iconId;
		}
		public void setObjectId(String objectId) {
			this.objectId = objectId;
		}
		public void setObjectType(String objectType) {
			this.objectType = objectType;
		}
		public void setPromptName(String promptName) {
			this.promptName = promptName;
		}
		public void setShowSn(String showSn) {
			this.showSn = showSn;
		}
		
	}
}
