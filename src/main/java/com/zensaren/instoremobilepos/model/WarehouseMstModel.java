/*
 * Holds one warehouse record as a mutable bean: a name plus six int identifiers and a type code,
 * each read and written through a matching getter and setter, with no validation or derived
 * values.
 */
package com.zensaren.instoremobilepos.model;

public class WarehouseMstModel {

    /**
     * Fields have package access, so classes in this package can read or write them directly
     * without the setters; unset ints stay 0 and the name stays null.
     */
    String Warehouse_Name;
    int Warehouse_ID;
    int Branch_ID;
    int Outlets_ID;
    int Front_ID;
    int Parent_ID;
    int Warehouse_Type;

    public String getWarehouse_Name() {
        return Warehouse_Name;
    }

    public void setWarehouse_Name(String warehouse_Name) {
        Warehouse_Name = warehouse_Name;
    }

    public int getWarehouse_ID() {
        return Warehouse_ID;
    }

    public void setWarehouse_ID(int warehouse_ID) {
        Warehouse_ID = warehouse_ID;
    }

    public int getBranch_ID() {
        return Branch_ID;
    }

    public void setBranch_ID(int branch_ID) {
        Branch_ID = branch_ID;
    }

    public int getOutlets_ID() {
        return Outlets_ID;
    }

    public void setOutlets_ID(int outlets_ID) {
        Outlets_ID = outlets_ID;
    }

    public int getFront_ID() {
        return Front_ID;
    }

    public void setFront_ID(int front_ID) {
        Front_ID = front_ID;
    }

    public int getParent_ID() {
        return Parent_ID;
    }

    public void setParent_ID(int parent_ID) {
        Parent_ID = parent_ID;
    }

    public int getWarehouse_Type() {
        return Warehouse_Type;
    }

    public void setWarehouse_Type(int warehouse_Type) {
        Warehouse_Type = warehouse_Type;
    }
}
