/*
 * Carries the values of one price-list record as mutable fields, with one getter and setter pair
 * each and no other behaviour. These values cover supplier, product, quantity limits, prices,
 * discounts, currencies, effective dates and status flags. Most values, including amounts and
 * quantities, are Strings; Supplier_Address_Dtl_ID, Product_Specification_Combination_ID and the
 * three Is_ fields are ints. Fields have package access, so classes in this package can read or
 * write them without the accessors, and no setter checks or converts what it is given.
 */
package com.zensaren.instoremobilepos.model;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every String null and
 * every int 0 until each setter is called.
 */
public class PurchasePriceListMstModel {
	String Pur_Price_List_ID;
	String Pur_Price_List_Ref_Number;
	String Pur_Price_List_Code;
	String Supplier_ID;
	String Variance_Price;
	/**
	 * Unlike Supplier_ID this is an int, so an unset value reads 0 rather than null and cannot be
	 * told apart from an explicit 0.
	 */
	int Supplier_Address_Dtl_ID;
	String Price_List_Number;
	/**
	 * Both effective dates are plain text with no parsing or range check, so a from-date later
	 * than the to-date is kept as given.
	 */
	String Effective_From_DT;
	String Effective_To_DT;
	String Category_ID;
	String Product_ID;
	String Combination_Specification_ID;
	/**
	 * Qty_From and Qty_To are Strings, so compare them only after parsing: as text,
	 * "10".compareTo("9") is negative, which places 10 before 9.
	 */
	String Qty_From;
	String Qty_To;
	String Price_Unit_ID;
	/**
	 * Price, the two discount fields and Final_Price are set independently; nothing here
	 * recomputes Final_Price when another of them changes.
	 */
	String Price;
	String Discount_Percent;
	String Discount_Amount;
	String Final_Price;
	String Price_Currency_ID;
	String Price_Base_Currency;
	String Price_Base_Currency_ID;
	/**
	 * The Is_ flags accept any int and default to 0; nothing limits them to 0 or 1.
	 */
	int Is_Active;
	int Is_Final_Approved;
	int Product_Specification_Combination_ID;
	int Is_Suspended;

	public String getPur_Price_List_ID() {
		return Pur_Price_List_ID;
	}

	public void setPur_Price_List_ID(String pur_Price_List_ID) {
		Pur_Price_List_ID = pur_Price_List_ID;
	}

	public String getPur_Price_List_Ref_Number() {
		return Pur_Price_List_Ref_Number;
	}

	public void setPur_Price_List_Ref_Number(String pur_Price_List_Ref_Number) {
		Pur_Price_List_Ref_Number = pur_Price_List_Ref_Number;
	}

	public String getPur_Price_List_Code() {
		return Pur_Price_List_Code;
	}

	public void setPur_Price_List_Code(String pur_Price_List_Code) {
		Pur_Price_List_Code = pur_Price_List_Code;
	}

	public String getSupplier_ID() {
		return Supplier_ID;
	}

	public void setSupplier_ID(String supplier_ID) {
		Supplier_ID = supplier_ID;
	}

	public String getVariance_Price() {
		return Variance_Price;
	}

	public void setVariance_Price(String variance_Price) {
		Variance_Price = variance_Price;
	}

	public int getSupplier_Address_Dtl_ID() {
		return Supplier_Address_Dtl_ID;
	}

	public void setSupplier_Address_Dtl_ID(int supplier_Address_Dtl_ID) {
		Supplier_Address_Dtl_ID = supplier_Address_Dtl_ID;
	}

	public String getPrice_List_Number() {
		return Price_List_Number;
	}

	public void setPrice_List_Number(String price_List_Number) {
		Price_List_Number = price_List_Number;
	}

	public String getEffective_From_DT() {
		return Effective_From_DT;
	}

	public void setEffective_From_DT(String effective_From_DT) {
		Effective_From_DT = effective_From_DT;
	}

	public String getEffective_To_DT() {
		return Effective_To_DT;
	}

	public void setEffective_To_DT(String effective_To_DT) {
		Effective_To_DT = effective_To_DT;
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

	public String getCombination_Specification_ID() {
		return Combination_Specification_ID;
	}

	public void setCombination_Specification_ID(
			String combination_Specification_ID) {
		Combination_Specification_ID = combination_Specification_ID;
	}

	public String getQty_From() {
		return Qty_From;
	}

	public void setQty_From(String qty_From) {
		Qty_From = qty_From;
	}

	public String getQty_To() {
		return Qty_To;
	}

	public void setQty_To(String qty_To) {
		Qty_To = qty_To;
	}

	public String getPrice_Unit_ID() {
		return Price_Unit_ID;
	}

	public void setPrice_Unit_ID(String price_Unit_ID) {
		Price_Unit_ID = price_Unit_ID;
	}

	public String getPrice() {
		return Price;
	}

	/**
	 * Keeps the String as passed, so "12.5" and "12.50" differ under equals although they parse to
	 * the same number.
	 */
	public void setPrice(String price) {
		Price = price;
	}

	public String getDiscount_Percent() {
		return Discount_Percent;
	}

	public void setDiscount_Percent(String discount_Percent) {
		Discount_Percent = discount_Percent;
	}

	public String getDiscount_Amount() {
		return Discount_Amount;
	}

	public void setDiscount_Amount(String discount_Amount) {
		Discount_Amount = discount_Amount;
	}

	public String getFinal_Price() {
		return Final_Price;
	}

	public void setFinal_Price(String final_Price) {
		Final_Price = final_Price;
	}

	public String getPrice_Currency_ID() {
		return Price_Currency_ID;
	}

	public void setPrice_Currency_ID(String price_Currency_ID) {
		Price_Currency_ID = price_Currency_ID;
	}

	public String getPrice_Base_Currency() {
		return Price_Base_Currency;
	}

	public void setPrice_Base_Currency(String price_Base_Currency) {
		Price_Base_Currency = price_Base_Currency;
	}

	public String getPrice_Base_Currency_ID() {
		return Price_Base_Currency_ID;
	}

	public void setPrice_Base_Currency_ID(String price_Base_Currency_ID) {
		Price_Base_Currency_ID = price_Base_Currency_ID;
	}

	public int getIs_Active() {
		return Is_Active;
	}

	public void setIs_Active(int is_Active) {
		Is_Active = is_Active;
	}

	public int getIs_Final_Approved() {
		return Is_Final_Approved;
	}

	public void setIs_Final_Approved(int is_Final_Approved) {
		Is_Final_Approved = is_Final_Approved;
	}

	public int getProduct_Specification_Combination_ID() {
		return Product_Specification_Combination_ID;
	}

	public void setProduct_Specification_Combination_ID(
			int product_Specification_Combination_ID) {
		Product_Specification_Combination_ID = product_Specification_Combination_ID;
	}

	public int getIs_Suspended() {
		return Is_Suspended;
	}

	public void setIs_Suspended(int is_Suspended) {
		Is_Suspended = is_Suspended;
	}
	
	
}
