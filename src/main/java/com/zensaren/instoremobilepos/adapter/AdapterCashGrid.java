/*
 * Shows one row per currency denomination, with its value and an editable quantity, in a
 * RecyclerView. The caller's list is shared state: each edit writes the typed quantity back into
 * that list's row, then calls the listener with the row index so the caller can total the cash
 * from the list. Because holders are recycled, each bind first detaches the holder's previous
 * watcher, then sets the text, then attaches a new watcher for the current row.
 */
package com.zensaren.instoremobilepos.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.instoremobilepos.R;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.CurrencyDenom;

import java.util.ArrayList;

/**
 * Cash grid of the online payment: one field per denomination. The quantity entered is stored in
 * the row (strQty) and the listener recomputes the cash total.
 */
public class AdapterCashGrid extends RecyclerView.Adapter<AdapterCashGrid.ViewHolder> {

    /**
     * The caller's own list, kept by reference: quantities typed here land in it directly, so the
     * caller reads totals from the same object.
     */
    private ArrayList<CurrencyDenom> currencyDenomList;
    Context context;
    private int layoutResourceId;
    /**
     * Called after every change to a quantity field, with the row index; it is never null-checked,
     * so it must not be null.
     */
    private CurrencyDenominationListener listener;

    public interface CurrencyDenominationListener {
        void onCurrencyChanged(int position);
    }

    /**
     * resource is the row layout and must contain the ids txt_currency_value and edt_currency_amt,
     * since the ViewHolder looks both up.
     */
    public AdapterCashGrid(Context context, int resource, ArrayList<CurrencyDenom> currencyDenomList, CurrencyDenominationListener listener) {
        this.currencyDenomList = currencyDenomList;
        this.context = context;
        this.layoutResourceId = resource;
        this.listener = listener;
    }

    @Override
    public AdapterCashGrid.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View sView = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
        return new AdapterCashGrid.ViewHolder(sView);
    }

    @Override
    public void onBindViewHolder(final AdapterCashGrid.ViewHolder holder, final int position) {

        L.l("____________Size:" + currencyDenomList.size());
        holder.txt_currency_value.setText(currencyDenomList.get(position).getCurrency_Value());

        // The holder keeps one watcher, for the row it shows now; the row's quantity is shown
        // before it is added, so binding records nothing.
        holder.edt_currency_amt.removeTextChangedListener(holder.watcher);
        holder.edt_currency_amt.setText(currencyDenomList.get(position).getStrQty());
        // The watcher captures this bind's position and is stored in the holder, so the next bind
        // of this recycled holder can remove it; otherwise a reused field would also write into
        // the row it showed before.
        holder.edt_currency_amt.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field counts as quantity 0.
                if (editable.toString().equals("")) {
                    currencyDenomList.get(position).setStrQty(String.valueOf(0));
                } else {
                    currencyDenomList.get(position).setStrQty(editable.toString());
                }
                // Fires on every keystroke; when the field is cleared, "0" is already stored
                // before the listener runs.
                listener.onCurrencyChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return currencyDenomList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_currency_value;
        EditText edt_currency_amt;
        /**
         * Only the watcher from the latest bind; null until the holder is first bound.
         */
        TextWatcher watcher;

        public ViewHolder(View view) {
            super(view);
            txt_currency_value = (TextView) view.findViewById(R.id.txt_currency_value);
            edt_currency_amt = (EditText) view.findViewById(R.id.edt_currency_amt);
        }
    }
}
