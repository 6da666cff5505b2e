/*
 * Holds the values of a return tax plan as package-access fields, with one getter and setter each
 * and no logic. These values are name, type, validity dates, linked tax plan, rate, account and
 * version. Eight fields are Strings that stay null until set, and two are ints that read 0 until
 * set. Return_Tax_Plan_ID has the same name and type as in ReturnTaxPlanDtlModel.
 */
package com.zensaren.instoremobilepos.model;

public class ReturnTaxPlanMstModel {
	String Return_Tax_Plan_ID;
	String Return_Tax_Plan_Name;
	/**
	 * The effective dates are stored as text without parsing, so neither the format nor the order
	 * of the two dates is checked.
	 */
	String Return_Tax_Plan_Effective_From_DT;
	String Return_Tax_Plan_Effective_To_DT;
	String Return_Tax_Plan_Type;
	String Tax_Plan_ID;
	/**
	 * A rate kept as a String; callers must parse it before calculating with it.
	 */
	String WithHold_Basic_Rate;
	String Debit_Credit_Account_ID;
	int Return_Tax_Plan_Ver;
	/**
	 * Is_Debit_Credit_Account accepts any int and is independent of Debit_Credit_Account_ID;
	 * setting one leaves the other unchanged.
	 */
	int Is_Debit_Credit_Account;

	public String getReturn_Tax_Plan_ID() {
		return Return_Tax_Plan_ID;
	}

	public void setReturn_Tax_Plan_ID(String return_Tax_Plan_ID) {
		Return_Tax_Plan_ID = return_Tax_Plan_ID;
	}

	public String getReturn_Tax_Plan_Name() {
		return Return_Tax_Plan_Name;
	}

	public void setReturn_Tax_Plan_Name(String return_Tax_Plan_Name) {
		Return_Tax_Plan_Name = return_Tax_Plan_Name;
	}

	public String getReturn_Tax_Plan_Effective_From_DT() {
		return Return_Tax_Plan_Effective_From_DT;
	}

	public void setReturn_Tax_Plan_Effective_From_DT(
			String return_Tax_Plan_Effective_From_DT) {
		Return_Tax_Plan_Effective_From_DT = return_Tax_Plan_Effective_From_DT;
	}

	public String getReturn_Tax_Plan_Effective_To_DT() {
		return Return_Tax_Plan_Effective_To_DT;
	}

	public void setReturn_Tax_Plan_Effective_To_DT(
			String return_Tax_Plan_Effective_To_DT) {
		Return_Tax_Plan_Effective_To_DT = return_Tax_Plan_Effective_To_DT;
	}

	public String getReturn_Tax_Plan_Type() {
		return Return_Tax_Plan_Type;
	}

	public void setReturn_Tax_Plan_Type(String return_Tax_Plan_Type) {
		Return_Tax_Plan_Type = return_Tax_Plan_Type;
	}

	public String getTax_Plan_ID() {
		return Tax_Plan_ID;
	}

	public void setTax_Plan_ID(String tax_Plan_ID) {
		Tax_Plan_ID = tax_Plan_ID;
	}

	public String getWithHold_Basic_Rate() {
		return WithHold_Basic_Rate;
	}

	public void setWithHold_Basic_Rate(String withHold_Basic_Rate) {
		WithHold_Basic_Rate = withHold_Basic_Rate;
	}

	public String getDebit_Credit_Account_ID() {
		return Debit_Credit_Account_ID;
	}

	public void setDebit_Credit_Account_ID(String debit_Credit_Account_ID) {
		Debit_Credit_Account_ID = debit_Credit_Account_ID;
	}

	public int getReturn_Tax_Plan_Ver() {
		return Return_Tax_Plan_Ver;
	}

	public void setReturn_Tax_Plan_Ver(int return_Tax_Plan_Ver) {
		Return_Tax_Plan_Ver = return_Tax_Plan_Ver;
	}

	public int getIs_Debit_Credit_Account() {
		return Is_Debit_Credit_Account;
	}

	public void setIs_Debit_Credit_Account(int is_Debit_Credit_Account) {
		Is_Debit_Credit_Account = is_Debit_Credit_Account;
	}

}
