/*
 * Lets a driver submit a bank payment bill. The form collects the amount, bank name and account
 * holder name, and the driver picks or photographs a receipt image. viewCarBack fills pathBill,
 * and validate checks the three fields and that a path exists. Only then does send show the
 * progress HUD and call Repository.sendBill with everything as multipart parts. Every server
 * callback dismisses the HUD on the main thread before reacting, and only success closes the
 * screen.
 */
package com.garvavia.nagezdriver.features.payBill;

import android.os.Bundle;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.Paths;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.ValidationLayer;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.iceteck.silicompressorr.SiliCompressor;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.enums.EPickType;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class PayingBillActivity extends BaseActivity {

    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.etBankName)
    EditText etBankName;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.ivCarBack)
    ImageView ivCarBack;

    /**
     * Local path of the chosen image. It stays empty until a pick stores a path, and validate
     * refuses to send while it is empty.
     */
    private String pathBill = "";
    /**
     * Directory that camera shots are compressed into, under the public Pictures folder.
     */
    private String myNewPathForCompress;
    /**
     * Bank id from the launching intent, or -1 if none was given; it is sent as bank_id.
     */
    private int id;

    @Override
    protected int layoutResource() {
        return R.layout.activity_paying_bill;
    }

    /**
     * Created once in onCreate, shown when send passes validation, and dismissed by whichever
     * callback ends the request.
     */
    KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.confirm_pay);
        // For example, an intent without an id extra yields -1, so the request carries bank_id
        // "-1".
        id=getIntent().getIntExtra("id",-1);
        kProgressHUD = Common.getDialog(this);
        myNewPathForCompress = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/nagez/images";

    }


    @OnClick(R.id.viewCarBack )
    void viewCarBack() {
        PickImageDialog.build(new PickSetup()).setOnPickResult(result -> {
            // A failed compress or copy leaves no path, so validate asks for the image again
            // instead of sending an earlier one.
            pathBill = "";
            try {
                // Camera shots are compressed into myNewPathForCompress and the compressed file's
                // path is kept. Gallery picks are copied from their Uri to a local path instead,
                // because the upload builds its body from a file path.
                if(result.getPickType()== EPickType.CAMERA){
                    pathBill = SiliCompressor.with(this).compress(result.getPath(), new File(myNewPathForCompress));
                }else {
                    pathBill = Paths.copyFileToPath(this, result.getUri());
                }

            } catch (Exception ignored) {
            }

            // The preview is drawn from the picked bitmap, independent of which path was stored.
            ivCarBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivCarBack.setImageBitmap(result.getBitmap());
        })
                .show(this);
    }
    @OnClick(R.id.btnSend)
    void send() {
        // Nothing is sent, and no HUD appears, unless validate passes.
        if (validate()) {
            kProgressHUD.show();
            // LinkedHashMap keeps the parts in insertion order, so the text fields go first and
            // the image last.
            LinkedHashMap<String, RequestBody> map = new LinkedHashMap<>();
            // id is turned into text, so 12 becomes "12", because every field part is a text/plain
            // body.
            map.put("bank_id", requestBodyForString(id+""));
            map.put("amount", requestBodyForString(etAmount.getText().toString()));
            map.put("bank_name", requestBodyForString(etBankName.getText().toString()));
            map.put("user_name", requestBodyForString(etUserName.getText().toString()));
            // The key carries a closing quote and a filename attribute after bill. When the key is
            // placed into the part's quoted name, the image part is named bill with filename
            // photo_1.jpg.
            map.put("bill\"; filename=\"photo_1.jpg\" ", requestBodyForFile(pathBill, 2));



            Repository.sendBill(map).enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                    @Override
                    public void success(Response<ServerResponse<Object>> response) {
                    // Each callback switches to the main thread before touching the HUD, toasts or
                    // navigation, whichever thread delivers it.
                    runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            // The server message is shown only when it is present and non-empty;
                            // the screen closes either way.
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()){
                                Toasty.info(PayingBillActivity.this, response.body().getMessage(), Toast.LENGTH_LONG,true).show();
                            }
                            onBackPressed();
                        });
                }

                @Override
                public void unauthenticated(Response<?> response) {
                    runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Common.unAuthorize(PayingBillActivity.this);
                        });
                }

                @Override
                public void clientError(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                            // Client errors pass the error body to Common.handleServerError for
                            // reporting. Server, network and unexpected errors only show a generic
                            // toast, which reads offline for network failures.
                            Common.handleServerError(PayingBillActivity.this, response.errorBody());

                        });
                }

                @Override
                public void serverError(Response<?> response) {
                    runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(PayingBillActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                }

                @Override
                public void networkError(IOException e) {
                    runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(PayingBillActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                        });
                }

                @Override
                public void unexpectedError(Throwable t) {
                    runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(PayingBillActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });
                }
            });
        }

    }

    /**
     * Checks the fields in order and stops at the first failure, so only one problem is reported
     * per tap. The image is checked last and reported with a toast.
     */
    private boolean validate() {
        if (!ValidationLayer.validateEmpty(etAmount))
            return false;
        if (!ValidationLayer.validateEmpty(etBankName))
            return false;
        if (!ValidationLayer.validateEmpty(etUserName))
            return false;
        if (pathBill.isEmpty()) {
            Toast.makeText(this, R.string.select_image, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * Wraps a string as a text/plain body for one multipart field.
     */
    private RequestBody requestBodyForString(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private RequestBody requestBodyForFile(String path, int reqHeight) {
        File file = new File(path);

        // The body reads the file at path as image/jpeg, so path must name an existing file when
        // the request is written.
        return RequestBody.create(MediaType.parse("image/jpeg"), file);
    }
}
