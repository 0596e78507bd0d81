/*
 * Subclasses return a layout id from layoutRes, and onCreateView inflates it and binds the
 * ButterKnife fields against that view. onDestroyView releases the binding, so bound fields must
 * not be used between onDestroyView and the next onCreateView.
 */
package com.garvavia.nagezdriver.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the main tabs: inflates layoutRes() and binds the views before onViewCreated runs.
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;
    /**
     * Held from onCreateView to onDestroyView and cleared there, so a second onDestroyView does
     * nothing.
     */
    private Unbinder unbinder;

    protected abstract int layoutRes();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutRes(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
        unbinder = null;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * The cast throws ClassCastException when the host activity is not a BaseActivity, and the
     * result is null while the fragment is detached.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
