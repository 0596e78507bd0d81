/*
 * Displays one FAQ entry. The question and answer arrive as the "q" and "a" string extras of the
 * launching intent and are copied into two text views bound from activity_faq_answer.
 */
package com.garvavia.nagezdriver.features.more;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;

public class FaqAnswerActivity extends BaseActivity {

    @BindView(R.id.tvQ)
    TextView tvQ;
    @BindView(R.id.tvA)
    TextView tvA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the layout and the bound tvQ and tvA views exist before their text is set
        // below.
        super.onCreate(savedInstanceState);

        Common.setToolBar(this,R.string.more_faq);

        // An absent extra gives null, and the TextView then shows no text.
        tvA.setText(getIntent().getStringExtra("a"));
        tvQ.setText(getIntent().getStringExtra("q"));
    }

    @Override
    protected int layoutResource() {
        return R.layout.activity_faq_answer;
    }
}
