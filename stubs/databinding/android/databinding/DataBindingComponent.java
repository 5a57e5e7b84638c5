// Stand-in for the generated android.databinding.DataBindingComponent that the data-binding
// compiler writes per app. This app declares no instance binding adapters, so it has no getters.
package android.databinding;

public interface DataBindingComponent {
}
