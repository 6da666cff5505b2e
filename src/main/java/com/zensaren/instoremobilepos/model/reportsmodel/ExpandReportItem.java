/*
 * Wraps a single report name String, read and written through one getter and setter with no
 * checks.
 */
package com.zensaren.instoremobilepos.model.reportsmodel;

public class ExpandReportItem {

    String ExpandReportName;

    public String getExpandReportName() {
        return ExpandReportName;
    }

    public void setExpandReportName(String expandReportName) {
        ExpandReportName = expandReportName;
    }

}
