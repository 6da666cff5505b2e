/*
 * Runs a sales-by-hour report screen: the user picks a date range and optional start and end
 * times, and a search posts them as JSON to the server. The reply becomes a list of
 * SalesByHoursModel rows that feed three views: the RecyclerView grid, the pie chart and the
 * summary TextViews. The PDF export and print flow then reuse that list and the summary text.
 * salesByHoursModelsList stays null until the first reply parses, and the chart, PDF and print
 * actions check it before running. dateFrom and dateTo mirror the two date labels as midnight
 * Dates so the picker can keep the from date on or before the to date.
 */
package com.zensaren.instoremobilepos.reports;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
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
import android.widget.TimePicker;
import android.widget.Toast;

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
import com.zensaren.instoremobilepos.model.reportsmodel.SalesByHoursModel;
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
 * The report screen is an AppCompatActivity. Its view and network fields are assigned in initComp,
 * which must run before any listener or callback uses them.
 */
public class SalesByHoursFragment extends AppCompatActivity {

    LinearLayout li_srbh_data, li_srbh_graphical_view, li_srbh_grid_view;
    TextView tv_tool_srbh_date_from, tv_tool_srbh_date_to, tv_tool_srbh_time_from, tv_tool_srbh_time_to,
            tv_srbh_title, tv_srbh_report_date,
            tv_srbh_by_hours, tv_srbh_sales_by_amt, tv_srbh_percentage, tv_srbh_order_count, tv_srbh_avg_ord,
            tv_srbh_net_sales_hours, tv_srbh_net_sales_amt, tv_srbh_net_sales_percentage, tv_srbh_net_sales_order_count, srbh_net_sales_avg_ord,
            tv_srbh_taxes_hours, tv_srbh_taxes_amt, tv_srbh_taxes_percentage, tv_srbh_taxes_order_count, srbh_taxes_avg_ord,
            tv_srbh_tot_sales_hours, tv_srbh_tot_sales_amt, tv_srbh_tot_sales_percentage, tv_srbh_tot_sales_order_count, srbh_tot_sales_avg_ord,
    tv_srbh_grid_view, tv_srbh_graphical_view;
    RecyclerView rv_srbh;
    /**
     * Holds the raw context passed to attachBaseContext, not the locale-wrapped one. createPdf
     * uses it to reach the print service.
     */
    Context context;
    ImageView tv_srbh_seach, iv_srbh_pdf, iv_srbh_print;
    /**
     * Local database table. It is opened in initComp and read once there to fill
     * posMasterTableModel.
     */
    TBL_POS_MST tbl_pos_mst;
    /**
     * Supplies the company and front IDs for the request when the stored online flag is not
     * "ONLINE".
     */
    POSMasterTableModel posMasterTableModel;
    AdapterSalesHoursView adapterSalesHoursView;
    DatePickerDialog datePickerDialog;
    PrefManager prefManager;
    RelativeLayout rl_srbh_date_from, rl_srbh_date_to, rl_srbh_time_from, rl_srbh_time_to, rl_srbh_search;
    /**
     * Rows of the last parsed reply. It is null before any reply parses and empty after a search
     * that found no rows. The chart toggle, PDF icon and print icon all check it for null before
     * running.
     */
    ArrayList<SalesByHoursModel> salesByHoursModelsList;
    PieChart chart;
    /**
     * Midnight values of the two date labels, compared in ShowDatePicker to keep from on or before
     * to.
     */
    Date dateFrom, dateTo;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the stored locale so string resources resolve in the chosen
        // language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
        // Keeps the unwrapped newBase, so system services fetched through this field come from the
        // original context.
        context = newBase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before toolbar and initComp, because both look up views in it.
        setContentView(R.layout.fragment_sales_by_hours);
        toolbar();
        // Assigns every view field and the default dates. The listener setup below dereferences
        // those fields, so this call must come first.
        initComp();

