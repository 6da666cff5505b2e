/*
 * Carries one line of a goods receipt as a mutable bean: six int fields and thirty-three String
 * fields, each exposed through a getter/setter pair that only reads or assigns the field.
 * Quantities, prices, discounts and totals are all text, and no method relates one field to
 * another. A caller that changes an input value must also set every dependent total itself.
 * Purchase_GRN_Dtl_ID and Purchase_GRN_ID match the fields of the same names and types in the
 * header, per-unit and tax models.
 */
package com.zensaren.instoremobilepos.model;

/**
 * No equals or hashCode is declared, so two instances with identical field values are still
 * different entries in a HashSet or as HashMap keys. Instances are compared by identity only.
 */
public class PurchaseGRNDtlModel {


	/**
	 * Being primitives, these six fields never hold null. An instance whose setters were never
	 * called returns 0 from each of these getters, so a caller cannot tell an unset ID from a real
	 * 0.
	 */
	int Purchase_GRN_Dtl_ID,Product_Specification_Combination_ID,PO_Dtl_ID,Price_Currency_ID,Price_Base_Currency_ID,Delivery_Date_Difference;
	/**
	 * Every quantity and money value is stored verbatim as a String. For example, "12.50" and
	 * "12.5" are kept as different text, and nothing here rounds, parses or compares them.
	 */
	String Purchase_GRN_ID,Category_ID,Product_ID,PO_Qty,Balance_Qty,Supplier_Challan_Qty,Inward_Qty,
	Unit_ID,Rejected_Qty,Scrap_Qty,Inventory_Update_Qty,Base_Unit_Qty,Price,Received_Warehouse_ID,Price_Ref_Transaction_Type,
	Price_Ref_Transaction_ID,Date_As_Per_Transaction,Price_As_Per_Transaction,Value_As_Per_Transaction,
	Variance_Percent,Price_Base_Currency,Row_Total,Discount_Type,Discount_Value,Line_Discount,
	Each_Rate_Post_Discount,Final_Row_Total,Voucher_Discount_Percent,Each_Rate_Post_Voucher_Discount,
	Row_Total_Post_Voucher_Discount,Tax_Rows,Net_Total,Delivery_By_Date;
	public int getPurchase_GRN_Dtl_ID() {
		return Purchase_GRN_Dtl_ID;
	}
	
