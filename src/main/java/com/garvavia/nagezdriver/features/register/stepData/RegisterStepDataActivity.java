/*
 * Collects a driver's registration details (name, email, national ID, password, profile photo,
 * gender, nationality, ID issue and expiry dates, province and city) and posts them as one
 * multipart request. ButterKnife click handlers fill private selection fields, where ids default
 * to -1 and dates to empty strings. validate() checks those fields before makeRequest() builds the
 * body. Province and city lists are fetched from the server on first tap and then reused, and city
 * choices are filtered by the chosen province id. Phone and code come from the launching intent;
 * on success the returned access token is stored and the bank step replaces the whole task.
 */
package com.garvavia.nagezdriver.features.register.stepData;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.DatePicker;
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
import com.garvavia.nagezdriver.core.layers.ValidationLayer;
import com.garvavia.nagezdriver.core.models.DriverModel;
import com.garvavia.nagezdriver.core.models.IdNameModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.register.stepBank.RegisterStepBankActivity;
import com.iceteck.silicompressorr.SiliCompressor;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.enums.EPickType;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class RegisterStepDataActivity extends BaseActivity {
    @BindView(R.id.ivProfileImage)
    ImageView ivProfileImage;

    @BindView(R.id.etName)
    EditText etName;

    @BindView(R.id.etEmail)
    EditText etEmail;


    @BindView(R.id.etNationalId)
    EditText etNationalId;

    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.etRePassword)
    EditText etRePassword;

    @BindView(R.id.etProvince)
    TextView etProvince;

    @BindView(R.id.etCity)
    TextView etCity;


    /**
     * Lookup lists start empty, so the first tap on the province or city field fetches from the
     * server. A non-empty result is kept and reused on later taps, while an empty result causes
     * another fetch next time.
     */
    private List<IdNameModel> provinceList = new ArrayList<>();
    private List<IdNameModel> cityList = new ArrayList<>();
    /**
     * Read from the launching intent in onCreate and sent unchanged as the "phone" and "code"
     * parts; if an extra is missing the value is null.
     */
    private String phone;
    private String code ;
    /**
     * Local path of the profile photo to upload. It is set by the image picker, and validate()
     * refuses to submit while it is null or empty.
     */
    private String selectedImage;
    /**
     * -1 means nothing chosen. validate() blocks submission on -1, and selectCity() uses the
     * province value to require a province first.
     */
    private int selectedProvinceId=-1;
    private int selectedCityId=-1;
    /**
     * Created in onCreate, so no request may start before onCreate has run. It is shown before
     * each request and dismissed in every failure callback.
     */
    KProgressHUD kProgressHUD;
    @BindView(R.id.etGender)
    TextView etGender;

    @BindView(R.id.etNational)
    TextView etNational;

    @BindView(R.id.etCreateIdDate)
    TextView etCreateIdDate;

    @BindView(R.id.etEndIdDate)
    TextView etEndIdDate;


    /**
     * -1 marks no choice yet; after a choice the dialog handlers store 1 or 0 here.
     */
    int selectedGender=-1;
    int selectedNational=-1;
    /**
     * Empty string means no date picked yet. Once picked, the field holds the same dd-MM-yyyy text
     * that is shown on screen and sent to the server.
     */
    String selectedStartIdDate="";
    String selectedEndIdDate="";

    /**
     * Shows the province chooser, first loading the list from Repository.getCountries() when
     * nothing is cached. Every callback runs on the UI thread because it touches views and the
     * progress dialog.
     */
    @OnClick(R.id.etProvince)
    void selectProvince() {
        if (provinceList == null || provinceList.isEmpty()) {
            // load provinces from server
            kProgressHUD.show();
            Repository.getCountries().enqueue(new ServerHandler.MyCallback<ServerResponse<List<IdNameModel>>>() {
                @Override
                public void success(Response<ServerResponse<List<IdNameModel>>> response) {
                    RegisterStepDataActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            kProgressHUD.dismiss();
                            // Replaces the cache with the server data, so the next tap goes
                            // straight to showProvinceList() without a request.
                            provinceList = response.body().getData();
                            showProvinceList();
                        }
                    });
                }

                @Override
                public void unauthenticated(Response<?> response) {
                    RegisterStepDataActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            kProgressHUD.dismiss();
                            Toast.makeText(RegisterStepDataActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void clientError(Response<?> response) {
                    RegisterStepDataActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            kProgressHUD.dismiss();

                            Toast.makeText(RegisterStepDataActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void serverError(Response<?> response) {
                    RegisterStepDataActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            kProgressHUD.dismiss();
                            Toast.makeText(RegisterStepDataActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void networkError(IOException e) {
                    RegisterStepDataActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            kProgressHUD.dismiss();
                            Toast.makeText(RegisterStepDataActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void unexpectedError(Throwable e) {
                    RegisterStepDataActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            kProgressHUD.dismiss();
                            Toast.makeText(RegisterStepDataActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

        } else
            showProvinceList();

    }


    /**
     * Builds a parallel list of names, so the dialog's selected index maps directly back to the
     * same index in provinceList.
     */
    private void showProvinceList() {
        ArrayList<String> data = new ArrayList<>();
        for (IdNameModel item : provinceList)
            data.add(item.getName());

        SingleSelectDialog.dialog(this, data, getString(R.string.province), selected -> {
            // The province id is later sent as "country_id" and is also the key that filters
            // cities by getCountryId().
            selectedProvinceId = provinceList.get(selected).getId();
            etProvince.setText(provinceList.get(selected).getName());
            // Changing the province clears the city choice, so a city from the previous province
            // cannot stay selected and pass validation.
            selectedCityId=-1;
            etCity.setText(null);
        }).show();
    }

    @OnClick(R.id.etCity)
    void selectCity() {
        // A city list cannot be filtered without a province, so the tap is refused with a
        // hard-coded toast until one is chosen.
        if(selectedProvinceId==-1){
            Toast.makeText(this, "اختر المنظقة أولا", Toast.LENGTH_SHORT).show();
            return;
        }

        if (cityList == null || cityList.isEmpty()) {
            // load cities from server
            kProgressHUD.show();
            // Repository.getCity() returns cities for every province in one response. Filtering
            // happens on the device, so one fetch serves every later province change.
            Repository.getCity().enqueue(new ServerHandler.MyCallback<ServerResponse<List<IdNameModel>>>() {
                @Override
                public void success(Response<ServerResponse<List<IdNameModel>>> response) {
                    RegisterStepDataActivity.this.runOnUiThread(new Runnable() {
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
                    RegisterStepDataActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            kProgressHUD.dismiss();
                            Toast.makeText(RegisterStepDataActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void clientError(Response<?> response) {
                    RegisterStepDataActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            kProgressHUD.dismiss();

                            Toast.makeText(RegisterStepDataActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void serverError(Response<?> response) {
                    RegisterStepDataActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            kProgressHUD.dismiss();
                            Toast.makeText(RegisterStepDataActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void networkError(IOException e) {
                    RegisterStepDataActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            kProgressHUD.dismiss();
                            Toast.makeText(RegisterStepDataActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void unexpectedError(Throwable e) {
                    RegisterStepDataActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            kProgressHUD.dismiss();
                            Toast.makeText(RegisterStepDataActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

        } else
            showCityList();

    }

    /**
     * The filtered list is kept in a local variable so the dialog's index resolves against the
     * same filtered list, not the full cityList. Picking index 2 returns the third city of the
     * chosen province.
     */
    private void showCityList() {
        ArrayList<String> data = new ArrayList<>();
        List<IdNameModel> filteredList=getCityBasedOnProvince(selectedProvinceId);
        for (IdNameModel item : filteredList)
            data.add(item.getName());

        SingleSelectDialog.dialog(this, data, getString(R.string.city), selected -> {
            selectedCityId = filteredList.get(selected).getId();
            etCity.setText(filteredList.get(selected).getName());
        }).show();
    }

    /**
     * Linear scan that keeps cities whose getCountryId() equals the given id. For example,
     * province 4 keeps only the cities carrying country id 4, and an id with no matches yields an
     * empty list and an empty dialog.
     */
    private  List<IdNameModel> getCityBasedOnProvince(int provinceId) {
        List<IdNameModel> result=new ArrayList<>();
        for (IdNameModel d : cityList){
            if(d.getCountryId()==provinceId)
                result.add(d);
        }

        return result;
    }

    @OnClick(R.id.etGender)
    void etGender() {
        final ArrayList<String> data = new ArrayList<>();
        data.add(getString(R.string.male));
        data.add(getString(R.string.female));
        SingleSelectDialog.dialog(this, data, getString(R.string.select_gender), new SingleSelectDialog.OnItemClicked() {
            @Override
            public void onItemClicked(int position) {
                // The dialog lists male first. Position 0 (male) stores 1 and position 1 (female)
                // stores 0; this number is sent as "gender".
                selectedGender = (position == 0) ? 1 : 0;
                etGender.setText(data.get(position));
            }
        }).show();
    }

    @OnClick(R.id.etNational)
    void etNational() {
        final ArrayList<String> data = new ArrayList<>();
        data.add(getString(R.string.isSaui));
        data.add(getString(R.string.not_soudi));
        SingleSelectDialog.dialog(this, data, getString(R.string.select_national), new SingleSelectDialog.OnItemClicked() {
            @Override
            public void onItemClicked(int position) {
                // Same inverted mapping as gender: the first entry stores 1 and the second stores
                // 0, and the result is sent as "nationality".
                selectedNational = (position == 0) ? 1 : 0;
                etNational.setText(data.get(position));
            }
        }).show();
    }


    /**
     * Opens a date picker preset to today for the ID issue date.
     */
    @OnClick(R.id.etCreateIdDate)
    void etCreateIdDate() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // The picker's month is zero-based, as Calendar expects. Choosing 5 March
                        // 2021 arrives as (2021, 2, 5) and formats to "05-03-2021".
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.MONTH, monthOfYear);
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // Locale.US keeps the digits ASCII whatever the device language, so the
                        // server always receives the same dd-MM-yyyy text.
                        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                        String date = dateFormatter.format(cal.getTime());
                        etCreateIdDate.setText(date);
                        selectedStartIdDate = date;

                    }
                }, mYear, mMonth, mDay);

        // The issue date is capped at the current moment, so future dates cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }


    /**
     * Opens a date picker preset to today for the ID expiry date. The handler matches the
     * issue-date one but writes to the expiry field and view.
     */
    @OnClick(R.id.etEndIdDate)
    void etEndIdDate() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.MONTH, monthOfYear);
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                        String date = dateFormatter.format(cal.getTime());
                        etEndIdDate.setText(date);
                        selectedEndIdDate = date;


                    }
                }, mYear, mMonth, mDay);

        // No min or max date is set here, so dates on either side of today can be chosen.
        datePickerDialog.show();
    }


    @Override
    protected int layoutResource() {
        return R.layout.activity_register_step_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, 0);

        // Phone and code come from the intent extras; makeRequest() reads these fields and never
        // re-reads the intent.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        kProgressHUD = Common.getDialog(this);
        // Output folder for compressed camera shots, built under the public Pictures directory. It
        // must be set before the image picker can return a camera result.
        myNewPathForCompress = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/nagez/images";
    }

    /**
     * Submit button: nothing is sent unless every check in validate() passes.
     */
    @OnClick(R.id.btnSend)
    void send() {
        if (validate())
            makeRequest();
    }

    /**
     * Checks the inputs in a fixed order and stops at the first failure, so the user sees only one
     * message at a time. The order is text fields, then photo, gender, nationality, both dates,
     * province and city.
     */
    private boolean validate() {
        if (!ValidationLayer.validateEmpty(etName))
            return false;

        if (!ValidationLayer.validateEmpty(etNationalId))
            return false;

        if (!ValidationLayer.validateEmail(etEmail))
            return false;

        if (!ValidationLayer.validateLength(etPassword))
            return false;

        // The re-typed password is checked against the password field after the password's own
        // length check has passed.
        if (!ValidationLayer.validateMatch(etRePassword, etPassword))
            return false;

        // The photo is required because makeRequest() builds a file part from this path without
        // checking it.
        if (selectedImage == null || selectedImage.isEmpty()) {
            Toast.makeText(this, R.string.select_profile_image, Toast.LENGTH_LONG).show();
            return false;
        }

        if (selectedGender == -1) {
            Toast.makeText(this, R.string.select_gender, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (selectedNational == -1) {
            Toast.makeText(this, R.string.select_national, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Both dates are only checked for presence; nothing here compares the issue date with the
        // expiry date.
        if (selectedStartIdDate.isEmpty()) {
            Toast.makeText(this, R.string.create_id_date, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (selectedEndIdDate.isEmpty()) {
            Toast.makeText(this, R.string.end_id_date, Toast.LENGTH_SHORT).show();
            return false;
        }

        // These two checks use hard-coded toast text rather than string resources.
        if (selectedProvinceId == -1) {
            Toast.makeText(this, "أختر المنطقة", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (selectedCityId == -1) {
            Toast.makeText(this, "أختر المدينة", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Opens the image picker with default settings and stores the chosen photo's path for upload.
     */
    @OnClick(R.id.ivProfileImage)
    void selectImageProgfile() {
        PickSetup setup = new PickSetup();
        PickImageDialog.build(setup)
                .setOnPickResult((r) -> {
                    // The raw picked path is stored first. If compression or copying below throws,
                    // only a log line is written and this raw path stays as the one uploaded.
                    selectedImage = r.getPath();
                    ivProfileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivProfileImage.setImageBitmap(r.getBitmap());

                    // Compress camera images, copy picked files
                    try {
                        // Camera shots are compressed into myNewPathForCompress. Other picks are
                        // copied by Paths.copyFileToPath from their Uri, and the returned path
                        // replaces the raw one.
                        if (r.getPickType() == EPickType.CAMERA) {
                            selectedImage = SiliCompressor.with(this).compress(r.getPath(), new File(myNewPathForCompress));
                        } else {
                            selectedImage = Paths.copyFileToPath(this, r.getUri());
                        }

                    } catch (Exception e) {
                        Log.e("ACA", "-->" + e.getMessage());
                    }

                }).show(this);
    }

    /**
     * Shows the progress dialog, builds a multipart map of text and file parts from the form
     * fields and selections, and sends it with Repository.registerStepData.
     */
    private void makeRequest() {
        kProgressHUD.show();
        // A LinkedHashMap iterates in insertion order, so the parts keep the order in which they
        // are put below.
        LinkedHashMap<String, RequestBody> map = new LinkedHashMap<>();

        map.put("name", requestBodyForString(etName.getText().toString()));
        map.put("email", requestBodyForString(etEmail.getText().toString()));
        map.put("phone", requestBodyForString(phone));
        map.put("code", requestBodyForString(code));
        map.put("password", requestBodyForString(etPassword.getText().toString()));
        map.put("national_id", requestBodyForString(etNationalId.getText().toString()));
        // The device_id part carries the Firebase token stored in the preference manager.
        map.put("device_id", requestBodyForString(getPrefManger().getFireBaseToken()));
        // The key closes the name quote and appends a filename attribute. When it is placed inside
        // a multipart Content-Disposition header, the server sees this part as a file named
        // photo_2.jpg.
        map.put("avatar\"; filename=\"photo_2.jpg\" ", requestBodyForFile(selectedImage));

        // Numeric selections are sent as their decimal text, for example province 4 becomes "4".
        // validate() has already ruled out -1 for every one of them.
        map.put("country_id", requestBodyForString(String.valueOf(selectedProvinceId)));
        map.put("city_id", requestBodyForString(String.valueOf(selectedCityId)));
        map.put("gender", requestBodyForString(String.valueOf(selectedGender)));
        map.put("nationality", requestBodyForString(String.valueOf(selectedNational)));
        // The date strings already hold the dd-MM-yyyy text chosen in the pickers.
        map.put("identity_issuance_date", requestBodyForString(selectedStartIdDate));
        map.put("identity_expiration_date", requestBodyForString(selectedEndIdDate));
        map.put("device_type", requestBodyForString("android"));





        Repository.registerStepData(map).enqueue(new ServerHandler.MyCallback<ServerResponse<DriverModel>>() {
            @Override
            public void success(Response<ServerResponse<DriverModel>> response) {
                RegisterStepDataActivity.this.runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    // The returned access token is stored before leaving the screen, so the bank
                    // step can make authenticated requests.
                    getPrefManger().setUserApiToken(response.body().getData().getAccessToken());
                    Intent intent = new Intent(RegisterStepDataActivity.this, RegisterStepBankActivity.class);
                    // NEW_TASK together with CLEAR_TASK drops this screen and everything under it,
                    // so Back cannot return to the registration form.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                });

            }

            @Override
            public void unauthenticated(Response<?> response) {
                RegisterStepDataActivity.this.runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    // Dismisses the progress dialog first, then hands the 401-style case to
                    // Common.unAuthorize.
                    Common.unAuthorize(RegisterStepDataActivity.this);
                });
            }

            @Override
            public void clientError(Response<?> response) {
                RegisterStepDataActivity.this.runOnUiThread(() -> {
                    RegisterStepDataActivity.this.runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        // For client errors the raw error body is passed to
                        // Common.handleServerError, which turns the server's message into user
                        // feedback.
                        Common.handleServerError(RegisterStepDataActivity.this, response.errorBody());
                    });
                });
            }

            @Override
            public void serverError(Response<?> response) {
                RegisterStepDataActivity.this.runOnUiThread(() -> {
                    RegisterStepDataActivity.this.runOnUiThread(() -> {
                        kProgressHUD.dismiss();
                        Toast.makeText(RegisterStepDataActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                    });
                });
            }

            @Override
            public void networkError(IOException e) {
                RegisterStepDataActivity.this.runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(RegisterStepDataActivity.this, R.string.offline, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void unexpectedError(Throwable e) {
                RegisterStepDataActivity.this.runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(RegisterStepDataActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }

        });
    }

    /**
     * Wraps a string as a text/plain part. Every non-file field of the registration request goes
     * through here.
     */
    private RequestBody requestBodyForString(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }


    /**
     * Streams the file at the given path as an image/jpeg part whatever its real format. The file
     * is read when the request body is written, so it must still exist at send time.
     */
    private RequestBody requestBodyForFile(String path) {
        File file = new File(path);
        return RequestBody.create(MediaType.parse("image/jpeg"), file);
    }

    /**
     * Set in onCreate and read only by the camera branch of the image picker.
     */
    private String myNewPathForCompress;
}
