/*
 * Shows an order's notes, which arrive as HTML in the notes intent extra, as text under the order
 * details toolbar title.
 */
package com.garvavia.nagezdriver.features.orderNotes;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;

public class OrderNotesActivity extends BaseActivity {
    @BindView(R.id.tvNotes)
    TextView tvNotes;

    @Override
    protected int layoutResource() {
        return R.layout.activity_order_notes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this,R.string.order_details);
        // Concatenating with an empty string turns the Spanned result into a plain String. The
        // HTML tags are stripped, but their styling is not kept either.
        tvNotes.setText(Html.fromHtml(getIntent().getStringExtra("notes"))+"");

    }
}
