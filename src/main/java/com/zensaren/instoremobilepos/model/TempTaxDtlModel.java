/*
 * Holds the values of one tax detail row as a mutable bean with a getter and setter per field. Two
 * int codes, Tax_Effective_On and Tax_Type, each sit beside a string Value field; the class stores
 * the two halves of each pair separately and does nothing to keep them in step, so a caller that
 * changes one has to set the other itself.
 */
package com.zensaren.instoremobilepos.model;

public class TempTaxDtlModel {
    int Tax_Plan_Dtl_ID;
    int Tax_Effective_On;
    String Tax_Effective_On_Value;
    int Tax_Type;
    String Tax_Type_Value;
    String Apply_On;
    String Account_ID;
    String CLM_ACCOUNT_ID;
    /**
     * Tax_Value and the Basic_Cost fields are strings; no numeric conversion happens in this
     * class, and nothing relates Basic_Cost_From to Basic_Cost_To.
     */
    String Tax_Value;
    String Basic_Cost_From;
    String Basic_Cost_To;
    String Basic_Cost_Value;
    String Value;

    public int getTax_Plan_Dtl_ID() {
        return Tax_Plan_Dtl_ID;
    }

    public void setTax_Plan_Dtl_ID(int tax_Plan_Dtl_ID) {
        Tax_Plan_Dtl_ID = tax_Plan_Dtl_ID;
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

    public String getCLM_ACCOUNT_ID() {
        return CLM_ACCOUNT_ID;
    }

    public void setCLM_ACCOUNT_ID(String CLM_ACCOUNT_ID) {
        // The parameter name matches the field exactly, so this. is needed; every other setter
        // here differs from its field by the case of the first letter, so the bare name already
        // refers to the field.
        this.CLM_ACCOUNT_ID = CLM_ACCOUNT_ID;
    }

    public String getAccount_ID() {
        return Account_ID;
    }

    public void setAccount_ID(String account_ID) {
        Account_ID = account_ID;
    }

    public String getTax_Effective_On_Value() {
        return Tax_Effective_On_Value;
    }

    public void setTax_Effective_On_Value(String tax_Effective_On_Value) {
        Tax_Effective_On_Value = tax_Effective_On_Value;
    }

    public String getTax_Type_Value() {
        return Tax_Type_Value;
    }

    public void setTax_Type_Value(String tax_Type_Value) {
        Tax_Type_Value = tax_Type_Value;
    }

    public String getApply_On() {
        return Apply_On;
    }

    public void setApply_On(String apply_On) {
        Apply_On = apply_On;
    }

    public String getTax_Value() {
        return Tax_Value;
    }

    public void setTax_Value(String tax_Value) {
        Tax_Value = tax_Value;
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

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
