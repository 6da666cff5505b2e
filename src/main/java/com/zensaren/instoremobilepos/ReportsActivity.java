/*
 * Shows the report catalogue as a two-column grid of four groups, each of which expands in place
 * to list its reports, and starts the screen for a report when its name is tapped. prepareListData
 * builds the group list in a fixed order, init hands it to ExpandableAdapter, and each group row
 * builds a nested RecyclerViewDataAdapter for that group's report names. Both adapters share the
 * activity fields selectedItem and selectedView: the outer adapter sets selectedItem when a group
 * is tapped and redraws, and the inner adapter joins selectedItem with the tapped row's index into
 * the key that picks which screen to start. Because those keys come from list positions,
 * reordering any header or child list in prepareListData also changes which screen each name
 * opens.
 */
package com.zensaren.instoremobilepos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.instoremobilepos.extra.LocaleHelper;
import com.zensaren.instoremobilepos.model.reportsmodel.ExpandReportItem;
import com.zensaren.instoremobilepos.model.reportsmodel.HeaderReportTypeItem;
import com.zensaren.instoremobilepos.reports.CategorywiseProfitPercentageFragment;
import com.zensaren.instoremobilepos.reports.CustomerWiseProfitPercentageFragment;
import com.zensaren.instoremobilepos.reports.CustomerWiseSalesFragment;
import com.zensaren.instoremobilepos.reports.DetailByPaymentTypesFragment;
import com.zensaren.instoremobilepos.reports.NoSalesDetailsFragment;
import com.zensaren.instoremobilepos.reports.ProductswithModifiresorAccessoriesFragment;
import com.zensaren.instoremobilepos.reports.SalesByCategoryFragment;
import com.zensaren.instoremobilepos.reports.SalesByHoursFragment;
import com.zensaren.instoremobilepos.reports.SalesByProductItemFragment;
import com.zensaren.instoremobilepos.reports.SalesBySalerFragment;
import com.zensaren.instoremobilepos.reports.SalesBySessionFragment;
import com.zensaren.instoremobilepos.reports.SalesSummaryReportFragment;
import com.zensaren.instoremobilepos.reports.SummaryByPaymentTypesFragment;
import com.zensaren.instoremobilepos.reports.WeeklySalesAnalysisFragment;

import java.util.ArrayList;
import java.util.List;

public class ReportsActivity extends AppCompatActivity {

    /**
     * Obtained when the activity object is constructed and used only to begin the transaction in
     * replaceFragment; the back-stack pop there goes through a separate getSupportFragmentManager
     * call.
     */
    FragmentManager fm = getSupportFragmentManager();

