/*
 * Carries one product image record: its ids, a default-image flag, a path, a serial position and
 * the raw image bytes. Each accessor reads or writes its field directly with no validation. The
 * fields are package-private, so code in the same package can set them without the setters.
 */
package com.zensaren.instoremobilepos.model;

public class ProductImageTableModel {

    int Product_Image_ID;
    int Product_Specification_Combination_ID;
    String Product_ID;
    /**
     * Is_DefaultImage is an int rather than a boolean, so any int is accepted and callers decide
     * which values count as set.
     */
    int Is_DefaultImage;
    String Image_Path;
    int Sr_No;
    byte[] Product_Image_Data;

    public int getProduct_Image_ID() {
        return Product_Image_ID;
    }

    public void setProduct_Image_ID(int product_Image_ID) {
        Product_Image_ID = product_Image_ID;
    }

    public int getProduct_Specification_Combination_ID() {
        return Product_Specification_Combination_ID;
    }

    public void setProduct_Specification_Combination_ID(int product_Specification_Combination_ID) {
        Product_Specification_Combination_ID = product_Specification_Combination_ID;
    }

    public int getIs_DefaultImage() {
        return Is_DefaultImage;
    }

    public void setIs_DefaultImage(int is_DefaultImage) {
        Is_DefaultImage = is_DefaultImage;
    }

    public int getSr_No() {
        return Sr_No;
    }

    public void setSr_No(int sr_No) {
        Sr_No = sr_No;
    }

    public String getProduct_ID() {
        return Product_ID;
    }

    public void setProduct_ID(String product_ID) {
        Product_ID = product_ID;
    }

    public String getImage_Path() {
        return Image_Path;
    }

    public void setImage_Path(String image_Path) {
        Image_Path = image_Path;
    }

    public byte[] getProduct_Image_Data() {
        return Product_Image_Data;
    }

    /**
     * The array reference is stored as given, not copied. Later changes to the caller's array show
     * through getProduct_Image_Data, which returns that same reference.
     */
    public void setProduct_Image_Data(byte[] product_Image_Data) {
        Product_Image_Data = product_Image_Data;
    }
}
