/*
 * Pairs a seller ID with a seller name; the ID is a String, so it is kept as given with no numeric
 * parsing.
 */
package com.zensaren.instoremobilepos.model.reportsmodel;

public class SellerModel {
    String SellerID,SellerName;

    public String getSellerID() {
        return SellerID;
    }

    public void setSellerID(String sellerID) {
        SellerID = sellerID;
    }

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String sellerName) {
        SellerName = sellerName;
    }
}
