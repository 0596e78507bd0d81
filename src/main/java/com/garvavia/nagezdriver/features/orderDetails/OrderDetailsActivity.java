/*
 * Shows one delivery order to the driver and lets them act on it. The order id comes from the
 * launching intent, and Repository.getOrderDetails fetches that order with this activity as the
 * callback. success() stores the result in model, and updateUi() fills the views and picks the
 * action buttons from the order status. The start, done and cancel handlers each call their own
 * Repository endpoint through an inner callback that shows kProgressHUD while waiting and
 * dismisses it on every outcome. Confirming a move starts DriverService for tracking, and a
 * successful arrival stops it. Handlers that read model depend on a successful fetch first,
 * because model stays null until then.
 */
package com.garvavia.nagezdriver.features.orderDetails;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.TimeTable;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.dialogs.AppDialogs;
import com.garvavia.nagezdriver.core.fcm.DriverService;
import com.garvavia.nagezdriver.core.layers.AppLogger;
import com.garvavia.nagezdriver.core.layers.Common;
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
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.garvavia.nagezdriver.features.orderNotes.OrderNotesActivity;
import com.garvavia.nagezdriver.featuresV2.orderChat.OrderChatActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.stfalcon.imageviewer.StfalconImageViewer;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.IOException;
import java.util.List;

import me.jagar.chatvoiceplayerlibrary.VoicePlayerView;

import retrofit2.Response;

/**
 * Fetch failures here only change the whole screen's state. The per-action callbacks further down
 * only show toasts and leave the current screen in place.
 */
