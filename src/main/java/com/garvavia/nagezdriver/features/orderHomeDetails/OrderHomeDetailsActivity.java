/*
 * Shows one order's details to a driver and lets them create an offer, read the full notes or open
 * the places screen. onCreate reads the order id from the intent, titles the toolbar with it, and
 * bind starts an asynchronous fetch through Repository with this activity as the callback. Each
 * callback outcome switches the screen state through Common.controlViews on the UI thread. On
 * success the returned model is stored and updateUi fills the views. The click handlers later read
 * that same model.
 */
package com.garvavia.nagezdriver.features.orderHomeDetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.hauweiCore.HelperClass;
import com.garvavia.nagezdriver.core.hauweiCore.HuaweiGapiGialog;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.GapiGialog;
import com.garvavia.nagezdriver.core.layers.IntentsForActions;
import com.garvavia.nagezdriver.core.layers.MyPermission;
import com.garvavia.nagezdriver.core.layers.PicassoClass;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.models.ImageModel;
import com.garvavia.nagezdriver.core.models.OrderDetailsModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.DriverPlacesActivity;
import com.garvavia.nagezdriver.features.createOffer.CreateOfferActivity;
import com.garvavia.nagezdriver.features.orderNotes.OrderNotesActivity;
import com.stfalcon.imageviewer.StfalconImageViewer;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class OrderHomeDetailsActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<OrderDetailsModel>> {

    @BindView(R.id.tvOrderTitle)
    TextView tvOrderTitle;
    @BindView(R.id.tvClientName)
    TextView tvClientName;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvNotes)
    TextView tvNotes;
    @BindView(R.id.tvFromPlace)
    TextView tvFromPlace;
    @BindView(R.id.tvToPlace)
    TextView tvToPlace;
    @BindView(R.id.viewMakersFrom)
    View viewMakersFrom;
    @BindView(R.id.viewFromPlace)
    View viewFromPlace;
    /**
     * Despite the iv prefix this is a Button bound to imageView7. Its click listener is set in
     * updateUi, once the model's coordinates are known.
     */
    @BindView(R.id.imageView7)
    Button ivFromPlace;
    @BindView(R.id.imageView7a)
    Button ivToPlace;
    @BindView(R.id.ivImage1)
    ImageView ivImage1;
    @BindView(R.id.ivImage2)
    ImageView ivImage2;
    @BindView(R.id.ivImage3)
    ImageView ivImage3;
    @BindView(R.id.ivDriverImage)
    ImageView ivDriverImage;
    @BindView(R.id.viewImage1)
    View viewImage1;
    @BindView(R.id.viewImage2)
    View viewImage2;
    @BindView(R.id.viewImage3)
    View viewImage3;
    @BindView(R.id.viewAttach)
    View viewAttach;
    @BindView(R.id.btnShowDetails)
    Button btnShowDetails;

    /**
     * Set only in success. updateUi, showDetails and showPlacesAndOffer all read it, so they rely
     * on a successful load having completed.
     */
    private OrderDetailsModel model;
    /**
     * The order id. It is used for the toolbar title and the request, and is passed on as "id" to
     * both CreateOfferActivity and DriverPlacesActivity.
     */
    private int id;

    @Override
    protected int layoutResource() {
        return R.layout.activity_order_home_details;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to -1 when the extra is missing; that value is still used in the title and
        // sent in the request.
        id = getIntent().getIntExtra("id", -1);
        Common.setToolBar(this, getString(R.string.order_move_num) + " " + id);
        bind();
    }

    private void bind() {
        // The states passed to Common.controlViews in this activity are loading before the request, view
        // after success, offline on network errors and error on every other failure.
        Common.controlViews(this, Status.Views.loading);
        // enqueue returns at once; the result arrives later through one of the MyCallback methods
        // below.
        Repository.getOrderDetails(id).enqueue(this);
    }

    @OnClick(R.id.btnOfferPrice)
    void createoffer() {
        Intent intent = new Intent(this, CreateOfferActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("userName", model.getUserName());
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, so a new dialog object is built on
        // each start. HelperClass.isGooglePhone chooses which one.
        if (HelperClass.isGooglePhone(this)) {
            new GapiGialog(this);
        } else {
            new HuaweiGapiGialog(this);
        }
    }

    /**
     * Runs on the UI thread from success, with model already set.
     */
    private void updateUi() {
        tvOrderTitle.setText(model.getTitle());
        tvClientName.setText(model.getUserName());
        tvContent.setText(model.getSection());

        // A null note and an empty note are treated alike: placeholder text and no details button.
        // A non-empty note is shown rendered as HTML.
        if (model.getNote() == null || model.getNote().isEmpty()) {
            tvNotes.setText(R.string.no_notes);
            btnShowDetails.setVisibility(View.GONE);
        } else {
            tvNotes.setText(Html.fromHtml(model.getNote()));
            btnShowDetails.setVisibility(View.VISIBLE);
        }

        tvFromPlace.setText(model.getFromAddress());
        tvToPlace.setText(model.getToAddress());
        // The lambdas read model when clicked, not when set, so they always use the currently
        // stored order.
        ivFromPlace.setOnClickListener(v -> IntentsForActions.openMap(this, model.getFromLat(), model.getFromLng()));
        ivToPlace.setOnClickListener(v -> IntentsForActions.openMap(this, model.getToLat(), model.getToLng()));

        // For example, with two images viewImage3 is hidden and ivImage1 and ivImage2 load them;
        // tapping ivImage2 opens the viewer at position 1. With more than three images no branch
        // matches, so no slot is loaded and no listener is set.
        List<ImageModel> images = model.getImages();
        if (images == null || images.size() == 0) {
            // With no images the whole attachment section is hidden rather than the three slots
            // one by one.
            viewAttach.setVisibility(View.GONE);
        } else if (images.size() == 1) {
            viewImage2.setVisibility(View.GONE);
            viewImage3.setVisibility(View.GONE);
            PicassoClass.setImage(images.get(0).getImage(), ivImage1);
            // The viewer receives the full list, so the user can swipe to the other images; the
            // start position matches the slot that was tapped.
            ivImage1.setOnClickListener(v ->
                    new StfalconImageViewer
                            .Builder<>(this, images, (view, image) -> PicassoClass.setImage(image.getImage(), view))
                            .withStartPosition(0)
                            .show()
            );
        } else if (images.size() == 2) {
            viewImage3.setVisibility(View.GONE);
            PicassoClass.setImage(images.get(0).getImage(), ivImage1);
            PicassoClass.setImage(images.get(1).getImage(), ivImage2);
            ivImage1.setOnClickListener(v ->
                    new StfalconImageViewer
                            .Builder<>(this, images, (view, image) -> PicassoClass.setImage(image.getImage(), view))
                            .withStartPosition(0)
                            .show()
            );
            ivImage2.setOnClickListener(v ->
                    new StfalconImageViewer
                            .Builder<>(this, images, (view, image) -> PicassoClass.setImage(image.getImage(), view))
                            .withStartPosition(1)
                            .show()
            );
        } else if (images.size() == 3) {
            PicassoClass.setImage(images.get(0).getImage(), ivImage1);
            PicassoClass.setImage(images.get(1).getImage(), ivImage2);
            PicassoClass.setImage(images.get(2).getImage(), ivImage3);
            ivImage1.setOnClickListener(v ->
                    new StfalconImageViewer
                            .Builder<>(this, images, (view, image) -> PicassoClass.setImage(image.getImage(), view))
                            .withStartPosition(0)
                            .show()
            );
            ivImage2.setOnClickListener(v ->
                    new StfalconImageViewer
                            .Builder<>(this, images, (view, image) -> PicassoClass.setImage(image.getImage(), view))
                            .withStartPosition(1)
                            .show()
            );
            ivImage3.setOnClickListener(v ->
                    new StfalconImageViewer
                            .Builder<>(this, images, (view, image) -> PicassoClass.setImage(image.getImage(), view))
                            .withStartPosition(2)
                            .show()
            );
        }

        // Only fromLat is checked. Without it the origin row and its markers are hidden, while the
        // destination is always shown.
        if (model.getFromLat() == null || model.getFromLat().isEmpty()) {
            viewFromPlace.setVisibility(View.GONE);
            viewMakersFrom.setVisibility(View.GONE);
        }
        PicassoClass.setImage(getPrefManger().getUserData().getAvatar(), ivDriverImage);
    }

    @OnClick(R.id.btnShowDetails)
    void showDetails() {
        Intent intent = new Intent(this, OrderNotesActivity.class);
        // Passes the raw note string, not the HTML-rendered text shown in tvNotes.
        intent.putExtra("notes", model.getNote());
        startActivity(intent);
    }

    @OnClick(R.id.btnShowPlacesAndOffer)
    void showPlacesAndOffer() {
        // Navigation happens only when requestPermission with code 1 returns -1. Any other result
        // leaves this screen without opening DriverPlacesActivity.
        if (MyPermission.requestPermission(this, MyPermission.LOCATION) == -1) {
            Intent intent = new Intent(this, DriverPlacesActivity.class);
            // Origin coordinates are optional extras. fromLng is parsed without its own check, so
            // it must be present whenever fromLat is.
            if (model.getFromLat() != null && !model.getFromLat().isEmpty()) {
                intent.putExtra("fromLat", Double.parseDouble(model.getFromLat()));
                intent.putExtra("fromLng", Double.parseDouble(model.getFromLng()));
            }
            // Destination coordinates are always parsed, so they must be numeric strings or
            // Double.parseDouble throws NumberFormatException.
            intent.putExtra("toLat", Double.parseDouble(model.getToLat()));
            intent.putExtra("toLng", Double.parseDouble(model.getToLng()));
            intent.putExtra("id", id);
            intent.putExtra("sectionType", model.getSectionType());
            intent.putExtra("userName", model.getUserName());
            startActivity(intent);
        }
    }

    @Override
    public void success(Response<ServerResponse<OrderDetailsModel>> response) {
        // All view work is wrapped in runOnUiThread, so it runs on the main thread whichever
        // thread ServerHandler calls back on.
        runOnUiThread(() -> {
            // The response body is used without a null check; a success response is expected to
            // carry one.
            model = response.body().getData();
            updateUi();
            // The screen switches to the view state only after updateUi has filled the views.
            Common.controlViews(this, Status.Views.view);
        });
    }

    @Override
    public void unauthenticated(Response<?> response) {
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.error);
            // The failure state is shown first, then Common.unAuthorize runs.
            Common.unAuthorize(this);
        });
    }

    @Override
    public void clientError(Response<?> response) {
        runOnUiThread(() -> Common.controlViews(this, Status.Views.error));
    }

    @Override
    public void serverError(Response<?> response) {
        runOnUiThread(() -> Common.controlViews(this, Status.Views.error));
    }

    @Override
    public void networkError(IOException e) {
        runOnUiThread(() -> {
            // Network failures get their own state, offline, while every other failure uses error.
            Common.controlViews(this, Status.Views.offline);
        });
    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(() -> Common.controlViews(this, Status.Views.error));
    }
}