    RecyclerView recyclerView;
    /**
     * Two-character key set on each report tap from the expanded group index followed by the
     * report's row index, for example "12" for the third report of the second group, then compared
     * against the literal keys in RecyclerViewDataAdapter.
     */
    String selectedView = "";
    /**
     * Index of the single expanded group; -1 means none, so every group starts collapsed. Only one
     * group can be open at a time because every row compares its own position with this one value.
     */
    int selectedItem = -1;
    /**
     * Filled by prepareListData and handed to ExpandableAdapter by reference, so a header's
     * position in this list is its grid position and the first digit of its report keys.
     */
    List<HeaderReportTypeItem> listDataHeader;
    ReportsActivity.ExpandableAdapter expandableAdapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context with LocaleHelper before the activity attaches to it, so
        // resources for this screen resolve through the wrapped context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        // setContentView must come first because toolbar() and init() both look up views by id in
        // the inflated layout.
        toolbar();
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home; it is consumed by returning true
        // after going back and finishing, while every other item falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Clears the entire back stack first, since a null name with POP_BACK_STACK_INCLUSIVE pops
     * every entry, then replaces whatever is in container_body. The transaction is not added to
     * the back stack, so pressing Back afterwards does not restore the previous fragment.
     */
    public void replaceFragment(Fragment someFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.container_body, someFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    /**
     * Rebuilds listDataHeader from scratch with four headers. For each header index h, exactly one
     * of the four if blocks supplies its hard-coded child names, giving 5, 4, 3 and 2 reports. A
     * child's place in its list becomes its row index, so "Sales By Session" is header 2, row 1,
     * and maps to key "21".
     */
    private void prepareListData() {

        listDataHeader = new ArrayList<>();

        List<String> listReportHeaders = new ArrayList<>();

        listReportHeaders.add("Sales Summary");
        listReportHeaders.add("Product & Categories");
        listReportHeaders.add("Seller Summary");
        listReportHeaders.add("Customer Summary");

        for (int h = 0; h < listReportHeaders.size(); h++) {

            HeaderReportTypeItem headerReportTypeItem = new HeaderReportTypeItem();
            headerReportTypeItem.setHeaderReportType(listReportHeaders.get(h));
            // A fresh list is made for each header so that groups never share child items.
            List<ExpandReportItem> reportItemList = new ArrayList<ExpandReportItem>();


            if (h == 0) {

                List<String> listChild = new ArrayList<>();

                listChild.add("Sales Summary Report");
                listChild.add("Sales By Hours");
                listChild.add("Weekly Sales Analysis");
                listChild.add("Summary By Payment Types");
                listChild.add("Detail By Payment Types");

                for (int j = 0; j < listChild.size(); j++) {

                    ExpandReportItem expandReportItem = new ExpandReportItem();
                    expandReportItem.setExpandReportName(listChild.get(j));
                    reportItemList.add(expandReportItem);
                }
                headerReportTypeItem.setExpandReportItems(reportItemList);
            }

            if (h == 1) {

                List<String> listChild = new ArrayList<>();

                listChild.add("Sales By Category");
                listChild.add("Sales By Product/Items");
                listChild.add("Category wise Profit Percentage");
                listChild.add("Products with Modifires or Accessories");

                for (int j = 0; j < listChild.size(); j++) {

                    ExpandReportItem expandReportItem = new ExpandReportItem();
                    expandReportItem.setExpandReportName(listChild.get(j));
                    reportItemList.add(expandReportItem);
                }
                headerReportTypeItem.setExpandReportItems(reportItemList);
            }

            if (h == 2) {
                List<String> listChild = new ArrayList<>();

                listChild.add("Sales By Seller");
                listChild.add("Sales By Session");
                listChild.add("No Sales Details");
                
                for (int j = 0; j < listChild.size(); j++) {

                    ExpandReportItem expandReportItem = new ExpandReportItem();
                    expandReportItem.setExpandReportName(listChild.get(j));
                    reportItemList.add(expandReportItem);
                }
                headerReportTypeItem.setExpandReportItems(reportItemList);
            }

            if (h == 3) {

                List<String> listChild = new ArrayList<>();

                listChild.add("Customer Wise Sales");
                listChild.add("Customer Wise Profit Percentage");

                for (int j = 0; j < listChild.size(); j++) {

                    ExpandReportItem expandReportItem = new ExpandReportItem();
                    expandReportItem.setExpandReportName(listChild.get(j));
                    reportItemList.add(expandReportItem);
                }
                headerReportTypeItem.setExpandReportItems(reportItemList);
            }

            // Headers are appended in loop order, so header h ends up at adapter position h.
            listDataHeader.add(headerReportTypeItem);

        }
        Log.e("fgfg", "prepareListData : " + listDataHeader.size());


    }

    /**
     * prepareListData must run before the adapter is built, because the adapter constructor reads
     * the list's size immediately.
     */
    private void init() {
        prepareListData();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_report_types);

        // Declares that adapter changes will not resize the grid itself, which lets RecyclerView
        // skip re-measuring it when the data is notified as changed.
        recyclerView.setHasFixedSize(true);

        // Two spans place the four headers two per row, left to right, giving two rows.
        GridLayoutManager lLayout = new GridLayoutManager(ReportsActivity.this, 2);

        recyclerView.setLayoutManager(lLayout);

        expandableAdapter = new ReportsActivity.ExpandableAdapter(ReportsActivity.this, listDataHeader);

        recyclerView.setAdapter(expandableAdapter);

    }

