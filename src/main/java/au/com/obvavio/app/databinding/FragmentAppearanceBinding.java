// View binding for res/layout/fragment_appearance.xml, as the ViewBinding generator writes it.
package au.com.obvavio.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import au.com.obvavio.app.R;
import com.appmysite.baselibrary.appearance.AMSAppearanceView;

public final class FragmentAppearanceBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AMSAppearanceView amsAppearanceView;
  public final FrameLayout parent;

  private FragmentAppearanceBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // ams_appearance_view is looked up under the root by id when the binding is built.
    this.amsAppearanceView = Views.require(rootView, R.id.ams_appearance_view);
    // parent is the root FrameLayout itself, so it and getRoot return the same view.
    this.parent = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so a fragment passes its container. Inside this static
   * method parent means the ViewGroup argument, not the field.
   */
  public static FragmentAppearanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new FragmentAppearanceBinding((FrameLayout) Views.inflate(inflater, R.layout.fragment_appearance, parent, attachToParent));
  }
}
