/*
 * Shows a list of subcategories under a fixed toolbar title. A tap on any row calls onSubClicked,
 * which opens CreateOrderActivity. The activity passes itself to the adapter as the click
 * callback.
 */
package com.garvavia.nagezdriver.features.subCategory;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.features.createOrder.CreateOrderActivity;

public class SubCategoryActivity extends BaseActivity implements SubCategoryAdapter.OnSubCategoryClicked {

    @BindView(R.id.rvSubCategories)
    RecyclerView rvSubCategories;

    @Override
    protected int layoutResource() {
        return R.layout.activity_sub_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is a fixed string and does not depend on any chosen category.
        Common.setToolBar(this, "الكترونيات");

        bind();
    }

    private void bind() {
        // rvSubCategories must already be bound here. It is filled by the view binding, not by
        // this class.
        rvSubCategories.setLayoutManager(new LinearLayoutManager(this));
        SubCategoryAdapter adapter = new SubCategoryAdapter(this);
        rvSubCategories.setAdapter(adapter);
    }

    @Override
    public void onSubClicked() {
        // The intent carries no extras, so every row leads to the same empty order screen.
        startActivity(new Intent(SubCategoryActivity.this ,CreateOrderActivity.class));
    }
}
