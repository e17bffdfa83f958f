// View binding for res/layout/fragment_merge_progress.xml, as the ViewBinding generator writes it.
package au.com.obvavio.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import au.com.obvavio.app.R;

public final class FragmentMergeProgressBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView mergeStatus;

  /**
   * Throws NullPointerException with the resource name of merge_status if the inflated layout has
   * no view with that id.
   */
  private FragmentMergeProgressBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.mergeStatus = Views.require(rootView, R.id.merge_status);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated unattached and added to parent only when attachToParent is true, so
   * parent may be null only when that flag is false. The root must be a LinearLayout for the cast.
   */
  public static FragmentMergeProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new FragmentMergeProgressBinding((LinearLayout) Views.inflate(inflater, R.layout.fragment_merge_progress, parent, attachToParent));
  }
}
