// View binding for res/layout/fragment_consent.xml, as the ViewBinding generator writes it.
package au.com.obvavio.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import au.com.obvavio.app.R;
import com.appmysite.baselibrary.consentview.AMSConsentView;

public final class FragmentConsentBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The only child exposed here; the root itself is reached through getRoot.
   */
  public final AMSConsentView consentView;

  private FragmentConsentBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // consent_view is looked up under the root by id when the binding is built.
    this.consentView = Views.require(rootView, R.id.consent_view);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists, so callers must supply the container and
   * attachToParent.
   */
  public static FragmentConsentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout's root must be a FrameLayout, or the cast throws ClassCastException.
    return new FragmentConsentBinding((FrameLayout) Views.inflate(inflater, R.layout.fragment_consent, parent, attachToParent));
  }
}
