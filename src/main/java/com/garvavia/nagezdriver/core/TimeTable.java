package com.garvavia.nagezdriver.core;

import android.content.Context;

import com.garvavia.nagezdriver.R;

/**
 * The expected delivery times an offer is made with; CreateOfferActivity sends their position
 * in its list plus one as the id.
 */
public class TimeTable {

    private static final int[] TIMES = {R.string.time_half_hour, R.string.time_one_hour,
            R.string.time_one_half_hour, R.string.time_two_hour, R.string.time_more_two};

    private final Context context;

    public TimeTable(Context context) {
        this.context = context;
    }

    /**
     * Empty text for an id outside 1-5.
     */
    public String timeTableIdToString(int id) {
        if (id < 1 || id > TIMES.length)
            return "";
        return context.getString(TIMES[id - 1]);
    }
}
