/*
 * Shows the driver's stored profile (phone, email, address, city name and country name) and a
 * notifications switch, and opens the account screens from button clicks. onViewCreated must
 * create prefManger and the progress dialog before init fills the views from stored data. After
 * that, loadProfileData asks the server for fresh profile data and saves it back to the same
 * store. Notification state lives in the app-wide store from App.getPrefManger(), not in the
 * fragment's own prefManger. Only a successful toggle reply changes that stored value, and a
 * failure puts the switch back to it. Every server reply is handled on the UI thread and ignored
 * once the fragment has no activity.
 */
package com.garvavia.nagezdriver.features.main.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.App;
import com.garvavia.nagezdriver.core.base.BaseFragment;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.localDb.PrefManger;
import com.garvavia.nagezdriver.core.models.IdNameModel;
import com.garvavia.nagezdriver.core.models.LoginModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.editProfile.EditProfileActivity;
import com.garvavia.nagezdriver.features.myRates.MyRatesActivity;
import com.garvavia.nagezdriver.features.updatePassword.UpdatePasswordActivity;
import com.garvavia.nagezdriver.features.wallet.WalletActivity;
import com.garvavia.nagezdriver.featuresV2.dueAndPayMethods.dueAndPayMethodsActivity;
import com.garvavia.nagezdriver.featuresV2.dueLog.DueLogActivity;
import com.garvavia.nagezdriver.featuresV2.electronicId.ElectronicIdActivity;
import com.garvavia.nagezdriver.featuresV2.problemsLog.ProblemsLogActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;

import retrofit2.Response;

public class AccountFragment extends BaseFragment {

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.tvEmail)
    TextView tvEmail;

    @BindView(R.id.tvProvince)
    TextView tvProvince;

    @BindView(R.id.tvCity)
    TextView tvCity;

    @BindView(R.id.swNotifications)
    Switch swNotifications;

    /**
     * Progress dialog shown during the notification toggle; every callback of that request
     * dismisses it.
     */
    KProgressHUD kProgressHUD;

    /**
     * Store for the driver's profile data, created in onViewCreated; init reads from it and
     * loadProfileData writes to it.
     */
    PrefManger prefManger;
    @Override
    protected int layoutRes() {
        return R.layout.fragment_account;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both objects must exist before init and loadProfileData run, since those methods use
        // them.
        prefManger = new PrefManger(getContext());
        kProgressHUD = Common.getDialog(getActivity());
        init();
        loadProfileData();
    }

    /**
     * Fetches the driver's profile and replaces the stored profile with the reply's data. The
     * views are not refilled here; they show the stored data the next time init runs. Failures
     * leave the stored profile unchanged.
     */
    private void loadProfileData() {
        Repository.getDriverInfo().enqueue(new ServerHandler.MyCallback<ServerResponse<LoginModel>>() {
            @Override
            public void success(Response<ServerResponse<LoginModel>> response) {
                // Network callbacks can arrive after the fragment is detached; with no activity
                // there is nothing to post to, so the reply is dropped.
                if (getActivity() == null)
                    return;
                // Posts the write to the UI thread, the same thread on which init reads the store.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        prefManger.changeUserData(response.body().getData());
                    }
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
            public void unexpectedError(Throwable e) {

            }
        });
    }

    /**
     * Fills the text views from the stored profile and sets the switch from the stored
     * notification flag. With no stored profile, the text views keep their layout values. A null
     * city or country leaves only that one view unchanged.
     */
    private void init() {
        LoginModel loginModel = prefManger.getUserData();
        if (loginModel != null) {
            tvPhone.setText(loginModel.getPhone());
            tvEmail.setText(loginModel.getEmail());
            tvAddress.setText(loginModel.getAddress());

            IdNameModel idNameModelCity = loginModel.getCity();
            if (idNameModelCity != null)
                tvCity.setText(idNameModelCity.getName());

            IdNameModel idNameModelCountry = loginModel.getCountry();
            if (idNameModelCountry != null)
                tvProvince.setText(idNameModelCountry.getName());
        }

        // The switch is set before the listener is attached, so this initial state sends no
        // request.
        swNotifications.setChecked(App.getPrefManger().getIsNotifications());

        swNotifications.setOnCheckedChangeListener((compoundButton, b) -> {
            // The checked value is not sent; the server flips the setting and its reply decides
            // the stored state. Putting the switch back to the stored state (after a failed
            // toggle) sends nothing.
            if (b != App.getPrefManger().getIsNotifications())
                changeNotificationSettings();
        });
    }

    /**
     * Shows the dialog and asks the server to flip the notification setting. On success, a reply
     * value of 1 is stored as on and any other value as off; the switch keeps the position the
     * user set. Each failure restores the switch to the stored value and then reports the error:
     * sign-out handling for unauthenticated replies, the server's error body for client errors,
     * and a short toast otherwise, with the offline text for network errors.
     */
    private void changeNotificationSettings() {
        kProgressHUD.show();
        Repository.toggleNotification().enqueue(new ServerHandler.MyCallback<ServerResponse<Integer>>() {
            @Override
            public void success(Response<ServerResponse<Integer>> response) {
                // As in loadProfileData, a reply that arrives after the fragment is detached is
                // dropped.
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    // Example: data 1 gives true; 0 or 2 gives false.
                    boolean isNotification = response.body().getData() == 1;
                    App.getPrefManger().setIsNotifications(isNotification);
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    swNotifications.setChecked(App.getPrefManger().getIsNotifications());
                    Common.unAuthorize(getActivity());
                });
            }

            @Override
            public void clientError(Response<?> response) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    swNotifications.setChecked(App.getPrefManger().getIsNotifications());
                    Common.handleServerError(getActivity(), response.errorBody());
                });
            }

            @Override
            public void serverError(Response<?> response) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    swNotifications.setChecked(App.getPrefManger().getIsNotifications());
                    Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void networkError(IOException e) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    swNotifications.setChecked(App.getPrefManger().getIsNotifications());
                    Toast.makeText(getActivity(), R.string.offline, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void unexpectedError(Throwable e) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    swNotifications.setChecked(App.getPrefManger().getIsNotifications());
                    Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }


    /**
     * Each click handler below starts one activity and expects no result back.
     */
    @OnClick(R.id.btnEditProfile)
    void editProfile() {
        Intent intent = new Intent(getContext(), EditProfileActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnRates)
    void goToRates(){
        Intent intent = new Intent(getContext(), MyRatesActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnChangePassword)
    void changePassword(){
        Intent intent = new Intent(getContext(), UpdatePasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnWallet)
    void wallet(){
        Intent intent = new Intent(getContext(), WalletActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnProblems)
    void btnProblems() {
        startActivity(new Intent(getActivity(), ProblemsLogActivity.class));
    }

    @OnClick(R.id.btnWithDraw)
    void btnWithDraw() {
        Intent intent = new Intent(getActivity(), dueAndPayMethodsActivity.class);
        // Passes 1 under the "from" key for the opened screen to read; no other button here sets
        // extras.
        intent.putExtra("from", 1);
        startActivity(intent);
    }

    @OnClick(R.id.btnDueLog)
    void btnDueLog() {
        startActivity(new Intent(getActivity(), DueLogActivity.class));
    }

    @OnClick(R.id.btnEId)
    void btnEId() {
        startActivity(new Intent(getActivity(), ElectronicIdActivity.class));
    }
}
