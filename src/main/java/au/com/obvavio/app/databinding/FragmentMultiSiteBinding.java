// View binding for res/layout/fragment_multi_site.xml, as the ViewBinding generator writes it.
package au.com.obvavio.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import au.com.obvavio.app.R;
import com.appmysite.baselibrary.mergeapp.AMSMergeComposeView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

public final class FragmentMultiSiteBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AMSMergeComposeView amsMergeApp;
  public final TextView heading;
  /**
   * mergeRel is rootView itself rather than a looked-up child, so whatever is done to it applies
   * to the whole screen's root.
   */
  public final RelativeLayout mergeRel;
  public final ProgressBar progressBarMerge;
  public final AMSTitleBar titleBar;

  /**
   * Lookups run in field order. The first id missing from the layout stops construction with a
   * NullPointerException, and later fields are never looked up.
   */
  private FragmentMultiSiteBinding(RelativeLayout rootView) {
    this.rootView = rootView;
    this.amsMergeApp = Views.require(rootView, R.id.ams_merge_app);
    this.heading = Views.require(rootView, R.id.heading);
    this.mergeRel = rootView;
    this.progressBarMerge = Views.require(rootView, R.id.progress_bar_merge);
    this.titleBar = Views.require(rootView, R.id.title_bar);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentMultiSiteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout's root must be a RelativeLayout or the cast throws ClassCastException. Parent
    // must be non-null when attachToParent is true.
    return new FragmentMultiSiteBinding((RelativeLayout) Views.inflate(inflater, R.layout.fragment_multi_site, parent, attachToParent));
  }
}
