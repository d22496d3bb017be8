/*
 * Plain bean holding a bank's id, name, first letter and pinyin strings; each getter returns what
 * the matching setter last stored, and every field starts as null.
 */
package com.melritix.ct_trip.utils;

public class CustomSortModel {
	private String bankId;
	private String bankName;
	private String bankFirstLetter;
	private String bankPinyin;
	
	public String getBankFirstLetter() {
		return bankFirstLetter;
	}
	public String getBankId() {
		return bankId;
	}
	public String getBankName() {
		return bankName;
	}
	public String getBankPinyin() {
		return bankPinyin;
	}
	public void setBankFirstLetter(String bankFirstLetter) {
		this.bankFirstLetter = bankFirstLetter;
	}
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setBankPinyin(String bankPinyin) {
		this.bankPinyin = bankPinyin;
	}
}
