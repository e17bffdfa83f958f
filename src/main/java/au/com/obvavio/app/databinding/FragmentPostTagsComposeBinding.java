// View binding for res/layout/fragment_post_tags_compose.xml, as the ViewBinding generator writes it.
package au.com.obvavio.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import au.com.obvavio.app.R;
import com.appmysite.baselibrary.tagsCat.AMSCategoryView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

public final class FragmentPostTagsComposeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AMSCategoryView custAllTagsView;
  /**
   * A plain androidx ComposeView; it shows nothing until setContent is called on it.
   */
  public final ComposeView custView;
  public final AMSTitleBar titleBarPage;

  /**
   * Three lookups by id. A missing one throws NullPointerException with that id's resource name,
   * so every public field is non-null once construction returns.
   */
  private FragmentPostTagsComposeBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.custAllTagsView = Views.require(rootView, R.id.cust_all_tags_view);
    this.custView = Views.require(rootView, R.id.cust_view);
    this.titleBarPage = Views.require(rootView, R.id.title_bar_page);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout for the cast, and attachToParent true requires a non-null
   * parent.
   */
  public static FragmentPostTagsComposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new FragmentPostTagsComposeBinding((LinearLayout) Views.inflate(inflater, R.layout.fragment_post_tags_compose, parent, attachToParent));
  }
}
