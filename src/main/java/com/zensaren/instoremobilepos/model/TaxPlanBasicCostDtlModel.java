/*
 * Holds one basic-cost detail row of a tax plan as mutable fields behind plain getters and
 * setters. Basic_Cost_From, Basic_Cost_To and Basic_Cost_Value are text, so nothing here checks
 * that From is below To or that the value is numeric. Tax_Plan_Dtl_ID shares its name with an id
 * field in TaxPlanDtlModel and TaxPlanMappingDtlModel. The int ids read 0 until set.
 */
package com.zensaren.instoremobilepos.model;

public class TaxPlanBasicCostDtlModel {
    int Tax_Plan_Basic_Cost_Dtl_ID, Tax_Plan_Dtl_ID;
    String Tax_Plan_ID, Basic_Cost_From, Basic_Cost_To, Basic_Cost_Value;

    public int getTax_Plan_Basic_Cost_Dtl_ID() {
        return Tax_Plan_Basic_Cost_Dtl_ID;
    }

    public void setTax_Plan_Basic_Cost_Dtl_ID(int tax_Plan_Basic_Cost_Dtl_ID) {
        Tax_Plan_Basic_Cost_Dtl_ID = tax_Plan_Basic_Cost_Dtl_ID;
    }

    public int getTax_Plan_Dtl_ID() {
        return Tax_Plan_Dtl_ID;
    }

    public void setTax_Plan_Dtl_ID(int tax_Plan_Dtl_ID) {
        Tax_Plan_Dtl_ID = tax_Plan_Dtl_ID;
    }

    public String getTax_Plan_ID() {
        return Tax_Plan_ID;
    }

    public void setTax_Plan_ID(String tax_Plan_ID) {
        Tax_Plan_ID = tax_Plan_ID;
    }

    public String getBasic_Cost_From() {
        return Basic_Cost_From;
    }

    public void setBasic_Cost_From(String basic_Cost_From) {
        Basic_Cost_From = basic_Cost_From;
    }

    public String getBasic_Cost_To() {
        return Basic_Cost_To;
    }

    public void setBasic_Cost_To(String basic_Cost_To) {
        Basic_Cost_To = basic_Cost_To;
    }

    public String getBasic_Cost_Value() {
        return Basic_Cost_Value;
    }

    public void setBasic_Cost_Value(String basic_Cost_Value) {
        Basic_Cost_Value = basic_Cost_Value;
    }
}
