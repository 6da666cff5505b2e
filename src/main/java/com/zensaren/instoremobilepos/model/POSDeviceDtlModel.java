/*
 * Describes one device attached to a POS, joined to it by POS_ID, with the type, number, name,
 * description and paper code held as text behind plain accessor pairs.
 */
package com.zensaren.instoremobilepos.model;

public class POSDeviceDtlModel {
	/*Fields*/
	int POS_Device_Dtl_ID;
	/**
	 * POS_ID is an int, so a record whose owner was never set reads 0 rather than null.
	 */
	int POS_ID;
	String Device_Type;
	String Device_No;
	String Device_Name;
	String Description;
	/**
	 * Paper_Code also appears on POSReceiptPrintSettingsMstModel, where it is likewise a String,
	 * so the two can be compared as text.
	 */
	String Paper_Code;
	/*Getter and Setter*/
	public int getPOS_Device_Dtl_ID() {
		return POS_Device_Dtl_ID;
	}
	public void setPOS_Device_Dtl_ID(int value) {
		this.POS_Device_Dtl_ID = value;
	}
	
	public int getPOS_ID() {
		return POS_ID;
	}
	public void setPOS_ID(int value) {
		this.POS_ID = value;
	}
	
	public String getDevice_Type() {
		return Device_Type;
	}
	public void setDevice_Type(String value) {
		this.Device_Type = value;
	}
	
	public String getDevice_No() {
		return Device_No;
	}
	public void setDevice_No(String value) {
		this.Device_No = value;
	}
	
	public String getDevice_Name() {
		return Device_Name;
	}
	public void setDevice_Name(String value) {
		this.Device_Name = value;
	}
	
	public String getDescription() {
		return Description;
	}
	public void setDescription(String value) {
		this.Description = value;
	}
	
	public String getPaper_Code() {
		return Paper_Code;
	}
	public void setPaper_Code(String value) {
		this.Paper_Code = value;
	}
	
	
}//end class
