// Stand-in for androidx.databinding:databinding-runtime's DataBindingComponent (the runtime is not served).
package androidx.databinding;

/**
 * Holds the binding adapters of a layout; the app's layouts use none, so it declares no getters.
 */
public interface DataBindingComponent {
}
