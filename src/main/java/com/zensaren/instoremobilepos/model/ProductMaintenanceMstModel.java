/*
 * Holds the maintenance settings for one category and product: string ids plus int flags for FIFO,
 * LIFO, expiry, lot, batch, warranty, serial number and barcode handling. Each setter just assigns
 * and each getter just returns, so combining or interpreting the flags is left to calling code. A
 * new instance starts with null ids and every flag at 0.
 */
package com.zensaren.instoremobilepos.model;

public class ProductMaintenanceMstModel {

    String Product_Maintenance_ID;
    String Category_ID;
    String Product_ID;
    /**
     * Is_FIFO and Is_LIFO are separate ints with no check between them, so both, neither or one
     * may be set at once. Any rule that they exclude each other must be kept by callers.
     */
    int Is_FIFO;
    int Is_LIFO;
    int Is_Expiry;
    int Is_LOT;
    int Is_Batchwise;
    int Is_Warranty;
    /**
     * The serial number purchase and generate flags are independent and have no range checks, so
     * values other than 0 and 1 pass through unchanged.
     */
    int Is_SerialNumber_Purchase;
    int Is_SerialNumber_Generate;
    int Is_BarCode_Generate;

    public String getProduct_Maintenance_ID() {
        return Product_Maintenance_ID;
    }

    public void setProduct_Maintenance_ID(String product_Maintenance_ID) {
        Product_Maintenance_ID = product_Maintenance_ID;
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
