/*
 * Shows a no-sales report for a chosen date range, fetched from a remote service, with export to
 * PDF and printing. The user picks a from and a to date, and these are kept both as screen text
 * and as the dateFrom and dateTo fields. Search turns the displayed dates into a JSON request. The
 * parsed rows become noSalesDetailsModelsList, which is shown through the inner RecyclerView
 * adapter. The PDF and print buttons both call createPdf, which needs that list to be non-null.
 * createPdf writes an A4 table to a file and then hands the file to the Android print framework.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zensaren.instoremobilepos.model.reportsmodel.NoSalesDetailsModel;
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
 * Activity that owns every view of the report screen and runs the whole search, display, PDF and
 * print flow itself, including the adapter and the Retrofit interface declared inside it.
 */
public class NoSalesDetailsFragment extends AppCompatActivity {


    ImageView iv_nsdr_pdf, iv_nsdr_print;

    RelativeLayout rl_nsdr_date_from, rl_nsdr_date_to, rl_nsdr_search;

    TextView tv_tool_nsdr_date_from, tv_tool_nsdr_date_to;

    LinearLayout li_nsdr_grid_view,li_nsdr_data,
            li_nsdr_graphical_view, li_nsdr_main;

    RecyclerView rv_nsdr;


    ImageView tv_nsdr_seach;

    TextView tv_nsdr_title, tv_nsdr_report_date,  tv_nsdr_grid_view, tv_nsdr_graphical_view;

    TextView  tv_nsdr_seller_name, tv_nsdr_pos_name, tv_nsdr_cash_tray, tv_nsdr_no_sale_date, tv_nsdr_no_sale_time, tv_nsdr_no_sale_reason;

    /**
     * Holds the base context from attachBaseContext, before it is wrapped for the locale, and
     * createPdf later uses it to look up the print service.
     */
    Context context;
    PrefManager prefManager;

    TBL_POS_MST tbl_pos_mst;
    POSMasterTableModel posMasterTableModel;
    DatePickerDialog datePickerDialog;
    /**
     * Both bounds are kept at midnight of the chosen day so that before and equals comparisons in
     * the date picker compare whole days only.
     */
    Date dateTo = null;
    Date dateFrom = null;

    AdapterNoSalesDetails adapterNoSalesDetails;

    /**
     * Stays null until a search response parses, so PDF and print refuse to run before the first
     * successful search.
     */
    ArrayList<NoSalesDetailsModel> noSalesDetailsModelsList ;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity's resources come from the context returned by LocaleHelper.onAttach, while
        // the field keeps the unwrapped newBase.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
        context = newBase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before toolbar() and initComp(), because both look views up by
        // id.
        setContentView(R.layout.fragment_no_sales_details);


        toolbar();

        initComp();


