/*
 * Shows a sales-by-session report for a chosen date range as a list, a pie chart and a printable
 * PDF. The range defaults to the first of the current month through today. It is kept twice: as
 * dd/MM/yyyy text in two TextViews, and as the Date fields dateFrom and dateTo, which the pickers
 * use to keep from no later than to. A search posts the range as yyyy-MM-dd JSON to a Retrofit
 * endpoint, with company and front IDs taken from preferences when online and from the local POS
 * table otherwise. The response fills salesBySalerModelsList, which the list adapter, the chart
 * and the PDF all read, and fills the summary TextViews, which the PDF reads back. Both the PDF
 * and print buttons call createPdf, which writes the file and then hands it to the system print
 * framework.
 */
package com.zensaren.instoremobilepos.reports;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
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
import com.zensaren.instoremobilepos.model.reportsmodel.SalesBySalerModel;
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
 * Activity that keeps all report state in fields shared by its listeners and callbacks.
 * salesBySalerModelsList stays null until the first parsed response, and several handlers use that
 * to tell whether a search has run.
 */
public class SalesBySessionFragment extends AppCompatActivity {

    LinearLayout li_srbses_grid_view, li_srbses_graphical_view,li_srbses_data, li_srbses_main;
    RelativeLayout rl_srbses_date_from, rl_srbses_date_to, rl_srbses_search;
    ImageView iv_srbses_pdf, iv_srbses_print;

    RecyclerView rv_srbses;

    TextView tv_tool_srbses_date_from, tv_tool_srbses_date_to, tv_srbses_report_date;
    ImageView tv_srbses_seach;

    /**
     * Summary views: the label views keep their layout text, and the amount views are filled from
     * the response header. createPdf reads both back to build the footer rows of the table.
     */
    TextView tv_srbses_session,tv_srbses_sales_amount,tv_srbses_percentage,tv_srbses_order_count,tv_srbses_avg_order,
            tv_srbses_net_sales,tv_srbses_net_sales_sales_amount,tv_srbses_net_sales_percentage,tv_srbses_net_sales_order_count,
            tv_srbses_net_sales_avg_order,tv_srbses_tax,tv_srbses_tax_sales_amount,tv_srbses_total_sales,tv_srbses_total_sales_amount;

    DatePickerDialog datePickerDialog;

    TextView tv_srbses_grid_view, tv_srbses_graphical_view, mtv_srbses_title;

    Context context;
    PrefManager prefManager;
    TBL_POS_MST tbl_pos_mst;
    POSMasterTableModel posMasterTableModel;
    /**
     * Midnight dates parsed from the dd/MM/yyyy text, used only to keep from ≤ to in the picker.
     * When a pick is rejected, the changed one is restored from the previous text.
     */
    Date dateFrom, dateTo;

    /**
     * Replaced with a new list on every response, even an empty one. Null only before the first
     * search, which is the test the PDF, print and chart handlers use.
     */
    ArrayList<SalesBySalerModel> salesBySalerModelsList;
    AdapterSalesBySession adapterSalesBySession;

    PieChart chart;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so resources resolve in the locale chosen through LocaleHelper.
        // The unwrapped base is kept in context, which createPdf later uses to look up the print
        // service.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
        context = newBase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before toolbar() and initComp(), since both look views up by id.
        setContentView(R.layout.fragment_sales_by_session);
        toolbar();

        initComp();

