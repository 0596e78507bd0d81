/*
 * Lets the user report a problem on an order. On create it fetches the list of reasons and shows
 * them through ProblemsAdapter. The report button posts the order id, the free text and the
 * optional chosen reason id. The activity itself is the callback for the reason list and switches
 * the screen state through Common.controlViews. The report submission uses its own anonymous
 * callback, which shows a progress dialog and opens ConfirmReportActivity on success.
 */
package com.garvavia.nagezdriver.features.reportProblem;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.Status;
import com.garvavia.nagezdriver.core.layers.ValidationLayer;
import com.garvavia.nagezdriver.core.models.ReportModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class ReportProblemActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<List<ReportModel>>> {
    @BindView(R.id.rvProblems)
    RecyclerView rvProblems;

    @BindView(R.id.etReport)
    EditText etReport;

    KProgressHUD kProgressHUD;
    /**
     * Copied from the adapter's selectedId in validate; -1 means no reason was picked, and then
     * proclamation_id is left out of the body.
     */
    private int selectedProblemId = -1;
    /**
     * Read from the "orderId" extra, -1 if the launching intent lacks it; sent as order_id
     * unchanged.
     */
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.report_problem);
        orderId = getIntent().getIntExtra("orderId", -1);
        bind();
    }

    private void bind() {
        kProgressHUD = Common.getDialog(this);
        // Passes loading to controlViews before the list request is enqueued; each outcome of that
        // request then passes another value: view on success, offline on network errors, error otherwise.
        Common.controlViews(this, Status.Views.loading);
        // The reason list loads asynchronously, so rvProblems has no adapter until success runs,
        // and a report sent before then carries no selected reason.
        Repository.getProclmationsList().enqueue(this);
    }

    @Override
    protected int layoutResource() {
        return R.layout.activity_report_problem;
    }

    @OnClick(R.id.btnReport)
    void report() {
        // validate also syncs selectedProblemId, so it must run before the body is built.
        if (validate()) {
            kProgressHUD.show();
            HashMap<String, Object> body = new HashMap<>();
            body.put("order_id", orderId);
            body.put("other_proclamation", etReport.getText().toString());
            // Example: with reason 4 picked and the text "late", the body holds order_id,
            // other_proclamation "late" and proclamation_id 4; with nothing picked it holds only
            // the first two.
            if (selectedProblemId != -1) body.put("proclamation_id", selectedProblemId);

            Repository.reportProblem(body)
                    .enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                        @Override
                        public void success(Response<ServerResponse<Object>> response) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    kProgressHUD.dismiss();
                                    Intent intent = new Intent(ReportProblemActivity.this, ConfirmReportActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }

                        @Override
                        public void unauthenticated(Response<?> response) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    kProgressHUD.dismiss();
                                    // Unlike clientError, an unauthenticated report response goes
                                    // to Common.unAuthorize rather than handleServerError.
                                    Common.unAuthorize(ReportProblemActivity.this);
                                }
                            });
                        }

                        @Override
                        public void clientError(Response<?> response) {
                            runOnUiThread(() -> {
                                kProgressHUD.dismiss();
                                Common.handleServerError(ReportProblemActivity.this, response.errorBody());
                            });
                        }

                        @Override
                        public void serverError(Response<?> response) {
                            runOnUiThread(() -> {
                                kProgressHUD.dismiss();
                                Toast.makeText(ReportProblemActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                            });
                        }

                        @Override
                        public void networkError(IOException e) {
                            runOnUiThread(() -> {
                                kProgressHUD.dismiss();
                                Toast.makeText(ReportProblemActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                            });
                        }

                        @Override
                        public void unexpectedError(Throwable t) {
                            runOnUiThread(() -> {
                                kProgressHUD.dismiss();
                                Toast.makeText(ReportProblemActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                            });
                        }
                    });
        }
    }

    /**
     * Only the text field is checked, so a report with typed text and no picked reason passes, and
     * a picked reason with empty text does not.
     */
    private boolean validate() {
        ProblemsAdapter adapter = (ProblemsAdapter) rvProblems.getAdapter();
        // The adapter is null when the reason list failed or has not arrived yet;
        // selectedProblemId then keeps its last value, initially -1.
        if (adapter != null)
            selectedProblemId = adapter.selectedId;

        if (!ValidationLayer.validateEmpty(etReport)) return false;
        else return true;
    }

    @Override
    public void success(Response<ServerResponse<List<ReportModel>>> response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The layout manager and adapter are set only here, once the reason list arrives,
                // and a new adapter starts with no selection.
                rvProblems.setLayoutManager(new LinearLayoutManager(ReportProblemActivity.this));
                ProblemsAdapter adapter = new ProblemsAdapter(response.body().getData());
                rvProblems.setAdapter(adapter);
                Common.controlViews(ReportProblemActivity.this, Status.Views.view);
            }
        });
    }

    @Override
    public void unauthenticated(Response<?> response) {
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.error);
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
            Common.controlViews(this, Status.Views.offline);
        });
    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(() -> {
            Common.controlViews(this, Status.Views.error);
        });
    }
}
