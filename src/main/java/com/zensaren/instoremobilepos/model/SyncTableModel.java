/*
 * Holds one sync bookkeeping row: an int id plus a table name and a date, both kept as text, each
 * behind a plain getter and setter with no checks. The id reads 0 and the strings read null until
 * set.
 */
package com.zensaren.instoremobilepos.model;

public class SyncTableModel {
    int syncTBLId;
    String syncTBLname,syncTBLDate;

    public int getSyncTBLId() {
        return syncTBLId;
    }

    public void setSyncTBLId(int syncTBLId) {
        this.syncTBLId = syncTBLId;
    }

    public String getSyncTBLname() {
        return syncTBLname;
    }

    public void setSyncTBLname(String syncTBLname) {
        this.syncTBLname = syncTBLname;
    }

    public String getSyncTBLDate() {
        return syncTBLDate;
    }

    public void setSyncTBLDate(String syncTBLDate) {
        this.syncTBLDate = syncTBLDate;
    }
}
