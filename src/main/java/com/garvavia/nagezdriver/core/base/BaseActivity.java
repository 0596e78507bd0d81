/*
 * Base for screens whose subclasses supply only a layout id: onCreate builds a PrefManger, applies
 * the saved language through Common.setLocale, inflates the layout and then binds ButterKnife
 * views, in that order.
 */
package com.garvavia.nagezdriver.core.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.localDb.PrefManger;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * A separate PrefManger made for each activity, distinct from the one App keeps statically.
     */
    PrefManger prefManger;

    protected abstract int layoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        updateAndroidSecurityProvider(this);
        super.onCreate(savedInstanceState);
        prefManger = new PrefManger(this);
        // The locale is set before setContentView, so the layout is inflated after the language is
        // applied.
        Common.setLocale(this, getPrefManger().getSettingLanguage());
        setContentView(layoutResource());
        //initialize Butter Knife
        ButterKnife.bind(this);
    }



    private void updateAndroidSecurityProvider(Activity callingActivity) {
    }

    public PrefManger getPrefManger() {
        return prefManger;
    }
}
