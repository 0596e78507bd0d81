/*
 * Shows a fixed series of intro texts one at a time in a single TextView, with page as the index
 * into PAGES. next() moves forward until the last page, where the button reads as login and a
 * press falls through to skip(). skip() records in preferences that the intro was seen and starts
 * the login screen as the root of a fresh task.
 */
package com.garvavia.nagezdriver.features.landing;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.features.login.LoginActivity;

/**
 * The intro pages, shown once: next walks through them, and the last page's button or skip marks
 * the intro as seen and opens the login screen.
 */
public class LandingActivity extends BaseActivity {

    private static final int[] PAGES = {R.string.intro_1, R.string.intro_2, R.string.intro_3};

    @BindView(R.id.tvIntro)
    TextView tvIntro;
    @BindView(R.id.btnNext)
    Button btnNext;
    private int page;

    @Override
    protected int layoutResource() {
        return R.layout.activity_landing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage();
    }

    @OnClick(R.id.btnNext)
    void next() {
        // With three pages, a click on page 0 or 1 moves forward; on page 2 the click acts like
        // skip.
        if (page < PAGES.length - 1) {
            page++;
            showPage();
        } else {
            skip();
        }
    }

    @OnClick(R.id.tvSkip)
    void skip() {
        getPrefManger().setHasSeenIntro(true);
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task drops this screen from the back stack, so back from login cannot
        // return to the intro.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void showPage() {
        tvIntro.setText(PAGES[page]);
        btnNext.setText(page == PAGES.length - 1 ? R.string.login : R.string.next);
    }
}
