/*
 * Holds one unit-detail record for a product: a base unit and an alternate unit with their IDs,
 * values, barcode and alias, plus four int flags. Each field is exposed through a getter and
 * setter with no logic between them. No conversion between base and alternate units is done here,
 * and the unit values are Strings that callers must parse.
 */
package com.zensaren.instoremobilepos.model;

public class ProductUnitDtlModel {

    int Product_Unit_Dtl_ID;
    /**
     * The Is_ flags are ints, not booleans, and any int is stored as given. An unset flag reads as
     * 0, the same as an explicit 0.
     */
    int Is_Available_For_Purchase;
    int Is_Available_For_Sales;
    int Is_Available_For_Stock;
    int Is_Base_Unit;
    /**
     * Unlike Product_Unit_Dtl_ID, these are Strings and read as null when unset. Because
     * Alternate_Unit_Barcode is text, leading zeros in a value such as "0012" are preserved.
     */
    String Product_ID,Base_Unit_ID,Base_Unit_Value,Alternate_Unit_ID,Alternate_Unit_Value,Alternate_Unit_Barcode,Alias_Name;

    public int getProduct_Unit_Dtl_ID() {
        return Product_Unit_Dtl_ID;
    }

    public void setProduct_Unit_Dtl_ID(int product_Unit_Dtl_ID) {
        Product_Unit_Dtl_ID = product_Unit_Dtl_ID;
    }

    public int getIs_Available_For_Purchase() {
        return Is_Available_For_Purchase;
    }

    public void setIs_Available_For_Purchase(int is_Available_For_Purchase) {
        Is_Available_For_Purchase = is_Available_For_Purchase;
    }

    public int getIs_Available_For_Sales() {
        return Is_Available_For_Sales;
    }

    public void setIs_Available_For_Sales(int is_Available_For_Sales) {
        Is_Available_For_Sales = is_Available_For_Sales;
    }

    public int getIs_Available_For_Stock() {
        return Is_Available_For_Stock;
    }

    public void setIs_Available_For_Stock(int is_Available_For_Stock) {
        Is_Available_For_Stock = is_Available_For_Stock;
    }

    public int getIs_Base_Unit() {
        return Is_Base_Unit;
    }

    public void setIs_Base_Unit(int is_Base_Unit) {
        Is_Base_Unit = is_Base_Unit;
    }

    public String getProduct_ID() {
        return Product_ID;
    }

    public void setProduct_ID(String product_ID) {
        Product_ID = product_ID;
    }

    public String getBase_Unit_ID() {
        return Base_Unit_ID;
    }

    public void setBase_Unit_ID(String base_Unit_ID) {
        Base_Unit_ID = base_Unit_ID;
    }

    public String getBase_Unit_Value() {
        return Base_Unit_Value;
    }

    public void setBase_Unit_Value(String base_Unit_Value) {
        Base_Unit_Value = base_Unit_Value;
    }

    public String getAlternate_Unit_ID() {
        return Alternate_Unit_ID;
    }

    public void setAlternate_Unit_ID(String alternate_Unit_ID) {
        Alternate_Unit_ID = alternate_Unit_ID;
    }

    public String getAlternate_Unit_Value() {
        return Alternate_Unit_Value;
    }

    public void setAlternate_Unit_Value(String alternate_Unit_Value) {
        Alternate_Unit_Value = alternate_Unit_Value;
    }

    public String getAlternate_Unit_Barcode() {
        return Alternate_Unit_Barcode;
    }

    /**
     * No uniqueness check is made, so two instances can hold the same alternate barcode.
     */
    public void setAlternate_Unit_Barcode(String alternate_Unit_Barcode) {
        Alternate_Unit_Barcode = alternate_Unit_Barcode;
    }

    public String getAlias_Name() {
        return Alias_Name;
    }

    public void setAlias_Name(String alias_Name) {
        Alias_Name = alias_Name;
    }
}
