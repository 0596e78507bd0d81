/*
 * Lets the driver price an offer for an order and send it. onCreate reads the order and location
 * extras, then init requests the commission rate, tax rate, base price and three recommended
 * prices. success stores these, starts watching the price field and fills the price chips. Filling
 * the chips also pre-fills the price with the base price. Each change to the price recomputes the
 * commission, net amount and taxed total from the shared appComm and appTax fields. sendOffer
 * checks the price and time, posts the offer (as a resend when isResendOffer is set) and, on
 * success, clears the task and opens WaitOfferConfirmActivity.
 */
package com.garvavia.nagezdriver.features.createOffer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.dialogs.SingleSelectDialog;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.NumbersLayer;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.layers.ValidationLayer;
import com.garvavia.nagezdriver.core.models.CreatedOfferModel;
import com.garvavia.nagezdriver.core.models.OfferRecommendModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.featuresV2.waitingOfferConfirm.WaitOfferConfirmActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Response;

public class CreateOfferActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<OfferRecommendModel>> {

    /**
     * The order id comes from the "id" extra and is -1 if that extra is absent. It is used for the
     * recommendation request, sent as order_id and passed on as orderId.
     */
    private int id;
    private String sectionType;
    /**
     * Both values default to 0 when the extras are missing and are sent as from_dist and to_dist.
     * Only toDistance is shown on screen.
     */
    private float fromDistance, toDistance;
    private double lat, lng;
    private String userName;
    /**
     * When true, sendOffer calls Repository.resendOffer instead of Repository.createOffer with the
     * same map.
     */
    private boolean isResendOffer;

