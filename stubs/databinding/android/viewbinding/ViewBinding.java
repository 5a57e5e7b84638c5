// Stand-in for the view-binding interface android.viewbinding.ViewBinding (library
// androidx/android "viewbinding"), which data binding library 9.4.1's ViewDataBinding implements
// but does not ship.
package android.viewbinding;

import android.support.annotation.NonNull;
import android.view.View;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
