/*
 * Checks how Repository calls reach a loopback MockWebServer and how ServerHandler routes each
 * outcome to a callback method. Each test points the maps host property at its own server in
 * startServer and restores it in stopServer; the chat host is switched only around the one call
 * that needs it. Recorder appends one line per callback to a shared list. await idles the main
 * looper until that list reaches the expected size, so calls run one at a time and the list
 * follows the order of the enqueued responses.
 */
package com.garvavia.nagezdriver.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvavia.nagezdriver.BackendTest;
import com.garvavia.nagezdriver.core.base.App;
import com.garvavia.nagezdriver.core.models.googlePlaces.PlaceResponseModel;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Response;

/**
 * The network layer as the app joins it (App, PrefManger, ApiClient, Repository, ServerHandler)
 * against a loopback server. ApiClient's base URL stays on the server stand-in for the whole JVM;
 * the maps host, read on each call, is pointed at this test's server.
 */
public class NetworkLayerTest extends BackendTest {

    private MockWebServer server;
    /**
     * Saved so stopServer can put back the value AppTestRunner set, since later tests in the same
     * JVM read the property on each call.
     */
    private String mapsUrl;

    @Before
    public void startServer() throws IOException {
        server = new MockWebServer();
        server.start(InetAddress.getLoopbackAddress(), 0);
        mapsUrl = System.getProperty("app.maps.url");
        // server.url("") ends in a slash; it is stripped so the value has the bare origin form
        // that app.maps.url holds.
        System.setProperty("app.maps.url", server.url("").toString().replaceAll("/$", ""));
    }

    @After
    public void stopServer() throws IOException {
        System.setProperty("app.maps.url", mapsUrl);
        server.shutdown();
    }

    @Test
    public void sessionHeadersGoToTheChatHostButNotToGoogleAndTheBodyIsParsed() throws Exception {
        App.getPrefManger().setUserApiToken("tok-1");
        App.getPrefManger().setSettingLanguage("en");
        String chatUrl = System.getProperty("app.chat.url");
        // The chat host points at this server only for the chat call and is restored in finally,
        // so a failed await does not leave it changed for later tests.
        System.setProperty("app.chat.url", System.getProperty("app.maps.url"));
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody(
                "{\"results\":[{\"place_id\":\"P-1\",\"formatted_address\":\"Riyadh\"}]}"));

        List<String> calls = new ArrayList<>();
        List<PlaceResponseModel> bodies = new ArrayList<>();
        try {
            Repository.getChatDetails(1).enqueue(new Recorder<>(calls));
            // Waiting for the first callback before the places call keeps the requests in order,
            // so takeRequest returns the chat request first and then the geocode request.
            await(calls, 1);
        } finally {
            System.setProperty("app.chat.url", chatUrl);
        }
        Repository.getPlacesIdFromLatLng(24.7, 46.7).enqueue(new Recorder<PlaceResponseModel>(calls) {
            @Override
            public void success(Response<PlaceResponseModel> response) {
                super.success(response);
                bodies.add(response.body());
            }
        });
        await(calls, 2);

        RecordedRequest chat = server.takeRequest();
        assertEquals("/get/chat?order_id=1", chat.getPath());
        assertEquals("Bearer tok-1", chat.getHeader("Authorization"));
        // The same token goes out twice: as a Bearer Authorization header and as Api-Token.
        assertEquals("tok-1", chat.getHeader("Api-Token"));
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getPath(), request.getPath().startsWith("/maps/api/geocode/json?latlng=24.7,46.7&"));
        assertEquals("en", request.getHeader("lang"));
        // The maps host gets the lang header but neither session header.
        assertNull(request.getHeader("Authorization"));
        assertNull(request.getHeader("Api-Token"));
        assertEquals("P-1", bodies.get(0).getResults().get(0).getPlaceId());
    }

    @Test
    public void eachOutcomeReachesItsCallback() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{}"));
        server.enqueue(new MockResponse().setResponseCode(422).setBody("{\"message\":\"bad\"}"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        // A 200 whose body is a JSON array is expected to end in unexpectedError, not success.
        server.enqueue(new MockResponse().setBody("[1]"));
        server.enqueue(new MockResponse().setBody("{\"status\":\"OK\"}"));

        List<String> calls = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Repository.getDistanceTwoPoints(24.7, 46.7, 24.8, 46.8).enqueue(new Recorder<>(calls));
            // Each call waits for its callback before the next starts, so the i-th enqueued
            // response answers the i-th call.
            await(calls, i + 1);
        }
        // nothing listens on port 1: the connection is refused
        System.setProperty("app.maps.url", "http://127.0.0.1:1");
        Repository.getDistanceTwoPoints(24.7, 46.7, 24.8, 46.8).enqueue(new Recorder<>(calls));
        await(calls, 6);
        assertEquals(List.of("unauthenticated 401", "clientError 422", "serverError 500",
                "unexpectedError", "success 200", "networkError"), calls);
    }

    private static void await(List<String> calls, int count) throws InterruptedException {
        // At most 1000 rounds of idle plus a 10 ms sleep, about 10 s, before the assertion fails
        // with the calls seen so far.
        for (int i = 0; i < 1000 && calls.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // At least count, not exactly: an extra callback passes here, and only the final list
        // comparison catches it.
        assertTrue("no callback: " + calls, calls.size() >= count);
    }

    /**
     * Records each callback's name, with the HTTP code where there is a response; networkError and
     * unexpectedError get no response, so they record the name alone.
     */
    private static class Recorder<T> implements ServerHandler.MyCallback<T> {
        private final List<String> calls;

        Recorder(List<String> calls) {
            this.calls = calls;
        }

        @Override
        public void success(Response<T> response) {
            calls.add("success " + response.code());
        }

        @Override
        public void unauthenticated(Response<?> response) {
            calls.add("unauthenticated " + response.code());
        }

        @Override
        public void clientError(Response<?> response) {
            calls.add("clientError " + response.code());
        }

        @Override
        public void serverError(Response<?> response) {
            calls.add("serverError " + response.code());
        }

        @Override
        public void networkError(IOException e) {
            calls.add("networkError");
        }

        @Override
        public void unexpectedError(Throwable t) {
            calls.add("unexpectedError");
        }
    }
}
