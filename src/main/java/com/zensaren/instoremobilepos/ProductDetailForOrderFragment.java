/*
 * Shows one product in a centered dialog where the cashier picks one value per specification
 * group, toggles add-ons grouped by accessory type, sets the quantity and puts the line in the
 * cart. initView must run first: it opens the local tables, reads the fragment arguments and loads
 * the product row. onCreateView then builds both lists, preselects values from the comma-separated
 * ids it was given, and wires the image pager. The shared fields finalProdPrice and accesoryTotal
 * feed setPrice, which shows (unit price + chargeable add-ons) × quantity. The add button checks
 * each group's min/max, then saves locally in offline-invoice mode or posts JSON otherwise.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zensaren.instoremobilepos.database.TBL_ORDER_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.database.TBL_PRICE_MST;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_ACCESSORY_MST;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_IMAGE_DTL;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_MENU_MST;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_SPECIFICATION_DTL;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.NewCircleImageView;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.AccessoryItem;
import com.zensaren.instoremobilepos.model.OrderAddonProductDtlModel;
import com.zensaren.instoremobilepos.model.OrderMstModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.PriceMstTableModel;
import com.zensaren.instoremobilepos.model.ProductAccessoryMstTableModel;
import com.zensaren.instoremobilepos.model.ProductImageTableModel;
import com.zensaren.instoremobilepos.model.ProductMenuMstTableModel;
import com.zensaren.instoremobilepos.model.ProductSpecificationDtlTableModel;
import com.zensaren.instoremobilepos.model.ToppingsItem;
import com.zensaren.instoremobilepos.model.ToppingsSingleItem;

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

public class ProductDetailForOrderFragment extends DialogFragment {
    public final static String FRAGMENT_TAG = "ProductDetailFragment";
    /**
     * Ids of specification values treated as selected. initView fills it from a comma-separated
     * string and it seeds the radio buttons. The radio listener rebuilds it with only
     * price-affecting values, and priceexists joins it to look up a price. It stays null when no
     * combination string was available.
     */
    List<String> arryCombSpecificIds;
    /**
     * Running sum of the prices of selected add-ons flagged mandatory-chargeable. Tile clicks add
     * or subtract one price, and when editing a cart line the preselected chargeable add-ons are
     * summed in onCreateView. It is always passed to setPrice as the second operand.
     */
    Float accesoryTotal = new Float(0.0);
    /**
     * Unit price before add-ons. It comes from the menu row for a fresh add or from the stored
     * line's rate when editing. priceexists overwrites it when the selected combination matches a
     * price row. The offline order model stores it as Rate.
     */
    Float finalProdPrice = new Float(0.0);
    /**
     * Component ids of add-ons to show as already selected. It is an empty list when the
     * "TempAddonsList" argument is an empty string.
     */
    List<String> arryTempAddonsList;
    /**
     * strProdID is the argument used to load the menu row; strProductId is the product id read
     * from that row and used for every later table query.
     */
    String strCombSpecificIds, strProdID, strProductId, strPriceListId, strSelectedCustID, strTempAddonsList;
    /**
     * "no" selects the fresh-add path. Any other value is handled as editing an existing cart
     * line. It is compared with equals, so the argument must be present.
     */
    String comeFromCart;

    /**
     * One entry per specification group, each holding its selectable values. The radio adapter
     * receives this same list object and flips the selected flags in place, and the add button
     * reads those flags back.
     */
    List<ToppingsItem> specificatonItemList;

    private RecyclerView recyclerViewModifiresMainList, recyclerViewAccessoryMainList;
    RecyclerViewDataAdapterAccessory recyclerViewDataAdapterAccessory;

    /**
     * Menu row for the product, loaded once in initView. It supplies name, ids, price list and,
     * for fresh adds, price and combination ids.
     */
    private ProductMenuMstTableModel productMenuMstTableModel;

    ImageButton btnAddCart;
    ImageButton imgBtnMinusOrderQuantity, imgBtnPlusOrderQuantity;
    TextView txtProdcName, txtOrderQuantity, tvImgCountNo, tvImgCountTot, txtOrderAmt, txtModifiresNotAvlb;
    ImageView ivNext, ivPrev, img_close_dialog;
    private ViewPager viewPager;

    /**
     * Local table helpers. initView creates and opens each of them before onCreateView runs any
     * query.
     */
    TBL_PRODUCT_SPECIFICATION_DTL tbl_product_specification_dtl;
    TBL_POS_MST tbl_pos_mst;
    POSMasterTableModel posMasterTableModel;

    TBL_PRICE_MST tbl_price_mst;
    TBL_PRODUCT_IMAGE_DTL tbl_product_image_dtl;
    TBL_PRODUCT_ACCESSORY_MST tbl_product_accessory_mst;
    TBL_ORDER_MST tbl_order_mst;
    TBL_PRODUCT_MENU_MST tbl_product_menu_mst;

    /**
     * Each list starts empty in initView and is then replaced or filled by the queries in
     * onCreateView.
     */
    List<ProductSpecificationDtlTableModel> lstSpecification;
    List<PriceMstTableModel> lstPrice;
    List<ProductImageTableModel> lstImagess;
    List<ProductAccessoryMstTableModel> lstAccessory;
    /**
     * Starts as a full copy of lstAccessory and is reduced to one row per accessory type. Each
     * surviving row becomes a group header.
     */
    List<ProductAccessoryMstTableModel> lstAccessorySort;
    /**
     * One group per accessory type, each holding copies of all components of that type. The add
     * button reads the selection flags on these copies.
     */
    List<AccessoryItem> lstAccessoryItems;
    PrefManager prefManager;

    /**
     * Screen size captured in onResume. It is used for the dialog size and as the width of the
     * group header texts.
     */
    int maxX, maxY;
    /**
     * Set in onStart so onPause and the close button can reach the dialog.
     */
    Dialog dialog;
    TabLayout tabLayout;
    private int currentQuantity;
    private int newQuantity;
    /**
     * Existing cart line passed as the "OrdDetail" parcelable. Only the edit path reads it: its
     * spec ids, quantity and rate seed the view, and its reference ids are copied onto the saved
     * model.
     */
    OrderMstModel orderMstModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must come first: it opens the tables, sets strProductId and strPriceListId, and
        // finds the tab layout that setupTabLayout fills.
        View contentView = inflater.inflate(R.layout.fragment_product_detail, container, false);
        initView(contentView);
        setupTabLayout();

        specificatonItemList = new ArrayList<>();

        // Each specification row carries comma-separated value ids and names, plus comma-separated
        // discontinued ids and names.
        lstSpecification = tbl_product_specification_dtl.getSpecificationDtl(strProductId);
        for (int i = 0; i < lstSpecification.size(); i++) {

            ToppingsItem topping = new ToppingsItem();
            topping.setToppingHeaderId(lstSpecification.get(i).getSpecification_ID());
            topping.setToppingsHeaderTitle(lstSpecification.get(i).getSpecification_Name());
            topping.setIntIsEffectPrice(lstSpecification.get(i).getIs_Effect_Price());
            // Values and names are split on commas with optional surrounding spaces and paired by
            // index. For example, "3, 4" with "Small, Large" gives "3|Small" and "4|Large". The
            // names string must hold at least as many entries as the values string.
            ArrayList<String> arrayList1 = new ArrayList<String>(Arrays.asList(lstSpecification.get(i).getSpecification_Values().split("\\s*,\\s*")));
            ArrayList<String> arrayList2 = new ArrayList<String>(Arrays.asList(lstSpecification.get(i).getSpecification_Values_Names().split("\\s*,\\s*")));
            ArrayList<String> Spec_value_name_list = new ArrayList<String>();
            for (int j = 0; j < arrayList1.size(); j++) {
                Spec_value_name_list.add(arrayList1.get(j).trim() + "|" + arrayList2.get(j).trim());
            }
            L.l("Result Spec_value_name_list :  " + Spec_value_name_list);
            // Discontinued pairs are built the same way. removeAll then drops every available pair
            // that matches a discontinued pair on both id and name. For example, discontinued
            // "4|Large" leaves only "3|Small".
            ArrayList<String> arrayList1_d = new ArrayList<String>(Arrays.asList(lstSpecification.get(i).getDiscontinued_Specification_Values().split("\\s*,\\s*")));
            ArrayList<String> arrayList2_d = new ArrayList<String>(Arrays.asList(lstSpecification.get(i).getDiscontinued_Specification_Values_Names().split("\\s*,\\s*")));
            ArrayList<String> discontinued_Specification_Values_value_name_list = new ArrayList<String>();
            for (int j = 0; j < arrayList1_d.size(); j++) {
                discontinued_Specification_Values_value_name_list.add(arrayList1_d.get(j).trim() + "|" + arrayList2_d.get(j).trim());
            }
            L.l("Result Spec_Disc_value_name_list :  " + discontinued_Specification_Values_value_name_list);
            Spec_value_name_list.removeAll(discontinued_Specification_Values_value_name_list);
            L.l("Result: " + Spec_value_name_list);

            List<ToppingsSingleItem> toppingsSingleItemList = new ArrayList<>();

            for (int j = 0; j < Spec_value_name_list.size(); j++) {

                ToppingsSingleItem topping_s = new ToppingsSingleItem();
                // Splitting back on "|" gives the id at index 0 and the name at index 1.
                String val[] = Spec_value_name_list.get(j).split("\\|");
                topping_s.setToppingId(val[0]);
                topping_s.setToppingName(val[1]);

                // A value is marked selected when its id is among the preselected combination ids.
                // When that list is null, setSelected is not called at all.
                if (arryCombSpecificIds != null) {

                    if (arryCombSpecificIds.contains(val[0])) {
                        topping_s.setSelected(true);
                    } else {
                        topping_s.setSelected(false);
                    }
                } else {
                    L.l("Result: Spec_value_name_list elsre");
                }
                toppingsSingleItemList.add(topping_s);

            }

            topping.setToppingsSingleItemList(toppingsSingleItemList);

            specificatonItemList.add(topping);

        }

        // The adapter holds specificatonItemList itself, so radio changes are visible to the add
        // button without copying.
        RecyclerViewDataAdapter recyclerViewDataAdapter = new RecyclerViewDataAdapter(getActivity(), specificatonItemList);
        recyclerViewModifiresMainList.setAdapter(recyclerViewDataAdapter);

        // Price rows for this product and price list, one per specification combination.
        // priceexists searches them whenever a price-affecting value is checked.
        lstPrice = tbl_price_mst.getPriceDtlForSpec(strProductId, strPriceListId);
        lstImagess = tbl_product_image_dtl.getProductImagesById(strProductId);
        L.l("lstImagess befor : " + lstImagess.size());

        // With no images the counters read 0 and both arrows are hidden. onPageScrolled would not
        // run to set them.
        if (lstImagess.size() == 0) {
            tvImgCountNo.setText(String.valueOf("0"));
            tvImgCountTot.setText(String.valueOf("0"));
            ivNext.setVisibility(View.GONE);
            ivPrev.setVisibility(View.GONE);
        }

        ImagePagerAdapter adapter = new ImagePagerAdapter(getActivity(), lstImagess);
        viewPager.setPageTransformer(false, new transformPage());
        viewPager.setAdapter(adapter);
        // onPageScrolled refreshes the 1-based counter and the arrows. With 3 images: position 0
        // hides prev, position 2 hides next, position 1 shows both. Position 0 alone leaves next
        // as it was, and a single image hides both.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setImageCount(position, lstImagess.size());

                if (lstImagess.size() == 1 && position == 0) {
                    ivNext.setVisibility(View.GONE);
                    ivPrev.setVisibility(View.GONE);
                } else if (position == 0) {
                    ivPrev.setVisibility(View.GONE);
                } else if ((position + 1) == lstImagess.size()) {
                    ivNext.setVisibility(View.GONE);
                } else {
                    ivNext.setVisibility(View.VISIBLE);
                    ivPrev.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }
        });

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getItem adds the offset to the current page. ViewPager clamps an out-of-range
                // target to the first or last page.
                viewPager.setCurrentItem(getItem(+1));
            }
        });

        ivPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(getItem(-1));
            }
        });

        // Accessory rows for the product and price list, one row per component. Each row also
        // repeats its group's type, name, free type, free value, min and max.
        lstAccessory = tbl_product_accessory_mst.getProductAccessory(strProductId, strPriceListId);
        lstAccessorySort.addAll(lstAccessory);
        L.l("lstAccessorySort befor : " + lstAccessorySort.size());

        // keep only one entry per accessory type (the last one of each type)
        int track = 0;
        // i jumps to track, which is i + 1, so each row is visited once. For types A, B, A: row 0
        // is removed because row 2 shares its type, and rows 1 and 2 survive. remove(Object) drops
        // the first element equal to the given row.
        for (int i = 0; i < lstAccessory.size(); i = track) {
            track = i + 1;
            for (int j = track; j < lstAccessory.size(); j++) {

                if (lstAccessory.get(i).getProduct_Accessory_Type().equals(lstAccessory.get(j).getProduct_Accessory_Type())) {
                    lstAccessorySort.remove(lstAccessory.get(i));
                }
            }

        }

        lstAccessoryItems = new ArrayList<>();

        L.l("lstAccessorySort After : " + lstAccessorySort.size());
        L.l("lstAccessory After : " + lstAccessory.size());

        // The header takes its group settings from the surviving row. The components are every
        // lstAccessory row of the same type, in query order. Each component is copied into a new
        // model, so selection flags live on the copies and not on lstAccessory.
        for (int i = 0; i < lstAccessorySort.size(); i++) {
            Log.e("Accessory Main: ", "\n" + ":" + lstAccessorySort.get(i).getProduct_Accessory_Type() + " | " +
                    lstAccessorySort.get(i).getProduct_Accessory_Name() + " | " + lstAccessorySort.get(i).getFree_Type() + " | " +
                    lstAccessorySort.get(i).getFree_Value() + " | " + lstAccessorySort.get(i).getMinimum_Value() + " | " +
                    lstAccessorySort.get(i).getMaximum_Value());

            AccessoryItem accessory = new AccessoryItem();
            accessory.setAccessoryHeaderProductAccessoryType(lstAccessorySort.get(i).getProduct_Accessory_Type());
            accessory.setAccessoryHeaderProductAccessoryName(lstAccessorySort.get(i).getProduct_Accessory_Name());
            accessory.setAccessoryHeaderFreeType(lstAccessorySort.get(i).getFree_Type());
            accessory.setAccessoryHeaderFreeValue(lstAccessorySort.get(i).getFree_Value());
            accessory.setAccessoryHeaderMinimumValue(lstAccessorySort.get(i).getMinimum_Value());
            accessory.setAccessoryHeaderMaximumVlue(lstAccessorySort.get(i).getMaximum_Value());

            List<ProductAccessoryMstTableModel> accessoryList = new ArrayList<>();

            for (int j = 0; j < lstAccessory.size(); j++) {

                if (lstAccessorySort.get(i).getProduct_Accessory_Type().equals(lstAccessory.get(j).getProduct_Accessory_Type())) {

                    ProductAccessoryMstTableModel acc_single = new ProductAccessoryMstTableModel();
                    acc_single.setComponent_ID(lstAccessory.get(j).getComponent_ID());
                    acc_single.setComponent_Name(lstAccessory.get(j).getComponent_Name());
                    acc_single.setFree_Type(lstAccessory.get(j).getFree_Type());
                    acc_single.setFree_Value(lstAccessory.get(j).getFree_Value());
                    acc_single.setQuantity(lstAccessory.get(j).getQuantity());
                    acc_single.setIs_MandatoryChargeable(lstAccessory.get(j).getIs_MandatoryChargeable());
                    acc_single.setPrice(lstAccessory.get(j).getPrice());
                    acc_single.setProduct_Image_Data(lstAccessory.get(j).getProduct_Image_Data());
                    acc_single.setProduct_Category_ID(lstAccessory.get(j).getProduct_Category_ID());

                    // With no preselected ids every component starts unselected. Otherwise a
                    // component whose id matches an entry is marked selected, and a non-matching
                    // one is left without setIs_Selected being called.
                    if (arryTempAddonsList.size() <= 0) {
                        acc_single.setIs_Selected(0);
                    } else {
                        for (int k = 0; k < arryTempAddonsList.size(); k++) {

                            if (arryTempAddonsList.get(k).toString().equals(lstAccessory.get(j).getComponent_ID().toString())) {
                                acc_single.setIs_Selected(1);
                                // When editing a cart line, each preselected chargeable add-on
                                // adds its price, passed through
                                // ConstantClass.getOnlyDigitFromString, to accesoryTotal. The
                                // price label is refreshed after each one, so the label ends up
                                // including the add-ons stored with the line.
                                if (comeFromCart.equals("yes")) {
                                    if (lstAccessory.get(j).getIs_MandatoryChargeable() == 1) {
                                        accesoryTotal = accesoryTotal + Float.parseFloat(ConstantClass.getOnlyDigitFromString(String.valueOf(lstAccessory.get(j).getPrice())));
                                        setPrice(finalProdPrice, accesoryTotal);
                                    }
                                }
                            }
                        }
                    }


                    accessoryList.add(acc_single);
                }
            }

            accessory.setAccessorySingleItemList(accessoryList);

            lstAccessoryItems.add(accessory);

        }

        // Kept in a field, although after this point the tiles change the shared item lists
        // directly.
        recyclerViewDataAdapterAccessory = new RecyclerViewDataAdapterAccessory(getActivity(), lstAccessoryItems);
        recyclerViewAccessoryMainList.setAdapter(recyclerViewDataAdapterAccessory);

        btnAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds "headerId-valueId" pairs joined by "|", plus a matching "title-name"
                // string. Two groups picking values 3 and 7 give "1-3|2-7" and
                // "Size-Small|Crust-Thin". If the last group has nothing selected, the string
                // keeps a trailing "|". A group that is neither first-filled nor last appends with
                // "|".
                String specificationIds = "";
                String specificationSearchValues = "";

                for (int i = 0; i < specificatonItemList.size(); i++) {
                    List<ToppingsSingleItem> singleItemList = new ArrayList<>();
                    singleItemList = specificatonItemList.get(i).getToppingsSingleItemList();
                    for (ToppingsSingleItem singleItem : singleItemList) {
                        if (singleItem.getisSelected()) {
                            if (!specificationIds.equals("") || i == specificatonItemList.size() - 1) {
                                if (i < specificatonItemList.size() - 1) {
                                    specificationIds = specificationIds + specificatonItemList.get(i).getToppingHeaderId() + "-" + singleItem.getToppingId() + "|";
                                    specificationSearchValues = specificationSearchValues + specificatonItemList.get(i).getToppingsHeaderTitle() + "-" + singleItem.getToppingName() + "|";
                                } else {
                                    specificationIds = specificationIds + specificatonItemList.get(i).getToppingHeaderId() + "-" + singleItem.getToppingId();
                                    specificationSearchValues = specificationSearchValues + specificatonItemList.get(i).getToppingsHeaderTitle() + "-" + singleItem.getToppingName();
                                }
                            } else {
                                specificationIds = specificatonItemList.get(i).getToppingHeaderId() + "-" + singleItem.getToppingId() + "|";
                                specificationSearchValues = specificatonItemList.get(i).getToppingsHeaderTitle() + "-" + singleItem.getToppingName() + "|";
                            }

                        }

                    }

                }

                Log.e("TAG", "activity result add to DB: specificationIds : " + specificationIds);
                Log.e("TAG", "activity result add to DB: specificationSearchValues : " + specificationSearchValues);

                // Collects one validation message per accessory group, separated by newlines.
                // Groups that pass add an empty message, so only failing groups contribute text.
                StringBuilder currentSelections = new StringBuilder();
                JSONArray jobCartArry = new JSONArray();
                List<OrderAddonProductDtlModel> jobCartSubProductDTOList = new ArrayList<>();

                Log.e("TAG", "lstAccessoryItems  size () : " + lstAccessoryItems.size());

                // For each group, counts the selected components in order while building one JSON
                // add-on and one OrderAddonProductDtlModel per selection.
                for (int j = 0; j < lstAccessoryItems.size(); j++) {

                    String message = "";

                    int selCnt = 0;

                    List<ProductAccessoryMstTableModel> currentSpecification = lstAccessoryItems.get(j).getAccessorySingleItemList();

                    for (ProductAccessoryMstTableModel singleItem : currentSpecification) {
                        if (singleItem.getIs_Selected() == 1) {

                            selCnt = selCnt + 1;

                            JSONObject JOBcart_Sub_product = new JSONObject();
                            try {
                                JOBcart_Sub_product.put("Product_ID", singleItem.getComponent_ID());
                                JOBcart_Sub_product.put("Category_ID", singleItem.getProduct_Category_ID());
                                JOBcart_Sub_product.put("Price_List_ID", strPriceListId);
                                // Each add-on takes the product quantity currently shown, as text.
                                JOBcart_Sub_product.put("Quantity", txtOrderQuantity.getText().toString());
                                JOBcart_Sub_product.put("Rate", singleItem.getPrice());
                                JOBcart_Sub_product.put("Product_Inventory_ID", "");


                                OrderAddonProductDtlModel orderAddonProductDtlModel = new OrderAddonProductDtlModel();
                                orderAddonProductDtlModel.setProduct_ID(singleItem.getComponent_ID());
                                orderAddonProductDtlModel.setProduct_Name(singleItem.getComponent_Name());
                                orderAddonProductDtlModel.setQuantity(txtOrderQuantity.getText().toString());

                                // Mandatory-chargeable add-ons go out with Is_Free 0. In an "any"
                                // or "first" group, picks past the group's free count do too;
                                // every other selected add-on goes out with Is_Free 1.
                                if (singleItem.getIs_MandatoryChargeable() == 1) {
                                    orderAddonProductDtlModel.setIs_Free(0);
                                    JOBcart_Sub_product.put("Is_Free", 0);
                                } else {
                                    if (lstAccessoryItems.get(j).getAccessoryHeaderFreeType().toLowerCase().equals("any") || lstAccessoryItems.get(j).getAccessoryHeaderFreeType().toLowerCase().equals("first")) {

                                        Log.e("in for ", "else if any first free");
                                        Log.e("in for ", "else if MinimumValue : " + lstAccessoryItems.get(j).getAccessoryHeaderFreeValue());
                                        Log.e("in for ", "else if selectedCount : " + selCnt);

                                        // selCnt already includes this pick and counts chargeable
                                        // picks too. With free value "2", the first two
                                        // non-chargeable picks go out free and the third (2 < 3)
                                        // does not. The free value must be an integer string, or
                                        // parseInt throws.
                                        if (Integer.parseInt(lstAccessoryItems.get(j).getAccessoryHeaderFreeValue()) < selCnt) {
                                            orderAddonProductDtlModel.setIs_Free(0);
                                            JOBcart_Sub_product.put("Is_Free", 0);
                                        } else {
                                            orderAddonProductDtlModel.setIs_Free(1);
                                            JOBcart_Sub_product.put("Is_Free", 1);
                                        }
                                    } else {
                                        orderAddonProductDtlModel.setIs_Free(1);
                                        JOBcart_Sub_product.put("Is_Free", 1);
                                    }
                                }

                                orderAddonProductDtlModel.setRate(String.valueOf(singleItem.getPrice()));

                                jobCartSubProductDTOList.add(orderAddonProductDtlModel);

                                jobCartArry.put(JOBcart_Sub_product);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    Log.d("TAG", "onClick: selected selectedCount: " + selCnt);


                    // "0" means no limit on that side. With min "1" and max "3": 0 picks gives
                    // "Select minimum 1 modifier", 4 picks gives "Maximum quantity exceeded", 1–3
                    // passes. With only a min or only a max, just that bound is checked. The
                    // bounds must be integer strings.
                    if (!lstAccessoryItems.get(j).getAccessoryHeaderMinimumValue().equals("0") || !lstAccessoryItems.get(j).getAccessoryHeaderMaximumVlue().equals("0")) {

                        if (lstAccessoryItems.get(j).getAccessoryHeaderMaximumVlue().equals("0") && selCnt < Integer.parseInt(lstAccessoryItems.get(j).getAccessoryHeaderMinimumValue())) {
                            message = lstAccessoryItems.get(j).getAccessoryHeaderProductAccessoryName() + " : Select minimum " + lstAccessoryItems.get(j).getAccessoryHeaderMinimumValue() + " modifier";
                        } else if (lstAccessoryItems.get(j).getAccessoryHeaderMinimumValue().equals("0") && selCnt > Integer.parseInt(lstAccessoryItems.get(j).getAccessoryHeaderMaximumVlue())) {
                            message = lstAccessoryItems.get(j).getAccessoryHeaderProductAccessoryName() + " : " + "Maximum quantity exceeded";
                        } else if (!lstAccessoryItems.get(j).getAccessoryHeaderMinimumValue().equals("0") && !lstAccessoryItems.get(j).getAccessoryHeaderMaximumVlue().equals("0")) {
                            if (selCnt < Integer.parseInt(lstAccessoryItems.get(j).getAccessoryHeaderMinimumValue())) {
                                message = lstAccessoryItems.get(j).getAccessoryHeaderProductAccessoryName() + " : Select minimum " + lstAccessoryItems.get(j).getAccessoryHeaderMinimumValue() + " modifier";
                            } else if (selCnt > Integer.parseInt(lstAccessoryItems.get(j).getAccessoryHeaderMaximumVlue())) {
                                message = lstAccessoryItems.get(j).getAccessoryHeaderProductAccessoryName() + " : " + "Maximum quantity exceeded";
                            }
                        }

                    }

                    if (currentSelections.length() > 0) {
                        currentSelections.append("\n");
                    }
                    currentSelections.append(message);
                }

                Log.d("TAG", "onClick: selected Items: " + jobCartSubProductDTOList);
                Log.d("TAG", "onClick: selected Items: " + jobCartArry);

                // Any message blocks the add. The dialog lists them and the CUSTOMISE tab (index
                // 1) is selected with the accessory list shown so the cashier can correct the
                // picks.
                if (currentSelections.length() > 0) {

                    L.showMessageDialog(getActivity(), currentSelections.toString());


                    recyclerViewAccessoryMainList.setVisibility(View.VISIBLE);
                    recyclerViewModifiresMainList.setVisibility(View.GONE);
                    tabLayout.getTabAt(1).select();

                } else {

                    // This local model shadows the field of the same name, which is why the edit
                    // branch reaches the stored line through ProductDetailForOrderFragment.this.
                    // Rate here is finalProdPrice, the unit price without add-ons or quantity.
                    OrderMstModel orderMstModel = new OrderMstModel();
                    orderMstModel.setCustomer_ID(strSelectedCustID);
                    orderMstModel.setCategory_Type("PRODUCT");
                    orderMstModel.setCategory_ID(productMenuMstTableModel.getProduct_Category_ID());
                    orderMstModel.setProduct_ID(productMenuMstTableModel.getDish_Product_ID());
                    orderMstModel.setProduct_Name(productMenuMstTableModel.getDish_Product_Name());
                    orderMstModel.setProduct_Type("PRODUCT");
                    orderMstModel.setParent_ID("");
                    orderMstModel.setPrice_Unit_ID("");
                    orderMstModel.setSpecification_Search(specificationSearchValues);
                    orderMstModel.setSpecification_ID(specificationIds);
                    orderMstModel.setPrice_Specification_Combination_ID(productMenuMstTableModel.getProduct_Specification_Combination_ID());
                    orderMstModel.setFree_Scheme_ID("");
                    orderMstModel.setIs_Free(0);
                    orderMstModel.setFree_User_ID("");
                    orderMstModel.setFree_Reason("");
                    orderMstModel.setFree_Reason_ID("");
                    orderMstModel.setTransaction_Type("");
                    orderMstModel.setRequest_Quantity(txtOrderQuantity.getText().toString());
                    orderMstModel.setRate(String.valueOf(finalProdPrice));
                    orderMstModel.setRow_Total("");
                    orderMstModel.setLine_Discount("");
                    orderMstModel.setEach_Rate_Post_Discount("");
                    orderMstModel.setFinal_Row_Total("");
                    orderMstModel.setEach_Rate_Post_Voucher_Discount("");
                    orderMstModel.setRow_Total_Post_Voucher_Discount("");
                    orderMstModel.setRow_Tax("0");
                    orderMstModel.setNet_Total("");
                    orderMstModel.setIs_Request_Sent(0);
                    orderMstModel.setRequest_Sent_DT(0);
                    orderMstModel.setRequest_Sent_To("");
                    orderMstModel.setIs_Recived_Request_Ack(0);
                    orderMstModel.setRequest_Processed_DT(0);
                    orderMstModel.setRejected_Quantity("");
                    orderMstModel.setPending_Quantity("");
                    orderMstModel.setIs_Cancelled(0);
                    orderMstModel.setCancelled_Quantity("");
                    orderMstModel.setSold_Customer_Quantity("");
                    orderMstModel.setIs_OnHold(0);
                    orderMstModel.setProduct_Inventory_ID("");

                    // Request body for the online cart call. It carries the same ids and
                    // specification strings as the local model, with the add-on array nested under
                    // ListAddOns.
                    JSONObject jobCartProduct = new JSONObject();
                    try {
                        jobCartProduct.put("Sales_Order_ID", 0);
                        jobCartProduct.put("Update_Type", "");
                        jobCartProduct.put("Order_Number", "");
                        jobCartProduct.put("Customer_ID", "" + strSelectedCustID);
                        jobCartProduct.put("Category_ID", productMenuMstTableModel.getProduct_Category_ID());
                        jobCartProduct.put("Product_ID", productMenuMstTableModel.getDish_Product_ID());
                        jobCartProduct.put("Specification_Search", specificationSearchValues);
                        jobCartProduct.put("Specification_ID", specificationIds);
                        // A missing combination id is sent as 0, not null.
                        jobCartProduct.put("Price_Specification_Combination_ID", productMenuMstTableModel.getProduct_Specification_Combination_ID() == null ? 0 : productMenuMstTableModel.getProduct_Specification_Combination_ID());
                        jobCartProduct.put("Image_Specification_Combination_ID", 0);
                        jobCartProduct.put("Price_List_ID", productMenuMstTableModel.getPrice_List_id());
                        jobCartProduct.put("Quantity", txtOrderQuantity.getText().toString());
                        // Rate is the displayed total with the currency symbol stripped. It
                        // therefore already includes chargeable add-ons and the quantity
                        // multiplier, and keeps the space that setPrice puts after the symbol.
                        jobCartProduct.put("Rate", txtOrderAmt.getText().toString().replace(posMasterTableModel.getCurrency_Symbol(), ""));
                        jobCartProduct.put("Is_Free", "0");
                        jobCartProduct.put("Free_Reason", "");
                        jobCartProduct.put("Free_User_ID", prefManager.getUserId());
                        jobCartProduct.put("Is_Modifier", false);
                        jobCartProduct.put("ListAddOns", new JSONArray());

                        jobCartProduct.put("Sales_Type_Value", "RETAIL POS");
                        jobCartProduct.put("Cart_Type", "MOBILE");


                        // JSONObject.put replaces the earlier values for these keys, so
                        // Is_Modifier ends true exactly when at least one add-on was selected, and
                        // ListAddOns holds the built array.
                        if (jobCartArry.length() <= 0) {
                            jobCartProduct.put("Is_Modifier", false);
                        } else {
                            jobCartProduct.put("Is_Modifier", true);
                        }
                        jobCartProduct.put("ListAddOns", jobCartArry);

                        // Identifies the creating company, branch, outlet, front and POS from the
                        // local POS row, plus the logged-in user.
                        JSONObject commonEntitiesDTO = new JSONObject();
                        commonEntitiesDTO.put("CreatedBy_Company_ID", posMasterTableModel.getCompany_ID());
                        commonEntitiesDTO.put("CreatedBy_Branch_ID", posMasterTableModel.getBranch_ID());
                        commonEntitiesDTO.put("CreatedBy_Outlet_ID", posMasterTableModel.getOutlet_ID());
                        commonEntitiesDTO.put("CreatedBy_Front_ID", posMasterTableModel.getFront_ID());
                        commonEntitiesDTO.put("CreatedBy_POS_ID", posMasterTableModel.getPOS_ID());
                        commonEntitiesDTO.put("User_ID", prefManager.getUserId());

                        // Fresh add: Mode "A" with an empty Update_Type. In offline-invoice mode
                        // the line is saved with "save" and the cart is refreshed; otherwise it
                        // needs a network connection before posting.
                        if (comeFromCart.equals("no")) {
                            jobCartProduct.put("Update_Type", "");
                            commonEntitiesDTO.put("Mode", "A");
                            jobCartProduct.put("commonEntitiesDTO", commonEntitiesDTO);

                            if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
                                tbl_order_mst.saveToCart(orderMstModel, jobCartSubProductDTOList, "save"); /*Save for offline Mode*/
                                L.t(getActivity(), "Product added successfully");
                                // The host activity must be an OrderView; the cast throws
                                // otherwise. The cart is refreshed before this popup closes.
                                OrderView ov = (OrderView) getActivity();
                                ov.getCartList();
                                dismiss();
                            } else {
                                // Without a network the message is shown and the popup stays open
                                // with the selections intact.
                                if (!L.isNetworkAvailable(getActivity())) {
                                    L.showMessageDialog(getActivity(), getResources().getString(R.string.internet_error_message));
                                } else {
                                    AddToCartOnline(jobCartProduct);
                                }
                            }
                        } else {
                            // Editing a cart line: Update_Type "CUSTOMIZE" and Mode "M". The
                            // offline path copies the stored line's reference and product ids onto
                            // the new model and saves with "customize".
                            jobCartProduct.put("Update_Type", "CUSTOMIZE");
                            commonEntitiesDTO.put("Mode", "M");
                            jobCartProduct.put("commonEntitiesDTO", commonEntitiesDTO);

                            if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
                                orderMstModel.setOrder_Reference_ID(ProductDetailForOrderFragment.this.orderMstModel.getOrder_Reference_ID());
                                orderMstModel.setOrder_Product_ID(ProductDetailForOrderFragment.this.orderMstModel.getOrder_Product_ID());

                                L.l("orderMstModel.getOrder_Reference_ID : " + ProductDetailForOrderFragment.this.orderMstModel.getOrder_Reference_ID());
                                L.l("orderMstModel.getOrder_Product_ID : " + ProductDetailForOrderFragment.this.orderMstModel.getOrder_Product_ID());

                                tbl_order_mst.saveToCart(orderMstModel, jobCartSubProductDTOList, "customize"); /*Save for customize offline Mode*/
                                L.t(getActivity(), "Product added successfully");
                                OrderView ov = (OrderView) getActivity();
                                ov.getCartList();
                                dismiss();
                            } else {
                                if (!L.isNetworkAvailable(getActivity())) {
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

        return contentView;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog window must request FEATURE_NO_TITLE before content is set, which is why this
        // happens here rather than in onResume.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Touches outside the popup do not close it; the close icon or a completed add does.
        getDialog().setCanceledOnTouchOutside(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sizes the window to the screen divided by 1.2 in width and 1.1 in height. On 1080×1920
        // that gives 900×1745, centered. The transparent background leaves only the layout's own
        // drawing visible.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        maxX = size.x;
        maxY = size.y;
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout((int) (maxX / 1.2), (int) (maxY / 1.1));
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the MyDialog style without a title.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public void onStart() {
        // Captured before super.onStart so the field is set by the time the close button or
        // onPause use it.
        dialog = getDialog();
        super.onStart();
    }

    @Override
    public void onPause() {
        // Leaving the screen dismisses the popup rather than keeping it for return, so selections
        // are not kept across a pause.
        super.onPause();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    /**
     * A SQLException from any open is printed and the opens after it are skipped. The later
     * queries then run on whatever tables did open.
     */
    private void initView(View view) {

        tbl_product_specification_dtl = new TBL_PRODUCT_SPECIFICATION_DTL(getActivity());
        tbl_price_mst = new TBL_PRICE_MST(getActivity());
        tbl_product_image_dtl = new TBL_PRODUCT_IMAGE_DTL(getActivity());
        tbl_product_accessory_mst = new TBL_PRODUCT_ACCESSORY_MST(getActivity());
        tbl_order_mst = new TBL_ORDER_MST(getActivity());
        tbl_product_menu_mst = new TBL_PRODUCT_MENU_MST(getActivity());
        tbl_pos_mst = new TBL_POS_MST(getActivity());
        try {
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

        // The local POS row supplies the currency symbol, the offline-invoice flag and the creator
        // ids used in requests.
        posMasterTableModel = tbl_pos_mst.getPOSTBL();


        lstSpecification = new ArrayList<>();
        lstPrice = new ArrayList<>();
        lstImagess = new ArrayList<>();
        lstAccessory = new ArrayList<>();
        lstAccessorySort = new ArrayList<>();
        // Replaced right away by the "OrdDetail" argument, which is null if the bundle lacks it.
        // Only the edit path reads it.
        orderMstModel = new OrderMstModel();

        prefManager = new PrefManager(getActivity());
        strProdID = getArguments().getString("productID");
        strSelectedCustID = getArguments().getString("CustID");
        comeFromCart = getArguments().getString("comeFromCart");
        orderMstModel = getArguments().getParcelable("OrdDetail");

        // Must be non-null, because it is compared with equals further down.
        strTempAddonsList = getArguments().getString("TempAddonsList");

        recyclerViewModifiresMainList = (RecyclerView) view.findViewById(R.id.recycler_view_moddifires_mainList);
        recyclerViewModifiresMainList.setHasFixedSize(true);
        recyclerViewModifiresMainList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        recyclerViewAccessoryMainList = (RecyclerView) view.findViewById(R.id.recycler_view_Accessory_mainList);
        recyclerViewAccessoryMainList.setHasFixedSize(true);
        recyclerViewAccessoryMainList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        img_close_dialog = (ImageView) view.findViewById(R.id.img_close_dialog);
        viewPager = (ViewPager) view.findViewById(R.id.view_pagerImageSlider);
        ivNext = (ImageView) view.findViewById(R.id.forward);
        ivPrev = (ImageView) view.findViewById(R.id.backward);
        txtProdcName = (TextView) view.findViewById(R.id.txtProdcName);

        tvImgCountNo = (TextView) view.findViewById(R.id.tvImgCountNo);
        tvImgCountTot = (TextView) view.findViewById(R.id.tvImgCountTot);
        txtOrderQuantity = (TextView) view.findViewById(R.id.txtOrderQuantity);
        txtOrderAmt = (TextView) view.findViewById(R.id.txtOrderAmt);
        txtModifiresNotAvlb = (TextView) view.findViewById(R.id.txtModifiresNotAvlb);

        // Loads a font from the app assets for the image counter texts.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/harrypotter.ttf");
        tvImgCountNo.setTypeface(typeface);
        tvImgCountTot.setTypeface(typeface);

        imgBtnMinusOrderQuantity = (ImageButton) view.findViewById(R.id.imgBtnMinusOrderQuantity);
        imgBtnPlusOrderQuantity = (ImageButton) view.findViewById(R.id.imgBtnPlusOrderQuantity);

        btnAddCart = (ImageButton) view.findViewById(R.id.btnAddCart);

        productMenuMstTableModel = new ProductMenuMstTableModel();
        // getProductDetails must return a row, as its name, ids and price are read right after.
        productMenuMstTableModel = tbl_product_menu_mst.getProductDetails(strProdID);
        L.l("productMenuMstTableModel " + productMenuMstTableModel.getDish_Product_Name() + " : " + productMenuMstTableModel.getPrice());
        strProductId = productMenuMstTableModel.getDish_Product_ID();
        strPriceListId = productMenuMstTableModel.getPrice_List_id();

        // A fresh add starts from the menu row's combination ids and price, with working +/-
        // buttons.
        if (comeFromCart.equals("no")) {

            strCombSpecificIds = productMenuMstTableModel.getCombination_Specification_ID();

            finalProdPrice = Float.valueOf(productMenuMstTableModel.getPrice());
            txtOrderAmt.setText(posMasterTableModel.getCurrency_Symbol() + " " + productMenuMstTableModel.getPrice());

            imgBtnPlusOrderQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentQuantity = Integer.parseInt(txtOrderQuantity.getText().toString());
                    newQuantity = currentQuantity + 1;
                    String m = String.valueOf(newQuantity);
                    txtOrderQuantity.setText(m);
                    // Each step recomputes the label from the unchanged unit price and add-on
                    // total.
                    setPrice(finalProdPrice, accesoryTotal);
                }
            });

            imgBtnMinusOrderQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The quantity never drops below 1; at 1 the minus click does nothing.
                    if (Integer.parseInt(txtOrderQuantity.getText().toString()) > 1) {
                        currentQuantity = Integer.parseInt(txtOrderQuantity.getText().toString());
                        newQuantity = currentQuantity - 1;
                        String m = String.valueOf(newQuantity);
                        txtOrderQuantity.setText(m);
                        setPrice(finalProdPrice, accesoryTotal);
                    }

                }
            });

        } else {

            L.l("strSpecificationCombID items[] 0: " + orderMstModel.getSpecification_ID());
            // Turns the stored "1-3|2-7" into "1-3,2-7", splits it and keeps the part after each
            // "-", giving "3,7". A stored "1-3|" becomes one item after split drops the trailing
            // empty string, so the result is "3". Blank items are skipped.
            String strSpecificationCombID = orderMstModel.getSpecification_ID();

            String replaceStr1 = strSpecificationCombID.replace("|", ",");
            L.l("strSpecificationCombID items[] ss : " + replaceStr1);

            List<String> items = Arrays.asList(replaceStr1.split("\\s*,\\s*"));
            L.l("strSpecificationCombID items[size]: " + items.size());
            String strCombSpecificIdselected = "";

            for (int i = 0; i < items.size(); i++) {
                if (!items.get(i).equals("")) {
                    String[] specid = items.get(i).split("\\-");
                    if (strCombSpecificIdselected.equals("") && i < items.size() - 1) {
                        strCombSpecificIdselected = specid[1] + ",";
                    } else {
                        if (i < items.size() - 1) {
                            strCombSpecificIdselected = strCombSpecificIdselected + specid[1] + ",";
                        } else {
                            strCombSpecificIdselected = strCombSpecificIdselected + specid[1];
                        }
                    }
                }
            }
            L.l("strCombSpecificIdselected : " + strCombSpecificIdselected);

            strCombSpecificIds = strCombSpecificIdselected;

            // Quantity and rate come from the stored line. Here accesoryTotal is still 0; the
            // preselected add-ons are added later in onCreateView.
            txtOrderQuantity.setText("" + orderMstModel.getRequest_Quantity());
            finalProdPrice = Float.valueOf(orderMstModel.getRate());
            txtOrderAmt.setText(posMasterTableModel.getCurrency_Symbol() + " " + orderMstModel.getRate());

            setPrice(finalProdPrice, accesoryTotal);

            // When editing, the quantity is fixed, so both buttons lose their listeners.
            imgBtnMinusOrderQuantity.setOnClickListener(null);
            imgBtnPlusOrderQuantity.setOnClickListener(null);

        }

        Log.e("st", "strSpecificationCombID items[]: " + strCombSpecificIds);

        // A null combination string leaves arryCombSpecificIds null, so no specification value is
        // preselected.
        if (strCombSpecificIds != null) {
            arryCombSpecificIds = Arrays.asList(strCombSpecificIds.split("\\s*,\\s*"));
        }

        Log.e("st", "strSpecificationCombID items[]: " + arryCombSpecificIds);


        Log.e("st", "strTempAddonsList : " + strTempAddonsList);
        arryTempAddonsList = new ArrayList<>();

        if (!strTempAddonsList.equals("")) {
            // Arrays.asList gives a fixed-size list, which is only read later.
            arryTempAddonsList = Arrays.asList(strTempAddonsList.split("\\s*,\\s*"));
        }
        Log.e("st", "arryTempAddonsList : " + arryTempAddonsList);

        txtProdcName.setText("" + productMenuMstTableModel.getDish_Product_Name());

        img_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the dialog captured in onStart.
                dialog.cancel();
            }
        });

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // show the list that belongs to the selected tab
                switch (tab.getPosition()) {
                    case 0:
                        recyclerViewModifiresMainList.setVisibility(View.VISIBLE);
                        recyclerViewAccessoryMainList.setVisibility(View.GONE);
                        txtModifiresNotAvlb.setVisibility(View.GONE);
                        break;

                    case 1:
                        recyclerViewAccessoryMainList.setVisibility(View.VISIBLE);
                        recyclerViewModifiresMainList.setVisibility(View.GONE);

                        if (lstAccessory.size() <= 0) {
                            txtModifiresNotAvlb.setVisibility(View.VISIBLE);
                        } else {
                            txtModifiresNotAvlb.setVisibility(View.GONE);
                        }

                        break;
                    default:
                        recyclerViewAccessoryMainList.setVisibility(View.GONE);
                        recyclerViewModifiresMainList.setVisibility(View.GONE);
                        txtModifiresNotAvlb.setVisibility(View.GONE);
                        break;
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
     * Tab order fixes the indices the tab listener and the add button rely on: 0 specifications, 1
     * accessories, 2 overview.
     */
    private void setupTabLayout() {
        ArrayList<String> tabtitles = new ArrayList<>();
        tabtitles.add("SPECIFICATION");
        tabtitles.add("CUSTOMISE");
        tabtitles.add("OVERVIEW");
        for (int i = 0; i < tabtitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabtitles.get(i).toString()));

        }

    }


    /**
     * Joins the selected price-affecting ids with commas in group order and compares the result
     * exactly with each price row's combination string. ["3","7"] matches a row "3,7" but not
     * "7,3". On a match the unit price is replaced and the label refreshed; with no match the
     * price stays as it was.
     */
    private void priceexists(List<PriceMstTableModel> lstPrice, List<String> arryCombSpecificIds) {
        String strCombId = TextUtils.join(",", arryCombSpecificIds);
        Log.e("strCombId ", " strCombId :" + strCombId);
        for (int i = 0; i < lstPrice.size(); i++) {

            PriceMstTableModel pricemstdetail = lstPrice.get(i);
            if (pricemstdetail.getCombination_Specification_ID().equals(strCombId)) {
                finalProdPrice = Float.valueOf(pricemstdetail.getPrice());
                setPrice(finalProdPrice, accesoryTotal);
            }
        }
    }

    /**
     * Positions are 0-based, so position 0 shows "1" of size.
     */
    private void setImageCount(int position, int size) {

        tvImgCountNo.setText("" + (position + 1));
        tvImgCountTot.setText("" + size);
    }

    /**
     * Adds the offset to the current page, for example +1 from page 2 targets page 3.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * Rotates each page about its vertical axis by -30 degrees per page of offset. The centered
     * page is flat, the page to its right at position 1 turns -30°, and the page to its left turns
     * +30°.
     */
    private class transformPage implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            float rotation = -30f * position;
            page.setRotationY(rotation);
        }
    }

    /**
     * Pager over the product images. Each page inflates its own view and decodes stored image data
     * through ConstantClass.getImage.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        List<ProductImageTableModel> productImageTableModels;

        public ImagePagerAdapter(Context context, List<ProductImageTableModel> productImageTableModels) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.productImageTableModels = productImageTableModels;
        }

        @Override
        public int getCount() {
            return productImageTableModels.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page layout's root must be a RelativeLayout for this cast to succeed.
            container.removeView((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ProductImageTableModel productImageTableModel = productImageTableModels.get(position);
            View itemView = mLayoutInflater.inflate(R.layout.pager_image_item, container, false);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            imageView.setImageBitmap(ConstantClass.getImage(productImageTableModel.getProduct_Image_Data()));
            container.addView(itemView);

            return itemView;
        }
    }


    /**
     * One row per specification group. Each row's RadioGroup is filled with buttons built at bind
     * time, so the radio group keeps one value checked per group.
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {
        private List<ToppingsItem> dataList;
        private Context mContext;

        public RecyclerViewDataAdapter(Context context, List<ToppingsItem> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.modifires_horizantal_list_item, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(ItemRowHolder itemRowHolder, final int i) {

            final String sectionName = dataList.get(i).getToppingsHeaderTitle();

            final List<ToppingsSingleItem> singleSectionItems = dataList.get(i).getToppingsSingleItemList();

            itemRowHolder.textViewToppingType.setText(sectionName);
            itemRowHolder.textViewToppingType.setWidth(maxX);

            // Recycled holders still hold the previous group's buttons, so they are cleared before
            // rebuilding.
            itemRowHolder.rgp.removeAllViews();
            for (int a = 0; a < singleSectionItems.size(); a++) {

                RadioButton rb = new RadioButton(mContext); // dynamically creating RadioButton and adding to RadioGroup.
                RadioGroup.LayoutParams layoutParam = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
                layoutParam.setMargins(0, 0, (int) getResources().getDimension(R.dimen.margin_5), 0);
                itemRowHolder.rgp.addView(rb, layoutParam);
                rb.setPadding((int) getResources().getDimension(R.dimen.padding_15), (int) getResources().getDimension(R.dimen.padding_2), (int) getResources().getDimension(R.dimen.padding_15), (int) getResources().getDimension(R.dimen.padding_2));
                rb.setBackgroundResource(R.drawable.rbtn_bg_selector);
                rb.setTextColor(getResources().getColorStateList(R.color.rbtn_text_selector));
                rb.setGravity(Gravity.CENTER);
                rb.setButtonDrawable(android.R.color.transparent);
                rb.getLayoutParams().height = (int) getResources().getDimension(R.dimen.height_30);
                rb.setText(Html.fromHtml(singleSectionItems.get(a).getToppingName().toUpperCase()));
                rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_8));
                rb.setTag(singleSectionItems.get(a).getToppingId());
                // The checked state is set before any listener is attached, so restoring a
                // preselection does not trigger a price lookup.
                rb.setChecked(singleSectionItems.get(a).getisSelected());
                rb.setOnCheckedChangeListener(null);
                final int finalA = a;
                // Each change updates the value's flag and then rebuilds arryCombSpecificIds from
                // every group's selected values, keeping only groups that affect price. A radio
                // switch fires twice: false for the old button and true for the new one.
                // Integer.valueOf normalises ids, so "07" becomes "7"; a non-numeric id throws.
                rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                        singleSectionItems.get(finalA).setSelected(isChecked);
                        arryCombSpecificIds = new ArrayList<>();

                        for (int j = 0; j < dataList.size(); j++) {
                            List<ToppingsSingleItem> cuurentsinglelist = dataList.get(j).getToppingsSingleItemList();

                            for (int k = 0; k < cuurentsinglelist.size(); k++) {

                                if (cuurentsinglelist.get(k).getisSelected()) {
                                    if (dataList.get(j).getIntIsEffectPrice() == 1) {

                                        arryCombSpecificIds.add(String.valueOf(Integer.valueOf(cuurentsinglelist.get(k).getToppingId())));

                                        // The lookup runs after each id is added, so a partial
                                        // list such as "3" can match before "3,7" does. The last
                                        // match found wins.
                                        priceexists(lstPrice, arryCombSpecificIds);
                                    }
                                    Log.e("selected tag : ", " tag no if : " + cuurentsinglelist.get(k).getToppingId() + " sectionName :" + sectionName + " : " + arryCombSpecificIds);
                                }

                            }
                        }
                    }
                });

                // When editing a cart line the specification buttons are disabled, so the stored
                // choice cannot change.
                if (!comeFromCart.equals("no")) {
                    itemRowHolder.rgp.getChildAt(a).setEnabled(false);
                }
            }
        }

        @Override
        public int getItemCount() {
            return (null != dataList ? dataList.size() : 0);
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {
            TextView textViewToppingType;
            RadioGroup rgp;

            public ItemRowHolder(View view) {
                super(view);

                this.textViewToppingType = (TextView) view.findViewById(R.id.txtViewToppingType);
                this.rgp = (RadioGroup) view.findViewById(R.id.radioGroup_modifires_item);
            }
        }

    }

    /**
     * One row per accessory group: a header with the group name and its free/limit label, above a
     * horizontal list of component tiles.
     */
    public class RecyclerViewDataAdapterAccessory extends RecyclerView.Adapter<RecyclerViewDataAdapterAccessory.ItemRowHolder> {
        private List<AccessoryItem> dataList;
        private Context mContext;

        public RecyclerViewDataAdapterAccessory(Context context, List<AccessoryItem> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.topings_horizantal_list_item, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(ItemRowHolder itemRowHolder, final int i) {

            final String sectionNameType = dataList.get(i).getAccessoryHeaderProductAccessoryName();
            String sectionNameAccType = "";
            // "0" on a side means no limit, so that side is left out. With min "1", max "3", type
            // "any" and free value "2", the label reads "Any 2 Free [Min 1 - Max 3]". A free type
            // other than free, any or first shows only the limits.
            if (dataList.get(i).getAccessoryHeaderMinimumValue().equals("0") && dataList.get(i).getAccessoryHeaderMaximumVlue().equals("0")) {
                sectionNameAccType = "";
            } else if (dataList.get(i).getAccessoryHeaderMinimumValue().equals("0")) {
                sectionNameAccType = "[Max " + dataList.get(i).getAccessoryHeaderMaximumVlue() + "]";
            } else if (dataList.get(i).getAccessoryHeaderMaximumVlue().equals("0")) {
                sectionNameAccType = "[Min " + dataList.get(i).getAccessoryHeaderMinimumValue() + "]";
            } else {
                sectionNameAccType = "[Min " + dataList.get(i).getAccessoryHeaderMinimumValue() + " - " + "Max " + dataList.get(i).getAccessoryHeaderMaximumVlue() + "]";
            }


            if (dataList.get(i).getAccessoryHeaderFreeType().toLowerCase().equals("free")) {
                sectionNameAccType = "Free" + " " + sectionNameAccType;
            } else if (dataList.get(i).getAccessoryHeaderFreeType().toLowerCase().equals("any")) {
                sectionNameAccType = "Any" + " " + dataList.get(i).getAccessoryHeaderFreeValue() + " " + "Free" + " " + sectionNameAccType;
            } else if (dataList.get(i).getAccessoryHeaderFreeType().toLowerCase().equals("first")) {
                sectionNameAccType = "First" + " " + dataList.get(i).getAccessoryHeaderFreeValue() + " " + "Free" + " " + sectionNameAccType;
            }


            final List<ProductAccessoryMstTableModel> singleSectionItems = dataList.get(i).getAccessorySingleItemList();

            itemRowHolder.txtToppingFreeType.setText(sectionNameAccType);
            itemRowHolder.txtToppingType.setText(sectionNameType);
            itemRowHolder.txtToppingFreeType.setWidth(maxX);
            itemRowHolder.txtToppingType.setWidth(maxX);
            L.l("Accessory lis size : " + sectionNameType + " - " + singleSectionItems.size());

            // A new adapter is made on every bind but wraps the group's own component list. Tile
            // toggles therefore write straight into lstAccessoryItems, which the add button reads.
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
            TextView txtToppingType;
            TextView txtToppingFreeType;
            RecyclerView recyclerViewTopping;

            public ItemRowHolder(View view) {
                super(view);
                this.txtToppingFreeType = (TextView) view.findViewById(R.id.txtViewToppingFreeType);
                this.txtToppingType = (TextView) view.findViewById(R.id.txtViewToppingType);
                this.recyclerViewTopping = (RecyclerView) view.findViewById(R.id.recycler_view_topping_item);
            }
        }
    }

    public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {

        private List<ProductAccessoryMstTableModel> itemsList;
        private Context mContext;

        public SectionListDataAdapter(Context context, List<ProductAccessoryMstTableModel> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.topping_single_item, null);
            SingleItemRowHolder mh = new SingleItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final SingleItemRowHolder holder, final int i) {
            final ProductAccessoryMstTableModel singleItem = itemsList.get(i);

            holder.textViewToppingName.setText(singleItem.getComponent_Name());

            // A zero price shows as the bare integer "0"; any other price shows with the currency
            // symbol.
            if (Float.parseFloat(String.valueOf(singleItem.getPrice())) == 0 && Float.parseFloat(String.valueOf(singleItem.getPrice())) == 0) {
                holder.textViewToppingPrice.setText(String.valueOf(singleItem.getPrice().intValue()));
            } else {
                holder.textViewToppingPrice.setText(posMasterTableModel.getCurrency_Symbol() + " " + singleItem.getPrice());
            }

            // A null image only gets the border; otherwise the stored bytes are decoded onto the
            // tile.
            if (singleItem.getProduct_Image_Data() == null) {
                holder.imageViewToppingImage.setBorderWidth(1);
            } else {
                holder.imageViewToppingImage.setImageBitmap(ConstantClass.getImage(singleItem.getProduct_Image_Data()));
                holder.imageViewToppingImage.setBorderWidth(1);
            }

            // Selected tiles get saturation 1 and the accent border. Unselected tiles get
            // saturation 0 and the dotted-color border.
            if (singleItem.getIs_Selected() == 1) {
                ConstantClass.SetSaturationToImage(holder.imageViewToppingImage, 1);
                holder.imageViewToppingImage.setBorderColor(getResources().getColor(R.color.colorAccent));
            } else if (singleItem.getIs_Selected() == 0) {
                ConstantClass.SetSaturationToImage(holder.imageViewToppingImage, 0);
                holder.imageViewToppingImage.setBorderColor(getResources().getColor(R.color.Colordoted));
            }


            // Tapping toggles the component found through getAdapterPosition. Chargeable
            // components move accesoryTotal up or down by their price, and the label is refreshed.
            // Min/max is not enforced here; it is checked only when the add button is pressed.
            holder.imageViewToppingImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemsList.get(holder.getAdapterPosition()).getIs_Selected() == 1) {
                        ConstantClass.SetSaturationToImage(holder.imageViewToppingImage, 0);
                        itemsList.get(holder.getAdapterPosition()).setIs_Selected(0);
                        holder.imageViewToppingImage.setBorderColor(getResources().getColor(R.color.Colordoted));

                        if (itemsList.get(holder.getAdapterPosition()).getIs_MandatoryChargeable() == 1) {
                            accesoryTotal = accesoryTotal - Float.parseFloat(ConstantClass.getOnlyDigitFromString(String.valueOf(singleItem.getPrice())));
                            setPrice(finalProdPrice, accesoryTotal);
                        }

                    } else {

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
     * The total is (unit price + add-on total) × quantity; for example (5.0 + 1.5) × 2 shows the
     * symbol then "13.0". The quantity text must parse as a number.
     */
    private void setPrice(Float pp, Float accessoryPrice) {
        //operation on price and accessory here
        Float qty = Float.parseFloat(txtOrderQuantity.getText().toString());
        Float finalprise = 0.0f;
        finalprise = (pp + accessoryPrice) * qty;
        txtOrderAmt.setText(posMasterTableModel.getCurrency_Symbol() + " " + finalprise.toString());
    }


    /**
     * Shows a progress dialog, creates the service from the domain URL kept in preferences, and
     * posts the JSON as an application/json body. Both callbacks close the progress dialog.
     */
    public void AddToCartOnline(final JSONObject postData) {
        L.pd("Wait..", getActivity());
        ProductDetailForOrderFragment.AddToCartOnlineAPI api = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(ProductDetailForOrderFragment.AddToCartOnlineAPI.class);

        L.l("PostData : " + postData);
        api.postData(okhttp3.RequestBody.create(MediaType.parse("application/json"), postData.toString()))
                .enqueue(new Callback<String>() {
                    String output = "";

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A null body becomes "", which fails to parse. The catch lets the code
                        // below still close the popup and refresh the cart.
                        String data = response.body() == null ? "" : response.body().toString();

                        L.l("AddToCartOnline onResponse: " + data);

                        JSONObject jsonObject = null;
                        try {
                            // Both status values show the same toast: the reply's Msg is used as
                            // the name of a string resource to look up.
                            jsonObject = new JSONObject(data).getJSONObject("commonEntitiesDTO");
                            if (Integer.parseInt(jsonObject.getString("Status")) == 1) {
                                L.t(getActivity(), "" + ConstantClass.getStringResourceByName(getActivity(), jsonObject.getString("Msg")));
                            } else {
                                L.t(getActivity(), "" + ConstantClass.getStringResourceByName(getActivity(), jsonObject.getString("Msg")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        L.dismiss_pd();
                        // The popup closes and the host OrderView refreshes its cart whenever any
                        // response arrives, whatever its status.
                        dismiss();
                        OrderView ov = (OrderView) getActivity();
                        ov.getCartList();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // On failure the progress dialog closes and the error is shown; the popup stays open.
                        L.dismiss_pd();
                        L.l("onFailure" + t);
                        Toast.makeText(getActivity(), "" + t, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Retrofit service for the cart save call. The body is sent as raw JSON and the reply is typed
     * as String, so onResponse parses it itself.
     */
    public interface AddToCartOnlineAPI {
        @POST("/StellarPOSAPI.svc/SavePOSTempSalesOrderMst ")
        Call<String> postData(@Body RequestBody registration);
    }

}