    /**
     * Installs the layout's toolbar as the action bar with a chevron as the up indicator; taps on
     * it reach onOptionsItemSelected as android.R.id.home.
     */
    private void toolbar() {
        Toolbar toolbarReports = (Toolbar) findViewById(R.id.toolbarReports);
        toolbarReports.setTitle(R.string.reports);
        setSupportActionBar(toolbarReports);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_chevron_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }

    /**
     * Binds one expandable row per header. It reads and writes the activity's selectedItem to
     * decide which single group shows its report list.
     */
    public class ExpandableAdapter extends RecyclerView.Adapter<ExpandableAdapter.ViewHolder> {
        Context _context;
        private List<HeaderReportTypeItem> _listDataChild;

        public ExpandableAdapter(Context context, List<HeaderReportTypeItem> listDataChild) {
            this._context = context;
            // Keeps the caller's list reference rather than a copy, so it always shows whatever
            // listDataHeader currently holds.
            this._listDataChild = listDataChild;
            Log.e("fgfg", "_listDataChild : " + _listDataChild.size());
        }

        @Override
        public ExpandableAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The layout is inflated against the parent for its layout params but not attached to
            // it, because RecyclerView attaches item views itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_group, parent, false);
            return new ExpandableAdapter.ViewHolder(v);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvOrderName;
            ImageView ivArrow;
            RecyclerView rvHeadlines;
            TableRow tabReport;

            public ViewHolder(View itemView) {
                super(itemView);
                tvOrderName = (TextView) itemView.findViewById(R.id.lblListHeader);
                ivArrow = (ImageView) itemView.findViewById(R.id.expandable_icon);
                rvHeadlines = (RecyclerView) itemView.findViewById(R.id.rvHeadlines);
                tabReport = (TableRow) itemView.findViewById(R.id.tabReport);

            }
        }

