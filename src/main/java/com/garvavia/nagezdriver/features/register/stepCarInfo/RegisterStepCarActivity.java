/*
 * Collects a driver's car and identity photos, plate text and a map location, then uploads them
 * all in one multipart request. Each of the five photo tiles opens an image picker. The picked
 * bitmap is shown, and a local file path is stored in that tile's field: camera shots are
 * compressed into a shared pictures folder, and gallery picks are copied through Paths. The place
 * tile opens a map picker for a result, and the returned coordinates become an address line plus,
 * through a second network call, up to two place ids. next runs validate over these shared fields,
 * builds the form parts, and on success opens category selection in a fresh task.
 */
package com.garvavia.nagezdriver.features.register.stepCarInfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.Paths;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.MyPermission;
import com.garvavia.nagezdriver.core.layers.ValidationLayer;
import com.garvavia.nagezdriver.core.models.googlePlaces.PlaceResponseModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.location.PickLocationActivity;
import com.garvavia.nagezdriver.features.selectCategories.SelectCategoriesActivity;
import com.iceteck.silicompressorr.SiliCompressor;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.enums.EPickType;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class RegisterStepCarActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult in getPlace and matched in onActivityResult;
     * both sides must use this same constant.
     */
    private static final int PLACE_FROM = 8;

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
    @BindView(R.id.tvPlace)
    TextView tvPlace;
    @BindView(R.id.etPlatInfo)
    EditText etPlatInfo;

    /**
     * Local file paths of the five picked images. An empty value means not picked yet, and
     * validate rejects these fields in the order front, back, licence, national id, form. Each is
     * first set to the picker's raw path and then replaced by the compressed or copied path if
     * that step succeeds.
     */
    private String pathCarFront = "";
    private String pathCarBack = "";
    private String pathDrivingLic = "";
    private String pathNationalId = "";
    private String pathCarForm = "";
    /**
     * Filled from the first two geocoding results of the last pick; validate accepts either one
     * being set, so only one needs to resolve.
     */
    private String place1Id = "";
    private String place2Id = "";

    /**
     * Coordinates of the last location pick, sent as the "lat" and "lng" text parts. They stay 0
     * until getPlaceIdFromLatLng runs.
     */
    private double lat = 0d;
    private double lng = 0d;

    /**
     * Progress dialog shared by the place-id lookup and the upload; each callback branch of both
     * calls dismisses it.
     */
    KProgressHUD kProgressHUD;

    /**
     * Target folder for compressed camera shots. It is only set in onCreate, so the pickers rely
     * on onCreate having run.
     */
    private String myNewPathForCompress;


    @Override
    protected int layoutResource() {
        return R.layout.activity_register_step_car;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Common.setToolBar(this, 0);
        // Assigned here; getPlaceIdFromLatLng and next both show this dialog, so it must exist
        // before either runs.
        kProgressHUD = Common.getDialog(this);

        // Built by string concatenation, giving the public Pictures directory followed by
        // "/nagez/images".
        myNewPathForCompress = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/nagez" + "/images";

    }


    @OnClick(R.id.viewCarFront)
    void viewCarFront() {
        // Only this picker limits the image, to max size 200 and 400 by 400 px; the other four
        // tiles use a default PickSetup.
        PickImageDialog.build(new PickSetup().setMaxSize(200)
                .setWidth(400).setHeight(400))
                .setOnPickResult(r -> {
                    // The raw path is stored first, so a compress or copy that throws still leaves
                    // a non-empty path that passes validate; the catch only logs.
                    pathCarFront = r.getPath();
                    ivCarFront.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivCarFront.setImageBitmap(r.getBitmap());

                    try {
                        // Camera shots are compressed into myNewPathForCompress, and the returned
                        // path replaces the raw one. Gallery picks are copied from their content
                        // Uri to a file path by Paths.copyFileToPath.
                        if (r.getPickType() == EPickType.CAMERA) {
                            pathCarFront = SiliCompressor.with(this).compress(r.getPath(), new File(myNewPathForCompress));
                        } else {
                            pathCarFront = Paths.copyFileToPath(this, r.getUri());
                        }
                    } catch (Exception err) {
                        Log.e("ACA", "-->" + err.getMessage());
                    }
                }).show(this);
    }

    @OnClick(R.id.viewCarBack)
    void viewCarBack() {
        // Same flow as viewCarFront but with default picker settings; the result goes to
        // pathCarBack and ivCarBack.
        PickImageDialog.build(new PickSetup())
                .setOnPickResult(r -> {
                    pathCarBack = r.getPath();
                    ivCarBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivCarBack.setImageBitmap(r.getBitmap());

                    try {
                        if (r.getPickType() == EPickType.CAMERA) {
                            pathCarBack = SiliCompressor.with(this).compress(r.getPath(), new File(myNewPathForCompress));
                        } else {
                            pathCarBack = Paths.copyFileToPath(this, r.getUri());
                        }
                    } catch (Exception err) {
                        Log.e("ACA", "-->" + err.getMessage());
                    }

                }).show(this);
    }

    @OnClick(R.id.viewDrivingLic)
    void viewDrivingLic() {
        // Same flow as viewCarBack, storing into pathDrivingLic and ivDrivingLic.
        PickImageDialog.build(new PickSetup())
                .setOnPickResult(r -> {
                    pathDrivingLic = r.getPath();
                    ivDrivingLic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivDrivingLic.setImageBitmap(r.getBitmap());

                    try {
                        if (r.getPickType() == EPickType.CAMERA) {
                            pathDrivingLic = SiliCompressor.with(this).compress(r.getPath(), new File(myNewPathForCompress));
                        } else {
                            pathDrivingLic = Paths.copyFileToPath(this, r.getUri());
                        }
                    } catch (Exception err) {
                        Log.e("ACA", "-->" + err.getMessage());
                    }

                }).show(this);
    }

    @OnClick(R.id.viewNationalId)
    void viewNationalId() {
        // Same flow as viewCarBack, storing into pathNationalId and ivNationalId.
        PickImageDialog.build(new PickSetup())
                .setOnPickResult(r -> {
                    pathNationalId = r.getPath();
                    ivNationalId.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivNationalId.setImageBitmap(r.getBitmap());

                    try {
                        if (r.getPickType() == EPickType.CAMERA) {
                            pathNationalId = SiliCompressor.with(this).compress(r.getPath(), new File(myNewPathForCompress));
                        } else {
                            pathNationalId = Paths.copyFileToPath(this, r.getUri());
                        }
                    } catch (Exception err) {
                        Log.e("ACA", "-->" + err.getMessage());
                    }


                }).show(this);
    }


    @OnClick(R.id.viewCarForm)
    void viewCarForm() {
        // Same flow as viewCarBack, storing into pathCarForm and ivCarForm.
        PickImageDialog.build(new PickSetup())
                .setOnPickResult(r -> {
                    pathCarForm = r.getPath();
                    ivCarForm.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivCarForm.setImageBitmap(r.getBitmap());

                    try {
                        if (r.getPickType() == EPickType.CAMERA) {
                            pathCarForm = SiliCompressor.with(this).compress(r.getPath(), new File(myNewPathForCompress));
                        } else {
                            pathCarForm = Paths.copyFileToPath(this, r.getUri());
                        }
                    } catch (Exception err) {
                        Log.e("ACA", "-->" + err.getMessage());
                    }


                }).show(this);
    }


    @OnClick(R.id.tvPlace)
    void getPlace() {
        // -1 from requestPermission means the permission is already held
        if (MyPermission.requestPermission(this, MyPermission.LOCATION) == -1) {
            // When requestPermission returns any other value, this tap opens no picker.
            Intent intent = new Intent(this, PickLocationActivity.class);
            startActivityForResult(intent, PLACE_FROM);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK for PLACE_FROM with non-null data is handled, so cancelling the map
        // picker leaves the previous address, coordinates and ids unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PLACE_FROM) {
                if (data != null) {
                    // These locals shadow the fields, which are only set inside
                    // getPlaceIdFromLatLng. A missing extra defaults to -1 and is still geocoded
                    // and looked up.
                    double lat = data.getDoubleExtra("lat", -1d);
                    double lng = data.getDoubleExtra("lng", -1d);
                    // The address text is shown before the id lookup finishes, so it can name a
                    // place while both ids are still empty.
                    tvPlace.setText(Common.getAddress(this, lat, lng));

                    getPlaceIdFromLatLng(lat, lng);

                }
            }
        }
    }


    /**
     * Stores the chosen coordinates for the upload and looks up up to two place ids for them;
     * every outcome dismisses the progress dialog. The ids of an earlier pick are dropped first.
     */
    private void getPlaceIdFromLatLng(double _lat, double _lng) {
        lat = _lat;
        lng = _lng;
        // Clearing the ids before the call means a failed lookup leaves both empty, and validate
        // then blocks next until a later pick resolves.
        place1Id = place2Id = "";
        kProgressHUD.show();

        Repository.getPlacesIdFromLatLng(lat, lng).enqueue(new ServerHandler.MyCallback<PlaceResponseModel>() {
            @Override
            public void success(Response<PlaceResponseModel> response) {
                // Posted with runOnUiThread so the dialog and the id fields are touched on the
                // main thread, whichever thread ServerHandler calls back on.
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    // With no results both ids stay empty, and validate asks for a location.
                    if (response.body().getResults() != null) {
                        for (int i = 0; i < response.body().getResults().size(); i++) {
                            // Only indexes 0 and 1 are kept; a single result fills place1Id and
                            // leaves place2Id empty.
                            if (i == 0)
                                place1Id = response.body().getResults().get(0).getPlaceId();
                            if (i == 1)
                                place2Id = response.body().getResults().get(1).getPlaceId();

                        }
                    }
                });
            }

            // Every failure path shows the generic error toast, except networkError, which shows
            // the offline string. In each case the coordinates remain set while the ids stay
            // empty.
            @Override
            public void unauthenticated(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(RegisterStepCarActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void clientError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(RegisterStepCarActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void serverError(Response<?> response) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(RegisterStepCarActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(RegisterStepCarActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void unexpectedError(Throwable t) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(RegisterStepCarActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }


    @OnClick(R.id.btnNext)
    void next() {
        if (validate()) {
            // image keys carry the multipart filename so the parts are sent as files
            LinkedHashMap<String, RequestBody> inputs = new LinkedHashMap<>();
            // Text parts are text/plain. The coordinates go through String.valueOf, so 30.5 is
            // sent as "30.5". place2Id is sent even when it is an empty string.
            inputs.put("address", requestBodyForString(tvPlace.getText().toString()));
            inputs.put("place_id_level_1", requestBodyForString(place1Id));
            inputs.put("place_id_level_2", requestBodyForString(place2Id));
            inputs.put("lat", requestBodyForString(String.valueOf(lat)));
            inputs.put("lng", requestBodyForString(String.valueOf(lng)));
            // All five image parts carry the same filename, photo_1.jpg, and differ only by field
            // name.
            inputs.put("car_front_image\"; filename=\"photo_1.jpg\" ", requestBodyForFile(pathCarFront, 2));
            inputs.put("car_back_image\"; filename=\"photo_1.jpg\" ", requestBodyForFile(pathCarBack, 2));
            inputs.put("driving_license_image\"; filename=\"photo_1.jpg\" ", requestBodyForFile(pathDrivingLic, 2));
            inputs.put("national_id_image\"; filename=\"photo_1.jpg\" ", requestBodyForFile(pathNationalId, 2));
            inputs.put("car_form\"; filename=\"photo_1.jpg\" ", requestBodyForFile(pathCarForm, 2));
            inputs.put("car_number", requestBodyForString(etPlatInfo.getText().toString()));
            kProgressHUD.show();
            Repository.registerStepCar(inputs).enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {
                @Override
                public void success(Response<ServerResponse<Object>> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Intent intent = new Intent(RegisterStepCarActivity.this, SelectCategoriesActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes this activity and any earlier
                        // screens in the task, so Back from category selection does not return
                        // here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    });
                }

                @Override
                public void unauthenticated(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(RegisterStepCarActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void clientError(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        // Only clientError passes the error body to Common.handleServerError;
                        // every other failure gets a fixed toast.
                        Common.handleServerError(RegisterStepCarActivity.this, response.errorBody());
                    });
                }

                @Override
                public void serverError(Response<?> response) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(RegisterStepCarActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void networkError(IOException e) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(RegisterStepCarActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void unexpectedError(Throwable t) {
                    runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(RegisterStepCarActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });
                }
            });

        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure, so at most one toast is shown.
     * The plate check leaves its message to ValidationLayer.validateEmpty. The location check
     * comes last and passes if either place id is set.
     */
    private boolean validate() {
        if (pathCarFront == null || pathCarFront.isEmpty()) {
            Toast.makeText(this, R.string.car_front, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (pathCarBack == null || pathCarBack.isEmpty()) {
            Toast.makeText(this, R.string.car_back, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (pathDrivingLic == null || pathDrivingLic.isEmpty()) {
            Toast.makeText(this, R.string.driving_lic, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (pathNationalId == null || pathNationalId.isEmpty()) {
            Toast.makeText(this, R.string.national_id, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (pathCarForm == null || pathCarForm.isEmpty()) {
            Toast.makeText(this, R.string.car_form, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!ValidationLayer.validateEmpty(etPlatInfo)) return false;

        if (place1Id.isEmpty() && place2Id.isEmpty()) {
            Toast.makeText(this, R.string.select_location_on_map, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }


    private RequestBody requestBodyForString(String txt) {
        return RequestBody.create(MediaType.parse("text/plain"), txt);
    }

    /**
     * Every image part is labelled image/jpeg, whatever the format of the picked file.
     */
    private RequestBody requestBodyForFile(String filePath, int type) {
        File file = new File(filePath);
        return RequestBody.create(MediaType.parse("image/jpeg"), file);
    }
}
