/*
 * Holds one record of five values, four strings and one int, with a plain getter and setter pair
 * for each; nothing is computed, parsed or checked.
 */
package com.zensaren.instoremobilepos.model;

public class TaxPlanMappingMstModel {
    String Tax_Plan_Mapping_ID;
    String Tax_Plan_ID;
    String Effective_From_DT;
    String Effective_To_DT;
    /**
     * Being a primitive int, Sales_Type_ID reads as 0 until set, so an unset value cannot be told
     * apart from a stored 0.
     */
    int Sales_Type_ID;

    public String getTax_Plan_Mapping_ID() {
        return Tax_Plan_Mapping_ID;
    }

    public void setTax_Plan_Mapping_ID(String tax_Plan_Mapping_ID) {
        Tax_Plan_Mapping_ID = tax_Plan_Mapping_ID;
    }

    public String getTax_Plan_ID() {
        return Tax_Plan_ID;
    }

    public void setTax_Plan_ID(String tax_Plan_ID) {
        Tax_Plan_ID = tax_Plan_ID;
    }

    public String getEffective_From_DT() {
        return Effective_From_DT;
    }

    public void setEffective_From_DT(String effective_From_DT) {
        Effective_From_DT = effective_From_DT;
    }

    public String getEffective_To_DT() {
        return Effective_To_DT;
    }

    public void setEffective_To_DT(String effective_To_DT) {
        Effective_To_DT = effective_To_DT;
    }

    public int getSales_Type_ID() {
        return Sales_Type_ID;
    }

    public void setSales_Type_ID(int sales_Type_ID) {
        Sales_Type_ID = sales_Type_ID;
    }
}
