/*
 * Holds one account's ID, name, code, type, category and credit terms as a mutable record. Each
 * setter stores its value with no check, so a new instance reads null for the text fields and 0
 * for Credit_Days.
 */
package com.zensaren.instoremobilepos.model;

public class POSAccountMstModel {
	/*Fields*/
	String Account_ID;
	String Account_Name;
	String Account_Code;
	String Account_Type_ID;
	/**
	 * The credit limit is kept as text, so any parsing or numeric comparison happens outside this
	 * class.
	 */
	String Credit_Limit;
	String Account_Category_ID;
	/**
	 * This is the only int field here, so an unset value reads 0 rather than null.
	 */
	int Credit_Days;
	/*Getter and Setter*/
	public String getAccount_ID() {
		return Account_ID;
	}
	public void setAccount_ID(String value) {
		this.Account_ID = value;
	}
	
	public String getAccount_Name() {
		return Account_Name;
	}
	public void setAccount_Name(String value) {
		this.Account_Name = value;
	}
	
	public String getAccount_Code() {
		return Account_Code;
	}
	public void setAccount_Code(String value) {
		this.Account_Code = value;
	}
	
	public String getAccount_Type_ID() {
		return Account_Type_ID;
	}
	public void setAccount_Type_ID(String value) {
		this.Account_Type_ID = value;
	}
	
	public String getCredit_Limit() {
		return Credit_Limit;
	}
	public void setCredit_Limit(String value) {
		this.Credit_Limit = value;
	}
	
	public String getAccount_Category_ID() {
		return Account_Category_ID;
	}
	public void setAccount_Category_ID(String value) {
		this.Account_Category_ID = value;
	}
	
	public int getCredit_Days() {
		return Credit_Days;
	}
	public void setCredit_Days(int value) {
		this.Credit_Days = value;
	}
	
	
}//end class
