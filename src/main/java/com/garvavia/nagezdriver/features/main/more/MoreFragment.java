/*
 * Runs the More tab: it lists eight menu entries and turns a tap on one into navigation, a live
 * chat request, a store link or a logout. onViewCreated builds the progress dialog that
 * goToLiveChat shows, then init fills the list. getMoreList fixes the entry order and onMore
 * dispatches on the same indices, so the two must change together. goToLiveChat and performLogout
 * each send a request through Repository, and only the chat reply drives the screen.
 */
package com.garvavia.nagezdriver.features.main.more;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.App;
import com.garvavia.nagezdriver.core.base.BaseFragment;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.models.LiveChatModel;
import com.garvavia.nagezdriver.core.models.server.ServerResponse;
import com.garvavia.nagezdriver.core.network.Repository;
import com.garvavia.nagezdriver.core.network.ServerHandler;
import com.garvavia.nagezdriver.features.language.LanguageActivity;
import com.garvavia.nagezdriver.features.more.AboutAppActivity;
import com.garvavia.nagezdriver.features.more.CustomerServiceActivity;
import com.garvavia.nagezdriver.features.more.FaqActivity;
import com.garvavia.nagezdriver.features.more.TermsActivity;
import com.garvavia.nagezdriver.features.splash.SplashActivity;
import com.garvavia.nagezdriver.featuresV2.paymentURL.PaymentURLActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MoreFragment extends BaseFragment implements MoreAdapter.OnMoreClicked {


    @BindView(R.id.rvMore)
    RecyclerView rvMore;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    /**
     * Created once in onViewCreated and shared by the live chat request's show call and its
     * callbacks' dismiss calls.
     */
    KProgressHUD kProgressHUD;

    @Override
    protected int layoutRes() {
        return R.layout.fragment_more;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        kProgressHUD = Common.getDialog(getActivity());

        init();
    }

    private void init() {
        // The version label shows this fixed text each time the view is created.
        tvVersion.setText("1.2.61");
        rvMore.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment itself is the click callback, so row taps arrive in onMore.
        MoreAdapter adapter = new MoreAdapter(getMoreList(),this);
        rvMore.setAdapter(adapter);
    }

    /**
     * Entry indices 0 to 7 are the positions onMore checks: 0 complaints, 1 about, 2 terms, 3 live
     * chat, 4 FAQ, 5 language, 6 rating, 7 logout. Inserting or moving an entry shifts every later
     * action.
     */
    private List<MoreModel> getMoreList() {
        List<MoreModel> list = new ArrayList<>();
        list.add(new MoreModel(R.string.more_complain_suggestion, R.drawable.ic_more_help));
        list.add(new MoreModel(R.string.more_about_app, R.drawable.ic_more_aboutapp));
        list.add(new MoreModel(R.string.more_terms, R.drawable.ic_more_terms));

        list.add(new MoreModel(R.string.more_live_chat, R.drawable.ic_more_help));
        list.add(new MoreModel(R.string.more_faq, R.drawable.ic_more_faq));
        list.add(new MoreModel(R.string.change_language, R.drawable.ic_more_terms));
        list.add(new MoreModel(R.string.rate_app, R.drawable.ic_baseline_star_24));

        list.add(new MoreModel(R.string.more_logout, R.drawable.ic_more_logout));

        return list;
    }

    @Override
    public void onMore(int pos) {
        // The checks are separate ifs, but each compares pos to a different value, so at most one
        // branch runs; a position outside 0 to 7 does nothing.
        if (pos == 0) {
            startActivity(new Intent(getContext(), CustomerServiceActivity.class));
        }
        if (pos == 1) {
            startActivity(new Intent(getContext(), AboutAppActivity.class));
        }
        if(pos == 2){
            startActivity(new Intent(getContext(), TermsActivity.class));

        }

        // The chat entry asks the server first instead of opening a screen directly, so it is the
        // only entry that shows the progress dialog.
        if (pos == 3) {
            goToLiveChat();
        }
        if(pos == 4){
            startActivity(new Intent(getContext(), FaqActivity.class));

        }
        if (pos == 5) {
            Intent i = new Intent(getContext(), LanguageActivity.class);
            i.putExtra("isEdit",true);
            startActivity(i);
        }
        if (pos == 6) {
            // The store link is built from this app's own package name, so the rating page opens
            // for whatever package the app is installed as.
            final String appPackageName = getContext().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                // no store app installed, fall back to the browser
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
        if (pos == 7) {
            // The logout request is only enqueued, so the logged-in flag is cleared and the splash
            // screen opened at once, without waiting for the server.
            performLogout();
            App.getPrefManger().setHasLogged(false);

            Intent i = new Intent(getContext(), SplashActivity.class);
            // NEW_TASK with CLEAR_TASK starts the splash screen in a fresh task and finishes every
            // activity of the old one, so back cannot return to this screen.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }
    /**
     * Shows the progress dialog, asks the server for live chat details, and on success opens
     * PaymentURLActivity with the chat address.
     */
    private void goToLiveChat() {
        kProgressHUD.show();

        // Every callback closes the progress dialog, so none can leave it spinning; each runs on
        // the UI thread through getActivity(), and is dropped once the fragment is detached.
        Repository.getLiveChat().enqueue(new ServerHandler.MyCallback<ServerResponse<LiveChatModel>>() {
            @Override
            public void success(Response<ServerResponse<LiveChatModel>> response) {

                if (MoreFragment.this.getActivity() == null)
                    return;
                MoreFragment.this.getActivity().runOnUiThread(() -> {
                    kProgressHUD.dismiss();

                    Intent intent = new Intent(getActivity(),PaymentURLActivity.class);
                    // PaymentURLActivity receives the provider chat address under the PAYMENT_URL
                    // extra key.
                    intent.putExtra("PAYMENT_URL",response.body().getData().getProviderChat());
                    startActivity(intent);
                });
            }

            @Override
            public void unauthenticated(Response<?> response) {
                if (MoreFragment.this.getActivity() == null)
                    return;
                MoreFragment.this.getActivity().runOnUiThread(() -> {
                    kProgressHUD.dismiss();

                    // An unauthenticated reply is passed to Common.unAuthorize with the host
                    // activity instead of showing a message here.
                    Common.unAuthorize(MoreFragment.this.getActivity());
                });
            }

            @Override
            public void clientError(Response<?> response) {
                if (MoreFragment.this.getActivity() == null)
                    return;
                MoreFragment.this.getActivity().runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    // Client errors pass the raw error body on to Common.handleServerError to
                    // report.
                    Common.handleServerError(getActivity(), response.errorBody());
                });
            }

            @Override
            public void serverError(Response<?> response) {
                if (MoreFragment.this.getActivity() == null)
                    return;
                MoreFragment.this.getActivity().runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    // Server and unexpected errors share the generic error text, while a network
                    // failure shows the offline text instead.
                    Toast.makeText(MoreFragment.this.getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void networkError(IOException e) {
                if (MoreFragment.this.getActivity() == null)
                    return;
                MoreFragment.this.getActivity().runOnUiThread(() -> {
                    kProgressHUD.dismiss();

                    Toast.makeText(MoreFragment.this.getActivity(), R.string.offline, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void unexpectedError(Throwable t) {
                if (MoreFragment.this.getActivity() == null)
                    return;
                MoreFragment.this.getActivity().runOnUiThread(() -> {
                    kProgressHUD.dismiss();
                    Toast.makeText(MoreFragment.this.getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }
    // fire-and-forget: the result of the logout call is ignored
    private void performLogout() {
        // Because onMore clears the login flag right after this call, the request runs while the
        // splash screen is already starting.
        Repository.logOut().enqueue(new ServerHandler.MyCallback<ServerResponse<Object>>() {

            @Override
            public void success(Response<ServerResponse<Object>> response) {

            }

            @Override
            public void unauthenticated(Response<?> response) {

            }

            @Override
            public void clientError(Response<?> response) {

            }

            @Override
            public void serverError(Response<?> response) {

            }

            @Override
            public void networkError(IOException e) {

            }

            @Override
            public void unexpectedError(Throwable t) {
            }
        });
    }

    /**
     * A menu entry: a string resource id for the title and a drawable resource id for the icon,
     * read by MoreAdapter through getTittle and getImage.
     */
    class  MoreModel{
        private int tittle;
        private int image;

        public MoreModel(int tittle, int image) {
            this.tittle = tittle;
            this.image = image;
        }

        public int getTittle() {
            return tittle;
        }

        public void setTittle(int tittle) {
            this.tittle = tittle;
        }

        public int getImage() {
            return image;
        }

        public void setImage(int image) {
            this.image = image;
        }
    }
}
