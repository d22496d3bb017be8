/*
 * Mutable bean collecting the user, device, app and location details for one request to the
 * server; PushRequestBean pairs it with a command string. Every field is a String with no checks
 * or conversion, so null or empty values are kept as given and coordinates stay text. Callers fill
 * it either through the seventeen-argument constructor or field by field through the setters, and
 * toString prints every field in declaration order.
 */
package com.melritix.ct_trip.push.bean;

/**
 * 提交服务器的PUSH参数信息类
 * 
 */
public class PushParamsBean {
	/**
	 * Not checked against any format; a null here stays null in the request.
	 */
	private String userId;  				
	private String systemTypeId;   		
	/**
	 * endpointCode and endpointCodeBak are independent fields; nothing here keeps them equal or
	 * derives one from the other.
	 */
	private String endpointCode;   		
	private String endpointCodeBak;    			 
	private String appVersionName; 		 //app版本名称			   
	private String deviceTypeName;    	 //设备类型名称   					
	private String deviceSystemName;  	 //设备系统名称 android版本
	private String province;      		
	private String city;          		
	/**
	 * Despite the comment, stored as free text like the other address parts, with no check that it
	 * is an ID.
	 */
	private String district;      		 //区的ID     			  
	private String township;      		 //乡镇级               		
	private String street;        		 //街道级               		
	private String doorplate;			 //门牌号               	
	/**
	 * Longitude and latitude are kept as strings, so no numeric range is enforced and any parsing
	 * is left to the reader of the bean.
	 */
	private String lng;           		 //经度               			
	private String lat ;          		 //纬度              			
	private String allAddress;    		 //完整地址               		
	/**
	 * Kept alongside userId; the two are set separately and nothing ties them together.
	 */
	private String pushid;        		 //推送ID

	/**
	 * Leaves every field null, for code that fills the bean through the setters.
	 */
	public PushParamsBean() {
		super();
	}

	/**
	 * 构造方法
	 */
	public PushParamsBean(String userId, String systemTypeId,
			String endpointCode, String endpointCodeBak,
			String appVersionName, String deviceTypeName,
			String deviceSystemName, String province, String city,
			String district, String township, String street, String doorplate,
			String lng, String lat, String allAddress, String pushid) {
		// All seventeen parameters are Strings taken by position, so swapping two arguments (for
		// example lng and lat) compiles and silently stores each value in the other field.
		super();
		this.userId = userId;
		this.systemTypeId = systemTypeId;
		this.endpointCode = endpointCode;
		this.endpointCodeBak = endpointCodeBak;
		this.appVersionName = appVersionName;
		this.deviceTypeName = deviceTypeName;
		this.deviceSystemName = deviceSystemName;
		this.province = province;
		this.city = city;
		this.district = district;
		this.township = township;
		this.street = street;
		this.doorplate = doorplate;
		this.lng = lng;
		this.lat = lat;
		this.allAddress = allAddress;
		this.pushid = pushid;
	}

	public String getAllAddress() {
		return allAddress;
	}

	public String getAppVersionName() {
		return appVersionName;
	}

	public String getCity() {
		return city;
	}

	public String getDeviceSystemName() {
		return deviceSystemName;
	}

	public String getDeviceTypeName() {
		return deviceTypeName;
	}

	public String getDistrict() {
		return district;
	}

	public String getDoorplate() {
		return doorplate;
	}

	public String getEndpointCode() {
		return endpointCode;
	}

	public String getEndpointCodeBak() {
		return endpointCodeBak;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getProvince() {
		return province;
	}

	public String getPushid() {
		return pushid;
	}

	public String getStreet() {
		return street;
	}

	public String getSystemTypeId() {
		return systemTypeId;
	}

	public String getTownship() {
		return township;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Setters store the reference as given with no validation, so they can overwrite or null any
	 * value the constructor set.
	 */
	public void setAllAddress(String allAddress) {
		this.allAddress = allAddress;
	}

	public void setAppVersionName(String appVersionName) {
		this.appVersionName = appVersionName;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDeviceSystemName(String deviceSystemName) {
		this.deviceSystemName = deviceSystemName;
	}

	public void setDeviceTypeName(String deviceTypeName) {
		this.deviceTypeName = deviceTypeName;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setDoorplate(String doorplate) {
		this.doorplate = doorplate;
	}

	public void setEndpointCode(String endpointCode) {
		this.endpointCode = endpointCode;
	}

	public void setEndpointCodeBak(String endpointCodeBak) {
		this.endpointCodeBak = endpointCodeBak;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setPushid(String pushid) {
		this.pushid = pushid;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setSystemTypeId(String systemTypeId) {
		this.systemTypeId = systemTypeId;
	}

	public void setTownship(String township) {
		this.township = township;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	@Override
	public String toString() {
		// Prints every field, including user ID, push ID, full address and coordinates, so
		// anything that logs this bean writes those values out too.
		return "PushParamsBean [userId=" + userId + ", systemTypeId="
				+ systemTypeId + ", endpointCode=" + endpointCode
				+ ", endpointCodeBak=" + endpointCodeBak + ", appVersionName="
				+ appVersionName + ", deviceTypeName=" + deviceTypeName
				+ ", deviceSystemName=" + deviceSystemName + ", province="
				+ province + ", city=" + city + ", district=" + district
				+ ", township=" + township + ", street=" + street
				+ ", doorplate=" + doorplate + ", lng=" + lng + ", lat=" + lat
				+ ", allAddress=" + allAddress + ", pushid=" + pushid + "]";
	}
}
