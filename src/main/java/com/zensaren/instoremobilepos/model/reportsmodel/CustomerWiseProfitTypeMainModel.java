/*
 * Groups customer-wise profit rows under a single name held in a category-name field, with the
 * rows kept as a list of CustomerWiseProfitTypeModel.
 */
package com.zensaren.instoremobilepos.model.reportsmodel;

import java.util.List;

public class CustomerWiseProfitTypeMainModel {
    String Category_Name;

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        Category_Name = category_Name;
    }
    /**
     * Null until set; the getter returns the stored list object itself, not a copy.
     */
    List<CustomerWiseProfitTypeModel> customerWiseProfitTypeModelList;

    public List<CustomerWiseProfitTypeModel> getCustomerWiseProfitTypeModelList() {
        return customerWiseProfitTypeModelList;
    }

    public void setCustomerWiseProfitTypeModelList(List<CustomerWiseProfitTypeModel> customerWiseProfitTypeModelList) {
        this.customerWiseProfitTypeModelList = customerWiseProfitTypeModelList;
    }
}
