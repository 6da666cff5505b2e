/*
 * Binds a list of SpinnerStatus objects to a Spinner. The closed view and each drop-down row both
 * go through getCustomView, which builds a new spinner_layout row and fills it with the item's id
 * and name. The list must hold SpinnerStatus objects even though the adapter is typed for String,
 * because each element is cast on display.
 */
package com.zensaren.instoremobilepos.extra;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zensaren.instoremobilepos.R;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<String> {
    int count;
    Context activity;
    private ArrayList data;
    SpinnerStatus tempValues = null;

    public SpinnerAdapter(Context activity, int resource, ArrayList arrayList) {
        super(activity, resource, arrayList);

        this.activity = activity;
        data = arrayList;
    }


    @Override
    public int getCount() {
        // Writes the size to the log at error level on every call, and the Spinner calls this
        // often.
        count = data.size();
        Log.e("mContext", "count " + count);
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
        // A new row is inflated on every call and convertView is never reused.
        spinnerView = inflater.inflate(R.layout.spinner_layout, parent, false);
        tempValues = null;
        // The cast throws ClassCastException if the list holds anything other than SpinnerStatus.
        tempValues = (SpinnerStatus) data.get(position);
        TextView lblID = (TextView) spinnerView.findViewById(R.id.text_id);
        TextView lblName = (TextView) spinnerView.findViewById(R.id.text_name);
        lblID.setText(tempValues.getId());
        lblName.setText(tempValues.getName());
        return spinnerView;
    }

}
