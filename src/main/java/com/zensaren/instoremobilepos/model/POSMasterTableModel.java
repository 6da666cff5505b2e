/*
 * Gathers the identity and current state of one POS terminal in a single mutable record. It holds
 * the numeric IDs along the company, branch, outlet and front chain, the matching names and short
 * codes, the currency with its name and symbol, and the current declaration and last closing. Each
 * accessor only reads or writes one field, so the record shows whatever was last written and keeps
 * no link between an ID and its name. The fields are package-private, so same-package code can
 * also assign them directly.
 */
package com.zensaren.instoremobilepos.model;

public class POSMasterTableModel {
	/*Fields*/
	int POS_ID;
	int Company_ID;
	int Branch_ID;
	int Outlet_ID;
	int Front_ID;
	int Currency_ID;
	/**
	 * Is_Invoice_Offline is an int flag; this class gives no meaning to its values and leaves it 0
	 * until set.
	 */
	int Is_Invoice_Offline;
	String POS_Name;
	String Company_Name;
	String Company_Short_Code;
	String Branch_Name;
	String Branch_Short_Code;
	String Outlet_Name;
	String Outlet_Short_Code;
	String Front_Name;
	String Front_Short_Code;
	/**
	 * Access_Type is free text, with no allowed set of values enforced here.
	 */
	String Access_Type;
	String Currency_Name;
	String Currency_Symbol;
	/**
	 * The current declaration user, ID and date are all Strings, unlike the int date fields in the
	 * declaration and voucher records, so copying a date between them needs a conversion.
	 */
	String Current_Declaration_User_ID;
	String Current_Declaration_ID;
	String Current_Declaration_DT;
	/**
	 * Last closing type and ID are text too; null only means their setters were never called on
	 * this instance.
	 */
	String Last_Closing_Type;
	String Last_Closing_ID;
	/*Getter and Setter*/
	public int getPOS_ID() {
		// Changing POS_ID does not refresh POS_Name or any other field; each must be set on its
		// own.
		return POS_ID;
	}
	public void setPOS_ID(int value) {
		this.POS_ID = value;
	}
	
	public int getCompany_ID() {
		return Company_ID;
	}
	public void setCompany_ID(int value) {
		this.Company_ID = value;
	}
	
	public int getBranch_ID() {
		return Branch_ID;
	}
	public void setBranch_ID(int value) {
		this.Branch_ID = value;
	}
	
	public int getOutlet_ID() {
		return Outlet_ID;
	}
	public void setOutlet_ID(int value) {
		this.Outlet_ID = value;
	}
	
	public int getFront_ID() {
		return Front_ID;
	}
	public void setFront_ID(int value) {
		this.Front_ID = value;
	}
	
	public int getCurrency_ID() {
		return Currency_ID;
	}
	public void setCurrency_ID(int value) {
		this.Currency_ID = value;
	}
	
	public int getIs_Invoice_Offline() {
		return Is_Invoice_Offline;
	}
	public void setIs_Invoice_Offline(int value) {
		this.Is_Invoice_Offline = value;
	}
	
	public String getPOS_Name() {
		return POS_Name;
	}
	public void setPOS_Name(String value) {
		this.POS_Name = value;
	}
	
	public String getCompany_Name() {
		return Company_Name;
	}
	public void setCompany_Name(String value) {
		this.Company_Name = value;
	}
	
	public String getCompany_Short_Code() {
		return Company_Short_Code;
	}
	public void setCompany_Short_Code(String value) {
		this.Company_Short_Code = value;
	}
	
	public String getBranch_Name() {
		return Branch_Name;
	}
	public void setBranch_Name(String value) {
		this.Branch_Name = value;
	}
	
	public String getBranch_Short_Code() {
		return Branch_Short_Code;
	}
	public void setBranch_Short_Code(String value) {
		this.Branch_Short_Code = value;
	}
	
	public String getOutlet_Name() {
		return Outlet_Name;
	}
	public void setOutlet_Name(String value) {
		this.Outlet_Name = value;
	}
	
	public String getOutlet_Short_Code() {
		return Outlet_Short_Code;
	}
	public void setOutlet_Short_Code(String value) {
		this.Outlet_Short_Code = value;
	}
	
	public String getFront_Name() {
		return Front_Name;
	}
	public void setFront_Name(String value) {
		this.Front_Name = value;
	}
	
	public String getFront_Short_Code() {
		return Front_Short_Code;
	}
	public void setFront_Short_Code(String value) {
		this.Front_Short_Code = value;
	}
	
	public String getAccess_Type() {
		return Access_Type;
	}
	public void setAccess_Type(String value) {
		this.Access_Type = value;
	}
	
	public String getCurrency_Name() {
		return Currency_Name;
	}
	public void setCurrency_Name(String value) {
		this.Currency_Name = value;
	}
	
	public String getCurrency_Symbol() {
		return Currency_Symbol;
	}
	public void setCurrency_Symbol(String value) {
		this.Currency_Symbol = value;
	}
	
	public String getCurrent_Declaration_User_ID() {
		return Current_Declaration_User_ID;
	}
	public void setCurrent_Declaration_User_ID(String value) {
		this.Current_Declaration_User_ID = value;
	}
	
	public String getCurrent_Declaration_ID() {
		return Current_Declaration_ID;
	}
	public void setCurrent_Declaration_ID(String value) {
		this.Current_Declaration_ID = value;
	}
	
	public String getCurrent_Declaration_DT() {
		return Current_Declaration_DT;
	}
	public void setCurrent_Declaration_DT(String value) {
		this.Current_Declaration_DT = value;
	}
	
	public String getLast_Closing_Type() {
		return Last_Closing_Type;
	}
	public void setLast_Closing_Type(String value) {
		this.Last_Closing_Type = value;
	}
	
	public String getLast_Closing_ID() {
		return Last_Closing_ID;
	}
	public void setLast_Closing_ID(String value) {
		this.Last_Closing_ID = value;
	}
	
	
}//end class
