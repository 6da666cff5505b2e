/*
 * Holds one mapping detail row of a tax plan as mutable fields behind plain getters and setters,
 * with no logic. It carries both Tax_Plan_Dtl_ID and Tax_Plan_Basic_Cost_Dtl_ID, id names also
 * used in TaxPlanDtlModel and TaxPlanBasicCostDtlModel, together with a category, an account and a
 * Value kept as text. Unset int ids read 0 and unset strings read null, and nothing here checks
 * that the ids refer to existing rows.
 */
package com.zensaren.instoremobilepos.model;

public class TaxPlanMappingDtlModel {
    int Tax_Plan_Mapping_Dtl_ID, Tax_Plan_Dtl_ID, Tax_Plan_Basic_Cost_Dtl_ID;
    String Tax_Plan_Mapping_ID, Category_ID, Account_ID, Value;

    public int getTax_Plan_Mapping_Dtl_ID() {
        return Tax_Plan_Mapping_Dtl_ID;
    }

    public void setTax_Plan_Mapping_Dtl_ID(int tax_Plan_Mapping_Dtl_ID) {
        Tax_Plan_Mapping_Dtl_ID = tax_Plan_Mapping_Dtl_ID;
    }

    public int getTax_Plan_Dtl_ID() {
        return Tax_Plan_Dtl_ID;
    }

    public void setTax_Plan_Dtl_ID(int tax_Plan_Dtl_ID) {
        Tax_Plan_Dtl_ID = tax_Plan_Dtl_ID;
    }

    public int getTax_Plan_Basic_Cost_Dtl_ID() {
        return Tax_Plan_Basic_Cost_Dtl_ID;
    }

    public void setTax_Plan_Basic_Cost_Dtl_ID(int tax_Plan_Basic_Cost_Dtl_ID) {
        Tax_Plan_Basic_Cost_Dtl_ID = tax_Plan_Basic_Cost_Dtl_ID;
    }

    public String getTax_Plan_Mapping_ID() {
        return Tax_Plan_Mapping_ID;
    }

    public void setTax_Plan_Mapping_ID(String tax_Plan_Mapping_ID) {
        Tax_Plan_Mapping_ID = tax_Plan_Mapping_ID;
    }

    public String getCategory_ID() {
        return Category_ID;
    }

    public void setCategory_ID(String category_ID) {
        Category_ID = category_ID;
    }

    public String getAccount_ID() {
        return Account_ID;
    }

    public void setAccount_ID(String account_ID) {
        Account_ID = account_ID;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
