/*
 * Lets a driver replace up to five document and car photos and edit the plate number, then sends
 * the changes as one multipart request. On creation it shows the toolbar, prepares a progress
 * dialog and a compression folder, and fills the views from the stored user data. Each "view…"
 * click opens an image picker. The chosen image is shown at once, and a local file path is kept
 * for it in a matching path field. Pressing next checks the plate field, then builds the request
 * from whichever paths are set plus the plate text. The progress dialog stays up until any result
 * callback closes it.
 */
package com.garvavia.nagezdriver.features.editProfile.carInfo;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.Paths;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.PicassoClass;
import com.garvavia.nagezdriver.core.layers.ValidationLayer;
import com.garvavia.nagezdriver.core.models.LoginModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.iceteck.silicompressorr.SiliCompressor;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.vansuita.pickimage.bean.PickResult;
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

public class EditCarActivity extends BaseActivity {

    /**
     * These views are assigned by the binding class once the layout has been inflated, so they are
     * still null before onCreate's super call returns.
     */
    @BindView(R.id.ivCarFront)
    ImageView ivCarFront;
    @BindView(R.id.ivCarBack)
    ImageView ivCarBack;
    @BindView(R.id.ivDrivingLic)
    ImageView ivDrivingLic;
    @BindView(R.id.ivNationalId)
    ImageView ivNationalId;
    @BindView(R.id.ivCarForm)
    ImageView ivCarForm;
    @BindView(R.id.etPlatInfo)
    EditText etPlatInfo;

    /**
     * An empty string means no new image was picked for that slot. uploadRequest skips empty
     * paths, so the server keeps the existing image.
     */
    private String pathCarFront = "";
    private String pathCarBack = "";
    private String pathDrivingLic = "";
    private String pathNationalId = "";
    private String pathCarForm = "";
    KProgressHUD kProgressHUD;
    /**
     * Folder where images taken with the camera are written after compression. It is built once in
     * onCreate and reused by every picker callback.
     */
    private String myNewPathForCompress;


    @Override
    protected int layoutResource() {
        return R.layout.activity_edit_car;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Common.setToolBar(this, R.string.edit_car_info);
        kProgressHUD = Common.getDialog(this);
        // The public Pictures directory with "/nagez/images" added. The compressor writes its
        // output files here.
        myNewPathForCompress = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES)
                + "/nagez" + "/images";

