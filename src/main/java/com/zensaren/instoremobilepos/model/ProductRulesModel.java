/*
 * Holds one product's rule settings: an int row ID, a string Product_ID, six int flags, two loss
 * values, a tariff code, a Barcode_Generator string and up to three barcodes. Flags are ints that
 * start at 0 and strings start null. Nothing here validates or converts them.
 */
package com.zensaren.instoremobilepos.model;

public class ProductRulesModel {

  int Rules_Product_ID;
  String Product_ID;
  /**
   * The Is_ flags are ints rather than booleans, so any integer that is set is kept as is; callers
   * decide which values mean on.
   */
  int Is_Returnable;
  int Is_Reserve;
  int Is_MadeToOrder;
  int Is_DiscontinuePurchase;
  int Is_NonInventoryFreeItem;
  int Is_NegativeStockSales;

  /**
   * Storage_Loss and Cleaning_Loss are strings, so callers must parse them before using them as
   * numbers.
   */
  String Storage_Loss;
  String Cleaning_Loss;
  String Custom_Tariff_Code;
  String Barcode_Generator;
  /**
   * The three barcode slots are independent, and a slot that is never set stays null.
   */
  String Barcode1;
  String Barcode2;
  String Barcode3;

  /**
   * Rules_Product_ID is an int identifier held separately from the string Product_ID.
   */
  public int getRules_Product_ID() {
    return Rules_Product_ID;
  }

  public void setRules_Product_ID(int rules_Product_ID) {
    Rules_Product_ID = rules_Product_ID;
  }

  public int getIs_Returnable() {
    return Is_Returnable;
  }

  public void setIs_Returnable(int is_Returnable) {
    Is_Returnable = is_Returnable;
  }

  public int getIs_NonInventoryFreeItem() {
    return Is_NonInventoryFreeItem;
  }

  public void setIs_NonInventoryFreeItem(int is_NonInventoryFreeItem) {
    Is_NonInventoryFreeItem = is_NonInventoryFreeItem;
  }

  public int getIs_NegativeStockSales() {
    return Is_NegativeStockSales;
  }

  public void setIs_NegativeStockSales(int is_NegativeStockSales) {
    Is_NegativeStockSales = is_NegativeStockSales;
  }

  public int getIs_MadeToOrder() {
    return Is_MadeToOrder;
  }

  public void setIs_MadeToOrder(int is_MadeToOrder) {
    Is_MadeToOrder = is_MadeToOrder;
  }

  public int getIs_Reserve() {
    return Is_Reserve;
  }

  public void setIs_Reserve(int is_Reserve) {
    Is_Reserve = is_Reserve;
  }

  public int getIs_DiscontinuePurchase() {
    return Is_DiscontinuePurchase;
  }

  public void setIs_DiscontinuePurchase(int is_DiscontinuePurchase) {
    Is_DiscontinuePurchase = is_DiscontinuePurchase;
  }


  /**
   * Product_ID is a string here, unlike the int Rules_Product_ID, so matching it means comparing
   * text.
   */
  public String getProduct_ID() {
    return Product_ID;
  }

  public void setProduct_ID(String product_ID) {
    Product_ID = product_ID;
  }

  public String getStorage_Loss() {
    return Storage_Loss;
  }

  public void setStorage_Loss(String storage_Loss) {
    Storage_Loss = storage_Loss;
  }

  public String getCleaning_Loss() {
    return Cleaning_Loss;
  }

  public void setCleaning_Loss(String cleaning_Loss) {
    Cleaning_Loss = cleaning_Loss;
  }

  public String getCustom_Tariff_Code() {
    return Custom_Tariff_Code;
  }

  public void setCustom_Tariff_Code(String custom_Tariff_Code) {
    Custom_Tariff_Code = custom_Tariff_Code;
  }

  public String getBarcode1() {
    return Barcode1;
  }

  public void setBarcode1(String barcode1) {
    Barcode1 = barcode1;
  }

  public String getBarcode2() {
    return Barcode2;
  }

  public void setBarcode2(String barcode2) {
    Barcode2 = barcode2;
  }

  public String getBarcode3() {
    return Barcode3;
  }

  public void setBarcode3(String barcode3) {
    Barcode3 = barcode3;
  }

  public String getBarcode_Generator() {
    return Barcode_Generator;
  }

  public void setBarcode_Generator(String barcode_Generator) {
    Barcode_Generator = barcode_Generator;
  }
}
