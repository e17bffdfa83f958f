// Stand-in for the vendor UI library's list entry (a tag or page: id and title).
package com.appmysite.baselibrary.custompages;

public class AMSPageListValue {
    private String itemId;
    private String itemTitle;

    public String getItemId() { return itemId; }

    public void setItemId(String itemId) { this.itemId = itemId; }

    public String getItemTitle() { return itemTitle; }

    public void setItemTitle(String itemTitle) { this.itemTitle = itemTitle; }
}
