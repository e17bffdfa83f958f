// View binding for res/layout/fragment_post_blog_list.xml, as the ViewBinding generator writes it.
package au.com.obvavio.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import au.com.obvavio.app.R;
import com.appmysite.baselibrary.custompost.AMSPostListView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

public final class FragmentPostBlogListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AMSPostListView postView;
  public final AMSTitleBar titleBarPosts;

  /**
   * Both views must exist in the inflated layout. Views.require throws NullPointerException with
   * the resource name of the first id it cannot find.
   */
  private FragmentPostBlogListBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.postView = Views.require(rootView, R.id.post_view);
    this.titleBarPosts = Views.require(rootView, R.id.title_bar_posts);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Views.inflate passes false to LayoutInflater and adds the root to parent itself when
   * attachToParent is true. The result is cast to LinearLayout, so the layout's root must be one.
   */
  public static FragmentPostBlogListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new FragmentPostBlogListBinding((LinearLayout) Views.inflate(inflater, R.layout.fragment_post_blog_list, parent, attachToParent));
  }
}
