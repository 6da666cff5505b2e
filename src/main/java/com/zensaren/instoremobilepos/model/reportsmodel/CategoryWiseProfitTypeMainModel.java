/*
 * Groups category-level profit rows under one category name, storing the name and a list of
 * CategoryWiseProfitTypeModel rows as plain bean properties.
 */
package com.zensaren.instoremobilepos.model.reportsmodel;

import java.util.List;

public class CategoryWiseProfitTypeMainModel {
    String Category_Name;

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        Category_Name = category_Name;
    }

    /**
     * Null until the setter runs; the getter returns the stored list object itself.
     */
    List<CategoryWiseProfitTypeModel> categoryWiseProfitTypeModelList;

    public List<CategoryWiseProfitTypeModel> getCategoryWiseProfitTypeModelList() {
        return categoryWiseProfitTypeModelList;
    }

    public void setCategoryWiseProfitTypeModelList(List<CategoryWiseProfitTypeModel> categoryWiseProfitTypeModelList) {
        this.categoryWiseProfitTypeModelList = categoryWiseProfitTypeModelList;
    }


}
