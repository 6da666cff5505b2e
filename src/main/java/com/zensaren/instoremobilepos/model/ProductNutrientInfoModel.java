/*
 * Plain mutable holder that pairs a product ID with Description and Misc_Name strings; every field
 * starts null and changes only through its setter.
 */
package com.zensaren.instoremobilepos.model;

public class ProductNutrientInfoModel {
    String Product_ID;
    String Description;
    String Misc_Name;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getMisc_Name() {
        return Misc_Name;
    }

    public void setMisc_Name(String misc_Name) {
        Misc_Name = misc_Name;
    }

    public String getProduct_ID() {
        return Product_ID;
    }

    public void setProduct_ID(String product_ID) {
        Product_ID = product_ID;
    }
}
