/*
 * Holds one product specification record as mutable fields, each with a getter that returns it
 * unchanged and a setter that overwrites it. Nothing here validates, parses or derives any value.
 * Fields have package access, so classes in the same package can read or write them without the
 * accessors. An unset int reads 0 and an unset String reads null.
 */
package com.zensaren.instoremobilepos.model;

public class ProductSpecificationDtlTableModel {

    /**
     * No constructor sets this, so a new instance reports 0 until setProduct_Specification_ID is
     * called. A 0 therefore cannot be told apart from an unset ID by this class alone.
     */
    int Product_Specification_ID;
    String Product_ID;
    String Specification_ID;
    String Specification_Name;
    /**
     * The values and names strings are kept exactly as passed in. Any internal format is left to
     * callers, since nothing here splits or checks them.
     */
    String Specification_Values;
    String Specification_Values_Names;
    /**
     * Any int is accepted here and in Is_Effect_Price, with no check that it is 0 or 1.
     */
    int Is_Effect_Price;
    int Is_Images;
    String Discontinued_Specification_Values;
    String Discontinued_Specification_Values_Names;

    public int getProduct_Specification_ID() {
        return Product_Specification_ID;
    }

    public void setProduct_Specification_ID(int product_Specification_ID) {
        // The parameter differs from the field only in the case of its first letter, so the
        // unqualified name on the left resolves to the field.
        Product_Specification_ID = product_Specification_ID;
    }

    public int getIs_Effect_Price() {
        return Is_Effect_Price;
    }

    public void setIs_Effect_Price(int is_Effect_Price) {
        Is_Effect_Price = is_Effect_Price;
    }

    public int getIs_Images() {
        return Is_Images;
    }

    public void setIs_Images(int is_Images) {
        Is_Images = is_Images;
    }

    public String getProduct_ID() {
        return Product_ID;
    }

    public void setProduct_ID(String product_ID) {
        Product_ID = product_ID;
    }

    public String getSpecification_ID() {
        return Specification_ID;
    }

    public void setSpecification_ID(String specification_ID) {
        Specification_ID = specification_ID;
    }

    public String getSpecification_Name() {
        return Specification_Name;
    }

    public void setSpecification_Name(String specification_Name) {
        Specification_Name = specification_Name;
    }

    public String getSpecification_Values() {
        return Specification_Values;
    }

    public void setSpecification_Values(String specification_Values) {
        Specification_Values = specification_Values;
    }

    public String getSpecification_Values_Names() {
        return Specification_Values_Names;
    }

    public void setSpecification_Values_Names(String specification_Values_Names) {
        Specification_Values_Names = specification_Values_Names;
    }

    public String getDiscontinued_Specification_Values() {
        return Discontinued_Specification_Values;
    }

    public void setDiscontinued_Specification_Values(String discontinued_Specification_Values) {
        Discontinued_Specification_Values = discontinued_Specification_Values;
    }

    public String getDiscontinued_Specification_Values_Names() {
        return Discontinued_Specification_Values_Names;
    }

    public void setDiscontinued_Specification_Values_Names(String discontinued_Specification_Values_Names) {
        Discontinued_Specification_Values_Names = discontinued_Specification_Values_Names;
    }
}
