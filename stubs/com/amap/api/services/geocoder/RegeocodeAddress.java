// Stand-in for com.amap.api.services.geocoder.RegeocodeAddress of the AMap services SDK: an address.
package com.amap.api.services.geocoder;

/**
 * Only these six parts are kept; the SDK's address also gives roads, POIs and crossroads.
 */
public class RegeocodeAddress {
	private final String formatAddress, province, city, district, township;
	private final StreetNumber streetNumber;

	RegeocodeAddress(String formatAddress, String province, String city, String district, String township,
			StreetNumber streetNumber) {
		this.formatAddress = formatAddress;
		this.province = province;
		this.city = city;
		this.district = district;
		this.township = township;
		this.streetNumber = streetNumber;
	}

	public String getFormatAddress() {
		return formatAddress;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getTownship() {
		return township;
	}

	public StreetNumber getStreetNumber() {
		return streetNumber;
	}
}