        init();
    }

    private void init() {
        // The stored user data may be null. In that case the image views and the plate field keep
        // whatever the layout gives them.
        LoginModel loginModel = getPrefManger().getUserData();
        if (loginModel != null) {
            PicassoClass.setImage(loginModel.getCarFrontImage(), ivCarFront);
            PicassoClass.setImage(loginModel.getCarBackImage(), ivCarBack);
            PicassoClass.setImage(loginModel.getDrivingLicenseImage(), ivDrivingLic);
            PicassoClass.setImage(loginModel.getNationalIdImage(), ivNationalId);
            PicassoClass.setImage(loginModel.getCarForm(), ivCarForm);
            etPlatInfo.setText(loginModel.getCarNumber());
        }
    }

    /*******************
     ** View Car Front**
     ******************/
    @OnClick(R.id.viewCarFront)
    void viewCarFront() {

        // The picker callback updates only the car-front slot. The other four pickers repeat this
        // same pattern for their own view and path field.
        PickImageDialog.build(new PickSetup()).setOnPickResult((PickResult result) -> {
            // The raw picked path is stored first. If compressing or copying throws, this path is
            // the one that gets uploaded.
            pathCarFront = result.getPath();
            ivCarFront.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivCarFront.setImageBitmap(result.getBitmap());
            try {
                // Camera shots are compressed into myNewPathForCompress, and the compressor's
                // result path replaces the raw one. Gallery picks are copied from their Uri to a
                // local file path by Paths.copyFileToPath instead.
                if (result.getPickType() == EPickType.CAMERA)
                    pathCarFront = SiliCompressor.with(EditCarActivity.this).compress(result.getPath(), new File(myNewPathForCompress));
                else pathCarFront = Paths.copyFileToPath(EditCarActivity.this, result.getUri());
            } catch (Exception e) {
                // Failures are only logged. The preview has already been updated, and the path
                // keeps its value from before the failed step.
                Log.e("ACA", "-->" + e.getMessage());
            }
        }).show(this);
    }

    /**************************
     ********Car Back **********
     **************************/
    @OnClick(R.id.viewCarBack)
    void viewCarBack() {
        // Same flow as the car-front picker, for the car-back slot.
        PickImageDialog.build(new PickSetup()).setOnPickResult((PickResult result) -> {
            pathCarBack = result.getPath();
            ivCarBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivCarBack.setImageBitmap(result.getBitmap());
            try {
                if (result.getPickType() == EPickType.CAMERA)
                    pathCarBack = SiliCompressor.with(EditCarActivity.this).compress(result.getPath(), new File(myNewPathForCompress));
                else pathCarBack = Paths.copyFileToPath(EditCarActivity.this, result.getUri());
            } catch (Exception e) {
                Log.e("ACA", "-->" + e.getMessage());
            }
        }).show(this);
    }

    /**************************
     ********Driving Lic **********
     **************************/
    @OnClick(R.id.viewDrivingLic)
    void viewDrivingLic() {
        // Same flow, for the driving licence slot.
        PickImageDialog.build(new PickSetup()).setOnPickResult((PickResult result) -> {
            pathDrivingLic = result.getPath();
            ivDrivingLic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivDrivingLic.setImageBitmap(result.getBitmap());
            try {
                if (result.getPickType() == EPickType.CAMERA)
                    pathDrivingLic = SiliCompressor.with(EditCarActivity.this).compress(result.getPath(), new File(myNewPathForCompress));
                else pathDrivingLic = Paths.copyFileToPath(EditCarActivity.this, result.getUri());
            } catch (Exception e) {
                Log.e("ACA", "-->" + e.getMessage());
            }
        }).show(this);
    }

    /**************************
     ********National Id **********
     **************************/
    @OnClick(R.id.viewNationalId)
    void viewNationalId() {
        // Same flow, for the national id slot.
        PickImageDialog.build(new PickSetup()).setOnPickResult((PickResult result) -> {
            pathNationalId = result.getPath();
            ivNationalId.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivNationalId.setImageBitmap(result.getBitmap());
            try {
                if (result.getPickType() == EPickType.CAMERA)
                    pathNationalId = SiliCompressor.with(EditCarActivity.this).compress(result.getPath(), new File(myNewPathForCompress));
                else pathNationalId = Paths.copyFileToPath(EditCarActivity.this, result.getUri());
            } catch (Exception e) {
                Log.e("ACA", "-->" + e.getMessage());
            }
        }).show(this);

    }

    /**************************
     ********Car form **********
     **************************/
    @OnClick(R.id.viewCarForm)
    void viewCarForm() {
        // Same flow, for the car form slot.
        PickImageDialog.build(new PickSetup()).setOnPickResult((PickResult result) -> {
            pathCarForm = result.getPath();
            ivCarForm.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivCarForm.setImageBitmap(result.getBitmap());
            try {
                if (result.getPickType() == EPickType.CAMERA)
                    pathCarForm = SiliCompressor.with(EditCarActivity.this).compress(result.getPath(), new File(myNewPathForCompress));
                else pathCarForm = Paths.copyFileToPath(EditCarActivity.this, result.getUri());
            } catch (Exception e) {
                Log.e("ACA", "-->" + e.getMessage());
            }
        }).show(this);
    }

    /**
     * Wraps a plain text value as a part body typed text/plain. It is used for the plate number.
     */
    private RequestBody requestBodyForString(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private RequestBody requestBodyForFile(String path, int mb) {
        File file = new File(path);
        // The body refers to the file rather than holding its bytes, so the file must still exist
        // at the path when the request is actually written.
        return RequestBody.create(MediaType.parse("image/jpeg"), file);
    }

    @OnClick(R.id.btnNext)
    void next() {
        // The upload starts only when ValidationLayer.validateEmpty returns true for the plate
        // field. Otherwise nothing is sent and the dialog never appears.
        if (ValidationLayer.validateEmpty(etPlatInfo)) {
            uploadRequest();
        }
    }

    private void uploadRequest() {
        // The dialog is shown before the request is queued, and every callback branch below
        // dismisses it.
        kProgressHUD.show();
        // LinkedHashMap keeps insertion order, so the parts go out in the order they are put: the
        // images first, then car_number.
        LinkedHashMap<String, RequestBody> body = new LinkedHashMap<>();
        // Each image key is the form field name followed by a quoted filename attribute, so the
        // part is labelled as a file. All image parts use the same filename.
        if (!pathCarFront.isEmpty())
            body.put("car_front_image\"; filename=\"photo_1.jpg\" ", requestBodyForFile(pathCarFront, 2));
        if (!pathCarBack.isEmpty())
            body.put("car_back_image\"; filename=\"photo_1.jpg\" ", requestBodyForFile(pathCarBack, 2));
        if (!pathDrivingLic.isEmpty())
            body.put("driving_license_image\"; filename=\"photo_1.jpg\" ", requestBodyForFile(pathDrivingLic, 2));
        if (!pathNationalId.isEmpty())
            body.put("national_id_image\"; filename=\"photo_1.jpg\" ", requestBodyForFile(pathNationalId, 2));
        if (!pathCarForm.isEmpty())
            body.put("car_form\"; filename=\"photo_1.jpg\" ", requestBodyForFile(pathCarForm, 2));
        // The plate number is always sent, even if no image changed.
        body.put("car_number", requestBodyForString(etPlatInfo.getText().toString()));

        // The server result is split into outcome-specific callbacks. Each one hops to the UI
        // thread, because it touches the dialog and shows a toast.
        Repository.editCarInfo(body)
                .enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                    @Override
                    public void success(Response<ServerResponse<Object>> response) {
                        // On success the user sees the wait_manger message and the screen closes
                        // through onBackPressed.
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toasty.info(EditCarActivity.this, R.string.wait_manger, Toast.LENGTH_SHORT, true).show();
                            onBackPressed();
                        });
                    }

                    @Override
                    public void unauthenticated(Response<?> response) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(EditCarActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void clientError(Response<?> response) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            // For client errors the raw error body is passed to
                            // Common.handleServerError, which turns it into user feedback.
                            // Unauthenticated, server and unexpected failures show only a generic
                            // error toast.
                            Common.handleServerError(EditCarActivity.this, response.errorBody());
                        });
                    }

                    @Override
                    public void serverError(Response<?> response) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(EditCarActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void networkError(IOException e) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            // An IOException from the transport is reported with the offline
                            // message rather than the generic error.
                            Toast.makeText(EditCarActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void unexpectedError(Throwable t) {
                        runOnUiThread(() -> {
                            kProgressHUD.dismiss();
                            Toast.makeText(EditCarActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                    }
                });
    }
}
