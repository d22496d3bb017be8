// Stand-in for com.amap.api.services.geocoder.StreetNumber of the AMap services SDK.
package com.amap.api.services.geocoder;

public class StreetNumber {
	private final String street, number;

	StreetNumber(String street, String number) {
		this.street = street;
		this.number = number;
	}

	public String getStreet() {
		return street;
	}

	public String getNumber() {
		return number;
	}
}
