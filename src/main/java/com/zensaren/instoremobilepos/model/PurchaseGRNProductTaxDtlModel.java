/*
 * Holds one tax entry for a receipt line as a mutable bean: two int keys and seven String fields,
 * each behind a getter/setter pair that only reads or assigns. Purchase_GRN_Dtl_ID and
 * Purchase_GRN_ID share names and types with the line and header models.
 */
package com.zensaren.instoremobilepos.model;

public class PurchaseGRNProductTaxDtlModel {

	/**
	 * Both keys are primitives, so an unset instance reports 0 rather than null.
	 */
	int Purchase_GRN_Product_Tax_ID, Purchase_GRN_Dtl_ID;
	/**
	 * Tax_Levies_Value and Tax_Calculated_Value are stored separately. Setting the levy value or
	 * Apply_On does not recompute the calculated value, which stays as last assigned or null.
	 */
	String Purchase_GRN_ID, Tax_Type, Tax_Levies_ID, Tax_Levies_Type,
			Tax_Levies_Value, Apply_On, Tax_Calculated_Value;

	public int getPurchase_GRN_Product_Tax_ID() {
		return Purchase_GRN_Product_Tax_ID;
	}

	public void setPurchase_GRN_Product_Tax_ID(int purchase_GRN_Product_Tax_ID) {
		Purchase_GRN_Product_Tax_ID = purchase_GRN_Product_Tax_ID;
	}

	public int getPurchase_GRN_Dtl_ID() {
		return Purchase_GRN_Dtl_ID;
	}

	public void setPurchase_GRN_Dtl_ID(int purchase_GRN_Dtl_ID) {
		Purchase_GRN_Dtl_ID = purchase_GRN_Dtl_ID;
	}

	public String getPurchase_GRN_ID() {
		return Purchase_GRN_ID;
	}

	public void setPurchase_GRN_ID(String purchase_GRN_ID) {
		Purchase_GRN_ID = purchase_GRN_ID;
	}

	public String getTax_Type() {
		return Tax_Type;
	}

	public void setTax_Type(String tax_Type) {
		Tax_Type = tax_Type;
	}

	public String getTax_Levies_ID() {
		return Tax_Levies_ID;
	}

	public void setTax_Levies_ID(String tax_Levies_ID) {
		Tax_Levies_ID = tax_Levies_ID;
	}

	public String getTax_Levies_Type() {
		return Tax_Levies_Type;
	}

	public void setTax_Levies_Type(String tax_Levies_Type) {
		Tax_Levies_Type = tax_Levies_Type;
	}

	public String getTax_Levies_Value() {
		return Tax_Levies_Value;
	}

	public void setTax_Levies_Value(String tax_Levies_Value) {
		Tax_Levies_Value = tax_Levies_Value;
	}

	public String getApply_On() {
		return Apply_On;
	}

	public void setApply_On(String apply_On) {
		Apply_On = apply_On;
	}

	public String getTax_Calculated_Value() {
		return Tax_Calculated_Value;
	}

	public void setTax_Calculated_Value(String tax_Calculated_Value) {
		Tax_Calculated_Value = tax_Calculated_Value;
	}

}
