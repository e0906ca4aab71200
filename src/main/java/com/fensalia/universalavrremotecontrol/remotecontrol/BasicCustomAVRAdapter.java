/*
 * List adapter for BasicCustomClass rows with prefix search. getItem and getCount read mprod
 * instead of the list held by ArrayAdapter, so the filter can swap mprod for a filtered list and
 * call notifyDataSetChanged. The first filter run copies the full list into mDisplayValue, which
 * is the source for every later search; an empty search restores all rows from it. getView fills
 * whichever of the text, icon and name views the chosen layout contains.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.content.Context;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class BasicCustomAVRAdapter extends ArrayAdapter<BasicCustomClass> implements Filterable {

    private ArrayList<String> mList;
    private int mLay;
    /**
     * Rows currently displayed; publishResults replaces this list with each filter result.
     */
    private ArrayList<BasicCustomClass> mprod;
    /**
     * Full unfiltered list, captured on the first filter run and kept from then on.
     */
    private ArrayList<BasicCustomClass> mDisplayValue;
    /**
     * Rows are drawn with the plain list row, item_remotelist.
     */
    public BasicCustomAVRAdapter(Context context, ArrayList<BasicCustomClass> product){
        super(context,0, product);
        mLay = R.layout.item_remotelist;
        mprod = product;
    }
    /**
     * Views that layoutId lacks are skipped by the null checks in getView.
     */
    public BasicCustomAVRAdapter(Context context, ArrayList<BasicCustomClass>product, int layoutId){
        super(context,0,product);
        mLay = layoutId;
        mprod = product;
    }
    @Override
    public BasicCustomClass getItem(int index) {
        return mprod.get(index);
    }

    @Override
    public int getCount() {
        return mprod.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         // Reuses a recycled row when the ListView supplies one; otherwise inflates mLay.
         if(convertView == null)
             convertView = LayoutInflater.from(getContext()).inflate(mLay, parent, false);
        BasicCustomClass currentObject = getItem(position);
        TextView textView = convertView.findViewById(R.id.default_text_view);
        if(textView != null){
            // Splits on single spaces; a label whose second word is exactly "Saved" gets styled
            // spans instead of plain text.
            List<String> myList = new ArrayList<String>(Arrays.asList(currentObject.getmText().split(" ")));
            if(myList.size()>1&&(myList.get(1).equals("Saved"))) {
                Log.v(">>>>>>>>>aa", "" + myList.get(1));
                myList.clear();
                // BufferType.SPANNABLE makes getText return a Spannable, so the spans below can be
                // added in place.
                textView.setText(currentObject.getmText(), TextView.BufferType.SPANNABLE);
                Spannable spannable = (Spannable) textView.getText();
                // The offsets are fixed. For "1 Saved Remote", only index 1 (the space) gets the
                // color, and "1 S" (0 to 3) is drawn at 17dip. Any label that reaches here is at
                // least six characters long, so these ranges stay in bounds.
                spannable.setSpan(new ForegroundColorSpan(0xFFFF0000), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(17, true), 0,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



            }
            else{
                textView.setText(currentObject.getmText());
            }
        }
        ImageView image = convertView.findViewById(R.id.image);
        if(image != null && currentObject != null){
            // The icon is shown only when an image id was given, and it is tinted with
            // colorPrimaryDark.
            if(currentObject.hasImage()){

                image.setVisibility(View.VISIBLE);
                image.setImageResource(currentObject.getImageResourceId());
                DrawableCompat.setTint(image.getDrawable(), ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));

            }
            else{
                image.setVisibility(View.GONE);
            }
        }
        ImageView image1 = convertView.findViewById(R.id.image1);
        if(image1 != null && currentObject != null){
            image1.setImageResource(currentObject.getImageResourceId());
        }
        TextView txtProdName = convertView.findViewById(R.id.txt_pdt_name);
        if(txtProdName != null && currentObject != null){
            txtProdName.setText(currentObject.getmText());
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Swapping mprod changes what getItem and getCount return, so the notify call
                // redraws the list with the filtered rows.
                mprod = (ArrayList<BasicCustomClass>) results.values;
                notifyDataSetChanged();
            }
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<BasicCustomClass> FilteredArrList = new ArrayList<>();

                // The snapshot is taken only once, from mprod before any filtering, so every
                // search starts from the full list.
                if (mDisplayValue == null) {
                    mDisplayValue = new ArrayList<>(mprod);
                }
                if (constraint == null || constraint.length() == 0)
                {
                    results.count = mDisplayValue.size();
                    results.values = mDisplayValue;
                }
                else
                {
                    // Both sides are lowercased in the default locale and matched by prefix. For
                    // example, "Li" keeps "Living room" and "living Saved" but not "My Living".
                    constraint = constraint.toString().toLowerCase(Locale.getDefault());
                    for (int i = 0; i < mDisplayValue.size(); i++)
                    {
                        BasicCustomClass data = mDisplayValue.get(i);
                        if (data.getmText().toLowerCase(Locale.getDefault()).startsWith(constraint.toString()))
                        {
                            FilteredArrList.add(data);
                        }
                    }
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
    }

}
