package com.garvavia.nagezdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvavia.nagezdriver.core.models.LoginModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;

import org.json.JSONObject;
import org.junit.Test;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;

/** The app's network layer logs in against the server stand-in. */
public class BackendLoginTest extends BackendTest {

    private AtomicReference<Object> login(String phone, String password) {
        AtomicReference<Object> result = new AtomicReference<>();
        HashMap<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("password", password);
        body.put("device_id", "device-1");
        body.put("device_type", "android");
        Repository.loginProvider(body).enqueue(new ServerHandler.MyCallback<ServerResponse<LoginModel>>() {
            public void success(Response<ServerResponse<LoginModel>> response) {
                result.set(response.body().getData());
            }

            public void unauthenticated(Response<?> response) {
                result.set("401");
            }

            public void clientError(Response<?> response) {
                try {
                    result.set(new JSONObject(response.errorBody().string()).getString("message"));
                } catch (Exception e) {
                    result.set(e);
                }
            }

            public void serverError(Response<?> response) {
                result.set("5xx");
            }

            public void networkError(IOException e) {
                result.set(e);
            }

            public void unexpectedError(Throwable t) {
                result.set(t);
            }
        });
        idleUntil(() -> result.get() != null);
        return result;
    }

    @Test
    public void registeredPhoneLogsIn() {
        String token = backend.state().addDriver("0511111111", "secret1");
        Object data = login("0511111111", "secret1").get();
        assertTrue(String.valueOf(data), data instanceof LoginModel);
        assertEquals(token, ((LoginModel) data).getAccessToken());
        assertEquals(1, ((LoginModel) data).getRegisterSteps().getSections());
        assertEquals("device-1", backend.state().driverByPhone("0511111111").deviceId);
    }

    @Test
    public void wrongPasswordIsAClientErrorWithTheServersMessage() {
        backend.state().addDriver("0511111111", "secret1");
        assertEquals("كلمة المرور غير صحيحة", login("0511111111", "wrong").get());
    }
}
