/*
 * Shows three order lists as tabs over a ViewPager: pending, running and finished, whose fragments
 * get the "type" argument 0, 1 and 2. The "subTargetTab" argument picks the starting tab; both
 * onAttach and onCreate copy it into index. Any value other than 0 or -1 replaces the default of
 * 0. onViewCreated then calls initTabLayout, which builds the pager adapter from fragmentList,
 * links the tabs to the pager and selects index.
 */
package com.garvavia.nagezdriver.features.main.orders;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseFragment;
import com.garvavia.nagezdriver.features.main.orders.current.CurrentOrdersFragment;
import com.garvavia.nagezdriver.features.main.orders.finished.FinishedOrdersFragment;
import com.garvavia.nagezdriver.features.main.orders.pending.PendingOrdersFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OrdersFragment extends BaseFragment {


    @BindView(R.id.tlType)
    TabLayout tlType;
    @BindView(R.id.vpContent)
    ViewPager vpContent;
    TabWithPagerAdapter adapter;
    /**
     * Position of the tab shown first, 0 (pending) unless the arguments give another value; for
     * example subTargetTab 2 opens the finished tab.
     */
    private int index=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("XSXSXS QQQQ","-->1");

        Bundle arguments=getArguments();
        if (arguments!=null)
        {
            // Bundle.getInt returns 0 when the key is missing, so a missing key and an explicit 0
            // both keep the first tab.
            int tab=arguments.getInt("subTargetTab");
            Log.e("XSXSXS O","-->"+tab);
            if (tab!=0 && tab!=-1)
            {
                index=tab;
                Log.e("XSXSXS OO","-->"+index);
            }
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so index is already set here; the read in onCreate
        // applies the same rule to the same arguments and gives the same result.
        Bundle arguments=getArguments();
        if (arguments!=null)
        {
            int tab=arguments.getInt("subTargetTab");
            Log.e("XSXSXS O2","-->"+tab);
            if (tab!=0 && tab!=-1)
            {
                index=tab;
                Log.e("XSXSXS OO2","-->"+tab);
            }
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_orders;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.e("XSXSXS QQQQ","-->2");

        initTabLayout();
    }

    /**
     * Each call creates three new fragments, in the same order as the tabs, so list position 0, 1,
     * 2 matches tab position and the "type" argument.
     */
    private List<Fragment> fragmentList() {
        List<Fragment> fragmentList = new ArrayList<>();

        Fragment fragment = new PendingOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);

        fragment = new CurrentOrdersFragment();
        bundle = new Bundle();
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);

        fragment = new FinishedOrdersFragment();
        bundle = new Bundle();
        bundle.putInt("type", 2);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);

        return fragmentList;
    }

    private void initTabLayout() {
        // Pages live in the child fragment manager, so they follow this fragment's lifecycle; with
        // this behaviour only the visible page is resumed and the others stay started.
        adapter = new TabWithPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Each addFragment call takes one entry from its own fresh list and pairs it with a tab
        // title from string resources.
        adapter.addFragment(fragmentList().get(0), getText(R.string.pending).toString());
        adapter.addFragment(fragmentList().get(1), getText(R.string.running).toString());
        adapter.addFragment(fragmentList().get(2), getText(R.string.finished).toString());

        vpContent.setAdapter(adapter);
        // Linking the tabs to the pager keeps tab taps and swipes in step, which requires the
        // adapter to be set on the pager first.
        tlType.setupWithViewPager(vpContent);
        Log.e("XSXSXS INDEX","-->"+index);

        // Moves the tab indicator to index with no offset, and setCurrentItem then shows the
        // matching page; both must happen after setupWithViewPager or the link would reset them.
        tlType.setScrollPosition(index,0,true);
        vpContent.setCurrentItem(index);

    }

}
