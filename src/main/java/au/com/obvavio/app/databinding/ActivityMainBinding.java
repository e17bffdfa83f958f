// View binding for res/layout/activity_main.xml, as the ViewBinding generator writes it.
package au.com.obvavio.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import au.com.obvavio.app.R;

public final class ActivityMainBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Container that MainActivity fills with the splash and start screens; it addresses the
   * container there by its id, not through this field.
   */
  public final FrameLayout fragmentContainerBlog;
  /**
   * A ComposeView, so MainActivity can setContent the language download dialog on it and toggle
   * its visibility over the container.
   */
  public final ComposeView progressOverlay;

  private ActivityMainBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.fragmentContainerBlog = Views.require(rootView, R.id.fragment_container_blog);
    this.progressOverlay = Views.require(rootView, R.id.progress_overlay);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // activity_main must have a FrameLayout root holding both ids, or the cast throws
    // ClassCastException.
    return new ActivityMainBinding((FrameLayout) Views.inflate(inflater, R.layout.activity_main, parent, attachToParent));
  }
}
