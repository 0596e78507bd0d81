/*
 * Integer codes for screen state and server results. controlViews and controlViewsFrament switch
 * on the Views values. None (4) matches no case there, so passing it hides every state view. The
 * ServerCodes values are all distinct.
 */
package com.garvavia.nagezdriver.core.layers;

//for controlsViews
public class Status {
    public class Views {
        public static final int view = 0;
        public static final int empty = 1;
        public static final int offline = 2;
        public static final int error = 3;
        public static final int None = 4;
        public static final int loading = 5;
    }

    public class ServerCodes {
        public static final int loading = -1;
        public static final int failed = 0;
        public static final int success = 1;
        public static final int unauthenticated = 2;
        public static final int error = 3;
        public static final int offline = 4;
    }
}
