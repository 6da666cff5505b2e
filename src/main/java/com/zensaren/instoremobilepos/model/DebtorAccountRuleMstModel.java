/*
 * Holds one debtor account rule: a rule id, a debit type and two debit account ids, one for the
 * selected case and one for the non-selected case, all as Strings, plus an int sales type id. It
 * only stores values.
 */
package com.zensaren.instoremobilepos.model;

public class DebtorAccountRuleMstModel {
    String Debtor_Account_Rule_ID, Customer_Select_Debit_Type, Customer_Select_Debit_Account_ID,
            Customer_NonSelect_Debit_Account_ID;
    /**
     * An unset sales type reads as 0, not null, so 0 cannot be told apart from a value that was
     * never assigned.
     */
    int Sales_Type_ID;

    public String getDebtor_Account_Rule_ID() {
        return Debtor_Account_Rule_ID;
    }

    public void setDebtor_Account_Rule_ID(String debtor_Account_Rule_ID) {
        Debtor_Account_Rule_ID = debtor_Account_Rule_ID;
    }

    public String getCustomer_Select_Debit_Type() {
        return Customer_Select_Debit_Type;
    }

    public void setCustomer_Select_Debit_Type(String customer_Select_Debit_Type) {
        Customer_Select_Debit_Type = customer_Select_Debit_Type;
    }

    public String getCustomer_Select_Debit_Account_ID() {
        return Customer_Select_Debit_Account_ID;
    }

    public void setCustomer_Select_Debit_Account_ID(String customer_Select_Debit_Account_ID) {
        Customer_Select_Debit_Account_ID = customer_Select_Debit_Account_ID;
    }

    public String getCustomer_NonSelect_Debit_Account_ID() {
        return Customer_NonSelect_Debit_Account_ID;
    }

    public void setCustomer_NonSelect_Debit_Account_ID(String customer_NonSelect_Debit_Account_ID) {
        Customer_NonSelect_Debit_Account_ID = customer_NonSelect_Debit_Account_ID;
    }

    public int getSales_Type_ID() {
        return Sales_Type_ID;
    }

    public void setSales_Type_ID(int sales_Type_ID) {
        Sales_Type_ID = sales_Type_ID;
    }
}
