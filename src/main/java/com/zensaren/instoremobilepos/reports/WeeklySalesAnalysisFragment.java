/*
 * Lets the user pick a date range, fetch a weekly sales report for it from a remote service, and
 * see it as a list, as summary totals and as a line chart of total sales per week; it can also
 * write the report to a PDF and send it to the system print service. onCreate wires the listeners
 * after initComp sets a default range. ShowDatePicker keeps the on-screen dates and the
 * dateFrom/dateTo fields in step, and the search button calls getReport, which posts the dates and
 * company IDs as JSON. The response replaces weeklySalesAnalysisModelArrayList and fills the
 * totals views; the adapter, setChartData and createPdf all read those shared results. The PDF and
 * print buttons are refused while the report-date view is empty, so a search that returned rows
 * must come first.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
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
import com.zensaren.instoremobilepos.model.reportsmodel.WeeklySalesAnalysisModel;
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

public class WeeklySalesAnalysisFragment extends AppCompatActivity {

    /**
     * The accepted range as midnight dates parsed from "dd/MM/yyyy"; the date picker compares
     * against these to keep From on or before To, and rolls a field back when a pick breaks that
     * order.
     */
    Date dateFrom, dateTo;
    /**
     * Week names used as x-axis labels; setChartData fills this array before the formatter it
     * installs reads it by entry index.
     */
    String[] months;
    /**
     * Local master record whose company and front IDs go into the request when the stored online
     * flag is not "ONLINE".
     */
    POSMasterTableModel posMasterTableModel;
    LineChart chart;
    PrefManager prefManager;
    TBL_POS_MST tbl_pos_mst;
    Context context;
    /**
     * Per-week rows of the latest response; null until the first response arrives, then replaced
     * by a new list on each response rather than appended to, and read by the list adapter, the
     * chart and the PDF table.
     */
    ArrayList<WeeklySalesAnalysisModel> weeklySalesAnalysisModelArrayList;
    AdapterWeeklySalesAnalysis adapterWeeklySalesAnalysis;
    DatePickerDialog datePickerDialog;
    LinearLayout li_wsar_data, li_wsar_grid_view, li_wsar_graphical_view;
    RelativeLayout rl_wsar_date_from, rl_wsar_date_to, rl_wsar_search;
    TextView tv_wsar_grid_view, tv_wsar_graphical_view;
    ImageView iv_wsar_pdf, iv_wsar_print, tv_wsar_seach;
    RecyclerView rv_wsar;
    TextView tv_tool_wsar_date_from, tv_tool_wsar_date_to, tv_wsar_title, tv_wsar_report_date,
            tv_wsar_week, tv_wsar_net_sales, tv_wsar_tot_taxses,
            tv_wsar_tot_sales, tv_wsar_percentage, tv_wsar_ord_count,
            tv_wsar_avg_ord,
            tv_wsar_tot_week, tv_wsar_tot_net_sales, tv_wsar_tot_total_taxses,
            tv_wsar_tot_total_sales, tv_wsar_tot_percentage, tv_wsar_tot_ord_count,
            tv_wsar_tot_avg_ord;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped through LocaleHelper.onAttach so resources resolve in the
        // chosen locale, while the field keeps the unwrapped newBase, which createPdf later uses
        // to look up the PrintManager.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
        this.context = newBase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before toolbar and initComp run, since both look up views; the
        // listeners below use fields that initComp assigns.
        setContentView(R.layout.fragment_weekly_sales_analysis);
        toolbar();
        initComp();

        rl_wsar_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current text is passed along so the picker can restore the previous date if
                // the new one would put From after To.
                ShowDatePicker(tv_tool_wsar_date_from, tv_tool_wsar_date_from.getText().toString(), "comeFromDate");

            }
        });

        rl_wsar_date_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDatePicker(tv_tool_wsar_date_to, tv_tool_wsar_date_to.getText().toString(), "comeToDate");

            }
        });

        rl_wsar_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A search needs network access and then non-empty From and To texts; a missing
                // date of either kind gets the same message.
                if (L.isNetworkAvailable(WeeklySalesAnalysisFragment.this)) {

                    if (!tv_tool_wsar_date_from.getText().toString().equals("")) {

                        if (!tv_tool_wsar_date_to.getText().toString().equals("")) {
                            getReport();

                        } else {
                            L.t(WeeklySalesAnalysisFragment.this, "Select date From & To date");
                        }
                    } else {
                        L.t(WeeklySalesAnalysisFragment.this, "Select date From & To date");
                    }

                } else {
                    L.showMessageDialog(WeeklySalesAnalysisFragment.this, getResources().getString(R.string.internet_error_message));
                }

            }
        });
        // The grid tab starts as the active one, shown at full alpha, with the graph tab dimmed to
        // half alpha; each tab's listener swaps both the visibility and the alpha.
        tv_wsar_grid_view.setAlpha(1);
        tv_wsar_graphical_view.setAlpha(0.5f);

        tv_wsar_grid_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                li_wsar_grid_view.setVisibility(View.VISIBLE);
                li_wsar_graphical_view.setVisibility(View.GONE);
                tv_wsar_graphical_view.setAlpha(0.5f);
                tv_wsar_grid_view.setAlpha(1);
            }
        });

        tv_wsar_graphical_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                li_wsar_graphical_view.setVisibility(View.VISIBLE);
                li_wsar_grid_view.setVisibility(View.GONE);
                tv_wsar_grid_view.setAlpha(0.5f);
                tv_wsar_graphical_view.setAlpha(1);


                // Switching to the graph redraws it only when a loaded report has two or more
                // weeks; otherwise the chart keeps whatever it last showed.
                if (weeklySalesAnalysisModelArrayList != null) {
                    L.l("_____________" + weeklySalesAnalysisModelArrayList.size());

                    if (weeklySalesAnalysisModelArrayList.size() > 1) {
                        setChartData();
                    }

                }
            }
        });

        iv_wsar_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report date is set only when a response had rows and is cleared when it had
                // none, so an empty value means there is nothing to export yet.
                if (tv_wsar_report_date.getText().equals("")) {
                    L.t(WeeklySalesAnalysisFragment.this, " First search report");

                } else {
                    createPdf();

                }

            }
        });
        iv_wsar_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Printing goes through the same gate and the same createPdf call as the PDF
                // button, because createPdf itself hands the finished file to the print service.
                if (tv_wsar_report_date.getText().equals("")) {
                    L.t(WeeklySalesAnalysisFragment.this, " First search report");

                } else {
                    createPdf();
                }
            }
        });


    }

    private void toolbar() {

        Toolbar toolbar = findViewById(R.id.toolbarReports);
        toolbar.setTitle(R.string.weekly_sales_analysis_reporty);

        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_chevron_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

    }

    private void initComp() {
        prefManager = new PrefManager(this);
        tbl_pos_mst = new TBL_POS_MST(WeeklySalesAnalysisFragment.this);
        // If opening the table throws, the error is only printed and getPOSTBL still runs.
        try {
            tbl_pos_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        posMasterTableModel = tbl_pos_mst.getPOSTBL();

        li_wsar_data = (LinearLayout) findViewById(R.id.li_wsar_data);
        li_wsar_grid_view = (LinearLayout) findViewById(R.id.li_wsar_grid_view);
        li_wsar_graphical_view = (LinearLayout) findViewById(R.id.li_wsar_graphical_view);

        rl_wsar_date_from = (RelativeLayout) findViewById(R.id.rl_wsar_date_from);
        rl_wsar_date_to = (RelativeLayout) findViewById(R.id.rl_wsar_date_to);
        rl_wsar_search = (RelativeLayout) findViewById(R.id.rl_wsar_search);

        iv_wsar_pdf = findViewById(R.id.iv_wsar_pdf);
        iv_wsar_print = findViewById(R.id.iv_wsar_print);

        rv_wsar = findViewById(R.id.rv_wsar);

        chart = findViewById(R.id.chart_line);
        tv_tool_wsar_date_from = findViewById(R.id.tv_tool_wsar_date_from);
        tv_tool_wsar_date_to = findViewById(R.id.tv_tool_wsar_date_to);

        tv_wsar_seach = findViewById(R.id.tv_wsar_seach);
        tv_wsar_title = findViewById(R.id.tv_wsar_title);
        tv_wsar_report_date = findViewById(R.id.tv_wsar_report_date);

        tv_wsar_grid_view = findViewById(R.id.tv_wsar_grid_view);
        tv_wsar_graphical_view = findViewById(R.id.tv_wsar_graphical_view);

        tv_wsar_week = findViewById(R.id.tv_wsar_week);
        tv_wsar_net_sales = findViewById(R.id.tv_wsar_net_sales);
        tv_wsar_tot_taxses = findViewById(R.id.tv_wsar_tot_taxses);
        tv_wsar_tot_sales = findViewById(R.id.tv_wsar_tot_sales);
        tv_wsar_percentage = findViewById(R.id.tv_wsar_percentage);
        tv_wsar_ord_count = findViewById(R.id.tv_wsar_ord_count);
        tv_wsar_avg_ord = findViewById(R.id.tv_wsar_avg_ord);

        tv_wsar_tot_week = findViewById(R.id.tv_wsar_tot_week);
        tv_wsar_tot_net_sales = findViewById(R.id.tv_wsar_tot_net_sales);
        tv_wsar_tot_total_taxses = findViewById(R.id.tv_wsar_tot_total_taxses);
        tv_wsar_tot_total_sales = findViewById(R.id.tv_wsar_tot_total_sales);
        tv_wsar_tot_percentage = findViewById(R.id.tv_wsar_tot_percentage);
        tv_wsar_tot_ord_count = findViewById(R.id.tv_wsar_tot_ord_count);
        tv_wsar_tot_avg_ord = findViewById(R.id.tv_wsar_tot_avg_ord);

        // The default range runs from the first day of the current month to today; on the 17th,
        // for example, From shows 01 and To shows 17 of the same month and year.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        tv_tool_wsar_date_from.setText("" + sdf.format(mCalendar.getTime()));

        Calendar c = Calendar.getInstance();
        tv_tool_wsar_date_to.setText("" + sdf.format(c.getTime()));

        try {
            // Formatting and then parsing again drops the time of day, so both fields are midnight
            // values like those the picker produces; picking the 1st as To then gives a dateTo
            // equal to dateFrom, which the inclusive check accepts.
            dateFrom = sdf.parse(sdf.format(mCalendar.getTime()));
            dateTo = sdf.parse(sdf.format(c.getTime()));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The report rows are laid out in a single vertical, non-reversed list.
        LinearLayoutManager llm = new LinearLayoutManager(WeeklySalesAnalysisFragment.this, LinearLayoutManager.VERTICAL, false);
        rv_wsar.setLayoutManager(llm);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow closes this screen.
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

    /**
     * comeDate chooses which end of the range is being edited, tv_date is the view that shows it,
     * and dateTV is its text before the pick, kept for rollback.
     */
    private void ShowDatePicker(final TextView tv_date, final String dateTV, final String comeDate) {

        // The dialog always opens on today's date, whatever the field currently shows.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // The pieces are joined without zero padding: dayOfMonth 5 and zero-based month 2
                // give "5/3/" followed by the year. The "dd/MM/yyyy" parse accepts the single
                // digits, and formatting the result again pads it to "05/03/".
                String date = dayOfMonth + "/" + (month + 1) + "/" + year;
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    Date date1 = sdf.parse(date);
                    if (comeDate.equals("comeFromDate")) {
                        // dateFrom is assigned before the order check so the comparison sees the
                        // new value; on rejection it is reset from dateTV and the text stays
                        // unchanged, so view and field agree again.
                        dateFrom = sdf.parse(date);

                        // The check is inclusive, so a one-day range with From equal to To is
                        // allowed.
                        if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                            tv_date.setText(sdf.format(date1));
                        } else {
                            dateFrom = sdf.parse(dateTV);
                            Toast.makeText(getApplicationContext(), "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT).show();
                        }
                    } else if (comeDate.equals("comeToDate")) {
                        // The To date is formatted first, so the view gets the zero-padded text
                        // and dateTo is parsed from exactly that text.
                        String toDate = sdf.format(date1);
                        dateTo = sdf.parse(toDate);
                        if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                            tv_date.setText(toDate);

                        } else {
                            dateTo = sdf.parse(dateTV);
                            Toast.makeText(getApplicationContext(), "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT).show();

                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        };

        datePickerDialog = new DatePickerDialog(WeeklySalesAnalysisFragment.this,
                dateSetListener, year, month, dayOfMonth);

        // No date after now can be picked, so To never goes past today and From, being on or
        // before To, cannot either.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Builds the request from the two date texts and the company IDs, posts it asynchronously and
     * handles the result in the callback below, which updates the views.
     */
    private void getReport() {
        L.pd("" + getString(R.string.please_wait), WeeklySalesAnalysisFragment.this);

        // The base URL is read from preferences on each call, so a changed domain takes effect on
        // the next search.
        getReportAPI service = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(getReportAPI.class);

        JSONObject jsonObject = new JSONObject();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            Date date_from = null, date_to = null;

            String date1 = null, date2 = null;

            try {
                // The on-screen "dd/MM/yyyy" text is converted to "yyyy-MM-dd" for the request;
                // "01/03/" plus a year, for example, becomes that year followed by "-03-01".
                date_from = simpleDateFormat.parse(tv_tool_wsar_date_from.getText().toString());
                date_to = simpleDateFormat.parse(tv_tool_wsar_date_to.getText().toString());

                date1 = simpleDateFormat1.format(date_from);
                date2 = simpleDateFormat1.format(date_to);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            jsonObject.put("FromDate", date1);
            jsonObject.put("ToDate", date2);

            JSONObject jsonObject1 = new JSONObject();

            // The nested object is attached before it is filled; the parent holds a reference to
            // it, so the two IDs put afterwards still appear when the request is serialized.
            jsonObject.put("commonEntitiesDTO", jsonObject1);

            // With "ONLINE" the IDs come from preferences; otherwise they come from the local
            // master record and are converted with Integer.valueOf, which throws
            // NumberFormatException on non-numeric text, and this block does not catch that.
            jsonObject1.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID() : Integer.valueOf(posMasterTableModel.getCompany_ID()));
            jsonObject1.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID() : Integer.valueOf(posMasterTableModel.getFront_ID()));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("getReport : " + jsonObject);
        // The JSON text is sent as a raw body typed application/json; enqueue returns at once and
        // the callback runs when the call finishes.
        Call<String> call = service.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getReport : " + response.body());
                // String.valueOf turns a missing body into the text "null", which the JSONObject
                // constructor rejects, so the catch below is taken and the earlier results stay on
                // screen.
                String reportData = String.valueOf(response.body());

                try {
                    JSONObject jsonObject = new JSONObject(reportData);
                    // SalesDataList_1 holds one object per week; the first element of
                    // SalesDataList_2 holds the totals for the whole range.
                    JSONArray jsonArray = jsonObject.getJSONArray("SalesDataList_1");
                    JSONArray jsonArray2 = jsonObject.getJSONArray("SalesDataList_2");


                    // A new list is created for each response, so rows from an earlier search are
                    // never mixed with the current ones.
                    weeklySalesAnalysisModelArrayList = new ArrayList<>();
                    // The totals and the report date are read only when there are week rows; the
                    // totals object is taken from the second array whatever its own length.
                    if (jsonArray.length() > 0) {
                        JSONObject jsonObject1 = (JSONObject) jsonArray2.get(0);

                        tv_wsar_report_date.setText(jsonObject1.getString("Sales_From_DT") + " To " + jsonObject1.getString("Sales_To_DT"));

                        tv_wsar_tot_net_sales.setText("" + jsonObject1.getString("Sum_Net_Sales"));
                        tv_wsar_tot_total_taxses.setText("" + jsonObject1.getString("Sum_Taxes"));
                        tv_wsar_tot_total_sales.setText("" + jsonObject1.getString("Sum_Total_Sales"));
                        tv_wsar_tot_percentage.setText("" + jsonObject1.getString("Total_Percent") + " %");
                        tv_wsar_tot_ord_count.setText("" + jsonObject1.getString("Total_Order"));
                        tv_wsar_tot_avg_ord.setText("" + jsonObject1.getString("Total_Avg_Order"));

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                            WeeklySalesAnalysisModel weeklySalesAnalysisModel = new WeeklySalesAnalysisModel();
                            weeklySalesAnalysisModel.setWeek_Name(jsonObject2.getString("Week_Name"));
                            weeklySalesAnalysisModel.setNet_Sales(jsonObject2.getString("Net_Sales"));
                            weeklySalesAnalysisModel.setTotal_Taxes(jsonObject2.getString("Total_Taxes"));
                            weeklySalesAnalysisModel.setTotal_Sales(jsonObject2.getString("Total_Sales"));
                            weeklySalesAnalysisModel.setPercentage(jsonObject2.getString("Percentage"));
                            weeklySalesAnalysisModel.setSales_Order_Count(jsonObject2.getString("Sales_Order_Count"));
                            weeklySalesAnalysisModel.setAvg_Order(jsonObject2.getString("Avg_Order"));

                            weeklySalesAnalysisModelArrayList.add(weeklySalesAnalysisModel);

                        }
                    } else {
                        // With no rows, the report date and every total are cleared, which also
                        // blocks the PDF and print buttons until a search returns data.
                        L.t(WeeklySalesAnalysisFragment.this, "No data found");
                        tv_wsar_report_date.setText("");
                        tv_wsar_tot_net_sales.setText("");
                        tv_wsar_tot_total_taxses.setText("");
                        tv_wsar_tot_total_sales.setText("");
                        tv_wsar_tot_percentage.setText("");
                        tv_wsar_tot_ord_count.setText("");

                        tv_wsar_tot_avg_ord.setText("");
                    }

                    // A new adapter is built around the new list each time instead of notifying
                    // the old one, so the grid always shows exactly this response's rows, or none.
                    adapterWeeklySalesAnalysis = new AdapterWeeklySalesAnalysis(WeeklySalesAnalysisFragment.this,
                            R.layout.item_weekly_sales_analysis, weeklySalesAnalysisModelArrayList);

                    rv_wsar.setAdapter(adapterWeeklySalesAnalysis);

                    // The list was assigned above, so this check always passes here.
                    if (weeklySalesAnalysisModelArrayList != null) {
                        L.l("_____________" + weeklySalesAnalysisModelArrayList.size());

                        // The chart is drawn only when two or more weeks are loaded; otherwise it
                        // is cleared.
                        if (weeklySalesAnalysisModelArrayList.size() > 1) {
                            setChartData();
                        } else {
                            chart.setData(null);
                            chart.invalidate();
                        }

                    }
                    // The progress indicator was already dismissed when the response began; this
                    // second call repeats it after the views are updated.
                    L.dismiss_pd();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network or conversion failure only the progress indicator and L.l are
                // called; the list, totals and chart keep the previous search's values.
                L.dismiss_pd();
                L.l("onFailure" + t);
            }
        });
    }

    /**
     * Retrofit service for the report endpoint: the body is posted as given and the reply comes
     * back as a String, which onResponse parses by hand.
     */
    public interface getReportAPI {
        @POST("/StellarPOSAPI.svc/GetWeeklySalesReport")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Binds each week model to one row of the item layout; it keeps the list reference it was
     * given, so it shows whatever that list holds.
     */
    public class AdapterWeeklySalesAnalysis extends RecyclerView.Adapter<AdapterWeeklySalesAnalysis.ViewHolder> {
        private List<WeeklySalesAnalysisModel> byHoursModels;
        private int layoutResourceId;
        Context context;


        public AdapterWeeklySalesAnalysis(Context context, int layoutResourceId, List<WeeklySalesAnalysisModel> byHoursModels) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.byHoursModels = byHoursModels;

        }


        // Create new views (invoked by the layout manager)
        @Override
        public AdapterWeeklySalesAnalysis.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params and leaves attaching it to the RecyclerView.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResourceId, viewGroup, false);

            return new ViewHolder(view);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // position always lies below getItemCount, so get(position) stays inside the list.
            WeeklySalesAnalysisModel byHoursModel = byHoursModels.get(position);

            viewHolder.tv_wsar_week_Item.setText(byHoursModel.getWeek_Name());
            viewHolder.tv_wsar_net_sales_Item.setText("" + byHoursModel.getNet_Sales());
            viewHolder.tv_wsar_tot_taxses_Item.setText(byHoursModel.getTotal_Taxes());
            viewHolder.tv_wsar_tot_sales_Item.setText("" + byHoursModel.getTotal_Sales());
            viewHolder.tv_wsar_percentage_Item.setText(byHoursModel.getPercentage());
            viewHolder.tv_wsar_ord_count_Item.setText("" + byHoursModel.getSales_Order_Count());
            viewHolder.tv_wsar_avg_ord_Item.setText(byHoursModel.getAvg_Order());
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // An empty list yields zero rows, which is how a search with no data clears the grid.
            return byHoursModels.size();
        }

        /**
         * Looks up the seven text views once per inflated row, so rebinding a recycled row only
         * sets text.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_wsar_week_Item, tv_wsar_net_sales_Item, tv_wsar_tot_taxses_Item, tv_wsar_tot_sales_Item, tv_wsar_percentage_Item, tv_wsar_ord_count_Item,tv_wsar_avg_ord_Item;


            public ViewHolder(View view) {
                super(view);

                tv_wsar_week_Item = view.findViewById(R.id.tv_wsar_week_Item);
                tv_wsar_net_sales_Item = view.findViewById(R.id.tv_wsar_net_sales_Item);
                tv_wsar_tot_taxses_Item = view.findViewById(R.id.tv_wsar_tot_taxses_Item);
                tv_wsar_tot_sales_Item = view.findViewById(R.id.tv_wsar_tot_sales_Item);
                tv_wsar_percentage_Item = view.findViewById(R.id.tv_wsar_percentage_Item);
                tv_wsar_ord_count_Item = view.findViewById(R.id.tv_wsar_ord_count_Item);
                tv_wsar_avg_ord_Item = view.findViewById(R.id.tv_wsar_avg_ord_Item);


            }
        }

    }

    /**
     * Plots total sales against week index: x is the position in the list and y is Total_Sales
     * parsed as a float. Three weeks with totals "120.5", "80" and "0" give points (0,120.5),
     * (1,80) and (2,0), each labelled with its week name.
     */
    private void setChartData() {
        ArrayList<Entry> values = new ArrayList<>();

        List<String> months = new ArrayList<>();
        for (int i = 0; i < weeklySalesAnalysisModelArrayList.size(); i++) {
            WeeklySalesAnalysisModel byHoursModel = weeklySalesAnalysisModelArrayList.get(i);
            // Float.parseFloat throws NumberFormatException on non-numeric text, and this method
            // does not catch it.
            values.add(new Entry(i,Float.parseFloat(byHoursModel.getTotal_Sales()), "0"));

            months.add((byHoursModel.getWeek_Name()));
        }


        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
        LineDataSet set1 = new LineDataSet(values, "Customized values");


        set1.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        set1.setValueTextColor(ContextCompat.getColor(this, R.color.colorReserve));
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The local labels are copied into the field because the anonymous formatter reads the
        // field when the chart draws.
        this.months = new String[months.size()];
        this.months = months.toArray(this.months);

        for (String s : this.months) {
            System.out.println(s);
        }

        // A granularity of 1 keeps x labels on whole-number positions, so each label lines up with
        // one week index.
        float granularity = 1.0f;
        // x-axis labels are the week names, indexed by entry position
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                return WeeklySalesAnalysisFragment.this.months[(int) value];
            }
        };

        xAxis.setGranularity(granularity);
        xAxis.setValueFormatter(formatter);
        // Only the left axis is shown, and its value steps are never finer than 1.
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setGranularity(1.0f);

        LineData data = new LineData(set1);
        data.getColors();

        chart.setData(data);
        // Points are drawn in along the x axis over 2500 milliseconds; invalidate then triggers
        // the redraw.
        chart.animateX(2500);

        chart.invalidate();

    }

    /**
     * Writes the loaded report to a fixed-name PDF and, only when that works, starts the monitor
     * service and sends the file to the system print service.
     */
    private void createPdf() {

        // The file name never changes, so any old file is deleted first and each export replaces
        // the previous one.
        String pdfFilename = FileUtils.getAppPath(this) + "Weekly Sales Analysis-Stellar POS.pdf";
        if (new File(pdfFilename).exists()) {
            (new File(pdfFilename)).delete();
            L.l("pdfFilename exists");
        } else {
            L.l("pdfFilename not exists");
        }
        // try-with-resources closes the stream on every path; document.close runs inside the
        // block, so the PDF is finished before its stream closes.
        try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFilename)) {
            Document document = new Document();
            PdfWriter.getInstance(document, fileOutputStream);

            document.open();
            document.setPageSize(PageSize.A4);
            document.addCreationDate();
            document.addAuthor("ExampleVendor");
            document.addCreator("AndroidPos");
            BaseColor mColorAccent = new BaseColor(0, 153, 204, 255);
            // One embedded font from the app assets is used for all the text in the document.
            BaseFont urName = BaseFont.createFont("assets/fonts/brandon_medium.otf", "UTF-8", BaseFont.EMBEDDED);

            LineSeparator lineSeparator = new LineSeparator();
            lineSeparator.setLineColor(new BaseColor(0, 0, 0, 68));

            /////////////////////////////////////////////REPORT Title//////////////////////////////
            Font mOrderIdFont = new Font(urName, 20.0f, Font.NORMAL, BaseColor.BLACK);
            // The title comes from the on-screen title view, so the PDF heading matches the
            // screen.
            Chunk mOrderIdChunk = new Chunk(tv_wsar_title.getText().toString(), mOrderIdFont);
            Paragraph mOrderIdParagraph = new Paragraph(mOrderIdChunk);
            mOrderIdParagraph.setAlignment(Element.ALIGN_CENTER);
            document.add(mOrderIdParagraph);


            Font mOrderIdFont_nw = new Font(urName, 15.0f, Font.NORMAL, BaseColor.BLACK);
            // The subtitle carries the range text from the last response, for example "From To To"
            // as the server returned it.
            Chunk mOrderIdChunk_nw = new Chunk("Weekly Sales Analysis Report For : " + tv_wsar_report_date.getText().toString(), mOrderIdFont_nw);
            Paragraph mOrderIdParagraph_nw = new Paragraph(mOrderIdChunk_nw);
            mOrderIdParagraph_nw.setAlignment(Element.ALIGN_CENTER);
            document.add(mOrderIdParagraph_nw);
            /////////////////////////////////////////////REPORT Title//////////////////////


            document.add(new Chunk(lineSeparator));
            document.add(Chunk.NEWLINE);

            Font cat = new Font(urName, 10.0f, Font.BOLD, BaseColor.BLACK);

            // Seven relative widths for seven columns, 19 parts in all: Week, Net Sales, Total
            // Taxes, Total Sales and Average Order each get 3/19 of the width, Percentage and
            // Order Count get 2/19.
            PdfPTable table = new PdfPTable(new float[]{3, 3, 3, 3, 2, 2, 3});
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);


            table.addCell(new Phrase("Week", cat));
            table.addCell(new Phrase("Net Sales", cat));
            table.addCell(new Phrase("Total Taxes", cat));
            table.addCell(new Phrase("Total Sales", cat));
            table.addCell(new Phrase("Percentage", cat));
            table.addCell(new Phrase("Order Count", cat));
            table.addCell(new Phrase("Average Order", cat));
            // Marking the first row as a header makes it repeat at the top of every page the table
            // spans.
            table.setHeaderRows(1);
            // Row 0 is the header just added; its cells are shaded and padded after they are
            // added, because addCell builds them from the default cell.
            PdfPCell[] cells = table.getRow(0).getCells();

            for (int j = 0; j < cells.length; j++) {
                cells[j].setBackgroundColor(BaseColor.LIGHT_GRAY);
                cells[j].setPadding(5);
            }

            Font norm = new Font(urName, 10.0f, Font.NORMAL, BaseColor.BLACK);

            // One table row is written per week in the list from the latest response.
            for (int i = 0; i < weeklySalesAnalysisModelArrayList.size(); i++) {

                table.addCell(new Phrase(weeklySalesAnalysisModelArrayList.get(i).getWeek_Name(), norm));
                table.addCell(new Phrase(weeklySalesAnalysisModelArrayList.get(i).getNet_Sales(), norm));
                table.addCell(new Phrase(weeklySalesAnalysisModelArrayList.get(i).getTotal_Taxes(), norm));
                table.addCell(new Phrase(weeklySalesAnalysisModelArrayList.get(i).getTotal_Sales(), norm));
                table.addCell(new Phrase(weeklySalesAnalysisModelArrayList.get(i).getPercentage(), norm));
                table.addCell(new Phrase(weeklySalesAnalysisModelArrayList.get(i).getSales_Order_Count(), norm));
                table.addCell(new Phrase(weeklySalesAnalysisModelArrayList.get(i).getAvg_Order(), norm));


            }

            // The totals row leaves the Week cell blank and takes the remaining six values, in
            // bold, from the summary views, so the PDF matches the on-screen totals.
            table.addCell("");
            table.addCell(new Phrase(tv_wsar_tot_net_sales.getText().toString(), cat));
            table.addCell(new Phrase(tv_wsar_tot_total_taxses.getText().toString(), cat));
            table.addCell(new Phrase(tv_wsar_tot_total_sales.getText().toString(), cat));
            table.addCell(new Phrase(tv_wsar_tot_percentage.getText().toString(), cat));
            table.addCell(new Phrase(tv_wsar_tot_ord_count.getText().toString(), cat));
            table.addCell(new Phrase(tv_wsar_tot_avg_ord.getText().toString(), cat));

            document.add(table);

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
        // This message and the print job run only when the file was written.
        L.t(this, "PDF File Generated Successfully.");
        // The monitor service is started before the print request is handed to the system.
        startService(new Intent(this, PrintJobMonitorService.class));
        PrintManager printManager = (PrintManager) context
                .getSystemService(Context.PRINT_SERVICE);

        String jobName = "Test";
        // PdfDocumentAdapter is given the path of the file just written, and the print request
        // uses default attributes.
        printManager.print(jobName, new PdfDocumentAdapter(this, pdfFilename),
                new PrintAttributes.Builder().build());
    }
}
