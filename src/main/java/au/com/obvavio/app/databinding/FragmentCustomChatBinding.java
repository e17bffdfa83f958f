// View binding for res/layout/fragment_custom_chat.xml, as the ViewBinding generator writes it.
package au.com.obvavio.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import au.com.obvavio.app.R;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.appmysite.chatlibrary.AMSChatViewImpl;

public final class FragmentCustomChatBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, not a child found by id, so the chat container is the layout's root
   * itself.
   */
  public final RelativeLayout chatLayout;
  public final AMSChatViewImpl chatwebview;
  public final ImageView imgNoBlog;
  public final AMSTitleBar titleBarChat;

  /**
   * Each child is looked up once here. If the layout lacks any of these ids, Views.require throws
   * NullPointerException with that id's resource name, so no binding is ever half-built.
   */
  private FragmentCustomChatBinding(RelativeLayout rootView) {
    this.rootView = rootView;
    this.chatLayout = rootView;
    this.chatwebview = Views.require(rootView, R.id.chatwebview);
    this.imgNoBlog = Views.require(rootView, R.id.img_no_blog);
    this.titleBarChat = Views.require(rootView, R.id.title_bar_chat);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The cast needs the layout's root to be a RelativeLayout. When attachToParent is true, parent
   * must be non-null because Views.inflate adds the root to it.
   */
  public static FragmentCustomChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new FragmentCustomChatBinding((RelativeLayout) Views.inflate(inflater, R.layout.fragment_custom_chat, parent, attachToParent));
  }
}
