/*
 * Holds one maintenance rule row: a rule id, a maintenance type string, a category id, and the
 * same group of int flags that ProductMaintenanceMstModel carries per product. The fields have
 * package access and the accessors only assign or return them, so the class enforces no rule of
 * its own. A fresh object has null strings and all flags at 0.
 */
package com.zensaren.instoremobilepos.model;

public class ProductMaintenanceRuleMstModel {
    String Product_Maintenance_Rule_ID;
    /**
     * Maintenance_Type is an unchecked string, and nothing here restricts it to a fixed set of
     * values.
     */
    String Maintenance_Type;
    String Category_ID;
    /**
     * These flags match those in ProductMaintenanceMstModel by name and type, but nothing links
     * the two classes. Copying a rule onto a product therefore needs each flag set one by one.
     */
    int Is_FIFO;
    int Is_LIFO;
    int Is_Expiry;
    int Is_LOT;
    int Is_Batchwise;
    int Is_Warranty;
    int Is_SerialNumber_Purchase;
    int Is_SerialNumber_Generate;
    /**
     * Like the other flags, Is_BarCode_Generate keeps any int passed to its setter.
     */
    int Is_BarCode_Generate;

    public String getProduct_Maintenance_Rule_ID() {
        return Product_Maintenance_Rule_ID;
    }

    public void setProduct_Maintenance_Rule_ID(String product_Maintenance_Rule_ID) {
        Product_Maintenance_Rule_ID = product_Maintenance_Rule_ID;
    }

    public String getMaintenance_Type() {
        return Maintenance_Type;
    }

    public void setMaintenance_Type(String maintenance_Type) {
        Maintenance_Type = maintenance_Type;
    }

    public String getCategory_ID() {
        return Category_ID;
    }

    public void setCategory_ID(String category_ID) {
        Category_ID = category_ID;
    }

    public int getIs_FIFO() {
        return Is_FIFO;
    }

    public void setIs_FIFO(int is_FIFO) {
        Is_FIFO = is_FIFO;
    }

    public int getIs_LIFO() {
        return Is_LIFO;
    }

    public void setIs_LIFO(int is_LIFO) {
        Is_LIFO = is_LIFO;
    }

    public int getIs_Expiry() {
        return Is_Expiry;
    }

    public void setIs_Expiry(int is_Expiry) {
        Is_Expiry = is_Expiry;
    }

    public int getIs_LOT() {
        return Is_LOT;
    }

    public void setIs_LOT(int is_LOT) {
        Is_LOT = is_LOT;
    }

    public int getIs_Batchwise() {
        return Is_Batchwise;
    }

    public void setIs_Batchwise(int is_Batchwise) {
        Is_Batchwise = is_Batchwise;
    }

    public int getIs_Warranty() {
        return Is_Warranty;
    }

    public void setIs_Warranty(int is_Warranty) {
        Is_Warranty = is_Warranty;
    }

    public int getIs_SerialNumber_Purchase() {
        return Is_SerialNumber_Purchase;
    }

    public void setIs_SerialNumber_Purchase(int is_SerialNumber_Purchase) {
        Is_SerialNumber_Purchase = is_SerialNumber_Purchase;
    }

    public int getIs_SerialNumber_Generate() {
        return Is_SerialNumber_Generate;
    }

    public void setIs_SerialNumber_Generate(int is_SerialNumber_Generate) {
        Is_SerialNumber_Generate = is_SerialNumber_Generate;
    }

    public int getIs_BarCode_Generate() {
        return Is_BarCode_Generate;
    }

    public void setIs_BarCode_Generate(int is_BarCode_Generate) {
        Is_BarCode_Generate = is_BarCode_Generate;
    }
}
