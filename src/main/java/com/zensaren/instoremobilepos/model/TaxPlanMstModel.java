/*
 * Carries six strings and one int as a mutable bean; each setter stores its argument unchanged and
 * each getter returns it, so the dates stay text and are never parsed or compared here. The fields
 * have package access, so other classes in this package can read or write them without going
 * through the accessors.
 */
package com.zensaren.instoremobilepos.model;

public class TaxPlanMstModel {
    String Tax_Plan_ID;
    String Tax_Plan_Name;
    String Tax_Plan_Code;
    String Tax_Plan_Type;
    String Tax_Plan_Effective_From_DT;
    String Tax_Plan_Effective_To_DT;
    /**
     * Tax_Plan_Ver is an int and so starts at 0, while every string field starts at null.
     */
    int Tax_Plan_Ver;

    public int getTax_Plan_Ver() {
        return Tax_Plan_Ver;
    }

    public void setTax_Plan_Ver(int tax_Plan_Ver) {
        Tax_Plan_Ver = tax_Plan_Ver;
    }

    public String getTax_Plan_ID() {
        return Tax_Plan_ID;
    }

    public void setTax_Plan_ID(String tax_Plan_ID) {
        Tax_Plan_ID = tax_Plan_ID;
    }

    public String getTax_Plan_Name() {
        return Tax_Plan_Name;
    }

    public void setTax_Plan_Name(String tax_Plan_Name) {
        Tax_Plan_Name = tax_Plan_Name;
    }

    public String getTax_Plan_Code() {
        return Tax_Plan_Code;
    }

    public void setTax_Plan_Code(String tax_Plan_Code) {
        Tax_Plan_Code = tax_Plan_Code;
    }

    public String getTax_Plan_Type() {
        return Tax_Plan_Type;
    }

    public void setTax_Plan_Type(String tax_Plan_Type) {
        Tax_Plan_Type = tax_Plan_Type;
    }

    public String getTax_Plan_Effective_From_DT() {
        return Tax_Plan_Effective_From_DT;
    }

    public void setTax_Plan_Effective_From_DT(String tax_Plan_Effective_From_DT) {
        Tax_Plan_Effective_From_DT = tax_Plan_Effective_From_DT;
    }

    public String getTax_Plan_Effective_To_DT() {
        return Tax_Plan_Effective_To_DT;
    }

    public void setTax_Plan_Effective_To_DT(String tax_Plan_Effective_To_DT) {
        Tax_Plan_Effective_To_DT = tax_Plan_Effective_To_DT;
    }
}
