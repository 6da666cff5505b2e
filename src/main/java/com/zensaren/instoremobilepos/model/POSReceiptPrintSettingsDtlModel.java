/*
 * Holds the formatting for one section of a receipt layout, tied to its header by
 * Receipt_Print_Settings_ID. It has bold, italic and underline flags, a font size, an alignment
 * and a description, all stored exactly as given.
 */
package com.zensaren.instoremobilepos.model;

public class POSReceiptPrintSettingsDtlModel {
	/*Fields*/
	int Receipt_Print_Settings_Dtl_ID;
	int Receipt_Print_Settings_ID;
	/**
	 * The style flags are ints, so callers decide which value means enabled; unset, they read 0.
	 */
	int Is_Bold;
	int Is_Italic;
	int Is_Underline;
	/**
	 * Font_Size has no range check, and an unset size reads 0.
	 */
	int Font_Size;
	String Section_Name;
	String Description;
	/**
	 * Alignment is free text; no allowed values are enforced here.
	 */
	String Alignment;
	/*Getter and Setter*/
	public int getReceipt_Print_Settings_Dtl_ID() {
		return Receipt_Print_Settings_Dtl_ID;
	}
	public void setReceipt_Print_Settings_Dtl_ID(int value) {
		this.Receipt_Print_Settings_Dtl_ID = value;
	}
	
	public int getReceipt_Print_Settings_ID() {
		return Receipt_Print_Settings_ID;
	}
	public void setReceipt_Print_Settings_ID(int value) {
		this.Receipt_Print_Settings_ID = value;
	}
	
	public int getIs_Bold() {
		return Is_Bold;
	}
	public void setIs_Bold(int value) {
		this.Is_Bold = value;
	}
	
	public int getIs_Italic() {
		return Is_Italic;
	}
	public void setIs_Italic(int value) {
		this.Is_Italic = value;
	}
	
	public int getIs_Underline() {
		return Is_Underline;
	}
	public void setIs_Underline(int value) {
		this.Is_Underline = value;
	}
	
	public int getFont_Size() {
		return Font_Size;
	}
	public void setFont_Size(int value) {
		this.Font_Size = value;
	}
	
	public String getSection_Name() {
		return Section_Name;
	}
	public void setSection_Name(String value) {
		this.Section_Name = value;
	}
	
	public String getDescription() {
		return Description;
	}
	public void setDescription(String value) {
		this.Description = value;
	}
	
	public String getAlignment() {
		return Alignment;
	}
	public void setAlignment(String value) {
		this.Alignment = value;
	}
	
	
}//end class
