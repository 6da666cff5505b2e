/*
 * Shows a full-width dialog pinned top-right that lists top-selling products by name, code,
 * specification and amount, taken from a parcelable list in the fragment arguments. onCreateView
 * calls init, which binds the header, hides the columns this report does not use, reads the
 * "Parse" flag and the list, and installs AdapterTotalSales; the dialog window is configured
 * afterwards. The row count lives in the fragment field listSize, which the inner adapter reads,
 * so rows are capped at ten when the flag is "10" and otherwise cover the whole list. onResume,
 * which runs after onCreateView, sizes the window from the screen width recorded there.
 */
package com.zensaren.instoremobilepos.snapshot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.instoremobilepos.R;
import com.zensaren.instoremobilepos.SnapShotActivity;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.TopSellingModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class TopTenSalesFragment extends DialogFragment {

    public static final String TABLE_DETAILS_Sales_Invoice_ID = "Sales_Invoice_ID";
    public static final String TABLE_SALES_RESERVE_ID = "Sales_reserve_Id";

    public static final String SELECTED_LIST = "selected_list";

    Point p;
    /**
     * Screen size in pixels, recorded in onCreateView and read by onResume for the window width.
     */
    int maxX, maxY;
    private SnapShotActivity snapShotActivity;
    ImageView ivCloseView;
    PrefManager prefManager;
    ArrayList<TopSellingModel> topSellingModelArrayList;
    TextView tvLBLDate, tvLBLInvoiceNumber,tvLBLProduct, tvLBLProductCode, tvLBLQty, tvLBLUnit, tvLBLRate, tvLBLDiscount, tvLBLAmount, tvLBLSpecification;
    RecyclerView rv_total_sales;
    AdapterTotalSales adapterTotalSales;
    View viewOne, viewTwo, viewThree, viewFoure, viewFive, viewSix, viewSeven, viewEight,viewNine;
    View view;
    String strFrom;
    /**
     * Number of rows the adapter shows, set once in init; e.g. 25 products with "Parse" = "10"
     * gives 10, and 4 products gives 4.
     */
    int listSize;


    /**
     * Returns an instance without arguments; init reads "Parse" and SELECTED_LIST from the
     * arguments, so a Bundle holding both must be attached before the dialog is shown.
     */
    public static TopTenSalesFragment getInstance() {
        return new TopTenSalesFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_total_sales, container, false);

        init(view);

        // Removes the dialog title bar; a window feature has to be requested before the window's
        // content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getDialog().setCanceledOnTouchOutside(false);

        // The display size is kept in maxX and maxY so onResume can size the window.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        maxX = size.x;
        maxY = size.y;

        final int[] location = new int[2];

        p = new Point();
        p.x = location[0];
        p.y = location[1];

        // Anchors the dialog to the top-right corner; with the full width set in onResume it spans
        // the screen.
        getDialog().getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);

        // Keeps the keyboard hidden when the dialog opens and pans rather than resizes if it
        // appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();

        getDialog().getWindow().setAttributes(wmlp);


        return view;

    }

    private void init(View view) {

        prefManager = new PrefManager(getContext());

        rv_total_sales = (RecyclerView) view.findViewById(R.id.rv_total_sales);
        topSellingModelArrayList = new ArrayList<>();

        ivCloseView = view.findViewById(R.id.ivCloseView);

        tvLBLInvoiceNumber = view.findViewById(R.id.tvLBLInvoiceNumber);
        tvLBLDate = view.findViewById(R.id.tvLBLDate);
        tvLBLProduct = view.findViewById(R.id.tvLBLProduct);
        tvLBLProductCode = view.findViewById(R.id.tvLBLProductCode);
        tvLBLDate = view.findViewById(R.id.tvLBLDate);
        tvLBLQty = view.findViewById(R.id.tvLBLQty);
        tvLBLUnit = view.findViewById(R.id.tvLBLUnit);
        tvLBLSpecification = view.findViewById(R.id.tvLBLSpecification);
        tvLBLRate = view.findViewById(R.id.tvLBLRate);
        tvLBLDiscount = view.findViewById(R.id.tvLBLDiscount);
        tvLBLAmount = view.findViewById(R.id.tvLBLAmount);

        viewOne = view.findViewById(R.id.viewOne);
        viewTwo = view.findViewById(R.id.viewTwo);
        viewThree = view.findViewById(R.id.viewThree);
        viewFoure = view.findViewById(R.id.viewFoure);
        viewFive = view.findViewById(R.id.viewFive);
        viewSix = view.findViewById(R.id.viewSix);
        viewSeven = view.findViewById(R.id.viewSeven);
        viewEight = view.findViewById(R.id.viewEight);
        viewNine = view.findViewById(R.id.viewNine);

        // These header columns match the row cells left visible in onBindViewHolder, so headings
        // line up with the data.
        tvLBLProduct.setVisibility(View.VISIBLE);
        tvLBLProductCode.setVisibility(View.VISIBLE);
        tvLBLSpecification.setVisibility(View.VISIBLE);
        tvLBLAmount.setVisibility(View.VISIBLE);

        // The dividers beside the hidden columns are removed here and in each row alike, keeping
        // header and rows aligned.
        viewOne.setVisibility(View.GONE);
        viewTwo.setVisibility(View.GONE);
        viewFive.setVisibility(View.GONE);
        viewSix.setVisibility(View.GONE);
        viewSeven.setVisibility(View.GONE);
        viewEight.setVisibility(View.GONE);

        tvLBLInvoiceNumber.setVisibility(View.GONE);
        tvLBLDate.setVisibility(View.GONE);
        tvLBLDate.setVisibility(View.GONE);
        tvLBLQty.setVisibility(View.GONE);
        tvLBLUnit.setVisibility(View.GONE);
        tvLBLRate.setVisibility(View.GONE);
        tvLBLDiscount.setVisibility(View.GONE);

        // Both arguments are required: a missing "Parse" string throws on equals below, and a
        // missing list throws on size().
        strFrom = getArguments().getString("Parse");

        topSellingModelArrayList = getArguments().getParcelableArrayList(SELECTED_LIST);


        // Only the exact string "10" caps the list, and the cap is taken with min so a shorter
        // list is never over-counted.
        if (strFrom.equals("10")) {

            listSize = Math.min(topSellingModelArrayList.size(), 10);
        } else {
            listSize = topSellingModelArrayList.size();
        }
        L.l("____totalSalesModelArrayList:" + topSellingModelArrayList.size());


        view.findViewById(R.id.ivCloseView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Touches outside are ignored (set in onCreateView), so this button is the
                // on-screen way to cancel the dialog.
                getDialog().cancel();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_total_sales.setLayoutManager(linearLayoutManager);

        // The adapter gets the same list instance, but its row count comes from listSize rather
        // than from the list.
        adapterTotalSales = new AdapterTotalSales(getActivity(), R.layout.adapter_total_sales, topSellingModelArrayList);
        rv_total_sales.setAdapter(adapterTotalSales);


    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a SnapShotActivity; any other activity makes this cast throw
        // ClassCastException.
        snapShotActivity = (SnapShotActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("Void Order ", "onResume: ");
        Window window = getDialog().getWindow();

        // maxX / 1.0 is the full screen width, e.g. 1080 px, and the height fills the parent; maxX
        // is already set because onCreateView runs before onResume.
        window.setLayout((int) (maxX / 1.0), WindowManager.LayoutParams.MATCH_PARENT);


        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * Binds one row per product with the layout given in the constructor, showing name, code,
     * specification and a two-decimal amount.
     */
    public class AdapterTotalSales extends RecyclerView.Adapter<AdapterTotalSales.ViewHolder> {

        Context context;
        ArrayList<TopSellingModel> topSellingModelArrayList;

        private int layoutResourceId;

        public AdapterTotalSales(FragmentActivity context, int layoutResourceId, ArrayList<TopSellingModel> topSellingModelArrayList) {
            this.context = context;
            this.topSellingModelArrayList = topSellingModelArrayList;
            this.layoutResourceId = layoutResourceId;
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            ViewHolder ViewHolder = new ViewHolder(view);
            return ViewHolder;

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            TopSellingModel object = topSellingModelArrayList.get(position);


            // Every bind sets the same visibilities, so a recycled holder always shows only name,
            // code, specification and amount.
            holder.tvInvoiceNumber.setVisibility(View.GONE);
            holder.tvDate.setVisibility(View.GONE);
            holder.tvProduct.setText(topSellingModelArrayList.get(position).getProduct_Name());
            holder.tvProductCode.setText(topSellingModelArrayList.get(position).getProduct_Code());
            holder.tvQty.setVisibility(View.GONE);
            holder.tvUnit.setVisibility(View.GONE);
            holder.tvRate.setVisibility(View.GONE);
            holder.tvDiscount.setVisibility(View.GONE);

            holder.viewOne.setVisibility(View.GONE);
            holder.viewTwo.setVisibility(View.GONE);
            holder.viewFive.setVisibility(View.GONE);
            holder.viewSix.setVisibility(View.GONE);
            holder.viewSeven.setVisibility(View.GONE);
            holder.viewEight.setVisibility(View.GONE);

            holder.tvSpecification.setText(topSellingModelArrayList.get(position).getSpecification_Value());
            // The amount string must parse as a number, or Double.parseDouble throws
            // NumberFormatException; the rounded double is then printed, e.g. "3.14159" shows 3.14
            // and "5" shows 5.0.
            holder.tvAmount.setText("" + roundTwoDecimals(Double.parseDouble(topSellingModelArrayList.get(position).getAmount())));


        }

        /**
         * Rounds by formatting to at most two fraction digits and parsing the text back, e.g.
         * 3.14159 becomes "3.14" and then 3.14; the pattern has no grouping, so 1234.5 stays
         * "1234.5".
         */
        double roundTwoDecimals(double d) {

            // Locale.US fixes the decimal separator as '.', which Double.valueOf needs; a
            // comma-decimal locale would give "3,14" and the parse would throw.
            DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

            return Double.valueOf(twoDForm.format(d));
        }

        @Override
        public int getItemCount() {

            // Reads the enclosing fragment's listSize, so the list passed to this adapter may hold
            // more items than are shown, as when the ten-item cap applies.
            return listSize;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvInvoiceNumber, tvDate, tvProduct, tvProductCode, tvQty, tvUnit, tvRate, tvDiscount, tvAmount, tvSpecification;
            View viewOne, viewTwo, viewThree, viewFoure, viewFive, viewSix, viewSeven, viewEight,viewNine;

            /**
             * Looks up every cell and divider once per holder; the item layout must define the ids
             * used in onBindViewHolder, or those calls fail on null.
             */
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvInvoiceNumber = itemView.findViewById(R.id.tvInvoiceNumber);
                tvDate = itemView.findViewById(R.id.tvDate);
                tvProduct = itemView.findViewById(R.id.tvProduct);
                tvProductCode = itemView.findViewById(R.id.tvProductCode);
                tvQty = itemView.findViewById(R.id.tvQty);
                tvUnit = itemView.findViewById(R.id.tvUnit);
                tvRate = itemView.findViewById(R.id.tvRate);
                tvDiscount = itemView.findViewById(R.id.tvDiscount);
                tvAmount = itemView.findViewById(R.id.tvAmount);
                tvSpecification = itemView.findViewById(R.id.tvSpecification);

                viewOne = itemView.findViewById(R.id.viewOne);
                viewTwo = itemView.findViewById(R.id.viewTwo);
                viewThree = itemView.findViewById(R.id.viewThree);
                viewFoure = itemView.findViewById(R.id.viewFoure);
                viewFive = itemView.findViewById(R.id.viewFive);
                viewSix = itemView.findViewById(R.id.viewSix);
                viewSeven = itemView.findViewById(R.id.viewSeven);
                viewEight = itemView.findViewById(R.id.viewEight);
                viewNine = itemView.findViewById(R.id.viewNine);


            }
        }

    }


}
