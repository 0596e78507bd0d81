/*
 * Plugs a custom call type into Retrofit. The factory claims only MyCall return types and wraps
 * each Retrofit Call in MyCallAdapter. That adapter sorts every outcome into exactly one callback
 * method. Callbacks run through Retrofit's callback executor when one is set, otherwise on the
 * thread that delivered the result.
 */
package com.garvavia.nagezdriver.core.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The calls of NetworkInterfaces return MyCall, whose callback is told why a call ended:
 * 2xx success, 401 unauthenticated, other 4xx clientError, 5xx serverError, an IOException
 * networkError, anything else unexpectedError.
 */
public class ServerHandler {

    public interface MyCallback<T> {
        void success(Response<T> response);

        void unauthenticated(Response<?> response);

        void clientError(Response<?> response);

        void serverError(Response<?> response);

        void networkError(IOException e);

        void unexpectedError(Throwable t);
    }

    public interface MyCall<T> {
        void enqueue(MyCallback<T> callback);
    }

    public static class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

        public ErrorHandlingCallAdapterFactory() {
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit this factory does not handle the type, so Retrofit
            // tries its other adapter factories.
            if (getRawType(returnType) != MyCall.class) {
                return null;
            }
            // A raw MyCall carries no body type for the converter, so Retrofit rejects it when it
            // builds the method's adapter.
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalStateException("MyCall must have a generic type (e.g., MyCall<ResponseBody>)");
            }
            // The body type, for example ServerResponse<Object> for
            // MyCall<ServerResponse<Object>>, is what the converter parses.
            Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            Executor callbackExecutor = retrofit.callbackExecutor();
            return new CallAdapter<Object, MyCall<?>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public MyCall<Object> adapt(Call<Object> call) {
                    return new MyCallAdapter<>(call, callbackExecutor);
                }
            };
        }
    }

    /**
     * Wraps one Retrofit Call; a Call can be enqueued only once, so calling enqueue twice on the
     * same instance throws.
     */
    static class MyCallAdapter<T> implements MyCall<T> {
        private final Call<T> call;
        private final Executor callbackExecutor;

        MyCallAdapter(Call<T> call, Executor callbackExecutor) {
            this.call = call;
            this.callbackExecutor = callbackExecutor;
        }

        @Override
        public void enqueue(MyCallback<T> callback) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // The code is read here, but the branching happens inside deliver, so every
                    // callback runs on the executor's thread.
                    int code = response.code();
                    deliver(() -> {
                        if (code >= 200 && code < 300) {
                            callback.success(response);
                        } else if (code == 401) {
                            callback.unauthenticated(response);
                        } else if (code >= 400 && code < 500) {
                            callback.clientError(response);
                        } else if (code >= 500 && code < 600) {
                            callback.serverError(response);
                        } else {
                            callback.unexpectedError(new RuntimeException("Unexpected response " + response));
                        }
                    });
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    deliver(() -> {
                        // Any IOException, such as a timeout or a lost connection, counts as a
                        // network error; every other throwable is unexpected.
                        if (t instanceof IOException) {
                            callback.networkError((IOException) t);
                        } else {
                            callback.unexpectedError(t);
                        }
                    });
                }
            });
        }

        private void deliver(Runnable runnable) {
            // A null executor means the callback runs directly on the thread that received the
            // result.
            if (callbackExecutor != null) {
                callbackExecutor.execute(runnable);
            } else {
                runnable.run();
            }
        }
    }
}
