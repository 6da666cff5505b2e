/*
 * Holds one stock line that can be picked for an inventory movement: a movement detail id,
 * identifying numbers, dates, available and entered quantities as text, and a selection flag.
 * Callers toggle the flag with setSelect.
 */
package com.zensaren.instoremobilepos.model;

public class FIFOLIFOProductForInventoryModel {
    /**
     * As an int this id defaults to 0 when never set.
     */
    int Product_Transaction_Movement_Dtl_ID;
    /**
     * Dates and both quantities are kept as text, so comparing entered against available quantity,
     * or ordering by expiry, needs parsing by the caller.
     */
    String Serial_Number, Supplier_Serial_No, Expiry_Date, Warranty_Date,
            Batch_Number, LOT_Number, Available_Qty, Enter_Qty;
    /**
     * Starts false, so a newly built line counts as not selected until setSelect(true) is called.
     */
    boolean isSelect;

    public int getProduct_Transaction_Movement_Dtl_ID() {
        return Product_Transaction_Movement_Dtl_ID;
    }

    public void setProduct_Transaction_Movement_Dtl_ID(int product_Transaction_Movement_Dtl_ID) {
        Product_Transaction_Movement_Dtl_ID = product_Transaction_Movement_Dtl_ID;
    }

    public String getSerial_Number() {
        return Serial_Number;
    }

    public void setSerial_Number(String serial_Number) {
        Serial_Number = serial_Number;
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

    public String getBatch_Number() {
        return Batch_Number;
    }

    public void setBatch_Number(String batch_Number) {
        Batch_Number = batch_Number;
    }

    public String getLOT_Number() {
        return LOT_Number;
    }

    /**
     * The parameter has the same name as the field, so "this." is required here. Without it the
     * parameter would simply be assigned to itself.
     */
    public void setLOT_Number(String LOT_Number) {
        this.LOT_Number = LOT_Number;
    }

    public String getAvailable_Qty() {
        return Available_Qty;
    }

    public void setAvailable_Qty(String available_Qty) {
        Available_Qty = available_Qty;
    }

    public String getEnter_Qty() {
        return Enter_Qty;
    }

    public void setEnter_Qty(String enter_Qty) {
        Enter_Qty = enter_Qty;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
