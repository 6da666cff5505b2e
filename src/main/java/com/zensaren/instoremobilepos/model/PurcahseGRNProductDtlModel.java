/*
 * Holds one mutable record of per-unit receipt detail in three int fields and twelve String
 * fields, each read and written through its own getter/setter pair with no other logic.
 * Purchase_GRN_Dtl_ID (int) and Purchase_GRN_ID (String) have the same names and types as fields
 * in the other GRN models, so values can be copied between them as they are. The class itself
 * never checks that those links point anywhere.
 */
package com.zensaren.instoremobilepos.model;

public class PurcahseGRNProductDtlModel {

	/**
	 * These fields have no access modifier, so other classes in this package can assign them
	 * directly and bypass the setters. No constructor is declared, so a new instance starts with
	 * every int at 0 and every String at null.
	 */
	int Purcahse_GRN_Product_Dtl_ID;
	int Purchase_GRN_Dtl_ID;
	int Sr_No;
	String Purchase_GRN_ID;
	String Product_ID;
	/**
	 * Quantity, the two dates, Reject and Scrap are kept as plain text. Nothing here parses or
	 * range-checks them, so "abc" or an empty string is stored as readily as "5".
	 */
	String Quantity;
	String Batch_Number;
	String Lot_Number;
	String Serial_No;
	String Supplier_Serial_No;
	String Expiry_Date;
	String Warranty_Date;
	String Bar_Code;
	String Reject;
	String Scrap;
	public int getPurcahse_GRN_Product_Dtl_ID() {
		return Purcahse_GRN_Product_Dtl_ID;
	}
	public void setPurcahse_GRN_Product_Dtl_ID(int purcahse_GRN_Product_Dtl_ID) {
		Purcahse_GRN_Product_Dtl_ID = purcahse_GRN_Product_Dtl_ID;
	}
	public int getPurchase_GRN_Dtl_ID() {
		return Purchase_GRN_Dtl_ID;
	}
	public void setPurchase_GRN_Dtl_ID(int purchase_GRN_Dtl_ID) {
		Purchase_GRN_Dtl_ID = purchase_GRN_Dtl_ID;
	}
	public int getSr_No() {
		return Sr_No;
	}
	public void setSr_No(int sr_No) {
		Sr_No = sr_No;
	}
	public String getPurchase_GRN_ID() {
		return Purchase_GRN_ID;
	}
	public void setPurchase_GRN_ID(String purchase_GRN_ID) {
		Purchase_GRN_ID = purchase_GRN_ID;
	}
	public String getProduct_ID() {
		return Product_ID;
	}
	public void setProduct_ID(String product_ID) {
		Product_ID = product_ID;
	}
	public String getQuantity() {
		return Quantity;
	}
	public void setQuantity(String quantity) {
		Quantity = quantity;
	}
	public String getBatch_Number() {
		return Batch_Number;
	}
	public void setBatch_Number(String batch_Number) {
		Batch_Number = batch_Number;
	}
	public String getLot_Number() {
		return Lot_Number;
	}
	public void setLot_Number(String lot_Number) {
		Lot_Number = lot_Number;
	}
	public String getSerial_No() {
		return Serial_No;
	}
	public void setSerial_No(String serial_No) {
		Serial_No = serial_No;
	}
	public String getSupplier_Serial_No() {
		return Supplier_Serial_No;
	}
	public void setSupplier_Serial_No(String supplier_Serial_No) {
		Supplier_Serial_No = supplier_Serial_No;
	}
	public String getExpiry_Date() {
		return Expiry_Date;
	}
	public void setExpiry_Date(String expiry_Date) {
		Expiry_Date = expiry_Date;
	}
	public String getWarranty_Date() {
		return Warranty_Date;
	}
	public void setWarranty_Date(String warranty_Date) {
		Warranty_Date = warranty_Date;
	}
	public String getBar_Code() {
		return Bar_Code;
	}
	public void setBar_Code(String bar_Code) {
		Bar_Code = bar_Code;
	}
	public String getReject() {
		return Reject;
	}
	public void setReject(String reject) {
		Reject = reject;
	}
	public String getScrap() {
		return Scrap;
	}
	public void setScrap(String scrap) {
		Scrap = scrap;
	}


}