public class OrderDetailsActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<OrderDetailsModel>> {
    @BindView(R.id.tvOrderTitle)
    TextView tvOrderTitle;
    @BindView(R.id.tvClientName)
    TextView tvClientName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvFromPlace)
    TextView tvFromPlace;
    @BindView(R.id.tvToAddress)
    TextView tvToAddress;
    @BindView(R.id.tvNotes)
    TextView tvNotes;
    @BindView(R.id.btnShowDetails)
    Button btnShowDetails;
    @BindView(R.id.btnCancelOffer)
    Button btnCancelOffer;
    @BindView(R.id.btnStartMove)
    Button btnStartMove;
    @BindView(R.id.btnDoneDeliver)
    Button btnDoneDeliver;
    @BindView(R.id.ivImage1)
    ImageView ivImage1;
    @BindView(R.id.ivImage2)
    ImageView ivImage2;
    @BindView(R.id.ivImage3)
    ImageView ivImage3;
    @BindView(R.id.ivFromPlace)
    Button ivFromPlace;
    @BindView(R.id.ivToPlace)
    Button ivToPlace;
    @BindView(R.id.ivCallClient)
    ImageView ivCallClient;
    @BindView(R.id.ivWhatsApp)
    ImageView ivWhatsApp;
    @BindView(R.id.viewImage1)
    View viewImage1;
    @BindView(R.id.viewImage2)
    View viewImage2;
    @BindView(R.id.viewImage3)
    View viewImage3;
    @BindView(R.id.viewVoice)
    View viewVoice;
    @BindView(R.id.viewAttach)
    View viewAttach;
    @BindView(R.id.viewDeal)
    View viewDeal;
    @BindView(R.id.viewFromPlace)
    View viewFromPlace;
    @BindView(R.id.viewMakersFrom)
    View viewMakersFrom;
    @BindView(R.id.ivDriverImage)
    ImageView ivDriverImage;

    @BindView(R.id.voicePlayerView)
    VoicePlayerView voicePlayerView;


    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPayment)
    TextView tvPayment;
    @BindView(R.id.tvAddedTax)
    TextView tvAddedTax;
    @BindView(R.id.tvAppMoney)
    TextView tvAppMoney;
    @BindView(R.id.tvFinalMoney)
    TextView tvFinalMoney;
    @BindView(R.id.tvDriverNotes)
    TextView tvDriverNotes;
    @BindView(R.id.tvBuyingPrice)
    TextView tvBuyingPrice;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;


    @BindView(R.id.viewRates)
    View viewRate;
    @BindView(R.id.srbRates)
    ScaleRatingBar srbRates;
    @BindView(R.id.tvRateComment)
    TextView tvRateComment;

    @BindView(R.id.tvShowChat)
    TextView tvShowChat;

    /**
     * Holds the last fetched order. It is null until the first success() and is replaced on every
     * later fetch.
     */
    private OrderDetailsModel model;
    /**
     * Order id from the "id" extra, or -1 when the extra is absent. It is used for every request,
     * the toolbar title, the chat extra and the tracked trip id.
     */
    private int id;
    private int type ;
    /**
     * Progress indicator for the action requests. It is created in onCreate, shown before each
     * action request and dismissed in every branch of that request's callback.
     */
    KProgressHUD kProgressHUD;

    @Override
    protected int layoutResource() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", -1);
        type = getIntent().getIntExtra("type", -1);
        // The title is the order label, a space, then the id; for example, id 42 ends the title
        // with " 42".
        Common.setToolBar(this, getString(R.string.order_move_num) + " " + id);
        init();
        AppLogger.log("Id" , "-->" + id);
        // Created after init(). This works because the fetch callbacks started there never touch
        // the HUD.
        kProgressHUD = Common.getDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches every time the screen comes to the foreground, so status and buttons reflect
        // changes made elsewhere, such as in the chat. On first launch this runs after init() has
        // already enqueued a request, and each response re-renders through success().
        Repository.getOrderDetails(id).enqueue(this);
    }

    private void init() {
        // Puts the screen into the loading state until the first response. success() switches it to view, most
        // failures to error, and a network failure to offline.
        Common.controlViews(this, Status.Views.loading);
        Repository.getOrderDetails(id).enqueue(this);
    }

    @OnClick(R.id.btnShowDetails)
    void showDetails() {
        // Requires a fetched model. The raw note string is passed on; on this screen the same note
        // is rendered as HTML.
        Intent intent = new Intent(this, OrderNotesActivity.class);
        intent.putExtra("notes", model.getNote());
        startActivity(intent);
    }

    @OnClick(R.id.btnShowPlacesAndOffer)
    void showPlacesAndOffer() {
        // Continues only when MyPermission.requestPermission returns -1. On any other result, this
        // tap opens nothing.
        if (MyPermission.requestPermission(this, MyPermission.LOCATION) == -1) {
            Intent intent = new Intent(this, DriverPlacesActivity.class);
            // Pickup coordinates are optional: when fromLat is null or empty, no "from" extras are
            // sent, matching updateUi hiding the pickup views. When fromLat is present, fromLng is
            // parsed too and must also be numeric.
            if (model.getFromLat() != null && !model.getFromLat().isEmpty()) {
                intent.putExtra("fromLat", Double.parseDouble(model.getFromLat()));
                intent.putExtra("fromLng", Double.parseDouble(model.getFromLng()));
            }

            // Destination coordinates are required. Double.parseDouble turns "24.7" into 24.7 but
            // throws on null, on empty text or on any non-numeric text.
            intent.putExtra("toLat", Double.parseDouble(model.getToLat()));
            intent.putExtra("toLng", Double.parseDouble(model.getToLng()));
            intent.putExtra("id", id);
            intent.putExtra("sectionType", model.getSectionType());
            intent.putExtra("isFirstTime",false);
            // The current coordinates are passed exactly as the model returns them, without
            // parsing.
            intent.putExtra("currentLat" , model.getCurrentLat());
            intent.putExtra("currentLng" , model.getCurrentLng());

            startActivity(intent);
        }
    }

    @Override
    public void success(Response<ServerResponse<OrderDetailsModel>> response) {
        // Views may only be touched on the main thread, whichever thread delivers the callback.
        // The body is read without a null check, and the UI is filled before switching to the view
        // state, so the content is complete when it appears.
        runOnUiThread(() -> {
            model = response.body().getData();
            updateUi();
            Common.controlViews(this, Status.Views.view);
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forwards onStop to the voice player so playback of the attached voice note ends when the
        // screen is no longer visible.
        voicePlayerView.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards onPause as well, so the player also stops on a partial loss of focus.
        voicePlayerView.onPause();
    }


    @Override
    public void unauthenticated(Response<?> response) {
        // Switches to the error state first, then passes session handling to Common.unAuthorize.
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.error);
            Common.unAuthorize(this);
        });

    }

    @Override
    public void clientError(Response<?> response) {
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.error);
        });

    }

    @Override
    public void serverError(Response<?> response) {
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.error);
        });

    }



    @Override
    public void networkError(IOException e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Network failures use the offline state. Every other failure on this screen uses error.
                Common.controlViews(OrderDetailsActivity.this , Status.Views.offline);
            }
        });

    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.error);
        });

    }

    @OnClick(R.id.btnStartMove)
    void startmove() {
        // Fine location is checked before confirming, because a confirmed move starts
        // DriverService tracking. Without the permission, it is requested with request code 0 and
        // no server request is sent on this tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION} : new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        } else {
            kProgressHUD.show();
            // On success, any non-empty server message is toasted, then the order chat opens and
            // tracking starts. Chat and tracking happen only after the server accepts, so a failed
            // confirm does neither.
            Repository.confirmOffer(id).enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                @Override
                public void success(Response<ServerResponse<Object>> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        String msg = response.body().getMessage();
                        if (msg != null && !msg.isEmpty()) {
                            Toast.makeText(OrderDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                        Intent intent = new Intent(OrderDetailsActivity.this, OrderChatActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                        startTrackingUser();
                    });
                }

                @Override
                public void unauthenticated(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Common.unAuthorize(OrderDetailsActivity.this);
                    });
                }

                @Override
                public void clientError(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        // Client errors pass their error body to Common.handleServerError to
                        // report the server's reason. Server and unexpected errors show the
                        // generic error string, and network failures show the offline string.
                        Common.handleServerError(OrderDetailsActivity.this, response.errorBody());
                    });
                }

                @Override
                public void serverError(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(OrderDetailsActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void networkError(IOException e) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(OrderDetailsActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void unexpectedError(Throwable t) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(OrderDetailsActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });
                }
            });
        }
    }

    /**
     * Writes the trip id to preferences before starting the service, so the id is stored by the
     * time DriverService starts. When the service is already running, nothing is written and the
     * stored trip id stays as it was.
     */
    private void startTrackingUser() {
        if (!isMyServiceRunning(DriverService.class)) {
			getPrefManger().setCurrentTripId(id);
            startService(new Intent(this, DriverService.class));
        }
    }

    /**
     * Stops DriverService only when isMyServiceRunning finds it. It is called after a successful
     * arrival.
     */
    private void supTracking() {
        if (isMyServiceRunning(DriverService.class)) {
            stopService(new Intent(this, DriverService.class));
        }
    }

    @OnClick(R.id.btnDoneDeliver)
    void done() {
        kProgressHUD.show();
        // On success, tracking stops first, then the server message is toasted, then the rating
        // prompt runs, which ends by leaving this screen. Failures only dismiss the HUD and
        // report, with the same mapping as in startmove.
        Repository.arriveOffer(id).enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
            @Override
            public void success(Response<ServerResponse<Object>> response) {
                runOnUiThread(() -> {
                    supTracking();
                    kProgressHUD.dismiss();
                    String msg = response.body().getMessage();
                    if (msg != null && !msg.isEmpty()) {
                        Toast.makeText(OrderDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                    showRatingDialog();
                });

            }

            @Override
            public void unauthenticated(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Common.unAuthorize(OrderDetailsActivity.this);
                });
            }

            @Override
            public void clientError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Common.handleServerError(OrderDetailsActivity.this, response.errorBody());
                });
            }

            @Override
            public void serverError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(OrderDetailsActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(OrderDetailsActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void unexpectedError(Throwable t) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(OrderDetailsActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    private void showRatingDialog() {
        // hasRated is set only when the user accepts. Cancelling therefore lets the prompt appear
        // again after a later delivery. Every path, including the already-rated one, closes this
        // screen with onBackPressed.
        if (!getPrefManger().getHasRated()) {
            AppDialogs.ratingApp(this, new AppDialogs.whenActionClicked() {
                @Override
                public void onOk() {
                    getPrefManger().setHasRated(true);
                    onBackPressed();
                    // The store page is keyed by this app's package name. The market: scheme opens
                    // a store app, and if no activity handles it, the ActivityNotFoundException
                    // falls back to the web URL.
                    String link = getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + link)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + link)));
                    }
                }

                @Override
                public void onCancel() {
                    onBackPressed();
                }
            });
        } else {
            onBackPressed();
        }
    }

    @OnClick({R.id.btnCancelOffer})
    void cancenOffer() {
        kProgressHUD.show();
        // On success, any server message is toasted and the app returns to MainActivity. Failures
        // use the same HUD dismissal and reporting as the other actions.
        Repository.cancelOffer(id).enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
            @Override
            public void success(Response<ServerResponse<Object>> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        String msg = response.body().getMessage();
                        if (msg != null && !msg.isEmpty()) {
                            Toast.makeText(OrderDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                        Intent intent = new Intent(OrderDetailsActivity.this, MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK replaces the whole task with a fresh
                        // MainActivity. This screen and everything under it are removed, so back
                        // cannot return to the cancelled order.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Common.unAuthorize(OrderDetailsActivity.this);
                });
            }

            @Override
            public void clientError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Common.handleServerError(OrderDetailsActivity.this, response.errorBody());
                });
            }

            @Override
            public void serverError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(OrderDetailsActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(OrderDetailsActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void unexpectedError(Throwable t) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(OrderDetailsActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * Compares each running service's class name with serviceClass's name. Integer.MAX_VALUE asks
     * for no limit on the list. On newer Android versions getRunningServices reports only this
     * app's own services, which still covers DriverService.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs after every successful fetch, so it can render more than once. For that reason some
     * views are reset before the status switch, such as viewRate and ivWhatsApp, and then shown
     * again only when needed.
     */
    private void updateUi() {
        tvOrderTitle.setText(model.getTitle());
        tvClientName.setText(model.getUserName());
        // Number, a space, then the currency string; for example, an offer price of 50 renders as
        // "50.0" followed by that string.
        tvPrice.setText(model.getOfferPrice() + " " + getString(R.string.sar));
        // Appending "" makes the text a String, whatever type getDistance returns. This means
        // setText never treats a number as a resource id.
        tvDistance.setText(model.getDistance() + "");
        tvFromPlace.setText(model.getFromAddress());
        tvToAddress.setText(model.getToAddress());
        if (model.getNote() != null && !model.getNote().isEmpty()) {
            // The client's note may contain HTML markup, so it goes through Html.fromHtml. The
            // details button appears only when there is a note to open.
            tvNotes.setText(Html.fromHtml(model.getNote()));
            btnShowDetails.setVisibility(View.VISIBLE);
        } else {
            tvNotes.setText(R.string.no_notes);
            btnShowDetails.setVisibility(View.GONE);
        }

        if (model.getOfferNote() != null && !model.getOfferNote().isEmpty()) {
            tvDriverNotes.setText(model.getOfferNote());
        } else {
            tvDriverNotes.setText(R.string.no_notes);
        }


        // These listeners read model when tapped, not when set, so they always use the latest
        // fetched order.
        ivFromPlace.setOnClickListener(v -> {
            IntentsForActions.openMap(this, model.getFromLat(), model.getFromLng());
        });
        ivToPlace.setOnClickListener(v -> {
            IntentsForActions.openMap(this, model.getToLat(), model.getToLng());
        });

        ivCallClient.setOnClickListener(v -> {
            IntentsForActions.callNumber(this, model.getUserPhone());
        });

        ivWhatsApp.setOnClickListener(v -> {
            IntentsForActions.whatsApp(this, model.getUserPhone());
        });

        // There are up to three attachment slots. Unused slots are hidden, and each shown
        // thumbnail opens a full-screen viewer over the whole list, starting at that thumbnail's
        // index. A null or empty list hides the whole attachments section.
        List<ImageModel> images = model.getImages();
        if (images == null || images.size() == 0) {
            viewAttach.setVisibility(View.GONE);
        } else {
            if (images.size() == 1) {
                viewImage2.setVisibility(View.GONE);
                viewImage3.setVisibility(View.GONE);
                PicassoClass.setImage(images.get(0).getImage(), ivImage1);
                ivImage1.setOnClickListener(view -> {
                    // The viewer loads each page through the same Picasso helper as the
                    // thumbnails, so it shows the same image sources.
                    new StfalconImageViewer.Builder<>(this, images, (imageView, imageData) -> {
                        PicassoClass.setImage(imageData.getImage(), imageView);
                    }).withStartPosition(0).show();

                });
            }
            if (images.size() == 2) {
                viewImage3.setVisibility(View.GONE);
                PicassoClass.setImage(images.get(0).getImage(), ivImage1);
                PicassoClass.setImage(images.get(1).getImage(), ivImage2);

                ivImage1.setOnClickListener(view -> {
                    new StfalconImageViewer.Builder<>(this, images, (imageView, imageData) -> {
                        PicassoClass.setImage(imageData.getImage(), imageView);
                    }).withStartPosition(0).show();
                });
                ivImage2.setOnClickListener(view -> {
                    new StfalconImageViewer.Builder<>(this, images, (imageView, imageData) -> {
                        PicassoClass.setImage(imageData.getImage(), imageView);
                    }).withStartPosition(1).show();
                });
            }
            if (images.size() == 3) {
                PicassoClass.setImage(images.get(0).getImage(), ivImage1);
                PicassoClass.setImage(images.get(1).getImage(), ivImage2);
                PicassoClass.setImage(images.get(2).getImage(), ivImage3);
                ivImage1.setOnClickListener(view -> {
                    new StfalconImageViewer.Builder<>(this, images, (imageView, imageData) -> {
                        PicassoClass.setImage(imageData.getImage(), imageView);
                    }).withStartPosition(0).show();
                });
                ivImage2.setOnClickListener(view -> {
                    new StfalconImageViewer.Builder<>(this, images, (imageView, imageData) -> {
                        PicassoClass.setImage(imageData.getImage(), imageView);
                    }).withStartPosition(1).show();
                });
                ivImage3.setOnClickListener(view -> {
                    new StfalconImageViewer.Builder<>(this, images, (imageView, imageData) -> {
                        PicassoClass.setImage(imageData.getImage(), imageView);
                    }).withStartPosition(2).show();
                });
            }
        }

        // A null or empty voice value hides the voice section. Otherwise the value is handed to
        // the player as its audio source.
        if (model.getVoice() == null || model.getVoice().isEmpty()) {
            viewVoice.setVisibility(View.GONE);
        } else {
            viewVoice.setVisibility(View.VISIBLE);
            voicePlayerView.setAudio(model.getVoice());
        }
        // Hidden on every render; only status 5 with a non-zero rate shows it again.
        viewRate.setVisibility(View.GONE);
        // Shown before the status switch too; statuses 1, 5 and 6 hide it again.
        ivWhatsApp.setVisibility(View.VISIBLE);
        // The status decides which actions appear: 1 shows cancel only, 2 shows start move and
        // cancel, 3 shows done only, and 4, 5 and 6 show none. Any other value leaves the three
        // buttons as they were.
        switch (model.getStatus()) {
            case 1:
                tvOrderStatus.setText(R.string.order_status_1);
                ivWhatsApp.setVisibility(View.GONE);
                btnStartMove.setVisibility(View.GONE);
                btnDoneDeliver.setVisibility(View.GONE);
                btnCancelOffer.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvOrderStatus.setText(R.string.order_status_2);
                btnStartMove.setVisibility(View.VISIBLE);
                btnDoneDeliver.setVisibility(View.GONE);
                btnCancelOffer.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvOrderStatus.setText(R.string.order_status_3);
                btnStartMove.setVisibility(View.GONE);
                btnDoneDeliver.setVisibility(View.VISIBLE);
                btnCancelOffer.setVisibility(View.GONE);
                break;
            case 4:
                tvOrderStatus.setText(R.string.order_status_4);
                btnStartMove.setVisibility(View.GONE);
                btnDoneDeliver.setVisibility(View.GONE);
                btnCancelOffer.setVisibility(View.GONE);
                break;
            case 5:
				tvShowChat.setVisibility(View.VISIBLE);
                tvOrderStatus.setText(R.string.order_status_5);
                ivCallClient.setVisibility(View.GONE);
                ivWhatsApp.setVisibility(View.GONE);
                btnStartMove.setVisibility(View.GONE);
                btnDoneDeliver.setVisibility(View.GONE);
                btnCancelOffer.setVisibility(View.GONE);
                findViewById(R.id.viewBuyingPrice).setVisibility(View.VISIBLE);
                // Bills total followed by a space and the currency string; for example, 120
                // renders as "120" and then that string.
                tvBuyingPrice.setText(model.getBills_total() + " " + getString(R.string.sar));
                // A rate of 0 is treated as no rating, so the rating block stays hidden. A comment
                // is written only when non-empty; otherwise tvRateComment keeps whatever text it
                // had.
                if (model.getRate() != 0) {
                    viewRate.setVisibility(View.VISIBLE);
                    srbRates.setRating(model.getRate());
                    if (model.getComment() != null && !model.getComment().isEmpty()) {
                        tvRateComment.setText(model.getComment());
                    }
                }
                break;
            case 6:
				tvShowChat.setVisibility(View.VISIBLE);
                tvOrderStatus.setText(R.string.order_status_6);
                ivCallClient.setVisibility(View.GONE);
                ivWhatsApp.setVisibility(View.GONE);
                btnStartMove.setVisibility(View.GONE);
                btnDoneDeliver.setVisibility(View.GONE);
                btnCancelOffer.setVisibility(View.GONE);
                break;
        }

        // An offer price of exactly zero hides the deal section. Otherwise the offer time is
        // converted from its timetable id to text, and the tax, commission and profit figures are
        // filled in.
        if (model.getOfferPrice() == 0.0f) {
            viewDeal.setVisibility(View.GONE);
        } else {
            TimeTable timeTable = new TimeTable(this);
            String offersTime = timeTable.timeTableIdToString(model.getOfferTime());
            tvTime.setText(offersTime);
            tvAddedTax.setText(model.getAddedTax() + getString(R.string.sar));
            tvAppMoney.setText(model.getAppCommission() + " " + getString(R.string.sar));

            tvFinalMoney.setText(model.getTotalProfit() + " " + getString(R.string.sar));
        }

        // Uses the same emptiness test as showPlacesAndOffer. Without pickup coordinates, both
        // pickup views are hidden.
        if (model.getFromLat() == null || model.getFromLat().isEmpty()) {
            viewFromPlace.setVisibility(View.GONE);
            viewMakersFrom.setVisibility(View.GONE);
        }


        // The avatar is the logged-in driver's, read from stored user data rather than from the
        // order.
        PicassoClass.setImage(getPrefManger().getUserData().getAvatar(), ivDriverImage);
        tvPayment.setText(model.getPaymentType());
    }

    /**
     * Opens the order chat with the same orderId extra that startmove uses. updateUi makes
     * tvShowChat visible only for statuses 5 and 6.
     */
    @OnClick(R.id.tvShowChat)
    void goToChat() {
        Intent intent = new Intent(this, OrderChatActivity.class);
        intent.putExtra("orderId", id);
        startActivity(intent);
    }
}
