/*
 * Describes a collection voucher header: the opening declaration and transaction it links to, who
 * created and last modified it, and the company, branch, outlet, front and POS where it was
 * created. The voucher and user IDs are text, while location IDs and dates are ints. Every
 * accessor just reads or writes its field. The fields have no access modifier, so classes in the
 * same package can change them without going through the setters.
 */
package com.zensaren.instoremobilepos.model;

public class POSCollectionVoucherMstModel {
	/*Fields*/
	String Collection_Voucher_ID;
	String Opening_Declaration_ID;
	String Transaction_Type;
	String Transaction_ID;
	String CreatedBy_User_ID;
	String ModifiedBy_User_ID;
	int Declaration_SrNo;
	/**
	 * Dates here are ints, so the format they encode is set by whoever fills the record.
	 */
	int Transaction_DT;
	int CreatedBy_Company_ID;
	int reatedBy_Branch_ID;
	int CreatedBy_Outlet_ID;
	int CreatedBy_Front_ID;
	int CreatedBy_POS_ID;
	/**
	 * Created_Date and Modified_Date are ints that default to 0. No other setter updates
	 * Modified_Date when it runs.
	 */
	int Created_Date;
	int Modified_Date;
	/*Getter and Setter*/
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
	
	public String getTransaction_Type() {
		return Transaction_Type;
	}
	public void setTransaction_Type(String value) {
		this.Transaction_Type = value;
	}
	
	public String getTransaction_ID() {
		return Transaction_ID;
	}
	public void setTransaction_ID(String value) {
		this.Transaction_ID = value;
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
	
	public int getDeclaration_SrNo() {
		return Declaration_SrNo;
	}
	public void setDeclaration_SrNo(int value) {
		this.Declaration_SrNo = value;
	}
	
	public int getTransaction_DT() {
		return Transaction_DT;
	}
	public void setTransaction_DT(int value) {
		this.Transaction_DT = value;
	}
	
	public int getCreatedBy_Company_ID() {
		return CreatedBy_Company_ID;
	}
	public void setCreatedBy_Company_ID(int value) {
		this.CreatedBy_Company_ID = value;
	}
	
	public int getReatedBy_Branch_ID() {
		return reatedBy_Branch_ID;
	}
	public void setReatedBy_Branch_ID(int reatedBy_Branch_ID) {
		// The parameter shares the field's name, so this. is required; without it the assignment
		// would write the parameter to itself and leave the field at 0.
		this.reatedBy_Branch_ID = reatedBy_Branch_ID;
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
