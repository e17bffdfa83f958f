// View binding for res/layout/fragment_simple_web_view.xml, as the ViewBinding generator writes it.
package au.com.obvavio.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import au.com.obvavio.app.R;
import com.appmysite.baselibrary.webview.AMSSimpleWebView;

public final class FragmentSimpleWebViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView imgTimeout;
  public final AMSSimpleWebView simpleWebview;

  /**
   * Looks up img_timeout before simple_webview. If either id is absent, construction ends with a
   * NullPointerException carrying that id's resource name.
   */
  private FragmentSimpleWebViewBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.imgTimeout = Views.require(rootView, R.id.img_timeout);
    this.simpleWebview = Views.require(rootView, R.id.simple_webview);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The cast requires a FrameLayout root. When attachToParent is true the root is added to parent
   * after inflation, so parent must not be null.
   */
  public static FragmentSimpleWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new FragmentSimpleWebViewBinding((FrameLayout) Views.inflate(inflater, R.layout.fragment_simple_web_view, parent, attachToParent));
  }
}
