// View binding for res/layout/fragment_splash.xml, as the ViewBinding generator writes it.
package au.com.obvavio.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import au.com.obvavio.app.R;

public final class FragmentSplashBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView splashText;

  /**
   * Throws NullPointerException naming splash_text if the layout lacks that id, so splashText is
   * never null once built.
   */
  private FragmentSplashBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.splashText = Views.require(rootView, R.id.splash_text);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout, and attachToParent true adds it to parent, which must then be
   * non-null.
   */
  public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new FragmentSplashBinding((LinearLayout) Views.inflate(inflater, R.layout.fragment_splash, parent, attachToParent));
  }
}
