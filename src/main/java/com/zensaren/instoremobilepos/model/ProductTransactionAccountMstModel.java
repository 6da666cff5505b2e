/*
 * Holds one product transaction account record as mutable fields with a getter and setter for
 * each. It pairs String debit and credit account IDs with int type, effect and usage values. No
 * check ties the fields together or limits their ranges. Unset ints read 0 and unset Strings read
 * null.
 */
package com.zensaren.instoremobilepos.model;

public class ProductTransactionAccountMstModel {

    String Product_Transaction_Account_ID;
    String Category_ID;
    String Category_Type;
    /**
     * Both account IDs are Strings and are null on a fresh instance, so callers comparing them
     * should use equals and allow for null.
     */
    String Debit_Account_ID;
    String Credit_Account_ID;
    int Account_Transaction_Type_ID;
    /**
     * AccountingEffect and Is_Used take any int, since nothing here restricts them. A new instance
     * holds 0 for both until set.
     */
    int AccountingEffect;
    int Is_Used;

    public String getProduct_Transaction_Account_ID() {
        return Product_Transaction_Account_ID;
    }

    public void setProduct_Transaction_Account_ID(String product_Transaction_Account_ID) {
        Product_Transaction_Account_ID = product_Transaction_Account_ID;
    }

    public String getCategory_ID() {
        return Category_ID;
    }

    public void setCategory_ID(String category_ID) {
        Category_ID = category_ID;
    }

    public String getCategory_Type() {
        return Category_Type;
    }

    public void setCategory_Type(String category_Type) {
        Category_Type = category_Type;
    }

    public String getDebit_Account_ID() {
        return Debit_Account_ID;
    }

    public void setDebit_Account_ID(String debit_Account_ID) {
        Debit_Account_ID = debit_Account_ID;
    }

    public String getCredit_Account_ID() {
        return Credit_Account_ID;
    }

    public void setCredit_Account_ID(String credit_Account_ID) {
        Credit_Account_ID = credit_Account_ID;
    }

    public int getAccount_Transaction_Type_ID() {
        return Account_Transaction_Type_ID;
    }

    public void setAccount_Transaction_Type_ID(int account_Transaction_Type_ID) {
        Account_Transaction_Type_ID = account_Transaction_Type_ID;
    }

    public int getAccountingEffect() {
        return AccountingEffect;
    }

    public void setAccountingEffect(int accountingEffect) {
        AccountingEffect = accountingEffect;
    }

    public int getIs_Used() {
        return Is_Used;
    }

    public void setIs_Used(int is_Used) {
        Is_Used = is_Used;
    }
}
