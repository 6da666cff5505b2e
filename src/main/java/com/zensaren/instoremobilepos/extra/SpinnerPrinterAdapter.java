/*
 * Binds a list of PrintersListItem objects to a Spinner. getCustomView serves both the closed view
 * and the drop-down rows. It inflates spinner_layout each time and puts the printer type in the ID
 * label and the printer name in the name label. The list must hold PrintersListItem objects
 * despite the String type parameter, because each element is cast on display.
 */
package com.zensaren.instoremobilepos.extra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zensaren.instoremobilepos.R;
import com.zensaren.instoremobilepos.model.PrintersListItem;

import java.util.ArrayList;

public class SpinnerPrinterAdapter extends ArrayAdapter<String> {
    int count;
    Context activity;
    private ArrayList data;
    PrintersListItem printersListItem = null;
    public String from;

    public SpinnerPrinterAdapter(Context activity, int resource, ArrayList arrayList) {
        super(activity, resource, arrayList);

        this.activity = activity;
        data = arrayList;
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
        // A new row is built on every call, and convertView is ignored.
        spinnerView = inflater.inflate(R.layout.spinner_layout, parent, false);
        printersListItem = null;
        // Throws ClassCastException if an element is not a PrintersListItem.
        printersListItem = (PrintersListItem) data.get(position);
        TextView lblID = spinnerView.findViewById(R.id.text_id);
        TextView lblName = spinnerView.findViewById(R.id.text_name);
        // The ID slot of the shared layout holds the printer type, not a numeric ID.
        lblID.setText(printersListItem.getStrPrinterType());
        lblName.setText(printersListItem.getStrPrinterName());

        return spinnerView;
    }

}
