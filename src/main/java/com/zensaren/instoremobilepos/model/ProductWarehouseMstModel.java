/*
 * Carries one product-in-warehouse record: identifiers, an opening quantity and unit, a base-unit
 * quantity, a used quantity, per-unit rates, batch, lot and serial codes, dates, a used flag and a
 * status. Each accessor only reads or writes its field, so the object holds whatever the filling
 * code supplies. Quantities, rates and dates are Strings that are neither parsed nor checked
 * against each other.
 */
package com.zensaren.instoremobilepos.model;

public class ProductWarehouseMstModel {

    /**
     * Product_Warehouse_ID is a String while Warehouse_ID and Product_Specification_Combination_ID
     * are ints. An unset Product_Warehouse_ID therefore reads as null, but the unset int IDs read
     * as 0.
     */
    String Product_Warehouse_ID;
    int Product_Specification_Combination_ID;
    int Warehouse_ID;
    String Product_ID,Opening_Unit_ID;
    /**
     * The quantity and rate fields are independent Strings with no relation kept between them. For
     * example, Used_Stock_Qty "5" alongside Base_Unit_Qty "3" is stored as is, and
     * Opening_Quantity is never converted into base units here.
     */
    String Opening_Quantity,Base_Unit_Qty,Used_Stock_Qty,Each_Rate_Opeing_Unit,Each_Rate_Base_Unit,Barcode,Batch_No,Expiry_Date,Warranty_Date,Serial_No;
    String Lot_No,Supplier_Serial_No,Transaction_Type;
    /**
     * This is an int flag with no range check, so any value is stored and 0 is returned when it
     * was never set.
     */
    int Is_Used;
    /**
     * Status is free text, and no set of allowed values is defined, so any string, including null,
     * is accepted.
     */
    String  Status;

    public int getProduct_Specification_Combination_ID() {
        return Product_Specification_Combination_ID;
    }

    public void setProduct_Specification_Combination_ID(int product_Specification_Combination_ID) {
        Product_Specification_Combination_ID = product_Specification_Combination_ID;
    }

    public int getWarehouse_ID() {
        return Warehouse_ID;
    }

    public void setWarehouse_ID(int warehouse_ID) {
        Warehouse_ID = warehouse_ID;
    }

    public int getIs_Used() {
        return Is_Used;
    }

    public void setIs_Used(int is_Used) {
        Is_Used = is_Used;
    }

    public String getProduct_Warehouse_ID() {
        return Product_Warehouse_ID;
    }

    public void setProduct_Warehouse_ID(String product_Warehouse_ID) {
        Product_Warehouse_ID = product_Warehouse_ID;
    }

    public String getProduct_ID() {
        return Product_ID;
    }

    public void setProduct_ID(String product_ID) {
        Product_ID = product_ID;
    }

    public String getOpening_Quantity() {
        return Opening_Quantity;
    }

    public void setOpening_Quantity(String opening_Quantity) {
        Opening_Quantity = opening_Quantity;
    }

    public String getOpening_Unit_ID() {
        return Opening_Unit_ID;
    }

    public void setOpening_Unit_ID(String opening_Unit_ID) {
        Opening_Unit_ID = opening_Unit_ID;
    }

    public String getBase_Unit_Qty() {
        return Base_Unit_Qty;
    }

    public void setBase_Unit_Qty(String base_Unit_Qty) {
        Base_Unit_Qty = base_Unit_Qty;
    }

    public String getUsed_Stock_Qty() {
        return Used_Stock_Qty;
    }

    public void setUsed_Stock_Qty(String used_Stock_Qty) {
        Used_Stock_Qty = used_Stock_Qty;
    }

    public String getEach_Rate_Opeing_Unit() {
        return Each_Rate_Opeing_Unit;
    }

    public void setEach_Rate_Opeing_Unit(String each_Rate_Opeing_Unit) {
        Each_Rate_Opeing_Unit = each_Rate_Opeing_Unit;
    }

    public String getEach_Rate_Base_Unit() {
        return Each_Rate_Base_Unit;
    }

    public void setEach_Rate_Base_Unit(String each_Rate_Base_Unit) {
        Each_Rate_Base_Unit = each_Rate_Base_Unit;
    }

    public String getBatch_No() {
        return Batch_No;
    }

    public void setBatch_No(String batch_No) {
        Batch_No = batch_No;
    }

    public String getLot_No() {
        return Lot_No;
    }

    public void setLot_No(String lot_No) {
        Lot_No = lot_No;
    }

    /**
     * Expiry_Date and Warranty_Date are not parsed. Comparing them with a real date means parsing
     * them in whatever format they were stored.
     */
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

    public String getBarcode() {
        return Barcode;
    }

    /**
     * The barcode is kept as text, so leading zeros survive, and no duplicate check is made across
     * records.
     */
    public void setBarcode(String barcode) {
        Barcode = barcode;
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

    public String getTransaction_Type() {
        return Transaction_Type;
    }

    /**
     * Transaction_Type is stored as given and is not checked against Status or Is_Used.
     */
    public void setTransaction_Type(String transaction_Type) {
        Transaction_Type = transaction_Type;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
