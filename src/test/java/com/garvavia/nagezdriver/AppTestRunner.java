package com.garvavia.nagezdriver;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stub.backend.Backend;

/**
 * Robolectric runner whose sandbox leaves the server stand-in (and what it runs on) to the JVM's own
 * class loader, so one backend instance serves every test with real time and threads. It starts that
 * instance and points the app's app.* settings at it before any app class can read them.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        Backend backend = Backend.shared();
        String http = "http://127.0.0.1:" + backend.httpPort();
        System.setProperty("app.api.url", http + "/api/v1/");
        System.setProperty("app.chat.url", http);
        System.setProperty("app.maps.url", http);
        System.setProperty("app.socket.url", "http://127.0.0.1:" + backend.socketPort());
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        for (String p : new String[]{"stub.backend", "io.netty", "com.corundumstudio", "com.fasterxml.jackson", "org.slf4j", "com.google.gson"})
            b.doNotAcquirePackage(p);
        return b.build();
    }
}
