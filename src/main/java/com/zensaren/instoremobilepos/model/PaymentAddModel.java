/*
 * Holds one payment entry: an int card number plus cash and card amounts kept as unparsed strings,
 * read and written through plain accessors with no validation.
 */
package com.zensaren.instoremobilepos.model;

public class PaymentAddModel {
	
	int cardNumber;
	String strCashAmt,strCardAmt;
	
	public int getCardNumber() {
		return cardNumber;
	}
	public void setCardNumber(int cardNumber) {
		this.cardNumber = cardNumber;
	}
	public String getStrCardAmt() {
		return strCardAmt;
	}
	public void setStrCardAmt(String strCardAmt) {
		this.strCardAmt = strCardAmt;
	}
	public String getStrCashAmt() {
		return strCashAmt;
	}
	public void setStrCashAmt(String strCashAmt) {
		this.strCashAmt = strCashAmt;
	}
}
