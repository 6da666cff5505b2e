/*
 * Carries closing configuration through plain accessor pairs that store values as given, with no
 * validation and no derived state.
 */
package com.zensaren.instoremobilepos.model;

public class POSClosingSettingsModel {
	/*Fields*/
	int Closing_Settings_ID;
	/**
	 * Held as a plain int; the class applies no unit or range to it.
	 */
	int Z_Closing_Time;
	/**
	 * The Is_ fields are ints rather than booleans, so callers decide which values mean on or off;
	 * unset, they read 0.
	 */
	int Is_Cash_Declaration_Mandatory;
	int Is_Sale_Limit_Mandatory_For_X_Closing;
	int Is_Allow_Multiple_User_Session;
	/**
	 * Both closing type fields are free strings; no set of allowed values is enforced here.
	 */
	String Closing_Type;
	String Force_Daily_Z_Closing_Type;
	/**
	 * The cash limit is text, like the closing types, and stays null until set.
	 */
	String Cash_Limit;
	/*Getter and Setter*/
	public int getClosing_Settings_ID() {
		return Closing_Settings_ID;
	}
	public void setClosing_Settings_ID(int value) {
		this.Closing_Settings_ID = value;
	}
	
	public int getZ_Closing_Time() {
		return Z_Closing_Time;
	}
	public void setZ_Closing_Time(int value) {
		this.Z_Closing_Time = value;
	}
	
	public int getIs_Cash_Declaration_Mandatory() {
		return Is_Cash_Declaration_Mandatory;
	}
	public void setIs_Cash_Declaration_Mandatory(int value) {
		this.Is_Cash_Declaration_Mandatory = value;
	}
	
	public int getIs_Sale_Limit_Mandatory_For_X_Closing() {
		return Is_Sale_Limit_Mandatory_For_X_Closing;
	}
	public void setIs_Sale_Limit_Mandatory_For_X_Closing(int value) {
		this.Is_Sale_Limit_Mandatory_For_X_Closing = value;
	}
	
	public int getIs_Allow_Multiple_User_Session() {
		return Is_Allow_Multiple_User_Session;
	}
	public void setIs_Allow_Multiple_User_Session(int value) {
		this.Is_Allow_Multiple_User_Session = value;
	}
	
	public String getClosing_Type() {
		return Closing_Type;
	}
	public void setClosing_Type(String value) {
		this.Closing_Type = value;
	}
	
	public String getForce_Daily_Z_Closing_Type() {
		return Force_Daily_Z_Closing_Type;
	}
	public void setForce_Daily_Z_Closing_Type(String value) {
		this.Force_Daily_Z_Closing_Type = value;
	}
	
	public String getCash_Limit() {
		return Cash_Limit;
	}
	public void setCash_Limit(String value) {
		this.Cash_Limit = value;
	}
	
	
}//end class
