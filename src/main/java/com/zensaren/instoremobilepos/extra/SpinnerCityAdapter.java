/*
 * Binds a list of CityMstTableModel rows to a Spinner, and the same list can serve a country,
 * state or city picker. The `from` code picks which ID/name pair each row shows. Both the closed
 * view and the drop-down rows are built by getCustomView, which inflates spinner_layout anew on
 * each call. Any `from` value other than "Co", "St" or "Ci" leaves both labels as the layout
 * defines them.
 */
package com.zensaren.instoremobilepos.extra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zensaren.instoremobilepos.R;
import com.zensaren.instoremobilepos.model.CityMstTableModel;

import java.util.ArrayList;

public class SpinnerCityAdapter extends ArrayAdapter<String> {
    int count;
    public String from;
    Context activity;
    private ArrayList data;
    CityMstTableModel tempValues = null;

    public SpinnerCityAdapter(Context activity, int resource, ArrayList arrayList, String from) {
        super(activity, resource, arrayList);

        this.activity = activity;
        data = arrayList;
        this.from = from;
    }


    @Override
    public int getCount() {
        count = data.size();
        return count;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View spinnerView;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        spinnerView = inflater.inflate(R.layout.spinner_layout, parent, false);
        tempValues = null;
        // Elements must be CityMstTableModel objects, or this cast throws.
        tempValues = (CityMstTableModel) data.get(position);
        L.l("Contry adapter : "+tempValues.getCountry_ID()+ " : "+tempValues.getCountry_Name());
        TextView lblID = spinnerView.findViewById(R.id.text_id);
        TextView lblName = spinnerView.findViewById(R.id.text_name);
        // `from` must be non-null, since equals is called on it. Matching is exact and
        // case-sensitive, so "co" shows nothing.
        if (from.equals("Co")) {
            // The int ID is turned into a String first, because TextView.setText(int) would treat
            // the number as a string resource ID and fail to find it.
            lblID.setText(Integer.toString(tempValues.getCountry_ID()));
            lblName.setText(tempValues.getCountry_Name());
        } else if (from.equals("St")) {
            lblID.setText(Integer.toString(tempValues.getState_ID()));
            lblName.setText(tempValues.getState_Name());
        } else if (from.equals("Ci")) {
            lblID.setText(Integer.toString(tempValues.getCity_ID()));
            lblName.setText(tempValues.getCity_Name());
        }
        return spinnerView;
    }

}
