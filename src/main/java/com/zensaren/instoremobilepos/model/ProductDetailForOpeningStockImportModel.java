/*
 * Holds one row of opening stock to import: the product, specification and combination, unit and
 * warehouse names, quantity and rate per item, batch, lot and supplier serial numbers, expiry and
 * warranty dates, and a barcode. All fourteen fields are Strings set and read through plain
 * accessors, so parsing and validating the row is left to whatever code consumes it.
 */
package com.zensaren.instoremobilepos.model;

public class ProductDetailForOpeningStockImportModel {

	/**
	 * Every field is null until set, and values are stored exactly as supplied, including blanks
	 * and text that is not a number or a date.
	 */
	String Product_ID,Product_Name,Specification,Product_Specification_Combination_ID,Unit_Name,Warehouse_Name,Qty,Each_Rate,Batch_Number,Lot_Number,Supplier_Serial_No,Expiry_Date,Warranty_Date,Bar_Code;

	public String getProduct_ID() {
		return Product_ID;
	}

	public void setProduct_ID(String product_ID) {
		Product_ID = product_ID;
	}

	public String getProduct_Name() {
		return Product_Name;
	}

	public void setProduct_Name(String product_Name) {
		Product_Name = product_Name;
	}

	public String getSpecification() {
		return Specification;
	}

	public void setSpecification(String specification) {
		Specification = specification;
	}

	public String getProduct_Specification_Combination_ID() {
		return Product_Specification_Combination_ID;
	}

	public void setProduct_Specification_Combination_ID(
			String product_Specification_Combination_ID) {
		// The combination id is text here but an int in PriceMstTableModel and
		// ProductBarcodeStatusModel, so matching rows across them needs a parse.
		Product_Specification_Combination_ID = product_Specification_Combination_ID;
	}

	public String getUnit_Name() {
		return Unit_Name;
	}

	public void setUnit_Name(String unit_Name) {
		Unit_Name = unit_Name;
	}

	public String getWarehouse_Name() {
		return Warehouse_Name;
	}

	public void setWarehouse_Name(String warehouse_Name) {
		Warehouse_Name = warehouse_Name;
	}

	public String getQty() {
		return Qty;
	}

	/**
	 * Quantity is stored unparsed. A non-numeric or negative value is accepted here and fails only
	 * where it is converted.
	 */
	public void setQty(String qty) {
		Qty = qty;
	}

	public String getEach_Rate() {
		return Each_Rate;
	}

	/**
	 * The rate per item is also text, so any total such as quantity times rate must be computed by
	 * a caller after parsing both.
	 */
	public void setEach_Rate(String each_Rate) {
		Each_Rate = each_Rate;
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

	public String getSupplier_Serial_No() {
		return Supplier_Serial_No;
	}

	public void setSupplier_Serial_No(String supplier_Serial_No) {
		Supplier_Serial_No = supplier_Serial_No;
	}

	public String getExpiry_Date() {
		return Expiry_Date;
	}

	/**
	 * Dates are kept as given, with no parsing or format check. The format is whatever the caller
	 * supplied, and nothing compares expiry with warranty.
	 */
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

	/**
	 * As a String, the barcode keeps leading zeros and letters intact.
	 */
	public void setBar_Code(String bar_Code) {
		Bar_Code = bar_Code;
	}
	
	
}
