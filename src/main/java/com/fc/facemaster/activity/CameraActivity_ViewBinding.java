/*
 * Butter Knife binding for CameraActivity. It fills the activity's title, header and flash view
 * fields and routes clicks on the flash, back, album, shoot and switch-camera views to
 * CameraActivity.onClick. Each clickable view is kept in a field so unbind can detach its
 * listener. unbind clears this class's bindings before calling the base unbind, and a second call
 * throws.
 */
package com.fc.facemaster.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.facemaster.R;

public class CameraActivity_ViewBinding extends BaseCameraActivity_ViewBinding {
    private CameraActivity target;

    private View viewFlashLight;

    private View viewBack;

    private View viewAlbum;

    private View viewShoot;

    private View viewSwitchCamera;

    public CameraActivity_ViewBinding(final CameraActivity target, View source) {
        // The base binding runs first, so views declared by BaseCameraActivity are bound before
        // these.
        super(target, source);

        this.target = target;

        View view;
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.ss, "field 'mTitleText'", TextView.class);
        target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.fy, "field 'mHeaderLayout'", ViewGroup.class);
        // The flash view is looked up once as a plain View and then cast. It serves both as the
        // mFlashLightView field and as a click target whose listener is set below.
        view = Utils.findRequiredView(source, R.id.i_, "field 'mFlashLightView' and method 'onClick'");
        target.mFlashLightView = Utils.castView(view, R.id.i_, "field 'mFlashLightView'", ImageView.class);
        viewFlashLight = view;
        // These Butter Knife debouncing listeners filter clicks on their own, in addition to the
        // ClickFilter check inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hl, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hc, "method 'onClick'");
        viewAlbum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iy, "method 'onClick'");
        viewShoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.j4, "method 'onClick'");
        viewSwitchCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        final CameraActivity target = this.target;
        // The target is nulled right after this check, so a second unbind call fails here instead
        // of clearing state twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTitleText = null;
        target.mHeaderLayout = null;
        target.mFlashLightView = null;

        // Listeners are removed so the bound views no longer reference the activity through the
        // anonymous classes.
        viewFlashLight.setOnClickListener(null);
        viewFlashLight = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAlbum.setOnClickListener(null);
        viewAlbum = null;
        viewShoot.setOnClickListener(null);
        viewShoot = null;
        viewSwitchCamera.setOnClickListener(null);
        viewSwitchCamera = null;

        // The base unbind runs last, after this subclass's fields are cleared.
        super.unbind();
    }
}
