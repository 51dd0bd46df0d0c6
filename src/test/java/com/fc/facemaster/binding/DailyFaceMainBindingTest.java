/*
 * Inflates R.layout.b6 into DailyFaceMainBinding under an AppCompat theme and checks that the id
 * fields, the include and the ViewStub are wired. It then checks that a DailyFaceReportViewModel
 * set with a started lifecycle owner drives the included page. Changes reach the views only when
 * the main looper runs, which nextFrame does. After unbind, model changes no longer reach the
 * views.
 */
package com.fc.facemaster.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.fc.facemaster.R;
import com.fc.facemaster.module.dailyface.DailyFaceReportViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DailyFaceMainBindingTest {

    /** Started, as the fragment that owns the binding is while on screen. */
    private static class StartedOwner implements LifecycleOwner {
        /**
         * LiveData updates only observers whose owner is at least started, so the owner moves
         * itself to STARTED in its constructor.
         */
        private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        StartedOwner() {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    private static void nextFrame() {
        // Running the main looper executes the binding's scheduled rebind.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inflatedBindingMapsItsLayoutAndRebindsOnViewModelChanges() {
        // The application context is wrapped in an AppCompat theme because AppCompat widgets need
        // one to inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));
        DailyFaceMainBinding binding = DataBindingUtil.inflate(inflater, R.layout.b6, null, false);

        // Id slots, the include under the binding_1 view and the ViewStub are all mapped.
        assertSame(binding.getRoot().findViewById(R.id.d0), binding.coordinatorLayout);
        assertSame(binding.getRoot().findViewById(R.id.ky), binding.collapsingAppBar);
        assertEquals(R.id.e3, binding.includedStub.getViewStub().getId());
        View introPage = binding.introPageBinding.getRoot();
        assertSame(binding.getRoot(), introPage.getRootView());

        DailyFaceReportViewModel viewModel = new DailyFaceReportViewModel();
        binding.setLifecycleOwner(new StartedOwner());
        binding.setViewModel(viewModel);
        // Setting the model only schedules a rebind, so bindings stay pending until the next
        // frame.
        assertTrue(binding.hasPendingBindings());
        nextFrame();
        assertFalse(binding.hasPendingBindings());
        // The view model reached the included page, and no report is loaded yet.
        assertTrue(binding.introPageBinding.container.hasOnClickListeners());
        assertEquals(View.VISIBLE, introPage.getVisibility());

        viewModel.reportLoaded.setValue(true);
        // Still visible right after setValue: the view only changes on the next frame.
        assertEquals(View.VISIBLE, introPage.getVisibility());
        nextFrame();
        assertEquals(View.GONE, introPage.getVisibility());

        // After unbind the page stays GONE although reportLoaded went back to false, showing the
        // binding no longer observes the model.
        binding.unbind();
        viewModel.reportLoaded.setValue(false);
        nextFrame();
        assertEquals(View.GONE, introPage.getVisibility());
    }
}
