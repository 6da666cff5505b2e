/*
 * Holds one user record as seven strings and a boolean, with a getter and setter for each; values
 * are stored and returned exactly as passed, with no checks on format.
 */
package com.zensaren.instoremobilepos.model;

public class UserTableModel {
    String User_ID;
    String User_Name;
    String Password;
    String Employee_ID;
    String Employee_Name;
    String Email_ID;
    String Mobile_Number;
    /**
     * Is_Active is a primitive boolean, so a record built with the default constructor reads as
     * inactive until setIs_Active(true) is called.
     */
    boolean Is_Active;

    public String getUser_ID() {
        return User_ID;
    }

    public void setUser_ID(String user_ID) {
        User_ID = user_ID;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String user_Name) {
        User_Name = user_Name;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getEmployee_ID() {
        return Employee_ID;
    }

    public void setEmployee_ID(String employee_ID) {
        Employee_ID = employee_ID;
    }

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public void setEmployee_Name(String employee_Name) {
        Employee_Name = employee_Name;
    }

    public String getEmail_ID() {
        return Email_ID;
    }

    public void setEmail_ID(String email_ID) {
        Email_ID = email_ID;
    }

    public String getMobile_Number() {
        return Mobile_Number;
    }

    public void setMobile_Number(String mobile_Number) {
        Mobile_Number = mobile_Number;
    }

    /**
     * The getter keeps the field's own Is_ prefix after is, giving the name isIs_Active.
     */
    public boolean isIs_Active() {
        return Is_Active;
    }

    public void setIs_Active(boolean is_Active) {
        Is_Active = is_Active;
    }
}
