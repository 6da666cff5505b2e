/*
 * Holds one product-menu record as plain mutable fields behind getters and setters, and implements
 * Android's Parcelable so the record can be flattened into a Parcel and rebuilt elsewhere.
 * writeToParcel writes the fields in a fixed sequence. The Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence with matching types, because a Parcel stores only
 * values and no field names. No accessor parses or validates anything: prices, dates and several
 * flags stay strings exactly as set, and the other flags are ints or booleans.
 */
package com.zensaren.instoremobilepos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductMenuMstTableModel implements Parcelable {
    /**
     * Fields are package-private, so classes in this package can read or write them directly
     * without the accessors. A new instance starts with null strings and a null array, 0 ints and
     * false booleans.
     */
    String Product_Menu_ID;
    String Menu_ID;
    String Menu_Name;
    /**
     * Effective dates are kept as strings; nothing here parses or compares them.
     */
    String Effective_From_DT;
    String Effective_To_DT;
    String Dish_Type_ID;
    String DishType_Name;
    String Image_Path;
    String Dish_Product_ID;
    String Dish_Product_Name;
    /**
     * Price, Max_Price_Value and Min_Price_Value are strings, so any arithmetic or range check has
     * to parse them first in the caller.
     */
    String Price;
    String Price_List_id;
    String Combination_Specification_ID;
    String Product_Category_ID;
    String Product_Specification_Combination_ID;
    String StrBarcode;
    int Dish_Sr_No;
    /**
     * This field is declared here but written last in the parcel, after every flag, because the
     * parcel layout follows writeToParcel and not the order of declaration.
     */
    byte[] Product_Image_Data;
    /**
     * Is_Specification and Is_Accessory are ints, not booleans, so they travel as full ints and
     * keep whatever value was set rather than being reduced to 0 or 1.
     */
    int Is_Specification;
    int Is_Accessory;
    String Unit_ID;
    String Unit_Name;
    String Currency_Symbol;
    /**
     * Is_Modifier, Is_FIFO_LIFO and Is_Registered_Supplier are strings, so they are stored and
     * parceled as text and are never reduced to true or false.
     */
    String Is_Modifier;
    String Is_FIFO_LIFO;
    String Food_Allergy_Content;
    String Recipe;
    String Ingredients;
    String Is_Registered_Supplier;
    String Max_Price_Value;
    String Min_Price_Value;
    String Fix_Charge_Type;
    String Sales_Type_Value;
    String Product_Form_Type;
    String Base_Currency;
    /**
     * Each boolean is carried in the parcel as a single byte, 1 for true and 0 for false.
     */
    boolean Is_Active;
    boolean Is_Returnable;
    boolean Is_Non_Veg;
    boolean Is_Product_Price;
    boolean Is_FreePrice;
    boolean Is_Decimal_Allowed;
    /**
     * Is_Alternate_Unit is an int among the booleans. It is parceled with writeInt and readInt,
     * and its getter isIs_Alternate_Unit returns an int too.
     */
    int Is_Alternate_Unit;
    boolean Is_Product_Kit;
    boolean Is_Alternate_Component_Available;
    /**
     * Product_Code and Category_ID change only through their setters; neither constructor assigns
     * them, so they start null.
     */
    String Product_Code;
    String Category_ID;

    /**
     * Lets an instance be built field by field through setters; every field keeps its default
     * until set.
     */
    public ProductMenuMstTableModel() {
    }

    /**
     * Rebuilds a record by reading the parcel in exactly the sequence writeToParcel wrote it.
     * Adding, removing or reordering a read without the matching write shifts every later value
     * onto the wrong field or type.
     */
    public ProductMenuMstTableModel(Parcel in) {
        this.Product_Menu_ID = in.readString();
        this.Menu_ID = in.readString();
        this.Menu_Name = in.readString();
        this.Effective_From_DT = in.readString();
        this.Effective_To_DT = in.readString();
        this.Dish_Type_ID = in.readString();
        this.DishType_Name = in.readString();
        this.Image_Path = in.readString();
        this.Dish_Product_ID = in.readString();
        this.Dish_Product_Name = in.readString();
        this.Price = in.readString();
        this.Price_List_id = in.readString();
        this.Combination_Specification_ID=in.readString();
        this.Product_Category_ID=in.readString();
        this.Product_Specification_Combination_ID=in.readString();
        this.StrBarcode = in.readString();
        // Three ints follow the sixteen strings, mirroring the three dest.writeInt calls at the
        // same position.
        this.Dish_Sr_No = in.readInt();
        this.Is_Specification = in.readInt();
        this.Is_Accessory = in.readInt();
        Unit_ID = in.readString();
        Unit_Name = in.readString();
        Currency_Symbol = in.readString();
        Is_Modifier = in.readString();
        Is_FIFO_LIFO = in.readString();
        Food_Allergy_Content = in.readString();
        Recipe = in.readString();
        Ingredients = in.readString();
        Is_Registered_Supplier = in.readString();
        Max_Price_Value = in.readString();
        Min_Price_Value = in.readString();
        Fix_Charge_Type = in.readString();
        Sales_Type_Value = in.readString();
        Product_Form_Type = in.readString();
        Base_Currency = in.readString();
        // Any nonzero byte becomes true, so a written 1 reads back as true and a written 0 reads
        // back as false.
        Is_Active = in.readByte() != 0;
        Is_Returnable = in.readByte() != 0;
        Is_Non_Veg = in.readByte() != 0;
        Is_Product_Price = in.readByte() != 0;
        Is_FreePrice = in.readByte() != 0;
        Is_Decimal_Allowed = in.readByte() != 0;
        // Read as a full int between the boolean bytes, matching writeInt at the same position in
        // writeToParcel.
        Is_Alternate_Unit = in.readInt();
        Is_Product_Kit = in.readByte() != 0;
        Is_Alternate_Component_Available = in.readByte() != 0;
        // This is the final read. createByteArray returns null when a null array was written, so a
        // record with no image data comes back with null here.
        Product_Image_Data = in.createByteArray();
    }

    /**
     * Android looks up this public static CREATOR field to unparcel the type.
     */
    public static final Creator<ProductMenuMstTableModel> CREATOR = new Creator<ProductMenuMstTableModel>() {
        @Override
        public ProductMenuMstTableModel createFromParcel(Parcel in) {
            // Delegates all reading to the Parcel constructor, so the field sequence is defined in
            // one place.
            return new ProductMenuMstTableModel(in);
        }

        @Override
        public ProductMenuMstTableModel[] newArray(int size) {
            // Only allocates an array of the requested size with every slot null.
            return new ProductMenuMstTableModel[size];
        }
    };

    public String getSales_Type_Value() {
        return Sales_Type_Value;
    }

    public String getBase_Currency() {
        return Base_Currency;
    }

    public void setBase_Currency(String base_Currency) {
        Base_Currency = base_Currency;
    }

    public void setSales_Type_Value(String sales_Type_Value) {
        Sales_Type_Value = sales_Type_Value;
    }

    public String getProduct_Form_Type() {
        return Product_Form_Type;
    }

    public void setProduct_Form_Type(String product_Form_Type) {
        Product_Form_Type = product_Form_Type;
    }

    public String getProduct_Menu_ID() {
        return Product_Menu_ID;
    }

    public void setProduct_Menu_ID(String product_Menu_ID) {
        Product_Menu_ID = product_Menu_ID;
    }

    public String getMenu_ID() {
        return Menu_ID;
    }

    public void setMenu_ID(String menu_ID) {
        Menu_ID = menu_ID;
    }

    public String getMenu_Name() {
        return Menu_Name;
    }

    public void setMenu_Name(String menu_Name) {
        Menu_Name = menu_Name;
    }

    public String getEffective_From_DT() {
        return Effective_From_DT;
    }

    public void setEffective_From_DT(String effective_From_DT) {
        Effective_From_DT = effective_From_DT;
    }

    public String getEffective_To_DT() {
        return Effective_To_DT;
    }

    public void setEffective_To_DT(String effective_To_DT) {
        Effective_To_DT = effective_To_DT;
    }

    public String getDish_Type_ID() {
        return Dish_Type_ID;
    }

    public void setDish_Type_ID(String dish_Type_ID) {
        Dish_Type_ID = dish_Type_ID;
    }

    public String getDishType_Name() {
        return DishType_Name;
    }

    public void setDishType_Name(String dishType_Name) {
        DishType_Name = dishType_Name;
    }

    public String getImage_Path() {
        return Image_Path;
    }

    public void setImage_Path(String image_Path) {
        Image_Path = image_Path;
    }

    public String getDish_Product_ID() {
        return Dish_Product_ID;
    }

    public void setDish_Product_ID(String dish_Product_ID) {
        Dish_Product_ID = dish_Product_ID;
    }

    public String getDish_Product_Name() {
        return Dish_Product_Name;
    }

    public void setDish_Product_Name(String dish_Product_Name) {
        Dish_Product_Name = dish_Product_Name;
    }

    /**
     * Dish_Sr_No is a plain int that stays 0 until it is set.
     */
    public int getDish_Sr_No() {
        return Dish_Sr_No;
    }

    public void setDish_Sr_No(int dish_Sr_No) {
        Dish_Sr_No = dish_Sr_No;
    }

    /**
     * Returns the stored array itself, so if the caller changes its contents, this record sees the
     * change.
     */
    public byte[] getProduct_Image_Data() {
        return Product_Image_Data;
    }

    /**
     * Keeps the caller's array reference without copying, so later edits to that array are visible
     * through this record.
     */
    public void setProduct_Image_Data(byte[] product_Image_Data) {
        Product_Image_Data = product_Image_Data;
    }

    public String getPrice() {
        return Price;
    }

    /**
     * The price is stored as given; a null or non-numeric price is not rejected.
     */
    public void setPrice(String price) {
        Price = price;
    }

    public String getPrice_List_id() {
        return Price_List_id;
    }

    public void setPrice_List_id(String price_List_id) {
        Price_List_id = price_List_id;
    }

    public String getCombination_Specification_ID() {
        return Combination_Specification_ID;
    }

    public void setCombination_Specification_ID(String combination_Specification_ID) {
        Combination_Specification_ID = combination_Specification_ID;
    }

    /**
     * Returns the raw int; callers decide which values count as set.
     */
    public int getIs_Specification() {
        return Is_Specification;
    }

    public void setIs_Specification(int is_Specification) {
        Is_Specification = is_Specification;
    }

    public int getIs_Accessory() {
        return Is_Accessory;
    }

    public void setIs_Accessory(int is_Accessory) {
        Is_Accessory = is_Accessory;
    }

    public String getProduct_Category_ID() {
        return Product_Category_ID;
    }

    public void setProduct_Category_ID(String product_Category_ID) {
        Product_Category_ID = product_Category_ID;
    }

    public String getProduct_Specification_Combination_ID() {
        return Product_Specification_Combination_ID;
    }

    public void setProduct_Specification_Combination_ID(String product_Specification_Combination_ID) {
        Product_Specification_Combination_ID = product_Specification_Combination_ID;
    }

    public String getStrBarcode() {
        return StrBarcode;
    }

    public void setStrBarcode(String strBarcode) {
        StrBarcode = strBarcode;
    }

    public String getUnit_ID() {
        return Unit_ID;
    }

    public void setUnit_ID(String unit_ID) {
        Unit_ID = unit_ID;
    }

    public String getUnit_Name() {
        return Unit_Name;
    }

    public void setUnit_Name(String unit_Name) {
        Unit_Name = unit_Name;
    }

    public String getCurrency_Symbol() {
        return Currency_Symbol;
    }

    public void setCurrency_Symbol(String currency_Symbol) {
        Currency_Symbol = currency_Symbol;
    }

    public String getIs_Modifier() {
        return Is_Modifier;
    }

    public void setIs_Modifier(String is_Modifier) {
        Is_Modifier = is_Modifier;
    }

    public String getIs_FIFO_LIFO() {
        return Is_FIFO_LIFO;
    }

    public void setIs_FIFO_LIFO(String is_FIFO_LIFO) {
        Is_FIFO_LIFO = is_FIFO_LIFO;
    }

    public String getFood_Allergy_Content() {
        return Food_Allergy_Content;
    }

    public void setFood_Allergy_Content(String food_Allergy_Content) {
        Food_Allergy_Content = food_Allergy_Content;
    }

    public String getRecipe() {
        return Recipe;
    }

    public void setRecipe(String recipe) {
        Recipe = recipe;
    }

    public String getIngredients() {
        return Ingredients;
    }

    public void setIngredients(String ingredients) {
        Ingredients = ingredients;
    }

    public String getIs_Registered_Supplier() {
        return Is_Registered_Supplier;
    }

    public void setIs_Registered_Supplier(String is_Registered_Supplier) {
        Is_Registered_Supplier = is_Registered_Supplier;
    }

    public String getMax_Price_Value() {
        return Max_Price_Value;
    }

    public void setMax_Price_Value(String max_Price_Value) {
        Max_Price_Value = max_Price_Value;
    }

    public String getMin_Price_Value() {
        return Min_Price_Value;
    }

    public void setMin_Price_Value(String min_Price_Value) {
        Min_Price_Value = min_Price_Value;
    }

    public String getFix_Charge_Type() {
        return Fix_Charge_Type;
    }

    public void setFix_Charge_Type(String fix_Charge_Type) {
        Fix_Charge_Type = fix_Charge_Type;
    }

    public boolean isIs_Active() {
        return Is_Active;
    }

    public void setIs_Active(boolean is_Active) {
        Is_Active = is_Active;
    }

    public boolean isIs_Returnable() {
        return Is_Returnable;
    }

    public void setIs_Returnable(boolean is_Returnable) {
        Is_Returnable = is_Returnable;
    }

    public boolean isIs_Non_Veg() {
        return Is_Non_Veg;
    }

    public void setIs_Non_Veg(boolean is_Non_Veg) {
        Is_Non_Veg = is_Non_Veg;
    }

    public boolean isIs_Product_Price() {
        return Is_Product_Price;
    }

    public void setIs_Product_Price(boolean is_Product_Price) {
        Is_Product_Price = is_Product_Price;
    }

    public boolean isIs_FreePrice() {
        return Is_FreePrice;
    }

    public void setIs_FreePrice(boolean is_FreePrice) {
        Is_FreePrice = is_FreePrice;
    }

    public boolean isIs_Decimal_Allowed() {
        return Is_Decimal_Allowed;
    }

    public void setIs_Decimal_Allowed(boolean is_Decimal_Allowed) {
        Is_Decimal_Allowed = is_Decimal_Allowed;
    }

    /**
     * Returns an int despite the is-prefix, because the field it reads is an int.
     */
    public int isIs_Alternate_Unit() {
        return Is_Alternate_Unit;
    }

    public void setIs_Alternate_Unit(int is_Alternate_Unit) {
        Is_Alternate_Unit = is_Alternate_Unit;
    }

    public boolean isIs_Product_Kit() {
        return Is_Product_Kit;
    }

    public void setIs_Product_Kit(boolean is_Product_Kit) {
        Is_Product_Kit = is_Product_Kit;
    }

    public boolean isIs_Alternate_Component_Available() {
        return Is_Alternate_Component_Available;
    }

    public void setIs_Alternate_Component_Available(boolean is_Alternate_Component_Available) {
        Is_Alternate_Component_Available = is_Alternate_Component_Available;
    }

    /**
     * Returns 0, declaring that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted, so every field is written the same way whatever the caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString in the constructor gives null back for it, so
        // unset strings come back as null after the round trip.
        dest.writeString(Product_Menu_ID);
        dest.writeString(Menu_ID);
        dest.writeString(Menu_Name);
        dest.writeString(Effective_From_DT);
        dest.writeString(Effective_To_DT);
        dest.writeString(Dish_Type_ID);
        dest.writeString(DishType_Name);
        dest.writeString(Image_Path);
        dest.writeString(Dish_Product_ID);
        dest.writeString(Dish_Product_Name);
        dest.writeString(Price);
        dest.writeString(Price_List_id);
        dest.writeString(Combination_Specification_ID);
        dest.writeString(Product_Category_ID);
        dest.writeString(Product_Specification_Combination_ID);
        dest.writeString(StrBarcode);
        // Dish_Sr_No, Is_Specification and Is_Accessory are written as ints in the order the
        // constructor reads them.
        dest.writeInt(Dish_Sr_No);
        dest.writeInt(Is_Specification);
        dest.writeInt(Is_Accessory);
        dest.writeString(Unit_ID);
        dest.writeString(Unit_Name);
        dest.writeString(Currency_Symbol);
        dest.writeString(Is_Modifier);
        dest.writeString(Is_FIFO_LIFO);
        dest.writeString(Food_Allergy_Content);
        dest.writeString(Recipe);
        dest.writeString(Ingredients);
        dest.writeString(Is_Registered_Supplier);
        dest.writeString(Max_Price_Value);
        dest.writeString(Min_Price_Value);
        dest.writeString(Fix_Charge_Type);
        dest.writeString(Sales_Type_Value);
        dest.writeString(Product_Form_Type);
        dest.writeString(Base_Currency);
        // Booleans go out as byte 1 or 0, and the constructor maps any nonzero byte back to true.
        dest.writeByte((byte) (Is_Active ? 1 : 0));
        dest.writeByte((byte) (Is_Returnable ? 1 : 0));
        dest.writeByte((byte) (Is_Non_Veg ? 1 : 0));
        dest.writeByte((byte) (Is_Product_Price ? 1 : 0));
        dest.writeByte((byte) (Is_FreePrice ? 1 : 0));
        dest.writeByte((byte) (Is_Decimal_Allowed ? 1 : 0));
        dest.writeInt(Is_Alternate_Unit);
        dest.writeByte((byte) (Is_Product_Kit ? 1 : 0));
        dest.writeByte((byte) (Is_Alternate_Component_Available ? 1 : 0));
        // Written last to match createByteArray, which is the constructor's final read; a null
        // array is written as a marker that reads back as null.
        dest.writeByteArray(Product_Image_Data);
    }

    public String getProduct_Code() {
        return Product_Code;
    }

    public void setProduct_Code(String product_Code) {
        Product_Code = product_Code;
    }

    /**
     * Category_ID is kept apart from Product_Category_ID; each has its own setter and neither
     * updates the other.
     */
    public String getCategory_ID() {
        return Category_ID;
    }

    public void setCategory_ID(String category_ID) {
        Category_ID = category_ID;
    }
}
