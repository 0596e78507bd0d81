/*
 * Lets the user pick a point on a map and returns it to the caller. onCreate puts a Google or
 * Huawei map fragment into viewMap. Once that map is ready, it takes tap events and starts
 * observing the device location. Taps and the first location both go through setPoint, which keeps
 * lat, lng and hasPoint and places or moves one marker on whichever map is set. confirm() refuses
 * until a point exists, then finishes with RESULT_OK carrying lat and lng.
 */
package com.garvavia.nagezdriver.features.location;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import butterknife.OnClick;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.hauweiCore.HelperClass;
import com.garvavia.nagezdriver.core.hauweiCore.HuaweiLocationLiveData;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.LocationLiveData;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.huawei.hms.maps.HuaweiMap;

import es.dmoral.toasty.Toasty;

/**
 * Picks a point on the map (Google or Huawei, by HelperClass.isGooglePhone): it starts at the
 * device's location, a tap moves the marker, and confirm returns RESULT_OK with the double extras
 * "lat" and "lng". The callers open it only once the location permission is granted.
 */
public class PickLocationActivity extends BaseActivity {

    /**
     * Only one of the two maps is set, since onCreate takes one branch; setPoint checks the Google
     * map first.
     */
    private GoogleMap mGoogleMap;
    private HuaweiMap mHuaweiMap;
    private Marker googleMarker;
    private com.huawei.hms.maps.model.Marker huaweiMarker;
    /**
     * Stays false until a tap or the first location fix. confirm() depends on it, and the location
     * observer stops placing points once it is true.
     */
    private boolean hasPoint;
    private double lat, lng;

    @Override
    protected int layoutResource() {
        return R.layout.activity_pick_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.select_location_on_map);
        if (HelperClass.isGooglePhone(this)) {
            SupportMapFragment mapFragment = new SupportMapFragment();
            // commitNow adds the fragment immediately rather than on a later frame, before the map
            // is requested from it.
            getSupportFragmentManager().beginTransaction().replace(R.id.viewMap, mapFragment).commitNow();
            mapFragment.getMapAsync(googleMap -> {
                mGoogleMap = googleMap;
                mGoogleMap.setOnMapClickListener(latLng -> setPoint(latLng.latitude, latLng.longitude, false));
                // Location is watched only after the map exists, so the first fix always has a map
                // to draw the marker on.
                watchLocation(new LocationLiveData(this, false));
            });
        } else {
            com.huawei.hms.maps.SupportMapFragment mapFragment = new com.huawei.hms.maps.SupportMapFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.viewMap, mapFragment).commitNow();
            mapFragment.getMapAsync(huaweiMap -> {
                mHuaweiMap = huaweiMap;
                mHuaweiMap.setOnMapClickListener(latLng -> setPoint(latLng.latitude, latLng.longitude, false));
                watchLocation(new HuaweiLocationLiveData(this, false));
            });
        }
    }

    /**
     * The first fix places the marker and the camera, unless the user has already tapped a point.
     */
    private void watchLocation(LiveData<Location> locationLiveData) {
        locationLiveData.observe(this, location -> {
            // Once hasPoint is set by the first fix or a tap, later fixes are ignored, so the
            // marker does not jump away from a chosen spot. The observer itself stays registered
            // for the activity's lifetime.
            if (location != null && !hasPoint) {
                setPoint(location.getLatitude(), location.getLongitude(), true);
            }
        });
    }

    /**
     * Taps pass moveCamera false, so the view stays where the user is looking; the location fix
     * passes true to centre at zoom 15. The first call adds the marker, and later calls move that
     * same marker.
     */
    private void setPoint(double latitude, double longitude, boolean moveCamera) {
        lat = latitude;
        lng = longitude;
        hasPoint = true;
        if (mGoogleMap != null) {
            LatLng latLng = new LatLng(latitude, longitude);
            if (googleMarker == null) {
                googleMarker = mGoogleMap.addMarker(new MarkerOptions().position(latLng));
            } else {
                googleMarker.setPosition(latLng);
            }
            if (moveCamera) mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        } else if (mHuaweiMap != null) {
            com.huawei.hms.maps.model.LatLng latLng = new com.huawei.hms.maps.model.LatLng(latitude, longitude);
            if (huaweiMarker == null) {
                huaweiMarker = mHuaweiMap.addMarker(new com.huawei.hms.maps.model.MarkerOptions().position(latLng));
            } else {
                huaweiMarker.setPosition(latLng);
            }
            if (moveCamera) mHuaweiMap.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }
    }

    @OnClick(R.id.btnConfirm)
    void confirm() {
        if (!hasPoint) {
            Toasty.warning(this, R.string.tap_map_to_choose, Toast.LENGTH_SHORT, true).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("lat", lat);
        data.putExtra("lng", lng);
        setResult(RESULT_OK, data);
        finish();
    }
}
