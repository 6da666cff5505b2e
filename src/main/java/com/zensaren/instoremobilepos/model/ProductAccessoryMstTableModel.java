/*
 * Holds one accessory or component row attached to a product. It carries accessory id, order and
 * detail id; component id, name and order; quantity and unit; value limits and value type; free
 * and cost types; price and price list; image path and bytes; and a selection flag. The accessors
 * only read and write fields, and five of them plus the price box or unbox on every call.
 */
package com.zensaren.instoremobilepos.model;

/**
 * Several int fields are exposed through Integer accessors and rely on autoboxing. The getters
 * never return null, and a null-Integer field reads back as 0. Price is a float. Minimum_Value,
 * Maximum_Value, Free_Value and Quantity stay unparsed text.
 */
public class ProductAccessoryMstTableModel{

    /**
     * All six ints start at 0. is_Selected alone keeps plain int accessors, while the other five
     * are exposed as Integer.
     */
    int Product_Accessory_ID,Product_Accessory_Sr_No,Product_Accessory_Dtl_ID,Component_Sr_No,Is_MandatoryChargeable,is_Selected;
    /**
     * Starts at 0.0 when not set.
     */
    float Price;
    String  Product_ID,Product_Name,Product_Accessory_Type,Product_Accessory_Name,Product_Category_ID,Minimum_Value,Maximum_Value,Value_Type,Free_Type,Free_Value,Cost_Type,Component_ID,Component_Name,Quantity,Unit_ID,Unit_Name,Image_Path,Price_List_ID;
    /**
     * Held by reference; nothing in this class copies the array.
     */
    byte[] Product_Image_Data;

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

    public String getProduct_Accessory_Type() {
        return Product_Accessory_Type;
    }

    public void setProduct_Accessory_Type(String product_Accessory_Type) {
        Product_Accessory_Type = product_Accessory_Type;
    }

    public String getProduct_Accessory_Name() {
        return Product_Accessory_Name;
    }

    public void setProduct_Accessory_Name(String product_Accessory_Name) {
        Product_Accessory_Name = product_Accessory_Name;
    }

    public String getProduct_Category_ID() {
        return Product_Category_ID;
    }

    public void setProduct_Category_ID(String product_Category_ID) {
        Product_Category_ID = product_Category_ID;
    }

    public String getMinimum_Value() {
        return Minimum_Value;
    }

    public void setMinimum_Value(String minimum_Value) {
        Minimum_Value = minimum_Value;
    }

    public String getMaximum_Value() {
        return Maximum_Value;
    }

    public void setMaximum_Value(String maximum_Value) {
        Maximum_Value = maximum_Value;
    }

    public String getValue_Type() {
        return Value_Type;
    }

    public void setValue_Type(String value_Type) {
        Value_Type = value_Type;
    }

    public String getFree_Type() {
        return Free_Type;
    }

    public void setFree_Type(String free_Type) {
        Free_Type = free_Type;
    }

    public String getFree_Value() {
        return Free_Value;
    }

    public void setFree_Value(String free_Value) {
        Free_Value = free_Value;
    }

    public String getCost_Type() {
        return Cost_Type;
    }

    public void setCost_Type(String cost_Type) {
        Cost_Type = cost_Type;
    }

    public String getComponent_ID() {
        return Component_ID;
    }

    public void setComponent_ID(String component_ID) {
        Component_ID = component_ID;
    }

    public String getComponent_Name() {
        return Component_Name;
    }

    public void setComponent_Name(String component_Name) {
        Component_Name = component_Name;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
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

    /**
     * Each call boxes the int through Integer.valueOf. Comparing two results with == is reliable
     * only for values from -128 to 127, which are cached, so callers should use equals or
     * intValue.
     */
    public Integer getProduct_Accessory_ID() {
        return Product_Accessory_ID;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException and leaves the field
     * unchanged. The other Integer setters and setPrice follow the same rule.
     */
    public void setProduct_Accessory_ID(Integer product_Accessory_ID) {
        Product_Accessory_ID = product_Accessory_ID;
    }

    public Integer getProduct_Accessory_Sr_No() {
        return Product_Accessory_Sr_No;
    }

    public void setProduct_Accessory_Sr_No(Integer product_Accessory_Sr_No) {
        Product_Accessory_Sr_No = product_Accessory_Sr_No;
    }

    public Integer getProduct_Accessory_Dtl_ID() {
        return Product_Accessory_Dtl_ID;
    }

    public void setProduct_Accessory_Dtl_ID(Integer product_Accessory_Dtl_ID) {
        Product_Accessory_Dtl_ID = product_Accessory_Dtl_ID;
    }

    public Integer getIs_MandatoryChargeable() {
        return Is_MandatoryChargeable;
    }

    public void setIs_MandatoryChargeable(Integer is_MandatoryChargeable) {
        Is_MandatoryChargeable = is_MandatoryChargeable;
    }

    public Integer getComponent_Sr_No() {
        return Component_Sr_No;
    }

    public void setComponent_Sr_No(Integer component_Sr_No) {
        Component_Sr_No = component_Sr_No;
    }

    /**
     * Boxes the float on each call, so two calls return distinct Float objects that == does not
     * match.
     */
    public Float getPrice() {
        return Price;
    }

    public void setPrice(Float price) {
        Price = price;
    }

    /**
     * Returns the stored array itself, so writing into the result changes this object's image
     * data.
     */
    public byte[] getProduct_Image_Data() {
        return Product_Image_Data;
    }

    /**
     * Keeps the caller's array and accepts null. Later changes the caller makes to that array are
     * seen here.
     */
    public void setProduct_Image_Data(byte[] product_Image_Data) {
        Product_Image_Data = product_Image_Data;
    }

    public String getPrice_List_ID() {
        return Price_List_ID;
    }

    public void setPrice_List_ID(String price_List_ID) {
        Price_List_ID = price_List_ID;
    }

    public String getImage_Path() {
        return Image_Path;
    }

    public void setImage_Path(String image_Path) {
        this.Image_Path = image_Path;
    }

    /**
     * A plain int with no boxing, so any value can be stored; nothing limits it to 0 or 1.
     */
    public int getIs_Selected() {
        return is_Selected;
    }

    public void setIs_Selected(int is_Selected) {
        this.is_Selected = is_Selected;
    }
}
