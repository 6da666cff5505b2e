/*
 * Shows one product in a dialog where the user picks specification options, add-ons and a price
 * unit, sets a quantity and adds the line to the cart, either through local tables or through
 * server calls depending on the stored online flag. onCreateView reads the arguments and runs
 * initView, which opens the tables, restores a cart line's choices and wires the quantity buttons.
 * It then builds the specification, unit, image and add-on lists; in online mode these arrive
 * later through Retrofit callbacks that replace the RecyclerView adapters. The unit price
 * finalProdPrice, the add-on sum accesoryTotal and the quantity text are shared by every adapter
 * and handler, and most changes end in setPrice, which writes the shown total. The add-to-cart
 * handler checks each add-on group's minimum and maximum, marks which add-ons count as free, then
 * saves to the local order table or posts JSON, and asks the host activity to reload its cart.
 */
package com.zensaren.instoremobilepos;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.zensaren.instoremobilepos.database.TBL_ORDER_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.database.TBL_PRICE_MST;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_ACCESSORY_MST;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_IMAGE_DTL;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_MENU_MST;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_SPECIFICATION_DTL;
import com.zensaren.instoremobilepos.extra.AlertDialogClass;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.GlideCircleTransformation;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.NewCircleImageView;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.AccessoryItem;
import com.zensaren.instoremobilepos.model.CustomizeItem;
import com.zensaren.instoremobilepos.model.CustomizeSingleItem;
import com.zensaren.instoremobilepos.model.OrderAddonProductDtlModel;
import com.zensaren.instoremobilepos.model.OrderMstModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.PriceMstTableModel;
import com.zensaren.instoremobilepos.model.ProductAccessoryMstTableModel;
import com.zensaren.instoremobilepos.model.ProductImageTableModel;
import com.zensaren.instoremobilepos.model.ProductMenuMstTableModel;
import com.zensaren.instoremobilepos.model.ProductNutrientInfoModel;
import com.zensaren.instoremobilepos.model.ProductSpecificationDtlTableModel;
import com.zensaren.instoremobilepos.model.ToppingsItem;
import com.zensaren.instoremobilepos.model.ToppingsSingleItem;
import com.zensaren.instoremobilepos.model.UnitsItem;
import com.squareup.picasso.Picasso;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Lifecycle order matters here: onCreate sets the no-title style, onCreateDialog builds the
 * window, onCreateView builds the content, onStart stores the dialog used by the close button and
 * onPause, and onResume sizes the window and stores the display size that the list adapters use
 * for header widths.
 */
public class ProductDetailFragment extends DialogFragment {

    public static final String FRAGMENT_TAG = "ProductDetailFragment";
    PrefManager prefManager;
    /**
     * Local table helpers. initView creates and opens them only when the stored mode is not
     * "ONLINE", so in online mode they stay null and every use of them sits behind that same
     * check.
     */
    TBL_PRODUCT_SPECIFICATION_DTL tbl_product_specification_dtl;
    TBL_PRICE_MST tbl_price_mst;
    TBL_PRODUCT_IMAGE_DTL tbl_product_image_dtl;
    TBL_PRODUCT_ACCESSORY_MST tbl_product_accessory_mst;
    TBL_PRODUCT_MENU_MST tbl_product_menu_mst;
    TBL_ORDER_MST tbl_order_mst;
    TBL_POS_MST tbl_pos_mst;
    /**
     * Specification rows from the local table. In online mode this stays the empty list created in
     * onCreateView, because the network callback replaces it only after onCreateView has finished.
     */
    List<ProductSpecificationDtlTableModel> lstSpecification;
    List<ProductImageTableModel> lstImagess;
    /**
     * Offline price rows for the product and price list. priceexists searches them for the row
     * whose combination id matches the chosen options.
     */
    List<PriceMstTableModel> lstPrice;
    List<ProductAccessoryMstTableModel> lstAccessory;
    /**
     * Copy of lstAccessory reduced to one entry per accessory type; each remaining entry becomes
     * one add-on group header.
     */
    List<ProductAccessoryMstTableModel> lstAccessorySort;
    /**
     * Add-on groups built from the local accessory table. The add-to-cart handler walks them for
     * selected items, free flags and min/max checks, so in online mode, where they stay empty,
     * only customizeItemList is checked.
     */
    List<AccessoryItem> lstAccessoryItems;
    RecyclerViewDataAdapterAccessory recyclerViewDataAdapterAccessory;
    RecyclerViewDataAdapterCust recyclerViewDataAdapterCust;
    /**
     * POS row read from the local table in offline mode; supplies the currency symbol, the
     * offline-invoice flag and the created-by ids. In online mode it is never loaded.
     */
    POSMasterTableModel posMasterTableModel;
    /**
     * Product and price list ids taken from the local product row; set only in offline mode.
     */
    String strProductId;
    String strPriceListId;
    /**
     * Previously chosen add-on ids split from the "TempAddonsList" argument; the online add-on
     * callback marks matching items as selected and adds their prices.
     */
    ArrayList<String> jarryTempAddonsList;
    OrderMstModel orderMstModel;
    TabLayout tabLayout;
    ImageView img_close_dialog;
    private ViewPager viewPager;
    ImageView ivNext, ivPrev;
    TextView txtProdcName, tvImgCountNo, tvImgCountTot, txtOrderQuantity, txtOrderAmt, txtModifiresNotAvlb;
    ImageButton imgBtnMinusOrderQuantity, imgBtnPlusOrderQuantity, btnAddCart;
    private int currentQuantity, newQuantity;
    /**
     * comeFrom picks which host activity gets its cart reloaded ("home", "homenonmenu" or
     * "orderview"); comeFromCart is "yes" when an existing cart line is being edited and "no" for
     * a new line.
     */
    String strProdID, comeFrom, strSelectedCustID, strTempAddonsList, comeFromCart;
    private ProductMenuMstTableModel productMenuMstTableModel;
    JSONArray jArryTempAddonsList;
    Dialog dialog;
    /**
     * Flags read from the specification response; they are stored only and not read elsewhere in
     * this class.
     */
    boolean boolIsPromptUser, IsModifierRequire, boolIsModifier;
    /**
     * Ids of the currently chosen specification options. They are parsed from a comma list in
     * initView, rebuilt on every radio change, and matched against price rows to find the
     * combination price.
     */
    List<String> arryCombSpecificIds;
    /**
     * Previously chosen add-on ids, trimmed around commas; the offline accessory loop reads this
     * list to mark items as selected.
     */
    List<String> arryTempAddonsList;
    String strCombSpecificIds;
    List<UnitsItem> unitItemList;
    /**
     * Add-on groups from the online add-on call. This list is empty until that response arrives,
     * and the add-to-cart handler validates and serializes whatever it holds at the moment of the
     * tap.
     */
    private List<CustomizeItem> customizeItemList = new ArrayList<>();
    private RecyclerView recyclerViewModifiresMainList;
    private RecyclerView recyclerViewUnitesMainList;
    private RecyclerView recyclerViewAccessoryMainList;
    /**
     * Specification sections shown as radio groups; the add-to-cart handler builds the spec id and
     * search strings from the options flagged as selected here.
     */
    List<ToppingsItem> specificatonItemList;
    /**
     * Running sum of chosen chargeable add-on prices; adapters add on select and subtract on
     * deselect, and setPrice adds it to the unit price before multiplying by quantity.
     */
    Float accesoryTotal = new Float(0.0);
    /**
     * Current unit price of the product; replaced by the argument price, a cart line's rate, a
     * matched combination price or the selected unit's price.
     */
    Float finalProdPrice = new Float(0.0);

    /**
     * Display size in pixels captured in onResume; the adapters use maxX as the width of every
     * group header. Both are 0 until onResume runs.
     */
    int maxX;
    int maxY;
    private JSONObject jObjLocationData;
    JSONArray jsonArrProductNutrientInfo = null;
    /**
     * Price per specification combination from the online specification response; null until that
     * response arrives and read by priceexistss on each radio change.
     */
    JSONArray jsonArrPriceSpecComb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_detail, container, false);
        lstSpecification = new ArrayList<>();
        lstPrice = new ArrayList<>();
        lstImagess = new ArrayList<>();
        lstAccessory = new ArrayList<>();
        lstAccessorySort = new ArrayList<>();
        orderMstModel = new OrderMstModel();
        jarryTempAddonsList = new ArrayList<>();
        productMenuMstTableModel = getArguments().getParcelable("menuDetails");
        strProdID = getArguments().getString("productID");
        strSelectedCustID = getArguments().getString("CustID");
        comeFromCart = getArguments().getString("comeFromCart");
        comeFrom = getArguments().getString("comeFrom");
        // Replaces the empty model created above. The product, category, price list, image path
        // and, for a cart line, its spec ids, quantity and rate all come from this object.
        orderMstModel = getArguments().getParcelable("OrdDetail");
        strTempAddonsList = getArguments().getString("TempAddonsList");
        // Also parses arryCombSpecificIds and arryTempAddonsList, which the loops below read, so
        // it must stay before them.
        initView(rootView);
        setupTabLayout();
//        set already selected modifires

        if (!strTempAddonsList.equals(null) && !strTempAddonsList.isEmpty()) {
            // Splits on bare commas without trimming; this copy feeds the online add-on callback,
            // while initView keeps a trimmed copy for the offline loop.
            String[] items1 = strTempAddonsList.split(",");
            jarryTempAddonsList = new ArrayList<>(Arrays.asList(items1));
        }

//        Display specification

        specificatonItemList = new ArrayList<>();
        // The call only enqueues a request, and its callback runs on the main thread after this
        // method returns, so the loop below still sees the empty lstSpecification in online mode
        // and builds sections only from local rows.
        if (prefManager.getIs_Online().equals("ONLINE")) {
            callingGetSpecificationListAPI();
        } else {
            lstSpecification = tbl_product_specification_dtl.getSpecificationDtl(strProductId);
        }
        for (int i = 0; i < lstSpecification.size(); i++) {
            ToppingsItem singleSectionItems = new ToppingsItem();
            singleSectionItems.setToppingHeaderId(lstSpecification.get(i).getSpecification_ID());
            singleSectionItems.setToppingsHeaderTitle(lstSpecification.get(i).getSpecification_Name());
            singleSectionItems.setIntIsEffectPrice(lstSpecification.get(i).getIs_Effect_Price());

            // Values and names are split on commas with optional spaces around them and paired by
            // index, so the names list must be at least as long as the values list. Example:
            // values "1, 2, 3" and names "Small,Medium,Large" give "1|Small", "2|Medium",
            // "3|Large".
            ArrayList<String> Spec_value_list = new ArrayList<String>(Arrays.asList(lstSpecification.get(i).getSpecification_Values().split("\\s*,\\s*")));
            ArrayList<String> Spec_value_name_list = new ArrayList<String>(Arrays.asList(lstSpecification.get(i).getSpecification_Values_Names().split("\\s*,\\s*")));
            ArrayList<String> Spec_value_name_list_final = new ArrayList<String>();
            for (int j = 0; j < Spec_value_list.size(); j++) {
                Spec_value_name_list_final.add(Spec_value_list.get(j).trim() + "|" + Spec_value_name_list.get(j).trim());
            }
            L.l("Result Spec_value_name_list :  " + Spec_value_name_list_final);

            ArrayList<String> Spec_Disc_value_list = new ArrayList<String>(Arrays.asList(lstSpecification.get(i).getDiscontinued_Specification_Values().split("\\s*,\\s*")));
            ArrayList<String> Spec_Disc_value_name_list = new ArrayList<String>(Arrays.asList(lstSpecification.get(i).getDiscontinued_Specification_Values_Names().split("\\s*,\\s*")));
            ArrayList<String> Spec_Disc_value_name_list_final = new ArrayList<String>();
            for (int j = 0; j < Spec_Disc_value_list.size(); j++) {
                Spec_Disc_value_name_list_final.add(Spec_Disc_value_list.get(j).trim() + "|" + Spec_Disc_value_name_list.get(j).trim());
            }
            L.l("Result Spec_Disc_value_name_list :  " + Spec_Disc_value_name_list_final);
//remove disctn from all list
            Spec_value_name_list_final.removeAll(Spec_Disc_value_name_list_final);
            L.l("Result: " + Spec_value_name_list_final);

            List<ToppingsSingleItem> toppingsSingleItemList = new ArrayList<>();
            for (int j = 0; j < Spec_value_name_list_final.size(); j++) {
                ToppingsSingleItem singleItem = new ToppingsSingleItem();
                // Index 0 is the option id and index 1 its display name.
                String[] splitValueName = Spec_value_name_list_final.get(j).split("\\|");

                singleItem.setToppingId(splitValueName[0]);
                singleItem.setToppingName(splitValueName[1]);
                // The list is null when no combination ids were parsed; the options then stay
                // unflagged, and the spec adapter flags the first option of each section when it
                // binds.
                if (arryCombSpecificIds != null) {
                    if (arryCombSpecificIds.contains(splitValueName[0])) {
                        singleItem.setSelected(true);
                    } else {
                        singleItem.setSelected(false);
                    }
                } else {
                    L.l("Result: Spec_value_name_list else");
                }
                toppingsSingleItemList.add(singleItem);
            }

            singleSectionItems.setToppingsSingleItemList(toppingsSingleItemList);
            specificatonItemList.add(singleSectionItems);
        }
        // In online mode this adapter starts empty and is replaced when the specification response
        // arrives.
        RecyclerViewDataAdapter reyDataAdapter = new RecyclerViewDataAdapter(getActivity(), specificatonItemList);
        recyclerViewModifiresMainList.setAdapter(reyDataAdapter);
