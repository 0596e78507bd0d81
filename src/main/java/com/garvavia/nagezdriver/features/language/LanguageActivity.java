package com.garvavia.nagezdriver.features.language;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.garvavia.nagezdriver.features.splash.SplashActivity;

/**
 * Choice of Arabic or English. On first run (from the splash) it stores the choice and returns to
 * the splash, which opens its next step. Opened with "isEdit" true from the More tab, it
 * reopens the main screen in a cleared task, so every screen is rebuilt in the new language.
 */
public class LanguageActivity extends BaseActivity {

    private boolean isEdit;

    @Override
    protected int layoutResource() {
        return R.layout.activity_language;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // On first run there is nothing to go back to, so the toolbar with its back arrow stays
        // hidden.
        if (isEdit) {
            findViewById(R.id.myToolbar).setVisibility(View.VISIBLE);
            Common.setToolBar(this, R.string.change_language);
        }
    }

    @OnClick(R.id.btnArabic)
    void arabic() {
        choose("ar");
    }

    @OnClick(R.id.btnEnglish)
    void english() {
        choose("en");
    }

    private void choose(String language) {
        getPrefManger().setSettingLanguage(language);
        getPrefManger().setHasSelectLanguage(true);
        Common.setLocale(this, language);
        // The splash then opens its next unmet step.
        Intent intent = new Intent(this, isEdit ? MainActivity.class : SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
