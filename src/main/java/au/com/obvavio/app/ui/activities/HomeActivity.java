package au.com.obvavio.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.appmysite.baselibrary.viewFragment.OnSubFragmentVisibleListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.base.BackPressCallback;
import app.multisite.AppearanceFragment;
import app.multisite.BookmarksFragment;
import app.multisite.CustomChatFragment;
import app.multisite.MultiSiteFragment;
import app.multisite.MyOrdersFragment;
import app.multisite.PostTagsFragment;
import app.multisite.SimpleWebViewFragment;
import au.com.obvavio.app.MainActivity;
import au.com.obvavio.app.R;
import au.com.obvavio.app.base.utils.ItemComparator;
import au.com.obvavio.app.databinding.ActivityHomeBinding;
import au.com.obvavio.app.network.API;
import au.com.obvavio.app.network.APIData;
import au.com.obvavio.app.network.response.settingsResponse.BottomMenuItem;
import au.com.obvavio.app.network.response.settingsResponse.SettingsResponse;
import multisite.PostBlogListFragment;

/**
 * The home screen: a bottom bar with one button per bottom menu item of the stored settings, in
 * item_position order, each opening its screen as the tab's root. Screens opened from there
 * (showFragment / openFragment) are stacked over the tab's root in home_container; back removes the
 * top one, then returns to tab 0, then leaves.
 */
public class HomeActivity extends MainActivity {

