/*
 * Lists sales invoices eligible for return, passed in the fragment arguments, inside a centered
 * dialog and hands the chosen invoice's ID to the host activity. The host activity receives the ID
 * only if it implements OnSelectOrderButtonClickListener, which onAttach checks. Row taps and the
 * select button meet at the fragment's selectedItem field: the inner adapter updates it and
 * recolors rows, and the button reads it to pick the model whose Sales_Invoice_ID is reported.
 * Both the close icon and the select button close the dialog through the field set in onStart.
 */
package com.zensaren.instoremobilepos;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.GetInvoiceForSalesReturnModel;

import java.util.ArrayList;

public class LoadingReturnSearchResultDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String FRAGMENT_TAG = "LoadingReturnSearchResultDialogFragment";
    RecyclerView rv_get_invoive_for_sales_return;
    Button btnSelectOrd;
    /**
     * Assigned in onStart from getDialog(). The dismiss calls in the click handlers rely on it,
     * and they can only fire once the dialog is showing, after onStart.
     */
    Dialog dialog;
    /**
     * Screen size in pixels, read on each onResume to compute the dialog window size.
     */
    int maxX,maxY;
    ImageView img_close_dialog;
    /**
     * The adapter is given this same instance, so positions reported by the adapter match indices
     * into this list.
     */
    ArrayList<GetInvoiceForSalesReturnModel> getInvoiceForSalesReturnModelsList;
    PrefManager prefManager;
    AdapterInvoiceForSalesReturn adapterInvoiceForSalesReturn;
    /**
     * Index of the highlighted invoice, written by the adapter's row click and read by the select
     * button. The default of 0 makes the first invoice highlighted and chosen when nothing has
     * been tapped.
     */
    int selectedItem = 0;

    /**
     * Implemented by the host activity. onOkButtonClick is passed the Sales_Invoice_ID of the
     * highlighted row.
     */
    public interface OnSelectOrderButtonClickListener {

        void onOkButtonClick(String cartID);
    }

    private OnSelectOrderButtonClickListener mOnSelectOrderButtonClickListener;

    String invoice_ID;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The instanceof check keeps the cast from throwing. If the host lacks the interface,
        // selecting an invoice just closes the dialog.
        if (context instanceof OnSelectOrderButtonClickListener) {
            mOnSelectOrderButtonClickListener = (OnSelectOrderButtonClickListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set style here, it must be called before the dialog is built in onCreateDialog
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_result_return_search, container, false);
        if(v!=null){
            prefManager = new PrefManager(getActivity());

            img_close_dialog = (ImageView)v.findViewById(R.id.img_close_dialog);
            btnSelectOrd = (Button)v.findViewById(R.id.btnSelectOrd);
            rv_get_invoive_for_sales_return = (RecyclerView)v.findViewById(R.id.rv_get_invoive_for_sales_return);

            img_close_dialog.setOnClickListener(this);

            // Expects a parcelable ArrayList under this key in the arguments. If it is missing,
            // the list is null, no adapter is set, and the dialog shows no rows.
            getInvoiceForSalesReturnModelsList = getArguments().getParcelableArrayList("getInvoiceForSalesReturnModelsList");
            if (getInvoiceForSalesReturnModelsList != null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                rv_get_invoive_for_sales_return.setLayoutManager(layoutManager);
                adapterInvoiceForSalesReturn = new AdapterInvoiceForSalesReturn(getContext(), R.layout.item_sales_return_invoice_, getInvoiceForSalesReturnModelsList);
                rv_get_invoive_for_sales_return.setAdapter(adapterInvoiceForSalesReturn);
            }

            btnSelectOrd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses the row last tapped, or the first row if none was tapped.
                    invoice_ID = getInvoiceForSalesReturnModelsList.get(selectedItem).getSales_Invoice_ID();

                    // The invoice ID goes out before dismissal. Dismissal happens whether or not a
                    // listener is attached.
                    if (mOnSelectOrderButtonClickListener != null){
                        mOnSelectOrderButtonClickListener.onOkButtonClick(invoice_ID);
                    }
                    dialog.dismiss();
                }
            });
        }
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog includes a title by default; remove it, since the custom layout doesn't need it.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Window size comes from the current screen on every resume. Width is screen width / 1.3
        // and height is screen height / 1.1, each truncated to int. For example, 720 x 1280 yields
        // 553 x 1163 pixels.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        maxX = size.x;
        maxY = size.y;
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout((int)(maxX/1.3), (int)(maxY/1.1));
        // With a transparent background, only the inflated layout is visible, not the default
        // dialog frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onStart() {
        // This runs before super.onStart() shows the dialog. The dialog object already exists
        // because onCreateDialog ran before this.
        dialog = getDialog();
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is wired to this method. The select button uses a separate anonymous
        // listener.
        switch (v.getId()){
            case R.id.img_close_dialog:
                dialog.dismiss();
                break;
        }
    }

    /**
     * An inner class so that it shares selectedItem with the fragment and can reach the
     * RecyclerView and the fragment's resources.
     */
    public class AdapterInvoiceForSalesReturn extends RecyclerView.Adapter<AdapterInvoiceForSalesReturn.ViewHolder> {
        ArrayList<GetInvoiceForSalesReturnModel> getInvoiceForSalesReturnModelsList;
        Context context;
        private int layoutResourceId;

        public AdapterInvoiceForSalesReturn(Context context, int layoutResourceId, ArrayList<GetInvoiceForSalesReturnModel> getInvoiceForSalesReturnModelsList) {
            this.context = context;
            this.getInvoiceForSalesReturnModelsList = getInvoiceForSalesReturnModelsList;
            this.layoutResourceId = layoutResourceId;
        }

        @Override
        public AdapterInvoiceForSalesReturn.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row to its parent itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final GetInvoiceForSalesReturnModel model = getInvoiceForSalesReturnModelsList.get(position);

            final boolean isSelected = selectedItem == position;

            holder.itemView.setSelected(isSelected);

            holder.tv_sls_inv_invoice_no.setText(model.getInvoice_Number()); //inv code
            // The date cell joins two fields, shown as the invoice date, a space, a vertical bar,
            // a space, then the invoice time.
            holder.tv_sls_inv_invoice_date.setText(model.getInvoice_Date()+" | "+model.getInvoice_Time()); // inv date
            holder.tv_sls_inv_cust_name.setText(model.getCustomer_Name()); // cust name

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previous row is marked changed, selectedItem is moved, then the new row
                    // is marked changed, and notifyDataSetChanged rebinds everything visible. For
                    // example, if row 0 was selected and row 2 is tapped, selectedItem becomes 2,
                    // and on rebind only row 2 gets ColorSecondry.
                    notifyItemChanged(selectedItem);
                    // The position is taken from the RecyclerView when tapped, not from the
                    // captured position, which can go out of date after the holder is rebound.
                    selectedItem = rv_get_invoive_for_sales_return.getChildAdapterPosition(v);
                    notifyItemChanged(selectedItem);
                    notifyDataSetChanged();
                }
            });

            // Each bind sets a background in both branches. Recycled holders would otherwise carry
            // a stale highlight into another row.
            if(selectedItem == position) {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.ColorSecondry));
            }
            else {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }

        @Override
        public int getItemCount() {
            return getInvoiceForSalesReturnModelsList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_sls_inv_invoice_no;
            private TextView tv_sls_inv_invoice_date;
            private TextView tv_sls_inv_cust_name;
            private TableRow tr_product_return;


            /**
             * Caches the row's child views once per holder, so onBindViewHolder only sets text.
             */
            public ViewHolder(View view) {
                super(view);
                tv_sls_inv_invoice_no = (TextView)view.findViewById(R.id.tv_sls_inv_invoice_no);
                tv_sls_inv_invoice_date = (TextView)view.findViewById(R.id.tv_sls_inv_invoice_date);
                tv_sls_inv_cust_name = (TextView)view.findViewById(R.id.tv_sls_inv_cust_name);
                tr_product_return = (TableRow) view.findViewById(R.id.tr_product_return);
            }
        }
    }

}
