// Stand-in for androidx.viewbinding:viewbinding (served only by Google's repository, not reachable
// here): the one interface the generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
