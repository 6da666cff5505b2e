/*
 * Carries one city record together with the state and country it sits in, each as an ID, a code
 * and a name. The accessors only store and return values; nothing links the IDs to the names or
 * checks that they agree, so keeping them consistent is up to whoever fills the object.
 */
package com.zensaren.instoremobilepos.model;

public class CityMstTableModel {
    String City_Code;
    /**
     * The three ID fields are int, so an object whose IDs were never set reports 0 rather than
     * null, while the unset code and name strings stay null.
     */
    int City_ID;
    String City_Name;
    String Country_Code;
    int Country_ID;
    String Country_Name;
    String State_Code;
    int State_ID;
    String State_Name;

    public int getCity_ID() {
        return this.City_ID;
    }

    public void setCity_ID(int city_ID) {
        this.City_ID = city_ID;
    }

    public int getState_ID() {
        return this.State_ID;
    }

    public void setState_ID(int state_ID) {
        this.State_ID = state_ID;
    }

    public int getCountry_ID() {
        return this.Country_ID;
    }

    public void setCountry_ID(int country_ID) {
        this.Country_ID = country_ID;
    }

    public String getCity_Name() {
        return this.City_Name;
    }

    public void setCity_Name(String city_Name) {
        this.City_Name = city_Name;
    }

    public String getCity_Code() {
        return this.City_Code;
    }

    public void setCity_Code(String city_Code) {
        this.City_Code = city_Code;
    }

    public String getState_Name() {
        return this.State_Name;
    }

    public void setState_Name(String state_Name) {
        this.State_Name = state_Name;
    }

    public String getState_Code() {
        return this.State_Code;
    }

    public void setState_Code(String state_Code) {
        this.State_Code = state_Code;
    }

    public String getCountry_Name() {
        return this.Country_Name;
    }

    public void setCountry_Name(String country_Name) {
        this.Country_Name = country_Name;
    }

    public String getCountry_Code() {
        return this.Country_Code;
    }

    public void setCountry_Code(String country_Code) {
        this.Country_Code = country_Code;
    }
}
