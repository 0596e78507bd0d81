/*
 * Builds an unshown single-choice AlertDialog from a list of strings. It uses DialogListAdapter
 * for the rows and a custom title view. The tapped row's index goes to OnItemClicked.
 */
package com.garvavia.nagezdriver.core.dialogs;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garvavia.nagezdriver.R;

import java.util.ArrayList;

public class SingleSelectDialog {


    public static AlertDialog dialog(Activity activity, ArrayList<String> list,
                                     String title, OnItemClicked onItemClicked) {
        DialogListAdapter modelListAdapter = new DialogListAdapter(activity,
                R.layout.select_dialog_singlechoice, list);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.custom_alert_title, null);
        TextView title_txt = view.findViewById(R.id.alertTitle);
        title_txt.setText(title);
        builder.setCustomTitle(view);
        // -1 means no row starts checked. which is the tapped position in list, so for example the
        // third entry reports 2; the callback runs before the dialog is dismissed.
        builder.setSingleChoiceItems(modelListAdapter, -1, (dialog, which) -> {
            onItemClicked.onItemClicked(which);
            dialog.dismiss();
        });
        // The dialog is created but not shown; the caller must call show().
        AlertDialog alert = builder.create();
        Resources resources = activity.getResources();
        // Looks up the platform's titleDivider view by name. The lookup can return no view, so the
        // color is only applied when one is found.
        int titleDividerId = resources.getIdentifier("titleDivider", "id", "android");
        View titleDivider = alert.findViewById(titleDividerId);
        if (titleDivider != null)
            titleDivider.setBackgroundColor(resources.getColor(android.R.color.holo_orange_dark));
        return alert;
    }


    public interface OnItemClicked {
        void onItemClicked(int index);
    }
}
