/*
 * Holds one reason entry as three Strings, an id, a type id and a name, with accessors and no
 * logic.
 */
package com.zensaren.instoremobilepos.model;

public class FreeReasonModel {
    String Misc_ID, Misc_Type_ID, Misc_Name;

    public String getMisc_ID() {
        return Misc_ID;
    }

    public void setMisc_ID(String misc_ID) {
        Misc_ID = misc_ID;
    }

    public String getMisc_Type_ID() {
        return Misc_Type_ID;
    }

    public void setMisc_Type_ID(String misc_Type_ID) {
        Misc_Type_ID = misc_Type_ID;
    }

    public String getMisc_Name() {
        return Misc_Name;
    }

    public void setMisc_Name(String misc_Name) {
        Misc_Name = misc_Name;
    }
}
