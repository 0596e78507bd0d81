/*
 * ArrayAdapter that shows each string of the given list in a CheckedTextView row, so a
 * single-choice AlertDialog can display the list.
 */
package com.garvavia.nagezdriver.core.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.garvavia.nagezdriver.R;

import java.util.ArrayList;

public class DialogListAdapter extends ArrayAdapter<String> {


    /**
     * The list is the same object given to the superclass, so getItem and the superclass read the
     * same data.
     */
    ArrayList<String> modelList;

    public DialogListAdapter(Context context, int layoutResourceId, ArrayList<String> modelList) {
        super(context, layoutResourceId, modelList);
        this.modelList = modelList;
    }

    @Override
    public String getItem(int position) {
        return modelList.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; new rows always inflate select_dialog_singlechoice, whatever
        // layout id was passed to the constructor.
        if (convertView == null) {
            LayoutInflater li = LayoutInflater.from(getContext());
            convertView = li.inflate(R.layout.select_dialog_singlechoice, null);
        }

        String m = getItem(position);
        // A null entry leaves the row's previous or default text as it is.
        if (m != null) {
            CheckedTextView tvItem = convertView.findViewById(R.id.text1);
            if (tvItem != null) {
                tvItem.setText(m);
            }

        }
        return convertView;
    }
}
