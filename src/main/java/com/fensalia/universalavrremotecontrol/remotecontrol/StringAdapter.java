/*
 * Shows a list of strings in rows built from a layout resource and narrows that list by a typed
 * prefix. The rows are drawn from mprod, which starts as the caller's list. Filtering searches a
 * copy of the full list kept in mDispValues, then swaps the result into mprod and refreshes the
 * view, so getCount, getItem and getView all follow the current filter.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class StringAdapter extends ArrayAdapter<String> implements Filterable {
    /**
     * Rows currently shown: the caller's list at first, then whichever list the latest filter
     * published.
     */
    private ArrayList<String> mprod;
    /**
     * Layout resource inflated for each new row.
     */
    private int mLay;

    public StringAdapter(Context context, ArrayList<String> dispval, int lay) {
        super(context, 0, dispval);
        mLay=lay;
        mprod=dispval;
    }

    public StringAdapter(Context context, ArrayList<String> dispval) {
        super(context, 0, dispval);
        // Without a layout argument, rows use item_remotelist.
        mLay=R.layout.item_remotelist;
        mprod=dispval;


    }



    @Override
    public String getItem(int position) {
        return mprod.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return mprod.size();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; the layout is inflated only when none is passed in, and not
        // attached, since the list view adds it.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mLay, parent, false);
        }

        String currentProduct = getItem(position);
        TextView txt_pdt_name = convertView.findViewById(R.id.txt_pdt_name);

        // If the layout has no txt_pdt_name view or the item is null, the text is left unset, so a
        // recycled row keeps its old text.
        if (txt_pdt_name!= null && currentProduct!= null)
            txt_pdt_name.setText(currentProduct);
        return convertView;
    }
    /**
     * A copy of the full list, null until the first filtering.
     */
    private ArrayList<String> mDispValues;

    @Override
    public Filter getFilter() {
        return new Filter(){

            @Override
            protected void publishResults(
                    CharSequence constraint, FilterResults results) {
                // Runs on the UI thread after performFiltering, so swapping mprod here keeps the
                // row count and the items in step.
                mprod = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<String> FilteredArrList = new ArrayList<String>();

                // The copy is taken only once, so each later filter searches the whole list and
                // not the last result.
                if (mDispValues == null) {
                    mDispValues = new ArrayList<String>(mprod); // saves the original data in mDispValues
                }

                /********
                 *
                 *  If constraint(CharSequence that is received) is null or empty returns the mDispValues(Original) values
                 *  else does the Filtering and returns FilteredArrList(Filtered)
                 *
                 ********/
                if (constraint == null || constraint.length() == 0) {
                    filterResults.count = mDispValues.size();
                    filterResults.values = mDispValues;
                } else {
                    // Both sides are lowercased in the default locale for a case-insensitive
                    // prefix match; for example, "de" keeps "Denon" but drops "Marantz".
                    constraint = constraint.toString().toLowerCase(Locale.getDefault());
                    for (int i = 0; i < mDispValues.size(); i++) {
                        String data = mDispValues.get(i);

                        data=data.toLowerCase(Locale.getDefault());
                        if (data.startsWith(constraint.toString())) {
                            FilteredArrList.add(mDispValues.get(i));
                        }
                    }
                    filterResults.count = FilteredArrList.size();
                    filterResults.values = FilteredArrList;
                }
                return filterResults;
            }
        };
    }
}
