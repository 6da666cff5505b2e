/*
 * Records one opening declaration for a POS, the X and Z closings tied to it, who created or last
 * modified it, and where it was created. Closing IDs are text and closing dates are ints, so an
 * unset closing shows as a null ID and a 0 date. The accessors copy values in and out without
 * checks, so keeping the closing ID and date consistent with each other is up to the callers.
 */
package com.zensaren.instoremobilepos.model;

public class POSOpeningDeclarationMstModel {
	/*Fields*/
	String Opening_Declaration_ID;
	/**
	 * The X and Z closing IDs are independent fields; setting one leaves the other unchanged.
	 */
	String X_Closing_ID;
	String Z_Closing_ID;
	String CreatedBy_User_ID;
	String ModifiedBy_User_ID;
	/**
	 * POS_ID and CreatedBy_POS_ID are separate fields, so setting one does not fill the other.
	 */
	int POS_ID;
	/**
	 * All date fields here are ints, while POSMasterTableModel keeps the current declaration date
	 * as a String.
	 */
	int Opening_Declaration_DT;
	int X_Closing_DT;
	int Z_Closing_DT;
	int CreatedBy_Company_ID;
	int CreatedBy_Branch_ID;
	int CreatedBy_Outlet_ID;
	int CreatedBy_Front_ID;
	int CreatedBy_POS_ID;
	/**
	 * Modified_Date is not touched by any other setter, so it changes only when set explicitly.
	 */
	int Created_Date;
	int Modified_Date;
	/*Getter and Setter*/
	 
	public String getOpening_Declaration_ID() {
		return Opening_Declaration_ID;
	}
	public void setOpening_Declaration_ID(String value) {
		this.Opening_Declaration_ID = value;
	}
	
	public String getX_Closing_ID() {
		return X_Closing_ID;
	}
	public void setX_Closing_ID(String value) {
		this.X_Closing_ID = value;
	}
	
	public String getZ_Closing_ID() {
		return Z_Closing_ID;
	}
	public void setZ_Closing_ID(String value) {
		this.Z_Closing_ID = value;
	}
	
	public String getCreatedBy_User_ID() {
		return CreatedBy_User_ID;
	}
	public void setCreatedBy_User_ID(String value) {
		this.CreatedBy_User_ID = value;
	}
	
	public String getModifiedBy_User_ID() {
		return ModifiedBy_User_ID;
	}
	public void setModifiedBy_User_ID(String value) {
		this.ModifiedBy_User_ID = value;
	}
	
	public int getPOS_ID() {
		return POS_ID;
	}
	public void setPOS_ID(int value) {
		this.POS_ID = value;
	}
	
	public int getOpening_Declaration_DT() {
		return Opening_Declaration_DT;
	}
	public void setOpening_Declaration_DT(int value) {
		this.Opening_Declaration_DT = value;
	}
	
	public int getX_Closing_DT() {
		return X_Closing_DT;
	}
	public void setX_Closing_DT(int value) {
		this.X_Closing_DT = value;
	}
	
	public int getZ_Closing_DT() {
		return Z_Closing_DT;
	}
	public void setZ_Closing_DT(int value) {
		this.Z_Closing_DT = value;
	}
	
	public int getCreatedBy_Company_ID() {
		return CreatedBy_Company_ID;
	}
	public void setCreatedBy_Company_ID(int value) {
		this.CreatedBy_Company_ID = value;
	}
	
	public int getCreatedBy_Branch_ID() {
		return CreatedBy_Branch_ID;
	}
	public void setCreatedBy_Branch_ID(int value) {
		this.CreatedBy_Branch_ID = value;
	}
	
	public int getCreatedBy_Outlet_ID() {
		return CreatedBy_Outlet_ID;
	}
	public void setCreatedBy_Outlet_ID(int value) {
		this.CreatedBy_Outlet_ID = value;
	}
	
	public int getCreatedBy_Front_ID() {
		return CreatedBy_Front_ID;
	}
	public void setCreatedBy_Front_ID(int value) {
		this.CreatedBy_Front_ID = value;
	}
	
	public int getCreatedBy_POS_ID() {
		return CreatedBy_POS_ID;
	}
	public void setCreatedBy_POS_ID(int value) {
		this.CreatedBy_POS_ID = value;
	}
	
	public int getCreated_Date() {
		return Created_Date;
	}
	public void setCreated_Date(int value) {
		this.Created_Date = value;
	}
	
	public int getModified_Date() {
		return Modified_Date;
	}
	public void setModified_Date(int value) {
		this.Modified_Date = value;
	}
	
	
}//end class
