/*
 * Holds one add-on product line as package-access fields, with a getter and setter each and no
 * logic. The line links to a sales invoice and an invoice product, and carries quantity, unit,
 * rate, total and discount. Three fields are ints reading 0 until set, and ten are Strings reading
 * null until set. Sales_Invoice_AddOn_Product_ID, Sales_Invoice_Product_ID and Sales_Invoice_ID
 * also appear with the same types in SalesInvoiceAddonTaxDtlModel.
 */
package com.zensaren.instoremobilepos.model;

public class SalesInvoiceAddonProductDtlModel {
	int Sales_Invoice_AddOn_Product_ID;
	int Sales_Invoice_Product_ID;
	/**
	 * Is_Free accepts any int and has no effect on Rate or Row_Total inside this class.
	 */
	int Is_Free;
	String Sales_Invoice_ID;
	String Category_ID;
	String Product_ID;
	String Transaction_Type;
	/**
	 * Quantity, Rate, Row_Total and Line_Discount are independent Strings: with Quantity "2" and
	 * Rate "5", Row_Total stays null until a caller sets it, since nothing here computes 10.
	 */
	String Quantity;
	String Price_Unit_ID;
	String Rate;
	String Row_Total;
	String Line_Discount;
	String Reference_ID;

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

	public int getIs_Free() {
		return Is_Free;
	}

	public void setIs_Free(int is_Free) {
		Is_Free = is_Free;
	}

	public String getSales_Invoice_ID() {
		return Sales_Invoice_ID;
	}

	public void setSales_Invoice_ID(String sales_Invoice_ID) {
		Sales_Invoice_ID = sales_Invoice_ID;
	}

	public String getCategory_ID() {
		return Category_ID;
	}

	public void setCategory_ID(String category_ID) {
		Category_ID = category_ID;
	}

	public String getProduct_ID() {
		return Product_ID;
	}

	public void setProduct_ID(String product_ID) {
		Product_ID = product_ID;
	}

	public String getTransaction_Type() {
		return Transaction_Type;
	}

	public void setTransaction_Type(String transaction_Type) {
		Transaction_Type = transaction_Type;
	}

	public String getQuantity() {
		return Quantity;
	}

	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

	public String getPrice_Unit_ID() {
		return Price_Unit_ID;
	}

	public void setPrice_Unit_ID(String price_Unit_ID) {
		Price_Unit_ID = price_Unit_ID;
	}

	public String getRate() {
		return Rate;
	}

	public void setRate(String rate) {
		Rate = rate;
	}

	public String getRow_Total() {
		return Row_Total;
	}

	public void setRow_Total(String row_Total) {
		Row_Total = row_Total;
	}

	public String getLine_Discount() {
		return Line_Discount;
	}

	public void setLine_Discount(String line_Discount) {
		Line_Discount = line_Discount;
	}

	public String getReference_ID() {
		return Reference_ID;
	}

	public void setReference_ID(String reference_ID) {
		Reference_ID = reference_ID;
	}

}
