/*
 * Holds one tax-plan row of three int IDs and three Strings, each with a getter and setter and no
 * logic. The ints read 0 and the Strings null until set. Return_Tax_Plan_ID has the same name and
 * String type as the field in ReturnTaxPlanMstModel.
 */
package com.zensaren.instoremobilepos.model;

public class ReturnTaxPlanDtlModel {
	int Return_Tax_Plan_Dtl_ID;
	int Tax_Plan_Dtl_ID;
	int Tax_Plan_Basic_Cost_Dtl_ID;
	String Return_Tax_Plan_ID;
	/**
	 * Deduct_Tax_Value is text and must be parsed before any arithmetic.
	 */
	String Deduct_Tax_Value;
	String Account_ID;

	public int getReturn_Tax_Plan_Dtl_ID() {
		return Return_Tax_Plan_Dtl_ID;
	}

	public void setReturn_Tax_Plan_Dtl_ID(int return_Tax_Plan_Dtl_ID) {
		Return_Tax_Plan_Dtl_ID = return_Tax_Plan_Dtl_ID;
	}

	public int getTax_Plan_Dtl_ID() {
		return Tax_Plan_Dtl_ID;
	}

	public void setTax_Plan_Dtl_ID(int tax_Plan_Dtl_ID) {
		Tax_Plan_Dtl_ID = tax_Plan_Dtl_ID;
	}

	public int getTax_Plan_Basic_Cost_Dtl_ID() {
		return Tax_Plan_Basic_Cost_Dtl_ID;
	}

	public void setTax_Plan_Basic_Cost_Dtl_ID(int tax_Plan_Basic_Cost_Dtl_ID) {
		Tax_Plan_Basic_Cost_Dtl_ID = tax_Plan_Basic_Cost_Dtl_ID;
	}

	public String getDeduct_Tax_Value() {
		return Deduct_Tax_Value;
	}

	public void setDeduct_Tax_Value(String deduct_Tax_Value) {
		Deduct_Tax_Value = deduct_Tax_Value;
	}

	public String getReturn_Tax_Plan_ID() {
		return Return_Tax_Plan_ID;
	}

	public void setReturn_Tax_Plan_ID(String return_Tax_Plan_ID) {
		Return_Tax_Plan_ID = return_Tax_Plan_ID;
	}

	public String getAccount_ID() {
		return Account_ID;
	}

	public void setAccount_ID(String account_ID) {
		Account_ID = account_ID;
	}

}
