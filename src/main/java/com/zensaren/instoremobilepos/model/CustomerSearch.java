/*
 * Plain holder for a customer's id and name as strings, set and read through getters and setters;
 * both are null until set.
 */
package com.zensaren.instoremobilepos.model;

public class CustomerSearch {
    String CustomerId;
    String CustomerName;

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }
}
