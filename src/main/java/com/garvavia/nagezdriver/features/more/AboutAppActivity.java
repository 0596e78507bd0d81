/*
 * Shows the about-app text. onCreate sets the toolbar title and starts one request. On success,
 * the text from the response is put into the content view on the UI thread. Every failure callback
 * has an empty body, so after a failure the view keeps the text its layout gave it.
 */
package com.garvavia.nagezdriver.features.more;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.models.AboutAppModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;

import java.io.IOException;

import retrofit2.Response;

public class AboutAppActivity extends BaseActivity {
    @BindView(R.id.tvContent)
    TextView tvContent;
    @Override
    protected int layoutResource() {
        return R.layout.activity_about_app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.more_about_app);
        bind();
    }

    private void bind(){
        // The anonymous callback holds a reference to this activity until the response arrives.
        Repository.getAboutApp().enqueue(new ServerHandler.MyCallback<ServerResponse<AboutAppModel>>() {
            @Override
            public void success(Response<ServerResponse<AboutAppModel>> response) {
                AboutAppActivity.this.runOnUiThread(()->{
                    // The string is read through two levels: the response body, then its data
                    // model, then the about text.
                    tvContent.setText(response.body().getData().getAbout());
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {

            }

            @Override
            public void clientError(Response<?> response) {

            }

            @Override
            public void serverError(Response<?> response) {

            }

            @Override
            public void networkError(IOException e) {

            }

            @Override
            public void unexpectedError(Throwable t) {

            }
        });
    }
}
