// Stand-in for the data binding runtime library (com.android.databinding:library, not served): holds a
// ViewStub of a binding's layout until it is inflated, then the binding of the inflated layout.
package android.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    private ViewStub viewStub;
    private View root;
    private ViewDataBinding binding;
    private ViewDataBinding containingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                root = inflated;
                binding = DataBindingUtil.bind(containingBinding.bindingComponent, inflated, stub.getLayoutResource());
                ViewStubProxy.this.viewStub = null;
                // The containing binding hands its values to the new binding right away.
                containingBinding.invalidateAll();
                containingBinding.executePendingBindings();
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    public boolean isInflated() {
        return root != null;
    }

    /** The stub until it is inflated, then null (a ViewStub inflates only once). */
    public ViewStub getViewStub() {
        return viewStub;
    }

    public View getRoot() {
        return root;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
