/*
 * Shows a sales-by-product report for a date range, as a list or as a horizontal bar chart, and
 * can export it as a PDF that is then sent to printing. The two date pickers keep the from/to text
 * views and the matching `Date` fields in step. Search posts the range to a REST endpoint through
 * Retrofit and parses the JSON reply into `salesByProductTypeModelsList` and the totals text
 * views. That list then feeds the `RecyclerView` adapter, the chart and the PDF table. The list
 * stays null until the first reply parses, and the chart tab and the PDF and print icons check for
 * that null.
 */
package com.zensaren.instoremobilepos.reports;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.zensaren.instoremobilepos.R;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.FileUtils;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.LocaleHelper;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.reportsmodel.SalesByProductTypeModel;
import com.zensaren.instoremobilepos.printfile.PdfDocumentAdapter;
import com.zensaren.instoremobilepos.printfile.PrintJobMonitorService;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * Hosts the whole report screen. `initComp` binds every view field below once, and the click
 * listeners, the network callback, the chart builder and the PDF writer all share them.
 */
public class SalesByProductItemFragment extends AppCompatActivity {
    /**
     * Set in `attachBaseContext` to the base context before locale wrapping. `createPdf` uses it
     * to look up the print service.
     */
    Context context;
    /**
     * Holds the most recently opened picker; each call to `ShowDatePicker` replaces it.
     */
    private DatePickerDialog datePickerDialog;
    TextView tv_tool_srbp_date_from, tv_tool_srbp_date_to, tv_srbp_title, tv_srbp_report_date, tv_srbp_categories, tv_srbp_sales_amount, tv_srbp_percentage, tv_srbp_quantity, tv_srbp_gross_cat_sale, tv_srbp_gross_cat_sale_amt, tv_srbp_gross_cat_sale_perc, tv_srbp_gross_cat_sale_quantity, tv_srbp_order_dis, tv_srbp_order_dis_amt, tv_srbp_add_tax, tv_srbp_add_tax_amt, tv_srbp_gross_sale, tv_srbp_gross_sale_amt;
    ImageView tv_srbp_seach, iv_srbp_pdf, iv_srbp_print;
    RelativeLayout rl_srbp_date_from, rl_srbp_date_to, rl_srbp_search;
    RecyclerView rv_srbp_categories;
    LinearLayout li_srbp_data, li_srbp_grid_view, li_srbp_graphical_view;

    //Tabs
    TextView tv_srbp_grid_view, tv_srbp_graphical_view;

    /**
     * Null until a reply parses. After a reply with no product rows it is an empty list, not null,
     * so the chart and PDF paths still run, with no product rows.
     */
    ArrayList<SalesByProductTypeModel> salesByProductTypeModelsList;
    AdapterSalesByProduct adapterSalesByProduct;

