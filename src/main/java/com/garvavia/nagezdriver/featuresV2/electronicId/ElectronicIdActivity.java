/*
 * Shows the stored user's electronic ID card. On creation it sets the toolbar title. Then init
 * reads the user record from the preference manager once and copies the name, avatar, national id,
 * user id, join and identity dates, gender and nationality into the bound views, which are not
 * refreshed afterwards.
 */
package com.garvavia.nagezdriver.featuresV2.electronicId;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.base.BaseActivity;
import com.garvavia.nagezdriver.core.layers.Common;
import com.garvavia.nagezdriver.core.layers.PicassoClass;
import com.garvavia.nagezdriver.core.models.LoginModel;

public class ElectronicIdActivity extends BaseActivity {


    @BindView(R.id.ivProfileImage)
    ImageView ivProfileImage;
    @BindView(R.id.tvFullName)
    TextView tvFullName;
    @BindView(R.id.tvNationalId)
    TextView tvNationalId;
    @BindView(R.id.tvIndeId)
    TextView tvIndeId;
    @BindView(R.id.tvJoinDate)
    TextView tvJoinDate;
    @BindView(R.id.tvCreateIdDate)
    TextView tvCreateIdDate;
    @BindView(R.id.tvEndIdDate)
    TextView tvEndIdDate;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvNationality)
    TextView tvNationality;

    @Override
    protected int layoutResource() {
        return R.layout.activity_electronic_id;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.setToolBar(this, R.string.e_id);
        // init reads the bound view fields, so it runs only after super.onCreate and the toolbar
        // setup have finished.
        init();

    }

    /**
     * Fills the views from a single read of the saved user; when no user is stored, every view
     * keeps its layout default.
     */
    private void init() {
        LoginModel user = getPrefManger().getUserData();
        if (user != null) {
            tvFullName.setText(user.getName());
            PicassoClass.setImage(user.getAvatar(), ivProfileImage);
            tvNationalId.setText(user.getNationalId());
            // String concatenation turns the id into text, so the CharSequence overload of setText
            // is used instead of the one that treats an int as a resource id.
            tvIndeId.setText(user.getUserId() + "");
            tvJoinDate.setText(user.getJoinDate());
            tvCreateIdDate.setText(user.getIdentityIssuanceDate());
            tvEndIdDate.setText(user.getIdentityExpirationDate());

            // Only the exact string "1" shows male; any other non-null value shows female, and
            // null leaves the gender view untouched.
            String gender = user.getGender();
            if (gender != null)
                if (gender.equals("1"))
                    tvGender.setText(R.string.male);
                else
                    tvGender.setText(R.string.female);
            if (user.getNationality() != null)
                if (user.getNationality().equals("1"))
                    tvNationality.setText(R.string.isSaui);
                else tvNationality.setText(R.string.not_soudi);
        }
    }
}
