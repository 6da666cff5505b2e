/*
 * Fragment that inflates the snapshot layout, turns on its options menu and records the display's
 * pixel size in maxX and maxY when its view is created, then hides the soft keyboard once the host
 * activity has been created. Its callbacks add little beyond the defaults: onTouch returns false,
 * so touches continue to normal handling; onClick has an empty body; onActivityResult only logs
 * the request code, result code and extras; and onCreateOptionsMenu defers to the superclass.
 */
package com.zensaren.instoremobilepos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.PrefManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SnapShotFragment extends Fragment implements View.OnTouchListener, View.OnClickListener {
    private static final String TAG = "SnapShotFragment";
    public static final String SELECTED_LIST = "selected_list";
    public static final String SELECTED_SEARCH_CUSTOMER_NAME = "customerName";
    public static final String SELECTED_SEARCH_CUSTOMER_ID = "customerId";
    View view;

    private TextView tvDateFrom;
    private TextView tvDateTo;
    private ImageView ivTopTenProduct;
    private BarChart chart;
    int maxX, maxY;
    private Toolbar toolbar;
    private LinearLayout liComplements,liComplimentary,liTotalSales,liRefundRequests,liPendingOrders,liVoids;
    private TextView tvTotalSales,tvRefundRequests,tvMembershipPoints,tvMembershipType,tvCreditAvailable,tvOverdue,tvPendingOrders,
            tvBirthday,tvAnniversary,tvVoids,tvComplements,tvComplimentary;
    private AppCompatAutoCompleteTextView etSearchCustomer;
    private Button btnSearch;
    private ArrayAdapter<String> stringArrayAdapter;
    private HomeActivity homeActivity;

    private PrefManager prefManager;

    /**
     * All four date patterns are fixed to Locale.US, so digits and the month abbreviation produced
     * by MMM do not change with the device locale. format and formatRegular use the same pattern.
     */
    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    final SimpleDateFormat formatRegular = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    final SimpleDateFormat inputdateFornmat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    String strFromDate = "", strToDate = "", strFromTime = "", strToTime = "", strFromDatePost = "",
            strToDatePost = "", strSearchedCustomerId = "",customerName="";
    Date dateFrom, dateTo;
    String Customer_ID;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // getView() is available here because onActivityCreated runs after onCreateView has returned
    // the inflated view. The zero flag hides the keyboard whether it was opened implicitly or
    // explicitly.
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_snap_shot, container, false);
        // Without this flag, the fragment's onCreateOptionsMenu would not be called by the host.
        setHasOptionsMenu(true);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize fills the Point with the default display's width and height in pixels, which are
        // then stored as maxX and maxY.
        display.getSize(size);
        maxX = size.x;
        maxY = size.y;

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The extras are printed only when data is non-null, so a result that comes back without
        // an Intent still logs safely.
        L.l("___________requestCode:"+requestCode+"===resultCode:"+resultCode+"==data:"+(data != null ? data.getExtras() : null));

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false marks the touch as not consumed, so the view's own handling still runs.
        return false;
    }


    @Override
    public void onClick(View v) {


    }
}
