/*
 * Makes one row per SpinnerModel, showing its dial code and country name. The closed spinner and
 * its drop-down list both build rows through getCustomView, so they look the same. Rows come from
 * the layout id given to the constructor.
 */
package meltefen.mobilenumbertracker.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import meltefen.mobilenumbertracker.R;
import meltefen.mobilenumbertracker.model.SpinnerModel;

public class SpinnerAdapter extends ArrayAdapter<SpinnerModel> {
    /**
     * The layout inflated for every row; it must contain dial_code_tv and country_name_tv, or the
     * setText calls fail.
     */
    int rowLayout;

    public SpinnerAdapter(Context context, int rowLayout, ArrayList<SpinnerModel> data, Resources res) {
        super(context, rowLayout, data);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner shows the selected item in the same two-text row as the list.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    View getCustomView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its two texts are overwritten; a new row is
        // inflated into parent without being attached to it.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        // Position 1 in the home screen's list gives "+93" and "Afghanistan".
        SpinnerModel model = getItem(position);
        ((TextView) row.findViewById(R.id.dial_code_tv)).setText(model.getCountryCode());
        ((TextView) row.findViewById(R.id.country_name_tv)).setText(model.getCountry());
        return row;
    }
}
