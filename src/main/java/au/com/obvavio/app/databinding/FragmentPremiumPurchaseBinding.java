// View binding for res/layout/fragment_premium_purchase.xml, as the ViewBinding generator writes it.
package au.com.obvavio.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import au.com.obvavio.app.R;
import com.appmysite.baselibrary.premiumpurchaseview.AMSPremiumPurchaseView;

public final class FragmentPremiumPurchaseBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AMSPremiumPurchaseView premiumPurchaseView;

  /**
   * premium_purchase_view must be in the inflated tree; otherwise Views.require throws
   * NullPointerException naming it.
   */
  private FragmentPremiumPurchaseBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.premiumPurchaseView = Views.require(rootView, R.id.premium_purchase_view);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The layout's root must be a FrameLayout for the cast. LayoutInflater is always called with
   * attach false, and the root joins parent only when attachToParent is true, which then needs a
   * non-null parent.
   */
  public static FragmentPremiumPurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new FragmentPremiumPurchaseBinding((FrameLayout) Views.inflate(inflater, R.layout.fragment_premium_purchase, parent, attachToParent));
  }
}
