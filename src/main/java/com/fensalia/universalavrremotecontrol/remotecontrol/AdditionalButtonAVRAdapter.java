/*
 * Shows AVRAdditionalButton rows with a layout chosen by the caller and narrows them by name
 * prefix. getCount and getItem read mButtons, which the filter swaps for its results, so that list
 * rather than the superclass list decides the rows. The first filter run copies mButtons into
 * mValues, and every later run searches that copy.
 */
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
 * Rows come from mButtons, which the filter replaces. mValues holds the full list once the first
 * filter has run.
 */
public class AdditionalButtonAVRAdapter extends ArrayAdapter<AVRAdditionalButton> implements Filterable {
    private ArrayList<AVRAdditionalButton> mValues;
    private int mLayout;
    private ArrayList<AVRAdditionalButton> mButtons;

    /**
     * Counts are read from mButtons, not the superclass list, so filtered results decide the rows
     * shown.
     */
    public int getCount() {
        return mButtons.size();
    }

    public AVRAdditionalButton getItem(int position) {
        // position indexes the current filtered list, and getItemId returns that same position.
        return mButtons.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * mButtons is the same list passed to super, not a copy, until a filter result replaces it.
     */
    AdditionalButtonAVRAdapter(Context context, ArrayList<AVRAdditionalButton> buttons, int layout) {
        super(context, 0, buttons);
        mLayout = layout;
        mButtons = buttons;
    }

    /**
     * Each view is looked up and filled only if the layout has it, so one adapter serves layouts
     * holding any subset of these views.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(mLayout, parent, false);
        }
        AVRAdditionalButton currentButton = getItem(position);
        TextView default_text_view = listItemView.findViewById(R.id.default_text_view);
        if (default_text_view != null && currentButton != null) {
            // Underscores become spaces for display, so "Volume_Up" shows as "Volume Up";
            // txt_pdt_name below gets the name unchanged.
            default_text_view.setText(currentButton.getmButtonName().replaceAll("_"," "));
        }
        ImageView imageView = listItemView.findViewById(R.id.image);
        if (imageView != null && currentButton != null) {
            if (currentButton.hasImage()) {
                imageView.setImageResource(currentButton.getImageResourceId());
                imageView.setVisibility(View.VISIBLE);
            } else {
                // GONE frees the image's space when the button has no image.
                imageView.setVisibility(View.GONE);
            }
        }
        ImageView imageView1 = listItemView.findViewById(R.id.image1);
        if (imageView1 != null && currentButton != null) {
            imageView1.setImageResource(currentButton.getImageResourceId());
        }
        TextView txt_pdt_name = listItemView.findViewById(R.id.txt_pdt_name);
        if (txt_pdt_name != null && currentButton != null) {
            txt_pdt_name.setText(currentButton.getmButtonName());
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
                // Runs after performFiltering; the result list replaces mButtons and the view is
                // told to redraw.
                mButtons = (ArrayList<AVRAdditionalButton>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {

                Filter.FilterResults results = new Filter.FilterResults();
                ArrayList<AVRAdditionalButton> FilteredArrayNames = new ArrayList<>();

                // The snapshot is taken once, from whatever mButtons holds then; later searches
                // always draw from it, so typing "vo" and then deleting back to "v" widens the
                // result again.
                if (mValues == null) {
                    mValues = new ArrayList<>(mButtons);
                }

                if (constraint == null || constraint.length() == 0) {

                    results.count = mValues.size();
                    // An empty or null constraint returns mValues itself, so mButtons then refers
                    // to the snapshot.
                    results.values = mValues;
                } else {
                    // Matching is a case-insensitive prefix test in the default locale: "VOL"
                    // matches "Volume_Up" but not "Mute_Vol".
                    constraint = constraint.toString().toLowerCase(Locale.getDefault());

                    for (int i = 0; i < mValues.size(); i++) {
                        AVRAdditionalButton button = mValues.get(i);
                        if (button.getmButtonName().toLowerCase(Locale.getDefault()).startsWith(constraint.toString())) {
                            FilteredArrayNames.add(button);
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
