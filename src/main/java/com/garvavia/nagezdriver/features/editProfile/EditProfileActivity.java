/*
 * Lets a signed-in user edit name, email, location, province, city and avatar, then uploads them
 * all as one multipart request. The form starts from the stored user model. Each picker writes
 * into shared fields (place ids, lat and lng, the selected province and city ids, the image path),
 * and send reads them when the button is tapped. The location, country and city lookups run
 * asynchronously, switch back to the UI thread in their callbacks, and share one progress dialog
 * that every callback dismisses. The activity is itself the callback of the profile update: on
 * success it saves the returned user and restarts the main screen, and its error callbacks dismiss
 * the dialog and report.
 */
package com.garvavia.nagezdriver.features.editProfile;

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
import com.garvavia.nagezdriver.core.dialogs.SingleSelectDialog;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.MyPermission;
import com.garvavia.nagezdriver.core.layers.PicassoClass;
import com.garvavia.nagezdriver.core.layers.ValidationLayer;
import com.garvavia.nagezdriver.core.models.IdNameModel;
import com.garvavia.nagezdriver.core.models.LoginModel;
import com.garvavia.nagezdriver.core.models.googlePlaces.PlaceResponseModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.editProfile.carInfo.EditCarActivity;
import com.garvavia.nagezdriver.features.location.PickLocationActivity;
import com.garvavia.nagezdriver.features.main.MainActivity;
import com.garvavia.nagezdriver.features.selectCategories.SelectCategoriesActivity;
import com.garvavia.nagezdriver.featuresV2.dueAndPayMethods.dueAndPayMethodsActivity;
import com.iceteck.silicompressorr.SiliCompressor;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.enums.EPickType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class EditProfileActivity extends BaseActivity implements ServerHandler.MyCallback<ServerResponse<LoginModel>> {

    @Override
    protected int layoutResource() {
        return R.layout.activity_edit_profile;
    }

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.ivProfileImage)
    ImageView ivProfileImage;
    /**
     * Path of the avatar to upload. It stays null until an image is picked, and send adds no
     * avatar part while it is null or empty.
     */
    private String selectedImage;
    @BindView(R.id.tvPlace)
    TextView tvPlace;
    /**
     * The chosen location's place ids at two levels. They are loaded from the stored user, cleared
     * on each new pick, and sent as they are by send.
     */
    String place1Id = "";
    String place2Id = "";
    /**
     * Coordinates sent with the profile. A value of 0.0 stands for "no location" both when the
     * stored user is loaded and when the request is built.
     */
    private double lat = 0.0, lng = 0.0;
    /**
     * Request code that lets onActivityResult match the location picker's result.
     */
    private static final int PLACE_FROM = 8;

    /**
     * Folder that camera shots are compressed into. It is set in onCreate and read only inside the
     * image picker's callback.
     */
    private String myNewPathForCompress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Common.setToolBar(this, R.string.edit_data);
        // One dialog is shared by every request on this screen, and it must exist before any click
        // handler shows it.
        kProgressHUD = Common.getDialog(this);
        init();


        // Resolves to the public Pictures directory followed by /nagez/images.
        myNewPathForCompress = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + "/nagez/images";

    }

    private void init() {
        LoginModel loginModel = getPrefManger().getUserData();
        // With no stored user the form stays empty and both ids keep -1, so send leaves out
        // country_id and city_id.
        if (loginModel == null) return;
        etName.setText(loginModel.getName());
        etEmail.setText(loginModel.getEmail());

        tvPlace.setText(loginModel.getAddress());
        place1Id = loginModel.getFromPlaceIdLevel1();
        place2Id = loginModel.getFromPlaceIdLevel2();

        Log.e("Ava", "-->" + loginModel.getAvatar());


        PicassoClass.setImage(loginModel.getAvatar(), ivProfileImage);


        // A missing or empty latitude becomes 0.0. A non-numeric string makes parseDouble throw
        // NumberFormatException.
        if (loginModel.getLat() != null && !loginModel.getLat().isEmpty()) {
            this.lat = Double.parseDouble(loginModel.getLat());
        } else {
            this.lat = 0.0;
        }

        if (loginModel.getLng() != null && !loginModel.getLng().isEmpty()) {
            this.lng = Double.parseDouble(loginModel.getLng());
        } else {
            this.lng = 0.0;
        }

        // The model's country fills the province field and its id, so send returns it as
        // country_id unless the user picks another one.
        if (loginModel.getCountry() != null) {
            etProvince.setText(loginModel.getCountry().getName());
            selectedProvinceId = loginModel.getCountry().getId();
        }

        if (loginModel.getCity() != null) {
            etCity.setText(loginModel.getCity().getName());
            selectedCityId = loginModel.getCity().getId();
        }

    }

    @OnClick(R.id.tvPlace)
    void getPlace() {
        // The picker opens only when requestPermission returns -1. Any other code ends the tap
        // with no further action here.
        int permissionCode = MyPermission.requestPermission(this, MyPermission.LOCATION);
        if (permissionCode == -1) {
            Intent intent = new Intent(this, PickLocationActivity.class);
            startActivityForResult(intent, PLACE_FROM);
        }
    }

    @OnClick(R.id.ivProfileImage)
    void selectImageProgfile() {
        // The callback first shows the picked bitmap and keeps the raw path. It then replaces that
        // path with a compressed or copied file.
        PickImageDialog.build(new PickSetup()).setOnPickResult(result -> {
            selectedImage = result.getPath();
            ivProfileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivProfileImage.setImageBitmap(result.getBitmap());
            try {
                // Camera shots are compressed into myNewPathForCompress. Gallery picks are copied
                // from their Uri to a file path by Paths.copyFileToPath.
                if (result.getPickType() == EPickType.CAMERA) {

                    selectedImage = SiliCompressor.with(this).compress(result.getPath(), new File(myNewPathForCompress));


                } else {
                    selectedImage = Paths.copyFileToPath(this, result.getUri());
                }
            } catch (Exception e) {
                // If compressing or copying throws, selectedImage keeps the raw picked path set
                // above, and only a log line records the error.
                Log.e("ACA", "-->" + e.getMessage());
            }

        }).show(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the previous address, coordinates and place ids stay
        // as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == PLACE_FROM && data != null) {
                // A missing extra reads as -1, and that value is then shown as the address and
                // stored as the coordinate.
                double lat = data.getDoubleExtra("lat", -1);
                double lng = data.getDoubleExtra("lng", -1);
                tvPlace.setText(Common.getAddress(EditProfileActivity.this, lat, lng));

                // The address text changes at once, while the place ids arrive later from the
                // network call.
                getPlaceIdFromLatLng(lat, lng);
            }


        }
    }

    /**
     * Stores the coordinates before the request, so they are sent even if the place id lookup
     * fails. The place ids of the earlier location are dropped first.
     */
    private void getPlaceIdFromLatLng(double latitude, double longitude) {
        lat = latitude;
        lng = longitude;
        place1Id = place2Id = "";
        kProgressHUD.show();
        Repository.getPlacesIdFromLatLng(latitude, longitude).enqueue(new ServerHandler.MyCallback<PlaceResponseModel>() {
            @Override
            public void success(Response<PlaceResponseModel> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();

                        // Only the first two results are used: result 0 gives the level 1 id and
                        // result 1 the level 2 id; with a single result place2Id stays empty.
                        if (response.body().getResults() != null) {
                            for (int i = 0; i < response.body().getResults().size(); i++) {
                                if (i == 0) {
                                    place1Id = response.body().getResults().get(0).getPlaceId();
                                }

                                if (i == 1) {
                                    place2Id = response.body().getResults().get(1).getPlaceId();
                                }
                            }
                        }

                    }
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                // On any failure the coordinates stay set and both place ids stay empty, because
                // they were cleared before the request started.
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(EditProfileActivity.this, R.string.error, Toast.LENGTH_SHORT).show();

                });
            }

            @Override
            public void clientError(Response<?> response) {

                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(EditProfileActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });

            }

            @Override
            public void serverError(Response<?> response) {

                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(EditProfileActivity.this, R.string.error, Toast.LENGTH_SHORT).show();

                });
            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(EditProfileActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();

                });
            }

            @Override
            public void unexpectedError(Throwable t) {
                runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(EditProfileActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    private boolean validate() {
        // The name must be non-empty and the email valid. The first failing check returns false,
        // so the second check does not run.
        if (!ValidationLayer.validateEmpty(etName)) return false;
        if (!ValidationLayer.validateEmail(etEmail)) return false;
        return true;
    }

    @OnClick(R.id.btnSend)
    void send() {
        if (validate()) {

            kProgressHUD.show();

            // LinkedHashMap keeps the parts in the order they are put.
            LinkedHashMap<String, RequestBody> map = new LinkedHashMap<>();

            map.put("name", requestBodyForString(etName.getText().toString()));
            map.put("email", requestBodyForString(etEmail.getText().toString()));
            map.put("place_id_level_1", requestBodyForString(place1Id));
            map.put("place_id_level_2", requestBodyForString(place2Id));
            // With no location, String.valueOf yields "0.0" for both lat and lng.
            map.put("lat", requestBodyForString(String.valueOf(this.lat)));
            map.put("lng", requestBodyForString(String.valueOf(this.lng)));
            map.put("address", requestBodyForString(tvPlace.getText().toString()));

            // city_id goes only together with a province. A province of -1 drops both fields;
            // province 5 with city -1 sends country_id 5 alone.
            if (selectedProvinceId != -1) {
                map.put("country_id", requestBodyForString(String.valueOf(selectedProvinceId)));
                if (selectedCityId != -1)
                    map.put("city_id", requestBodyForString(String.valueOf(selectedCityId)));
            }

            if (selectedImage != null && !selectedImage.isEmpty()) {
                // The key carries quote characters, so when it is placed inside a name="..."
                // disposition header the part also declares the filename photo_1.jpg.
                map.put("avatar\"; filename=\"photo_1.jpg\" ", requestBodyForFile(selectedImage));
            }

            // The reply comes back through this activity's own callback methods below.
            Repository.updateProfile(map).enqueue(this);
        }
    }


    @OnClick(R.id.tvBackAccount)
    void editBankAccount() {
        Intent i = new Intent(this, dueAndPayMethodsActivity.class);
        i.putExtra("from", 1);
        startActivity(i);
    }

    @Override
    public void success(Response<ServerResponse<LoginModel>> response) {
        // The returned user is saved before the relaunch. The flags clear the current task, so
        // MainActivity opens on tab 2 as the root of a new one.
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            String msg = response.body().getMessage();
            if (msg != null && !msg.isEmpty())
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            getPrefManger().saveUserData(response.body().getData());
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("targetTab", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }

    @OnClick(R.id.tvCarInfo)
    void editCarInfo() {
        startActivity(new Intent(this, EditCarActivity.class));
    }

    @OnClick(R.id.tvCategory)
    void editCategory() {
        Intent i = new Intent(this, SelectCategoriesActivity.class);
        i.putExtra("from", 1);
        startActivity(i);
    }

    @Override
    public void unauthenticated(Response<?> response) {
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            Common.unAuthorize(this);

        });
    }

    @Override
    public void clientError(Response<?> response) {
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            // Client errors pass the error body to Common.handleServerError instead of showing the
            // generic toast the other failures use.
            Common.handleServerError(this, response.errorBody());
        });
    }

    @Override
    public void serverError(Response<?> response) {
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void networkError(IOException e) {
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            Toast.makeText(this, R.string.offline, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void unexpectedError(Throwable t) {
        runOnUiThread(() -> {
            kProgressHUD.dismiss();
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        });
    }

    private RequestBody requestBodyForString(String value) {
        // Every plain field, numbers included, is sent as a text/plain part.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * The file is labelled image/jpeg whatever its real format is.
     */
    private RequestBody requestBodyForFile(String path) {
        File f = new File(path);
        return RequestBody.create(MediaType.parse("image/jpeg"),
                f);
    }


    /** Province and city selection **/
    @BindView(R.id.etProvince)
    TextView etProvince;
    @BindView(R.id.etCity)
    TextView etCity;

    /**
     * Lists cached for the life of the activity. Only an empty or null list triggers a new
     * request.
     */
    private List<IdNameModel> provinceList = new ArrayList<>();
    private List<IdNameModel> cityList = new ArrayList<>();

    /**
     * -1 means nothing selected. Both selectProvince and selectCity check against it, and send
     * checks it before adding the ids.
     */
    private int selectedProvinceId = -1, selectedCityId = -1;
    KProgressHUD kProgressHUD;

    @OnClick(R.id.etProvince)
    void selectProvince() {
        // Once loaded, the province list is reused, so later taps open the dialog without a
        // request.
        if (provinceList != null && !provinceList.isEmpty()) {
            showProvinceList();
            return;
        }
        kProgressHUD.show();
        Repository.getCountries().enqueue(new ServerHandler.MyCallback<ServerResponse<List<IdNameModel>>>() {
            @Override
            public void success(Response<ServerResponse<List<IdNameModel>>> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            kProgressHUD.dismiss();
                        // The fetched list replaces the cache, so the next tap takes the branch
                        // above.
                        provinceList = response.body().getData();
                        showProvinceList();

                    }
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            kProgressHUD.dismiss();
                            Toast.makeText(EditProfileActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void clientError(Response<?> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        Toast.makeText(EditProfileActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void serverError(Response<?> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        Toast.makeText(EditProfileActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        Toast.makeText(EditProfileActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void unexpectedError(Throwable t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            kProgressHUD.dismiss();
                            Toast.makeText(EditProfileActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void showProvinceList() {
        ArrayList<String> mList = new ArrayList<>();
        for (IdNameModel model : provinceList) {
            mList.add(model.getName());
        }

        // The dialog's position indexes provinceList directly, because mList was built from it in
        // the same order.
        SingleSelectDialog.dialog(this, mList, getString(R.string.province), position -> {
            selectedProvinceId = provinceList.get(position).getId();
            etProvince.setText(provinceList.get(position).getName());
            // Picking a province clears the city, since a city chosen for another province would
            // no longer match.
            selectedCityId = -1;
            etCity.setText(null);
        }).show();
    }

    @OnClick(R.id.etCity)
    void selectCity() {
        // Cities are filtered by province, so without one there is nothing to show. The tap only
        // shows a toast.
        if (selectedProvinceId == -1) {
            Toast.makeText(this, "اختر المنطقة أولا", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cache holds the cities of every province and filtering happens in showCityList, so
        // changing the province needs no new request.
        if (cityList != null && !cityList.isEmpty()) {
            showCityList();
            return;
        }
        kProgressHUD.show();
        // The request takes no province, so it fetches every city once.
        Repository.getCity().enqueue(new ServerHandler.MyCallback<ServerResponse<List<IdNameModel>>>() {
            @Override
            public void success(Response<ServerResponse<List<IdNameModel>>> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            kProgressHUD.dismiss();
                        cityList = response.body().getData();
                        showCityList();
                    }
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            kProgressHUD.dismiss();
                            Toast.makeText(EditProfileActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void clientError(Response<?> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            kProgressHUD.dismiss();
                            Toast.makeText(EditProfileActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void serverError(Response<?> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            kProgressHUD.dismiss();
                            Toast.makeText(EditProfileActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void networkError(IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            kProgressHUD.dismiss();
                            Toast.makeText(EditProfileActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void unexpectedError(Throwable t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            kProgressHUD.dismiss();
                            Toast.makeText(EditProfileActivity.this, R.string.error, Toast.LENGTH_SHORT).show();

                    }
                });
            }
        });

    }

    private void showCityList() {
        ArrayList<String> mList = new ArrayList<>();
        // cList is the filtered list, and the dialog position indexes it, not cityList.
        List<IdNameModel> cList = getCityBasedOnProvince(selectedProvinceId);
        for (IdNameModel model : cList) {
            mList.add(model.getName());
        }
        SingleSelectDialog.dialog(this, mList, getString(R.string.city), position -> {
            selectedCityId = cList.get(position).getId();
            etCity.setText(cList.get(position).getName());
        }).show();
    }

    /**
     * Keeps the cities whose country id matches. For example, with provinceId 3 and cities of
     * country ids 3, 4 and 3, the first and third are returned in their original order.
     */
    private List<IdNameModel> getCityBasedOnProvince(int provinceId) {
        List<IdNameModel> temp = new ArrayList<>();
        for (IdNameModel model : cityList) {
            if (model.getCountryId() == provinceId)
                temp.add(model);
        }
        return temp;
    }

}