        rl_nsdr_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current text is passed so the picker can restore this bound if the new
                // choice is rejected, and the tag string tells onDateSet which bound to update.
                ShowDatePicker(tv_tool_nsdr_date_from, tv_tool_nsdr_date_from.getText().toString(), "comeFromDate");
            }
        });

        rl_nsdr_date_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDatePicker(tv_tool_nsdr_date_to, tv_tool_nsdr_date_to.getText().toString(), "comeToDate");
            }
        });

        rl_nsdr_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked first, so an offline device gets the dialog even when
                // the dates are filled in.
                if (!L.isNetworkAvailable(NoSalesDetailsFragment.this)) {

                    L.showMessageDialog(NoSalesDetailsFragment.this,
                            getResources().getString(R.string.internet_error_message));
                } else {
                    if (tv_tool_nsdr_date_from.getText().toString().equals("") || tv_tool_nsdr_date_to.getText().toString().equals("")) {
                        L.t(NoSalesDetailsFragment.this, "Select date From & To date");
                    } else {
                        // Both date fields are non-empty here, because initComp fills them before
                        // any click can happen.
                        getReport();
                    }
                }
            }
        });
        // Grid view is the initial mode, so its tab starts at full opacity while the graphical tab
        // is dimmed to half.
        tv_nsdr_grid_view.setAlpha(1f);
        tv_nsdr_graphical_view.setAlpha(0.5f);
        tv_nsdr_grid_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one of the two panels is visible at a time, and the active tab's label is
                // drawn opaque.
                li_nsdr_grid_view.setVisibility(View.VISIBLE);
                li_nsdr_graphical_view.setVisibility(View.GONE);
                tv_nsdr_graphical_view.setAlpha(0.5f);
                tv_nsdr_grid_view.setAlpha(1f);
            }
        });
        tv_nsdr_graphical_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                li_nsdr_graphical_view.setVisibility(View.VISIBLE);
                li_nsdr_grid_view.setVisibility(View.GONE);
                tv_nsdr_grid_view.setAlpha(0.5f);
                tv_nsdr_graphical_view.setAlpha(1f);
            }
        });
        iv_nsdr_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-null list means some response has parsed, even one with no rows, so an
                // empty table can still be exported.
                if (noSalesDetailsModelsList!=null) {
                    createPdf();
                } else {
                    L.t(NoSalesDetailsFragment.this, " First search report");
                }
            }
        });
        iv_nsdr_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The print button runs the same createPdf as the PDF button, and that method both
                // writes the file and opens the print dialog.
                if (noSalesDetailsModelsList != null) {
                    createPdf();
                } else {
                    L.t(NoSalesDetailsFragment.this, " First search report");
                }
            }
        });
    }


    // initialize all component
    private void initComp() {
        prefManager = new PrefManager(this);

        // The local POS master row read here supplies the company and front IDs for getReport when
        // the app is not in ONLINE mode.
        tbl_pos_mst = new TBL_POS_MST(this);
        try {
            tbl_pos_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        posMasterTableModel = tbl_pos_mst.getPOSTBL();

        li_nsdr_grid_view = (LinearLayout) findViewById(R.id.li_nsdr_grid_view);
        li_nsdr_graphical_view = (LinearLayout) findViewById(R.id.li_nsdr_graphical_view);

        rl_nsdr_date_from = (RelativeLayout) findViewById(R.id.rl_nsdr_date_from);
        rl_nsdr_date_to = (RelativeLayout) findViewById(R.id.rl_nsdr_date_to);
        rl_nsdr_search = (RelativeLayout) findViewById(R.id.rl_nsdr_search);

        iv_nsdr_pdf = (ImageView) findViewById(R.id.iv_nsdr_pdf);
        iv_nsdr_print = (ImageView) findViewById(R.id.iv_nsdr_print);

        rv_nsdr = (RecyclerView) findViewById(R.id.rv_nsdr);


        tv_tool_nsdr_date_from = (TextView) findViewById(R.id.tv_tool_nsdr_date_from);
        tv_tool_nsdr_date_to = (TextView) findViewById(R.id.tv_tool_nsdr_date_to);

        tv_nsdr_seach = (ImageView) findViewById(R.id.tv_nsdr_seach);


        tv_nsdr_title = (TextView) findViewById(R.id.tv_nsdr_title);
        tv_nsdr_report_date = (TextView) findViewById(R.id.tv_nsdr_report_date);

        tv_nsdr_grid_view = (TextView) findViewById(R.id.tv_nsdr_grid_view);
        tv_nsdr_graphical_view = (TextView) findViewById(R.id.tv_nsdr_graphical_view);




        tv_nsdr_seller_name = (TextView) findViewById(R.id.tv_nsdr_seller_name);
        tv_nsdr_pos_name = (TextView) findViewById(R.id.tv_nsdr_pos_name);
        tv_nsdr_cash_tray = (TextView) findViewById(R.id.tv_nsdr_cash_tray);
        tv_nsdr_no_sale_date = (TextView) findViewById(R.id.tv_nsdr_no_sale_date);
        tv_nsdr_no_sale_time = (TextView) findViewById(R.id.tv_nsdr_no_sale_time);
        tv_nsdr_no_sale_reason = (TextView) findViewById(R.id.tv_nsdr_no_sale_reason);



        // The default range runs from day 1 of the current month to today, in dd/MM/yyyy form.
        Calendar calc = Calendar.getInstance();
        calc.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat currentDate = new SimpleDateFormat("dd/MM/yyyy");
        tv_tool_nsdr_date_from.setText("" + currentDate.format(calc.getTime()));
        Calendar calcc = Calendar.getInstance();
        tv_tool_nsdr_date_to.setText("" + currentDate.format(calcc.getTime()));

        try {
            // Formatting and then parsing again drops the time of day, so dateFrom and dateTo sit
            // at midnight and match the values that onDateSet produces.
            dateFrom = currentDate.parse(currentDate.format(calc.getTime()));
            dateTo = currentDate.parse(currentDate.format(calcc.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A vertical, non-reversed list: one report row per item, in response order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_nsdr.setLayoutManager(layoutManager);

    }


    // initialize toolbar
    private void toolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarReports);
        toolbar.setTitle(R.string.no_sales_details_report);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_chevron_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }

    //toolbar navigation click
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home and closes this screen.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Opens a date picker that starts at today, whatever the field shows. When a date is chosen,
     * it updates dateFrom or dateTo according to comeDate and keeps the field only if from is on
     * or before to. Otherwise it restores the old bound by parsing dateTV and shows a toast.
     */
    private void ShowDatePicker(final TextView tv_date, String dateTV, final String comeDate) {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Built without zero padding, for example day 5 and monthOfYear 2 give
                        // "5/3/" plus the year, which the dd/MM/yyyy parser still accepts.
                        // Formatting then yields "05/03/" plus the year.
                        String oldFormatedDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                        SimpleDateFormat oldFormatter = new SimpleDateFormat("dd/MM/yyyy");
                        Date conv_oldFormatedDate = null;
                        String newDateStr = null;
                        try {
                            conv_oldFormatedDate = oldFormatter.parse(oldFormatedDate);
                            if (comeDate.equals("comeFromDate")) {
                                // dateFrom is overwritten before the check, so the else branch
                                // must reparse the previous text to put it back.
                                dateFrom = oldFormatter.parse(oldFormatedDate);

                                // Equal dates are allowed, so a one-day range such as from = to =
                                // today is valid.
                                if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                                    newDateStr = oldFormatter.format(conv_oldFormatedDate);
                                    tv_date.setText(newDateStr);
                                } else {
                                    dateFrom = oldFormatter.parse(dateTV);
                                    Toast.makeText(getApplicationContext(), "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT).show();
                                }
                            } else if (comeDate.equals("comeToDate")) {
                                newDateStr = oldFormatter.format(conv_oldFormatedDate);
                                // Reparsing the formatted string gives a midnight Date, which
                                // matches how dateFrom was stored.
                                dateTo = oldFormatter.parse(newDateStr);

                                if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                                    tv_date.setText(newDateStr);
                                } else {
                                    dateTo = oldFormatter.parse(dateTV);
                                    Toast.makeText(getApplicationContext(), "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT).show();
                                }

                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }, mYear, mMonth, mDay);
        // Dates after the current moment cannot be chosen, so the to bound can be today at most.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();


    }

    /**
     * Shows a progress dialog and converts the on-screen dates into the request JSON. It picks the
     * company and front IDs from preferences or the local POS table, then posts the request
     * asynchronously. The callback parses the SalesDataList_1 array into the list and the adapter.
     */
    private void getReport() {
        L.pd(""+getString(R.string.please_wait),NoSalesDetailsFragment.this);
        // A new Retrofit instance is built against the stored domain URL on each search, so a
        // changed domain takes effect on the next search.
        NoSalesDetailsFragment.getReportAPI mTest_get_Report = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(NoSalesDetailsFragment.getReportAPI.class);
        JSONObject jsonObject = new JSONObject();
        try {
            String convFrom = null, convTo = null;
            SimpleDateFormat currentDate = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat convertCurrentDate = new SimpleDateFormat("yyyy-MM-dd");
            // Converts display dates into the service's form, for example "05/03/yyyy" becomes
            // "yyyy-03-05". If either parse fails, the exception is printed and the remaining
            // values keep whatever the code has set so far.
            try {
                Date date1 = currentDate.parse(tv_tool_nsdr_date_from.getText().toString());
                Date date2 = currentDate.parse(tv_tool_nsdr_date_to.getText().toString());
                convFrom = convertCurrentDate.format(date1);
                convTo = convertCurrentDate.format(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            jsonObject.put("FromDate", convFrom);
            jsonObject.put("ToDate", convTo);

            JSONObject commonEntitiesDTO = new JSONObject();
            jsonObject.put("commonEntitiesDTO", commonEntitiesDTO);
            // In ONLINE mode both IDs come from preferences. In any other mode they are read from
            // the local POS master row and converted with Integer.valueOf.
            commonEntitiesDTO.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID() : (Integer.valueOf(posMasterTableModel.getCompany_ID())));
            commonEntitiesDTO.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID() : (Integer.valueOf(posMasterTableModel.getFront_ID())));
            commonEntitiesDTO.put("Language_Code", "EN");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("getReport : " + jsonObject);
        // The JSON travels as a raw application/json body, and the reply is read as a plain String
        // and parsed by hand below.
        Call<String> call = mTest_get_Report.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        // The call runs off the main thread, and Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so the views can be updated directly.
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getReport : " + response.body());
                // A missing body becomes the text "null", which the JSONObject constructor
                // rejects. The catch below then leaves the previous list and adapter unchanged.
                String result = String.valueOf(response.body());

                JSONObject object1;
                try {
                    object1 = new JSONObject(result);
                    // If the response has no SalesDataList_1 key, getJSONArray throws and the
                    // earlier results stay on screen.
                    JSONArray salesDetailArr = object1.getJSONArray("SalesDataList_1");
                    // The list is replaced only after every row parses. Once any response parses, it is
                    // non-null, even when empty, which unlocks the PDF and print buttons.
                    final ArrayList<NoSalesDetailsModel> parsedList = new ArrayList<>();
                    if (salesDetailArr.length() > 0) {
                        SimpleDateFormat currentDate = new SimpleDateFormat("dd/MM/yyyy");
                        SimpleDateFormat convertCurrentDate = new SimpleDateFormat("yyyy-MM-dd");
                        String convFrom = null, convTo = null;
                        try {
                            // The header range is taken from the FromDate and ToDate in the
                            // response, converted back from yyyy-MM-dd to dd/MM/yyyy.
                            Date date1 = convertCurrentDate.parse(object1.getString("FromDate"));
                            Date date2 = convertCurrentDate.parse(object1.getString("ToDate"));
                            convFrom = currentDate.format(date1);
                            convTo = currentDate.format(date2);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // If either response date fails to parse, its part of the label reads
                        // "null".
                        tv_nsdr_report_date.setText(convFrom + " To " + convTo);
                        // Each row's seven text fields are copied one to one into a model.
                        // getString throws for a missing key, which abandons the whole response.
                        for (int j = 0; j < salesDetailArr.length(); j++) {
                            JSONObject salesObj = salesDetailArr.getJSONObject(j);
                            NoSalesDetailsModel noSalesDetailsModel = new NoSalesDetailsModel();
                            noSalesDetailsModel.setSeller_Name(salesObj.getString("Seller_Name"));
                            noSalesDetailsModel.setPos_Name(salesObj.getString("POS_Name"));
                            noSalesDetailsModel.setCash_Tray(salesObj.getString("Cash_Tray"));
                            noSalesDetailsModel.setNo_sale_date(salesObj.getString("Sale_Date"));
                            noSalesDetailsModel.setNo_sale_time(salesObj.getString("Sale_Time"));
                            noSalesDetailsModel.setNo_sale_reason(salesObj.getString("Sale_Reason"));
                            noSalesDetailsModel.setSale_Description(salesObj.getString("Sale_Description"));

                            parsedList.add(noSalesDetailsModel);
                        }
                        } else {
                        // With no rows, the range label is cleared and an empty adapter is still
                        // installed below, so the previous search's rows disappear.
                        L.t(NoSalesDetailsFragment.this, "No data found");
                        tv_nsdr_report_date.setText("");
                        }
                        noSalesDetailsModelsList = parsedList;
                        // A new adapter is created on each response and holds a reference to the
                        // new list itself.
                        adapterNoSalesDetails = new AdapterNoSalesDetails(NoSalesDetailsFragment.this,
                                R.layout.item_no_sales_details, noSalesDetailsModelsList);
                        rv_nsdr.setAdapter(adapterNoSalesDetails);


                        L.dismiss_pd();



                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            // On a network failure only the dialog is dismissed and the error logged, so the list
            // and table keep the previous search's state.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.dismiss_pd();
                L.l("onFailure" + t);
            }
        });
    }

    public interface getReportAPI {
        /**
         * The path starts with "/", so Retrofit resolves it against the host root of the domain
         * URL, not against any path in that URL.
         */
        @POST("/StellarPOSAPI.svc/GetNoSalesDetailsReport")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * RecyclerView adapter that binds each NoSalesDetailsModel to one inflated row with seven text
     * fields. Its item count follows the list it was given.
     */
    public class AdapterNoSalesDetails extends RecyclerView.Adapter<AdapterNoSalesDetails.ViewHolder> {

        private int layoutResourceId;
        private List<NoSalesDetailsModel> byHoursModels;
        Context context;

        public AdapterNoSalesDetails(Context context, int layoutResourceId, List<NoSalesDetailsModel> byHoursModels) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.byHoursModels = byHoursModels;

        }

        @NonNull
        @Override
        public AdapterNoSalesDetails.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself. The parent is
            // still passed so the row's layout params are applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AdapterNoSalesDetails.ViewHolder holder, int position) {
            NoSalesDetailsModel noSalesDetailsModel = byHoursModels.get(position);

            // The text "null", which getString produces for a JSON null, is shown as blank. Any
            // other value, including an empty string, is shown as is.
            holder.tv_nsdr_seller_name_Item.setText(noSalesDetailsModel.getSeller_Name().equals("null") ? "" : noSalesDetailsModel.getSeller_Name());
            holder.tv_nsdr_pos_name_Item.setText(noSalesDetailsModel.getPos_Name().equals("null") ? "" : noSalesDetailsModel.getPos_Name());
            holder.tv_nsdr_cash_tray_Item.setText(noSalesDetailsModel.getCash_Tray().equals("null") ? "" : noSalesDetailsModel.getCash_Tray());
            holder.tv_nsdr_no_sale_date_Item.setText(noSalesDetailsModel.getNo_sale_date().equals("null") ? "" : noSalesDetailsModel.getNo_sale_date());
            holder.tv_nsdr_no_sale_time_Item.setText(noSalesDetailsModel.getNo_sale_time().equals("null") ? "" : noSalesDetailsModel.getNo_sale_time());
            holder.tv_nsdr_no_sale_reason_Item.setText(noSalesDetailsModel.getNo_sale_reason().equals("null") ? "" : noSalesDetailsModel.getNo_sale_reason());
            holder.tv_nsdr_no_sale_description_Item.setText(noSalesDetailsModel.getSale_Description().equals("null") ? "" : noSalesDetailsModel.getSale_Description());
        }

        @Override
        public int getItemCount() {
            // Follows the list held by reference, so it reports the size of whatever list was
            // passed to the constructor.
            return byHoursModels.size();
        }

        /**
         * Looks up the seven row TextViews once per inflated row, so binding does not search the
         * view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv_nsdr_seller_name_Item, tv_nsdr_pos_name_Item, tv_nsdr_cash_tray_Item, tv_nsdr_no_sale_date_Item, tv_nsdr_no_sale_time_Item, tv_nsdr_no_sale_reason_Item, tv_nsdr_no_sale_description_Item;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_nsdr_seller_name_Item = itemView.findViewById(R.id.tv_nsdr_seller_name_Item);
                tv_nsdr_pos_name_Item = itemView.findViewById(R.id.tv_nsdr_pos_name_Item);
                tv_nsdr_cash_tray_Item = itemView.findViewById(R.id.tv_nsdr_cash_tray_Item);
                tv_nsdr_no_sale_date_Item = itemView.findViewById(R.id.tv_nsdr_no_sale_date_Item);
                tv_nsdr_no_sale_time_Item = itemView.findViewById(R.id.tv_nsdr_no_sale_time_Item);
                tv_nsdr_no_sale_reason_Item = itemView.findViewById(R.id.tv_nsdr_no_sale_reason_Item);
                tv_nsdr_no_sale_description_Item = itemView.findViewById(R.id.tv_nsdr_no_sale_description_Item);
            }


        }
    }

    /**
     * Writes the current list as a PDF table under the app path, replacing any earlier file of the
     * same name. Only after a successful write does it start the print monitor service and open
     * the system print dialog on that file. On any exception it shows a failure toast and returns
     * before printing.
     */
    private void createPdf() {
        String fileName = "No Sales Details-Stellar POS.pdf";
        String root = FileUtils.getAppPath(this);
        String pdfFilename = root + fileName;
        File file = new File(pdfFilename);
        // The fixed file name means each export replaces the previous one.
        if (file.exists()) {
            file.delete();
            L.l("pdfFilename exists");
        } else {
            L.l("pdfFilename not exists");
        }

        // try-with-resources closes the output stream when the block ends, whether the write
        // succeeded or threw.
        try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFilename)) {
            Document document = new Document();
            // The writer must be attached to the document before open(), so that the content added
            // later goes to this stream.
            PdfWriter.getInstance(document, fileOutputStream);
            document.open();

            document.setPageSize(PageSize.A4);

            document.addCreationDate();
            document.addAuthor("Example Vendor");
            document.addCreator("AndroidPos");

            BaseColor colorAccent = new BaseColor(0, 153, 204, 255);
            float valueFontSize = 10.0f;
            // The font is read from this asset path. If it cannot be loaded, createFont throws,
            // and the catch below reports the error and stops.
            BaseFont fontName = BaseFont.createFont("assets/fonts/brandon_medium.otf", "UTF-8", BaseFont.EMBEDDED);

            LineSeparator ls = new LineSeparator();
            // Alpha 68 out of 255 makes the separator a faint grey line under the date heading.
            ls.setLineColor(new BaseColor(0, 0, 0, 68));


            // Title of the document
            Font Tittle = new Font(fontName, 20.0f, Font.NORMAL, BaseColor.BLACK);
            // The title text is copied from the on-screen title view, so the PDF heading matches
            // the screen.
            Chunk chunk = new Chunk(tv_nsdr_title.getText().toString(), Tittle);


            Paragraph p1 = new Paragraph(chunk);
            p1.setAlignment(Element.ALIGN_CENTER);
            document.add(p1);


            // Fields of the Document....
            Font fieldsOfDoc = new Font(fontName, 15.0f, Font.NORMAL, BaseColor.BLACK);
            // The heading reuses the range label set in onResponse, so with no rows found it shows
            // only the prefix.
            Chunk dateChunk = new Chunk("No Sales Details : " + tv_nsdr_report_date.getText().toString(), fieldsOfDoc);


            Paragraph datep1 = new Paragraph(dateChunk);
            datep1.setAlignment(Element.ALIGN_CENTER);
            document.add(datep1);

            document.add(new Chunk(ls));


            document.add(Chunk.NEWLINE);

            Font hdr = new Font(fontName, valueFontSize, Font.BOLD, BaseColor.BLACK);
            Font value = new Font(fontName, valueFontSize, Font.NORMAL, BaseColor.BLACK);


            // Seven equal relative widths of 2.0 give each column one seventh of the table width,
            // matching the seven header cells below.
            PdfPTable table = new PdfPTable(new float[]{2.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.0f});
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);


            table.addCell(new Phrase("Seller Name", hdr));
            table.addCell(new Phrase("POS Name", hdr));
            table.addCell(new Phrase("Cash Tray", hdr));
            table.addCell(new Phrase("No Sale Date", hdr));
            table.addCell(new Phrase("No Sale Time", hdr));
            table.addCell(new Phrase("No Sale Reason", hdr));
            table.addCell(new Phrase("Remarks", hdr));
            // Marking the first row as a header repeats it at the top of every page the table
            // spans.
            table.setHeaderRows(1);
            // Row 0 is the header row just added, and each of its seven cells gets a grey
            // background and 5 points of padding.
            PdfPCell[] cells = table.getRow(0).getCells();
            for (int i = 0; i < cells.length; i++) {
                cells[i].setBackgroundColor(BaseColor.LIGHT_GRAY);
                cells[i].setPadding(5);

            }


            // Cells fill the table row by row, so exactly seven addCell calls per model keep the
            // columns aligned. An empty list leaves only the header row.
            for (int i = 0; i < noSalesDetailsModelsList.size(); i++) {
                table.addCell(new Phrase((noSalesDetailsModelsList.get(i).getSeller_Name().equals("null")) ? "" : noSalesDetailsModelsList.get(i).getSeller_Name(), value));
                table.addCell(new Phrase((noSalesDetailsModelsList.get(i).getPos_Name().equals("null")) ? "" : noSalesDetailsModelsList.get(i).getPos_Name(), value));
                table.addCell(new Phrase((noSalesDetailsModelsList.get(i).getCash_Tray().equals("null")) ? "" : noSalesDetailsModelsList.get(i).getCash_Tray(), value));
                table.addCell(new Phrase((noSalesDetailsModelsList.get(i).getNo_sale_date().equals("null")) ? "" : noSalesDetailsModelsList.get(i).getNo_sale_date(), value));
                table.addCell(new Phrase((noSalesDetailsModelsList.get(i).getNo_sale_time().equals("null")) ? "" : noSalesDetailsModelsList.get(i).getNo_sale_time(), value));
                table.addCell(new Phrase((noSalesDetailsModelsList.get(i).getNo_sale_reason().equals("null")) ? "" : noSalesDetailsModelsList.get(i).getNo_sale_reason(), value));
                // The Remarks column takes the Sale_Description value, with "null" blanked as in
                // the adapter.
                table.addCell(new Phrase((noSalesDetailsModelsList.get(i).getSale_Description().equals("null")) ? "" : noSalesDetailsModelsList.get(i).getSale_Description(), value));


            }

            // The table takes 90 percent of the usable page width and is centred by default.
            table.setWidthPercentage(90);

            document.add(table);

            // Closing the document flushes the PDF content before the stream itself is closed by
            // the try block.
            document.close();

        } catch (DocumentException e) {
            e.printStackTrace();
            L.t(NoSalesDetailsFragment.this, "PDF File Generation Failed.");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            L.t(NoSalesDetailsFragment.this, "PDF File Generation Failed.");
            return;
        }

        // This runs only when generation succeeded, so printing uses the file just written at
        // pdfFilename.
        L.t(NoSalesDetailsFragment.this, "PDF File Generated Successfully.");
        // The monitor service is started before the print job is submitted.
        Intent i = new Intent(this, PrintJobMonitorService.class);
        startService(i);
        // The print service is looked up through the base context kept in attachBaseContext.
        // PdfDocumentAdapter is given the path just written, and the job is named "Test" with
        // default attributes.
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        printManager.print("Test", new PdfDocumentAdapter(this, pdfFilename),
                new PrintAttributes.Builder().build());
    }


}
