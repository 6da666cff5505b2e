/*
 * Holds one entry of a generic lookup list: an ID, code and name, plus the ID and name of the type
 * the entry belongs to.
 */
package com.zensaren.instoremobilepos.model;

public class CompanyMstTableModel {
    String Misc_Code;
    /**
     * Misc_ID is text while Misc_Type_ID is an int, so an unset entry ID reads as null but an
     * unset type ID reads as 0.
     */
    String Misc_ID;
    String Misc_Name;
    int Misc_Type_ID;
    String Misc_Type_Name;

    public int getMisc_Type_ID() {
        return this.Misc_Type_ID;
    }

    public void setMisc_Type_ID(int misc_Type_ID) {
        this.Misc_Type_ID = misc_Type_ID;
    }

    public String getMisc_ID() {
        return this.Misc_ID;
    }

    public void setMisc_ID(String misc_ID) {
        this.Misc_ID = misc_ID;
    }

    public String getMisc_Type_Name() {
        return this.Misc_Type_Name;
    }

    public void setMisc_Type_Name(String misc_Type_Name) {
        this.Misc_Type_Name = misc_Type_Name;
    }

    public String getMisc_Name() {
        return this.Misc_Name;
    }

    public void setMisc_Name(String misc_Name) {
        this.Misc_Name = misc_Name;
    }

    public String getMisc_Code() {
        return this.Misc_Code;
    }

    public void setMisc_Code(String misc_Code) {
        this.Misc_Code = misc_Code;
    }
}
