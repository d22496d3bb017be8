package com.melritix.ct_trip.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the list found under the "data" key; it stays null when the key is absent.
 */
public class AdsBean$Detail implements Serializable {
    private List<AdsBean$ImgUrlList> data;
   
	public List<AdsBean$ImgUrlList> getData() {
		return data;
	}
	public void setData(List<AdsBean$ImgUrlList> data) {
		this.data = data;
	}

}
