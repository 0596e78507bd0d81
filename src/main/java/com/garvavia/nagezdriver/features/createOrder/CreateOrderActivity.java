/*
 * Shows an order screen whose one action is the go button. Tapping it relaunches MainActivity with
 * the extra targetTab set to 1 and the new-task and clear-task flags, so MainActivity becomes the
 * root of a fresh task and this screen leaves the back stack. The three image views are bound but
 * nothing here reads them.
 */
package com.garvavia.nagezdriver.features.createOrder;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.features.main.MainActivity;

public class CreateOrderActivity extends BaseActivity {

    @Override
    protected int layoutResource() {
        return R.layout.activity_create_order;
    }

    @BindView(R.id.ivImage1)
    ImageView ivImage1;
    @BindView(R.id.ivImage2)
    ImageView ivImage2;
    @BindView(R.id.ivImage3)
    ImageView ivImage3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Common.setToolBar(this, R.string.deliver_order);

    }

    @OnClick(R.id.btnGo)
    void confirm() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("targetTab", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


}