//      Get alternate unit prices
        unitItemList = new ArrayList<>();
        // Alternate units are fetched only online, so offline the unit tab shows no list.
        if (prefManager.getIs_Online().equals("ONLINE")) {
            callingGetSpecificationUnitListAPI();
        }

//        Display Images
        if (prefManager.getIs_Online().equals("ONLINE")) {
            // Online mode shows a single page for the product's image path; the pager adapter
            // builds the URL from orderMstModel itself.
            ProductImageTableModel productImageTableModel = new ProductImageTableModel();
            productImageTableModel.setImage_Path(orderMstModel.getImage_Path());
            lstImagess.add(productImageTableModel);
        } else {
            // Loads offline price rows here as well as images, because priceexists needs lstPrice
            // once the user changes an option.
            lstPrice = tbl_price_mst.getPriceDtlForSpec(strProductId, strPriceListId);
            lstImagess = tbl_product_image_dtl.getProductImagesById(strProductId);
        }
        L.l("lstImagess befor : " + lstImagess.size());
        // With no images the counters read 0 of 0 and both arrows are hidden; onPageScrolled does
        // not run for an empty pager to change them.
        if (lstImagess.size() == 0) {
            tvImgCountNo.setText("0");
            tvImgCountTot.setText("0");
            ivNext.setVisibility(View.GONE);
            ivPrev.setVisibility(View.GONE);
        }

        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getActivity(), lstImagess);
        viewPager.setPageTransformer(false, new transformPage());
        viewPager.setAdapter(imagePagerAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager calls this continuously while paging, with the index of the leftmost
                // visible page. Arrows hide at the ends, so on the last of 3 pages (index 2) only
                // the previous arrow shows.
                setImageCount(position, lstImagess.size());
                if ((lstImagess.size() == 1) && (position == 0)) {
                    ivNext.setVisibility(View.GONE);
                    ivPrev.setVisibility(View.GONE);
                } else if (position == 0) {
                    ivNext.setVisibility(View.VISIBLE);
                    ivPrev.setVisibility(View.GONE);
                } else if ((position + 1) == lstImagess.size()) {
                    ivNext.setVisibility(View.GONE);
                    ivPrev.setVisibility(View.VISIBLE);
                } else {
                    ivNext.setVisibility(View.VISIBLE);
                    ivPrev.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the next page; ViewPager clamps the index, so a tap past either end
                // stays on the edge page.
                viewPager.setCurrentItem(getItem(+1));
            }
        });

        ivPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(getItem(-1));

            }
        });

//              Customize
        if (prefManager.getIs_Online().equals("ONLINE")) {
            // Enqueued like the specification call; the response replaces the add-on list's
            // adapter. Until then lstAccessory is empty online, so the grouping loops below
            // produce no groups.
            callingGetCustomiseListAPI();
        } else {
//            Get accessories from local db
            lstAccessory = tbl_product_accessory_mst.getProductAccessory(strProductId, strPriceListId);
        }
        lstAccessorySort.addAll(lstAccessory);
        L.l("lstAccessorySort befor : " + lstAccessorySort.size());
        // keep one header entry per accessory type
        for (int k = 0; k < lstAccessory.size(); k++) {
            // An entry is dropped whenever a later entry has the same type, so the last entry of
            // each type stays as the header. Example: types A, A, B leave the second A and the B.
            // remove works by equals on the model objects.
            for (int j = k + 1; j < lstAccessory.size(); j++) {
                if (lstAccessory.get(k).getProduct_Accessory_Type().equals(lstAccessory.get(j).getProduct_Accessory_Type())) {
                    lstAccessorySort.remove(lstAccessory.get(k));
                }
            }
        }
        lstAccessoryItems = new ArrayList<>();
        L.l("lstAccessorySort After : " + lstAccessorySort.size());
        L.l("lstAccessory After : " + lstAccessory.size());
        // Each header becomes a group whose items are copies of every accessory row with the same
        // type, so editing a copy's selection does not touch lstAccessory.
        for (int k = 0; k < lstAccessorySort.size(); k++) {
            Log.e("Accessory Main: ", "\n" + ":" + lstAccessorySort.get(k).getProduct_Accessory_Type() + " | " + lstAccessorySort.get(k).getProduct_Accessory_Name() + " | " + lstAccessorySort.get(k).getFree_Type() + " | " + lstAccessorySort.get(k).getFree_Value() + " | " + lstAccessorySort.get(k).getMinimum_Value() + " | " + lstAccessorySort.get(k).getMaximum_Value());
            AccessoryItem singleSectionItems = new AccessoryItem();
            singleSectionItems.setAccessoryHeaderProductAccessoryType(lstAccessorySort.get(k).getProduct_Accessory_Type());
            singleSectionItems.setAccessoryHeaderProductAccessoryName(lstAccessorySort.get(k).getProduct_Accessory_Name());
            singleSectionItems.setAccessoryHeaderFreeType(lstAccessorySort.get(k).getFree_Type());
            singleSectionItems.setAccessoryHeaderFreeValue(lstAccessorySort.get(k).getFree_Value());
            singleSectionItems.setAccessoryHeaderMinimumValue(lstAccessorySort.get(k).getMinimum_Value());
            singleSectionItems.setAccessoryHeaderMaximumVlue(lstAccessorySort.get(k).getMaximum_Value());

            List<ProductAccessoryMstTableModel> accessorySingleItemList = new ArrayList<>();
            for (int j = 0; j < lstAccessory.size(); j++) {
                if (lstAccessorySort.get(k).getProduct_Accessory_Type().equals(lstAccessory.get(j).getProduct_Accessory_Type())) {
                    ProductAccessoryMstTableModel singleItem = new ProductAccessoryMstTableModel();
                    singleItem.setComponent_ID(lstAccessory.get(j).getComponent_ID());
                    singleItem.setComponent_Name(lstAccessory.get(j).getComponent_Name());
                    singleItem.setFree_Type(lstAccessory.get(j).getFree_Type());
                    singleItem.setFree_Value(lstAccessory.get(j).getFree_Value());
                    singleItem.setQuantity(lstAccessory.get(j).getQuantity());
                    singleItem.setIs_MandatoryChargeable(lstAccessory.get(j).getIs_MandatoryChargeable());
                    singleItem.setPrice(lstAccessory.get(j).getPrice());
                    singleItem.setProduct_Image_Data(lstAccessory.get(j).getProduct_Image_Data());
                    singleItem.setProduct_Category_ID(lstAccessory.get(j).getProduct_Category_ID());

                    // An empty previous-selection list leaves every item unselected; otherwise an
                    // item is selected when its component id equals one of the previous ids.
                    if (arryTempAddonsList.size() <= 0) {
                        singleItem.setIs_Selected(0);
                    } else {
                        for (int i = 0; i < arryTempAddonsList.size(); i++) {
                            if (arryTempAddonsList.get(i).toString().equals(lstAccessory.get(j).getComponent_ID().toString())) {
                                singleItem.setIs_Selected(1);
                                // When editing a cart line, a preselected chargeable add-on's
                                // price is added back to accesoryTotal so the shown total includes
                                // it, mirroring what the tile tap adds.
                                if (comeFromCart.equals("yes")) {
                                    if (lstAccessory.get(j).getIs_MandatoryChargeable() == 1) {
                                        accesoryTotal += Float.parseFloat(ConstantClass.getOnlyDigitFromString(String.valueOf(lstAccessory.get(j).getPrice())));
                                        setPrice(finalProdPrice, accesoryTotal);
                                    }
                                }
                            }
                        }
                    }
                    accessorySingleItemList.add(singleItem);

                }
            }
            singleSectionItems.setAccessorySingleItemList(accessorySingleItemList);
            lstAccessoryItems.add(singleSectionItems);
        }
        recyclerViewDataAdapterAccessory = new RecyclerViewDataAdapterAccessory(getActivity(), lstAccessoryItems);
        recyclerViewAccessoryMainList.setAdapter(recyclerViewDataAdapterAccessory);

//        Add to cart

        btnAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds "headerId-optionId" pairs joined by "|". Example: sections 5 and 8 with
                // options 12 and 40 selected give "5-12|8-40" and a search string such as
                // "Size-Large|Crust-Thin".
                String specificationIds = "", specificationSearchValues = "";
                for (int i = 0; i < specificatonItemList.size(); i++) {
                    List<Object[]> list = new ArrayList<>();
                    List<ToppingsSingleItem> singleItem = specificatonItemList.get(i).getToppingsSingleItemList();
                    for (ToppingsSingleItem singleItems : singleItem) {
                        boolean selected = singleItems.getisSelected();
                        if (selected) {
                            // Sections before the last add a trailing "|" and the last section
                            // adds none, so when the last section has nothing selected the strings
                            // end with "|".
                            if (specificationIds.equals("") && i < specificatonItemList.size() - 1) {
                                specificationIds = specificatonItemList.get(i).getToppingHeaderId() + "-" + singleItems.getToppingId() + "|";
                                specificationSearchValues = specificatonItemList.get(i).getToppingsHeaderTitle() + "-" + singleItems.getToppingName() + "|";
                            } else if (i < specificatonItemList.size() - 1) {
                                specificationIds = specificationIds + specificatonItemList.get(i).getToppingHeaderId() + "-" + singleItems.getToppingId() + "|";
                                specificationSearchValues = specificationSearchValues + specificatonItemList.get(i).getToppingsHeaderTitle() + "-" + singleItems.getToppingName() + "|";
                            } else {
                                specificationIds = specificationIds + specificatonItemList.get(i).getToppingHeaderId() + "-" + singleItems.getToppingId();
                                specificationSearchValues = specificationSearchValues + specificatonItemList.get(i).getToppingsHeaderTitle() + "-" + singleItems.getToppingName();
                            }

                        }
                    }
                }
                Log.e("TAG", "activity result add to DB: specificationIds : " + specificationIds);
                Log.e("TAG", "activity result add to DB: specificationSearchValues : " + specificationSearchValues);
                //              customize json
