// View binding for res/layout/activity_home.xml, as the ViewBinding generator writes it.
package au.com.obvavio.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import au.com.obvavio.app.R;

public final class ActivityHomeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView bannerView;
  public final LinearLayout bottomBar;
  public final FrameLayout homeContainer;

  private ActivityHomeBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // Each child is looked up under the root by id, so activity_home must declare banner_view,
    // bottom_bar and home_container.
    this.bannerView = Views.require(rootView, R.id.banner_view);
    this.bottomBar = Views.require(rootView, R.id.bottom_bar);
    this.homeContainer = Views.require(rootView, R.id.home_container);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root of activity_home must be a LinearLayout, unlike the FrameLayout roots of the other
    // bindings; otherwise the cast throws ClassCastException.
    return new ActivityHomeBinding((LinearLayout) Views.inflate(inflater, R.layout.activity_home, parent, attachToParent));
  }
}
