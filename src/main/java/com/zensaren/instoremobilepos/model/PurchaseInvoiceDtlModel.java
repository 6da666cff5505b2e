/*
 * Holds one invoice line as a mutable bean: five int fields and ten String fields, each behind a
 * getter/setter pair that only reads or assigns. GRN_Dtl_ID and GRN_ID hold the same kinds of
 * values as Purchase_GRN_Dtl_ID and Purchase_GRN_ID in the GRN models, although the names differ.
 */
package com.zensaren.instoremobilepos.model;

public class PurchaseInvoiceDtlModel {

	/**
	 * Product_ID and Unit are ints here, whereas the GRN models hold Product_ID and Unit_ID as
	 * Strings. Moving values between these models needs an explicit parse or format. Unset ints
	 * read as 0.
	 */
	int Purchase_Invoice_Dtl_ID, GRN_Dtl_ID, Delivered_Front_ID, Product_ID,
			Unit;
	/**
	 * Quantity, Rate, Total and NetAmt are independent text fields. Setting Quantity "3" and Rate
	 * "20" does not fill Total. DiscountValue, DiscountPer and DiscountAmt are likewise three
	 * unrelated fields with no agreement checked between them.
	 */
	String Purchase_Invoice_ID, GRN_ID, Quantity, Rate, Total, DiscountValue,
			DiscountPer, DiscountAmt, NetAmt, Base_Unit_Quantity;

	public int getPurchase_Invoice_Dtl_ID() {
		return Purchase_Invoice_Dtl_ID;
	}

	public void setPurchase_Invoice_Dtl_ID(int purchase_Invoice_Dtl_ID) {
		Purchase_Invoice_Dtl_ID = purchase_Invoice_Dtl_ID;
	}

	public int getGRN_Dtl_ID() {
		return GRN_Dtl_ID;
	}

	public void setGRN_Dtl_ID(int gRN_Dtl_ID) {
		GRN_Dtl_ID = gRN_Dtl_ID;
	}

	public int getDelivered_Front_ID() {
		return Delivered_Front_ID;
	}

	public void setDelivered_Front_ID(int delivered_Front_ID) {
		Delivered_Front_ID = delivered_Front_ID;
	}

	public int getProduct_ID() {
		return Product_ID;
	}

	public void setProduct_ID(int product_ID) {
		Product_ID = product_ID;
	}

	public int getUnit() {
		return Unit;
	}

	public void setUnit(int unit) {
		Unit = unit;
	}

	public String getPurchase_Invoice_ID() {
		return Purchase_Invoice_ID;
	}

	public void setPurchase_Invoice_ID(String purchase_Invoice_ID) {
		Purchase_Invoice_ID = purchase_Invoice_ID;
	}

	public String getGRN_ID() {
		return GRN_ID;
	}

	public void setGRN_ID(String gRN_ID) {
		GRN_ID = gRN_ID;
	}

	public String getQuantity() {
		return Quantity;
	}

	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

	public String getRate() {
		return Rate;
	}

	public void setRate(String rate) {
		Rate = rate;
	}

	public String getTotal() {
		return Total;
	}

	public void setTotal(String total) {
		Total = total;
	}

	public String getDiscountValue() {
		return DiscountValue;
	}

	public void setDiscountValue(String discountValue) {
		DiscountValue = discountValue;
	}

	public String getDiscountPer() {
		return DiscountPer;
	}

	public void setDiscountPer(String discountPer) {
		DiscountPer = discountPer;
	}

	public String getDiscountAmt() {
		return DiscountAmt;
	}

	public void setDiscountAmt(String discountAmt) {
		DiscountAmt = discountAmt;
	}

	public String getNetAmt() {
		return NetAmt;
	}

	public void setNetAmt(String netAmt) {
		NetAmt = netAmt;
	}

	public String getBase_Unit_Quantity() {
		return Base_Unit_Quantity;
	}

	public void setBase_Unit_Quantity(String base_Unit_Quantity) {
		Base_Unit_Quantity = base_Unit_Quantity;
	}

}
