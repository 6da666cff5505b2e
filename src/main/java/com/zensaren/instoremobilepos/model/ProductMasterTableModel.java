/*
 * Holds one product master row: product, category and unit ids with their display names, status
 * and return flags, type strings and an alternate name. Ids and names are stored as separate
 * strings, so nothing here keeps a name in step with its id. Every accessor is a direct field read
 * or write, with no validation and no defaults beyond Java's null and 0.
 */
package com.zensaren.instoremobilepos.model;

public class ProductMasterTableModel {

    String Product_ID;
    String Product_Name;
    /**
     * Product_Category_Name and Unit_Name hold text that goes with the matching id. Setting an id
     * does not update its name, so callers that change one must also set the other.
     */
    String Product_Category_ID;
    String Product_Category_Name;
    String Unit_ID;
    String Unit_Name;
    int Is_Active;
    int Is_Returnable;
    /**
     * Returnable_Within_Days is independent of Is_Returnable and is kept even when that flag is 0.
     * Its default of 0 cannot be told apart from an explicitly set zero.
     */
    int Returnable_Within_Days;
    String Product_Type;
    String Product_Form_Type;
    int Is_Specification;
    int Is_Accessory;
    /**
     * Is_FIFO_LIFO is a single int here, while the maintenance models keep FIFO and LIFO as two
     * flags. Nothing converts between the two forms.
     */
    int Is_FIFO_LIFO;
    String Alternate_Product_Name;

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

    public String getProduct_Category_ID() {
        return Product_Category_ID;
    }

    public void setProduct_Category_ID(String product_Category_ID) {
        Product_Category_ID = product_Category_ID;
    }

    public String getProduct_Category_Name() {
        return Product_Category_Name;
    }

    public void setProduct_Category_Name(String product_Category_Name) {
        Product_Category_Name = product_Category_Name;
    }

    public String getUnit_ID() {
        return Unit_ID;
    }

    public void setUnit_ID(String unit_ID) {
        Unit_ID = unit_ID;
    }

    public String getUnit_Name() {
        return Unit_Name;
    }

    public void setUnit_Name(String unit_Name) {
        Unit_Name = unit_Name;
    }

    public int getIs_Active() {
        return Is_Active;
    }

    public void setIs_Active(int is_Active) {
        Is_Active = is_Active;
    }

    public int getIs_Returnable() {
        return Is_Returnable;
    }

    public void setIs_Returnable(int is_Returnable) {
        Is_Returnable = is_Returnable;
    }

    public int getReturnable_Within_Days() {
        return Returnable_Within_Days;
    }

    public void setReturnable_Within_Days(int returnable_Within_Days) {
        Returnable_Within_Days = returnable_Within_Days;
    }

    public String getProduct_Type() {
        return Product_Type;
    }

    public void setProduct_Type(String product_Type) {
        Product_Type = product_Type;
    }

    public String getProduct_Form_Type() {
        return Product_Form_Type;
    }

    public void setProduct_Form_Type(String product_Form_Type) {
        Product_Form_Type = product_Form_Type;
    }

    public int getIs_Specification() {
        return Is_Specification;
    }

    public void setIs_Specification(int is_Specification) {
        Is_Specification = is_Specification;
    }

    public int getIs_Accessory() {
        return Is_Accessory;
    }

    public void setIs_Accessory(int is_Accessory) {
        Is_Accessory = is_Accessory;
    }

    public int getIs_FIFO_LIFO() {
        return Is_FIFO_LIFO;
    }

    public void setIs_FIFO_LIFO(int is_FIFO_LIFO) {
        Is_FIFO_LIFO = is_FIFO_LIFO;
    }

    public String getAlternate_Product_Name() {
        return Alternate_Product_Name;
    }

    public void setAlternate_Product_Name(String alternate_Product_Name) {
        Alternate_Product_Name = alternate_Product_Name;
    }
}
