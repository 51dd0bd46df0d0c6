/*
 * Shows a compatibility report passed in as a serialized HoroscopeCompatResult. initViews reads
 * the extra, then showResult draws both sides' horoscope icons and sex images. It normalizes
 * the three scores into rings and percentage labels and fills the three detail panels. Each panel
 * reuses one layout holding a title view and an HTML body view.
 */
package com.fc.facemaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.api.result.HoroscopeCompatResult;
import com.fc.facemaster.module.horoscope.HoroscopeManager;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.widget.CommonHeaderView;
import com.fc.facemaster.widget.ProgressRing;
import com.fc.lib_common.base.BaseActivity;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;

public class HoroscopeMatchingResultActivity extends BaseActivity {

    @BindView(R.id.g9)
    ImageView rightHoroscope;
    @BindView(R.id.gc)
    ImageView leftHoroscope;
    @BindView(R.id.jr)
    ImageView leftSex;
    @BindView(R.id.ns)
    ImageView rightSex;
    @BindView(R.id.fx)
    CommonHeaderView mHeaderChv;
    @BindView(R.id.mh)
    View overallDetail;
    @BindView(R.id.ki)
    View loveDetail;
    @BindView(R.id.t_)
    View valueDetail;
    @BindView(R.id.dc)
    ProgressRing overallProgress;
    @BindView(R.id.mi)
    TextView overallScore;
    @BindView(R.id.db)
    ProgressRing loveProgress;
    @BindView(R.id.kr)
    TextView loveScore;
    @BindView(R.id.dd)
    ProgressRing valueProgress;
    @BindView(R.id.ta)
    TextView valueScore;
    @BindView(R.id.gb)
    ImageView mBackgroundLeft;
    @BindView(R.id.g8)
    ImageView mBackgroundRight;
    /**
     * Null when the extra is missing, in which case showResult leaves the layout untouched.
     */
    private HoroscopeCompatResult result;
    /**
     * The result travels as a Serializable extra; the "RESULT_DATA" key must match the one read in
     * initViews. Does nothing when activity is null.
     */
    public static void start(Activity activity, HoroscopeCompatResult result) {
        if (activity != null) {
            Intent intent = new Intent(activity, HoroscopeMatchingResultActivity.class);
            intent.putExtra("RESULT_DATA", result);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a9;
    }


    @Override
    protected View getStatusBarView() {
        return mHeaderChv;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Header back and system back both post the same event before leaving.
        mHeaderChv.setOnBackClickListener(returnView -> {
            finish();
            EventBusUtils.post(new EventMessage<>(4, 9));
        });
        // Must be read before showResult, which draws everything from this field.
        result = (HoroscopeCompatResult) getIntent().getSerializableExtra("RESULT_DATA");
        showResult();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBusUtils.post(new EventMessage<>(4, 9));
    }

    private void showResult() {
        if (result == null) {
            return;
        }
        // getFromSex and getToSex must be non-null; only exact "male" or "female" change the
        // images, any other value keeps the layout defaults.
        if (result.getFromSex().equals("male")) {
            mBackgroundLeft.setImageResource(R.drawable.ji);
            leftSex.setImageResource(R.drawable.gm);
        }
        if (result.getFromSex().equals("female")) {
            mBackgroundLeft.setImageResource(R.drawable.jh);
            leftSex.setImageResource(R.drawable.g0);
        }
        if (result.getToSex().equals("male")) {
            mBackgroundRight.setImageResource(R.drawable.ji);
            rightSex.setImageResource(R.drawable.gm);
        }
        if (result.getToSex().equals("female")) {
            mBackgroundRight.setImageResource(R.drawable.jh);
            rightSex.setImageResource(R.drawable.g0);
        }
        // Icons are looked up by horoscope name through HoroscopeManager, using the names stamped
        // in by the selection screen.
        leftHoroscope.setImageDrawable(getResources().getDrawable(
                HoroscopeManager.getInstance().getIconResId(result.getHoroscopeFrom())));
        rightHoroscope.setImageDrawable(getResources().getDrawable(
            HoroscopeManager.getInstance().getIconResId(result.getHoroscopeTo())));

        // Each score is normalized once and the same value drives ring and label, e.g. a raw 25
        // shows as 45%.
        int overall = normalizeScore(result.overallScore);
        overallProgress.setProgress(overall);
        overallScore.setText(overall + "%");
        int love = normalizeScore(result.loveScore);
        loveProgress.setProgress(love);
        loveScore.setText(love + "%");
        int value = normalizeScore(result.valueScore);
        valueProgress.setProgress(value);
        valueScore.setText(value + "%");

        showReportDetails();
    }

    /**
     * Each panel holds a body view with id du; the detail is rendered as HTML, so tags in it
     * become formatting.
     */
    private void setDetailText(View parent, String detail) {
        TextView detailView = parent.findViewById(R.id.du);
        detailView.setText(Html.fromHtml(detail));
    }

    /**
     * Lifts scores below 40 into the 40s while keeping the last digit: score + (4 - score/10) * 10
     * with integer division. E.g. 25 becomes 25 + 2*10 = 45, 7 becomes 47 and 39 becomes 49.
     * Scores of 40 and above pass through, so 0..39 always maps to 40 + score % 10.
     */
    private int normalizeScore(int score) {
        if (score < 40) {
            return score + (4 - score / 10) * 10;
        } else {
            return score;
        }
    }

    /**
     * Runs only after result passed the null check; titles come from fixed strings, bodies from
     * the result, and the show stat fires every time the report is drawn.
     */
    private void showReportDetails() {
        StatUploader.reportOptStat(new StatEvent().withOpCode("horoscope_show_compatibility_report"));
        TextView textView = overallDetail.findViewById(R.id.e7);
        textView.setText(R.string.ev);
        TextView loveText = loveDetail.findViewById(R.id.e7);
        loveText.setText(R.string.et);
        TextView valueText = valueDetail.findViewById(R.id.e7);
        valueText.setText(R.string.ex);

        setDetailText(overallDetail, result.overallDetail);
        setDetailText(loveDetail, result.loveDetail);
        setDetailText(valueDetail, result.valueDetail);
    }
}
