/*
 * Holds one account category as three strings, its ID, name and Parent_ID, with a no-argument
 * constructor that leaves all three null until a setter runs.
 */
package com.zensaren.instoremobilepos.model;

public class POSAccountCategoryMstModel {

    String Account_Category_ID, Account_Category_Name, Parent_ID;

    public POSAccountCategoryMstModel() {
    }

    public String getAccount_Category_ID() {
        return Account_Category_ID;
    }

    public void setAccount_Category_ID(String account_Category_ID) {
        Account_Category_ID = account_Category_ID;
    }

    public String getAccount_Category_Name() {
        return Account_Category_Name;
    }

    public void setAccount_Category_Name(String account_Category_Name) {
        Account_Category_Name = account_Category_Name;
    }

    public String getParent_ID() {
        return Parent_ID;
    }

    public void setParent_ID(String parent_ID) {
        Parent_ID = parent_ID;
    }
}