        @Override
        public void onBindViewHolder(final ExpandableAdapter.ViewHolder holder, final int position) {

            // Marks the expanded group's row as selected so that state-based drawables in the
            // layout can highlight it.
            holder.itemView.setSelected(selectedItem == position);


            final HeaderReportTypeItem headerReportTypeItem = _listDataChild.get(position);
            Log.e("headerReportTypeItem ", "headerReportTypeItem : " + headerReportTypeItem.getHeaderReportType());

            holder.tvOrderName.setText("" + headerReportTypeItem.getHeaderReportType());
            Log.e("headerReportTypeItem ", "getExpandReportItems : " + headerReportTypeItem.getExpandReportItems().size());
            List<ExpandReportItem> expandReportItem = headerReportTypeItem.getExpandReportItems();
            // A new child adapter and layout manager are created on every bind, including the full
            // rebind that each header tap triggers.
            ReportsActivity.RecyclerViewDataAdapter adapter = new ReportsActivity.RecyclerViewDataAdapter(ReportsActivity.this, expandReportItem);

            holder.rvHeadlines.setAdapter(adapter);
            holder.rvHeadlines.setLayoutManager(new LinearLayoutManager(ReportsActivity.this, LinearLayoutManager.VERTICAL, false));
            Log.e("headerReportTypeItem ", "getisExpanded : " + headerReportTypeItem.getisExpanded());
            // Tapping a header expands it and collapses the others
            holder.tabReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The final position captured here stays correct because notifyDataSetChanged
                    // rebinds every row with fresh listeners. Tapping the group that is already
                    // open sets the same index again, so it stays open rather than collapsing.
                    selectedItem = position;
                    notifyDataSetChanged();
                }
            });

            // Both branches set visibility and the arrow icon on every bind because holders are
            // recycled. Without the else branch, a reused holder could keep a previous group's
            // expanded list.
            if (selectedItem == position) {
                holder.rvHeadlines.setVisibility(View.VISIBLE);
                holder.ivArrow.setImageResource(R.drawable.ic_minus);
            } else {
                holder.rvHeadlines.setVisibility(View.GONE);
                holder.ivArrow.setImageResource(R.drawable.ic_plus);
            }


        }



        @Override
        public int getItemCount() {
            return _listDataChild.size();
        }

    }

    /**
     * Lists one group's report names and turns a tap on a name into the start of that report's
     * screen, using the outer selectedItem as the group index.
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<ReportsActivity.RecyclerViewDataAdapter.ItemRowHolder> {

        private List<ExpandReportItem> dataList;
        private Context mContext;

        public RecyclerViewDataAdapter(Context context, List<ExpandReportItem> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ReportsActivity.RecyclerViewDataAdapter.ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the layout root's own params, so the next line
            // sets full width and wrap-content height explicitly; otherwise rows may not span the
            // list.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, null);
            v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ReportsActivity.RecyclerViewDataAdapter.ItemRowHolder(v);
        }


        public class ItemRowHolder extends RecyclerView.ViewHolder {
            TextView textViewToppingType;


            public ItemRowHolder(View view) {
                super(view);
                textViewToppingType = (TextView) view.findViewById(R.id.lblListItem);


            }
        }

        @Override
        public void onBindViewHolder(ReportsActivity.RecyclerViewDataAdapter.ItemRowHolder holder, int position) {

            // Copied into a final local so that the anonymous click listener can capture the row
            // index.
            final int itemRowPosition = position;
            String textRecyclerViewToppingType = dataList.get(position).getExpandReportName();
            holder.textViewToppingType.setText(textRecyclerViewToppingType);

            holder.textViewToppingType.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    // Key is header index followed by report index
                    selectedView = selectedItem + "" + itemRowPosition;
                    Log.e("onBindViewHolder ", "v : " + selectedView);

                    // Every group and row pair built by prepareListData has a branch here (00–04,
                    // 10–13, 20–22, 30–31). For example, with group 1 expanded and its third row
                    // tapped, selectedItem 1 and itemRowPosition 2 give "12", which starts
                    // CategorywiseProfitPercentageFragment. A key with no branch starts nothing.
                    if (selectedView.equals("00")) {
                        startActivity(new Intent(ReportsActivity.this, SalesSummaryReportFragment.class));

                    } else if (selectedView.equals("01")) {

                        startActivity(new Intent(ReportsActivity.this, SalesByHoursFragment.class));
                    } else if (selectedView.equals("02")) {
                        startActivity(new Intent(ReportsActivity.this, WeeklySalesAnalysisFragment.class));

                    } else if (selectedView.equals("03")) {

                        startActivity(new Intent(ReportsActivity.this, SummaryByPaymentTypesFragment.class));
                    } else if (selectedView.equals("04")) {

                        startActivity(new Intent(ReportsActivity.this, DetailByPaymentTypesFragment.class));
                    } else if (selectedView.equals("10")) {

                        startActivity(new Intent(ReportsActivity.this, SalesByCategoryFragment.class));
                    } else if (selectedView.equals("11")) {

                        startActivity(new Intent(ReportsActivity.this, SalesByProductItemFragment.class));
                    } else if (selectedView.equals("12")) {

                        startActivity(new Intent(ReportsActivity.this, CategorywiseProfitPercentageFragment.class));
                    } else if (selectedView.equals("13")) {

                        startActivity(new Intent(ReportsActivity.this, ProductswithModifiresorAccessoriesFragment.class));
                    }  else if (selectedView.equals("20")) {

                        startActivity(new Intent(ReportsActivity.this, SalesBySalerFragment.class));
                    }

                    else if (selectedView.equals("21")) {
                        startActivity(new Intent(ReportsActivity.this, SalesBySessionFragment.class));

                    } else if (selectedView.equals("22")) {

                        startActivity(new Intent(ReportsActivity.this, NoSalesDetailsFragment.class));
                    } else if (selectedView.equals("30")) {

                        startActivity(new Intent(ReportsActivity.this, CustomerWiseSalesFragment.class));
                    } else if (selectedView.equals("31")) {

                        startActivity(new Intent(ReportsActivity.this, CustomerWiseProfitPercentageFragment.class));
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            return (dataList != null ? dataList.size() : 0);
        }


    }

}
