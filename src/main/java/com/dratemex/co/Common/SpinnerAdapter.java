package com.dratemex.co.Common;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Lists plain strings in a spinner, one row of the given TextView layout each.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }
}
