package com.google.android.material.internal;

import android.view.View;

import au.com.obvavio.app.network.response.Content;
import au.com.obvavio.app.network.response.settingsResponse.BottomMenuItem;
import au.com.obvavio.app.network.response.settingsResponse.SocialMenu;

import com.appmysite.baselibrary.custompages.AMSPageListValue;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import sorting.SortableLabel;

// Each value of a_2 selects a different sort order.
public final class l_2 implements Comparator {
  /**
   * Fixed at construction. Elements must have the type the selected case casts to, or compare
   * throws ClassCastException.
   */
  public final int a_2;

  public l_2(int kind) {
    this.a_2 = kind;
  }

  @Override
  public final int compare(Object paramView1, Object paramView2) {
    switch (this.a_2) {
      case 0:
          View paramView1_ = (View) paramView1;
          Object paramView2_ = (View) paramView2;
          // Orders views by top edge, so views higher in the parent come first.
          return paramView1_.getTop() - ((View) paramView2_).getTop();
      case 1:
        // The arguments are swapped, so a higher rank sorts first. Case 2 sorts the same way.
        return ComparisonsKt.compareValues(((ranking.RankedItem) paramView2).rank, ((ranking.RankedItem) paramView1).rank);
      case 2:
        return ComparisonsKt.compareValues(((ranking.RankedItem) paramView2).rank, ((ranking.RankedItem) paramView1).rank);
      case 3:
          // Ascending item position. Case 5 sorts the same way.
          return ComparisonsKt.compareValues(
                  ((BottomMenuItem) paramView1).getItem_position(),
                  ((BottomMenuItem) paramView2).getItem_position());
      case 5:
        return ComparisonsKt.compareValues(((BottomMenuItem) paramView1).getItem_position(),
                ((BottomMenuItem) paramView2).getItem_position());
    case 6:
      return ComparisonsKt.compareValues(((Content) paramView1).getPosition(), ((Content) paramView2).getPosition());
    case 7:
        return ComparisonsKt.compareValues(
                ((AMSPageListValue) paramView1).getItemTitle(),
                ((AMSPageListValue) paramView2).getItemTitle());
    case 8:
      return ComparisonsKt.compareValues(((AMSPageListValue) paramView1).getItemTitle(), ((AMSPageListValue) paramView2).getItemTitle());
      case 4:
          // Social menu items without a position sort last.
          Integer itemPosition = ((SocialMenu) paramView1).getItem_position();
          Integer itemPosition1 = ((SocialMenu) paramView2).getItem_position();
          // A missing position counts as Integer.MAX_VALUE, so it ties with an item whose position
          // really is MAX_VALUE.
          return ComparisonsKt.compareValues(
                  itemPosition != null
                          ? itemPosition
                          : Integer.MAX_VALUE,
                  itemPosition1 != null
                          ? itemPosition1
                          : Integer.MAX_VALUE);
    // Any other kind, including a negative one, falls back to ordering by label.
    default:
      return ComparisonsKt.compareValues(((SortableLabel) paramView1).label, ((SortableLabel) paramView2).label);
    }
  }
}
