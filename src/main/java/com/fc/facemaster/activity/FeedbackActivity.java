/*
 * Collects an email address and a problem description and sends them as a feedback email. The
 * header back button closes the screen. Clicks on the send view reach onSend through the generated
 * binding. onSend rejects an empty email or problem with a toast, then builds the message and
 * hands it to AppInfoUtils.sendEmail.
 */
package com.fc.facemaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.CommonHeaderView;
import com.fc.lib_common.base.BaseActivity;
import com.fc.lib_common.utils.AppInfoUtils;
import com.fc.lib_common.utils.DeviceUtils;
import com.fc.lib_common.utils.ToastUtils;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.fx)
    CommonHeaderView mHeaderChv;
    @BindView(R.id.ej)
    EditText mEmailEt;
    @BindView(R.id.n4)
    EditText mProblemEt;
    @BindView(R.id.ou)
    TextView mSendTv;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.a7;
    }

    @Override protected View getStatusBarView() {
        return mHeaderChv;
    }

    @Override protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mHeaderChv.setOnBackClickListener(new CommonHeaderView.OnBackClickListener() {
            @Override public void onClick(View v) {
                FeedbackActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.ou)
    public void onSend() {
        String email = mEmailEt.getText().toString();
        String problem = mProblemEt.getText().toString();

        // Email is checked first, so with both fields empty only the d5 toast appears. Only
        // emptiness is tested: a lone space passes.
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showToast(R.string.d5);
            return;
        }
        if (TextUtils.isEmpty(problem)) {
            ToastUtils.showToast(R.string.d6);
            return;
        }
        String versionName = AppInfoUtils.getVersionName(this);
        // The parts are joined with no separator. For example, BRAND "Google" and MODEL "Pixel 3"
        // give "GooglePixel 3".
        String device = Build.BRAND + Build.MODEL;

        // The body is the problem text, a blank line, then one labelled line each for version,
        // device, OS release and aid.
        String content = problem + "\n\n" +
                "Version name:" + versionName + "\n" +
                "Device:" + device + "\n" +
                "OS:" + Build.VERSION.RELEASE + "\n" +
                "aid:" + DeviceUtils.getAid(this);

        // The user's address goes into the subject line, not into a reply field.
        String subject = "FeedBack by " + email;
        AppInfoUtils.sendEmail(this, new String[] { "feedback@mail.example " }, subject, content, 0);
    }
}
