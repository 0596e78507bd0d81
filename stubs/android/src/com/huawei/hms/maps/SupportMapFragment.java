/*
 * Stand-in for com.huawei.hms.maps.SupportMapFragment (HMS map kit), which no registry here serves:
 * a Fragment whose view is an empty FrameLayout (reads no XML attributes beyond the <fragment>
 * tag's own); getMapAsync posts onMapReady with its one stand-in HuaweiMap to the main looper.
 */
package com.huawei.hms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final HuaweiMap map = new HuaweiMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