    private ActivityHomeBinding binding;
    private SettingsResponse settingsResponse;
    private final ArrayList<BottomMenuItem> menuItems = new ArrayList<>();
    /** The screens opened over the current tab's root, the top one last. */
    private final ArrayList<Fragment> subScreens = new ArrayList<>();
    private Fragment tabRoot;
    private int selectedTab = -1;
    /**
     * The drawer flag. The settings define no side menu, so there is no drawer: screens opened from
     * the bottom bar show no MENU button.
     */
    private final boolean drawerEnabled = false;
    private boolean keyboardShown = false;
    private int barVisibilityBeforeKeyboard = View.VISIBLE;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 1));

        settingsResponse = APIData.Companion.getInstance().getSettingsData(this);
        if (settingsResponse != null && settingsResponse.getBottom_menu() != null) {
            menuItems.addAll(settingsResponse.getBottom_menu());
        }
        Collections.sort(menuItems, new ItemComparator(3));
        for (int i = 0; i < menuItems.size(); i++) {
            final int index = i;
            Button button = new Button(this);
            button.setText(menuItems.get(i).getItem_name());
            button.setOnClickListener(v -> selectTab(index));
            binding.bottomBar.addView(button,
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Screens the fragment manager restored are replaced by a fresh tab 0.
        selectTab(0);
    }

    /** The screen of a bottom menu item, opened from the bottom bar; null for an unknown type. */
    private Fragment createScreen(BottomMenuItem item) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(API.FROM_BOTTOM, true);
        arguments.putString(API.POST_TITLE, item.getItem_name());
        Fragment screen;
        switch (Objects.toString(item.getItem_type(), "")) {
            case "posts":
                screen = new PostBlogListFragment();
                break;
            case "tags":
                screen = new PostTagsFragment();
                break;
            case "chat":
                screen = new CustomChatFragment();
                break;
            case "sites":
                screen = new MultiSiteFragment();
                break;
            case "appearance":
                screen = new AppearanceFragment();
                break;
            case "web":
                screen = new SimpleWebViewFragment();
                arguments.putString("url", item.getItem_url());
                break;
            case "bookmarks":
                screen = new BookmarksFragment();
                break;
            case "orders":
                screen = new MyOrdersFragment();
                break;
            default:
                return null;
        }
        screen.setArguments(arguments);
        return screen;
    }

    /** The screen in front: the top sub-screen, else the tab's root. */
    private Fragment currentScreen() {
        return subScreens.isEmpty() ? tabRoot : subScreens.get(subScreens.size() - 1);
    }

    private void notifyVisibleAgain(Fragment screen) {
        if (screen instanceof OnSubFragmentVisibleListener) {
            ((OnSubFragmentVisibleListener) screen).onVisibleAgain();
        }
    }

    /**
     * Closes the sub-screens and shows tab index: the same tab keeps its root screen, another tab
     * gets a new one. The bottom bar is shown again (a screen that hides it does so itself).
     */
    public void selectTab(int index) {
        if (index >= menuItems.size()) {
            return;
        }
        boolean sameTab = index == selectedTab && tabRoot != null;
        Fragment screen = sameTab ? tabRoot : createScreen(menuItems.get(index));
        if (screen == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment subScreen : subScreens) {
            transaction.remove(subScreen);
        }
        if (sameTab) {
            transaction.show(screen);
        } else {
            transaction.replace(R.id.home_container, screen);
        }
        transaction.commit();
        subScreens.clear();
        tabRoot = screen;
        selectedTab = index;
        binding.bottomBar.setVisibility(View.VISIBLE);
        if (sameTab) {
            notifyVisibleAgain(screen);
        }
    }

    /** Opens fragment over the screen in front, which is hidden; nothing when it is already in front. */
    public void showFragment(Fragment fragment) {
        Fragment top = currentScreen();
        if (fragment == top) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (top != null) {
            transaction.hide(top);
        }
        transaction.add(R.id.home_container, fragment).commit();
        subScreens.add(fragment);
    }

    public void openFragment(Fragment fragment) {
        showFragment(fragment);
    }

    /**
     * Closes a sub-screen and shows the one in front again (told through onVisibleAgain). The tab's
     * root in front is left as back leaves it (goBack); any other fragment is not open here and
     * nothing happens.
     */
    public void removeFragment(Fragment fragment) {
        if (fragment == tabRoot && subScreens.isEmpty()) {
            goBack();
            return;
        }
        if (!subScreens.remove(fragment)) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().remove(fragment);
        Fragment top = currentScreen();
        if (top != null) {
            transaction.show(top);
        }
        transaction.commit();
        notifyVisibleAgain(top);
    }

    public void closeFragment(Fragment fragment) {
        removeFragment(fragment);
    }

    /** Back: closes the top sub-screen, else goes from another tab to tab 0, else leaves. */
    public void goBack() {
        if (!subScreens.isEmpty()) {
            removeFragment(currentScreen());
        } else if (selectedTab > 0) {
            selectTab(0);
        } else {
            finish();
        }
    }

    public void handleBack() {
        goBack();
    }

    /** A screen's own back button (the appearance screen's) goes back as the back key does here. */
    @Override
    public void onBackPressedRedirection() {
        goBack();
    }

    /** Closes every sub-screen and shows tab 0. */
    public void navigateToHome() {
        selectTab(0);
    }

    /** Shows the screen in front again, with the bottom bar. */
    public void restorePreviousScreen() {
        Fragment top = currentScreen();
        if (top != null) {
            getSupportFragmentManager().beginTransaction().show(top).commit();
        }
        binding.bottomBar.setVisibility(View.VISIBLE);
    }

    /** A child screen was closed by back: the screen below shows the bottom bar. */
    public void onChildBackPressed() {
        binding.bottomBar.setVisibility(View.VISIBLE);
    }

    /** BACK closes fragment; MENU would open the drawer, which is never enabled here. */
    public void configureTitleBar(AMSTitleBar.LeftButtonType leftButtonType, Fragment fragment) {
        if (leftButtonType == AMSTitleBar.LeftButtonType.BACK) {
            removeFragment(fragment);
        }
    }

    public void setBottomBarVisibility(int visibility) {
        binding.bottomBar.setVisibility(visibility);
    }

    /** The keyboard covers the bottom bar: hidden until the keyboard goes. */
    public void onKeyboardShown() {
        if (!keyboardShown) {
            barVisibilityBeforeKeyboard = binding.bottomBar.getVisibility();
            keyboardShown = true;
        }
        binding.bottomBar.setVisibility(View.GONE);
    }

    /** The bottom bar gets back the visibility it had before the keyboard showed. */
    public void onKeyboardHidden() {
        if (keyboardShown) {
            keyboardShown = false;
            binding.bottomBar.setVisibility(barVisibilityBeforeKeyboard);
        }
    }

    /** A full-screen sub-screen is in front: no bottom bar. */
    public void enterFragmentMode() {
        binding.bottomBar.setVisibility(View.GONE);
    }

    public void exitFragmentMode() {
        binding.bottomBar.setVisibility(View.VISIBLE);
    }

    /** Hides the views drawn over the screens: the banner. */
    public void hideOverlayViews() {
        binding.bannerView.setVisibility(View.GONE);
    }

    public boolean isDrawerEnabled() {
        return drawerEnabled;
    }

    public boolean isMenuEnabled() {
        return drawerEnabled;
    }

    public LinearLayout getBottomBar() {
        return binding.bottomBar;
    }

    public TextView getBannerView() {
        return binding.bannerView;
    }

    public SettingsResponse getSettingsResponse() {
        return settingsResponse;
    }
}
