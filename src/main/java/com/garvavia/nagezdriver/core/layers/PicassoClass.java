/*
 * Loads images into ImageViews with Picasso, either from URLs, files, paths or a static map URL
 * built from a coordinate. Most loaders first try Picasso's cache only (NetworkPolicy.OFFLINE). If
 * that fails, onError loads the same source again without that limit, so a cached image shows at
 * once and network fetches happen only on a miss. The authorized loader keeps one shared Picasso
 * instance in a static field.
 */
package com.garvavia.nagezdriver.core.layers;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.App;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class PicassoClass {
    /**
     * The authorizing loader, built on the first authorized load and shared by the later ones.
     */
    private static Picasso authorizedPicasso;

    public static void setImage(String url, ImageView imageView) {
        if (url == null || url.isEmpty())
            url = "https://";
        // A copy that is effectively final, so the anonymous callback can use it.
        String finalUrl = url;
        Picasso.get().load(url).networkPolicy(NetworkPolicy.OFFLINE).fit().centerInside().placeholder(R.drawable.ic_placeholders).into(imageView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                Picasso.get().load(finalUrl).placeholder(R.drawable.ic_placeholders).fit().centerInside().into(imageView);
            }
        });
    }
    /**
     * Builds the client and Picasso instance on the first call only. OkHttp calls the
     * authenticator only after a 401 challenge, and it retries with the stored Authorization
     * header. The fallback in onError uses the same instance, so it authorizes too.
     */
    public static void setImageWithAuthorization(String url, ImageView imageView, Context context) {
        if (authorizedPicasso == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .authenticator(new Authenticator() {
                        @Override
                        public Request authenticate(Route route, Response response) throws IOException {
                            return response.request().newBuilder()
                                    .header("Authorization", App.getPrefManger().getAuthorization())
                                    .build();
                        }
                    })
                    .build();
            // The Context from the first call builds the shared instance; contexts passed to later
            // calls are not used for it.
            authorizedPicasso = new Picasso.Builder(context)
                    .downloader(new OkHttp3Downloader(client))
                    .build();
        }
        if (url == null || url.isEmpty())
            url = "https://";
        String finalUrl = url;
        Log.e("PicassoError","==>"+url);
        authorizedPicasso.load(url)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .fit()
                .centerInside()
                .placeholder(R.drawable.ic_placeholders)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e("PicassoError","==>"+e.getMessage());

                        authorizedPicasso
                                .load(finalUrl)
                                .placeholder(R.drawable.ic_placeholders)
                                .fit()
                                .centerInside()
                                .into(imageView);
                    }
                });
    }


    public static void setImageForMap(String lat, String lon, ImageView imageView) {
        // The host comes from the app.maps.url system property, with the default host used when it
        // is not set. The coordinate sets one red marker labelled C, at zoom 15 and 600x300
        // pixels.
        String url = System.getProperty("app.maps.url", "https://maps.googleapis.com") + "/maps/api/staticmap?zoom=15&size=600x300&maptype=roadmap" +
                "&markers=color:red%7Clabel:C%7C" + lat + "," + lon +
                "&key=YOUR_GOOGLE_MAPS_API_KEY";
        Picasso.get().load(url).networkPolicy(NetworkPolicy.OFFLINE).fit().centerInside().placeholder(R.drawable.ic_placeholders).into(imageView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                Picasso.get().load(url).placeholder(R.drawable.ic_placeholders).fit().centerInside().into(imageView);
            }
        });
    }

    public static void setImageFromFile(String path, ImageView imageView) {
        // The cache-only try and the retry both read the same local file.
        Picasso.get().load(new File(path)).networkPolicy(NetworkPolicy.OFFLINE).fit().centerInside().placeholder(R.drawable.ic_placeholders).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError(Exception e) {
                AppLogger.log("Picasso", "onError " + e.getMessage());
                Picasso.get().load(new File(path)).fit().centerInside().placeholder(R.drawable.ic_placeholders).into(imageView);
            }
        });
    }

    /**
     * Unlike the other loaders, this makes a single attempt and crops to fill the view. A failure
     * is only logged, and the placeholder stays.
     */
    public static void setImageForStorge(String path, ImageView imageView) {
        Picasso.get().load(path).placeholder(R.drawable.ic_placeholders).fit().centerCrop().into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                AppLogger.log("Picasso", "onSuccess");
            }

            @Override
            public void onError(Exception e) {
                AppLogger.log("Exception",e.getMessage());

            }
        });
    }
}
