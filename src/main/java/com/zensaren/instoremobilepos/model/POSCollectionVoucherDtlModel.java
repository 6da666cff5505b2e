/*
 * Holds one detail line of a collection voucher: its own int ID, the voucher and opening
 * declaration it belongs to, a collection type with its ID and number, remarks, and three money
 * amounts. Values pass straight through the accessor pairs. Nothing here relates the opening
 * balance, amount and closing balance to each other, so any sum that must hold between them is
 * kept by the caller.
 */
package com.zensaren.instoremobilepos.model;

public class POSCollectionVoucherDtlModel {
	/*Fields*/
	int Collection_Voucher_Dtl_ID;
	/**
	 * Declaration_SrNo is an int, so unlike the String IDs it reads 0 rather than null when not
	 * set.
	 */
	int Declaration_SrNo;
	int Currency_ID;
	/**
	 * These two IDs are Strings while this line's own ID is an int, so matching them against other
	 * records compares text.
	 */
	String Collection_Voucher_ID;
	String Opening_Declaration_ID;
	String Collection_Type;
	String Collection_Type_ID;
	String Collection_Type_Number;
	String Remarks;
	/**
	 * All three amounts are held as text; arithmetic on them needs parsing by the caller, and null
	 * means the amount was never set.
	 */
	String Opening_Balance_Amount;
	String Amount;
	String Closing_Balance_Amount;
	/*Getter and Setter*/
	public int getCollection_Voucher_Dtl_ID() {
		return Collection_Voucher_Dtl_ID;
	}
	public void setCollection_Voucher_Dtl_ID(int value) {
		this.Collection_Voucher_Dtl_ID = value;
	}
	
	public int getDeclaration_SrNo() {
		return Declaration_SrNo;
	}
	public void setDeclaration_SrNo(int value) {
		this.Declaration_SrNo = value;
	}
	
	public int getCurrency_ID() {
		return Currency_ID;
	}
	public void setCurrency_ID(int value) {
		this.Currency_ID = value;
	}
	
	public String getCollection_Voucher_ID() {
		return Collection_Voucher_ID;
	}
	public void setCollection_Voucher_ID(String value) {
		this.Collection_Voucher_ID = value;
	}
	
	public String getOpening_Declaration_ID() {
		return Opening_Declaration_ID;
	}
	public void setOpening_Declaration_ID(String value) {
		this.Opening_Declaration_ID = value;
	}
	
	public String getCollection_Type() {
		return Collection_Type;
	}
	public void setCollection_Type(String value) {
		this.Collection_Type = value;
	}
	
	public String getCollection_Type_ID() {
		return Collection_Type_ID;
	}
	public void setCollection_Type_ID(String value) {
		this.Collection_Type_ID = value;
	}
	
	public String getCollection_Type_Number() {
		return Collection_Type_Number;
	}
	public void setCollection_Type_Number(String value) {
		this.Collection_Type_Number = value;
	}
	
	public String getRemarks() {
		return Remarks;
	}
	public void setRemarks(String value) {
		this.Remarks = value;
	}
	
	public String getOpening_Balance_Amount() {
		return Opening_Balance_Amount;
	}
	public void setOpening_Balance_Amount(String value) {
		this.Opening_Balance_Amount = value;
	}
	
	public String getAmount() {
		return Amount;
	}
	public void setAmount(String value) {
		this.Amount = value;
	}
	
	public String getClosing_Balance_Amount() {
		return Closing_Balance_Amount;
	}
	public void setClosing_Balance_Amount(String value) {
		this.Closing_Balance_Amount = value;
	}
	
	
}//end class
