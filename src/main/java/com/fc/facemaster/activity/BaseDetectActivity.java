/*
 * Base screen for face-analysis flows that reads a serialized BaseFaceFunction from the launching
 * Intent's "function" extra and finishes when it is missing. It offers shared dialogs: a retry
 * dialog, an action dialog that runs the caller's Runnable, and an exit confirmation that Back
 * also shows. Every dialog choice that closes the screen also calls cleanupLocalImages to delete
 * the function's local images.
 */
package com.fc.facemaster.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fc.facemaster.R;
import com.fc.facemaster.dialog.AlertDialogFragment;
import com.fc.facemaster.function.manager.FunctionRegistry;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.lib_common.base.BaseActivity;

public abstract class BaseDetectActivity extends BaseActivity {

    protected BaseFaceFunction function;

    @Override
    protected void preInit(Bundle savedInstanceState) {
        super.preInit(savedInstanceState);

        Intent intent = getIntent();
        function = (BaseFaceFunction) intent.getSerializableExtra("function");
        // The return only leaves preInit; the screen is already finishing without a function.
        if(function == null){
            finish();
            return;
        }
    }

    /**
     * 清除本地图片
     *
     */
    protected void cleanupLocalImages() {

        // The null check covers a screen that finished in preInit without a function.
        if (null != function) {
            function.deleteLocalImages();
        }
    }

    /**
     * 显示重试的Dialog
     *
     * @param errorStrRes errorStrRes
     * @param takePic     takePic
     */
    public void showRetryDialog(int errorStrRes, final boolean takePic) {

        final String errorMsg = getString(errorStrRes);
        AlertDialogFragment.showWithCancelable(getSupportFragmentManager(), errorMsg, false,
                new AlertDialogFragment.ButtonListener() {
                    @Override
                    public void onNegative() {
                        finish();
                        cleanupLocalImages();
                    }

                    @Override
                    public void onPositive() {
                        // With takePic false, fetches the registered function of the same type
                        // from FunctionRegistry, resets it and starts a new capture tagged
                        // "ERROR_RETRY" before closing. With takePic true the button only closes
                        // the screen and deletes the images.
                        if (!takePic && BaseDetectActivity.this.function != null) {
                            BaseFaceFunction function = FunctionRegistry.getInstance().getFaceFunction(BaseDetectActivity.this.function.getType());
                            function.reset();
                            function.startTakePic(BaseDetectActivity.this, "ERROR_RETRY");
                        }
                        finish();
                        cleanupLocalImages();
                        super.onPositive();
                    }
                });
    }

    /**
     * 显示带取消和重试的Dialog
     *
     * @param hintStrRes   hintStrRes
     * @param retryRunnable retryRunnable
     */
    public void showDialogWithAction(int hintStrRes, final Runnable retryRunnable) {

        final String errorMsg = getString(hintStrRes);
        AlertDialogFragment.showWithCancelable(getSupportFragmentManager(), errorMsg, false,
                new AlertDialogFragment.ButtonListener() {
                    @Override
                    public void onNegative() {
                        finish();
                        cleanupLocalImages();
                    }

                    @Override
                    public void onPositive() {
                        // Unlike the other choices this keeps the screen open and reruns the
                        // caller's step.
                        super.onPositive();
                        retryRunnable.run();
                    }
                });
    }

    /**
     * 显示退出对话框
     *
     */
    public void showExitConfirm() {

        String title = getString(R.string.c_);
        AlertDialogFragment.show(getSupportFragmentManager(), title, new AlertDialogFragment.ButtonListener() {
            @Override
            public void onPositive() {
                finish();
                cleanupLocalImages();
            }

            @Override
            public void onNegative() {
            }
        });
    }

    @Override
    public void onBackPressed() {

        showExitConfirm();
    }
}
