/*
 * Shows a full-width, wrap-height dialog over SubscribeActivity. It reports stats tagged with the
 * activity's sub-page id when it is shown, when back is pressed and when it is closed. One click
 * target sets scene 10 on the activity and starts a subscription with a fixed product id. The
 * other reports a close stat, then dismisses and finishes the activity. Each call into the host is
 * guarded by an instanceof SubscribeActivity check, so under any other activity both buttons do
 * nothing. Clicks must also pass ClickFilter before either runs.
 */
package com.fc.facemaster.dialog;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.facemaster.activity.SubscribeActivity;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.config.ConfigManager;
import com.fc.facemaster.stat.StatUploader;
import com.fc.lib_common.base.BaseDialogFragment;
import com.fc.lib_common.utils.ClickFilter;

public class SubscribeRetainDialog extends BaseDialogFragment {
    @BindView(R.id.r9)
    TextView mAutoExtendsText;

    public static void show(FragmentManager manager) {
        new SubscribeRetainDialog().showIfNotAdded(manager);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of the back key is reported, so one press logs once.
                // Returning false leaves the key to normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (getActivity() instanceof SubscribeActivity) {
                        String scene = ((SubscribeActivity) getActivity()).getSubPageId();
                        StatUploader.reportOptStat(new StatEvent()
                                .withOpCode("sub_click_retain_back")
                                .withSubPageId(scene));
                    }
                }
                return false;
            }
        });

        if (getActivity() instanceof SubscribeActivity) {
            // Two ids are involved: scene comes from the activity and tags the stat, while the
            // text choice reads ConfigManager's own sub page id.
            String scene = ((SubscribeActivity) getActivity()).getSubPageId();

            // The alternate auto-renew text is used only when getSubPageId returns exactly 6.
            if (6 == ConfigManager.getInstance().getSubPageId()) {
                mAutoExtendsText.setText(R.string.ip);
            }

            StatUploader.reportSubStat(new StatEvent()
                    .withOpCode("sub_show_retain")
                    .withSubPageId(scene));
        }
    }

    @OnClick({R.id.bx, R.id.hz})
    public void onClick(View view) {
        // When ClickFilter refuses a click, neither button acts. This check comes on top of the
        // binding's debouncing listener.
        if (!ClickFilter.getInstance().canTrigger())
            return;

        switch (view.getId()) {
            case R.id.bx:
                if (getActivity() instanceof SubscribeActivity) {
                    SubscribeActivity activity = (SubscribeActivity) getActivity();
                    // The scene is set first so that it is already in place on the activity when
                    // subscribe runs.
                    activity.setScene(10);
                    activity.subscribe("subs_year_95.99");
                }
                break;
            case R.id.hz:
                if (getActivity() instanceof SubscribeActivity) {
                    String scene = ((SubscribeActivity) getActivity()).getSubPageId();
                    StatUploader.reportSubStat(new StatEvent()
                            .withOpCode("sub_click_retain_close")
                            .withSubPageId(scene));
                    // The close stat is sent before dismiss, and dismiss runs before the activity
                    // finishes.
                    dismiss();
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.b3;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.e9;
    }

}
