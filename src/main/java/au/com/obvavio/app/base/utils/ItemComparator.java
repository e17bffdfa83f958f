/*
 * Sorts several kinds of list item, and the kind value picks both the type each argument is cast
 * to and the key compared: views, ranked items, bottom or social menu items, content, page list
 * values or labelled items. Each compare call casts both arguments, so an element of another type
 * throws ClassCastException. Keys go through Kotlin's compareValues, which puts a null key before
 * any non-null one.
 */
package au.com.obvavio.app.base.utils;

import android.view.View;

import au.com.obvavio.app.network.response.Content;
import au.com.obvavio.app.network.response.settingsResponse.BottomMenuItem;
import au.com.obvavio.app.network.response.settingsResponse.SocialMenu;

import com.appmysite.baselibrary.custompages.AMSPageListValue;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import ranking.RankedItem;
import sorting.SortableLabel;

// Each value of kind selects a different sort order.
public final class ItemComparator implements Comparator {
  public final int kind;

  public ItemComparator(int kind) {
    this.kind = kind;
  }

  @Override
  public final int compare(Object first, Object second) {
    switch (this.kind) {
      case 0:
          // Ascending top edge, so views come in on-screen order from top to bottom.
          return ((View) first).getTop() - ((View) second).getTop();
      case 1:
        // The arguments are swapped so higher ranks come first: ranks 5 and 2 put 5 before 2.
        return ComparisonsKt.compareValues(((RankedItem) second).rank, ((RankedItem) first).rank);
      case 2:
        return ComparisonsKt.compareValues(((RankedItem) second).rank, ((RankedItem) first).rank);
      case 3:
          // Ascending item_position, the same order as kind 5.
          return ComparisonsKt.compareValues(
                  ((BottomMenuItem) first).getItem_position(),
                  ((BottomMenuItem) second).getItem_position());
      case 5:
        return ComparisonsKt.compareValues(((BottomMenuItem) first).getItem_position(),
                ((BottomMenuItem) second).getItem_position());
    case 6:
      return ComparisonsKt.compareValues(((Content) first).getPosition(), ((Content) second).getPosition());
    case 7:
        return ComparisonsKt.compareValues(
                ((AMSPageListValue) first).getItemTitle(),
                ((AMSPageListValue) second).getItemTitle());
    case 8:
      return ComparisonsKt.compareValues(((AMSPageListValue) first).getItemTitle(), ((AMSPageListValue) second).getItemTitle());
      case 4:
          // Social menu items without a position sort last.
          Integer firstPosition = ((SocialMenu) first).getItem_position();
          Integer secondPosition = ((SocialMenu) second).getItem_position();
          // Positions 3 and null compare as 3 against Integer.MAX_VALUE, so the result is negative
          // and the item with position 3 goes first.
          return ComparisonsKt.compareValues(
                  firstPosition != null
                          ? firstPosition
                          : Integer.MAX_VALUE,
                  secondPosition != null
                          ? secondPosition
                          : Integer.MAX_VALUE);
    default:
      // Any kind other than 0 to 8 orders SortableLabel items by label.
      return ComparisonsKt.compareValues(((SortableLabel) first).label, ((SortableLabel) second).label);
    }
  }
}
