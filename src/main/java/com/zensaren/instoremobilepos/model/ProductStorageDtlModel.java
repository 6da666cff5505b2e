/*
 * Holds one product storage record as mutable fields, each with a getter that returns it unchanged
 * and a setter that overwrites it. The fields are not related to each other. Setting an
 * Is_Default_ value on one instance does not clear the same value on any other instance, and no
 * setter checks ranges. Fields have package access, so same-package code can bypass the accessors.
 * Unset ints read 0 and unset Strings read null.
 */
package com.zensaren.instoremobilepos.model;

public class ProductStorageDtlModel {

    int Product_Storage_ID;
    String Product_ID;
    int Warehouse_ID;
    /**
     * The four Available_For_ ints and the four Is_Default_ ints below are independent of one
     * another. Any int is stored as given, and each is 0 on a new instance until its setter is
     * called.
     */
    int Available_For_Purchase;
    int Available_For_Transfer;
    int Available_For_Sales;
    int Available_For_Production;
    int Is_Default_Purchase;
    int Is_Default_Transfer;
    int Is_Default_Sales;
    int Is_Default_Production;
    /**
     * Capacity, unit value and barcode are held as text, and nothing here parses Storage_Capacity
     * or Storage_Unit_Value as numbers. A caller doing arithmetic must convert them itself and
     * handle a null or non-numeric string.
     */
    String Storage_Capacity;
    String Misc_Storage_Unit_ID;
    String Storage_Unit_Value;
    String Alternate_Unit_Barcode;

    public int getProduct_Storage_ID() {
        return Product_Storage_ID;
    }

    public void setProduct_Storage_ID(int product_Storage_ID) {
        Product_Storage_ID = product_Storage_ID;
    }

    public int getWarehouse_ID() {
        return Warehouse_ID;
    }

    public void setWarehouse_ID(int warehouse_ID) {
        Warehouse_ID = warehouse_ID;
    }

    public int getAvailable_For_Purchase() {
        return Available_For_Purchase;
    }

    public void setAvailable_For_Purchase(int available_For_Purchase) {
        Available_For_Purchase = available_For_Purchase;
    }

    public int getAvailable_For_Transfer() {
        return Available_For_Transfer;
    }

    public void setAvailable_For_Transfer(int available_For_Transfer) {
        Available_For_Transfer = available_For_Transfer;
    }

    public int getAvailable_For_Sales() {
        return Available_For_Sales;
    }

    public void setAvailable_For_Sales(int available_For_Sales) {
        Available_For_Sales = available_For_Sales;
    }

    public int getAvailable_For_Production() {
        return Available_For_Production;
    }

    public void setAvailable_For_Production(int available_For_Production) {
        Available_For_Production = available_For_Production;
    }

    public int getIs_Default_Purchase() {
        return Is_Default_Purchase;
    }

    public void setIs_Default_Purchase(int is_Default_Purchase) {
        Is_Default_Purchase = is_Default_Purchase;
    }

    public int getIs_Default_Transfer() {
        return Is_Default_Transfer;
    }

    public void setIs_Default_Transfer(int is_Default_Transfer) {
        Is_Default_Transfer = is_Default_Transfer;
    }

    public int getIs_Default_Sales() {
        return Is_Default_Sales;
    }

    public void setIs_Default_Sales(int is_Default_Sales) {
        Is_Default_Sales = is_Default_Sales;
    }

    public int getIs_Default_Production() {
        return Is_Default_Production;
    }

    public void setIs_Default_Production(int is_Default_Production) {
        Is_Default_Production = is_Default_Production;
    }

    public String getProduct_ID() {
        // Product_ID is a String while Warehouse_ID is an int. Callers matching this record
        // against another model must compare Product_ID with equals rather than ==.
        return Product_ID;
    }

    public void setProduct_ID(String product_ID) {
        Product_ID = product_ID;
    }

    public String getStorage_Capacity() {
        return Storage_Capacity;
    }

    public void setStorage_Capacity(String storage_Capacity) {
        Storage_Capacity = storage_Capacity;
    }

    public String getMisc_Storage_Unit_ID() {
        return Misc_Storage_Unit_ID;
    }

    public void setMisc_Storage_Unit_ID(String misc_Storage_Unit_ID) {
        Misc_Storage_Unit_ID = misc_Storage_Unit_ID;
    }

    public String getStorage_Unit_Value() {
        return Storage_Unit_Value;
    }

    public void setStorage_Unit_Value(String storage_Unit_Value) {
        Storage_Unit_Value = storage_Unit_Value;
    }

    public String getAlternate_Unit_Barcode() {
        return Alternate_Unit_Barcode;
    }

    public void setAlternate_Unit_Barcode(String alternate_Unit_Barcode) {
        Alternate_Unit_Barcode = alternate_Unit_Barcode;
    }
}
