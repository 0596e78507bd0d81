/*
 * Shows one order, fetched by the id taken from the launching intent. onCreate sends
 * Repository.getOrderDetails and registers the activity as its callback. On success the model is
 * stored and updateUi fills the notes, dates, image list, buyer and optional voice player. The
 * accept button stays disabled until a countdown ends; it then opens DriverPlacesActivity with the
 * order's coordinates and details, after a permission check. Error callbacks only change the
 * screen state, and a tap on an image opens a full-screen viewer at that index.
 */
package com.garvavia.nagezdriver.featuresV2.orderDetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.MyPermission;
import com.garvavia.nagezdriver.core.layers.PicassoClass;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.models.ImageModel;
import com.garvavia.nagezdriver.core.models.OrderDetailsModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.DriverPlacesActivity;
import com.stfalcon.imageviewer.StfalconImageViewer;

import java.io.IOException;
import java.util.List;

import me.jagar.chatvoiceplayerlibrary.VoicePlayerView;

import retrofit2.Response;

public class V2OrderDetailsActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<OrderDetailsModel>>, OrderImagesAdapter.OnImageClicked {
    @BindView(R.id.tvOrderDetailsHeader)
    TextView tvOrderDetailsHeader;
    @BindView(R.id.tvBuyer)
    TextView tvBuyer;
    @BindView(R.id.tvDateInHeader)
    TextView tvDateInHeader;
    @BindView(R.id.rvOrderDetails)
    RecyclerView rvOrderDetails;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.btnAccept)
    Button btnAccept;
    @BindView(R.id.viewWaiting)
    View viewWaiting;
    @BindView(R.id.voicePlayerView)
    VoicePlayerView voicePlayerView;
    @BindView(R.id.tvDateInVoice)
    TextView tvDateInVoice;

    /**
     * This is -1 when the intent has no "id" extra, and that value is still shown in the title and
     * sent to the server.
     */
    private int id;
    /**
     * The wait passed to countdownView.start before btnAccept is enabled.
     */
    private long timeToWait = 5000;
    /**
     * Stays null until success runs; updateUi returns early while it is null.
     */
    private OrderDetailsModel model;

    @Override
    protected int layoutResource() {
        return R.layout.activity_v2_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", -1);
        Common.setToolBar(this, getString(R.string.order_move_num) + " " + id);
        bind();
    }

    private void bind() {
        // A state code is set before the request is sent; each callback below passes its own code:
        // view on success, offline on a network error, error in every other case.
        Common.controlViews(this, Status.Views.loading);
        Repository.getOrderDetails(id).enqueue(this);
    }

    private void updateUi() {
        if (model == null)
            return;

        // The note is rendered as HTML; a null or empty note falls back to the no_notes string.
        if (model.getNote() != null && !model.getNote().isEmpty())
            tvOrderDetailsHeader.setText(Html.fromHtml(model.getNote()));
        else
            tvOrderDetailsHeader.setText(R.string.no_notes);

        tvDateInHeader.setText(model.getCreatedAt());
        tvDateInVoice.setText(model.getCreatedAt());

        // A new layout manager and adapter are set on every updateUi call, and the adapter gets
        // the model's image list itself.
        rvOrderDetails.setLayoutManager(new LinearLayoutManager(this));
        OrderImagesAdapter adapter = new OrderImagesAdapter(model.getImages(), model.getCreatedAt(), this);
        rvOrderDetails.setAdapter(adapter);

        // The button is disabled before the countdown starts, so it can't be pressed until the end
        // listener enables it and hides viewWaiting.
        btnAccept.setEnabled(false);
        countdownView.start(timeToWait);
        countdownView.setOnCountdownEndListener(cv -> {
            btnAccept.setEnabled(true);
            viewWaiting.setVisibility(View.GONE);
        });

        tvBuyer.setText(model.getUserName());
        // The voice section is shown only for a non-empty voice value, which is handed to the
        // player through setAudio.
        if (model.getVoice() != null && !model.getVoice().isEmpty()) {
            findViewById(R.id.viewVoice).setVisibility(View.VISIBLE);
            voicePlayerView.setAudio(model.getVoice());
        } else {
            findViewById(R.id.viewVoice).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passes the activity's stop to the player so playback follows the activity's lifecycle.
        voicePlayerView.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        voicePlayerView.onPause();
    }

    @Override
    public void success(Response<ServerResponse<OrderDetailsModel>> response) {
        // View work is wrapped in runOnUiThread, so it runs on the main thread whatever thread
        // delivers the callback.
        runOnUiThread(() -> {
            model = response.body().getData();
            updateUi();
            Common.controlViews(V2OrderDetailsActivity.this, Status.Views.view);
        });
    }

    @Override
    public void unauthenticated(Response<?> res) {
        runOnUiThread(() -> {
            Common.controlViews(V2OrderDetailsActivity.this, Status.Views.error);
            // The state is set before Common.unAuthorize handles the rejected session.
            Common.unAuthorize(V2OrderDetailsActivity.this);
        });
    }

    @Override
    public void clientError(Response<?> response) {
        runOnUiThread(() -> {
            Common.controlViews(V2OrderDetailsActivity.this, Status.Views.error);
        });
    }

    @Override
    public void serverError(Response<?> response) {
        runOnUiThread(() -> {
            Common.controlViews(V2OrderDetailsActivity.this, Status.Views.error);
        });
    }

    @Override
    public void networkError(IOException e) {
        runOnUiThread(() -> {
            Common.controlViews(V2OrderDetailsActivity.this, Status.Views.offline);
        });
    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(() -> {
            Common.controlViews(V2OrderDetailsActivity.this, Status.Views.error);
        });
    }

    @Override
    public void onImageClicked(ImageModel model, int position) {
        Log.e("Position", "position" + position);
        // The viewer uses the activity's full image list, not just the tapped model, and starts at
        // the tapped position: a tap on the third row (position 2) opens on the third image.
        List<ImageModel> images = this.model.getImages();
        if (images == null || images.size() == 0)
            return;
        // Each viewer page loads its image through PicassoClass, as the rows do.
        new StfalconImageViewer.Builder<>(this, images, (imageView, imageModel) -> PicassoClass.setImage(imageModel.getImage(), imageView))
                .withStartPosition(position)
                .show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.btnAccept)
    void showPlacesAndOffer() {
        // The places screen opens only when requestPermission returns -1; any other result leaves
        // this screen as it is.
        if (MyPermission.requestPermission(this, MyPermission.LOCATION) == -1) {
            Intent intent = new Intent(this, DriverPlacesActivity.class);
            // Start coordinates are optional and are added only when fromLat is non-empty. The
            // destination is always parsed to doubles and sent with the id, sectionType and
            // userName.
            if (model.getFromLat() != null && !model.getFromLat().isEmpty()) {
                intent.putExtra("fromLat", Double.parseDouble(model.getFromLat()));
                intent.putExtra("fromLng", Double.parseDouble(model.getFromLng()));
            }
            intent.putExtra("toLat", Double.parseDouble(model.getToLat()));
            intent.putExtra("toLng", Double.parseDouble(model.getToLng()));
            intent.putExtra("id", id);
            intent.putExtra("sectionType", model.getSectionType());
            intent.putExtra("userName", model.getUserName());
            startActivity(intent);
        }
    }
}
