/*
 * Holds one customer address: record and customer IDs, the address type, two address lines, city,
 * state and country by name and by int ID, postal code, landmark, location, latitude and longitude
 * as text, and int delete and default flags. It implements Serializable so instances can be
 * written with Java serialization, and Comparable so a list of addresses can be sorted by
 * Customer_Address_Dtl_ID. Fields are interleaved with their accessors and have no checks.
 */
package com.zensaren.instoremobilepos.model;

import java.io.Serializable;

public class CustomerAddrDtlTableModel implements Comparable<CustomerAddrDtlTableModel>, Serializable {

    String Customer_Address_Dtl_ID;

    public String getCustomer_Address_Dtl_ID() {
        return Customer_Address_Dtl_ID;
    }

    public void setCustomer_Address_Dtl_ID(String customer_Address_Dtl_ID) {
        Customer_Address_Dtl_ID = customer_Address_Dtl_ID;
    }

    String Customer_ID;

    public String getCustomer_ID() {
        return Customer_ID;
    }

    public void setCustomer_ID(String customer_ID) {
        Customer_ID = customer_ID;
    }

    String Address_Type;

    public String getAddress_Type() {
        return Address_Type;
    }

    public void setAddress_Type(String address_Type) {
        Address_Type = address_Type;
    }

    String Address1;

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    String Address2;

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    String Country_Name;

    public String getCountry_Name() {
        return Country_Name;
    }

    public void setCountry_Name(String country_Name) {
        Country_Name = country_Name;
    }

    String State_Name;

    public String getState_Name() {
        return State_Name;
    }

    public void setState_Name(String state_Name) {
        State_Name = state_Name;
    }

    String City_Name;

    public String getCity_Name() {
        return City_Name;
    }

    public void setCity_Name(String city_Name) {
        City_Name = city_Name;
    }

    String Postal_Code;

    public String getPostal_Code() {
        return Postal_Code;
    }

    public void setPostal_Code(String postal_Code) {
        Postal_Code = postal_Code;
    }

    String Landmark;

    public String getLandmark() {
        return Landmark;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    String Location;

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    /**
     * Coordinates are kept as text, so any distance or map use needs parsing first.
     */
    String Latitude_Value;

    public String getLatitude_Value() {
        return Latitude_Value;
    }

    public void setLatitude_Value(String latitude_Value) {
        Latitude_Value = latitude_Value;
    }

    String Longitude_Value;

    public String getLongitude_Value() {
        return Longitude_Value;
    }

    public void setLongitude_Value(String longitude_Value) {
        Longitude_Value = longitude_Value;
    }

    /**
     * Is_Delete and Is_Default are ints, so an address whose flags were never set reads 0 for
     * both.
     */
    int Is_Delete;

    public int getIs_Delete() {
        return Is_Delete;
    }

    public void setIs_Delete(int is_Delete) {
        Is_Delete = is_Delete;
    }

    int Is_Default;

    public int getIs_Default() {
        return Is_Default;
    }

    public void setIs_Default(int is_Default) {
        Is_Default = is_Default;
    }


    /**
     * The numeric country, state and city IDs are stored apart from the name fields above; setting
     * one does not update the other.
     */
    int Country_ID;

    public int getCountry_ID() {
        return Country_ID;
    }

    public void setCountry_ID(int country_ID) {
        Country_ID = country_ID;
    }

    int State_ID;

    public int getState_ID() {
        return State_ID;
    }

    public void setState_ID(int state_ID) {
        State_ID = state_ID;
    }

    int City_ID;

    public int getCity_ID() {
        return City_ID;
    }

    public void setCity_ID(int city_ID) {
        City_ID = city_ID;
    }


    /**
     * Orders by comparing the two Customer_Address_Dtl_ID strings character by character, not
     * numerically: "10" sorts before "9" because '1' is less than '9'. Both IDs must be non-null,
     * since this ID's compareTo is called directly and the other's value is passed to it.
     */
    @Override
    public int compareTo(CustomerAddrDtlTableModel another) {
        return this.Customer_Address_Dtl_ID.compareTo(another.getCustomer_Address_Dtl_ID());
    }

}