    /**
     * These mirror the two date text views at midnight precision and exist only for the
     * from-before-to check in the picker callback.
     */
    Date dateFrom, dateTo;
    PrefManager prefManager;
    TBL_POS_MST tbl_pos_mst;
    /**
     * Row read from the local POS master table. When the app is not in online mode, `getReport`
     * takes the company and front IDs from it.
     */
    POSMasterTableModel posMasterTableModel;
    /**
     * The reply body comes back as a plain `String`, and `getReport` parses it by hand with
     * `org.json`.
     */
    public interface getReportAPI {
        @POST("/StellarPOSAPI.svc/GetSalesByProductReport")
        Call<String> postData(@Body RequestBody jsonString);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context makes resources resolve in the language chosen through
        // `LocaleHelper`.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
        context = newBase;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `setContentView` must come first, because `toolbar` and `initComp` both call
        // `findViewById`. The listeners are set after `initComp` because they use the views it
        // binds.
        setContentView(R.layout.fragment_sales_by_product_item);
        toolbar();
        initComp();
        rl_srbp_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current text is passed along so the picker callback can restore the previous
                // `Date` if the new choice breaks the from-before-to order.
                ShowDatePicker(tv_tool_srbp_date_from, tv_tool_srbp_date_from.getText().toString(), "comeFromDate");
            }
        });
        rl_srbp_date_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatePicker(tv_tool_srbp_date_to, tv_tool_srbp_date_to.getText().toString(), "comeToDate");
            }
        });
        rl_srbp_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes first and shows a dialog. Only then are both date texts
                // checked as non-empty, which gives a toast instead.
                if (L.isNetworkAvailable(SalesByProductItemFragment.this)) {
                    if (!tv_tool_srbp_date_from.getText().toString().equals("") && !tv_tool_srbp_date_to.getText().toString().equals("")) {
                        getReport();
                    } else {
                        L.t(SalesByProductItemFragment.this, "Select date From & To date");
                    }
                } else {
                    L.showMessageDialog(SalesByProductItemFragment.this, getResources().getString(R.string.internet_error_message));
                }
            }
        });

        //TABS change
        tv_srbp_grid_view.setAlpha(1f);
        // Alpha 1 marks the active tab and 0.5 the inactive one. The grid tab starts active.
        tv_srbp_graphical_view.setAlpha((float) 0.5);
        tv_srbp_grid_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                li_srbp_grid_view.setVisibility(View.VISIBLE);
                li_srbp_graphical_view.setVisibility(View.GONE);
                tv_srbp_graphical_view.setAlpha((float) 0.5);
                tv_srbp_grid_view.setAlpha(1f);
            }
        });
        tv_srbp_graphical_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                li_srbp_graphical_view.setVisibility(View.VISIBLE);
                li_srbp_grid_view.setVisibility(View.GONE);
                tv_srbp_grid_view.setAlpha((float) 0.5);
                tv_srbp_graphical_view.setAlpha(1f);


                // The chart is rebuilt each time the graph tab opens, but only once a search has
                // produced a list.
                if (salesByProductTypeModelsList != null) {
                    L.l("_____________" + salesByProductTypeModelsList.size());

                    setChartData();

                }
            }
        });
        //PDF
        iv_srbp_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The PDF needs the list from a search; before the first reply it only shows a
                // toast.
                if (salesByProductTypeModelsList != null) {
                    createPdf();
                } else {
                    L.t(SalesByProductItemFragment.this, " First search report");
                }
            }
        });

        iv_srbp_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The print icon takes the same path as the PDF icon, because `createPdf` both
                // writes the file and starts the print job.
                if (salesByProductTypeModelsList != null) {
                    createPdf();
                } else {
                    L.t(SalesByProductItemFragment.this, " First search report");
                }
            }
        });
    }

    /**
     * Opens the local database and reads the master row, binds all views, then seeds the range
     * from day 1 of the current month to today.
     */
    private void initComp() {
        prefManager = new PrefManager(this);
        tbl_pos_mst = new TBL_POS_MST(SalesByProductItemFragment.this);
        try {
            // A failed open is only logged, and `getPOSTBL` is still called on the next line.
            tbl_pos_mst.open();
        } catch (SQLException throwable) {
            throwable.printStackTrace();
        }
        posMasterTableModel = tbl_pos_mst.getPOSTBL();
        chart = findViewById(R.id.horz_bar_chart);
        rv_srbp_categories = findViewById(R.id.rv_srbp_categories);
        iv_srbp_pdf = findViewById(R.id.iv_srbp_pdf);
        iv_srbp_print = findViewById(R.id.iv_srbp_print);
        li_srbp_grid_view = findViewById(R.id.li_srbp_grid_view);
        li_srbp_graphical_view = findViewById(R.id.li_srbp_graphical_view);
        rl_srbp_date_from = findViewById(R.id.rl_srbp_date_from);
        rl_srbp_date_to = findViewById(R.id.rl_srbp_date_to);
        rl_srbp_search = findViewById(R.id.rl_srbp_search);
        tv_tool_srbp_date_from = findViewById(R.id.tv_tool_srbp_date_from);
        tv_tool_srbp_date_to = findViewById(R.id.tv_tool_srbp_date_to);
        tv_srbp_seach = findViewById(R.id.tv_srbp_seach);
        tv_srbp_title = findViewById(R.id.tv_srbp_title);
        tv_srbp_report_date = findViewById(R.id.tv_srbp_report_date);


        tv_srbp_grid_view = findViewById(R.id.tv_srbp_grid_view);
        tv_srbp_graphical_view = findViewById(R.id.tv_srbp_graphical_view);
        tv_srbp_categories = findViewById(R.id.tv_srbp_categories);
        tv_srbp_sales_amount = findViewById(R.id.tv_srbp_sales_amount);
        tv_srbp_percentage = findViewById(R.id.tv_srbp_percentage);
        tv_srbp_quantity = findViewById(R.id.tv_srbp_quantity);
        tv_srbp_gross_cat_sale = findViewById(R.id.tv_srbp_gross_cat_sale);
        tv_srbp_gross_cat_sale_amt = findViewById(R.id.tv_srbp_gross_cat_sale_amt);
        tv_srbp_gross_cat_sale_perc = findViewById(R.id.tv_srbp_gross_cat_sale_perc);
        tv_srbp_gross_cat_sale_quantity = findViewById(R.id.tv_srbp_gross_cat_sale_quantity);
        tv_srbp_order_dis = findViewById(R.id.tv_srbp_order_dis);
        tv_srbp_order_dis_amt = findViewById(R.id.tv_srbp_order_dis_amt);
        tv_srbp_add_tax = findViewById(R.id.tv_srbp_add_tax);
        tv_srbp_add_tax_amt = findViewById(R.id.tv_srbp_add_tax_amt);
        tv_srbp_gross_sale = findViewById(R.id.tv_srbp_gross_sale);
        tv_srbp_gross_sale_amt = findViewById(R.id.tv_srbp_gross_sale_amt);

        Calendar c2 = Calendar.getInstance();
        // Setting `DATE` to 1 moves to the first of this month but keeps the current time of day.
        // The `dd/MM/yyyy` format drops that time.
        c2.set(Calendar.DATE, 1);
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate2 = sdf2.format(c2.getTime());
        tv_tool_srbp_date_from.setText("" + formattedDate2);
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df.format(c.getTime());
        tv_tool_srbp_date_to.setText("" + formattedDate);

        try {
            // Formatting and then parsing strips the time of day, so both fields are midnight
            // values. This matches what the picker produces, which lets `equals` succeed when the
            // same day is picked on both sides.
            dateFrom = sdf2.parse(sdf2.format(c2.getTime()));
            dateTo = sdf2.parse(sdf2.format(c.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        RecyclerView.LayoutManager mLayoutManagerHourly = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter is attached later, only after a reply arrives.
        rv_srbp_categories.setLayoutManager(mLayoutManagerHourly);
    }

    //Toolbar
    private void toolbar() {
        // The toolbar shows a chevron as the up indicator, which `onOptionsItemSelected` handles
        // as back.
        Toolbar toolbar = findViewById(R.id.toolbarReports);
        toolbar.setTitle(R.string.sales_report_by_product);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_chevron_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            // The up arrow runs the back action and also calls `finish`.
            case android.R.id.home:
                onBackPressed();
                finish();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        // Returning true marks the home item as consumed; other items go to the superclass.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //DatePicker
    private void ShowDatePicker(TextView tv_date, final String dateTV, final String comeDate) {
        // The dialog always opens on today's date, whatever the text view currently shows.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(this
                , new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view,
                                  int year, int monthOfYear, int dayOfMonth) {
                // Builds a `d/M/yyyy` string; lenient `SimpleDateFormat` parsing still reads it
                // with the `dd/MM/yyyy` pattern. For example, day 5 of month index 2 gives
                // `5/3/<year>` and displays as `05/03/<year>`.
                String strDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                final SimpleDateFormat formatter1 = new SimpleDateFormat("dd/MM/yyyy");
                Date date1 = null;
                try {
                    date1 = formatter1.parse(strDate);
                    // For the from date, the choice is accepted only if it is on or before
                    // `dateTo`. Otherwise `dateFrom` is re-parsed from the old text and the text
                    // view stays unchanged.
                    if (comeDate.equals("comeFromDate")) {
                        dateFrom = formatter1.parse(strDate);
                        if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                            tv_date.setText(formatter1.format(date1));
                        } else {
                            // `dateTV` is the text captured when the dialog opened, so this
                            // restores exactly the value shown before.
                            dateFrom = formatter1.parse(dateTV);
                            Toast.makeText(getApplicationContext(), "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT).show();
                        }
                    } else if (comeDate.equals("comeToDate")) {
                        // For the to date, the value goes through format-then-parse before the
                        // same on-or-after check against `dateFrom`.
                        String tvdateto = formatter1.format(date1);
                        dateTo = formatter1.parse(tvdateto);
                        if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                            tv_date.setText(tvdateto);
                        } else {
                            // Reverts `dateTo` to the value the text view still shows, so the
                            // field and the text stay consistent.
                            dateTo = formatter1.parse(dateTV);
                            Toast.makeText(getApplicationContext(), "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, year, month, dayOfMonth);
        // Capping the picker at the current time keeps future days out of either end of the range.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }


    //Report
    private void getReport() {
        // The progress dialog opened here is dismissed in both `onResponse` and `onFailure`.
        L.pd("" + getString(R.string.please_wait), this);
        // The base URL comes from preferences on every call, so a changed domain takes effect on
        // the next search.
        getReportAPI postService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(getReportAPI.class);
        JSONObject jsonObject = new JSONObject();
        try {
            String dateToClouser = null;
            String dateFromClouser = null;
            // The screen shows `dd/MM/yyyy`, but the request carries `yyyy-MM-dd`; for example,
            // text `07/03/yyyy` is sent as `yyyy-03-07`.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            Date date2;
            Date date3;
            try {
                date2 = sdf.parse(tv_tool_srbp_date_from.getText().toString());
                date3 = sdf.parse(tv_tool_srbp_date_to.getText().toString());
                dateFromClouser = sdf2.format(date2);
                dateToClouser = sdf2.format(date3);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            jsonObject.put("FromDate", dateFromClouser);
            jsonObject.put("ToDate", dateToClouser);

            JSONObject commonEntities = new JSONObject();

            // The nested object is attached before it is filled. `JSONObject` keeps the reference,
            // so the two IDs put next still appear when `toString` runs.
            jsonObject.put("commonEntitiesDTO", commonEntities);
            // In online mode both IDs come from preferences. Otherwise they are converted from the
            // local master row with `Integer.valueOf`.
            commonEntities.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID() : Integer.valueOf(posMasterTableModel.getCompany_ID()));
            commonEntities.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID() : Integer.valueOf(posMasterTableModel.getFront_ID()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("getReport : " + jsonObject);

        // The JSON is sent as an `application/json` body. `enqueue` runs the call asynchronously,
        // and Retrofit on Android delivers these callbacks on the main thread, which is why they
        // can touch views directly.
        postService.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())).enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getReport : " + response.body());
                // A null body becomes the text `"null"`. The `JSONObject` constructor rejects that
                // with a `JSONException`, which is caught below, so nothing on screen changes.
                String builder = String.valueOf(response.body());
                try {
                    JSONObject jsonObject1 = new JSONObject(builder);
                    // "SalesDataList_1" holds the per-product rows, and "SalesDataList_2" the
                    // single totals row.
                    JSONArray jsonArray_SalesData_1 = jsonObject1.getJSONArray("SalesDataList_1");
                    JSONArray jsonArray_SalesData_2 = jsonObject1.getJSONArray("SalesDataList_2");

                    // Each reply replaces the list with a new instance. The adapter and the chart
                    // built below read this new list, and earlier rows are dropped.
                    salesByProductTypeModelsList = new ArrayList<>();

                    // The totals are read from the first element of the second array only when
                    // product rows exist. If that array is empty, `get(0)` throws a
                    // `JSONException` and the catch leaves the views as they were.
                    if (jsonArray_SalesData_1.length() > 0) {
                        JSONObject salesList = (JSONObject) jsonArray_SalesData_2.get(0);
                        tv_srbp_report_date.setText("" + salesList.getString("Sales_From_DT") + " To " + salesList.getString("Sales_To_DT"));


                        tv_srbp_gross_cat_sale_amt.setText("" + salesList.getString("Gross_Product_Sales_Amount"));
                        tv_srbp_gross_cat_sale_perc.setText(salesList.getString("Total_Percent") + " %");
                        tv_srbp_gross_cat_sale_quantity.setText("" + salesList.getString("Total_Quantity"));
                        tv_srbp_order_dis_amt.setText("" + salesList.getString("Order_Discount"));
                        tv_srbp_add_tax_amt.setText("" + salesList.getString("Total_Taxes"));
                        tv_srbp_gross_sale_amt.setText("" + salesList.getString("Gross_Sales_Amount"));


                        // Each row's values are kept as the strings the server sent; the adapter
                        // and PDF show them unchanged, and the chart parses the percentage.
                        for (int i = 0; i < jsonArray_SalesData_1.length(); i++) {
                            JSONObject salesList2 = jsonArray_SalesData_1.getJSONObject(i);
                            SalesByProductTypeModel model = new SalesByProductTypeModel();
                            model.setProduct_Name(salesList2.getString("Product_Name"));
                            model.setSales_Amount(salesList2.getString("Sales_Amount"));
                            model.setPercentage(salesList2.getString("Percentage"));
                            model.setQuantity(salesList2.getString("Quantity"));
                            salesByProductTypeModelsList.add(model);
                        }

                    } else {
                        // With no product rows, only the value views are cleared; the static label
                        // views keep their text for the next result.
                        L.t(SalesByProductItemFragment.this, "No data found");
                        tv_srbp_report_date.setText("");
                        tv_srbp_gross_cat_sale_amt.setText("");
                        tv_srbp_gross_cat_sale_perc.setText("");
                        tv_srbp_gross_cat_sale_quantity.setText("");
                        tv_srbp_order_dis_amt.setText("");
                        tv_srbp_add_tax_amt.setText("");
                        tv_srbp_gross_sale_amt.setText("");
                    }
                    // A new adapter is created for each reply and holds a reference to the list
                    // just built.
                    adapterSalesByProduct = new AdapterSalesByProduct(SalesByProductItemFragment.this, R.layout.item_sales_by_product_item, salesByProductTypeModelsList);
                    rv_srbp_categories.setAdapter(adapterSalesByProduct);
                    //Horizontal Bar chart
                    if (salesByProductTypeModelsList != null) {
                        L.l("_____________" + salesByProductTypeModelsList.size());

                        setChartData();

                    }

                    // This second dismiss follows the one at the top of `onResponse`.
                    L.dismiss_pd();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure only the dialog is closed and the error is logged; the previous list
                // and views stay as they were.
                L.dismiss_pd();
                L.l("onFailure" + t);
            }
        });
    }


    //Adapter
    public class AdapterSalesByProduct extends RecyclerView.Adapter<AdapterSalesByProduct.ViewHolder> {
        Context context;
        private List<SalesByProductTypeModel> byHoursModels;
        private int layoutResourceId;

        public AdapterSalesByProduct(Context context, int layoutResourceId, List<SalesByProductTypeModel> byHoursModels) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.byHoursModels = byHoursModels;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResourceId, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Rows are looked up by adapter position in the list passed to the constructor.
            final SalesByProductTypeModel salesReportObject = byHoursModels.get(position);

            holder.tv_srbp_categories_Item.setText(salesReportObject.getProduct_Name());
            holder.tv_srbp_sales_amount_Item.setText(""+salesReportObject.getSales_Amount());
            holder.tv_srbp_percentage_Item.setText(salesReportObject.getPercentage() +" %");
            holder.tv_srbp_quantity_Item.setText(salesReportObject.getQuantity());
        }


        @Override
        public int getItemCount() {
            // The list passed in is never null when built from `getReport`, which always assigns a
            // new list before creating the adapter.
            return byHoursModels.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_srbp_categories_Item, tv_srbp_sales_amount_Item, tv_srbp_percentage_Item, tv_srbp_quantity_Item;

            public ViewHolder(View v) {
                super(v);
                tv_srbp_categories_Item = v.findViewById(R.id.tv_srbp_categories_Item);
                tv_srbp_sales_amount_Item = v.findViewById(R.id.tv_srbp_sales_amount_Item);
                tv_srbp_percentage_Item = v.findViewById(R.id.tv_srbp_percentage_Item);
                tv_srbp_quantity_Item = v.findViewById(R.id.tv_srbp_quantity_Item);
            }
        }
    }

    /* Horizontal Bar Chart */
    HorizontalBarChart chart;
    /**
     * Builds one bar per product, with x equal to the row index and y equal to the parsed
     * percentage. The x-axis formatter maps each index back to the product name. For example, rows
     * A at "40.5" and B at "12" give entries (0, 40.5) and (1, 12), labelled A and B. A
     * non-numeric percentage makes `Float.parseFloat` throw, which is not caught here.
     */
    private void setChartData() {
        chart.setFitsSystemWindows(true);
        chart.fitScreen();
        chart.setMinimumHeight(salesByProductTypeModelsList.size());

        BarData barData = new BarData();
        ArrayList<BarEntry> yValues = new ArrayList();
        ArrayList<String> pNames = new ArrayList<>();
        ArrayList<String> sPercentage = new ArrayList<>();
        for (int i = 0; i < salesByProductTypeModelsList.size(); i++) {
            SalesByProductTypeModel model = salesByProductTypeModelsList.get(i);
            pNames.add(model.getProduct_Name());
            yValues.add(new BarEntry(i,Float.parseFloat(model.getPercentage())));
        }

        List<BarDataSet> iBarDataSets = new ArrayList<>();
        // The label is a blank string because the legend is disabled further down.
        BarDataSet barDataSet = new BarDataSet(yValues," ");
        barDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        String[] pNameCatArr = pNames.toArray(new String[0]);
        String[] sSalesArr = sPercentage.toArray(new String[0]);
        // The product names also go in as stack labels, although each entry holds a single value.
        barDataSet.setStackLabels(pNameCatArr);
        iBarDataSets.add(barDataSet);
        barData.addDataSet(barDataSet);
        barData.setDrawValues(true);
        barData.setBarWidth(0.4f);
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);
        // A granularity of 1 keeps labels on whole indices only, so each bar gets exactly one name
        // and no fractional positions repeat a name.
        xAxis.setGranularity(1);
        xAxis.setDrawLabels(true);
        // The label count matches the row count, so each bar can show its own name.
        xAxis.setLabelCount(salesByProductTypeModelsList.size());
        xAxis.setXOffset(10f);
        xAxis.setDrawAxisLine(true);
        // `IndexAxisValueFormatter` turns the float x value into an index into `pNames`.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(pNames));
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setEnabled(false);
        // Both value axes start at zero, so bar lengths are measured from zero rather than from
        // the smallest percentage.
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setAxisMinimum(0f);
        chart.getLegend().setEnabled(false);
        // `setFitBars` pads the x range by half a bar width so the first and last bars are drawn
        // whole.
        chart.setFitBars(true);
        // The data is set only after the axes are configured. A null description hides the chart's
        // description label.
        chart.setData(barData);
        chart.setDescription(null);
        chart.setPinchZoom(false);

    }

    /**
     * Maps an axis value to a label by truncating it to an index; for example, 2.7 gives index 2.
     * Values outside the list give an empty string.
     */
    public class CategoryBarChartXaxisFormatter extends IndexAxisValueFormatter {

        ArrayList mValues;

        public CategoryBarChartXaxisFormatter(ArrayList<String> values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String val = "";
            int index = (int) value;
            // The bounds check stops axis values below zero or past the last row from throwing.
            if (index >= 0 && index < mValues.size()) {
                val = (String) mValues.get(index);
            }
            return val;
        }
    }

    /* Print pdf */
    private void createPdf() {
        // The path is fixed, so each export overwrites the file from the previous one; an existing
        // file is deleted first.
        String pdfPath = FileUtils.getAppPath(this) + "Sales By Product-Stellar POS.pdf";
        File pdfFilename = new File(pdfPath);
        if (pdfFilename.exists()) {
            pdfFilename.delete();
            L.l("pdfFilename exists");
        } else {
            L.l("pdfFilename not exists");
        }
        // Try-with-resources closes the stream on every exit path, including the early returns
        // from the catch blocks.
        try (FileOutputStream fOut = new FileOutputStream(pdfPath)) {
            Document document = new Document();
            PdfWriter.getInstance(document, fOut);

            // The document must be open before any element is added.
            document.open();
            document.setPageSize(PageSize.A4);
            document.addCreationDate();
            document.addAuthor("Example Vendor");
            document.addCreator("AndroidPos");
            BaseColor blue = new BaseColor(0, 153, 204, 255);

            // The font is loaded from the app assets with embedding turned on, so the PDF carries
            // the glyphs it uses.
            BaseFont fontName = BaseFont.createFont("assets/fonts/brandon_medium.otf", "UTF-8", true);

            LineSeparator lineSeparator = new LineSeparator();
            // The line colour has alpha 68 out of 255, which gives a faint separator under the
            // title block.
            lineSeparator.setLineColor(new BaseColor(0, 0, 0, 68));

            //TITLE
            Font fontpdfTitle = new Font(fontName, 20.0f, Font.NORMAL, BaseColor.BLACK);
            Chunk chunkpdfTitle = new Chunk(tv_srbp_title.getText().toString(), fontpdfTitle);
            Paragraph paragraphpdfTitle = new Paragraph(chunkpdfTitle);
            paragraphpdfTitle.setAlignment(Element.ALIGN_CENTER);
            document.add(paragraphpdfTitle);

            Font fontDate = new Font(fontName, 15.0f, Font.NORMAL, BaseColor.BLACK);
            String reportDateText = "Sales Report By Product : " + tv_srbp_report_date.getText().toString();
            Chunk chunkDate = new Chunk(reportDateText, fontDate);
            Paragraph paragraphDate = new Paragraph(chunkDate);
            paragraphDate.setAlignment(Element.ALIGN_CENTER);
            document.add(paragraphDate);

            document.add(new Chunk(lineSeparator));
            document.add(Chunk.NEWLINE);

            Font fontHeader = new Font(fontName, 10.0f, Font.BOLD, BaseColor.BLACK);
            Font fontItem = new Font(fontName, 10.0f, Font.NORMAL, BaseColor.BLACK);

            // There are four equal-width columns. Cells fill the table row by row, so each logical
            // row must add exactly four cells. The empty phrases in the totals rows keep the
            // columns aligned.
            PdfPTable table = new PdfPTable(new float[]{1.5f, 1.5f, 1.5f, 1.5f});
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

            table.addCell(new Phrase("Categories", fontHeader));
            table.addCell(new Phrase("Sales Amount", fontHeader));
            table.addCell(new Phrase("Percentage", fontHeader));
            table.addCell(new Phrase("Quantity", fontHeader));

            // Marks the first row as a header, which the table repeats at the top of each page it
            // spans.
            table.setHeaderRows(1);
            // The header row's cells are styled after they have been added, since `getRow(0)`
            // exists only once four cells are in.
            PdfPCell[] cells = table.getRow(0).getCells();
            for (int j = 0; j < cells.length; j++) {
                cells[j].setBackgroundColor(BaseColor.LIGHT_GRAY);
                cells[j].setPadding(5.0f);
            }

            // One table row per product, in the same order as the on-screen list.
            for (int i = 0; i < salesByProductTypeModelsList.size(); i++) {

                table.addCell(new Phrase(salesByProductTypeModelsList.get(i).getProduct_Name(), fontItem));
                table.addCell(new Phrase(salesByProductTypeModelsList.get(i).getSales_Amount(), fontItem));
                table.addCell(new Phrase(salesByProductTypeModelsList.get(i).getPercentage() + " %", fontItem));
                table.addCell(new Phrase(salesByProductTypeModelsList.get(i).getQuantity()));
            }

            // The totals rows copy the text views, so the PDF shows exactly what the screen shows.
            // After an empty result, those cells are blank.
            table.addCell(new Phrase("" +tv_srbp_gross_cat_sale.getText().toString(), fontHeader));
            table.addCell(new Phrase("" + tv_srbp_gross_cat_sale_amt.getText().toString(), fontHeader));
            table.addCell(new Phrase("" +tv_srbp_gross_cat_sale_perc.getText().toString(), fontHeader));
            table.addCell(new Phrase("" +tv_srbp_gross_cat_sale_quantity.getText().toString(), fontHeader));

            table.addCell(new Phrase("" +tv_srbp_order_dis.getText().toString(), fontItem));
            table.addCell(new Phrase("" + tv_srbp_order_dis_amt.getText().toString(), fontItem));
            table.addCell(new Phrase("" , fontItem));
            table.addCell(new Phrase("" , fontItem));

            table.addCell(new Phrase("" +tv_srbp_add_tax.getText().toString(), fontItem));
            table.addCell(new Phrase("" + tv_srbp_add_tax_amt.getText().toString(), fontItem));
            table.addCell(new Phrase("" , fontItem));
            table.addCell(new Phrase("" , fontItem));

            table.addCell(new Phrase("" +tv_srbp_gross_sale.getText().toString(), fontHeader));
            table.addCell(new Phrase("" + tv_srbp_gross_sale_amt.getText().toString(), fontHeader));
            table.addCell(new Phrase("" , fontHeader));
            table.addCell(new Phrase("" , fontHeader));

            document.add(table);

            // `close` writes the finished PDF to the stream before try-with-resources closes it.
            document.close();
        } catch (DocumentException e) {
            e.printStackTrace();
            L.t(this, "PDF File Generation Failed.");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            L.t(this, "PDF File Generation Failed.");
            return;
        }
        L.t(this, "PDF File Generated Successfully.");

        // This runs only when the try block completed, so a print job is started against the
        // finished pdfPath.
        startService(new Intent(this, PrintJobMonitorService.class));
        // The print service is looked up through the context saved in `attachBaseContext`.
        PrintManager printManager = (PrintManager) context
                .getSystemService(Context.PRINT_SERVICE);
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        String jobName = "Test";
        // `PdfDocumentAdapter` is handed the file path, so the print job reads the PDF just
        // written.
        printManager.print(jobName,
                new PdfDocumentAdapter(this, pdfPath),
                builder.build());
    }
}
