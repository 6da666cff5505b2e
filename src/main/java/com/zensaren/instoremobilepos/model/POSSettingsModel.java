/*
 * Stores one settings ID and a POS screen value as text, behind plain get and set methods with no
 * checks.
 */
package com.zensaren.instoremobilepos.model;

public class POSSettingsModel {
	/*Fields*/
	int POS_Settings_ID;
	String POS_Screen;
	/*Getter and Setter*/
	public int getPOS_Settings_ID() {
		return POS_Settings_ID;
	}
	public void setPOS_Settings_ID(int value) {
		this.POS_Settings_ID = value;
	}
	
	public String getPOS_Screen() {
		return POS_Screen;
	}
	public void setPOS_Screen(String value) {
		this.POS_Screen = value;
	}
	
	
}//end class