//        checking validation
                StringBuilder validationMessage = new StringBuilder();
                JSONArray jsonArrCustomize = new JSONArray();
                List<OrderAddonProductDtlModel> orderAddonProductDtlModelList = new ArrayList<>();
                Log.e("TAG", "lstAccessoryItems  size () : " + customizeItemList.size());
                // Online add-on groups are checked first, then the offline accessory groups below,
                // both feeding the same JSON array, add-on model list and validation message.
                for (int i = 0; i < customizeItemList.size(); i++) {
                    List<CustomizeSingleItem> customizeSingleItem = customizeItemList.get(i).getCustomizeSingleItemList();
                    int selectedCount = 0;
                    for (CustomizeSingleItem singleItems : customizeSingleItem) {
                        // selectedCount is incremented before the free check, so it gives this
                        // item's position among the selected items of its group.
                        if (singleItems.isSelected()) {
                            selectedCount++;
                            JSONObject jobCartProductCust = new JSONObject();
                            try {
                                jobCartProductCust.put("Product_ID", singleItems.getCustomizeId());
                                jobCartProductCust.put("Category_ID", singleItems.getCustomizeCategoryID());
                                jobCartProductCust.put("Price_List_ID", strPriceListId);
                                // Each add-on is ordered in the same quantity as the product.
                                jobCartProductCust.put("Quantity", txtOrderQuantity.getText().toString());
                                // Online add-ons are sent with rate "0"; the local model below
                                // still gets the add-on's own price.
                                jobCartProductCust.put("Rate", "0");
                                jobCartProductCust.put("Product_Inventory_ID", "");

                                OrderAddonProductDtlModel orderAddonProductDtlModel = new OrderAddonProductDtlModel();
                                orderAddonProductDtlModel.setProduct_ID(singleItems.getCustomizeId());
                                orderAddonProductDtlModel.setProduct_Name(singleItems.getCustomizeName());
                                orderAddonProductDtlModel.setQuantity(txtOrderQuantity.getText().toString());
                                // A mandatory chargeable add-on is always charged, whatever the
                                // group's free type.
                                if (singleItems.isMandetoryChargeble()) {
//if mandetory free type charge
                                    orderAddonProductDtlModel.setIs_Free(0);
                                    jobCartProductCust.put("Is_Free", 0);
                                } else if (customizeItemList.get(i).getCustomizeHeaderFreeType().toLowerCase().equals("any") || customizeItemList.get(i).getCustomizeHeaderFreeType().toLowerCase().equals("first")) {
//Check If Product Not Mandetory And Free Type Any (Check free product Avaiable than set else set as Free )
                                    Log.e("in for ", "else if any first free");
                                    Log.e("in for ", "else if MinimumValue : " + customizeItemList.get(i).getCustomizeHeaderFreeType());
                                    Log.e("in for ", "else if selectedCount : " + selectedCount);
                                    // With free type "any" or "first", the first Free_Value
                                    // selected items are free and the rest are charged. Example:
                                    // Free_Value 2 and three selected makes items 1 and 2 free and
                                    // item 3 charged.
                                    if (Integer.parseInt(customizeItemList.get(i).getCustomizeHeaderFreeValue()) < selectedCount) {
                                        orderAddonProductDtlModel.setIs_Free(0);
                                        jobCartProductCust.put("Is_Free", 0);
                                    } else {
                                        orderAddonProductDtlModel.setIs_Free(1);
                                        jobCartProductCust.put("Is_Free", 1);
                                    }
                                } else {
                                    // Any other free type, such as "free", marks every
                                    // non-mandatory selected item as free.
                                    orderAddonProductDtlModel.setIs_Free(1);
                                    jobCartProductCust.put("Is_Free", 1);
                                }
                                orderAddonProductDtlModel.setRate(String.valueOf(singleItems.getCustomizePrice()));
                                orderAddonProductDtlModelList.add(orderAddonProductDtlModel);
                                jsonArrCustomize.put(jobCartProductCust);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    String validationStatusMessage = "";
                    Log.d("TAG", "onClick: selected selectedCount: " + selectedCount);
                    // A "0" minimum or maximum means no limit on that side. Example: minimum 1,
                    // maximum 3 with nothing selected gives "Title : Select minimum 1 modifier",
                    // and four selected gives "Title : Maximum quantity exceeded".
                    if (!customizeItemList.get(i).getCustomizeHeaderMinimumValue().equals("0") || !customizeItemList.get(i).getCustomizeHeaderMaximumVlue().equals("0")) {
                        if (customizeItemList.get(i).getCustomizeHeaderMaximumVlue().equals("0") && selectedCount < Integer.parseInt(customizeItemList.get(i).getCustomizeHeaderMinimumValue())) {
                            validationStatusMessage = customizeItemList.get(i).getCustomizeHeaderTitle() + " : Select minimum " + customizeItemList.get(i).getCustomizeHeaderMinimumValue() + " modifier";
                        } else if (customizeItemList.get(i).getCustomizeHeaderMinimumValue().equals("0") && selectedCount > Integer.parseInt(customizeItemList.get(i).getCustomizeHeaderMaximumVlue())) {
                            validationStatusMessage = customizeItemList.get(i).getCustomizeHeaderTitle() + " : Maximum quantity exceeded";
                        } else if (!customizeItemList.get(i).getCustomizeHeaderMinimumValue().equals("0") && !customizeItemList.get(i).getCustomizeHeaderMaximumVlue().equals("0")) {
                            if (selectedCount < Integer.parseInt(customizeItemList.get(i).getCustomizeHeaderMinimumValue())) {
                                validationStatusMessage = customizeItemList.get(i).getCustomizeHeaderTitle() + " : Select minimum " + customizeItemList.get(i).getCustomizeHeaderMinimumValue() + " modifier";
                            } else if (selectedCount > Integer.parseInt(customizeItemList.get(i).getCustomizeHeaderMaximumVlue())) {
                                validationStatusMessage = customizeItemList.get(i).getCustomizeHeaderTitle() + " : Maximum quantity exceeded";
                            }
                        }
                    }
                    // A newline goes in before every later group once text exists, even when that
                    // group adds an empty message.
                    if (validationMessage.length() > 0) {
                        validationMessage.append("\n"); // Add line separation
                    }
                    validationMessage.append(validationStatusMessage);
                }

                Log.e("TAG", "lstAccessoryItems  size () : " + lstAccessoryItems.size());
                // Offline accessory groups use the same free and limit rules, but send each item's
                // own price as the rate and name the group by its accessory name.
                for (int i = 0; i < lstAccessoryItems.size(); i++) {
                    List<ProductAccessoryMstTableModel> accessorySingleItem = lstAccessoryItems.get(i).getAccessorySingleItemList();
                    int selectedCount = 0;
                    for (ProductAccessoryMstTableModel singleItem : accessorySingleItem) {
                        if (singleItem.getIs_Selected() == 1) {
                            selectedCount++;
                            JSONObject jobCartProductCust = new JSONObject();

                            try {
                                jobCartProductCust.put("Product_ID", singleItem.getComponent_ID());
                                jobCartProductCust.put("Category_ID", singleItem.getProduct_Category_ID());
                                jobCartProductCust.put("Price_List_ID", strPriceListId);
                                jobCartProductCust.put("Quantity", txtOrderQuantity.getText().toString());
                                jobCartProductCust.put("Rate", singleItem.getPrice());
                                jobCartProductCust.put("Product_Inventory_ID", "");

                                OrderAddonProductDtlModel orderAddonProductDtlModel = new OrderAddonProductDtlModel();
                                orderAddonProductDtlModel.setProduct_ID(singleItem.getComponent_ID());
                                orderAddonProductDtlModel.setProduct_Name(singleItem.getComponent_Name());
                                orderAddonProductDtlModel.setQuantity(txtOrderQuantity.getText().toString());

                                if (singleItem.getIs_MandatoryChargeable() == 1) {
//if mandetory free type charge
                                    orderAddonProductDtlModel.setIs_Free(0);
                                    jobCartProductCust.put("Is_Free", 0);
                                } else if (lstAccessoryItems.get(i).getAccessoryHeaderFreeType().toLowerCase().equals("any") || lstAccessoryItems.get(i).getAccessoryHeaderFreeType().toLowerCase().equals("first")) {
//Check If Product Not Mandetory And Free Type Any (Check free product Avaiable than set else set as Free )
                                    Log.e("in for ", "else if any first free");
                                    Log.e("in for ", "else if MinimumValue : " + lstAccessoryItems.get(i).getAccessoryHeaderFreeValue());
                                    Log.e("in for ", "else if selectedCount : " + selectedCount);
                                    if (Integer.parseInt(lstAccessoryItems.get(i).getAccessoryHeaderFreeValue()) < selectedCount) {
                                        orderAddonProductDtlModel.setIs_Free(0);
                                        jobCartProductCust.put("Is_Free", 0);
                                    } else {
                                        orderAddonProductDtlModel.setIs_Free(1);
                                        jobCartProductCust.put("Is_Free", 1);
                                    }
                                } else {
                                    orderAddonProductDtlModel.setIs_Free(1);
                                    jobCartProductCust.put("Is_Free", 1);
                                }
                                orderAddonProductDtlModel.setRate(String.valueOf(singleItem.getPrice()));
                                orderAddonProductDtlModelList.add(orderAddonProductDtlModel);
                                jsonArrCustomize.put(jobCartProductCust);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    String validationStatusMessage = "";
                    Log.d("TAG", "onClick: selected selectedCount: " + selectedCount);
                    // Both limits "0" means the group has no selection rule.
                    if (lstAccessoryItems.get(i).getAccessoryHeaderMinimumValue().equals("0") && lstAccessoryItems.get(i).getAccessoryHeaderMaximumVlue().equals("0")) {
                        validationStatusMessage = "";
                    } else if (lstAccessoryItems.get(i).getAccessoryHeaderMaximumVlue().equals("0") && selectedCount < Integer.parseInt(lstAccessoryItems.get(i).getAccessoryHeaderMinimumValue())) {
                        validationStatusMessage = lstAccessoryItems.get(i).getAccessoryHeaderProductAccessoryName() + " : Select minimum " + lstAccessoryItems.get(i).getAccessoryHeaderMinimumValue() + " modifier";
                    } else if (lstAccessoryItems.get(i).getAccessoryHeaderMinimumValue().equals("0") && selectedCount > Integer.parseInt(lstAccessoryItems.get(i).getAccessoryHeaderMaximumVlue())) {
                        validationStatusMessage = lstAccessoryItems.get(i).getAccessoryHeaderProductAccessoryName() + " : Maximum quantity exceeded";
                    } else if (!lstAccessoryItems.get(i).getAccessoryHeaderMinimumValue().equals("0") && !lstAccessoryItems.get(i).getAccessoryHeaderMaximumVlue().equals("0")) {
                        if (selectedCount < Integer.parseInt(lstAccessoryItems.get(i).getAccessoryHeaderMinimumValue())) {
                            validationStatusMessage = lstAccessoryItems.get(i).getAccessoryHeaderProductAccessoryName() + " : Select minimum " + lstAccessoryItems.get(i).getAccessoryHeaderMinimumValue() + " modifier";
                        } else if (selectedCount > Integer.parseInt(lstAccessoryItems.get(i).getAccessoryHeaderMaximumVlue())) {
                            validationStatusMessage = lstAccessoryItems.get(i).getAccessoryHeaderProductAccessoryName() + " : Maximum quantity exceeded";
                        }
                    }
                    if (validationMessage.length() > 0) {
                        validationMessage.append("\n"); // Add line separation
                    }
                    validationMessage.append(validationStatusMessage);
                }


                Log.d("TAG", "onClick: selected Items: " + orderAddonProductDtlModelList);
                Log.d("TAG", "onClick: selected Items: " + jsonArrCustomize);

                // On any rule break the message is shown and the view switches to the CUSTOMISE
                // tab (position 1) where the add-on lists live; nothing is saved.
                if (validationMessage.length() > 0) {
                    L.showMessageDialog(getActivity(), validationMessage.toString());
                    recyclerViewAccessoryMainList.setVisibility(View.VISIBLE);
                    recyclerViewModifiresMainList.setVisibility(View.GONE);
                    recyclerViewUnitesMainList.setVisibility(View.GONE);
                    tabLayout.getTabAt(1).select();
                } else {
                    // Local cart row; the pricing, request and cancellation fields start empty or
                    // 0 for the local table to fill.
                    OrderMstModel orderMstModel1 = new OrderMstModel();
                    orderMstModel1.setCustomer_ID(strSelectedCustID);
                    orderMstModel1.setCategory_Type("PRODUCT");
                    orderMstModel1.setCategory_ID(orderMstModel.getCategory_ID());
                    orderMstModel1.setProduct_ID(orderMstModel.getProduct_ID());
                    orderMstModel1.setProduct_Name(orderMstModel.getProduct_Name());
                    orderMstModel1.setProduct_Type("PRODUCT");
                    orderMstModel1.setParent_ID("");
                    orderMstModel1.setPrice_Unit_ID(orderMstModel.getPrice_Unit_ID());
                    orderMstModel1.setSpecification_Search(specificationSearchValues);
                    orderMstModel1.setSpecification_ID(specificationIds);
                    orderMstModel1.setPrice_Specification_Combination_ID(orderMstModel.getPrice_Specification_Combination_ID());
                    orderMstModel1.setFree_Scheme_ID("");
                    orderMstModel1.setIs_Free(0);
                    orderMstModel1.setFree_User_ID("");
                    orderMstModel1.setFree_Reason("");
                    orderMstModel1.setFree_Reason_ID("");
                    orderMstModel1.setTransaction_Type("");

                    // The quantity comes from the text view that the plus and minus buttons keep
                    // at 1 or more.
                    orderMstModel1.setRequest_Quantity(txtOrderQuantity.getText().toString());

                    // Stores the unit price, not the shown total that the server JSON receives as
                    // its rate.
                    orderMstModel1.setRate(String.valueOf(finalProdPrice));
                    orderMstModel1.setRow_Total("");
                    orderMstModel1.setLine_Discount("");
                    orderMstModel1.setEach_Rate_Post_Discount("");
                    orderMstModel1.setFinal_Row_Total("");
                    orderMstModel1.setEach_Rate_Post_Voucher_Discount("");
                    orderMstModel1.setRow_Total_Post_Voucher_Discount("");
                    orderMstModel1.setRow_Tax("0");
                    orderMstModel1.setNet_Total("");
                    orderMstModel1.setIs_Request_Sent(0);
                    orderMstModel1.setRequest_Sent_DT(0);
                    orderMstModel1.setRequest_Sent_To("");
                    orderMstModel1.setIs_Recived_Request_Ack(0);
                    orderMstModel1.setRequest_Processed_DT(0);
                    orderMstModel1.setRejected_Quantity("");
                    orderMstModel1.setPending_Quantity("");
                    orderMstModel1.setIs_Cancelled(0);
                    orderMstModel1.setCancelled_Quantity("");
                    orderMstModel1.setSold_Customer_Quantity("");
                    orderMstModel1.setIs_OnHold(0);
                    orderMstModel1.setProduct_Inventory_ID("");

                    // Request body for the server cart; the offline path builds it too but passes
                    // only orderMstModel1 to the local table.
                    JSONObject jobCartProduct = new JSONObject();
                    try {
                        jobCartProduct.put("Order_Reference_ID", prefManager.getOrder_Ref_ID());
                        jobCartProduct.put("Order_Product_ID", orderMstModel.getOrder_Product_ID());
                        jobCartProduct.put("Order_Number", "");

                        jobCartProduct.put("Customer_ID", "" + strSelectedCustID);
                        jobCartProduct.put("Category_ID", orderMstModel.getCategory_ID());
                        jobCartProduct.put("Product_ID", orderMstModel.getProduct_ID());
                        jobCartProduct.put("Parent_ID", 0);
                        jobCartProduct.put("Price_Unit_ID", orderMstModel.getPrice_Unit_ID());
                        jobCartProduct.put("Specification_Search", specificationSearchValues);
                        jobCartProduct.put("Specification_ID", specificationIds);
                        // A missing combination id is sent as 0.
                        jobCartProduct.put("Price_Specification_Combination_ID", orderMstModel.getPrice_Specification_Combination_ID() == null ? 0 : orderMstModel.getPrice_Specification_Combination_ID());
                        jobCartProduct.put("Image_Specification_Combination_ID", 0);
                        jobCartProduct.put("Free_Scheme_ID", "");
                        jobCartProduct.put("Is_Free", "0");
                        jobCartProduct.put("Free_User_ID", "");
                        jobCartProduct.put("Free_Reason", "");
                        jobCartProduct.put("Transaction_Type", "");

                        jobCartProduct.put("Price_List_ID", orderMstModel.getPrice_List_ID());
                        jobCartProduct.put("Request_Quantity", txtOrderQuantity.getText().toString());
                        jobCartProduct.put("Is_Credit_Line", "0");
                        jobCartProduct.put("Credit_Line_Qty", "0");


                        // Sends the shown total with the currency symbol removed, so it includes
                        // quantity and add-ons. Example: "$ 12.0" for quantity 2, price 5 and
                        // add-ons 1 is sent as " 12.0".
                        if (prefManager.getIs_Online().equals("ONLINE")) {

                            jobCartProduct.put("Rate", txtOrderAmt.getText().toString().replace(prefManager.getCurrency_Symbol(), ""));
                        } else {
                            jobCartProduct.put("Rate", txtOrderAmt.getText().toString().replace(posMasterTableModel.getCurrency_Symbol(), ""));
                        }

                        // true when at least one add-on of either kind was selected.
                        jobCartProduct.put("Is_Modifier", jsonArrCustomize.length() > 0);
                        jobCartProduct.put("ListAddOns", jsonArrCustomize);
                        jobCartProduct.put("Is_Return", "0");
                        jobCartProduct.put("Parent_Sales_Invoice_ID", "");
                        jobCartProduct.put("Parent_Sales_Invoice_Product_ID", 0);
                        jobCartProduct.put("Form_Type", "RETAIL");

                        JSONObject commonEntitiesDTO = new JSONObject();
                        // Online the created-by ids come from the stored preferences, offline from
                        // the local POS row; the user id comes from the preferences in both modes.
                        if (prefManager.getIs_Online().equals("ONLINE")) {
                            commonEntitiesDTO.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
                            commonEntitiesDTO.put("CreatedBy_Branch_ID", prefManager.getBranch_ID());
                            commonEntitiesDTO.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
                            commonEntitiesDTO.put("CreatedBy_Front_ID", prefManager.getFront_ID());
                            commonEntitiesDTO.put("CreatedBy_POS_ID", prefManager.getPOS_ID());
                            commonEntitiesDTO.put("CreatedBy_User_ID", prefManager.getUserId());
                        } else {
                            commonEntitiesDTO.put("CreatedBy_Company_ID", posMasterTableModel.getCompany_ID());
                            commonEntitiesDTO.put("CreatedBy_Branch_ID", posMasterTableModel.getBranch_ID());
                            commonEntitiesDTO.put("CreatedBy_Outlet_ID", posMasterTableModel.getOutlet_ID());
                            commonEntitiesDTO.put("CreatedBy_Front_ID", posMasterTableModel.getFront_ID());
                            commonEntitiesDTO.put("CreatedBy_POS_ID", posMasterTableModel.getPOS_ID());
                            commonEntitiesDTO.put("CreatedBy_User_ID", prefManager.getUserId());
                        }

                        // "no" adds a new line with mode "A"; any other value edits the existing
                        // line with mode "M" and update type "CUSTOMIZE".
                        if (comeFromCart.equals("no")) {
                            jobCartProduct.put("Update_Type", "");
                            commonEntitiesDTO.put("Mode", "A");
                            jobCartProduct.put("commonEntitiesDTO", commonEntitiesDTO);

                            // Offline saving happens only when the POS row's offline-invoice flag
                            // is 1; for any other value neither branch saves and the dialog stays
                            // open.
                            if (!prefManager.getIs_Online().equals("ONLINE")) {
                                if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
                                    tbl_order_mst.saveToCart(orderMstModel1, orderAddonProductDtlModelList, "save");
                                    L.t(getActivity(), "Product added successfully");
                                    // The host activity is cast from comeFrom, so the argument
                                    // must match the activity that opened this dialog; any other
                                    // value reloads no cart.
                                    if (comeFrom.equals("home")) {
                                        ((HomeActivity) getActivity()).getCartList();
                                    } else if (comeFrom.equals("homenonmenu")) {
                                        ((HomeNonMenuActivity) getActivity()).getCartList();
                                    } else if (comeFrom.equals("orderview")) {
                                        ((OrderView) getActivity()).getCartList();
                                    }
                                    dismiss();
                                }
                            } else {
                                // Online posting is skipped with an error message when no network
                                // is available, and the dialog stays open.
                                if (!(L.isNetworkAvailable(getActivity()))) {
                                    L.showMessageDialog(getActivity(), getResources().getString(R.string.internet_error_message));
                                } else {
                                    AddToCartOnline(jobCartProduct);
                                }
                            }
                        } else {
//                            Customize Case

                            jobCartProduct.put("Update_Type", "CUSTOMIZE");
                            commonEntitiesDTO.put("Mode", "M");
                            jobCartProduct.put("commonEntitiesDTO", commonEntitiesDTO);

                            if (!prefManager.getIs_Online().equals("ONLINE")) {
                                if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
                                    // Editing needs the existing line's reference and product ids,
                                    // which the new model does not get on the add path.
                                    orderMstModel1.setOrder_Reference_ID(orderMstModel.getOrder_Reference_ID());
                                    orderMstModel1.setOrder_Product_ID(orderMstModel.getOrder_Product_ID());

                                    L.l("orderMstModel.getOrder_Reference_ID : " + orderMstModel.getOrder_Reference_ID());
                                    L.l("orderMstModel.getOrder_Product_ID : " + orderMstModel.getOrder_Product_ID());
                                    tbl_order_mst.saveToCart(orderMstModel1, orderAddonProductDtlModelList, "customize");
                                    L.t(getActivity(), "Product added successfully");
                                    if (comeFrom.equals("home")) {
                                        ((HomeActivity) getActivity()).getCartList();
                                    } else if (comeFrom.equals("homenonmenu")) {
                                        ((HomeNonMenuActivity) getActivity()).getCartList();
                                    } else if (comeFrom.equals("orderview")) {
                                        ((OrderView) getActivity()).getCartList();
                                    }
                                    dismiss();

                                }
                            } else {
                                // The edit path posts the same body; the server tells edits apart
                                // by mode "M" and the update type.
                                if (!(L.isNetworkAvailable(getActivity()))) {
                                    L.showMessageDialog(getActivity(), getResources().getString(R.string.internet_error_message));
                                } else {
                                    AddToCartOnline(jobCartProduct);
                                }

                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("TAG", "jobCartProduct : " + jobCartProduct);

                }
            }
        });

        return rootView;
    }

    /**
     * Requests the product's add-on groups. The callback rebuilds customizeItemList, restores
     * earlier choices and their prices into accesoryTotal, and puts its own adapter on the add-on
     * RecyclerView.
     */
    private void callingGetCustomiseListAPI() {
        jObjLocationData = new JSONObject();
        try {
            jObjLocationData.put("Product_ID", orderMstModel.getProduct_ID());
            jObjLocationData.put("Sales_Type", "Web Ordering");
            String currentLanguage = prefManager.getLanguageCode();
            jObjLocationData.put("Language_Code", ConstantClass.getLanguageCode(currentLanguage));

            JSONObject commonEntitiesDTO = new JSONObject();
            commonEntitiesDTO.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
            commonEntitiesDTO.put("Mode", "L");

            jObjLocationData.put("commonEntitiesDTO", commonEntitiesDTO);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjLocationData.toString());
        Call<String> req = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(GetCustomiseListAPI.class).postData(body);
        L.l("ResponseZZZ : response=> " + req);

        // Retrofit runs this callback on the main thread, after onCreateView has finished, so the
        // views it touches already exist.
        req.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());
                // A null body becomes the text "null", which the JSONArray constructor rejects;
                // the exception is caught and the list, adapter and totals stay unchanged.
                String res = String.valueOf(response.body());
                L.l("Redsponse:" + res);

                try {
                    JSONArray jsonArr = new JSONArray(res);
                    // The list is cleared even for an empty response array, in which case the old
                    // adapter stays but the add-to-cart handler finds no groups.
                    customizeItemList = new ArrayList<>();
                    if (jsonArr.length() > 0) {
                        //                    set json array

                        JSONObject objSpecification = jsonArr.getJSONObject(0);
                        // Only the first element of the response array is read.
                        JSONArray jsonArrSpecific = objSpecification.getJSONArray("MiscProductAccessDetails");

                        Log.e("json : ", "jsaon jsonArrSpecific : " + jsonArrSpecific);
                        for (int i = 0; i < jsonArrSpecific.length(); i++) {
                            JSONObject objSpecificnType = jsonArrSpecific.getJSONObject(i);
                            Log.e("json : ", "jsaon objSpecificnType : " + i + " ::" + objSpecificnType);

//                            headerItems
                            CustomizeItem customizeItemHeader = new CustomizeItem();
                            customizeItemHeader.setCustomizeHeaderTitle(objSpecificnType.getString("Misc_Name"));
                            customizeItemHeader.setCustomizeHeaderProductAccessoryType(objSpecificnType.getString("Product_Accessory_Type"));
                            customizeItemHeader.setCustomizeHeaderFreeType(objSpecificnType.getString("Free_Type"));
                            customizeItemHeader.setCustomizeHeaderFreeValue(objSpecificnType.getString("Free_Value"));
                            customizeItemHeader.setCustomizeHeaderMinimumValue(objSpecificnType.getString("Minimum_Value"));
                            customizeItemHeader.setCustomizeHeaderMaximumVlue(objSpecificnType.getString("Maximum_Value"));

                            JSONArray jsonArrProductSpecList = objSpecificnType.getJSONArray("ProductAccessInfo");
//                             singleItems
                            List<CustomizeSingleItem> customizeSingleItemList = new ArrayList<>();
                            for (int j = 0; j < jsonArrProductSpecList.length(); j++) {
                                JSONObject objProductSpecList = jsonArrProductSpecList.getJSONObject(j);
                                CustomizeSingleItem singleItem = new CustomizeSingleItem();
                                singleItem.setCustomizeId(objProductSpecList.getString("Component_ID"));
                                singleItem.setCustomizeName(objProductSpecList.getString("Accessory_Name"));
                                singleItem.setCustomizePrice(objProductSpecList.getString("Price"));
                                singleItem.setCustomizeURL(objProductSpecList.getString("Image_Path"));
                                singleItem.setCustomizePriceListID(objProductSpecList.getString("Price_List_ID"));
                                singleItem.setCustomizeQty(objProductSpecList.getString("Quantity"));
                                singleItem.setCustomizeCategoryID(objProductSpecList.getString("Category_ID"));
                                // Boolean.parseBoolean is true only for "true" in any letter case,
                                // so any other text, including "1", marks the add-on as not
                                // mandatory.
                                singleItem.setMandetoryChargeble(Boolean.parseBoolean(objProductSpecList.getString("Is_MandatoryChargeable")));

                                // The inner loop stops at the first matching id, so an item's
                                // price is added at most once even if the id appears twice in the
                                // previous list.
                                if (jarryTempAddonsList.size() <= 0) {
                                    singleItem.setSelected(false);
                                } else {
                                    for (int k = 0; k < jarryTempAddonsList.size(); k++) {
                                        if (jarryTempAddonsList.get(k).equals(objProductSpecList.getString("Component_ID").toString())) {
                                            Log.e("inifCust", jarryTempAddonsList.get(k) + " : " + objProductSpecList.getString("Component_ID"));
                                            singleItem.setSelected(true);
                                            accesoryTotal = accesoryTotal + Float.parseFloat(ConstantClass.getOnlyDigitFromString(String.valueOf(singleItem.getCustomizePrice())));
                                            setPrice(finalProdPrice, accesoryTotal);
                                            break;
                                        } else {
                                            Log.e("inelseCust", jarryTempAddonsList.get(k) + " : " + objProductSpecList.getString("Component_ID"));
                                            singleItem.setSelected(false);
                                        }
                                    }
                                }
                                customizeSingleItemList.add(singleItem);
                            }
                            customizeItemHeader.setCustomizeSingleItemList(customizeSingleItemList);
                            customizeItemList.add(customizeItemHeader);
                        }
//                        if no modifires available
                        if (customizeItemList.size() <= 0) {
                            // Shows the "not available" text when the response held no groups.
                            txtModifiresNotAvlb.setVisibility(View.VISIBLE);
                        } else {
                            txtModifiresNotAvlb.setVisibility(View.GONE);
                        }

                        // Replaces whatever adapter the offline accessory groups put on the same
                        // RecyclerView.
                        recyclerViewDataAdapterCust = new RecyclerViewDataAdapterCust(getActivity(), customizeItemList);
                        recyclerViewAccessoryMainList.setAdapter(recyclerViewDataAdapterCust);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
            }
        });

    }

    /**
     * Retrofit endpoint that returns the add-on groups as a JSON text body.
     */
    public interface GetCustomiseListAPI {
        @POST("/StellarPOSAPI.svc/ProductAccessory")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Requests the product's specification sections and combination prices. The callback rebuilds
     * specificatonItemList and stores jsonArrPriceSpecComb, which later radio changes search
     * through priceexistss.
     */
    private void callingGetSpecificationListAPI() {
        jObjLocationData = new JSONObject();
        try {
            jObjLocationData.put("Product_ID", orderMstModel.getProduct_ID());
            jObjLocationData.put("Price_List_ID", orderMstModel.getPrice_List_ID());
            String currentLanguage = prefManager.getLanguageCode();
            jObjLocationData.put("Language_Code", ConstantClass.getLanguageCode(currentLanguage));

            JSONObject commonEntitiesDTO = new JSONObject();
            commonEntitiesDTO.put("Mode", "L");

            jObjLocationData.put("commonEntitiesDTO", commonEntitiesDTO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("json_GetProductSpecAndPrice_URL:" + jObjLocationData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjLocationData.toString());
        Call<String> req = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(GetSpecificationListAPI.class).postData(body);
        L.l("ResponseZZZ : response=> " + req);

        req.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());
                String res = String.valueOf(response.body());
                L.l("Redsponse:" + res);

                try {
                    JSONArray jsonArr = new JSONArray(res);
                    // Both lists are reset before parsing, so a response without sections leaves
                    // the spec tab bound to its earlier adapter while the add-to-cart handler sees
                    // no sections.
                    specificatonItemList = new ArrayList<>();
                    lstSpecification = new ArrayList<>();
                    if (jsonArr.length() > 0) {
                        //                    set json array

                        JSONObject objSpecification = jsonArr.getJSONObject(0);
                        boolIsModifier = objSpecification.getBoolean("IsModifier");
                        boolIsPromptUser = objSpecification.getBoolean("IsPromptUser");
                        IsModifierRequire = objSpecification.getBoolean("Is_Modifier_Required");
                        JSONArray jsonArrSpecific = objSpecification.getJSONArray("MiscLangSpec");
                        // Kept in a field because the spec adapter's radio listener needs it long
                        // after this callback returns.
                        jsonArrPriceSpecComb = objSpecification.getJSONArray("PriceSpecCombList");

                        // Nutrient info is optional; isNull also covers a JSON null value, so
                        // getJSONArray is only called when an array is present.
                        if (!objSpecification.isNull("ProductNutrientInfo")) {
                            jsonArrProductNutrientInfo = objSpecification.getJSONArray("ProductNutrientInfo");

                            List<ProductNutrientInfoModel> productNutrientInfoModelList = new ArrayList<>();
                            for (int i = 0; i < jsonArrProductNutrientInfo.length(); i++) {
                                JSONObject objProductNutrientInfo = jsonArrProductNutrientInfo.getJSONObject(i);

                                ProductNutrientInfoModel productNutrientInfoModel = new ProductNutrientInfoModel();
                                productNutrientInfoModel.setDescription(objProductNutrientInfo.getString("Description"));
                                productNutrientInfoModel.setMisc_Name(objProductNutrientInfo.getString("Misc_Name"));
                                productNutrientInfoModel.setProduct_ID(objProductNutrientInfo.getString("Product_ID"));

                                productNutrientInfoModelList.add(productNutrientInfoModel);

                            }
                        }

                        Log.e("json : ", "jsaon jsonArrSpecific : " + jsonArrSpecific);
                        Log.e("json : ", "jsaon jsonArrPriceSpecComb : " + jsonArrPriceSpecComb);
                        Log.e("json : ", "jsaon jsonArrProductNutrientInfo : " + jsonArrProductNutrientInfo);
                        for (int i = 0; i < jsonArrSpecific.length(); i++) {
                            JSONObject objSpecificnType = jsonArrSpecific.getJSONObject(i);
                            Log.e("json : ", "jsaon objSpecificnType : " + i + " ::" + objSpecificnType);

//                            headerItems
                            ToppingsItem singleSectionItems = new ToppingsItem();
                            // Sections built here get an id and title only; the price-effect flag
                            // read by the radio listener comes from the model's default.
                            singleSectionItems.setToppingHeaderId(objSpecificnType.getString("Misc_ID"));
                            singleSectionItems.setToppingsHeaderTitle(objSpecificnType.getString("Misc_Name"));

                            JSONArray jsonArrProductSpecList = objSpecificnType.getJSONArray("ProductSpecList");
//                             singleItems
                            List<ToppingsSingleItem> toppingsSingleItemList = new ArrayList<>();
                            for (int j = 0; j < jsonArrProductSpecList.length(); j++) {
                                JSONObject objProductSpecList = jsonArrProductSpecList.getJSONObject(j);
                                ToppingsSingleItem singleItem = new ToppingsSingleItem();
                                singleItem.setToppingId(objProductSpecList.getString("Specification_Dtl_ID"));
                                singleItem.setToppingName(objProductSpecList.getString("Value"));
                                // When editing a cart line, an option is flagged selected if its
                                // id is among the ids parsed in initView.
                                if (comeFromCart.equals("yes")) {
                                    singleItem.setSelected(arryCombSpecificIds.contains(objProductSpecList.getString("Specification_Dtl_ID")));
                                }
                                toppingsSingleItemList.add(singleItem);

                            }
                            singleSectionItems.setToppingsSingleItemList(toppingsSingleItemList);
                            specificatonItemList.add(singleSectionItems);
                        }

                        // Replaces the empty or locally built adapter set in onCreateView.
                        RecyclerViewDataAdapter reyDataAdapter = new RecyclerViewDataAdapter(getActivity(), specificatonItemList);
                        recyclerViewModifiresMainList.setAdapter(reyDataAdapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
            }
        });

    }

    public interface GetSpecificationListAPI {
        @POST("/StellarPOSAPI.svc/ProductSpecAndPrice")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Requests the alternate price units for the current product, combination and price list; the
     * callback fills unitItemList with the first unit selected and binds the unit tab.
     */
    private void callingGetSpecificationUnitListAPI() {
        jObjLocationData = new JSONObject();
        try {
            jObjLocationData.put("Product_ID", orderMstModel.getProduct_ID());
            jObjLocationData.put("Product_Specification_Combination_ID", orderMstModel.getPrice_Specification_Combination_ID());
            jObjLocationData.put("Price_List_ID", orderMstModel.getPrice_List_ID());

            JSONObject commonEntitiesDTO = new JSONObject();
            commonEntitiesDTO.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
            commonEntitiesDTO.put("CreatedBy_Branch_ID", prefManager.getBranch_ID());
            commonEntitiesDTO.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
            commonEntitiesDTO.put("CreatedBy_Front_ID", prefManager.getFront_ID());
            commonEntitiesDTO.put("CreatedBy_POS_ID", prefManager.getPOS_ID());
            commonEntitiesDTO.put("User_ID", prefManager.getUserId());
            String currentLanguage = prefManager.getLanguageCode();
            commonEntitiesDTO.put("Language_Code", ConstantClass.getLanguageCode(currentLanguage));

            commonEntitiesDTO.put("Mode", "L");
            jObjLocationData.put("commonEntitiesDTO", commonEntitiesDTO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("json_GetProductSpecAndPrice_URL:" + jObjLocationData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjLocationData.toString());
        Call<String> req = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(GetProductAlternateUnitPriceList.class).postData(body);
        L.l("ResponseZZZ : response=> " + req);

        req.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());
                String res = String.valueOf(response.body());
                L.l("Redsponse:" + res);

                try {
                    JSONArray jsonArr = new JSONArray(res);
                    unitItemList = new ArrayList<>();
                    if (jsonArr.length() > 0) {

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject objSpecificnType = jsonArr.getJSONObject(i);
                            Log.e("json : ", "jsaon objSpecificnType : " + i + " ::" + objSpecificnType);

                            UnitsItem singleItem = new UnitsItem();
                            singleItem.setPriceUnitID(objSpecificnType.getString("Price_Unit_ID"));
                            singleItem.setPrice((float) objSpecificnType.getDouble("Price"));
                            singleItem.setPriceUnitName(objSpecificnType.getString("Price_Unit_Name"));
                            singleItem.setBaseCurrency(objSpecificnType.getInt("Base_Currency"));
                            singleItem.setCurrencySymbol(objSpecificnType.getString("Currency_Symbol"));
                            singleItem.setIsBaseUnit(objSpecificnType.getInt("Is_Base_Unit"));
                            // The first unit starts selected, and binding it sets finalProdPrice
                            // to that unit's price.
                            if (i == 0) {
                                singleItem.setSelected(true);
                            } else {
                                singleItem.setSelected(false);
                            }

                            unitItemList.add(singleItem);

                        }

                        // One adapter row holds all units as radio buttons.
                        RecyclerViewDataUnitAdapter reyDataAdapter = new RecyclerViewDataUnitAdapter(getActivity(), unitItemList);
                        recyclerViewUnitesMainList.setAdapter(reyDataAdapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
            }
        });

    }

    /**
     * Retrofit endpoint that returns the alternate units as a JSON text body.
     */
    public interface GetProductAlternateUnitPriceList {
        @POST("/StellarPOSAPI.svc/GetProductAlternateUnitPriceList")
        Call<String> postData(@Body RequestBody body);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature must be requested before the content is set, which is why it happens
        // here when the dialog is created.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Taps outside the window do not close the dialog; only the close button, onPause or a
        // finished save do.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        //full dialog fragment styles
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);

        // Stored for the adapters, which set every header's width to maxX.
        maxX = size.x;
        maxY = size.y;
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // The window takes 1/1.2 of the display width and 1/1.1 of its height, centered. Example:
        // a 1200x800 display gives a 1000x727 window.
        window.setLayout((int) (maxX / 1.2), (int) (maxY / 1.1));
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE with the MyDialog theme; setStyle has to run before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public void onStart() {
        // Kept for the close button and onPause, which act on this stored dialog.
        dialog = getDialog();
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes the dialog instead of restoring it later.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Must run after the arguments are read, because it uses strProdID, comeFromCart,
     * orderMstModel and strTempAddonsList; it sets up the tables, views, restored selections,
     * quantity buttons and tab switching.
     */
    private void initView(View v) {
        prefManager = new PrefManager(getActivity());
        // Only offline mode opens the local tables and reads the product and POS rows from them.
        if (!prefManager.getIs_Online().equals("ONLINE")) {
            tbl_product_specification_dtl = new TBL_PRODUCT_SPECIFICATION_DTL(getActivity());
            tbl_price_mst = new TBL_PRICE_MST(getActivity());
            tbl_product_image_dtl = new TBL_PRODUCT_IMAGE_DTL(getActivity());
            tbl_product_accessory_mst = new TBL_PRODUCT_ACCESSORY_MST(getActivity());
            tbl_order_mst = new TBL_ORDER_MST(getActivity());
            tbl_product_menu_mst = new TBL_PRODUCT_MENU_MST(getActivity());
            tbl_pos_mst = new TBL_POS_MST(getActivity());
//        open
            try {
                // A SQLException is only printed, so later reads run against whatever state the
                // helpers are in.
                tbl_product_specification_dtl.open();
                tbl_price_mst.open();
                tbl_product_image_dtl.open();
                tbl_product_accessory_mst.open();
                tbl_order_mst.open();
                tbl_product_menu_mst.open();
                tbl_pos_mst.open();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            posMasterTableModel = tbl_pos_mst.getPOSTBL();

            productMenuMstTableModel = new ProductMenuMstTableModel();
            // Offline mode reads the product row from the local table by id, replacing the menu
            // model passed in the arguments.
            productMenuMstTableModel = tbl_product_menu_mst.getProductDetails(strProdID);
            strProductId = productMenuMstTableModel.getDish_Product_ID();
            strPriceListId = productMenuMstTableModel.getPrice_List_id();
        }

        recyclerViewModifiresMainList = v.findViewById(R.id.recycler_view_moddifires_mainList);
        recyclerViewModifiresMainList.setHasFixedSize(true);
        recyclerViewModifiresMainList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        recyclerViewUnitesMainList = v.findViewById(R.id.recycler_view_Unit_mainList);
        recyclerViewUnitesMainList.setHasFixedSize(true);
        recyclerViewUnitesMainList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        recyclerViewAccessoryMainList = v.findViewById(R.id.recycler_view_Accessory_mainList);
        recyclerViewAccessoryMainList.setHasFixedSize(true);
        recyclerViewAccessoryMainList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        tabLayout = v.findViewById(R.id.tabs);
        img_close_dialog = v.findViewById(R.id.img_close_dialog);
        viewPager = (ViewPager) v.findViewById(R.id.view_pagerImageSlider);
        ivNext = (ImageView) v.findViewById(R.id.forward);
        ivPrev = (ImageView) v.findViewById(R.id.backward);
        txtProdcName = v.findViewById(R.id.txtProdcName);
        tvImgCountNo = v.findViewById(R.id.tvImgCountNo);
        tvImgCountTot = v.findViewById(R.id.tvImgCountTot);
        txtOrderQuantity = v.findViewById(R.id.txtOrderQuantity);
        txtOrderAmt = v.findViewById(R.id.txtOrderAmt);
        txtModifiresNotAvlb = v.findViewById(R.id.txtModifiresNotAvlb);


        // Loads a bundled font from the app's assets for the image counters.
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/harrypotter.ttf");
        tvImgCountNo.setTypeface(myTypeface);
        tvImgCountTot.setTypeface(myTypeface);

        imgBtnMinusOrderQuantity = v.findViewById(R.id.imgBtnMinusOrderQuantity);
        imgBtnPlusOrderQuantity = v.findViewById(R.id.imgBtnPlusOrderQuantity);
        btnAddCart = v.findViewById(R.id.btnAddCart);
//        when coming back from the cart, restore the selected specifications, quantity and price
        if (comeFromCart.equals("no")) {
            // New line online: the unit price and shown amount come from the menu model passed in
            // the arguments, and no combination ids are set, so arryCombSpecificIds stays null.
            if (prefManager.getIs_Online().equals("ONLINE")) {
                finalProdPrice = Float.valueOf(productMenuMstTableModel.getPrice());
                txtOrderAmt.setText(prefManager.getCurrency_Symbol() + " " + productMenuMstTableModel.getPrice());
            } else {
                // New line offline: the product row's combination ids seed the preselected
                // options.
                strCombSpecificIds = productMenuMstTableModel.getCombination_Specification_ID();

                finalProdPrice = Float.valueOf(productMenuMstTableModel.getPrice());
                txtOrderAmt.setText(posMasterTableModel.getCurrency_Symbol() + " " + productMenuMstTableModel.getPrice());
            }
        } else {
//            checking spec already selected or not
            String spec_id = orderMstModel.getSpecification_ID();
            L.l("strSpecificationCombID items[] 0: " + spec_id);
            // Turns the stored spec string into a comma list of option ids. Example: "5-12|8-40"
            // becomes "5-12,8-40", which splits into "5-12" and "8-40" and yields "12,40".
            String spec_id1 = spec_id.replace("|", ",");
            L.l("strSpecificationCombID items[] ss : " + spec_id1);

            List<String> items = Arrays.asList(spec_id1.split("\\s*,\\s*"));
            String strCombSpecificIdselected = "";
            L.l("strSpecificationCombID items[size]: " + items.size());
            for (int i = 0; i < items.size(); i++) {

                // Empty pieces, such as the one after a trailing "|", are skipped.
                if (items.get(i).equals("")) {
                } else {

                    // Keeps the part after "-", which is the option id; the section id before it
                    // is dropped.
                    String curentValue = items.get(i).split("\\-")[1];
                    if (strCombSpecificIdselected.equals("") && i < items.size() - 1) {
                        strCombSpecificIdselected = curentValue + ",";
                    } else if (i < items.size() - 1) {
                        strCombSpecificIdselected = strCombSpecificIdselected + curentValue + ",";
                    } else {
                        strCombSpecificIdselected = strCombSpecificIdselected + curentValue;
                    }
                }
            }
            L.l("strCombSpecificIdselected : " + strCombSpecificIdselected);
            strCombSpecificIds = strCombSpecificIdselected;

            txtOrderQuantity.setText("" + orderMstModel.getRequest_Quantity());

            // The saved rate becomes the unit price for this edit.
            finalProdPrice = Float.valueOf(orderMstModel.getRate());
            if (prefManager.getIs_Online().equals("ONLINE")) {
                txtOrderAmt.setText(prefManager.getCurrency_Symbol() + " " + orderMstModel.getRate());

            } else {
                txtOrderAmt.setText(posMasterTableModel.getCurrency_Symbol() + " " + orderMstModel.getRate());

            }
            // accesoryTotal is still 0 here, so the amount shown is quantity times rate; add-on
            // prices are added later as previous add-ons are restored.
            setPrice(finalProdPrice, accesoryTotal);
        }
        imgBtnPlusOrderQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the quantity from the text, so the text must always hold a whole number.
                currentQuantity = Integer.parseInt(txtOrderQuantity.getText().toString());
                newQuantity = currentQuantity + 1;
                String text = String.valueOf(newQuantity);
                txtOrderQuantity.setText(text);
                setPrice(finalProdPrice, accesoryTotal);


            }
        });
        imgBtnMinusOrderQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never drops below 1; taps at 1 do nothing.
                if (Integer.parseInt(txtOrderQuantity.getText().toString()) > 1) {
                    currentQuantity = Integer.parseInt(txtOrderQuantity.getText().toString());
                    newQuantity = currentQuantity - 1;
                    String text = String.valueOf(newQuantity);
                    txtOrderQuantity.setText(text);
                    setPrice(finalProdPrice, accesoryTotal);
                }

            }
        });

        Log.e("st", "strSpecificationCombID items[]: " + strCombSpecificIds);
        // Null when no ids were set, which leaves option flags to the spec adapter's first-option
        // rule.
        if (strCombSpecificIds != null) {
            arryCombSpecificIds = Arrays.asList(strCombSpecificIds.split("\\s*,\\s*"));
        }

        Log.e("st", "strSpecificationCombID items[]: " + arryCombSpecificIds);
        Log.e("st", "strTempAddonsList : " + strTempAddonsList);
        // Arrays.asList gives a fixed-size list; the code only reads it.
        arryTempAddonsList = new ArrayList<>();
        if (!strTempAddonsList.equals("")) {
            arryTempAddonsList = Arrays.asList(strTempAddonsList.split("\\s*,\\s*"));
        }

        Log.e("st", "arryTempAddonsList : " + arryTempAddonsList);

        txtProdcName.setText("" + orderMstModel.getProduct_Name());

        img_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the dialog stored in onStart.
                dialog.cancel();
            }
        });

        // Tab positions follow setupTabLayout: 0 specifications, 1 add-ons, 2 units, 3 overview,
        // which hides all lists.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.
                        getPosition();
                if (position == 0) {
                    recyclerViewModifiresMainList.setVisibility(View.VISIBLE);
                    recyclerViewAccessoryMainList.setVisibility(View.GONE);
                    recyclerViewUnitesMainList.setVisibility(View.GONE);
                    txtModifiresNotAvlb.setVisibility(View.GONE);
                } else if (position == 1) {
                    recyclerViewAccessoryMainList.setVisibility(View.VISIBLE);
                    // The add-on tab also shows the "not available" text view each time it is
                    // selected.
                    txtModifiresNotAvlb.setVisibility(View.VISIBLE);
                    recyclerViewUnitesMainList.setVisibility(View.GONE);
                    recyclerViewModifiresMainList.setVisibility(View.GONE);
                } else if (position == 2) {
                    recyclerViewAccessoryMainList.setVisibility(View.GONE);
                    txtModifiresNotAvlb.setVisibility(View.GONE);
                    recyclerViewUnitesMainList.setVisibility(View.VISIBLE);
                    recyclerViewModifiresMainList.setVisibility(View.GONE);

                } else {
                    recyclerViewAccessoryMainList.setVisibility(View.GONE);
                    recyclerViewModifiresMainList.setVisibility(View.GONE);
                    txtModifiresNotAvlb.setVisibility(View.GONE);
                    recyclerViewUnitesMainList.setVisibility(View.GONE);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The order of these titles fixes the positions that the tab listener and the validation
     * failure path rely on.
     */
    private void setupTabLayout() {
        List<String> lstTitles = new ArrayList<>();
        lstTitles.add("SPECIFICATION");
        lstTitles.add("CUSTOMISE");
        lstTitles.add("ALTERNATE UNIT");
        lstTitles.add("OVERVIEW");

        for (int i = 0; i < lstTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(lstTitles.get(i).toString()));
        }
    }

    /**
     * Pages for the product images. Online every page loads the same image path from
     * orderMstModel, offline each page decodes its own stored image data.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        List<ProductImageTableModel> productImageTableModels;

        public ImagePagerAdapter(Context mContext, List<ProductImageTableModel> productImageTableModels) {
            this.mContext = mContext;
            this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.productImageTableModels = productImageTableModels;
        }

        @Override
        public int getCount() {
            return productImageTableModels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its root view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ProductImageTableModel image = productImageTableModels.get(position);

            View view = mLayoutInflater.inflate(R.layout.pager_image_item, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

            // The "~" is removed from the path and the result is appended to the publish image
            // URL; a null path loads the bare base URL, which falls back to the placeholder on
            // error.
            String imgpath = orderMstModel.getImage_Path() != null ? orderMstModel.getImage_Path().replace("~", "") : "";
            L.l("__________ImgURL:" + prefManager.getPublish_Image_URL() + imgpath);
            if (prefManager.getIs_Online().equals("ONLINE")) {
                // Memory and disk caching are both off, so each page view fetches the image again.
                Glide.with(getActivity())
                        .load(prefManager.getPublish_Image_URL() + imgpath).apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .apply(new RequestOptions().placeholder(R.drawable.menu_image_placeholder_).error(R.drawable.menu_image_placeholder_))
                        .into(imageView);
            } else {
                // Offline pages decode the stored image data through ConstantClass.getImage.
                imageView.setImageBitmap(ConstantClass.getImage(image.getProduct_Image_Data()));
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast relies on the page layout's root being a RelativeLayout.
            container.removeView((RelativeLayout) object);
        }
    }

    /**
     * Tilts pages around their vertical axis while paging.
     */
    private class transformPage implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // position runs from -1 (page off to the left) to 1 (off to the right), giving 30 to
            // -30 degrees; a page half way in from the right (0.5) is turned -15 degrees.
            page.setRotationY(position * -30);
        }
    }

    /**
     * Online price lookup: joins the chosen option ids with "," and looks for the combination
     * entry with exactly that id text. On a match it sets the unit price, the shown total and the
     * order model's rate and combination id.
     */
    private void priceexistss(JSONArray jsonArray, List<String> arrySize) {
        String strCombId = TextUtils.join(",", arrySize);
        Log.e("strCombId ", " strCombId :" + strCombId);

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject objSpecificnType;
            try {
                objSpecificnType = jsonArray.getJSONObject(i);
                // Matching is exact text, so order matters: ids "12" and "40" give "12,40", which
                // does not match an entry stored as "40,12". The listener calls this after each id
                // it adds, so partial selections are tried as well.
                if (objSpecificnType.getString("Combination_Specification_ID").equals(strCombId)) {
                    try {
                        txtOrderAmt.setText(prefManager.getCurrency_Symbol() + objSpecificnType.getString("Price"));

                        finalProdPrice = Float.valueOf(objSpecificnType.getString("Price"));
                        setPrice(finalProdPrice, accesoryTotal);

                        // Updating the order model makes the add-to-cart body carry the matched
                        // combination id.
                        orderMstModel.setRate(objSpecificnType.getString("Price"));
                        orderMstModel.setPrice_Specification_Combination_ID(objSpecificnType.getString("Product_Specification_Combination_ID"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Offline price lookup over the local price rows loaded in onCreateView, using the same
     * joined-id matching as priceexistss.
     */
    private void priceexists(List<PriceMstTableModel> jsonArray, List<String> arrySize) {
        String strCombId = TextUtils.join(",", arrySize);
        Log.e("strCombId ", " strCombId :" + strCombId);
        L.l("_____________jsonArray.size:" + jsonArray.size());

        for (int i = 0; i < jsonArray.size(); i++) {
            PriceMstTableModel priceMstTableModel = jsonArray.get(i);
            L.l("_____________priceMstTableModel:" + priceMstTableModel.getPrice());

            // Ids are joined in section order, so a row stored as "12,40" matches only when
            // section order gives 12 before 40.
            if (priceMstTableModel.getCombination_Specification_ID().equals(strCombId)) {
                txtOrderAmt.setText("Rs." + priceMstTableModel.getPrice());

                // setPrice replaces the text set above with the total scaled by quantity.
                finalProdPrice = Float.valueOf(priceMstTableModel.getPrice());
                setPrice(finalProdPrice, accesoryTotal);
            }
        }
    }

    /**
     * Shows a one-based page number. Example: position 0 of 3 shows "1" and "3".
     */
    private void setImageCount(int pos, int lstImages) {
        tvImgCountNo.setText("" + (pos + 1));
        tvImgCountTot.setText("" + lstImages);
    }

    /**
     * Offset from the current page: +1 for next, -1 for previous.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    // total = quantity * (product price + accessory total)
    private void setPrice(Float prodPrice, Float accessoryPrice) {
        // Example: quantity 3, unit price 4.5 and add-ons 1.0 give 16.5, shown as the currency
        // symbol, a space and "16.5".
        Float totalPrice = Float.parseFloat(txtOrderQuantity.getText().toString()) * (prodPrice + accessoryPrice);
        if (prefManager.getIs_Online().equals("ONLINE")) {
            txtOrderAmt.setText(prefManager.getCurrency_Symbol() + " " + totalPrice.toString());
        } else {
            txtOrderAmt.setText(posMasterTableModel.getCurrency_Symbol() + " " + totalPrice.toString());
        }
    }

    /**
     * Posts the cart body with a progress dialog shown. On any parsed response the dialog is
     * closed and the host cart reloaded; a failure shows the error and keeps the dialog open.
     */
    public void AddToCartOnline(JSONObject jobCartProduct) {
        L.pd("" + getString(R.string.please_wait), getActivity());
        AddToCartOnlineAPI addToCartOnlineAPI = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(AddToCartOnlineAPI.class);
        AddToCartOnlineOrderAPI addToCartOnlineOrderAPI = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(AddToCartOnlineOrderAPI.class);
        L.l("PostData : " + jobCartProduct);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jobCartProduct.toString());
        // Lines opened from "orderview" go to the sales-order save endpoint, all others to the
        // temporary POS order endpoint.
        Call<String> req = !comeFrom.equals("orderview") ? addToCartOnlineAPI.postData(body) : addToCartOnlineOrderAPI.postData(body);
        req.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body, such as from an error status, only closes the progress dialog and
                // keeps this dialog open.
                if (response.body() == null) {
                    L.dismiss_pd();
                    L.l("AddToCartOnline onResponse: " + response.code());
                    return;
                }
                L.l("AddToCartOnline onResponse: " + response.body().toString());
                String res = response.body().toString();
                try {
                    JSONObject objResponse = new JSONObject(res);
                    // The returned order reference is stored for the next cart post, which sends
                    // it as Order_Reference_ID; the "orderview" path does not store it.
                    if (!comeFrom.equals("orderview")) {
                        prefManager.setOrder_Ref_ID(objResponse.getString("Order_Reference_ID"));
                    }
                    JSONObject commonEntitiesDTO = objResponse.getJSONObject("commonEntitiesDTO");
                    // Both branches show the server's message, looked up as a string resource by
                    // name, whatever the status.
                    if (Integer.parseInt(commonEntitiesDTO.getString("Status")) == 1) {
                        L.t(getActivity(), "" + ConstantClass.getStringResourceByName(getActivity(), commonEntitiesDTO.getString("Msg")));
                    } else {
                        L.t(getActivity(), "" + ConstantClass.getStringResourceByName(getActivity(), commonEntitiesDTO.getString("Msg")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached even after a JSONException, so the dialog closes and the cart reloads
                // whenever a body arrived.
                L.dismiss_pd();
                dismiss();
                if (comeFrom.equals("home")) {
                    ((HomeActivity) getActivity()).getCartList();
                } else if (comeFrom.equals("homenonmenu")) {
                    ((HomeNonMenuActivity) getActivity()).getCartList();
                } else if (comeFrom.equals("orderview")) {
                    ((OrderView) getActivity()).getCartList();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Only the progress dialog closes; this dialog stays open for another try.
                L.l("onFailure" + t);
                L.dismiss_pd();
                Toast.makeText(getActivity(), "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Retrofit endpoint used when the line is added from the order view.
     */
    public interface AddToCartOnlineOrderAPI {
        @POST("/StellarPOSAPI.svc/SavePOSTempSalesOrderMst ")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Retrofit endpoint used for every other caller.
     */
    public interface AddToCartOnlineAPI {
        @POST("/StellarPOSAPI.svc/SaveTempPOSOrderMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Outer list of offline add-on groups: each row shows a header with the group's rules and a
     * horizontal list of its items.
     */
    public class RecyclerViewDataAdapterAccessory extends RecyclerView.Adapter<RecyclerViewDataAdapterAccessory.ItemRowHolder> {

        private List<AccessoryItem> dataList;
        private Context mContext;

        public RecyclerViewDataAdapterAccessory(Context context, List<AccessoryItem> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated without a parent, so the row uses default layout parameters instead of its
            // own root values.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.topings_horizantal_list_item, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {

            final String sectionName = dataList.get(i).getAccessoryHeaderProductAccessoryName();
//            header text from min, max and free type
            String developerHeaderTitle = "";
            // Example: minimum "1", maximum "3", free type "First" with value "2" gives "First 2
            // Free [Min 1 - Max 3]"; minimum "0" and maximum "2" give "[Max 2]".
            if (dataList.get(i).getAccessoryHeaderMinimumValue().equals("0") && dataList.get(i).getAccessoryHeaderMaximumVlue().equals("0")) {
                developerHeaderTitle = "";
            } else if (dataList.get(i).getAccessoryHeaderMinimumValue().equals("0")) {
                developerHeaderTitle = "[Max " + dataList.get(i).getAccessoryHeaderMaximumVlue() + "]";
            } else if (dataList.get(i).getAccessoryHeaderMaximumVlue().equals("0")) {
                developerHeaderTitle = "[Min " + dataList.get(i).getAccessoryHeaderMinimumValue() + "]";
            } else {
                developerHeaderTitle = "[Min " + dataList.get(i).getAccessoryHeaderMinimumValue() + " - Max " + dataList.get(i).getAccessoryHeaderMaximumVlue() + "]";

            }
            // Free types are compared in lower case, so "Any" and "ANY" both match.
            if (dataList.get(i).getAccessoryHeaderFreeType().toLowerCase().equals("free")) {
                developerHeaderTitle = "Free " + developerHeaderTitle;
            } else if (dataList.get(i).getAccessoryHeaderFreeType().toLowerCase().equals("any")) {
                developerHeaderTitle = "Any " + dataList.get(i).getAccessoryHeaderFreeValue() + " Free " + developerHeaderTitle;
            } else if (dataList.get(i).getAccessoryHeaderFreeType().toLowerCase().equals("first")) {
                developerHeaderTitle = "First " + dataList.get(i).getAccessoryHeaderFreeValue() + " Free " + developerHeaderTitle;
            }

            List<ProductAccessoryMstTableModel> singleSectionItems = dataList.get(i).getAccessorySingleItemList();

            itemRowHolder.txtToppingFreeType.setText(developerHeaderTitle);
            itemRowHolder.txtToppingType.setText(sectionName);

            // Depends on onResume having stored maxX, which is 0 before it runs.
            itemRowHolder.txtToppingFreeType.setWidth(maxX);
            itemRowHolder.txtToppingType.setWidth(maxX);

            L.l("Accessory lis size : " + sectionName + " - " + singleSectionItems.size());
            // Each bind makes a new item adapter over the group's item list, so taps change the
            // same objects the add-to-cart handler reads.
            SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems);

            itemRowHolder.recyclerViewTopping.setHasFixedSize(true);
            itemRowHolder.recyclerViewTopping.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            itemRowHolder.recyclerViewTopping.setAdapter(itemListDataAdapter);

        }

        @Override
        public int getItemCount() {
            return (null != dataList ? dataList.size() : 0);
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {

            TextView txtToppingFreeType, txtToppingType;
            RecyclerView recyclerViewTopping;

            public ItemRowHolder(View v) {
                super(v);
                this.txtToppingFreeType = (TextView) v.findViewById(R.id.txtViewToppingFreeType);
                this.txtToppingType = (TextView) v.findViewById(R.id.txtViewToppingType);
                this.recyclerViewTopping = (RecyclerView) v.findViewById(R.id.recycler_view_topping_item);
            }
        }

    }

    /**
     * Horizontal item tiles for one offline add-on group; a tap toggles the item's selected flag
     * and, for chargeable items, adds or removes its price from accesoryTotal.
     */
    public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {

        private List<ProductAccessoryMstTableModel> itemsList;
        private Context mContext;

        public SectionListDataAdapter(Context context, List<ProductAccessoryMstTableModel> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.topping_single_item, null);
            SingleItemRowHolder mh = new SingleItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final SingleItemRowHolder holder, int i) {

            final ProductAccessoryMstTableModel singleItem = itemsList.get(i);

            holder.textViewToppingName.setText(singleItem.getComponent_Name());
            // A non-zero price is shown with the POS currency symbol, which exists only in offline
            // mode, the only mode that fills these groups; a zero price is shown as the raw
            // number.
            if (Float.parseFloat(String.valueOf(singleItem.getPrice())) != 0 && Float.parseFloat(String.valueOf(singleItem.getPrice())) != 0.0) {
                holder.textViewToppingPrice.setText(posMasterTableModel.getCurrency_Symbol() + " " + singleItem.getPrice());
            } else {
                holder.textViewToppingPrice.setText(String.valueOf(singleItem.getPrice()));
            }

            // Items without image data keep the layout's default image; both cases get a 1-pixel
            // border.
            if (singleItem.getProduct_Image_Data() == null) {
                holder.imageViewToppingImage.setBorderWidth(1);
            } else {
                holder.imageViewToppingImage.setImageBitmap(ConstantClass.getImage(singleItem.getProduct_Image_Data()));
                holder.imageViewToppingImage.setBorderWidth(1);
            }

            // Full colour with the accent border marks a selected item; saturation 0 with the
            // dotted colour marks an unselected one.
            if (singleItem.getIs_Selected() == 1) {
                ConstantClass.SetSaturationToImage(holder.imageViewToppingImage, 1);
                holder.imageViewToppingImage.setBorderColor(getResources().getColor(R.color.colorAccent));
            } else if (singleItem.getIs_Selected() == 0) {
                ConstantClass.SetSaturationToImage(holder.imageViewToppingImage, 0);
                holder.imageViewToppingImage.setBorderColor(getResources().getColor(R.color.Colordoted));
            }


            holder.imageViewToppingImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition reads the tile's current position in the list at tap
                    // time.
                    if (itemsList.get(holder.getAdapterPosition()).getIs_Selected() == 1) {
                        ConstantClass.SetSaturationToImage(holder.imageViewToppingImage, 0);
                        itemsList.get(holder.getAdapterPosition()).setIs_Selected(0);
                        holder.imageViewToppingImage.setBorderColor(getResources().getColor(R.color.Colordoted));

                        // Only mandatory chargeable items change the total, so free items can be
                        // toggled without touching the price.
                        if (itemsList.get(holder.getAdapterPosition()).getIs_MandatoryChargeable() == 1) {
                            accesoryTotal = accesoryTotal - Float.parseFloat(ConstantClass.getOnlyDigitFromString(String.valueOf(singleItem.getPrice())));
                            setPrice(finalProdPrice, accesoryTotal);
                        }
                    } else {
                        // Selecting a chargeable item shows a message that it is not free and adds
                        // its price.
                        if (itemsList.get(holder.getAdapterPosition()).getIs_MandatoryChargeable() == 1) {
                            L.t(getActivity(), "Selected product is not free");
                            accesoryTotal = accesoryTotal + Float.parseFloat(ConstantClass.getOnlyDigitFromString(String.valueOf(singleItem.getPrice())));
                            setPrice(finalProdPrice, accesoryTotal);
                        }
                        ConstantClass.SetSaturationToImage(holder.imageViewToppingImage, 1);
                        itemsList.get(holder.getAdapterPosition()).setIs_Selected(1);
                        holder.imageViewToppingImage.setBorderColor(getResources().getColor(R.color.colorAccent));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return (null != itemsList ? itemsList.size() : 0);
        }

        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView textViewToppingName, textViewToppingPrice;
            NewCircleImageView imageViewToppingImage;

            public SingleItemRowHolder(View view) {
                super(view);

                this.textViewToppingName = (TextView) view.findViewById(R.id.txtViewToppingName);
                this.textViewToppingPrice = (TextView) view.findViewById(R.id.txtViewToppingPrice);
                this.imageViewToppingImage = (NewCircleImageView) view.findViewById(R.id.imgViewTopping);


            }

        }

    }

    /**
     * Outer list of online add-on groups; same header rules as the offline group adapter, with
     * items shown by SectionListDataAdapter1.
     */
    public class RecyclerViewDataAdapterCust extends RecyclerView.Adapter<RecyclerViewDataAdapterCust.ItemRowHolder> {

        private List<CustomizeItem> dataList;
        private Context mContext;

        public RecyclerViewDataAdapterCust(Context context, List<CustomizeItem> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.topings_horizantal_list_item, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {

            final String sectionName = dataList.get(i).getCustomizeHeaderTitle();
            String developerHeaderTitle = "";
            // Example: minimum "2" and maximum "0" give "[Min 2]"; with free type "Free" the
            // header becomes "Free [Min 2]".
            if (dataList.get(i).getCustomizeHeaderMinimumValue().equals("0") && dataList.get(i).getCustomizeHeaderMaximumVlue().equals("0")) {
                developerHeaderTitle = "";
            } else if (dataList.get(i).getCustomizeHeaderMinimumValue().equals("0")) {
                developerHeaderTitle = "[Max " + dataList.get(i).getCustomizeHeaderMaximumVlue() + "]";
            } else if (dataList.get(i).getCustomizeHeaderMaximumVlue().equals("0")) {
                developerHeaderTitle = "[Min " + dataList.get(i).getCustomizeHeaderMinimumValue() + "]";
            } else {
                developerHeaderTitle = "[Min " + dataList.get(i).getCustomizeHeaderMinimumValue() + " - Max " + dataList.get(i).getCustomizeHeaderMaximumVlue() + "]";

            }
            if (dataList.get(i).getCustomizeHeaderFreeType().toLowerCase().equals("free")) {
                developerHeaderTitle = "Free " + developerHeaderTitle;
            } else if (dataList.get(i).getCustomizeHeaderFreeType().toLowerCase().equals("any")) {
                developerHeaderTitle = "Any " + dataList.get(i).getCustomizeHeaderFreeValue() + " Free " + developerHeaderTitle;
            } else if (dataList.get(i).getCustomizeHeaderFreeType().toLowerCase().equals("first")) {
                developerHeaderTitle = "First " + dataList.get(i).getCustomizeHeaderFreeValue() + " Free " + developerHeaderTitle;
            }

            List<CustomizeSingleItem> singleSectionItems = dataList.get(i).getCustomizeSingleItemList();

            itemRowHolder.txtToppingFreeType.setText(developerHeaderTitle);
            itemRowHolder.txtToppingType.setText(sectionName);
            itemRowHolder.txtToppingFreeType.setWidth(maxX);
            itemRowHolder.txtToppingType.setWidth(maxX);

            // The item adapter works on the group's own item list, so selections made there are
            // what the add-to-cart handler reads.
            SectionListDataAdapter1 itemListDataAdapter = new SectionListDataAdapter1(mContext, singleSectionItems);
            itemRowHolder.recyclerViewTopping.setHasFixedSize(true);
            itemRowHolder.recyclerViewTopping.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            itemRowHolder.recyclerViewTopping.setAdapter(itemListDataAdapter);

        }

        @Override
        public int getItemCount() {
            return (null != dataList ? dataList.size() : 0);
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {

            TextView txtToppingFreeType, txtToppingType;
            RecyclerView recyclerViewTopping;

            public ItemRowHolder(View v) {
                super(v);
                this.txtToppingFreeType = (TextView) v.findViewById(R.id.txtViewToppingFreeType);
                this.txtToppingType = (TextView) v.findViewById(R.id.txtViewToppingType);
                this.recyclerViewTopping = (RecyclerView) v.findViewById(R.id.recycler_view_topping_item);

            }

        }

    }

    /**
     * Add-on tiles that toggle selection and redraw the list but never change accesoryTotal or the
     * shown total.
     */
    public class SectionListDataAdapterCust extends RecyclerView.Adapter<SectionListDataAdapterCust.SingleItemRowHolder> {

        private List<CustomizeSingleItem> itemsList;
        private Context mContext;

        public SectionListDataAdapterCust(Context context, List<CustomizeSingleItem> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.topping_single_item, null);
            SingleItemRowHolder mh = new SingleItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final SingleItemRowHolder holder, int i) {

            final CustomizeSingleItem singleItem = itemsList.get(i);

            holder.textViewToppingName.setText(singleItem.getCustomizeName());
            if (Float.parseFloat(singleItem.getCustomizePrice()) != 0 && Float.parseFloat(singleItem.getCustomizePrice()) != 0.0) {
                // Non-zero prices get a fixed currency label, and zero shows "Free".
                holder.textViewToppingPrice.setText("AED " + singleItem.getCustomizePrice());
            } else {
                holder.textViewToppingPrice.setText("Free");
            }
            // drop the leading path character of a non-empty image path
            String product_url = singleItem.getCustomizeURL().equals("") ? singleItem.getCustomizeURL() : singleItem.getCustomizeURL().substring(1);
            // Loads a 100x100 centre-cropped, circle-transformed image, using the placeholder
            // while loading and on error.
            Picasso.get().load(prefManager.getPublish_Image_URL() + product_url).error(R.drawable.menu_image_placeholder_)
                    .placeholder(R.drawable.menu_image_placeholder_)
                    .transform(new GlideCircleTransformation(getActivity(), 50, 2))
                    .resize(100, 100).centerCrop().into(holder.imageViewToppingImage);

            Log.e("isSelected adapter ", "isSelected adapter : " + singleItem.isSelected());

            if (singleItem.isSelected()) {
                ConstantClass.SetSaturationToImage(holder.imageViewToppingImage, 1);
            } else {
                ConstantClass.SetSaturationToImage(holder.imageViewToppingImage, 0);
            }


            holder.imageViewToppingImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deselecting dims the image; selecting a mandatory chargeable item first
                    // shows a not-free message.
                    if (itemsList.get(holder.getAdapterPosition()).isSelected()) {
                        ConstantClass.SetSaturationToImage(holder.imageViewToppingImage, 0);
                        itemsList.get(holder.getAdapterPosition()).setSelected(false);
                    } else {
                        L.l("______________Mandetory:" + itemsList.get(holder.getAdapterPosition()).isMandetoryChargeble());
                        if (itemsList.get(holder.getAdapterPosition()).isMandetoryChargeble()) {
                            AlertDialogClass.showToast(getActivity(), getResources().getString(R.string.selected_prod_is_not_free));
                        }
                        ConstantClass.SetSaturationToImage(holder.imageViewToppingImage, 1);
                        itemsList.get(holder.getAdapterPosition()).setSelected(true);
                    }
                    // Rebinds every tile so their saturation follows the updated flags.
                    notifyDataSetChanged();

                }
            });
        }

        @Override
        public int getItemCount() {
            return (null != itemsList ? itemsList.size() : 0);
        }

        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView textViewToppingName, textViewToppingPrice;
            protected ImageView imageViewToppingImage;

            public SingleItemRowHolder(View view) {
                super(view);

                this.textViewToppingName = (TextView) view.findViewById(R.id.txtViewToppingName);
                this.textViewToppingPrice = (TextView) view.findViewById(R.id.txtViewToppingPrice);
                this.imageViewToppingImage = (ImageView) view.findViewById(R.id.imgViewTopping);

            }

        }

    }

    /**
     * Online add-on tiles; every toggle adds or removes the item's price from accesoryTotal,
     * whether or not it is chargeable, and refreshes the total.
     */
    public class SectionListDataAdapter1 extends RecyclerView.Adapter<SectionListDataAdapter1.SingleItemRowHolder> {

        List<CustomizeSingleItem> itemsList;
        private Context mContext;

        public SectionListDataAdapter1(Context context, List<CustomizeSingleItem> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.topping_single_item, null);
            SingleItemRowHolder mh = new SingleItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final SingleItemRowHolder holder, final int i) {

            final CustomizeSingleItem singleItem = itemsList.get(i);

            holder.textViewToppingName.setText(singleItem.getCustomizeName());
            if (Float.parseFloat(String.valueOf(singleItem.getCustomizePrice())) != 0 && Float.parseFloat(String.valueOf(singleItem.getCustomizePrice())) != 0.0) {
                // Non-zero prices use the stored currency symbol online and the POS row's symbol
                // offline; zero shows the raw price text.
                if (prefManager.getIs_Online().equals("ONLINE")) {
                    holder.textViewToppingPrice.setText(prefManager.getCurrency_Symbol() + " " + singleItem.getCustomizePrice());
                } else {
                    holder.textViewToppingPrice.setText(posMasterTableModel.getCurrency_Symbol() + " " + singleItem.getCustomizePrice());
                }

            } else {
                holder.textViewToppingPrice.setText(singleItem.getCustomizePrice());
            }
            // The image path is appended to the publish image URL as is; the app icon stands in
            // while loading and on error.
            Picasso.get().load(prefManager.getPublish_Image_URL() + singleItem.getCustomizeURL())
                    .error(R.mipmap.appicon).placeholder(R.mipmap.appicon)
                    .transform(new GlideCircleTransformation(getActivity(), 50, 2))
                    .resize(100, 100).centerCrop().into(holder.imageViewToppingImage);
            Log.e("isSelected adapter ", "isSelected adapter : " + singleItem.isSelected());

            if (singleItem.isSelected()) {
                ConstantClass.SetSaturationToImage(holder.imageViewToppingImage, 1);
            } else {
                ConstantClass.SetSaturationToImage(holder.imageViewToppingImage, 0);
            }


            holder.imageViewToppingImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is read from the list at tap time and not from the item captured at
                    // bind, so the tile's state decides the direction of the toggle.
                    if (itemsList.get(holder.getAdapterPosition()).isSelected()) {

                        ConstantClass.SetSaturationToImage(holder.imageViewToppingImage, 0);
                        itemsList.get(holder.getAdapterPosition()).setSelected(false);

                        // The price passes through ConstantClass.getOnlyDigitFromString before
                        // parsing, and the same amount is added on select and removed on deselect,
                        // keeping accesoryTotal balanced over repeated taps.
                        accesoryTotal = accesoryTotal - Float.parseFloat(ConstantClass.getOnlyDigitFromString(String.valueOf(singleItem.getCustomizePrice())));
                        setPrice(finalProdPrice, accesoryTotal);
                    } else {
                        L.l("______________Mandetory:" + itemsList.get(holder.getAdapterPosition()).isMandetoryChargeble());
                        if (itemsList.get(holder.getAdapterPosition()).isMandetoryChargeble()) {
                            AlertDialogClass.showToast(getActivity(), getResources().getString(R.string.selected_prod_is_not_free));
                        }
                        ConstantClass.SetSaturationToImage(holder.imageViewToppingImage, 1);
                        itemsList.get(holder.getAdapterPosition()).setSelected(true);

                        accesoryTotal = accesoryTotal + Float.parseFloat(ConstantClass.getOnlyDigitFromString(String.valueOf(singleItem.getCustomizePrice())));
                        setPrice(finalProdPrice, accesoryTotal);
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return (null != itemsList ? itemsList.size() : 0);
        }

        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView textViewToppingName, textViewToppingPrice;
            NewCircleImageView imageViewToppingImage;


            public SingleItemRowHolder(View view) {
                super(view);

                this.textViewToppingName = (TextView) view.findViewById(R.id.txtViewToppingName);
                this.textViewToppingPrice = (TextView) view.findViewById(R.id.txtViewToppingPrice);
                this.imageViewToppingImage = (NewCircleImageView) view.findViewById(R.id.imgViewTopping);


            }

        }

    }

    //Unit
    public class RecyclerViewDataUnitAdapter extends RecyclerView.Adapter<RecyclerViewDataUnitAdapter.ItemRowHolder> {

        /**
         * All alternate units, shown as radio buttons in a single row.
         */
        private List<UnitsItem> dataList;
        private Context mContext;

        public RecyclerViewDataUnitAdapter(Context context, List<UnitsItem> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.modifires_horizantal_list_item, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {

            // The row has a fixed "Unit" heading at the full stored width.
            itemRowHolder.textViewToppingType.setText("Unit");
            itemRowHolder.textViewToppingType.setWidth(maxX);


            // Buttons are added on each bind without clearing the group first, so the row shows
            // the units added by every bind of it.
            for (int j = 0; j < dataList.size(); j++) {
                RadioButton radioButton = new RadioButton(mContext);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, (int) getResources().getDimension(R.dimen.margin_5), 0);
                itemRowHolder.rgp.addView(radioButton, params);
                radioButton.setPadding((int) getResources().getDimension(R.dimen.padding_15), (int) getResources().getDimension(R.dimen.padding_2), (int) getResources().getDimension(R.dimen.padding_15), (int) getResources().getDimension(R.dimen.padding_2));

                radioButton.setBackgroundResource(R.drawable.rbtn_bg_selector);
                radioButton.setTextColor(getResources().getColorStateList(R.color.rbtn_text_selector));
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setButtonDrawable(android.R.color.transparent);
                radioButton.getLayoutParams().height = (int) getResources().getDimension(R.dimen.height_30);
                radioButton.setText(Html.fromHtml(dataList.get(j).getPriceUnitName().toUpperCase()));
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_8));
                radioButton.setTag(dataList.get(j).getPriceUnitID());
                radioButton.setChecked(dataList.get(j).isSelected());
                // Binding the selected unit stores its id in the order model and makes its price
                // the unit price.
                if (dataList.get(j).isSelected) {
                    orderMstModel.setPrice_Unit_ID(dataList.get(j).getPriceUnitID());
                    finalProdPrice = Float.valueOf(dataList.get(j).getPrice());
                    setPrice(finalProdPrice, accesoryTotal);

                }

                int finalJ = j;
                // The listener is attached after setChecked, so binding does not trigger it.
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only a pressed button updates state; the group unchecking the other
                        // buttons calls this with isPressed false, so those calls change nothing.
                        if (buttonView.isPressed()) {
                            for (int m = 0; m < dataList.size(); m++) {
                                dataList.get(m).setSelected(m == finalJ && isChecked);
                            }
                            orderMstModel.setPrice_Unit_ID(dataList.get(finalJ).getPriceUnitID());
                            finalProdPrice = Float.valueOf(dataList.get(finalJ).getPrice());
                            setPrice(finalProdPrice, accesoryTotal);


                        } else {
                            Log.v("onCheck", "Android bug");
                        }
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // A non-null list always gives exactly one row, even for an empty list.
            return (null != dataList ? 1 : 0);
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {

            TextView textViewToppingType;
            RadioGroup rgp;

            public ItemRowHolder(View v) {
                super(v);
                this.textViewToppingType = (TextView) v.findViewById(R.id.txtViewToppingType);
                this.rgp = (RadioGroup) v.findViewById(R.id.radioGroup_modifires_item);

            }

        }

    }

    //modifiers
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

        /**
         * Specification sections, one radio group per section; a checked option updates its flag
         * and reprices the product from the matching combination.
         */
        private List<ToppingsItem> dataList;
        private Context mContext;

        public RecyclerViewDataAdapter(Context context, List<ToppingsItem> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.modifires_horizantal_list_item, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {

            final String sectionName = dataList.get(i).getToppingsHeaderTitle();
            List<ToppingsSingleItem> toppingsSingleItemList = dataList.get(i).getToppingsSingleItemList();
//               select the first option when none is selected

            int k = 0;
            // When no option is flagged selected, option 0 ends up selected; an empty section
            // leaves the loop at once.
            while (k < toppingsSingleItemList.size()) {
                if (toppingsSingleItemList.get(k).getisSelected()) {
                    break;
                } else {
                    toppingsSingleItemList.get(0).setSelected(true);
                }
                k++;
            }
            itemRowHolder.textViewToppingType.setText(sectionName);
            itemRowHolder.textViewToppingType.setWidth(maxX);


            // Clears buttons from a recycled row before adding this section's options.
            itemRowHolder.rgp.removeAllViews();
            for (int j = 0; j < toppingsSingleItemList.size(); j++) {
                RadioButton radioButton = new RadioButton(mContext);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, (int) getResources().getDimension(R.dimen.margin_5), 0);
                itemRowHolder.rgp.addView(radioButton, params);
                radioButton.setPadding((int) getResources().getDimension(R.dimen.padding_15), (int) getResources().getDimension(R.dimen.padding_2), (int) getResources().getDimension(R.dimen.padding_15), (int) getResources().getDimension(R.dimen.padding_2));

                radioButton.setBackgroundResource(R.drawable.rbtn_bg_selector);
                radioButton.setTextColor(getResources().getColorStateList(R.color.rbtn_text_selector));
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setButtonDrawable(android.R.color.transparent);
                radioButton.getLayoutParams().height = (int) getResources().getDimension(R.dimen.height_30);
                L.l("__________singleToppingName:" + toppingsSingleItemList.get(j).getToppingName());
                L.l("__________singleToppingId:" + toppingsSingleItemList.get(j).getToppingId());
                radioButton.setText(Html.fromHtml(toppingsSingleItemList.get(j).getToppingName().toUpperCase()));
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_8));
                radioButton.setTag(toppingsSingleItemList.get(j).getToppingId());
                radioButton.setChecked(toppingsSingleItemList.get(j).getisSelected());
                // Removes the listener before attaching a new one, so only the new listener
                // handles later changes.
                radioButton.setOnCheckedChangeListener(null);


                int finalJ = j;
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The group unchecking the previous option calls its listener with false,
                        // which keeps that option's flag in step.
                        toppingsSingleItemList.get(finalJ).setSelected(isChecked);
                        arryCombSpecificIds = new ArrayList<>();
                        for (int i = 0; i < dataList.size(); i++) {
                            List<ToppingsSingleItem> toppingsSingleItemList = dataList.get(i).getToppingsSingleItemList();
                            for (int k = 0; k < toppingsSingleItemList.size(); k++) {
                                boolean selected = toppingsSingleItemList.get(k).getisSelected();
                                if (selected) {
                                    L.l("__________________IsEffectPrice:" + dataList.get(i).getIntIsEffectPrice());
                                    // Only sections whose price-effect flag is 0 feed the
                                    // combination ids used for the price lookup.
                                    if (dataList.get(i).getIntIsEffectPrice() == 0) {
                                        arryCombSpecificIds.add(toppingsSingleItemList.get(k).getToppingId());
                                        if (prefManager.getIs_Online().equals("ONLINE")) {
                                            // The lookup runs after each id is added, so every
                                            // prefix of the selection is tried and the last match
                                            // sets the price.
                                            priceexistss(jsonArrPriceSpecComb, arryCombSpecificIds);
                                        } else {
                                            priceexists(lstPrice, arryCombSpecificIds);
                                        }
                                    }
                                    Log.e("selected tag : ", " tag no if : " + toppingsSingleItemList.get(k).getToppingId() + " sectionName :" + sectionName + " : " + arryCombSpecificIds);
                                }
                            }
                        }
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // One row per specification section.
            return (null != dataList ? dataList.size() : 0);
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {

            TextView textViewToppingType;
            RadioGroup rgp;

            public ItemRowHolder(View v) {
                super(v);
                this.textViewToppingType = (TextView) v.findViewById(R.id.txtViewToppingType);
                this.rgp = (RadioGroup) v.findViewById(R.id.radioGroup_modifires_item);

            }

        }

    }
}