        rl_srbh_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the label's current text so the picker can restore it if the new from
                // date would fall after the to date.
                ShowDatePicker(tv_tool_srbh_date_from, tv_tool_srbh_date_from.getText().toString(), "comeFromDate");
            }
        });

        rl_srbh_date_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDatePicker(tv_tool_srbh_date_to, tv_tool_srbh_date_to.getText().toString(), "comeToDate");
            }
        });

        rl_srbh_time_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Time pickers apply no range check; whatever they write is sent as-is.
                ShowTimePicker(tv_tool_srbh_time_from);
            }
        });
        rl_srbh_time_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowTimePicker(tv_tool_srbh_time_to);
            }
        });

        rl_srbh_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check runs first, so an offline device gets the error dialog even
                // when the dates are filled.
                if (!L.isNetworkAvailable(SalesByHoursFragment.this)) {
                    L.showMessageDialog(SalesByHoursFragment.this, getResources().getString(R.string.internet_error_message));
                } else if (!tv_tool_srbh_date_from.getText().toString().equals("") && !tv_tool_srbh_date_to.getText().toString().equals("")) {
                    getReport();
                } else {
                    L.t(SalesByHoursFragment.this, "Select date From & To date");
                }
            }
        });

        // Full alpha marks the active tab and half alpha the inactive one. The grid starts as the
        // active tab.
        tv_srbh_grid_view.setAlpha(1);
        tv_srbh_graphical_view.setAlpha(0.5f);

        tv_srbh_grid_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                li_srbh_grid_view.setVisibility(View.VISIBLE);
                li_srbh_graphical_view.setVisibility(View.GONE);
                tv_srbh_graphical_view.setAlpha(0.5f);
                tv_srbh_grid_view.setAlpha(1);
            }
        });
        tv_srbh_graphical_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                li_srbh_graphical_view.setVisibility(View.VISIBLE);
                li_srbh_grid_view.setVisibility(View.GONE);
                tv_srbh_grid_view.setAlpha(0.5f);
                tv_srbh_graphical_view.setAlpha(1);
                // The chart is rebuilt from the list on each switch to the graph tab. Before any
                // search there is nothing to draw, so the rebuild is skipped.
                if (salesByHoursModelsList != null) {
                    L.l("_____________" + salesByHoursModelsList.size());
                    setData();
                }
            }
        });

        iv_srbh_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The PDF icon and the print icon run the same createPdf, which writes the file
                // and then opens the print dialog.
                if (salesByHoursModelsList != null) {
                    createPdf();
                } else {
                    L.t(SalesByHoursFragment.this, " First search report");
                }
            }
        });

        iv_srbh_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (salesByHoursModelsList != null) {
                    createPdf();
                } else {
                    L.t(SalesByHoursFragment.this, " First search report");
                }
            }
        });


    }

    private void toolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarReports);
        toolbar.setTitle(R.string.sales_report_by_hours);
        setSupportActionBar(toolbar);
        // The home button shows a custom chevron, and pressing it is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_chevron_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

    }

    /**
     * Binds views, opens the local table and sets the default range from the first of this month
     * to today. It also sets up the chart's fixed styling before any data exists.
     */
    private void initComp() {
        prefManager = new PrefManager(SalesByHoursFragment.this);
        tbl_pos_mst = new TBL_POS_MST(SalesByHoursFragment.this);
        try {
            // A failed open is only logged, and getPOSTBL below is still called on the table.
            tbl_pos_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        posMasterTableModel = tbl_pos_mst.getPOSTBL();
        li_srbh_data = (LinearLayout) findViewById(R.id.li_srbh_data);
        li_srbh_graphical_view = (LinearLayout) findViewById(R.id.li_srbh_graphical_view);
        li_srbh_grid_view = (LinearLayout) findViewById(R.id.li_srbh_grid_view);
        rl_srbh_date_from = (RelativeLayout) findViewById(R.id.rl_srbh_date_from);
        rl_srbh_date_to = (RelativeLayout) findViewById(R.id.rl_srbh_date_to);
        rl_srbh_time_from = (RelativeLayout) findViewById(R.id.rl_srbh_time_from);
        rl_srbh_time_to = (RelativeLayout) findViewById(R.id.rl_srbh_time_to);
        rl_srbh_search = (RelativeLayout) findViewById(R.id.rl_srbh_search);
        iv_srbh_pdf = (ImageView) findViewById(R.id.iv_srbh_pdf);
        iv_srbh_print = (ImageView) findViewById(R.id.iv_srbh_print);
        rv_srbh = (RecyclerView) findViewById(R.id.rv_srbh);

        chart = (PieChart) findViewById(R.id.chart1);
        // Only the chart styling is applied here. Slices are added later by setData once report
        // rows exist.
        setChartData();

        tv_srbh_grid_view = (TextView) findViewById(R.id.tv_srbh_grid_view);
        tv_srbh_graphical_view = (TextView) findViewById(R.id.tv_srbh_graphical_view);

        tv_tool_srbh_date_from = (TextView) findViewById(R.id.tv_tool_srbh_date_from);
        tv_tool_srbh_date_to = (TextView) findViewById(R.id.tv_tool_srbh_date_to);
        tv_tool_srbh_time_from = (TextView) findViewById(R.id.tv_tool_srbh_time_from);
        tv_tool_srbh_time_to = (TextView) findViewById(R.id.tv_tool_srbh_time_to);
        tv_srbh_seach = (ImageView) findViewById(R.id.tv_srbh_seach);
        tv_srbh_title = findViewById(R.id.tv_srbh_title);
        tv_srbh_report_date = findViewById(R.id.tv_srbh_report_date);
        tv_srbh_by_hours = findViewById(R.id.tv_srbh_by_hours);
        tv_srbh_sales_by_amt = findViewById(R.id.tv_srbh_sales_by_amt);
        tv_srbh_percentage = findViewById(R.id.tv_srbh_percentage);
        tv_srbh_order_count = findViewById(R.id.tv_srbh_order_count);
        tv_srbh_avg_ord = findViewById(R.id.tv_srbh_avg_ord);
        tv_srbh_net_sales_hours = findViewById(R.id.tv_srbh_net_sales_hours);
        tv_srbh_net_sales_amt = findViewById(R.id.tv_srbh_net_sales_amt);
        tv_srbh_net_sales_percentage = findViewById(R.id.tv_srbh_net_sales_percentage);
        tv_srbh_net_sales_order_count = findViewById(R.id.tv_srbh_net_sales_order_count);
        srbh_net_sales_avg_ord = findViewById(R.id.srbh_net_sales_avg_ord);
        tv_srbh_taxes_hours = findViewById(R.id.tv_srbh_taxes_hours);
        tv_srbh_taxes_amt = findViewById(R.id.tv_srbh_taxes_amt);
        tv_srbh_taxes_percentage = findViewById(R.id.tv_srbh_taxes_percentage);
        tv_srbh_taxes_order_count = findViewById(R.id.tv_srbh_taxes_order_count);
        srbh_taxes_avg_ord = findViewById(R.id.srbh_taxes_avg_ord);
        tv_srbh_tot_sales_hours = findViewById(R.id.tv_srbh_tot_sales_hours);
        tv_srbh_tot_sales_amt = findViewById(R.id.tv_srbh_tot_sales_amt);
        tv_srbh_tot_sales_percentage = findViewById(R.id.tv_srbh_tot_sales_percentage);
        tv_srbh_tot_sales_order_count = findViewById(R.id.tv_srbh_tot_sales_order_count);
        srbh_tot_sales_avg_ord = findViewById(R.id.srbh_tot_sales_avg_ord);

        Calendar c = Calendar.getInstance();
        // Only the day field changes, so c keeps today's time of day on the first of the month.
        c.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDateFrom = df1.format(c.getTime());
        tv_tool_srbh_date_from.setText("" + formattedDateFrom);

        Calendar c2 = Calendar.getInstance();
        String formattedDateTo = df1.format(c2.getTime());
        tv_tool_srbh_date_to.setText("" + formattedDateTo);


        LinearLayoutManager layoutManager
                = new LinearLayoutManager(SalesByHoursFragment.this, LinearLayoutManager.VERTICAL, false);
        rv_srbh.setLayoutManager(layoutManager);

        try {
            // Formatting and parsing again drops the time of day. For example, the 1st at 14:30
            // becomes the 1st at 00:00, which matches the midnight Dates the picker produces, so
            // equal days compare equal.
            dateFrom = df1.parse(df1.format(c.getTime()));
            dateTo = df1.parse(df1.format(c2.getTime()));

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Runs the normal back handling, then finish, which ensures the screen closes.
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

    /**
     * Shows a date dialog capped at today. comeDate selects which of dateFrom or dateTo is being
     * changed. dateTV is the label text at the moment the dialog opened, and is used to roll back
     * a rejected pick.
     */
    private void ShowDatePicker(TextView tv_date, String dateTV, String comeDate) {
        // The dialog always opens on today's date, not on the date currently shown in the label.
        final Calendar cldrForm = Calendar.getInstance();
        int day = cldrForm.get(Calendar.DAY_OF_MONTH);
        int month = cldrForm.get(Calendar.MONTH);
        int year = cldrForm.get(Calendar.YEAR);
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The string is built without zero padding, for example day 5 and month index 2
                // give "5/3/…" because monthOfYear is zero-based. The lenient dd/MM/yyyy parse
                // still reads it, and the label is later rewritten padded as "05/03/…".
                String strDate = "" + dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                Date pickedDate = null;
                try {
                    pickedDate = sdf.parse(strDate);
                    if (comeDate.equals("comeFromDate")) {
                        dateFrom = sdf.parse(strDate);

                        // A from date equal to or earlier than dateTo is accepted and shown.
                        // Otherwise dateFrom is parsed back from the old label text so the field
                        // and the label stay in step.
                        if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                            tv_date.setText(sdf.format(pickedDate));
                        } else {
                            dateFrom = sdf.parse(dateTV);
                            Toast.makeText(getApplicationContext(), "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT).show();
                        }

                    } else if (comeDate.equals("comeToDate")) {
                        String formattedDate = sdf.format(pickedDate);
                        // Parsing the formatted string gives a midnight Date, the same form as
                        // dateFrom, so the equality check below works for the same day.
                        dateTo = sdf.parse(formattedDate);

                        if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                            tv_date.setText(formattedDate);
                        } else {
                            // A rejected to date restores dateTo from the label text captured when
                            // the dialog opened, and the label itself is left unchanged.
                            dateTo = sdf.parse(dateTV);
                            Toast.makeText(getApplicationContext(), "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT).show();
                        }

                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        }, year, month, day);
        // Dates after now cannot be picked, so neither bound of the range can be in the future.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    private void ShowTimePicker(TextView tv_time) {
        // start the picker at the current hour and minute
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY); // current hour
        int mMinute = c.get(Calendar.MINUTE); // current minute
        // time picker dialog
        TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int sHour, int sMinute) {
                // show the picked time in 12-hour form with AM/PM
                String am_pm = sHour > 11 ? "PM" : "AM";
                // Neither hours nor minutes are padded. 13:05 shows as "1 : 5 : PM", and 12:00
                // shows as "12 : 0 : PM".
                sHour = sHour % 12 == 0 ? 12 : sHour % 12;
                // This exact text, including the spaces and AM/PM suffix, is what getReport sends
                // as StartTime or EndTime.
                tv_time.setText(sHour + " : " + sMinute + " : " + am_pm);


            }
        }, mHour, mMinute, false);

        mTimePicker.setTitle("Select Time");

        mTimePicker.show();

    }

    /**
     * Builds the request from the on-screen filters, posts it and parses the reply into the list,
     * grid, summary labels and chart. A progress dialog stays up until a reply or failure arrives.
     */
    private void getReport() {
        L.pd("" + getString(R.string.please_wait), this);
        // The Retrofit client is built for each search from the domain URL held in preferences.
        getReportAPI getAPI = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(getReportAPI.class);
        JSONObject jsonObject = new JSONObject();
        try {
            String startDate = null, endDate = null;
            SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = null;
            Date date2 = null;
            try {
                date1 = df1.parse(tv_tool_srbh_date_from.getText().toString());
                date2 = df1.parse(tv_tool_srbh_date_to.getText().toString());
                // Converts the label dates from dd/MM/yyyy to yyyy-MM-dd for the server. For
                // example, "01/03/…" becomes "…-03-01".
                startDate = df2.format(date1);
                endDate = df2.format(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If parsing failed, startDate is still null, and org.json's put with a null value
            // removes the key instead of adding it.
            jsonObject.put("FromDate", startDate);
            jsonObject.put("ToDate", endDate);
            jsonObject.put("StartTime", tv_tool_srbh_time_from.getText().toString());
            jsonObject.put("EndTime", tv_tool_srbh_time_to.getText().toString());

            JSONObject jsonObjectCommon = new JSONObject();
            // The nested object is attached before it is filled. It is the same instance, so the
            // two puts below still show up in the request body.
            jsonObject.put("commonEntitiesDTO", jsonObjectCommon);
            // In "ONLINE" mode the IDs come from preferences. Otherwise they come from the local
            // POS table, where they are converted to Integer.
            jsonObjectCommon.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID() : Integer.valueOf(posMasterTableModel.getCompany_ID()));
            jsonObjectCommon.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID() : Integer.valueOf(posMasterTableModel.getFront_ID()));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        L.l("getReport : " + jsonObject);

        // The JSON string is sent as the raw request body with an application/json media type.
        Call<String> call = getAPI.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getReport : " + response.body());
                // A missing body becomes the text "null". That text fails to parse as JSON, so the
                // catch below skips the update and the previous list and labels stay on screen.
                output = String.valueOf(response.body());
                try {
                    JSONObject json = new JSONObject(output);
                    // SalesDataList_1 holds one object per hour row. SalesDataList_2 holds the
                    // totals, and only its first element is read.
                    JSONArray array_lv_sh = json.getJSONArray("SalesDataList_1");
                    JSONArray jsonArray2 = json.getJSONArray("SalesDataList_2");
                    // The list is replaced before the row check. After a search with no rows it is
                    // empty but not null, so the chart, PDF and print actions still run, with only
                    // blank totals.
                    salesByHoursModelsList = new ArrayList<>();
                    if (array_lv_sh.length() > 0) {

                        // The totals object is read only when hour rows exist, so an empty
                        // SalesDataList_2 alongside rows would throw JSONException here.
                        JSONObject jsonObject2 = (JSONObject) jsonArray2.get(0);
                        tv_srbh_report_date.setText(jsonObject2.getString("Sales_From_DT") + " To " + jsonObject2.getString("Sales_To_DT"));

                        tv_srbh_net_sales_amt.setText("" + jsonObject2.getString("Net_Sales_Amount"));
                        tv_srbh_net_sales_percentage.setText("" + jsonObject2.getString("Total_Percent") + " %");
                        tv_srbh_net_sales_order_count.setText("" + jsonObject2.getString("Total_Order"));
                        srbh_net_sales_avg_ord.setText("" + jsonObject2.getString("Total_Avg_Order"));

                        // Only the amount cells of the taxes and total rows are filled from the
                        // reply. The other cells of those rows keep the text the layout gives
                        // them, and the PDF copies that text too.
                        tv_srbh_taxes_amt.setText("" + jsonObject2.getString("Total_Taxes"));

                        tv_srbh_tot_sales_amt.setText("" + jsonObject2.getString("Total_Sales_Amount"));

                        for (int i = 0; i < array_lv_sh.length(); i++) {
                            JSONObject jsonObject1 = array_lv_sh.getJSONObject(i);
                            SalesByHoursModel salesByHoursModel = new SalesByHoursModel();

                            salesByHoursModel.setBy_Hour(jsonObject1.getString("By_Hour"));
                            salesByHoursModel.setSales_Amount(jsonObject1.getString("Sales_Amount"));
                            salesByHoursModel.setPercentage(jsonObject1.getString("Percentage"));
                            // Each field is copied as a string, so numeric formatting comes
                            // straight from the server.
                            salesByHoursModel.setSales_Order_Coun(jsonObject1.getString("Sales_Order_Count"));
                            salesByHoursModel.setAvg_Order(jsonObject1.getString("Avg_Order"));
                            salesByHoursModelsList.add(salesByHoursModel);
                        }

                    } else {
                        // With no rows, the summary labels are cleared so totals from an earlier
                        // search are not left beside an empty grid.
                        L.t(SalesByHoursFragment.this, "No data found");
                        tv_srbh_report_date.setText("");

                        tv_srbh_net_sales_amt.setText("");
                        tv_srbh_net_sales_percentage.setText("");
                        tv_srbh_net_sales_order_count.setText("");
                        srbh_net_sales_avg_ord.setText("");

                        tv_srbh_taxes_amt.setText("");

                        tv_srbh_tot_sales_amt.setText("");
                    }

                    // A new adapter is created around the fresh list on every reply, replacing the
                    // previous one.
                    adapterSalesHoursView = new AdapterSalesHoursView(SalesByHoursFragment.this, R.layout.item_sales_by_hours, salesByHoursModelsList);
                    rv_srbh.setAdapter(adapterSalesHoursView);
                    if (salesByHoursModelsList != null) {
                        L.l("_____________" + salesByHoursModelsList.size());
                        // The chart is rebuilt even when the grid tab is showing, so switching
                        // tabs shows current data.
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
     * Binds each SalesByHoursModel to one row of the given layout, keeping the list reference it
     * was given.
     */
    public class AdapterSalesHoursView extends RecyclerView.Adapter<AdapterSalesHoursView.ViewHolder> {
        Context context;
        private List<SalesByHoursModel> byHoursModels;
        private int layoutResourceId;

        public AdapterSalesHoursView(Context context, int layoutResourceId, List<SalesByHoursModel> items) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.byHoursModels = items;
        }

        @Override
        public AdapterSalesHoursView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            return new AdapterSalesHoursView.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(AdapterSalesHoursView.ViewHolder holder, final int position) {

            // Cells are filled in the same column order as the PDF table: hour, amount,
            // percentage, order count and average order.
            SalesByHoursModel salesByHoursItem = byHoursModels.get(position);
            holder.tv_srbh_by_hours_Item.setText("" + salesByHoursItem.getBy_Hour());
            holder.tv_srbh_sales_by_amt_Item.setText("" + salesByHoursItem.getSales_Amount());
            holder.tv_srbh_percentage_Item.setText(salesByHoursItem.getPercentage());
            holder.tv_srbh_order_count_Item.setText("" + salesByHoursItem.getSales_Order_Coun());
            holder.tv_srbh_avg_ord_Item.setText("" + salesByHoursItem.getAvg_Order());

        }

        @Override
        public int getItemCount() {
            return byHoursModels.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_srbh_by_hours_Item, tv_srbh_sales_by_amt_Item, tv_srbh_percentage_Item, tv_srbh_order_count_Item, tv_srbh_avg_ord_Item;


            public ViewHolder(View itemView) {
                super(itemView);
                tv_srbh_by_hours_Item = (TextView) itemView.findViewById(R.id.tv_srbh_by_hours_Item);
                tv_srbh_sales_by_amt_Item = (TextView) itemView.findViewById(R.id.tv_srbh_sales_by_amt_Item);
                tv_srbh_percentage_Item = (TextView) itemView.findViewById(R.id.tv_srbh_percentage_Item);
                tv_srbh_order_count_Item = (TextView) itemView.findViewById(R.id.tv_srbh_order_count_Item);
                tv_srbh_avg_ord_Item = (TextView) itemView.findViewById(R.id.tv_srbh_avg_ord_Item);

            }
        }
    }

    /**
     * Turns the list into pie slices keyed by hour label, using each row's percentage as the slice
     * value.
     */
    private void setData() {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        SalesByHoursModel salesByHoursModel;
        for (int i = 0; i < salesByHoursModelsList.size(); i++) {
            salesByHoursModel = salesByHoursModelsList.get(i);
            // Rows at or below zero percent are left out. For example, rows with "25.5", "0" and
            // "74.5" give two slices. The percentage string must be numeric, or parseFloat throws
            // NumberFormatException.
            if (Float.parseFloat(salesByHoursModel.getPercentage()) > 0) {
                entries.add(new PieEntry(Float.parseFloat(salesByHoursModel.getPercentage()), salesByHoursModel.getBy_Hour()));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        // The 3 gap separates the slices. The selection shift of 5 is how far a tapped slice is
        // pushed outward.
        dataSet.setSliceSpace(3f); //space between the different slices
        dataSet.setSelectionShift(5f);

        // Several library palettes are joined into one list, and the data set reuses them from the
        // start once there are more slices than colors.
        ArrayList<Integer> colors = new ArrayList<Integer>();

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

        // Lines connecting the slices to their outside labels
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        // Part 1 and part 2 set the lengths of the two segments of each leader line drawn from a
        // slice to its outside label.
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);

        // Draw entry labels outside the slices
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        // Specify color to display text on graph using chart.setEntryLabelColor(color)
        chart.setEntryLabelColor(Color.BLACK);
        PieData data = new PieData(dataSet);
        // Because setChartData turns on percent values, the chart rescales each slice against the
        // total of the drawn slices. For example, 25.5 and 74.5 show as 25.5 % and 74.5 %, and 30
        // and 30 show as 50 % each.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);


        // undo all highlights
        chart.highlightValues(null);

        chart.invalidate();

        chart.animateY(1400);
    }

    /**
     * Sets display options that stay fixed across searches. It runs once in initComp before the
     * chart has data.
     */
    private void setChartData() {
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        // This later call replaces the offsets set above. The result is 20 left and right and 0
        // top and bottom, which leaves room for labels outside the slices.
        chart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        // The hole radius of 58 and the translucent ring radius of 61 leave a thin ring between
        // the hole and the slices.
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        // Enable text in the center of the hole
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
        // The legend is hidden, so the hour labels drawn beside each slice are what identify them.
        l.setEnabled(false);
    }

    /**
     * Writes the report to a fixed file name in the app folder, then sends that file to the system
     * print dialog. On any failure it shows a toast and returns before printing.
     */
    private void createPdf() {
        String PDF_FILE = "Sales By Hours-Stellar POS.pdf";
        String pdfFilename = FileUtils.getAppPath(SalesByHoursFragment.this) + PDF_FILE;
        File f = new File(pdfFilename);
        // Any earlier export is deleted first, so the file always holds only the latest report.
        if (f.exists()) {
            new File(pdfFilename).delete();
            L.l("pdfFilename exists");
        } else {
            L.l("pdfFilename not exists");
        }
        // Try-with-resources closes the output stream even when building the document throws.
        try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFilename)) {
            Document document = new Document();
            PdfWriter.getInstance(document, fileOutputStream);
            document.open();
            document.setPageSize(PageSize.A4);
            document.addCreationDate();
            document.addAuthor("ExampleCorp");
            document.addCreator("AndroidPos");

            BaseColor colorAccent = new BaseColor(0, 153, 204, 255);

            // The font is loaded from the assets path with embedding on, so the PDF renders the
            // same without that font installed.
            BaseFont fontNormal = BaseFont.createFont("assets/fonts/brandon_medium.otf", "UTF-8", BaseFont.EMBEDDED);

            LineSeparator ls = new LineSeparator();
            ls.setLineColor(new BaseColor(0, 0, 0, 68));

            Font fs = new Font(fontNormal, 20f, Font.NORMAL, BaseColor.BLACK);
            // Heading text is copied from the screen's title label, and the report period below
            // comes from the date label that the reply filled.
            Chunk cc = new Chunk(tv_srbh_title.getText().toString(), fs);
            final Paragraph pp = new Paragraph(cc);
            pp.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(pp);

            fs = new Font(fontNormal, 15f, Font.NORMAL, BaseColor.BLACK);
            cc = new Chunk("Sales Report By Hour For : " + tv_srbh_report_date.getText().toString(), fs);
            final Paragraph pp1 = new Paragraph(cc);
            pp1.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(pp1);
            Chunk linebreak1 = new Chunk(ls);
            document.add(linebreak1);
            document.add(Chunk.NEWLINE);


            fs = new Font(fontNormal, 10f, Font.BOLD, BaseColor.BLACK);
            // Five equal relative widths give five equal columns across the page width.
            PdfPTable table = new PdfPTable(new float[]{1.5f, 1.5f, 1.5f, 1.5f, 1.5f});
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

            table.addCell(new Phrase("By Hour", fs));
            table.addCell(new Phrase("Sales Amount", fs));
            table.addCell(new Phrase("Percentage", fs));
            table.addCell(new Phrase("Order Count", fs));
            table.addCell(new Phrase("Average Order", fs));
            // Marks the first row as the header, so it repeats at the top of each page if the
            // table breaks.
            table.setHeaderRows(1);
            // Header cells are styled after being added, by fetching them back from row 0.
            PdfPCell[] cells = table.getRow(0).getCells();
            for (int j = 0; j < cells.length; j++) {
                cells[j].setBackgroundColor(BaseColor.LIGHT_GRAY);
                cells[j].setPadding(5.0f);
            }

            fs = new Font(fontNormal, 10f, Font.NORMAL, BaseColor.BLACK);

            // One PDF row is written per list item, in the same column order as the on-screen
            // grid.
            for (int i = 0; i < salesByHoursModelsList.size(); i++) {
                table.addCell(new Phrase(salesByHoursModelsList.get(i).getBy_Hour(), fs));
                table.addCell(new Phrase(salesByHoursModelsList.get(i).getSales_Amount(), fs));
                table.addCell(new Phrase(salesByHoursModelsList.get(i).getPercentage(), fs));
                table.addCell(new Phrase(salesByHoursModelsList.get(i).getSales_Order_Coun(), fs));
                table.addCell(new Phrase(salesByHoursModelsList.get(i).getAvg_Order(), fs));
            }

            fs = new Font(fontNormal, 10f, Font.BOLD, BaseColor.BLACK);

            // The three summary rows are copied from the on-screen labels, so the PDF matches the
            // screen, including blank values after a search with no data.
            table.addCell(new Phrase(tv_srbh_net_sales_hours.getText().toString(), fs));
            table.addCell(new Phrase(tv_srbh_net_sales_amt.getText().toString(), fs));
            table.addCell(new Phrase(tv_srbh_net_sales_percentage.getText().toString(), fs));
            table.addCell(new Phrase(tv_srbh_net_sales_order_count.getText().toString(), fs));
            table.addCell(new Phrase(srbh_net_sales_avg_ord.getText().toString(), fs));

            table.addCell(new Phrase(tv_srbh_taxes_hours.getText().toString(), fs));
            table.addCell(new Phrase(tv_srbh_taxes_amt.getText().toString(), fs));
            table.addCell(new Phrase(tv_srbh_taxes_percentage.getText().toString(), fs));
            table.addCell(new Phrase(tv_srbh_taxes_order_count.getText().toString(), fs));
            table.addCell(new Phrase(srbh_taxes_avg_ord.getText().toString(), fs));

            table.addCell(new Phrase(tv_srbh_tot_sales_hours.getText().toString(), fs));
            table.addCell(new Phrase(tv_srbh_tot_sales_amt.getText().toString(), fs));
            table.addCell(new Phrase(tv_srbh_tot_sales_percentage.getText().toString(), fs));
            table.addCell(new Phrase(tv_srbh_tot_sales_order_count.getText().toString(), fs));
            table.addCell(new Phrase(srbh_tot_sales_avg_ord.getText().toString(), fs));

            document.add(table);
            document.close();

        } catch (DocumentException de) {
            de.printStackTrace();
            L.t(SalesByHoursFragment.this, "PDF File Generation Failed.");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            L.t(SalesByHoursFragment.this, "PDF File Generation Failed.");
            return;
        }
        L.t(SalesByHoursFragment.this, "PDF File Generated Successfully.");

        // The print monitor service starts only after the file has been written.
        startService(new Intent(SalesByHoursFragment.this, PrintJobMonitorService.class));

        // The print service is fetched through the unwrapped context stored in attachBaseContext.
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printDocumentAdapter = new PdfDocumentAdapter(this, pdfFilename);

        String jobName = "Test";
        PrintAttributes.Builder printBuilder = new PrintAttributes.Builder();
        // Opens the system print dialog for the saved PDF using default print attributes.
        printManager.print(jobName, printDocumentAdapter, printBuilder.build());

    }

    /**
     * Retrofit interface for the report endpoint. It posts the raw JSON body and returns the reply
     * as a String for manual parsing in getReport.
     */
    public interface getReportAPI {
        @POST("/StellarPOSAPI.svc/GetSalesByHoursReport")
        Call<String> postData(@Body RequestBody body);
    }

}
