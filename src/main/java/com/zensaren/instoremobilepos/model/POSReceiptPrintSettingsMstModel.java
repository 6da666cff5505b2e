/*
 * Pairs a receipt print settings ID with a paper code; POSReceiptPrintSettingsDtlModel carries a
 * field of the same ID name.
 */
package com.zensaren.instoremobilepos.model;

public class POSReceiptPrintSettingsMstModel {
	/*Fields*/
	int Receipt_Print_Settings_ID;
	String Paper_Code;
	/*Getter and Setter*/
	public int getReceipt_Print_Settings_ID() {
		return Receipt_Print_Settings_ID;
	}
	public void setReceipt_Print_Settings_ID(int value) {
		this.Receipt_Print_Settings_ID = value;
	}
	
	public String getPaper_Code() {
		return Paper_Code;
	}
	public void setPaper_Code(String value) {
		this.Paper_Code = value;
	}
	
	
}//end class
