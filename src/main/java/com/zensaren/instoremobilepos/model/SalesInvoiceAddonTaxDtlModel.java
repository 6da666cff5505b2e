/*
 * Holds one tax entry for an add-on product line as package-access fields, with a getter and
 * setter each and no logic. The entry carries a levy ID, type, value and calculated value. Three
 * int IDs read 0 and six Strings read null until set. The int IDs Sales_Invoice_AddOn_Product_ID
 * and Sales_Invoice_Product_ID and the String Sales_Invoice_ID match the fields of
 * SalesInvoiceAddonProductDtlModel by name and type.
 */
package com.zensaren.instoremobilepos.model;

public class SalesInvoiceAddonTaxDtlModel {
	int Sales_Invoice_AddOn_Tax_ID;
	int Sales_Invoice_AddOn_Product_ID;
	int Sales_Invoice_Product_ID;
	String Sales_Invoice_ID;
	String Tax_Type;
	String Tax_Levies_ID;
	String Tax_Levies_Type;
	/**
	 * Tax_Calculated_Value is not derived from Tax_Levies_Value or Tax_Levies_Type here; a caller
	 * that changes the levy value must also set the calculated value.
	 */
	String Tax_Levies_Value;
	String Tax_Calculated_Value;

	public int getSales_Invoice_AddOn_Tax_ID() {
		return Sales_Invoice_AddOn_Tax_ID;
	}

	public void setSales_Invoice_AddOn_Tax_ID(int sales_Invoice_AddOn_Tax_ID) {
		Sales_Invoice_AddOn_Tax_ID = sales_Invoice_AddOn_Tax_ID;
	}

	public int getSales_Invoice_AddOn_Product_ID() {
		return Sales_Invoice_AddOn_Product_ID;
	}

	public void setSales_Invoice_AddOn_Product_ID(
			int sales_Invoice_AddOn_Product_ID) {
		Sales_Invoice_AddOn_Product_ID = sales_Invoice_AddOn_Product_ID;
	}

	public int getSales_Invoice_Product_ID() {
		return Sales_Invoice_Product_ID;
	}

	public void setSales_Invoice_Product_ID(int sales_Invoice_Product_ID) {
		Sales_Invoice_Product_ID = sales_Invoice_Product_ID;
	}

	public String getSales_Invoice_ID() {
		return Sales_Invoice_ID;
	}

	public void setSales_Invoice_ID(String sales_Invoice_ID) {
		Sales_Invoice_ID = sales_Invoice_ID;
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

	public String getTax_Calculated_Value() {
		return Tax_Calculated_Value;
	}

	public void setTax_Calculated_Value(String tax_Calculated_Value) {
		Tax_Calculated_Value = tax_Calculated_Value;
	}

}
