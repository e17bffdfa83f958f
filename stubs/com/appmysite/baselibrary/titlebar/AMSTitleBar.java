// Stand-in for the vendor UI library's title bar: a left button, the heading and right buttons.
package com.appmysite.baselibrary.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class AMSTitleBar extends LinearLayout {
    public enum LeftButtonType { BACK, MENU, NONE }

    public enum RightButtonType { SEARCH, BOOK, NONE }

    private final Button leftButton;
    private final TextView heading;
    private final LinearLayout rightButtons;
    private LeftButtonType leftButtonType = LeftButtonType.BACK;
    private AMSTitleBarListener listener;

    public AMSTitleBar(Context context) {
        this(context, null);
    }

    public AMSTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftButton = new Button(context);
        leftButton.setOnClickListener(v -> {
            if (listener != null) listener.onLeftButtonClick(leftButtonType);
        });
        heading = new TextView(context);
        rightButtons = new LinearLayout(context);
        addView(leftButton);
        addView(heading, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightButtons);
        setLeftButton(LeftButtonType.BACK);
    }

    public String getTitleBarHeading() {
        return heading.getText().toString();
    }

    public void setTitleBarHeading(String text) {
        heading.setText(text);
    }

    /** A fixed heading; shown like any heading until the app sets another. */
    public void setTitleBarStaticHeading(String text) {
        heading.setText(text);
    }

    public void setTitleBarListener(AMSTitleBarListener listener) {
        this.listener = listener;
    }

    public void setLeftButton(LeftButtonType type) {
        leftButtonType = type;
        if (type == LeftButtonType.NONE) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setText(type == LeftButtonType.BACK ? "Back" : "Menu");
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    public void setRightButton(RightButtonType type) {
        ArrayList<RightButtonType> types = new ArrayList<>();
        types.add(type);
        setRightButton(types);
    }

    /** Replaces the right buttons by one button per type (NONE adds none). */
    public void setRightButton(ArrayList<RightButtonType> types) {
        rightButtons.removeAllViews();
        for (RightButtonType type : types) {
            if (type == RightButtonType.NONE) continue;
            Button button = new Button(getContext());
            button.setText(type == RightButtonType.SEARCH ? "Search" : "Bookmarks");
            button.setOnClickListener(v -> {
                if (listener != null) listener.onRightButtonClick(type);
            });
            rightButtons.addView(button);
        }
    }
}
