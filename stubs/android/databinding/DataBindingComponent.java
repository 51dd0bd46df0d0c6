// Stand-in for the data binding runtime library (com.android.databinding:library, not served): the
// component a binding hands to its included bindings. The app's layouts use no adapters that need an
// instance, so it declares nothing.
package android.databinding;

public interface DataBindingComponent {
}
