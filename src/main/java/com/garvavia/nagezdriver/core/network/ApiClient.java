/*
 * Builds the Retrofit instance for the platform's API. Its OkHttp client has a logging
 * interceptor, 120-second timeouts and a lambda that adds language, authorization, token and JSON
 * headers from the preference manager, reading them as each request runs. Gson parses bodies, and
 * the ServerHandler adapter makes MyCall a valid return type. The constructor is private, so
 * getClient is the only way in.
 */
package com.garvavia.nagezdriver.core.network;

import com.garvavia.nagezdriver.core.base.App;
import com.garvavia.nagezdriver.core.layers.AppLogger;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Base URL, overridable by the app.api.url system property. Retrofit rejects a base URL whose
     * path does not end in '/', and this same string is the prefix the header lambda checks.
     */
    private static final String Url = System.getProperty("app.api.url", "https://app.delivery-platform.example/api/v1/");
    private static Retrofit retrofit = null;

    private ApiClient() {
    }

    // Builds a new client on every call so the current session headers are always used
    public static Retrofit getClient() {
        AppLogger.log("CounreyId","---->"+App.getPrefManger().getCountryId());

        // Interceptors run in the order added, so the logging interceptor sees each request before
        // the lambda below adds or strips headers.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor.Builder()
                        .setLevel(Level.BASIC)
                        .log(android.util.Log.VERBOSE)
                        .build()).connectTimeout(120, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).connectTimeout(120, TimeUnit.SECONDS).writeTimeout(120, TimeUnit.SECONDS).addInterceptor(
                        (Interceptor.Chain chain) -> {
                            Request newRequest = chain.request().newBuilder()
                                    .addHeader("lang", App.getPrefManger().getSettingLanguage())
                                    .addHeader("Authorization", App.getPrefManger().getAuthorization())
                                    .addHeader("Api-Token", App.getPrefManger().getUserApiToken())
                                    .addHeader("Accept", "application/json")
                                    .addHeader("Content-Type", "application/json")
                                    .build();
                            // The session goes only to the platform's API and chat hosts, not to an
                            // outside service that a caller names by its absolute URL (Google's).
                            String url = newRequest.url().toString();
                            if (!url.startsWith(Url) && !url.startsWith(System.getProperty("app.chat.url", "https://app.backend.example:3000") + "/"))
                                newRequest = newRequest.newBuilder().removeHeader("Authorization").removeHeader("Api-Token").build();
                            return chain.proceed(newRequest);
                        }

                ).build();


        retrofit = new Retrofit.Builder()
                .baseUrl(Url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new ServerHandler.ErrorHandlingCallAdapterFactory())
                .build();
        return retrofit;
    }

}
