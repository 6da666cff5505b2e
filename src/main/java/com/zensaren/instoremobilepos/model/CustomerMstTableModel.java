/*
 * Holds one customer record as a plain value object, with one getter and setter pair per field and
 * no checks on any value. Strings, three int fields and an image byte array are stored exactly as
 * given. The only behaviour beyond storage is compareTo, which orders customers by comparing their
 * Customer_ID strings.
 */
package com.zensaren.instoremobilepos.model;

public class CustomerMstTableModel implements Comparable<CustomerMstTableModel>{
    /**
     * These fields have no access modifier, so any class in this package can read or write them
     * directly without going through the setters. Each String starts as null until it is set.
     */
    String Customer_ID, Salutation, First_Name, Middle_Name, Last_Name, Customer_Company_Name, Customer_Name, Account_Code,
            Customer_Category_ID, Customer_Category, Customer_Type_ID, Customer_Type, Mobile_Number, Alternate_Number, Email_ID,
            Image_Path, Current_Status;
    /**
     * Plain ints default to 0, so a customer whose flags were never set reads as 0 rather than as
     * missing.
     */
    int Is_Active, Is_Account_Created, Salutation_ID;
    /**
     * The array is held by reference. The setter keeps the caller's array and the getter hands
     * back that same array, so changing its bytes outside this object also changes what this
     * object holds.
     */
    byte[] Image_Data;

    public String getCustomer_ID() {
        return Customer_ID;
    }

    public void setCustomer_ID(String customer_ID) {
        Customer_ID = customer_ID;
    }

    public String getSalutation() {
        return Salutation;
    }

    public void setSalutation(String salutation) {
        Salutation = salutation;
    }

    public String getFirst_Name() {
        return First_Name;
    }

    public void setFirst_Name(String first_Name) {
        First_Name = first_Name;
    }

    public String getMiddle_Name() {
        return Middle_Name;
    }

    public void setMiddle_Name(String middle_Name) {
        Middle_Name = middle_Name;
    }

    public String getLast_Name() {
        return Last_Name;
    }

    public void setLast_Name(String last_Name) {
        Last_Name = last_Name;
    }

    public String getCustomer_Company_Name() {
        return Customer_Company_Name;
    }

    public void setCustomer_Company_Name(String customer_Company_Name) {
        Customer_Company_Name = customer_Company_Name;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String customer_Name) {
        Customer_Name = customer_Name;
    }

    public String getAccount_Code() {
        return Account_Code;
    }

    public void setAccount_Code(String account_Code) {
        Account_Code = account_Code;
    }

    public String getCustomer_Category_ID() {
        return Customer_Category_ID;
    }

    public void setCustomer_Category_ID(String customer_Category_ID) {
        Customer_Category_ID = customer_Category_ID;
    }

    public String getCustomer_Category() {
        return Customer_Category;
    }

    public void setCustomer_Category(String customer_Category) {
        Customer_Category = customer_Category;
    }

    public String getCustomer_Type_ID() {
        return Customer_Type_ID;
    }

    public void setCustomer_Type_ID(String customer_Type_ID) {
        Customer_Type_ID = customer_Type_ID;
    }

    public String getCustomer_Type() {
        return Customer_Type;
    }

    public void setCustomer_Type(String customer_Type) {
        Customer_Type = customer_Type;
    }

    public String getMobile_Number() {
        return Mobile_Number;
    }

    public void setMobile_Number(String mobile_Number) {
        Mobile_Number = mobile_Number;
    }

    public String getAlternate_Number() {
        return Alternate_Number;
    }

    public void setAlternate_Number(String alternate_Number) {
        Alternate_Number = alternate_Number;
    }

    public String getEmail_ID() {
        return Email_ID;
    }

    public void setEmail_ID(String email_ID) {
        Email_ID = email_ID;
    }

    public String getImage_Path() {
        return Image_Path;
    }

    public void setImage_Path(String image_Path) {
        Image_Path = image_Path;
    }

    public String getCurrent_Status() {
        return Current_Status;
    }

    public void setCurrent_Status(String current_Status) {
        Current_Status = current_Status;
    }

    public int getIs_Active() {
        return Is_Active;
    }

    public void setIs_Active(int is_Active) {
        Is_Active = is_Active;
    }

    public int getIs_Account_Created() {
        return Is_Account_Created;
    }

    public void setIs_Account_Created(int is_Account_Created) {
        Is_Account_Created = is_Account_Created;
    }

    public int getSalutation_ID() {
        return Salutation_ID;
    }

    public void setSalutation_ID(int salutation_ID) {
        Salutation_ID = salutation_ID;
    }

    public byte[] getImage_Data() {
        return Image_Data;
    }

    public void setImage_Data(byte[] image_Data) {
        Image_Data = image_Data;
    }

    @Override
    public int compareTo(CustomerMstTableModel customerMstTableModel) {
        // The order is String.compareTo on Customer_ID, which compares character by character
        // rather than by number, so "10" sorts before "9". A null ID on either side throws
        // NullPointerException. Two customers with equal IDs compare as 0, so a sorted set would
        // keep only one of them.
        return Customer_ID.compareTo(customerMstTableModel.getCustomer_ID());
    }
}
