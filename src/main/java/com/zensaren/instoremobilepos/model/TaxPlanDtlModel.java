/*
 * Holds one line of a tax plan as mutable fields behind plain getters and setters, with no logic:
 * the account it posts to, how the tax is valued and applied, and prompt limits. Several settings
 * that read like flags or types are ints, so their meaning lives in whatever code compares them.
 * Unset ints read 0 and unset strings read null.
 */
package com.zensaren.instoremobilepos.model;

public class TaxPlanDtlModel {
    /**
     * Is_Include_Price_List and Is_Include_ItemCost_InviocePrint are ints rather than booleans, so
     * any int value can be stored, not just 0 or 1. Tax_Effective_On, Tax_Type and Max_Prompt_Type
     * are codes with no range enforced here.
     */
    int Tax_Plan_Dtl_ID, Is_Include_Price_List, Is_Include_ItemCost_InviocePrint,
            Account_Type_ID, Tax_Effective_On, Tax_Type, Max_Prompt_Type;
    /**
     * Tax_Value and Max_Prompt_Value are text and are not parsed, so a non-numeric value is
     * accepted here and only fails where it is converted. Account_Name and Account_Type_Name sit
     * beside Account_ID and Account_Type_ID but are set independently and not kept consistent with
     * them.
     */
    String Tax_Plan_ID, Account_ID, Account_Name, Account_Type_Name, Tax_Value, Max_Prompt_Value, Tax_Apply_On;

    public int getTax_Plan_Dtl_ID() {
        return Tax_Plan_Dtl_ID;
    }

    public void setTax_Plan_Dtl_ID(int tax_Plan_Dtl_ID) {
        Tax_Plan_Dtl_ID = tax_Plan_Dtl_ID;
    }

    public int getIs_Include_Price_List() {
        return Is_Include_Price_List;
    }

    public void setIs_Include_Price_List(int is_Include_Price_List) {
        Is_Include_Price_List = is_Include_Price_List;
    }

    public int getIs_Include_ItemCost_InviocePrint() {
        return Is_Include_ItemCost_InviocePrint;
    }

    public void setIs_Include_ItemCost_InviocePrint(int is_Include_ItemCost_InviocePrint) {
        Is_Include_ItemCost_InviocePrint = is_Include_ItemCost_InviocePrint;
    }

    public int getAccount_Type_ID() {
        return Account_Type_ID;
    }

    public void setAccount_Type_ID(int account_Type_ID) {
        Account_Type_ID = account_Type_ID;
    }

    public int getTax_Effective_On() {
        return Tax_Effective_On;
    }

    public void setTax_Effective_On(int tax_Effective_On) {
        Tax_Effective_On = tax_Effective_On;
    }

    public int getTax_Type() {
        return Tax_Type;
    }

    public void setTax_Type(int tax_Type) {
        Tax_Type = tax_Type;
    }

    public int getMax_Prompt_Type() {
        return Max_Prompt_Type;
    }

    public void setMax_Prompt_Type(int max_Prompt_Type) {
        Max_Prompt_Type = max_Prompt_Type;
    }

    public String getTax_Plan_ID() {
        return Tax_Plan_ID;
    }

    public void setTax_Plan_ID(String tax_Plan_ID) {
        Tax_Plan_ID = tax_Plan_ID;
    }

    public String getAccount_ID() {
        return Account_ID;
    }

    public void setAccount_ID(String account_ID) {
        Account_ID = account_ID;
    }

    public String getAccount_Name() {
        return Account_Name;
    }

    public void setAccount_Name(String account_Name) {
        Account_Name = account_Name;
    }

    public String getAccount_Type_Name() {
        return Account_Type_Name;
    }

    public void setAccount_Type_Name(String account_Type_Name) {
        Account_Type_Name = account_Type_Name;
    }

    public String getTax_Value() {
        return Tax_Value;
    }

    public void setTax_Value(String tax_Value) {
        Tax_Value = tax_Value;
    }

    public String getMax_Prompt_Value() {
        return Max_Prompt_Value;
    }

    public void setMax_Prompt_Value(String max_Prompt_Value) {
        Max_Prompt_Value = max_Prompt_Value;
    }

    public String getTax_Apply_On() {
        return Tax_Apply_On;
    }

    public void setTax_Apply_On(String tax_Apply_On) {
        Tax_Apply_On = tax_Apply_On;
    }
}
