/*
 * Builds the option list from the fragment arguments each time its view is created, so the title,
 * colour and options must be set with setArguments before the sheet is shown. Each option becomes
 * a styled TextView whose click closes the sheet first and then reports the option's position to
 * the listener held in the fragment.
 */
package com.garvavia.nagezdriver.core.actionBottom;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvavia.nagezdriver.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * A bottom sheet listing the options of the "data" argument (in the colour "textColor"), under
 * "title" when "hasTitle" is set; a tap closes it and hands the option's index to the listener.
 */
public class ActionBottomDialogFragment extends BottomSheetDialogFragment {

    /**
     * Receives the zero-based position of the tapped option in the "data" list; a tap on the third
     * option reports 2.
     */
    public interface ItemClickListener {
        void onItemClick(int option);
    }

    private ItemClickListener mListener;

    public static ActionBottomDialogFragment newInstance() {
        return new ActionBottomDialogFragment();
    }

    /**
     * The listener lives only in this field; with none set, a tap just closes the sheet.
     */
    public void setmListener(ItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_bottom, container, false);
        // Without arguments an empty Bundle stands in, so "hasTitle" reads false, the title stays
        // as the layout sets it, and "data" is null, leaving the list empty.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        if (args.getBoolean("hasTitle")) {
            tvTitle.setText(args.getString("title"));
            tvTitle.setVisibility(View.VISIBLE);
        }
        String textColor = args.getString("textColor");
        ArrayList<String> data = args.getStringArrayList("data");
        LinearLayout viewItems = view.findViewById(R.id.viewItems);
        // Twelve density-independent pixels turned into pixels; at a density of 2.0 each option
        // gets 24 px above and below.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // The null check lives in the loop condition, so a missing "data" list runs no iterations
        // instead of throwing.
        for (int i = 0; data != null && i < data.size(); i++) {
            TextView item = new TextView(getContext(), null, 0, R.style.UiLink);
            item.setText(data.get(i));
            item.setPadding(0, padding, 0, padding);
            // An absent or empty colour keeps the UiLink style's colour; any other value goes to
            // Color.parseColor, which throws on text it cannot read.
            if (textColor != null && !textColor.isEmpty())
                item.setTextColor(Color.parseColor(textColor));
            // A final copy of the loop index for the lambda, so each click reports its own
            // position.
            final int option = i;
            item.setOnClickListener(v -> {
                // The sheet is dismissed before the listener runs, so the listener sees it already
                // closing.
                dismiss();
                if (mListener != null)
                    mListener.onItemClick(option);
            });
            viewItems.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }
}
