/*
 * Holds one barcode record for a product: ids for the barcode, product, specification combination,
 * supplier and unit, a serial number, the barcode text, who generated it, and deleted and
 * discontinued flags. Fields are read and written only through plain accessors.
 */
package com.zensaren.instoremobilepos.model;

public class ProductBarcodeStatusModel
{
	/**
	 * The ints start at 0. Is_Deleted and Is_Discontinued accept any int, since nothing restricts
	 * them to 0 or 1.
	 */
	int Product_Barcode_ID,SrNo,Product_Specification_Combination_ID,Is_Deleted,Is_Discontinued;
	String Product_ID,BarCode, Generated_By,Supplier_ID,Unit_ID;

	public int getProduct_Barcode_ID() {
		return Product_Barcode_ID;
	}

	public void setProduct_Barcode_ID(int product_Barcode_ID) {
		Product_Barcode_ID = product_Barcode_ID;
	}

	public int getSrNo() {
		return SrNo;
	}

	public void setSrNo(int srNo) {
		SrNo = srNo;
	}

	public int getProduct_Specification_Combination_ID() {
		return Product_Specification_Combination_ID;
	}

	public void setProduct_Specification_Combination_ID(
			int product_Specification_Combination_ID) {
		// Here the combination id is an int, while ProductDetailForOpeningStockImportModel keeps
		// the same id as a String, so moving it between the two needs parsing.
		Product_Specification_Combination_ID = product_Specification_Combination_ID;
	}

	public int getIs_Deleted() {
		return Is_Deleted;
	}

	public void setIs_Deleted(int is_Deleted) {
		Is_Deleted = is_Deleted;
	}

	public int getIs_Discontinued() {
		return Is_Discontinued;
	}

	public void setIs_Discontinued(int is_Discontinued) {
		Is_Discontinued = is_Discontinued;
	}

	public String getProduct_ID() {
		return Product_ID;
	}

	public void setProduct_ID(String product_ID) {
		Product_ID = product_ID;
	}

	public String getBarCode() {
		return BarCode;
	}

	/**
	 * Keeping the barcode as a String preserves leading zeros and non-digit characters that an int
	 * field could not hold.
	 */
	public void setBarCode(String barCode) {
		BarCode = barCode;
	}

	public String getGenerated_By() {
		return Generated_By;
	}

	public void setGenerated_By(String generated_By) {
		Generated_By = generated_By;
	}

	public String getSupplier_ID() {
		return Supplier_ID;
	}

	public void setSupplier_ID(String supplier_ID) {
		Supplier_ID = supplier_ID;
	}

	public String getUnit_ID() {
		return Unit_ID;
	}

	public void setUnit_ID(String unit_ID) {
		Unit_ID = unit_ID;
	}	
	
	
}
