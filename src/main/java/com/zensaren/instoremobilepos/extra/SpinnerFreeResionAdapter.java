/*
 * Feeds a Spinner from a list of FreeReasonModel objects. Each row is a newly inflated
 * spinner_layout that shows only the reason's misc name, and the ID label keeps the layout's
 * default text. getItem hands back the model itself, so a selection listener can read any field of
 * the chosen reason.
 */
package com.zensaren.instoremobilepos.extra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensaren.instoremobilepos.R;
import com.zensaren.instoremobilepos.model.FreeReasonModel;

import java.util.ArrayList;

public class SpinnerFreeResionAdapter extends BaseAdapter {
    int count;
    String mStringAct;

    private Context mContext;
    private ArrayList<FreeReasonModel> dataId;

    public SpinnerFreeResionAdapter(Context mContext, ArrayList<FreeReasonModel> dataId) {
        this.mContext = mContext;
        this.dataId = dataId;
    }

    @Override
    public int getCount() {
        count = dataId.size();
        return count;
    }

    @Override
    public Object getItem(int position) {
        return dataId.get(position);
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
        // The row is inflated without a parent on each call, and the passed-in view is never
        // reused.
        mView = inflater.inflate(R.layout.spinner_layout, null);

        TextView name = (TextView) mView.findViewById(R.id.text_name);
        TextView id = (TextView) mView.findViewById(R.id.text_id);

        // Concatenating with "" shows "null" when the name is null instead of throwing.
        name.setText("" + dataId.get(position).getMisc_Name());
        return mView;
    }
}
