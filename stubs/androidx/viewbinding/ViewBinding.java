// Stands in for androidx.viewbinding.ViewBinding (the view-binding runtime interface; not served).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
