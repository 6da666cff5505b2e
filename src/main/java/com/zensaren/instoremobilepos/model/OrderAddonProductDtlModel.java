/*
 * Plain holder for one add-on product line of an order: its IDs, free flag, quantity, rate and row
 * totals, with a getter and a setter for every field. Because it implements Serializable, it can
 * be put into a Bundle or Intent extra, or written with an ObjectOutputStream, without extra code.
 * No totals are computed here, so Row_Total, Line_Discount, Row_Tax and Final_Row_Total hold
 * whatever values callers set.
 */
package com.zensaren.instoremobilepos.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value and makes copies serialized earlier fail to deserialize with
 * InvalidClassException.
 */
public class OrderAddonProductDtlModel implements Serializable {

    /**
     * The int fields default to 0 when unset. Is_Free is an int rather than a boolean, and nothing
     * here restricts which values it may hold.
     */
    int Order_AddOn_Product_Dtl_ID;
    int Order_Product_ID;
    int Is_Free;
    String Order_Reference_ID;
    String Category_ID;
    String Product_ID;
    String Product_Name;
    /**
     * Quantity, rate and all totals are strings and must be parsed before any arithmetic. Nothing
     * here keeps Final_Row_Total consistent with Row_Total, Line_Discount or Row_Tax.
     */
    String Quantity;
    String Price_Unit_ID;
    String Rate;
    String Row_Total;
    String Line_Discount;
    String Row_Tax;
    String Final_Row_Total;
    String Product_Inventory_ID;

    public int getOrder_AddOn_Product_Dtl_ID() {
        return Order_AddOn_Product_Dtl_ID;
    }

    public void setOrder_AddOn_Product_Dtl_ID(int order_AddOn_Product_Dtl_ID) {
        Order_AddOn_Product_Dtl_ID = order_AddOn_Product_Dtl_ID;
    }

    public int getOrder_Product_ID() {
        return Order_Product_ID;
    }

    public void setOrder_Product_ID(int order_Product_ID) {
        Order_Product_ID = order_Product_ID;
    }

    public int getIs_Free() {
        return Is_Free;
    }

    public void setIs_Free(int is_Free) {
        Is_Free = is_Free;
    }

    public String getOrder_Reference_ID() {
        return Order_Reference_ID;
    }

    public void setOrder_Reference_ID(String order_Reference_ID) {
        Order_Reference_ID = order_Reference_ID;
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

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        Product_Name = product_Name;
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

    public String getPrice_Unit_ID() {
        return Price_Unit_ID;
    }

    public void setPrice_Unit_ID(String price_Unit_ID) {
        Price_Unit_ID = price_Unit_ID;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public String getRow_Total() {
        return Row_Total;
    }

    public void setRow_Total(String row_Total) {
        Row_Total = row_Total;
    }

    public String getLine_Discount() {
        return Line_Discount;
    }

    public void setLine_Discount(String line_Discount) {
        Line_Discount = line_Discount;
    }

    public String getRow_Tax() {
        return Row_Tax;
    }

    public void setRow_Tax(String row_Tax) {
        Row_Tax = row_Tax;
    }

    public String getFinal_Row_Total() {
        return Final_Row_Total;
    }

    public void setFinal_Row_Total(String final_Row_Total) {
        Final_Row_Total = final_Row_Total;
    }

    public String getProduct_Inventory_ID() {
        return Product_Inventory_ID;
    }

    public void setProduct_Inventory_ID(String product_Inventory_ID) {
        Product_Inventory_ID = product_Inventory_ID;
    }
}
