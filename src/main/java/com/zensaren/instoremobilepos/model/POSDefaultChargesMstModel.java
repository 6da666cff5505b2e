/*
 * Links a transaction type to a charges type, the basis it is calculated on, and the transaction
 * types for its credit and debit accounts. Every field is a String, and every accessor stores or
 * returns it unchanged.
 */
package com.zensaren.instoremobilepos.model;

public class POSDefaultChargesMstModel {
	/*Fields*/
	String Default_Charge_ID;
	String Transaction_Type_ID;
	String Charges_Type_ID;
	/**
	 * Calculate_On is free text; the class does not restrict which bases are accepted, and it is
	 * null until set.
	 */
	String Calculate_On;
	/**
	 * The credit and debit entries are independent fields, so nothing here stops both from naming
	 * the same type.
	 */
	String Credit_Account_Transaction_Type_ID;
	String Debit_Account_Transaction_Type_ID;
	/*Getter and Setter*/
	public String getDefault_Charge_ID() {
		return Default_Charge_ID;
	}
	public void setDefault_Charge_ID(String value) {
		this.Default_Charge_ID = value;
	}
	
	public String getTransaction_Type_ID() {
		return Transaction_Type_ID;
	}
	public void setTransaction_Type_ID(String value) {
		this.Transaction_Type_ID = value;
	}
	
	public String getCharges_Type_ID() {
		return Charges_Type_ID;
	}
	public void setCharges_Type_ID(String value) {
		this.Charges_Type_ID = value;
	}
	
	public String getCalculate_On() {
		return Calculate_On;
	}
	public void setCalculate_On(String value) {
		this.Calculate_On = value;
	}
	
	public String getCredit_Account_Transaction_Type_ID() {
		return Credit_Account_Transaction_Type_ID;
	}
	public void setCredit_Account_Transaction_Type_ID(String value) {
		this.Credit_Account_Transaction_Type_ID = value;
	}
	
	public String getDebit_Account_Transaction_Type_ID() {
		return Debit_Account_Transaction_Type_ID;
	}
	public void setDebit_Account_Transaction_Type_ID(String value) {
		this.Debit_Account_Transaction_Type_ID = value;
	}
	
	
}//end class