        rl_srbses_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current text so the listener can restore it if the new date would
                // break from ≤ to. The tag string picks which bound the listener updates.
                ShowDatePicker(tv_tool_srbses_date_from,tv_tool_srbses_date_from.getText().toString(),"comeFromDate");
            }
        });

        rl_srbses_date_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatePicker(tv_tool_srbses_date_to,tv_tool_srbses_date_to.getText().toString(),"comeToDate");
            }
        });

        rl_srbses_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked first, so an offline device gets the dialog even when a
                // date is blank. Both date texts must be non-empty before getReport runs.
                if (L.isNetworkAvailable(SalesBySessionFragment.this)) {
                    if (!tv_tool_srbses_date_from.getText().toString().equals("") && !tv_tool_srbses_date_to.getText().toString().equals("")) {
                        getReport();
                    } else {
                        L.t(SalesBySessionFragment.this, "Select date From & To date" );
                    }
                }else {
                    L.showMessageDialog(SalesBySessionFragment.this, getResources().getString(R.string.internet_error_message) );
                }
            }
        });

        // The grid tab starts active; full alpha marks the active tab and half alpha the other.
        tv_srbses_grid_view.setAlpha(1.0f);
        tv_srbses_graphical_view.setAlpha(0.5f);
        tv_srbses_grid_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                li_srbses_grid_view.setVisibility(View.VISIBLE);
                li_srbses_graphical_view.setVisibility(View.GONE);
                tv_srbses_graphical_view.setAlpha(0.5f);
                tv_srbses_grid_view.setAlpha(1.0f);
            }
        });

        tv_srbses_graphical_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                li_srbses_graphical_view.setVisibility(View.VISIBLE);
                li_srbses_grid_view.setVisibility(View.GONE);
                tv_srbses_grid_view.setAlpha(0.5f);
                tv_srbses_graphical_view.setAlpha(1.0f);

                // The chart is rebuilt from the current list each time the graph tab opens. Before
                // any search the list is null and the chart keeps whatever data it had.
                if (salesBySalerModelsList != null) {
                    L.l("_____________" + salesBySalerModelsList.size());
                    setData();
                }
            }
        });

        iv_srbses_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-null list means a response was parsed, even one with no rows. In that case
                // the PDF holds only the header and footer rows.
                if(salesBySalerModelsList!=null){
                    createPdf();
                }else {
                    L.t(SalesBySessionFragment.this," First search report");
                }
            }
        });

        iv_srbses_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the same path as the PDF button: createPdf writes the file and then opens
                // the print dialog.
                if(salesBySalerModelsList!=null){
                    createPdf();
                }else {
                    L.t(SalesBySessionFragment.this," First search report");
                }
            }
        });
    }

    private void initComp() {
        // Preferences supply the domain URL and the online flag used in getReport.
        prefManager = new PrefManager(this);

        tbl_pos_mst = new TBL_POS_MST(this);
        try {
            // An SQLException here is only logged, and the POS row is still read on the next line.
            tbl_pos_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // This POS master row supplies the company and front IDs when the app is not in ONLINE
        // mode.
        posMasterTableModel=tbl_pos_mst.getPOSTBL();

        li_srbses_grid_view = (LinearLayout)findViewById(R.id.li_srbses_grid_view);
        li_srbses_graphical_view = (LinearLayout)findViewById(R.id.li_srbses_graphical_view);

        rl_srbses_date_from = (RelativeLayout) findViewById(R.id.rl_srbses_date_from);
        rl_srbses_date_to =  (RelativeLayout)findViewById(R.id.rl_srbses_date_to);
        rl_srbses_search =  (RelativeLayout)findViewById(R.id.rl_srbses_search);

        iv_srbses_pdf = (ImageView)findViewById(R.id.iv_srbses_pdf);
        iv_srbses_print = (ImageView)findViewById(R.id.iv_srbses_print);

        rv_srbses = (RecyclerView)findViewById(R.id.rv_srbses);

        chart = findViewById(R.id.chartSalesSession);
        // Chart appearance is configured once here, right after the view is found. Entries are
        // added later by setData.
        setChartData();

        tv_tool_srbses_date_from = (TextView)findViewById(R.id.tv_tool_srbses_date_from);
        tv_tool_srbses_date_to = (TextView)findViewById(R.id.tv_tool_srbses_date_to);
        tv_srbses_seach = (ImageView) findViewById(R.id.tv_srbses_seach);
        mtv_srbses_title = (TextView) findViewById(R.id.tv_srbses_title);

        tv_srbses_report_date = (TextView) findViewById(R.id.tv_srbses_report_date);
        tv_srbses_grid_view = (TextView) findViewById(R.id.tv_srbses_grid_view);
        tv_srbses_graphical_view = (TextView) findViewById(R.id.tv_srbses_graphical_view);

        tv_srbses_session = (TextView) findViewById(R.id.tv_srbses_session);
        tv_srbses_sales_amount = (TextView) findViewById(R.id.tv_srbses_sales_amount);
        tv_srbses_percentage = (TextView) findViewById(R.id.tv_srbses_percentage);
        tv_srbses_order_count = (TextView) findViewById(R.id.tv_srbses_order_count);
        tv_srbses_avg_order = (TextView) findViewById(R.id.tv_srbses_avg_order);

        tv_srbses_net_sales = (TextView) findViewById(R.id.tv_srbses_net_sales);
        tv_srbses_net_sales_sales_amount = (TextView) findViewById(R.id.tv_srbses_net_sales_sales_amount);
        tv_srbses_net_sales_percentage = (TextView) findViewById(R.id.tv_srbses_net_sales_percentage);
        tv_srbses_net_sales_order_count = (TextView) findViewById(R.id.tv_srbses_net_sales_order_count);
        tv_srbses_net_sales_avg_order = (TextView) findViewById(R.id.tv_srbses_net_sales_avg_order);

        tv_srbses_tax = (TextView) findViewById(R.id.tv_srbses_tax);
        tv_srbses_tax_sales_amount = (TextView) findViewById(R.id.tv_srbses_tax_sales_amount);

        tv_srbses_total_sales = (TextView) findViewById(R.id.tv_srbses_total_sales);
        tv_srbses_total_sales_amount = (TextView) findViewById(R.id.tv_srbses_total_sales_amount);

        Calendar cal = Calendar.getInstance();
        // Moves today to day 1 of the same month, keeping month and year. Day 17 of a month
        // becomes day 01 of that month, and that is the default start date.
        cal.set(Calendar.DAY_OF_MONTH,1);
        SimpleDateFormat c = new SimpleDateFormat("dd/MM/yyyy");
        tv_tool_srbses_date_from.setText(""+c.format(cal.getTime()));

        Calendar cal1 = Calendar.getInstance();
        tv_tool_srbses_date_to.setText(""+c.format(cal1.getTime()));

        try {
            // Formatting and then re-parsing drops the time of day, so both fields are at
            // midnight. This matters because the picker parses its choices the same way, and its
            // equals() check for a one-day range relies on matching times.
            dateFrom = c.parse(c.format(cal.getTime()));
            dateTo = c.parse(c.format(cal1.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Vertical, non-reversed list for the session rows.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_srbses.setLayoutManager(layoutManager);
    }

    private void toolbar() {
        Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.toolbarReports);
        mActionBarToolbar.setTitle(R.string.sales_report_by_session);
        setSupportActionBar(mActionBarToolbar);
        // Replaces the default up arrow with the app's chevron icon, shown as the home action
        // handled in onOptionsItemSelected.
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_chevron_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up/home action closes this screen.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void ShowDatePicker(final TextView tv_date, final String dateTV, final String comeDate){

        // The dialog always opens on today's date, not on the date currently shown in tv_date.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Builds an unpadded d/M/yyyy string; for example day 5 of month index 2
                        // gives "5/3/…" because month indexes start at 0. The dd/MM/yyyy parser
                        // accepts single digits, and formatting the parsed date pads it back to
                        // "05/03/…".
                        String dateChoose=dayOfMonth + "/" + ("" + (monthOfYear + 1)) + "/" + year;
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                        try {
                            Date date = formatter.parse(dateChoose);

                            // The new from date is accepted only if it is before or equal to
                            // dateTo. Otherwise dateFrom is re-parsed from the old text, so the
                            // field and the Date stay in step.
                            if(comeDate.equals("comeFromDate")){
                                dateFrom = formatter.parse(dateChoose);
                                if(dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                                    tv_date.setText(formatter.format(date));
                                } else {
                                    dateFrom = formatter.parse(dateTV);
                                    Toast.makeText(getApplicationContext(),"To date Should be Equal Or Less than From date",Toast.LENGTH_SHORT).show();
                                }

                            }else if (comeDate.equals("comeToDate")){
                                String toDate=formatter.format(date);
                                dateTo = formatter.parse(toDate);

                                // Same rule for the to date: dateFrom must not be after it, else
                                // dateTo reverts to the previous text.
                                if(dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                                    tv_date.setText(toDate);
                                } else{
                                    dateTo = formatter.parse(dateTV);
                                    Toast.makeText(getApplicationContext(),"To date Should be Equal Or Less than From date",Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, mYear, mMonth, mDay);

        // Dates later than the current moment cannot be picked, so neither bound can be in the
        // future.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        datePickerDialog.show();
    }

    private void getReport() {
        // The progress dialog shown here is dismissed in onResponse and in onFailure. Retrofit
        // delivers both on the main thread, which is why they can update views directly.
        L.pd("" + getString(R.string.please_wait), SalesBySessionFragment.this);
        getReportAPI api;
        api = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(getReportAPI.class);

        JSONObject jsonObject = new JSONObject();
        try {
            // Converts the displayed dd/MM/yyyy dates to yyyy-MM-dd for the request; for example
            // 01/05/… becomes …-05-01. If parsing fails, both values stay null.
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String fromDate = null, toDate = null;
            try {
                Date startDate = sdf1.parse(tv_tool_srbses_date_from.getText().toString());
                Date endDate = sdf1.parse(tv_tool_srbses_date_to.getText().toString());

                fromDate = sdf.format(startDate);
                toDate = sdf.format(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            jsonObject.put("FromDate", fromDate);
            jsonObject.put("ToDate", toDate);

            JSONObject jsonObjectCommon = new JSONObject();
            // The nested object is attached before it is filled. Its later entries still appear in
            // the request, because the parent holds that same object.
            jsonObject.put("commonEntitiesDTO", jsonObjectCommon);

            // In ONLINE mode the IDs come from preferences; otherwise they come from the POS
            // master row read in initComp.
            jsonObjectCommon.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID() : posMasterTableModel.getCompany_ID());
            jsonObjectCommon.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID() : posMasterTableModel.getFront_ID());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        L.l("getReport : " + jsonObject);
        // The JSON is sent as a raw application/json body, and the reply is read as a plain String
        // for manual parsing.
        Call<String> call = api.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getReport : " + response.body());
                // A null body becomes the text "null". Parsing that fails with a JSONException,
                // which is caught below, leaving the previous list and views as they were.
                output = String.valueOf(response.body());
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(output);
                    // SalesDataList_1 holds one object per session row. SalesDataList_2 holds the
                    // report totals, read from its first element only.
                    JSONArray dataArray = jsonObject.getJSONArray("SalesDataList_1");
                    JSONArray headerArray = jsonObject.getJSONArray("SalesDataList_2");
                    salesBySalerModelsList = new ArrayList<>();

                    // Totals are filled only when session rows exist. With no rows the totals are
                    // cleared and the list stays empty, so the adapter shows nothing.
                    if (dataArray.length() > 0) {
                        JSONObject jsonObjectData1 = (JSONObject) headerArray.get(0);
                        tv_srbses_report_date.setText(jsonObjectData1.getString("Sales_From_DT") + " To " + jsonObjectData1.getString("Sales_To_DT"));
                        tv_srbses_net_sales_sales_amount.setText("" + jsonObjectData1.getString("Net_Sales_Amount"));
                        tv_srbses_net_sales_percentage.setText(jsonObjectData1.getString("Total_Percent") + " %");
                        tv_srbses_net_sales_order_count.setText("" + jsonObjectData1.getString("Total_Order"));
                        tv_srbses_net_sales_avg_order.setText("" + jsonObjectData1.getString("Total_Avg_Order"));
                        tv_srbses_tax_sales_amount.setText("" + jsonObjectData1.getString("Total_Taxes"));
                        tv_srbses_total_sales_amount.setText("" + jsonObjectData1.getString("Total_Sales_Amount"));

                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject jsonObjectData = dataArray.getJSONObject(i);
                            SalesBySalerModel salesBySalerModel = new SalesBySalerModel();
                            // Every field is stored as a string. A JSON null arrives as the text
                            // "null", which the adapter and PDF blank out for session name and
                            // average order.
                            salesBySalerModel.setSession_Name(jsonObjectData.getString("Session_Name"));
                            salesBySalerModel.setSales_Amount(jsonObjectData.getString("Sales_Amount"));
                            salesBySalerModel.setPercentage(jsonObjectData.getString("Percentage"));
                            salesBySalerModel.setOrder_Count(jsonObjectData.getString("Order_Count"));
                            salesBySalerModel.setAvg_Order(jsonObjectData.getString("Avg_Order"));
                            salesBySalerModelsList.add(salesBySalerModel);
                        }
                    } else {
                        L.t(SalesBySessionFragment.this, "No data found");
                        tv_srbses_report_date.setText("");
                        tv_srbses_net_sales_sales_amount.setText("");
                        tv_srbses_net_sales_percentage.setText("");
                        tv_srbses_net_sales_order_count.setText("");
                        tv_srbses_net_sales_avg_order.setText("");
                        tv_srbses_tax_sales_amount.setText("");
                        tv_srbses_total_sales_amount.setText("");
                    }

                    // A new adapter wraps the new list on each response, so the grid always
                    // reflects the latest search.
                    adapterSalesBySession = new AdapterSalesBySession(SalesBySessionFragment.this, R.layout.item_sales_by_session, salesBySalerModelsList);
                    rv_srbses.setAdapter(adapterSalesBySession);

                    if (salesBySalerModelsList != null) {
                        L.l("_____________" + salesBySalerModelsList.size());
                        // The chart is refreshed after every response, even while the grid tab is
                        // the one shown.
                        setData();
                    }

                    L.dismiss_pd();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.dismiss_pd();
                L.l("onFailure" + t);
            }
        });
    }

    /**
     * The endpoint path is resolved against the domain URL stored in preferences, through the
     * Retrofit instance built in getReport.
     */
    public interface getReportAPI {
        @POST("/StellarPOSAPI.svc/GetSalesBySessionReport")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Binds one row per session model from the list it was given. It keeps that reference, so the
     * list must not be replaced under an adapter that is still attached.
     */
    public class AdapterSalesBySession extends RecyclerView.Adapter<AdapterSalesBySession.ViewHolder> {
        Context context;
        private int layoutResourceId;
        private List<SalesBySalerModel> byHoursModels;

        public AdapterSalesBySession(Context context, int layoutResourceId, List<SalesBySalerModel> byHoursModels) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.byHoursModels = byHoursModels;
        }

        @NonNull
        @Override
        public AdapterSalesBySession.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(layoutResourceId, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AdapterSalesBySession.ViewHolder holder, int position) {
            SalesBySalerModel byHoursModel = byHoursModels.get(position);
            // getString on a JSON null yields the string "null", so that value is shown as an
            // empty cell rather than the word.
            holder.tv_srbses_session_Item.setText(byHoursModel.getSession_Name().equals("null") ? "" : byHoursModel.getSession_Name());
            holder.tv_srbses_sales_amount_Item.setText("" + byHoursModel.getSales_Amount());
            // The percentage is stored without a sign; " %" is appended only for display.
            holder.tv_srbses_percentage_Item.setText(byHoursModel.getPercentage() + " %");
            holder.tv_srbses_order_count_Item.setText("" + byHoursModel.getOrder_Count());
            holder.tv_srbses_avg_order_Item.setText(byHoursModel.getAvg_Order().equals("null") ? "" : byHoursModel.getAvg_Order());
        }

        @Override
        public int getItemCount() {
            return byHoursModels.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_srbses_session_Item, tv_srbses_sales_amount_Item, tv_srbses_percentage_Item,
                    tv_srbses_order_count_Item, tv_srbses_avg_order_Item;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                tv_srbses_session_Item = itemView.findViewById(R.id.tv_srbses_session_Item);
                tv_srbses_sales_amount_Item = itemView.findViewById(R.id.tv_srbses_sales_amount_Item);
                tv_srbses_percentage_Item = itemView.findViewById(R.id.tv_srbses_percentage_Item);
                tv_srbses_order_count_Item = itemView.findViewById(R.id.tv_srbses_order_count_Item);
                tv_srbses_avg_order_Item = itemView.findViewById(R.id.tv_srbses_avg_order_Item);
            }
        }
    }

    private void setChartData() {

        // With percent values on, each slice is labelled with its share of the sum of all entries,
        // not with the raw entry value.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        // This second call replaces the offsets set three lines above, so only 20 left and right
        // with no top or bottom padding takes effect.
        chart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        // The hole radius of 58 sits just inside the translucent ring at 61, drawn at alpha 110,
        // giving a thin ring around the hole.
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        chart.animateY(1400);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);

        // The legend is configured and then turned off; sessions are identified only by the slice
        // labels.
        l.setEnabled(false);
    }

    private void setData() {

        ArrayList<PieEntry> entries = new ArrayList<>();

        // Only sessions with a percentage above zero become slices, so zero-sales sessions leave
        // no empty wedge. Slices at 60 and 40 show as 60 % and 40 %; slices at 30 and 10 would
        // show as 75 % and 25 %, because the chart normalises to their sum.
        for (int i = 0; i < salesBySalerModelsList.size(); i++) {
            SalesBySalerModel salesBySalerModel = salesBySalerModelsList.get(i);

            // The percentage string is parsed as a float here, so it must hold a number for each
            // row.
            if (Float.parseFloat(salesBySalerModel.getPercentage()) > 0) {
                entries.add(new PieEntry(Float.parseFloat(salesBySalerModel.getPercentage()), salesBySalerModel.getSession_Name()));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Several library palettes are joined into one long list, and slices take colors from it
        // by index.
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);

        // Session names are drawn outside their slices on the leader lines sized above, which
        // keeps labels off small slices.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        chart.setEntryLabelColor(Color.BLACK);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);

        chart.invalidate();

        // Replays the entry animation so each refresh is visible.
        chart.animateY(1400);
    }


    private void createPdf() {
        // A single fixed file name in the app path, so each export replaces the previous one.
        String pdfFilename = FileUtils.getAppPath(this) + "Sales By Session-Stellar POS.pdf";

        File file = new File(pdfFilename);
        // The old file is deleted first so the stream below starts a new file.
        if (file.exists()) {
            File file1 = new File(pdfFilename);
            file1.delete();
            L.l("pdfFilename exists");
        } else {
            L.l("pdfFilename not exists");
        }

        // try-with-resources closes the stream after document.close() has flushed the PDF, and
        // also on any exception.
        try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFilename)) {
            Document document = new Document();

            // The writer must be bound to the document before open(), or nothing is written to the
            // stream.
            PdfWriter.getInstance(document, fileOutputStream);

            document.open();

            document.setPageSize(PageSize.A4);
            document.addCreationDate();
            document.addAuthor("ZENSAREN");
            document.addCreator("AndroidPos");

            BaseColor colorAccent = new BaseColor(0, 153, 204, 255);
//Custom Font
            BaseFont baseFont = BaseFont
                    .createFont("assets/fonts/brandon_medium.otf", "UTF-8", BaseFont.EMBEDDED);
//Line Separator
            LineSeparator lineSeparator = new LineSeparator();
            lineSeparator.setLineColor(new BaseColor(0, 0, 0, 68));

            Font mOrderIdFont = new Font(baseFont, 20, Font.NORMAL, BaseColor.BLACK);
            // The title is copied from the screen's title view, so the PDF heading matches what
            // the user sees.
            Chunk mOrderIdChunk = new Chunk(mtv_srbses_title.getText().toString(), mOrderIdFont);
            Paragraph mOrderIdParagraph = new Paragraph(mOrderIdChunk);
            mOrderIdParagraph.setAlignment(Element.ALIGN_CENTER);
            document.add(mOrderIdParagraph);

            Font mOrderIdFontdate = new Font(baseFont, 15, Font.NORMAL, BaseColor.BLACK);
            Chunk mOrderIdChunkdate = new Chunk("Sales Report By Session : "+tv_srbses_report_date.getText().toString(), mOrderIdFontdate);
            Paragraph mOrderIdParagraphdate = new Paragraph(mOrderIdChunkdate);
            mOrderIdParagraphdate.setAlignment(Element.ALIGN_CENTER);
            document.add(mOrderIdParagraphdate);

            document.add(new Chunk(lineSeparator));
            document.add(Chunk.NEWLINE);


//Sales Items Table
            Font footerBoldFont = new Font(baseFont, 10, Font.BOLD, new BaseColor(0, 0, 0));
            Font footerRegularFont = new Font(baseFont, 10, Font.NORMAL, new BaseColor(0, 0, 0));
            // Five equal weights give five columns, each one fifth of the table width, matching
            // the five fields of a session row.
            float[] headercolumnWidths = {2f, 2f, 2f, 2f, 2f};
            PdfPTable mPdfPTableHeader = new PdfPTable(headercolumnWidths);
            mPdfPTableHeader.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

            Phrase mTitlePhraseSessionIdHeader = new Phrase("Session", footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseSessionIdHeader);

            Phrase mTitlePhraseSalesAmountHeader = new Phrase("Sales Amount", footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseSalesAmountHeader);

            Phrase mTitlePhraseTaxHeader = new Phrase("Percentage", footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseTaxHeader);

            Phrase mTitlePhraseTotalHeader = new Phrase("Order Count", footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseTotalHeader);

            Phrase mTitlePhraseStatusHeader = new Phrase("Avg. Order", footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseStatusHeader);

            // The first row is marked as the header so it repeats at the top of each page. Only
            // its five cells get the gray background and padding.
            mPdfPTableHeader.setHeaderRows(1);
            PdfPCell[] cells = mPdfPTableHeader.getRow(0).getCells();
            for (int j = 0; j < cells.length; j++) {
                cells[j].setBackgroundColor(BaseColor.LIGHT_GRAY);
                cells[j].setPadding(5);
            }

            // Each session adds exactly five cells in the header's column order, so rows stay
            // aligned. The "null" checks match the adapter's.
            for (int i = 0; i < salesBySalerModelsList.size(); i++) {
                Phrase mTitlePhraseNameValue = new Phrase(salesBySalerModelsList.get(i).getSession_Name().equals("null") ? "" : salesBySalerModelsList.get(i).getSession_Name(), footerRegularFont);
                mPdfPTableHeader.addCell(mTitlePhraseNameValue);

                Phrase mTitlePhraseAmountValue = new Phrase(salesBySalerModelsList.get(i).getSales_Amount(), footerRegularFont);
                mPdfPTableHeader.addCell(mTitlePhraseAmountValue);

                Phrase mTitlePhraseTaxValue = new Phrase(salesBySalerModelsList.get(i).getPercentage() + " %", footerRegularFont);
                mPdfPTableHeader.addCell(mTitlePhraseTaxValue);

                Phrase mTitlePhraseTotalValue = new Phrase(salesBySalerModelsList.get(i).getOrder_Count(), footerRegularFont);
                mPdfPTableHeader.addCell(mTitlePhraseTotalValue);

                Phrase mTitlePhraseStatusValue = new Phrase(salesBySalerModelsList.get(i).getAvg_Order().equals("null") ? "" : salesBySalerModelsList.get(i).getAvg_Order(), footerRegularFont);
                mPdfPTableHeader.addCell(mTitlePhraseStatusValue);
            }

            // Footer rows are built from the summary TextViews, so they show what the last
            // response set, or blanks if it had no rows.
            Phrase mTitlePhraseNet = new Phrase(tv_srbses_net_sales.getText().toString(), footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseNet);

            Phrase mTitlePhraseNetValue = new Phrase(tv_srbses_net_sales_sales_amount.getText().toString(), footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseNetValue);

            Phrase mTitlePhraseNetSalesPer = new Phrase(tv_srbses_net_sales_percentage.getText().toString(), footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseNetSalesPer);

            Phrase mTitlePhraseNetSalesOrderCount = new Phrase(tv_srbses_net_sales_order_count.getText().toString(), footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseNetSalesOrderCount);

            Phrase mTitlePhraseNetSalesAvgOrder = new Phrase(tv_srbses_net_sales_avg_order.getText().toString(), footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseNetSalesAvgOrder);

            // The tax and total rows have only two real values, so each is padded with three empty
            // cells to complete its five-column row.
            Phrase mTitlePhraseTax = new Phrase(tv_srbses_tax.getText().toString(), footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseTax);

            Phrase mTitlePhraseTaxSales = new Phrase(tv_srbses_tax_sales_amount.getText().toString(), footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseTaxSales);

            Phrase mTitlePhraseTaxSalesPer = new Phrase("", footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseTaxSalesPer);

            Phrase mTitlePhraseTaxSalesOrderCount = new Phrase("", footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseTaxSalesOrderCount);

            Phrase mTitlePhraseTaxSalesAvgOrder = new Phrase("", footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseTaxSalesAvgOrder);

            Phrase mTitlePhraseTotal = new Phrase(tv_srbses_total_sales.getText().toString(), footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseTotal);

            Phrase mTitlePhraseTotalSales = new Phrase(tv_srbses_total_sales_amount.getText().toString(), footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseTotalSales);

            Phrase mTitlePhraseTotalSalesPer = new Phrase("", footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseTotalSalesPer);

            Phrase mTitlePhraseTotalSalesOrderCount = new Phrase("", footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseTotalSalesOrderCount);

            Phrase mTitlePhraseTotalSalesAvgOrder = new Phrase("", footerBoldFont);
            mPdfPTableHeader.addCell(mTitlePhraseTotalSalesAvgOrder);

            // The table is added in one piece after all cells, and closing the document completes
            // the PDF before the stream closes.
            document.add(mPdfPTableHeader);
            document.close();

        } catch (DocumentException e) {
            e.printStackTrace();
            L.t(SalesBySessionFragment.this, "PDF File Generation Failed.");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            L.t(SalesBySessionFragment.this, "PDF File Generation Failed.");
            return;
        }
        // Runs only when writing the file succeeded.
        L.t(SalesBySessionFragment.this, "PDF File Generated Successfully." );

        // The monitoring service is started before the print job is submitted.
        Intent serviceIntent = new Intent(this, PrintJobMonitorService.class);
        startService(serviceIntent);

        // Uses the base context captured in attachBaseContext to obtain the PrintManager.
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        String jobName = "Test";
        // PdfDocumentAdapter is given the path of the file just written, so the print dialog shows
        // that file.
        printManager.print(jobName, new PdfDocumentAdapter(this, pdfFilename), new PrintAttributes.Builder().build());
    }
}
