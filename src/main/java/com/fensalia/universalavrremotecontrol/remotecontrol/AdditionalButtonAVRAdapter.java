package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows come from mBrand, which the filter replaces. mValues holds the full list once the first
 * filter has run.
 */
public class AdditionalButtonAVRAdapter extends ArrayAdapter<AVRAdditionalButton> implements Filterable {
    private ArrayList<AVRAdditionalButton> mValues;
    private int mLayout;
    private ArrayList<AVRAdditionalButton> mBrand;

    /**
     * Counts are read from mBrand, not the superclass list, so filtered results decide the rows
     * shown.
     */
    public int getCount() {
        return mBrand.size();
    }

    public AVRAdditionalButton getItem(int position) {
        return mBrand.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * mBrand is the same list passed to super, not a copy, until a filter result replaces it.
     */
    AdditionalButtonAVRAdapter(Context context, ArrayList<AVRAdditionalButton> NIRWordsList, int layout) {
        super(context, 0, NIRWordsList);
        mLayout = layout;
        mBrand = NIRWordsList;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(mLayout, parent, false);
        }
        AVRAdditionalButton currentWord = getItem(position);
        TextView default_text_view = listItemView.findViewById(R.id.default_text_view);
        // Underscores in button names are shown as spaces. The layout may lack any of these views,
        // hence the null checks.
        if (default_text_view != null && currentWord != null) {
            default_text_view.setText(currentWord.getmButtonName().replaceAll("_"," "));
        }
        ImageView imageView = listItemView.findViewById(R.id.image);
        if (imageView != null && currentWord != null) {
            if (currentWord.hasImage()) {
                imageView.setImageResource(currentWord.getImageResourceId());
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        ImageView imageView1 = listItemView.findViewById(R.id.image1);
        if (imageView1 != null && currentWord != null) {
            imageView1.setImageResource(currentWord.getImageResourceId());
        }
        TextView txt_pdt_name = listItemView.findViewById(R.id.txt_pdt_name);
        if (txt_pdt_name != null && currentWord != null) {
            txt_pdt_name.setText(currentWord.getmButtonName());
        }
        return listItemView;
    }



    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")

            @Override
            protected void publishResults(CharSequence constraint,
                                          Filter.FilterResults results) {
                // Swaps in the result list that getCount and getItem read, then redraws.
                mBrand = (ArrayList<AVRAdditionalButton>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {

                Filter.FilterResults results = new Filter.FilterResults();
                ArrayList<AVRAdditionalButton> FilteredArrayNames = new ArrayList<>();

                // The first call snapshots the unfiltered list, and every later call filters from
                // that snapshot, so shortening the text brings rows back.
                if (mValues == null) {
                    mValues = new ArrayList<>(mBrand);
                }

                // Null or empty text returns the full snapshot.
                if (constraint == null || constraint.length() == 0) {

                    results.count = mValues.size();
                    results.values = mValues;
                } else {
                    // Matching is a prefix test, case-insensitive in the default locale, on the
                    // raw name with underscores kept. For example, "po" matches "Power" but not
                    // "Tape_Power".
                    constraint = constraint.toString().toLowerCase(Locale.getDefault());

                    for (int i = 0; i < mValues.size(); i++) {
                        AVRAdditionalButton dataNames = mValues.get(i);
                        if (dataNames.getmButtonName().toLowerCase(Locale.getDefault()).startsWith(constraint.toString())) {
                            FilteredArrayNames.add(dataNames);
                        }
                    }

                    results.count = FilteredArrayNames.size();
                    results.values = FilteredArrayNames;
                }
                return results;
            }
        };
    }
}
