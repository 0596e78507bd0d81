/*
 * Shows a driver an order's route on a Google or Huawei map, chosen by HelperClass.isGooglePhone,
 * from the driver's position to the destination, optionally through a pickup point. The driver can
 * then go on to price an offer. onCreate reads the coordinates and flags from the launching
 * Intent, then initMap requests the matching map fragment. When the map is ready, the first known
 * position is stored in mLocation, which feeds initMarkersAndPlaces (addresses, markers, camera)
 * and calculateDistance (distance requests). The distance callbacks fill distanceOne and
 * distanceTwo, and createOffer only moves on to CreateOfferActivity once the needed values are
 * non-zero. A fromLat of -1 means the order has no pickup point, and that test recurs throughout.
 */
package com.garvavia.nagezdriver.features;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.hauweiCore.HelperClass;
import com.garvavia.nagezdriver.core.hauweiCore.HuaweiGapiGialog;
import com.garvavia.nagezdriver.core.hauweiCore.HuaweiLocationLiveData;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.GapiGialog;
import com.garvavia.nagezdriver.core.layers.IntentsForActions;
import com.garvavia.nagezdriver.core.layers.LocationLiveData;
import com.garvavia.nagezdriver.core.layers.MarkersHelper;
import com.garvavia.nagezdriver.core.layers.PicassoClass;
import com.garvavia.nagezdriver.core.models.googleMatrix.MatrixElement;
import com.garvavia.nagezdriver.core.models.googleMatrix.MatrixResponseModel;
import com.garvavia.nagezdriver.core.models.googleMatrix.MatrixRow;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.createOffer.CreateOfferActivity;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.huawei.hms.maps.HuaweiMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class DriverPlacesActivity extends BaseActivity {

    @BindView(R.id.ivDriverImage)
    ImageView ivDriverImage;
    @BindView(R.id.tvMyAddress)
    TextView tvMyAddress;
    @BindView(R.id.viewMakersFrom)
    View viewMakersFrom;
    @BindView(R.id.tvFromAddress)
    TextView tvFromAddress;
    @BindView(R.id.tvDistanceOne)
    TextView tvDistanceOne;
    @BindView(R.id.tvToAddress)
    TextView tvToAddress;
    @BindView(R.id.tvDistanceTwo)
    TextView tvDistanceTwo;
    @BindView(R.id.btnOfferPrice)
    Button btnOfferPrice;
    /**
     * Pickup coordinates from the Intent. The default of -1, used when the extra is absent, marks
     * an order without a pickup point, and only fromLat is ever tested for it.
     */
    private double fromLat, fromLng;
    /**
     * Order id passed unchanged to CreateOfferActivity; it is -1 when the extra is missing.
     */
    private int id;
    /**
     * currentLat and currentLng arrive as decimal text, not doubles. They are used instead of a
     * live fix only when isFirstTime is false and currentLat is non-empty.
     */
    private String sectionType, userName, currentLat, currentLng;
    /**
     * Only one of mGoogleMap and mHuaweiMap is ever assigned, since initMap requests just one
     * fragment. initMarkersAndPlaces picks its branch by testing which one is non-null.
     */
    private GoogleMap mGoogleMap;
    private HuaweiMap mHuaweiMap;
    /**
     * The driver's position for markers, addresses and distances. It is set once, by the first
     * location fix or by the Intent strings, and each path tests it for null first so later
     * updates are ignored.
     */
    private LatLng mLocation;
    /**
     * Markers kept so the camera bounds can include each of them: at most three per map
     * (destination, driver, pickup).
     */
    List<Marker> markerGoogleList = new ArrayList<>();
    List<com.huawei.hms.maps.model.Marker> markerHuaweiList = new ArrayList<>();
    /**
     * isFirstTime defaults to true. False hides the offer button and lets Intent coordinates
     * replace a live fix.
     */
    private boolean isResendOffer, isFirstTime;
    /**
     * 0 means that distance has not arrived yet, and createOffer refuses to continue. Each value is
     * in kilometres, from the metre value divided by 1000.
     */
    float distanceOne = 0, distanceTwo = 0;
    /**
     * Destination coordinates, used on every path whether or not there is a pickup point.
     */
    private double toLat, toLng;
    @BindView(R.id.viewGoogleMapContainer)
    View viewGoogleMapContainer;
    @BindView(R.id.viewHuaweiMapContainer)
    View viewHuaweiMapContainer;

    /**
     * Picks the layout that holds the Google or Huawei map container. Every id bound for this
     * activity must exist in both layouts, because binding throws when a required view is missing.
     */
    @Override
    protected int layoutResource() {
        if(HelperClass.isGooglePhone(this)){
            return R.layout.activity_driver_places;
        }else {
            return R.layout.activity_driver_places_huawie;
        }

    }

    /**
     * Reads every Intent extra before initMap, since the map callbacks depend on isFirstTime,
     * currentLat and the pickup and destination coordinates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.the_deliver);
        fromLat = getIntent().getDoubleExtra("fromLat", -1);
        fromLng = getIntent().getDoubleExtra("fromLng", -1);
        toLat = getIntent().getDoubleExtra("toLat", -1);
        toLng = getIntent().getDoubleExtra("toLng", -1);
        id = getIntent().getIntExtra("id", -1);
        sectionType = getIntent().getStringExtra("sectionType");
        userName = getIntent().getStringExtra("userName");
        isResendOffer = getIntent().getBooleanExtra("isResendOffer", false);
        isFirstTime = getIntent().getBooleanExtra("isFirstTime", true);
        currentLat = getIntent().getStringExtra("currentLat");
        currentLng = getIntent().getStringExtra("currentLng");
        // Hides the pickup row right away; initMarkersAndPlaces hides it again once the map is
        // ready.
        if (fromLat == -1)
            viewMakersFrom.setVisibility(View.INVISIBLE);
        // On a later visit the button is removed from the layout, so createOffer cannot be reached
        // by a click.
        if (!isFirstTime)
            btnOfferPrice.setVisibility(View.GONE);
        initMap();
    }

    /**
     * Builds a GapiGialog or HuaweiGapiGialog on every start, using the same device check as
     * initMap.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if(HelperClass.isGooglePhone(this)){
            new GapiGialog(this);
        }else {
            new HuaweiGapiGialog(this);
        }


    }

    /**
     * Sends the order id, section type, both distances in km, the driver's position, userName and
     * isResendOffer. mLocation is non-null here because distanceTwo only becomes non-zero in
     * calculateDistance, which runs after mLocation is set. Example: with a pickup, a first leg of
     * 2.5 km and a second leg still at 0 shows the wait toast.
     */
    @OnClick(R.id.btnOfferPrice)
    void createOffer() {
        // With a pickup point both distances must have arrived, else only the one to the destination.
        if (distanceTwo == 0 || fromLat != -1 && distanceOne == 0)
            Toast.makeText(this, R.string.please_wait, Toast.LENGTH_SHORT).show();
        else {
            Intent intent = new Intent(this, CreateOfferActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("sectionType", sectionType);
            intent.putExtra("fromDistance", distanceOne);
            intent.putExtra("toDistance", distanceTwo);
            intent.putExtra("lat", mLocation.latitude);
            intent.putExtra("lng", mLocation.longitude);
            intent.putExtra("userName", userName);
            intent.putExtra("isResendOffer", isResendOffer);
            startActivity(intent);
        }
    }

    /**
     * Makes only the matching map container visible and asks its fragment for the map
     * asynchronously. All location work starts in the onMapReady callback, not here.
     */
    private void initMap() {
        if(HelperClass.isGooglePhone(this)){
            viewGoogleMapContainer.setVisibility(View.VISIBLE);
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.mapGoogle);
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    onMapReadyWithGoogle(googleMap);
                }
            });
        }else {
            viewHuaweiMapContainer.setVisibility(View.VISIBLE);
            com.huawei.hms.maps.SupportMapFragment mapFragment = (com.huawei.hms.maps.SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.mapHuawei);
            mapFragment.getMapAsync(new com.huawei.hms.maps.OnMapReadyCallback() {
                @Override
                public void onMapReady(HuaweiMap huaweiMap) {
                   onMapReadyWithHuawei( huaweiMap);
                }
            });
        }

        // The driver's avatar loads right away, independent of map readiness.
        PicassoClass.setImage(getPrefManger().getUserData().getAvatar(), ivDriverImage);
    }


    /**
     * Stores the map, then enables the my-location layer and resolves mLocation. If neither fine
     * nor coarse location permission is granted, it returns at once, so no markers, addresses or
     * distances are produced and createOffer keeps showing the wait toast.
     */
    public void onMapReadyWithGoogle(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mGoogleMap.setMyLocationEnabled(true);
        // Skipped when mLocation is already set, so a repeated ready callback does not add markers
        // or send requests a second time.
        if (mLocation == null) {
            // First visit: the position comes from a LocationLiveData observed for this activity's
            // lifecycle.
            if (isFirstTime) {
                new LocationLiveData(this, true).observe(this, location -> {
                    if (location != null) {
                        // The observer can fire on every update; this inner check lets only the
                        // first non-null fix run initMarkersAndPlaces and calculateDistance.
                        if (mLocation == null) {
                            Log.e("CA", "CA CA CA CA CA CA CA ");
                            mLocation = new LatLng(location.getLatitude(), location.getLongitude());
                            initMarkersAndPlaces(mLocation);
                            calculateDistance(mLocation);

                        }
                    }
                });
            } else {
                // On a later visit, a live fix is used when no position came with the Intent,
                // whether currentLat is null or empty text.
                if (currentLat == null || currentLat.isEmpty()) {
                    new LocationLiveData(this, false).observe(this, location -> {
                        if (location != null) {
                            if (mLocation == null) {
                                Log.e("CA", "CA CA CA CA CA CA CA ");
                                mLocation = new LatLng(location.getLatitude(), location.getLongitude());
                                initMarkersAndPlaces(mLocation);
                                calculateDistance(mLocation);
                            }
                        }
                    });
                } else {
                    // Precondition: currentLng must hold numeric text whenever currentLat is
                    // non-empty, since Double.parseDouble throws on anything else.
                    mLocation = new LatLng(Double.parseDouble(currentLat), Double.parseDouble(currentLng));
                    initMarkersAndPlaces(mLocation);
                    calculateDistance(mLocation);
                }
            }
        }

    }

    /**
     * Follows the same steps as onMapReadyWithGoogle, but with the Huawei map and
     * HuaweiLocationLiveData. mLocation stays a Google LatLng, and initMarkersAndPlaces converts
     * it for Huawei markers.
     */
    public void onMapReadyWithHuawei(HuaweiMap huaweiMap) {
        mHuaweiMap = huaweiMap;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mHuaweiMap.setMyLocationEnabled(true);


        if (mLocation == null) {
            if (isFirstTime) {
                new HuaweiLocationLiveData(this, true).observe(this, location -> {
                    if (location != null) {
                        if (mLocation == null) {
                            mLocation = new LatLng(location.getLatitude(), location.getLongitude());
                            initMarkersAndPlaces(mLocation);
                            calculateDistance(mLocation);
                        }
                    }
                });
            } else {
                if (currentLat == null || currentLat.isEmpty()) {
                    new HuaweiLocationLiveData(this, false).observe(this, location -> {
                        if (location != null) {
                            if (mLocation == null) {
                                Log.e("CA", "CA CA CA CA CA CA CA ");
                                mLocation = new LatLng(location.getLatitude(), location.getLongitude());
                                initMarkersAndPlaces(mLocation);
                                calculateDistance(mLocation);
                            }
                        }
                    });
                } else {
                    mLocation = new LatLng(Double.parseDouble(currentLat), Double.parseDouble(currentLng));
                    initMarkersAndPlaces(mLocation);
                    calculateDistance(mLocation);
                }
            }
        }
    }



    /**
     * The parameter shadows the field of the same name, but callers pass that field, so both hold
     * the same point. Fills the address labels and places the destination, driver and optional
     * pickup markers on whichever map is non-null. It then fits the camera to them and makes each
     * marker open an external map at its position.
     */
    private void initMarkersAndPlaces(LatLng mLocation) {
        Common.getAddressForView(this, mLocation.latitude, mLocation.longitude, tvMyAddress);
        Common.getAddressForView(this, toLat, toLng, tvToAddress);
        if (mGoogleMap != null) {
            Marker toMarker = mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(toLat, toLng)).
                    icon(BitmapDescriptorFactory.fromBitmap(MarkersHelper.getToMarker(this))));
            markerGoogleList.add(toMarker);
            Marker meMarker = mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(mLocation.latitude, mLocation.longitude)).
                    icon(BitmapDescriptorFactory.fromBitmap(MarkersHelper.getMeMarker(this, getPrefManger().getUserData().getBaseAvatar()))));
            markerGoogleList.add(meMarker);

            // Without a pickup point, only two markers go into the list and the pickup address
            // label stays empty.
            if (fromLat == -1) {
                viewMakersFrom.setVisibility(View.INVISIBLE);
            } else {
                Common.getAddressForView(this, fromLat, fromLng, tvFromAddress);
                Marker fromMarker = mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(fromLat, fromLng)).
                        icon(BitmapDescriptorFactory.fromBitmap(MarkersHelper.getFromMarker(this))));
                markerGoogleList.add(fromMarker);

            }


            // The bounds cover every marker. For example, driver and destination alone give the
            // rectangle with those two points as opposite corners, and a pickup point outside it
            // widens the rectangle.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Marker m : markerGoogleList) {
                builder.include(m.getPosition());
            }
            CameraUpdate cu;
            // 50 is the padding, in pixels, kept between the bounds and the map edges.
            cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 50);
            // newLatLngBounds without an explicit size needs the map laid out, so the camera move
            // waits for the map-loaded callback instead of running now.
            mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    mGoogleMap.moveCamera(cu);
                }
            });
            // Tapping any marker passes its coordinates, as text, to IntentsForActions.openMap.
            // Returning false also keeps the map's default tap handling.
            mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {

                    IntentsForActions.openMap(DriverPlacesActivity.this, String.valueOf(marker.getPosition().latitude), String.valueOf(marker.getPosition().longitude));

                    return false;
                }
            });
        } else if (mHuaweiMap != null) {
            com.huawei.hms.maps.model.Marker toMarker = mHuaweiMap.addMarker(new com.huawei.hms.maps.model.MarkerOptions().position(new com.huawei.hms.maps.model.LatLng(toLat, toLng)).
                    icon(com.huawei.hms.maps.model.BitmapDescriptorFactory.fromBitmap(MarkersHelper.getToMarker(this))));
            markerHuaweiList.add(toMarker);
            com.huawei.hms.maps.model.Marker meMarker = mHuaweiMap.addMarker(new com.huawei.hms.maps.model.MarkerOptions().position(new com.huawei.hms.maps.model.LatLng(mLocation.latitude, mLocation.longitude)).
                    icon(com.huawei.hms.maps.model.BitmapDescriptorFactory.fromBitmap(MarkersHelper.getMeMarker(this, getPrefManger().getUserData().getBaseAvatar()))));
            markerHuaweiList.add(meMarker);

            if (fromLat == -1) {
                viewMakersFrom.setVisibility(View.INVISIBLE);
            } else {
                Common.getAddressForView(this, fromLat, fromLng, tvFromAddress);
                com.huawei.hms.maps.model.Marker fromMarker = mHuaweiMap.addMarker(new com.huawei.hms.maps.model.MarkerOptions().position(new com.huawei.hms.maps.model.LatLng(fromLat, fromLng)).
                        icon(com.huawei.hms.maps.model.BitmapDescriptorFactory.fromBitmap(MarkersHelper.getFromMarker(this))));
                markerHuaweiList.add(fromMarker);

            }


            com.huawei.hms.maps.model.LatLngBounds.Builder builder = new com.huawei.hms.maps.model.LatLngBounds.Builder();
            for (com.huawei.hms.maps.model.Marker m : markerHuaweiList) {
                builder.include(m.getPosition());
            }
            com.huawei.hms.maps.CameraUpdate cu;
            cu = com.huawei.hms.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), 50);
            mHuaweiMap.setOnMapLoadedCallback(new HuaweiMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    mHuaweiMap.moveCamera(cu);
                }
            });

            mHuaweiMap.setOnMarkerClickListener(new HuaweiMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(com.huawei.hms.maps.model.Marker marker) {

                    IntentsForActions.openMap(DriverPlacesActivity.this, String.valueOf(marker.getPosition().latitude), String.valueOf(marker.getPosition().longitude));

                    return false;
                }
            });
        }

    }


    /**
     * Requests distances through Repository.getDistanceTwoPoints and stores them in km. Without a
     * pickup point, one request from latLng to the destination fills distanceTwo. With a pickup
     * point, two independent requests run: latLng to pickup fills distanceOne, and pickup to
     * destination fills distanceTwo. So distanceTwo is a different leg in each case, and the two
     * responses may arrive in either order.
     */
    private void calculateDistance(LatLng latLng) {
        if (fromLat == -1) {
            Repository.getDistanceTwoPoints(latLng.latitude, latLng.longitude, toLat, toLng).enqueue(new ServerHandler.MyCallback<MatrixResponseModel>() {
                @Override
                public void success(Response<MatrixResponseModel> response) {
                    // The field write and label update are posted to the UI thread, so they happen
                    // there whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A missing body, empty rows or a missing distance throws inside the
                            // try and is swallowed. The value then stays at 0, and the offer
                            // button keeps showing the wait toast.
                            try {
                                // The status is compared ignoring case; any other status leaves
                                // distanceTwo at 0.
                                if ("OK".equalsIgnoreCase(response.body().getStatus())) {
                                    // Reads the first element of the first row, a value in metres.
                                    // For example, 12345 becomes 12345/1000 = 12.345 km, and the
                                    // label shows 12.345 followed by the km string.
                                    int diatance = response.body().getRows().
                                            get(0).getElements().get(0).getDistance().getValue();
                                    distanceTwo = (float) diatance / 1000;
                                    tvDistanceTwo.setText(distanceTwo + " " + getString(R.string.km));
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }

                // The error callbacks do nothing, so a failed request also leaves the distance at
                // 0 and shows no message.
                @Override
                public void clientError(Response<?> response) {

                }

                @Override
                public void serverError(Response<?> response) {

                }

                @Override
                public void unexpectedError(Throwable throwable) {

                }

                @Override
                public void unauthenticated(Response<?> response) {

                }

                @Override
                public void networkError(IOException e) {

                }
            });
        } else {
            // First leg: from the driver's position to the pickup point.
            Repository.getDistanceTwoPoints(latLng.latitude, latLng.longitude, fromLat, fromLng).enqueue(new ServerHandler.MyCallback<MatrixResponseModel>() {
                @Override
                public void success(Response<MatrixResponseModel> response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if ("OK".equalsIgnoreCase(response.body().getStatus())) {


                                    int diatance = response.body().getRows()
                                            .get(0).getElements().get(0).getDistance().getValue();
                                    // The cast makes this a float division, so 850 m gives 0.85 km
                                    // rather than 0.
                                    distanceOne = (float) diatance / 1000;
                                    tvDistanceOne.setText(distanceOne + " " + getString(R.string.km));

                                }
                            } catch (Exception e) {
                            }
                        }

                    });

                }

                @Override
                public void clientError(Response<?> response) {

                }

                @Override
                public void serverError(Response<?> response) {

                }

                @Override
                public void unexpectedError(Throwable throwable) {

                }

                @Override
                public void unauthenticated(Response<?> response) {

                }

                @Override
                public void networkError(IOException e) {

                }
            });
            // Second leg: from pickup to destination, independent of the driver's position,
            // written to distanceTwo.
            Repository.getDistanceTwoPoints(fromLat, fromLng, toLat, toLng).enqueue(new ServerHandler.MyCallback<MatrixResponseModel>() {
                @Override
                public void success(Response<MatrixResponseModel> response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if ("OK".equalsIgnoreCase(response.body().getStatus())) {
                                    int diatance = response.body().getRows().
                                            get(0).getElements().get(0).getDistance().getValue();
                                    distanceTwo = (float) diatance / 1000;
                                    tvDistanceTwo.setText(distanceTwo + " " + getString(R.string.km));
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }

                @Override
                public void clientError(Response<?> response) {

                }

                @Override
                public void serverError(Response<?> response) {

                }

                @Override
                public void unexpectedError(Throwable throwable) {

                }

                @Override
                public void unauthenticated(Response<?> response) {

                }

                @Override
                public void networkError(IOException e) {

                }
            });
        }


    }

}
