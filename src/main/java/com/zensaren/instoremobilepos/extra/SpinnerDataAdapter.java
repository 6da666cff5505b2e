/*
 * Feeds a Spinner from two parallel string lists, one of IDs and one of names, matched by index.
 * getCount uses only the names list, so the ID list must be at least as long, or getView throws
 * for the last positions. Rows are inflated from spinner_layout and filled only when mStringAct is
 * "Status". For any other mode string the rows keep the layout's default text.
 */
package com.zensaren.instoremobilepos.extra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensaren.instoremobilepos.R;

import java.util.ArrayList;

public class SpinnerDataAdapter extends BaseAdapter {

    int count;
    private Context mContext;
    private ArrayList<String> dataId;
    private ArrayList<String> dataName;
    String mStringAct;


    public SpinnerDataAdapter(Context mContext, ArrayList<String> dataId, ArrayList<String> dataName, String mStringAct) {
        this.mContext = mContext;
        this.dataId = dataId;
        this.dataName = dataName;
        this.mStringAct = mStringAct;
    }


    @Override
    public int getCount() {
        count = dataName.size();
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the name, not the ID, so a caller that needs the ID must look it up in dataId by
        // position.
        return dataName.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item ID.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        View mView = new View(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.spinner_layout, null);

        TextView name = (TextView) mView.findViewById(R.id.text_name);
        TextView id = (TextView) mView.findViewById(R.id.text_id);

        if (mStringAct.equals("Status")) {

            if (position == getCount()) {
                // Concatenating with "" turns a null entry into the text "null" rather than
                // throwing.
                id.setText("" + dataId.get(position));
                name.setText("" + dataName.get(position));
            } else {
                id.setText("" + dataId.get(position));
                name.setText("" + dataName.get(position));
            }
        }


        return mView;
    }
}
