/*
 * Response bean for bank card payment that extends BaseResponseBean and holds a ResponseBank
 * detail, which in turn holds one credit-card map bean and one debit-card map bean. Each map bean
 * pairs a list of PayModelDetailBean entries with a list of letter strings. All three nested types
 * are inner rather than static classes, so each instance needs an enclosing ResponseBankPayBean;
 * code that creates them directly must write outer.new ResponseBank() and the like.
 */
package com.melritix.ct_trip.tk.bean.pay;

import com.melritix.ct_trip.tk.bean.pay.new_pay_bean.PayModelDetailBean;
import com.melritix.ct_trip.utils.BaseResponseBean;

import java.util.List;

/**
 * @描述 1.  银行卡支付
 */

public class ResponseBankPayBean extends BaseResponseBean {
	private ResponseBank detail;

	public ResponseBank getDetail() {
		return detail;
	}

	public void setDetail(ResponseBank detail) {
		this.detail = detail;
	}

	public class ResponseBank {

		private CreditCardMapBean creditCardMap;
		private DebitCardMapBean debitCardMap;

		public CreditCardMapBean getCreditCardMap() {
			return creditCardMap;
		}

		public DebitCardMapBean getDebitCardMap() {
			return debitCardMap;
		}

		public void setCreditCardMap(CreditCardMapBean creditCardMap) {
			this.creditCardMap = creditCardMap;
		}

		public void setDebitCardMap(DebitCardMapBean debitCardMap) {
			this.debitCardMap = debitCardMap;
		}

	}

	public class CreditCardMapBean {

		/**
		 * The credit-card map uses the same field name, commonDebitCards, as the debit-card map,
		 * so both map beans expose their card lists under one key.
		 */
		private List<PayModelDetailBean> commonDebitCards;
		private List<String> creditCardLetters;

		public List<PayModelDetailBean> getCommonDebitCards() {
			return commonDebitCards;
		}

		public List<String> getCreditCardLetters() {
			return creditCardLetters;
		}

		public void setCommonDebitCards(List<PayModelDetailBean> commonDebitCards) {
			this.commonDebitCards = commonDebitCards;
		}

		public void setCreditCardLetters(List<String> creditCardLetters) {
			this.creditCardLetters = creditCardLetters;
		}
	}

	public class DebitCardMapBean {

		private List<PayModelDetailBean> commonDebitCards;
		private List<String> debitCardLetters;

		public List<PayModelDetailBean> getCommonDebitCards() {
			return commonDebitCards;
		}

		public List<String> getDebitCardLetters() {
			return debitCardLetters;
		}

		public void setCommonDebitCards(List<PayModelDetailBean> commonDebitCards) {
			this.commonDebitCards = commonDebitCards;
		}

		public void setDebitCardLetters(List<String> debitCardLetters) {
			this.debitCardLetters = debitCardLetters;
		}
	}
}
