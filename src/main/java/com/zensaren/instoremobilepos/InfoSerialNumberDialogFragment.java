/*
 * Shows a dialog that lists the stock rows of one order product, so the user can choose which rows
 * supply the ordered quantity and send that choice to the server. onCreateView reads the fragment
 * arguments and the POS master row. Unless the invoice-offline flag is 1, it posts a lookup
 * request, and the response fills fifolifoProductForInventoryModels, the Is_* flags and the show_*
 * visibility values that the headers and the AdapterSerialDialog rows share. Row edits write back
 * into that same list, and Done reads it through getItem, checks the quantity and posts a save.
 * When the save succeeds, the dialog is dismissed and the host activity chosen by the fromView
 * argument reloads its cart.
 */
package com.zensaren.instoremobilepos;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.FIFOLIFOProductForInventoryModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class InfoSerialNumberDialogFragment extends DialogFragment {

    public static final String FRAGMENT_TAG = "InfoSerialNumberDialogFragment";
    RecyclerView recycler_serial_list;
    PrefManager prefManager;
    TextView txtProdName, txtProdQty, txtSupplierlNo, checkBoxempty,
            txtEnterQty, txtExpiryDate, txtWarranty, txtBatch, txtLot, txtAvlQty;
    Button btnDone;
    /**
     * These flags are parsed from the lookup response and stay false until it arrives; the Done
     * handler uses the two serial-number flags to choose between checking the summed typed
     * quantity and checking the count of ticked rows.
     */
    boolean Is_Expiry, Is_LOT, Is_Batchwise, Is_Warranty, Is_SerialNumber_Purchase, Is_SerialNumber_Generate;
    ImageView img_close_dialog;
    ArrayList<FIFOLIFOProductForInventoryModel> fifolifoProductForInventoryModels;
    AdapterSerialDialog adapterSerialDialog;
    TBL_POS_MST tbl_pos_mst;
    POSMasterTableModel posMasterTableModel;
    String fromView, strProdQty;
    /**
     * The show_* fields hold View.VISIBLE or View.GONE, derived from the flags in the lookup
     * callback, and each row reads them on every bind; show_serial and show_batch are always
     * opposites, so a row shows either the checkbox or the quantity box.
     */
    int show_serial, show_batch, show_Expiry, show_LOT, show_Batchwise, show_Warranty, show_SerialNumber_Purchase;
    /**
     * Captured in onStart; the close button and the successful save both dismiss through this
     * field.
     */
    Dialog dialog;
    /**
     * Screen size in pixels, refreshed on every onResume and used only to size the dialog window.
     */
    int maxX;
    int maxY;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_serialno_fragment, container, false);
        if (view != null) {
            txtProdName = (TextView) view.findViewById(R.id.txtProdName);
            txtProdQty = (TextView) view.findViewById(R.id.txtProdQty);
            txtSupplierlNo = (TextView) view.findViewById(R.id.txtSupplierlNo);
            checkBoxempty = (TextView) view.findViewById(R.id.checkBoxempty);
            txtEnterQty = (TextView) view.findViewById(R.id.txtEnterQty);
            txtExpiryDate = (TextView) view.findViewById(R.id.txtExpiryDate);
            txtWarranty = (TextView) view.findViewById(R.id.txtWarranty);
            txtBatch = (TextView) view.findViewById(R.id.txtBatch);
            txtLot = (TextView) view.findViewById(R.id.txtLot);
            txtAvlQty = (TextView) view.findViewById(R.id.txtAvlQty);
            btnDone = (Button) view.findViewById(R.id.btnDone);
            img_close_dialog = (ImageView) view.findViewById(R.id.img_close_dialog_info);
            recycler_serial_list = (RecyclerView) view.findViewById(R.id.recycler_infoSerialNo);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler_serial_list.setLayoutManager(linearLayoutManager);

            prefManager = new PrefManager(getActivity());
            fifolifoProductForInventoryModels = new ArrayList<>();

            // getArguments() is assumed non-null; fromView later selects the activity to refresh,
            // and Qty is the ordered quantity as a string that Done parses and compares.
            fromView = getArguments().getString("fromView");
            strProdQty = getArguments().getString("Qty");
            txtProdName.setText("" + getArguments().getString("productName"));
            txtProdQty.setText("QTY : " + getArguments().getString("Qty"));

            // If open() throws, the exception is only printed and getPOSTBL() still runs on the
            // same object.
            tbl_pos_mst = new TBL_POS_MST(getActivity());
            try {
                tbl_pos_mst.open();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            //Check Offline
            posMasterTableModel = tbl_pos_mst.getPOSTBL();
            L.l("ISoffline  : " + posMasterTableModel.getIs_Invoice_Offline());
            // When the POS row marks invoices as offline (value 1), no lookup is sent, the list
            // never gets an adapter, and Done answers "No records found.".
            if (posMasterTableModel.getIs_Invoice_Offline() != 1) {
                if (!L.isNetworkAvailable(getActivity())) {
                    L.showMessageDialog(getActivity(), getResources()
                            .getString(R.string.internet_error_message));
                } else {
                    JSONObject paramObject = new JSONObject();
                    JSONObject commonEntitiesDTO = new JSONObject();
                    try {
                        paramObject.put("Product_ID", getArguments().getString("productID"));
                        paramObject.put("Product_Specification_Combination_ID", getArguments().getString("Product_Specification_Combination_ID"));
                        paramObject.put("User_ID", prefManager.getUserId());
                        paramObject.put("Language_Code", "EN");

                        // In ONLINE mode the company, branch, outlet and front IDs come from
                        // preferences; otherwise they come from the locally stored POS master row,
                        // and the same choice is repeated for the save request.
                        commonEntitiesDTO.put("CreatedBy_Company_ID",
                                (prefManager.getIs_Online().equals("ONLINE") ?
                                        prefManager.getCompany_ID() : posMasterTableModel.getCompany_ID())
                        );
                        commonEntitiesDTO.put("CreatedBy_Branch_ID",
                                (prefManager.getIs_Online().equals("ONLINE") ?
                                        prefManager.getBranch_ID() : posMasterTableModel.getBranch_ID())
                        );
                        commonEntitiesDTO.put("CreatedBy_Outlet_ID",
                                (prefManager.getIs_Online().equals("ONLINE") ?
                                        prefManager.getOutlet_ID() : posMasterTableModel.getOutlet_ID())
                        );
                        commonEntitiesDTO.put("CreatedBy_Front_ID",
                                (prefManager.getIs_Online().equals("ONLINE") ?
                                        prefManager.getFront_ID() : posMasterTableModel.getFront_ID())
                        );
                        // The lookup sends Mode "S", while the save request below sends "A" with
                        // the same ID fields plus the POS ID.
                        commonEntitiesDTO.put("Mode", "S");

                        paramObject.put("commonEntitiesDTO", commonEntitiesDTO);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("TAG", "GETNonFIFOLIFOProductForInventory : " + paramObject);
                    GETNonFIFOLIFOProductForInventory(paramObject);
                }
            }

            //For Cancel
            img_close_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Relies on onStart having stored the dialog; a click before then would find
                    // the field null.
                    dialog.dismiss();
                }
            });

            btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter is null when no lookup ran, or when the response failed to parse
                    // before setAdapter was reached.
                    if (recycler_serial_list.getAdapter() == null) {
                        L.t(getActivity(), "No records found.");
                        return;
                    }
                    // countQty sums the typed quantities and countSel counts the ticked rows;
                    // which one must match the ordered Qty depends on the serial-number flags.
                    int size = recycler_serial_list.getAdapter().getItemCount();
                    String strQty = "";
                    int countQty = 0, countSel = 0;
                    Log.e("TAG", "size  : " + size);
                    try {
                        JSONArray orderSerialNumberLstDTO = new JSONArray();
                        for (int i = 0; i < size; i++) {
                            // getItem reads the fragment's shared list, so the values seen here
                            // are the ones the row listeners wrote, including rows scrolled off
                            // screen.
                            FIFOLIFOProductForInventoryModel order = ((AdapterSerialDialog) recycler_serial_list.getAdapter()).getItem(i);
                            JSONObject obj = new JSONObject();
                            // A ticked row is sent with its whole Available_Qty, not a typed
                            // amount.
                            if (order.isSelect()) {
                                countSel += 1;
                                obj.put("Product_Transaction_Movement_Dtl_ID", order.getProduct_Transaction_Movement_Dtl_ID());
                                obj.put("Qty", order.getAvailable_Qty());
                                orderSerialNumberLstDTO.put(obj);
                            }
                            // A typed value of "0", or a cleared box (which the row watcher stores
                            // as "0"), adds nothing. Example: rows typed "2", "0", "3" give
                            // countQty 5 and two entries in the array.
                            if (order.getEnter_Qty() != null && !order.getEnter_Qty().isEmpty()) {
                                strQty = order.getEnter_Qty();
                                if (!strQty.equals("0")) {
                                    countQty += Integer.parseInt(order.getEnter_Qty());
                                    obj.put("Product_Transaction_Movement_Dtl_ID", order.getProduct_Transaction_Movement_Dtl_ID());
                                    obj.put("Qty", order.getEnter_Qty());
                                    orderSerialNumberLstDTO.put(obj);
                                }
                            }
                        }

                        Log.e("TAG", "countQty : " + show_batch + " : " + show_serial + " : " + Is_Expiry + " : " +
                                Is_LOT + " : " + Is_Batchwise + " : " + Is_Warranty + " : " + Is_SerialNumber_Purchase);

                        Log.e("TAG", "countQty : " + countQty + " : " + countSel);
                        //api
                        JSONObject paramObject = new JSONObject();
                        // The save payload is built before the quantity check, so it is discarded
                        // when the check fails.
                        paramObject.put("Product_Inventory_ID", "");
                        paramObject.put("Order_Reference_ID", prefManager.getOrder_Ref_ID());
                        // The order product ID is read as an int argument, unlike Qty, which is
                        // read as a string.
                        paramObject.put("Order_Product_ID", getArguments().getInt("OrderProductID"));
                        paramObject.put("Form_Type", "POSORDER");
                        paramObject.put("Order_Qty", getArguments().getString("Qty"));
                        paramObject.put("Negative_Qty", 0);
                        paramObject.put("ListAddOns", orderSerialNumberLstDTO);
                        paramObject.put("User_ID", prefManager.getUserId());

                        JSONObject commonEntities = new JSONObject();
                        commonEntities.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID() : posMasterTableModel.getCompany_ID());
                        commonEntities.put("CreatedBy_Branch_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getBranch_ID() : posMasterTableModel.getBranch_ID());
                        commonEntities.put("CreatedBy_Outlet_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getOutlet_ID() : posMasterTableModel.getOutlet_ID());
                        commonEntities.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID() : posMasterTableModel.getFront_ID());
                        commonEntities.put("CreatedBy_POS_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getPOS_ID() : posMasterTableModel.getPOS_ID());
                        commonEntities.put("Mode", "A");

                        paramObject.put("commonEntitiesDTO", commonEntities);

                        Log.e("TAG", "SaveTempPOSProductInventoryForNonFIFOLIFO : " + paramObject);
                        // Without serial numbers, the typed quantities must add up to the order:
                        // Qty "5" with rows 2 and 3 passes, and 2 and 2 shows "Quantity Mismatch".
                        // With serial numbers, the ticked row count must equal Qty: Qty "2" needs
                        // exactly two ticked rows.
                        if (!Is_SerialNumber_Purchase && !Is_SerialNumber_Generate &&
                                (Integer.parseInt(strProdQty) == countQty)) {
                            if (!L.isNetworkAvailable(getActivity())) {
                                L.showMessageDialog(getActivity(), getResources().getString(R.string.internet_error_message));
                            } else {
                                SaveInventoryForNonFIFOLIFO(paramObject);
                            }
                        } else if ((Is_SerialNumber_Purchase || Is_SerialNumber_Generate) && (Integer.parseInt(strProdQty) == countSel)) {
                            if (!L.isNetworkAvailable(getActivity())) {
                                L.showMessageDialog(getActivity(), getResources().getString(R.string.internet_error_message));
                            } else {
                                SaveInventoryForNonFIFOLIFO(paramObject);
                            }
                        } else {
                            L.t(getActivity(), "Quantity Mismatch");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is sized to a fixed fraction of the screen each time the fragment resumes.
        // Example: on 1080x1920 it becomes (int)(1080/1.3)=830 wide and (int)(1920/1.1)=1745 tall.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        maxX = size.x;
        maxY = size.y;
        ///**** Set Height Width ****///
        Window window = null;
        window = getDialog().getWindow();

        window.setGravity(Gravity.CENTER);
        window.setLayout((int) (maxX / 1.3), (int) (maxY / 1.1));
        // The transparent window background leaves only the layout's own background visible around
        // the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    public void onStart() {
        // getDialog() already returns the dialog created for this fragment at this point, so later
        // handlers can dismiss it through the field.
        dialog = getDialog();
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate: it
        // removes the title bar and applies the MyDialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Binds each inventory row and writes quantity edits and checkbox changes straight back into
     * the fragment's list, which is the same list as inventoryList, so Done sees them.
     */
    public class AdapterSerialDialog extends RecyclerView.Adapter<AdapterSerialDialog.ViewHolder> {

        private List<FIFOLIFOProductForInventoryModel> inventoryList;
        private int layoutResourceId;
        Context context;

        /**
         * layoutResourceId is the row layout inflated for each item, and inventoryList
         * supplies the row count.
         */
        public AdapterSerialDialog(Context context, int layoutResourceId, List<FIFOLIFOProductForInventoryModel> inventoryList) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.inventoryList = inventoryList;

        }

        /**
         * Holds one row's views; the quantity box and the checkbox are both present, and the
         * fragment's show_* values decide which one is visible.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            EditText edtItemEnterQty;
            CheckBox checkBoxSelect;
            TextView txtItemSupplierlNo, txtItemExpiryDate, txtItemWarranty, txtItemBatch, txtItemLot, txtItemAvlQty;

            public ViewHolder(View view) {
                super(view);

                //MapViews
                edtItemEnterQty = (EditText) view.findViewById(R.id.edtItemEnterQty);
                checkBoxSelect = (CheckBox) view.findViewById(R.id.checkBoxSelect);
                txtItemSupplierlNo = (TextView) view.findViewById(R.id.txtItemSupplierlNo);
                txtItemExpiryDate = (TextView) view.findViewById(R.id.txtItemExpiryDate);
                txtItemWarranty = (TextView) view.findViewById(R.id.txtItemWarranty);
                txtItemBatch = (TextView) view.findViewById(R.id.txtItemBatch);
                txtItemLot = (TextView) view.findViewById(R.id.txtItemLot);
                txtItemAvlQty = (TextView) view.findViewById(R.id.txtItemAvlQty);
            }

        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View rowView = LayoutInflater.from(parent.getContext())
                    .inflate(layoutResourceId, parent, false);

            return new ViewHolder(rowView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The position and model are captured final, so the listeners created below always
            // write back to the row that was bound here.
            final FIFOLIFOProductForInventoryModel order = inventoryList.get(position);

            //Value Set
            holder.txtItemSupplierlNo.setText(order.getSupplier_Serial_No());
            holder.txtItemExpiryDate.setText(order.getExpiry_Date());
            holder.txtItemWarranty.setText(order.getWarranty_Date());
            holder.txtItemBatch.setText(order.getBatch_Number());
            holder.txtItemLot.setText(order.getLOT_Number());
            holder.txtItemAvlQty.setText("" + order.getAvailable_Qty());

            // The available quantity is always shown; every other column follows the flags from
            // the lookup response, matching the header visibility set in the callback.
            holder.txtItemAvlQty.setVisibility(View.VISIBLE);
            holder.txtItemSupplierlNo.setVisibility(show_SerialNumber_Purchase);//Is_SerialNumber_Purchase
            holder.txtItemExpiryDate.setVisibility(show_Expiry);//Is_Expiry
            holder.txtItemWarranty.setVisibility(show_Warranty);//Is_Warranty
            holder.txtItemBatch.setVisibility(show_Batchwise);//Is_Batchwise
            holder.txtItemLot.setVisibility(show_LOT);//Is_LOT
            holder.edtItemEnterQty.setVisibility(show_batch);//Neither Is_SerialNumber_Purchase nor Is_SerialNumber_Generate
            holder.checkBoxSelect.setVisibility(show_serial);//Is_SerialNumber_Purchase or Is_SerialNumber_Generate

            // A recycled view still carries the watcher of the row it showed before; it must be
            // removed before setText, or prefilling this row would write its text into the old
            // row's model.
            if (holder.edtItemEnterQty.getTag() instanceof TextWatcher) {
                holder.edtItemEnterQty.removeTextChangedListener((TextWatcher) holder.edtItemEnterQty.getTag());
            }
            // This runs with no watcher attached, so restoring the saved Enter_Qty does not
            // trigger a write-back.
            holder.edtItemEnterQty.setText(order.getEnter_Qty());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Clearing the box stores "0", not empty, so the Done loop skips the row
                    // instead of parsing an empty string.
                    if (!s.toString().isEmpty()) {
                        order.setEnter_Qty(s.toString());
                        // set() writes back the same model object; the list entry at this position
                        // already refers to it.
                        fifolifoProductForInventoryModels.set(position, order);
                    } else {
                        order.setEnter_Qty(String.valueOf(0));
                        fifolifoProductForInventoryModels.set(position, order);
                    }

                }
            };
            holder.edtItemEnterQty.addTextChangedListener(watcher);
            // The tag keeps this watcher so the next bind of this view can find it and detach it.
            holder.edtItemEnterQty.setTag(watcher);
            // Clearing the listener first stops setChecked, used here to restore the state, from
            // firing the previous row's listener and changing that row's selection.
            holder.checkBoxSelect.setOnCheckedChangeListener(null);
            holder.checkBoxSelect.setChecked(order.isSelect());
            holder.checkBoxSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    order.setSelect(isChecked);
                    fifolifoProductForInventoryModels.set(position, order);
                }
            });

        }

        @Override
        public int getItemCount() {
            return inventoryList.size();
        }

        /**
         * Reads from the fragment's list, which is the same list passed in as
         * inventoryList.
         */
        public FIFOLIFOProductForInventoryModel getItem(int position) {
            return fifolifoProductForInventoryModels.get(position);
        }

    }

    /**
     * Retrofit endpoint that POSTs a raw JSON body to the product inventory lookup and returns the
     * response body as a String.
     */
    public interface GETNonFIFOLIFOProductForInventoryAPI {
        @POST("/StellarPOSAPI.svc/GETNonFIFOLIFOProductForInventory")
        Call<String> postData(@Body RequestBody file);
    }

    /**
     * Shows a progress dialog, builds Retrofit from the domain URL saved in preferences, and
     * queues the call; on Android, Retrofit runs the callback on the main thread, so it can touch
     * the views directly.
     */
    public void GETNonFIFOLIFOProductForInventory(JSONObject paramObject) {

        L.pd("" + getString(R.string.please_wait), getActivity());
        Retrofit retrofitRegister = ConstantClass.getRetrofit(prefManager.getDomainUrl());
        GETNonFIFOLIFOProductForInventoryAPI service = retrofitRegister.create(GETNonFIFOLIFOProductForInventoryAPI.class);
        L.l("PostData GETNonFIFOLIFOProductForInventory : " + paramObject);
        Call<String> call = service.postData(RequestBody.create(MediaType.parse("application/json"), paramObject.toString()));
        //asynchronously calling the service

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("GETNonFIFOLIFOProductForInventory onResponse: " + response.body());
                String responseString = response.body();
                // A null body, for example on an unsuccessful HTTP status, dismisses the progress
                // dialog and shows the HTTP status message instead of parsing.
                if (responseString == null) {
                    L.dismiss_pd();
                    Toast.makeText(getActivity(), "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    JSONObject jobjMain = new JSONObject(responseString);
                    // Each flag is sent as a string; Boolean.parseBoolean returns true only for
                    // "true" in any letter case, and any other value counts as false.
                    Is_Expiry = Boolean.parseBoolean(jobjMain.getString("Is_Expiry"));
                    Is_LOT = Boolean.parseBoolean(jobjMain.getString("Is_LOT"));
                    Is_Batchwise = Boolean.parseBoolean(jobjMain.getString("Is_Batchwise"));
                    Is_Warranty = Boolean.parseBoolean(jobjMain.getString("Is_Warranty"));
                    Is_SerialNumber_Purchase = Boolean.parseBoolean(jobjMain.getString("Is_SerialNumber_Purchase"));
                    Is_SerialNumber_Generate = Boolean.parseBoolean(jobjMain.getString("Is_SerialNumber_Generate"));

                    // A product with either a purchase or a generated serial number is picked by
                    // ticking rows; any other product is picked by typing quantities.
                    show_serial = (Is_SerialNumber_Purchase || Is_SerialNumber_Generate) ? View.VISIBLE : View.GONE;
                    show_batch = (Is_SerialNumber_Purchase || Is_SerialNumber_Generate) ? View.GONE : View.VISIBLE;
                    show_Expiry = Is_Expiry ? View.VISIBLE : View.GONE;
                    show_LOT = Is_LOT ? View.VISIBLE : View.GONE;
                    show_Batchwise = Is_Batchwise ? View.VISIBLE : View.GONE;
                    show_Warranty = Is_Warranty ? View.VISIBLE : View.GONE;
                    show_SerialNumber_Purchase = Is_SerialNumber_Purchase ? View.VISIBLE : View.GONE;


                    // The column headers follow the same rules as the row columns, so headers and
                    // cells stay aligned.
                    txtEnterQty.setVisibility(show_batch);//Neither Is_SerialNumber_Purchase nor Is_SerialNumber_Generate
                    checkBoxempty.setVisibility(show_serial);//Is_SerialNumber_Purchase or Is_SerialNumber_Generate
                    txtExpiryDate.setVisibility(show_Expiry);//Is_Expiry
                    txtLot.setVisibility(show_LOT);//Is_LOT
                    txtBatch.setVisibility(show_Batchwise);//Is_Batchwise
                    txtWarranty.setVisibility(show_Warranty);//Is_Warranty
                    txtSupplierlNo.setVisibility(show_SerialNumber_Purchase);//Is_SerialNumber_Purchase
                    txtAvlQty.setVisibility(View.VISIBLE);


                    // When the list is empty, an adapter is still attached, so Done then runs the
                    // quantity check over zero rows instead of reporting no records.
                    JSONArray hierarchyDataArray = jobjMain.getJSONArray("NonFIFOLIFOPOSProductLst");
                    if (hierarchyDataArray.length() <= 0) {
                        L.t(getActivity(), "No records found.");
                    } else {
                        for (int a = 0; a < hierarchyDataArray.length(); a++) {
                            JSONObject catOBJ = hierarchyDataArray.getJSONObject(a);
                            FIFOLIFOProductForInventoryModel fifo = new FIFOLIFOProductForInventoryModel();
                            // The movement detail ID is the key the save request sends back for
                            // each chosen row, so it is parsed to an int here.
                            fifo.setProduct_Transaction_Movement_Dtl_ID(Integer.parseInt(catOBJ.getString("Product_Transaction_Movement_Dtl_ID")));
                            fifo.setSerial_Number(catOBJ.getString("Serial_Number"));
                            fifo.setSupplier_Serial_No(catOBJ.getString("Supplier_Serial_No"));
                            fifo.setExpiry_Date(catOBJ.getString("Expiry_Date"));
                            fifo.setWarranty_Date(catOBJ.getString("Warranty_Date"));
                            fifo.setBatch_Number(catOBJ.getString("Batch_Number"));
                            fifo.setLOT_Number(catOBJ.getString("LOT_Number"));
                            fifo.setAvailable_Qty(catOBJ.getString("Available_Qty"));

                            // Each row starts unticked with no typed quantity; the user builds the
                            // selection from scratch.
                            fifo.setSelect(false);
                            fifolifoProductForInventoryModels.add(fifo);
                        }
                    }
                    // add it to the RecyclerView
                    adapterSerialDialog = new AdapterSerialDialog(getActivity(), R.layout.item_fifolifo_prod_inventry, fifolifoProductForInventoryModels);
                    recycler_serial_list.setAdapter(adapterSerialDialog);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                L.dismiss_pd();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                L.dismiss_pd();
                Toast.makeText(getActivity(), "" + t, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Retrofit endpoint that POSTs the chosen rows to the temporary product inventory save and
     * returns the response body as a String.
     */
    public interface SaveInventoryForNonFIFOLIFOAPI {
        @POST("/StellarPOSAPI.svc/SaveTempPOSProductInventoryForNonFIFOLIFO")
        Call<String> postData(@Body RequestBody file);
    }

    /**
     * Shows progress and queues the save built by the Done button; the outcome is read from the
     * response's nested commonEntitiesDTO.
     */
    public void SaveInventoryForNonFIFOLIFO(JSONObject paramObject) {

        L.pd("" + getString(R.string.please_wait), getActivity());
        Retrofit retrofitRegister = ConstantClass.getRetrofit(prefManager.getDomainUrl());
        SaveInventoryForNonFIFOLIFOAPI service = retrofitRegister.create(SaveInventoryForNonFIFOLIFOAPI.class);
        L.l("PostData SaveInventoryForNonFIFOLIFO : " + paramObject);
        Call<String> call = service.postData(RequestBody.create(MediaType.parse("application/json"), paramObject.toString()));
        //asynchronously calling the service

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("SaveInventoryForNonFIFOLIFO onResponse: " + response.body());
                // String.valueOf turns a null body into "null", which fails the JSON parse below
                // and lands in the catch without a message to the user.
                String responseString = String.valueOf(response.body());

                // The progress dialog closes before parsing, so it is closed whatever the response
                // contains.
                L.dismiss_pd();
                try {
                    JSONObject jobjMain = new JSONObject(responseString).getJSONObject("commonEntitiesDTO");

                    // Status 1 means success; in both branches, Msg is used as the name of a
                    // string resource to look up the text that is shown.
                    if (Integer.parseInt(jobjMain.getString("Status")) == 1) {
                        L.t(getActivity(), ""
                                + ConstantClass.getStringResourceByName(getActivity(), jobjMain.getString("Msg")));
                        // The dialog is dismissed before the host is refreshed, and the cast below
                        // assumes the activity matches the fromView value it was opened with.
                        dialog.dismiss();

                        // Only "homemenu", "homenonmenu" and "order" trigger a cart reload; any
                        // other fromView value saves without refreshing anything.
                        if (fromView.equals("homemenu")) {
                            ((HomeActivity) getActivity()).getCartList();
                        } else if (fromView.equals("homenonmenu")) {
                            ((HomeNonMenuActivity) getActivity()).getCartList();
                        } else if (fromView.equals("order")) {
                            ((OrderView) getActivity()).getCartList();
                        }

                    } else {
                        L.t(getActivity(), ""
                                + ConstantClass.getStringResourceByName(getActivity(), jobjMain.getString("Msg")));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed save leaves the dialog open, so the user can try Done again.
                L.l("onFailure" + t);
                L.dismiss_pd();
                Toast.makeText(getActivity(), "" + t, Toast.LENGTH_SHORT).show();

            }
        });
    }
}
