/*
 * Models a collapsible report heading: a heading name, an expanded flag and the list of
 * ExpandReportItem entries shown under it.
 */
package com.zensaren.instoremobilepos.model.reportsmodel;

import java.util.List;

public class HeaderReportTypeItem {
    String HeaderReportType;

    public String getHeaderReportType() {
        return HeaderReportType;
    }

    public void setHeaderReportType(String headerReportType) {
        HeaderReportType = headerReportType;
    }

    /**
     * Starts false; getisExpanded reads and setExpanded writes this same flag.
     */
    boolean isExpanded = false;

    public boolean getisExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
    /**
     * Null until set; the stored list is returned as is.
     */
    List<ExpandReportItem> expandReportItems;

    public List<ExpandReportItem> getExpandReportItems() {
        return expandReportItems;
    }

    public void setExpandReportItems(List<ExpandReportItem> expandReportItems) {
        this.expandReportItems = expandReportItems;
    }
}
