/*
 * Loads every section from the server, shows them as one flat list with sticky group headers, and
 * lets the user tick subsections. The int extra "from" picks the mode. With 1, the user's saved
 * car sections are pre-ticked and sent through updateCarSections; the returned list is then stored
 * and MainActivity opens. Any other value, including the default -1, submits through
 * addCarSections and then opens LoginActivity. The activity itself is the callback for the section
 * load, while the two submit requests use their own callbacks. Every callback switches to the UI
 * thread before touching views.
 */
package com.garvavia.nagezdriver.features.selectCategories;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.models.AllSectionResponse;
import com.garvavia.nagezdriver.core.models.LoginModel;
import com.garvavia.nagezdriver.core.models.SectionsModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.login.LoginActivity;
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SelectCategoriesActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<List<AllSectionResponse>>> {


    /**
     * Assigned by SelectCategoriesActivity_ViewBinding and cleared by its unbind.
     */
    @BindView(R.id.tvSections)
    RecyclerView tvSections;
    KProgressHUD kProgressHUD;
    /**
     * Stays null until the section load succeeds; submit checks for that, so taps made before the
     * data arrives do nothing.
     */
    SelectSectionAdapter selectSectionAdapter;
    /**
     * Read from the "from" extra; -1 when the extra is missing, which takes the same path as any
     * value other than 1.
     */
    private int from;

    @Override
    protected int layoutResource() {
        return R.layout.activity_select_categories;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, 0);
        kProgressHUD = Common.getDialog(this);
        from = getIntent().getIntExtra("from", -1);
        bind();
    }

    private void bind() {
        // Common.controlViews is given the loading state first. The callbacks later switch it
        // to view on success, offline on a network failure and error on any other failure.
        Common.controlViews(this, Status.Views.loading);
        Repository.getAllSections().enqueue(this);
    }

    /**
     * Each group becomes a header entry with id -1, followed by its subsections. For example,
     * groups A with subsections 4 and 7 and B with subsection 9 become [A(-1), 4, 7, B(-1), 9].
     * The adapter treats any entry with id -1 as a header.
     */
    private void updateUi(List<AllSectionResponse> data) {
        List<SectionsModel> sectionList = new ArrayList<>();
        for (AllSectionResponse response : data) {
            sectionList.add(new SectionsModel(-1, response.getName()));
            sectionList.addAll(response.getSubSections());
        }
        selectSectionAdapter = new SelectSectionAdapter(sectionList);
        // Stored sections are pre-ticked only in mode 1, and only when the user data exists and
        // holds a non-empty carSections list.
        if (from == 1) {
            LoginModel userData = getPrefManger().getUserData();
            if (userData != null) {
                List<Integer> carSections = userData.getCarSections();
                if (carSections != null) {
                    if (carSections.size() != 0) {
                        selectSectionAdapter.preSelected(carSections);
                    }
                }
            }
        }
        tvSections.setLayoutManager(new LinearLayoutManager(this));
        tvSections.setAdapter(selectSectionAdapter);
        // The decoration reads its header positions and layout from the same adapter instance
        // through StickyHeaderInterface.
        tvSections.addItemDecoration(
                new StickHeaderItemDecoration(selectSectionAdapter)
        );
    }

    @Override
    public void success(Response<ServerResponse<List<AllSectionResponse>>> response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is built before the view state switches to the list.
                updateUi(response.body().getData());
                Common.controlViews(SelectCategoriesActivity.this, Status.Views.view);
            }
        });
    }

    @Override
    public void unauthenticated(Response<?> response) {
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.error);
            // An unauthenticated response also hands the activity to Common.unAuthorize, in
            // addition to setting the error state.
            Common.unAuthorize(SelectCategoriesActivity.this);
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
        runOnUiThread(() -> {
            // Only a network failure uses the offline state; every other failure path uses error.
            Common.controlViews(this, Status.Views.offline);
        });

    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.error);
        });
    }

    @OnClick(R.id.button3)
    void submit() {
        if (selectSectionAdapter != null) {
            List<Integer> selectedList = selectSectionAdapter.getSelectedList();
            // An empty selection is refused with a toast, and no request is sent.
            if (selectedList.size() == 0) {
                Toast.makeText(this, R.string.select_service_sections, Toast.LENGTH_SHORT).show();
            } else {
                if (from != 1)
                    makeRequest(selectedList);
                else {
                    Log.e("Update", "update");
                    updateCarSections(selectedList);
                }
            }
        }
    }

    /**
     * Shows the dialog, then sends the ticked ids. On success the stored user data is updated and
     * the task restarts at MainActivity. Every failure dismisses the dialog and leaves the user on
     * this screen.
     */
    private void updateCarSections(List<Integer> selectedList) {
        kProgressHUD.show();
        Repository.updateCarSections(selectedList)
                .enqueue(new ServerHandler.MyCallback<ServerResponse<List<Integer>>>() {
                    @Override
                    public void success(Response<ServerResponse<List<Integer>>> response) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            String message = response.body().getMessage();
                            if (message != null && !message.isEmpty()) {
                                Toast.makeText(SelectCategoriesActivity.this,
                                        message, Toast.LENGTH_SHORT).show();
                            }
                            // The list returned by the server is saved, not the local selection.
                            changeSavedSections(response.body().getData());
                            Intent intent = new Intent(SelectCategoriesActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        });
                    }

                    @Override
                    public void unauthenticated(Response<?> response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                kProgressHUD.dismiss();
                                // Same as the load callback: unauthenticated responses go to
                                // Common.unAuthorize.
                                Common.unAuthorize(SelectCategoriesActivity.this);
                            }
                        });

                    }

                    @Override
                    public void clientError(Response<?> response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                kProgressHUD.dismiss();
                                // The error body is passed to Common.handleServerError instead of
                                // showing a generic toast.
                                Common.handleServerError(SelectCategoriesActivity.this, response.errorBody());
                            }
                        });
                    }

                    @Override
                    public void serverError(Response<?> response) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(SelectCategoriesActivity.this,
                                    R.string.error,
                                    Toast.LENGTH_SHORT)
                                    .show();
                        });
                    }

                    @Override
                    public void networkError(IOException e) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(SelectCategoriesActivity.this,
                                    R.string.offline, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void unexpectedError(Throwable t) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(SelectCategoriesActivity.this, R.string.error,
                                    Toast.LENGTH_SHORT).show();
                        });
                    }
                });
    }

    /**
     * Overwrites the stored carSections only when user data exists and already has a non-null
     * carSections list; otherwise nothing is saved. The modified object is written back through
     * changeUserData.
     */
    private void changeSavedSections(List<Integer> data) {
        LoginModel userData = getPrefManger().getUserData();
        if (userData != null) {
            List<Integer> carSections = userData.getCarSections();
            if (carSections != null) {
                userData.setCarSections(data);
                getPrefManger().changeUserData(userData);
            }
        }
    }

    /**
     * Used when "from" is not 1. On success it shows the server message in a Toasty info toast and
     * restarts the task at LoginActivity; nothing is written to local storage.
     */
    private void makeRequest(List<Integer> list) {
        kProgressHUD.show();
        Repository.addCarSections(list).enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
            @Override
            public void success(Response<ServerResponse<Object>> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toasty.info(SelectCategoriesActivity.this, response.body().getMessage(), Toast.LENGTH_LONG, true).show();
                    Intent intent = new Intent(SelectCategoriesActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        Common.unAuthorize(SelectCategoriesActivity.this);
                    }
                });

            }

            @Override
            public void clientError(Response<?> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        // Client errors are handed to the shared handler with the raw error body,
                        // as in updateCarSections.
                        Common.handleServerError(SelectCategoriesActivity.this, response.errorBody());
                    }
                });
            }

            @Override
            public void serverError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(SelectCategoriesActivity.this,
                            R.string.error,
                            Toast.LENGTH_SHORT)
                            .show();
                });
            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    // Network failures show the offline text; server and unexpected errors show
                    // the generic error text.
                    Toast.makeText(SelectCategoriesActivity.this,
                            R.string.offline, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void unexpectedError(Throwable t) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(SelectCategoriesActivity.this, R.string.error,
                            Toast.LENGTH_SHORT).show();
                });
            }
        });
    }
}
