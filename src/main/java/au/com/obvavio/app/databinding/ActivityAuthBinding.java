// View binding for res/layout/activity_auth.xml, as the ViewBinding generator writes it.
package au.com.obvavio.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import au.com.obvavio.app.R;

public final class ActivityAuthBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout authContainer;

  private ActivityAuthBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // authContainer is the root view itself, not a child, so both fields name the same
    // FrameLayout.
    this.authContainer = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityAuthBinding inflate(LayoutInflater inflater) {
    // Without a parent the inflated view is left unattached, and the caller adds it, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  public static ActivityAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
    return new ActivityAuthBinding((FrameLayout) Views.inflate(inflater, R.layout.activity_auth, parent, attachToParent));
  }
}