    @BindView(R.id.tvAppRatio)
    TextView tvAppRatio;
    @BindView(R.id.tvTaxRatio)
    TextView tvTaxRatio;
    @BindView(R.id.tvAppMoney)
    TextView tvAppMoney;
    @BindView(R.id.tvFinalMoney)
    TextView tvFinalMoney;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.etTime)
    EditText etTime;
    @BindView(R.id.etNotes)
    EditText etNotes;
    @BindView(R.id.tvPerfectPrice)
    TextView tvPerfectPrice;
    @BindView(R.id.viewPerfectPrice)
    View viewPerfectPrice;
    /**
     * Holds the recommendation reply and stays null until success, and setUpOffersState does
     * nothing while it is null.
     */
    private OfferRecommendModel offersModel;
    @BindView(R.id.tvPriceBase)
    TextView tvPriceBase;
    @BindView(R.id.tvPriceOne)
    TextView tvPriceOne;
    @BindView(R.id.tvPriceTwo)
    TextView tvPriceTwo;
    @BindView(R.id.tvPriceThree)
    TextView tvPriceThree;

    /**
     * These are percentages from the server. They are assigned in success before the price watcher
     * is attached, so every recomputation uses the server rates.
     */
    private float appComm = 0, appTax = 0;
    /**
     * Holds the price plus tax for the last price that parsed. It stays 0 if no price ever parsed,
     * and it is the value passed on as offerPrice.
     */
    private float totalMoney;
    /**
     * Created in onCreate, shown while an offer is being sent, and dismissed by each send
     * callback.
     */
    KProgressHUD kProgressHUD;

    @Override
    protected int layoutResource() {
        return R.layout.activity_create_offer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", -1);
        sectionType = getIntent().getStringExtra("sectionType");
        fromDistance = getIntent().getFloatExtra("fromDistance", 0);
        toDistance = getIntent().getFloatExtra("toDistance", 0);
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        userName = getIntent().getStringExtra("userName");

        isResendOffer = getIntent().getBooleanExtra("isResendOffer", false);


        Common.setToolBar(this, R.string.offer_offer_price);
        // init starts the recommendation request before kProgressHUD exists. That ordering holds
        // only because the recommendation callbacks never use the HUD.
        init();
        kProgressHUD = Common.getDialog(this);
        clickers();

    }

    /**
     * Builds the five labels again on each call. The dialog position indexes into this list, and
     * the same order decides the number stored in SelectedTime.
     */
    public ArrayList<String> timeTable() {
        ArrayList<String> list = new ArrayList<>();

        list.add(getString(R.string.time_half_hour));
        list.add(getString(R.string.time_one_hour));
        list.add(getString(R.string.time_one_half_hour));
        list.add(getString(R.string.time_two_hour));
        list.add(getString(R.string.time_more_two));
        return list;
    }

    /**
     * Empty until a time is picked, and validate rejects the empty value. It holds the 1-based
     * position as text and is sent as "time".
     */
    String SelectedTime = "";

    private void clickers() {

        // Clicking the time field opens a single-choice dialog rather than taking typed input.
        etTime.setOnClickListener(view -> {

            SingleSelectDialog.dialog(this, timeTable(), getString(R.string.expected_time), position -> {

                etTime.setText(timeTable().get(position));
                // The position is stored 1-based: picking the third label (position 2) stores "3".
                SelectedTime = (position + 1) + "";

            }).show();

        });



    }

    private void offerSentAndGotTONext(CreatedOfferModel data) {
        kProgressHUD.dismiss();
        Intent intent = new Intent(this, WaitOfferConfirmActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("offerId", data.getId());
        // offerPrice is sent as a string, a space followed by the float total, so a total of 115
        // gives " 115.0".
        intent.putExtra("offerPrice", " " + totalMoney);
        intent.putExtra("userName", userName);
        // NEW_TASK together with CLEAR_TASK removes this form and everything beneath it from the
        // task, so Back cannot return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void startTrack() {
        // The rates are shown as raw floats, so a commission of 15 appears as "15.0 %".
        tvAppRatio.setText(appComm + " %");
        tvTaxRatio.setText(appTax + " %");

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty input returns early, so the labels keep the figures from the previous
                // price.
                if (charSequence == null || charSequence.length() == 0)
                    return;
                float price;
                try {
                    // Text that Float.parseFloat rejects after the NumbersLayer.wrapToEnglish call
                    // also leaves the labels unchanged.
                    price = Float.parseFloat(NumbersLayer.wrapToEnglish(charSequence.toString()));
                } catch (NumberFormatException e) {
                    // partial input such as "." is not a number yet
                    return;
                }
                changeValues(price);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void changeValues(float price) {
        // Commission and tax are both taken from the entered price, not chained. With appComm 10,
        // appTax 15 and price 200, the commission is 20, the final amount is 180, the tax is 30
        // and the total is 230.
        float valueAppToCapt = (appComm * price) / 100;
        // This String.format uses the device's default locale, whereas tvDistance forces
        // Locale.US.
        tvAppMoney.setText(String.format("%.2f", (valueAppToCapt)) + " " + getString(R.string.sar));
        float valueAfterPurnedApp = price - valueAppToCapt;
        tvFinalMoney.setText(String.format("%.2f", (valueAfterPurnedApp)));
        float valueTaxToAdded = (appTax * price) / 100;
        float totalAfterTax = price + valueTaxToAdded;
        // This is the only place totalMoney changes, so it always follows the last price that
        // parsed.
        totalMoney = totalAfterTax;
        tvTotalMoney.setText(String.format("%.2f", (totalAfterTax)));
    }

    private void init() {

        // Calling equalsIgnoreCase on the literal handles a null sectionType, which hides the
        // perfect-price block like any value other than "delivery".
        if (!"delivery".equalsIgnoreCase(sectionType)) {
            viewPerfectPrice.setVisibility(View.GONE);
        }

        Log.e("TODISTANCE","toDistance"+toDistance);
        // The distance is rounded to two places with a US decimal point, so 3.456 shows as "3.46"
        // followed by the km label.
        tvDistance.setText(String.format(Locale.US, "%.2f", toDistance) + " " + getString(R.string.km));
        // The loading state stays until one of the callbacks below replaces it.
        Common.controlViews(this, Status.Views.loading);
        Repository.getOfferAndRecommend(id).enqueue(this);
    }

    @Override
    public void success(Response<ServerResponse<OfferRecommendModel>> response) {
        runOnUiThread(() -> {
            // The rates are assigned before startTrack so that the first computation already uses
            // them.
            appComm = response.body().getData().getAppCommission();
            appTax = response.body().getData().getAddedTax();
            offersModel = response.body().getData();
            startTrack();
            // This runs after startTrack on purpose. Its etPrice.setText fires the watcher, so the
            // amounts for the base price appear at once.
            setUpOffersState();
            Common.controlViews(this, Status.Views.view);
        });
    }

    private void setUpOffersState() {

        if (offersModel != null) {
            tvPriceBase.setText(offersModel.getBasePrice() + " " + getString(R.string.sar));
            tvPriceOne.setText(offersModel.getRecommendation_1() + " " + getString(R.string.sar));
            tvPriceTwo.setText(offersModel.getRecommendation_2() + " " + getString(R.string.sar));
            tvPriceThree.setText(offersModel.getRecommendation_3() + " " + getString(R.string.sar));
            etPrice.setText(offersModel.getBasePrice() + "");

            // Each chip writes its price into etPrice, which triggers a recomputation. The tapped
            // chip gets draw_round_yellow and the other three get the light background, and no
            // chip is highlighted until one is tapped.
            tvPriceBase.setOnClickListener(view -> {
                etPrice.setText(offersModel.getBasePrice() + "");
                tvPriceBase.setBackgroundResource(R.drawable.draw_round_yellow);
                tvPriceOne.setBackgroundResource(R.drawable.draw_round_yellow_light);
                tvPriceTwo.setBackgroundResource(R.drawable.draw_round_yellow_light);
                tvPriceThree.setBackgroundResource(R.drawable.draw_round_yellow_light);
            });

            tvPriceOne.setOnClickListener(view -> {
                etPrice.setText(offersModel.getRecommendation_1() + "");
                tvPriceBase.setBackgroundResource(R.drawable.draw_round_yellow_light);
                tvPriceOne.setBackgroundResource(R.drawable.draw_round_yellow);
                tvPriceTwo.setBackgroundResource(R.drawable.draw_round_yellow_light);
                tvPriceThree.setBackgroundResource(R.drawable.draw_round_yellow_light);
            });

            tvPriceTwo.setOnClickListener(view -> {
                etPrice.setText(offersModel.getRecommendation_2() + "");
                tvPriceBase.setBackgroundResource(R.drawable.draw_round_yellow_light);
                tvPriceOne.setBackgroundResource(R.drawable.draw_round_yellow_light);
                tvPriceTwo.setBackgroundResource(R.drawable.draw_round_yellow);
                tvPriceThree.setBackgroundResource(R.drawable.draw_round_yellow_light);
            });

            tvPriceThree.setOnClickListener(view -> {
                etPrice.setText(offersModel.getRecommendation_3() + "");
                tvPriceBase.setBackgroundResource(R.drawable.draw_round_yellow_light);
                tvPriceOne.setBackgroundResource(R.drawable.draw_round_yellow_light);
                tvPriceTwo.setBackgroundResource(R.drawable.draw_round_yellow_light);
                tvPriceThree.setBackgroundResource(R.drawable.draw_round_yellow);
            });

        }
    }

    @Override
    public void unauthenticated(Response<?> response) {
        runOnUiThread(() -> {
            // The unauthorized case goes to Common.unAuthorize first and then shows the error
            // state.
            Common.unAuthorize(this);
            Common.controlViews(this, Status.Views.error);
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
        // Network failures show the offline state, while all other failures show the error state.
        runOnUiThread(() -> Common.controlViews(this, Status.Views.offline));
    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(() -> Common.controlViews(this, Status.Views.error));
    }

    @OnClick(R.id.btnSend)
    void sendOffer() {
        if (!validate())
            return;
        // The price is sent as the text returned by wrapToEnglish, not as a parsed number, and
        // validate checks only that it is not empty.
        String price = NumbersLayer.wrapToEnglish(etPrice.getText().toString());
        HashMap<String, Object> map = new HashMap<>();
        map.put("price", price);
        map.put("time", SelectedTime);
        map.put("note", etNotes.getText().toString());
        // The map holds mixed types: order_id is an int, the distances are floats and the
        // coordinates are doubles.
        map.put("order_id", id);

        map.put("from_dist", fromDistance);
        map.put("to_dist", toDistance);
        map.put("current_lat", lat);
        map.put("current_lng", lng);

        // The HUD is shown before the request. success dismisses it through offerSentAndGotTONext,
        // and each failure callback dismisses it itself.
        kProgressHUD.show();
        (isResendOffer ? Repository.resendOffer(map) : Repository.createOffer(map))
                .enqueue(new ServerHandler.MyCallback<ServerResponse<CreatedOfferModel>>() {
            @Override
            public void success(Response<ServerResponse<CreatedOfferModel>> response) {
                runOnUiThread(() -> {
                    // The server message is shown only when it is present and non-empty.
                    // Navigation happens either way.
                    String message = response.body().getMessage();
                    if (message != null && !message.isEmpty())
                        Toast.makeText(CreateOfferActivity.this, message, Toast.LENGTH_SHORT).show();
                    // The id of the created offer becomes the offerId extra for the waiting
                    // screen.
                    offerSentAndGotTONext(response.body().getData());
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Common.unAuthorize(CreateOfferActivity.this);
                });
            }

            @Override
            public void clientError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    // Client errors pass the error body to Common.handleServerError, while server,
                    // network and unexpected errors show fixed toasts.
                    Common.handleServerError(CreateOfferActivity.this, response.errorBody());
                });
            }

            @Override
            public void serverError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(CreateOfferActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(CreateOfferActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void unexpectedError(Throwable t) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(CreateOfferActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }
        });

    }

    /**
     * The checks run in order (price not empty, a time chosen, time field not empty) and stop at
     * the first failure.
     */
    private boolean validate() {
        if (!ValidationLayer.validateEmpty(etPrice))
            return false;

        if (SelectedTime.isEmpty()) {
            Toast.makeText(this, R.string.select_time, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!ValidationLayer.validateEmpty(etTime))
            return false;


        return true;
    }
}