	public void setPurchase_GRN_Dtl_ID(int purchase_GRN_Dtl_ID) {
		Purchase_GRN_Dtl_ID = purchase_GRN_Dtl_ID;
	}
	public int getProduct_Specification_Combination_ID() {
		return Product_Specification_Combination_ID;
	}
	public void setProduct_Specification_Combination_ID(
			int product_Specification_Combination_ID) {
		Product_Specification_Combination_ID = product_Specification_Combination_ID;
	}
	/**
	 * Under JavaBeans naming, getPO_Dtl_ID maps to a property named PO_Dtl_ID because its first
	 * two letters are capitals, while getPurchase_GRN_Dtl_ID maps to purchase_GRN_Dtl_ID. Any tool
	 * that binds by property name sees those spellings, not the field names.
	 */
	public int getPO_Dtl_ID() {
		return PO_Dtl_ID;
	}
	public void setPO_Dtl_ID(int pO_Dtl_ID) {
		PO_Dtl_ID = pO_Dtl_ID;
	}
	public int getPrice_Currency_ID() {
		return Price_Currency_ID;
	}
	public void setPrice_Currency_ID(int price_Currency_ID) {
		Price_Currency_ID = price_Currency_ID;
	}
	public int getPrice_Base_Currency_ID() {
		return Price_Base_Currency_ID;
	}
	public void setPrice_Base_Currency_ID(int price_Base_Currency_ID) {
		Price_Base_Currency_ID = price_Base_Currency_ID;
	}
	public int getDelivery_Date_Difference() {
		return Delivery_Date_Difference;
	}
	public void setDelivery_Date_Difference(int delivery_Date_Difference) {
		Delivery_Date_Difference = delivery_Date_Difference;
	}
	public String getPurchase_GRN_ID() {
		return Purchase_GRN_ID;
	}
	public void setPurchase_GRN_ID(String purchase_GRN_ID) {
		Purchase_GRN_ID = purchase_GRN_ID;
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
	/**
	 * The quantity fields from PO_Qty to Base_Unit_Qty are independent. Setting PO_Qty to "10" and
	 * Inward_Qty to "4" leaves Balance_Qty at whatever was last assigned, or null if nothing was.
	 */
	public String getPO_Qty() {
		return PO_Qty;
	}
	public void setPO_Qty(String pO_Qty) {
		PO_Qty = pO_Qty;
	}
	public String getBalance_Qty() {
		return Balance_Qty;
	}
	public void setBalance_Qty(String balance_Qty) {
		Balance_Qty = balance_Qty;
	}
	public String getSupplier_Challan_Qty() {
		return Supplier_Challan_Qty;
	}
	public void setSupplier_Challan_Qty(String supplier_Challan_Qty) {
		Supplier_Challan_Qty = supplier_Challan_Qty;
	}
	public String getInward_Qty() {
		return Inward_Qty;
	}
	public void setInward_Qty(String inward_Qty) {
		Inward_Qty = inward_Qty;
	}
	public String getUnit_ID() {
		return Unit_ID;
	}
	public void setUnit_ID(String unit_ID) {
		Unit_ID = unit_ID;
	}
	public String getRejected_Qty() {
		return Rejected_Qty;
	}
	public void setRejected_Qty(String rejected_Qty) {
		Rejected_Qty = rejected_Qty;
	}
	public String getScrap_Qty() {
		return Scrap_Qty;
	}
	public void setScrap_Qty(String scrap_Qty) {
		Scrap_Qty = scrap_Qty;
	}
	public String getInventory_Update_Qty() {
		return Inventory_Update_Qty;
	}
	public void setInventory_Update_Qty(String inventory_Update_Qty) {
		Inventory_Update_Qty = inventory_Update_Qty;
	}
	public String getBase_Unit_Qty() {
		return Base_Unit_Qty;
	}
	public void setBase_Unit_Qty(String base_Unit_Qty) {
		Base_Unit_Qty = base_Unit_Qty;
	}
	public String getPrice() {
		return Price;
	}
	/**
	 * Assigning Price changes no other field. Row_Total, Final_Row_Total, Each_Rate_Post_Discount
	 * and Net_Total keep their previous text until their own setters are called.
	 */
	public void setPrice(String price) {
		Price = price;
	}
	public String getReceived_Warehouse_ID() {
		return Received_Warehouse_ID;
	}
	public void setReceived_Warehouse_ID(String received_Warehouse_ID) {
		Received_Warehouse_ID = received_Warehouse_ID;
	}
	public String getPrice_Ref_Transaction_Type() {
		return Price_Ref_Transaction_Type;
	}
	public void setPrice_Ref_Transaction_Type(String price_Ref_Transaction_Type) {
		Price_Ref_Transaction_Type = price_Ref_Transaction_Type;
	}
	public String getPrice_Ref_Transaction_ID() {
		return Price_Ref_Transaction_ID;
	}
	public void setPrice_Ref_Transaction_ID(String price_Ref_Transaction_ID) {
		Price_Ref_Transaction_ID = price_Ref_Transaction_ID;
	}
	public String getDate_As_Per_Transaction() {
		return Date_As_Per_Transaction;
	}
	public void setDate_As_Per_Transaction(String date_As_Per_Transaction) {
		Date_As_Per_Transaction = date_As_Per_Transaction;
	}
	public String getPrice_As_Per_Transaction() {
		return Price_As_Per_Transaction;
	}
	public void setPrice_As_Per_Transaction(String price_As_Per_Transaction) {
		Price_As_Per_Transaction = price_As_Per_Transaction;
	}
	public String getValue_As_Per_Transaction() {
		return Value_As_Per_Transaction;
	}
	public void setValue_As_Per_Transaction(String value_As_Per_Transaction) {
		Value_As_Per_Transaction = value_As_Per_Transaction;
	}
	public String getVariance_Percent() {
		return Variance_Percent;
	}
	public void setVariance_Percent(String variance_Percent) {
		Variance_Percent = variance_Percent;
	}
	public String getPrice_Base_Currency() {
		return Price_Base_Currency;
	}
	public void setPrice_Base_Currency(String price_Base_Currency) {
		Price_Base_Currency = price_Base_Currency;
	}
	public String getRow_Total() {
		return Row_Total;
	}
	public void setRow_Total(String row_Total) {
		Row_Total = row_Total;
	}
	public String getDiscount_Type() {
		return Discount_Type;
	}
	/**
	 * Discount_Type and Discount_Value are stored side by side with no check that they agree. How
	 * the value is applied is left entirely to the caller.
	 */
	public void setDiscount_Type(String discount_Type) {
		Discount_Type = discount_Type;
	}
	public String getDiscount_Value() {
		return Discount_Value;
	}
	public void setDiscount_Value(String discount_Value) {
		Discount_Value = discount_Value;
	}
	public String getLine_Discount() {
		return Line_Discount;
	}
	public void setLine_Discount(String line_Discount) {
		Line_Discount = line_Discount;
	}
	public String getEach_Rate_Post_Discount() {
		return Each_Rate_Post_Discount;
	}
	public void setEach_Rate_Post_Discount(String each_Rate_Post_Discount) {
		Each_Rate_Post_Discount = each_Rate_Post_Discount;
	}
	public String getFinal_Row_Total() {
		return Final_Row_Total;
	}
	/**
	 * Final_Row_Total is not recomputed from Row_Total and Line_Discount. The same holds for the
	 * two voucher-discount fields, so every figure in this chain must be set explicitly.
	 */
	public void setFinal_Row_Total(String final_Row_Total) {
		Final_Row_Total = final_Row_Total;
	}
	public String getVoucher_Discount_Percent() {
		return Voucher_Discount_Percent;
	}
	public void setVoucher_Discount_Percent(String voucher_Discount_Percent) {
		Voucher_Discount_Percent = voucher_Discount_Percent;
	}
	public String getEach_Rate_Post_Voucher_Discount() {
		return Each_Rate_Post_Voucher_Discount;
	}
	public void setEach_Rate_Post_Voucher_Discount(
			String each_Rate_Post_Voucher_Discount) {
		Each_Rate_Post_Voucher_Discount = each_Rate_Post_Voucher_Discount;
	}
	public String getRow_Total_Post_Voucher_Discount() {
		return Row_Total_Post_Voucher_Discount;
	}
	public void setRow_Total_Post_Voucher_Discount(
			String row_Total_Post_Voucher_Discount) {
		Row_Total_Post_Voucher_Discount = row_Total_Post_Voucher_Discount;
	}
	public String getTax_Rows() {
		return Tax_Rows;
	}
	/**
	 * Tax_Rows is one String. This class imposes no structure on it and keeps no link to any
	 * PurchaseGRNProductTaxDtlModel instances.
	 */
	public void setTax_Rows(String tax_Rows) {
		Tax_Rows = tax_Rows;
	}
	public String getNet_Total() {
		return Net_Total;
	}
	public void setNet_Total(String net_Total) {
		Net_Total = net_Total;
	}
	public String getDelivery_By_Date() {
		return Delivery_By_Date;
	}
	/**
	 * Delivery_By_Date is text while Delivery_Date_Difference is an int. They are set separately,
	 * and nothing here keeps one consistent with the other.
	 */
	public void setDelivery_By_Date(String delivery_By_Date) {
		Delivery_By_Date = delivery_By_Date;
	}

           
}
