// What the generated view bindings share: inflating a layout and finding its required views.
package au.com.obvavio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class Views {
  private Views() {
  }

  static View inflate(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return root;
  }

  static <T extends View> T require(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
