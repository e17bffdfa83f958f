// Stand-in for the vendor UI library's post-list entry (a bean: callers use setters and properties).
package com.appmysite.baselibrary.custompost;

public class AMSPostListValue {
    private String itemId;
    private String itemTitle;
    private String itemDesc;
    private String itemDate;
    private String dateString = "";
    private String itemImageUrl;
    private String content = "";
    private boolean showExcerpt = true;
    private Integer featured;
    private boolean showDate = false;
    private boolean showAuthor = false;
    private boolean showBookMark = false;
    private boolean bookMarkStatus = false;
    private String authorName = "";
    private String authorImage;

    public String getItemId() { return itemId; }

    public void setItemId(String itemId) { this.itemId = itemId; }

    public String getItemTitle() { return itemTitle; }

    public void setItemTitle(String itemTitle) { this.itemTitle = itemTitle; }

    public String getItemDesc() { return itemDesc; }

    public void setItemDesc(String itemDesc) { this.itemDesc = itemDesc; }

    public String getItemDate() { return itemDate; }

    public void setItemDate(String itemDate) { this.itemDate = itemDate; }

    public String getDateString() { return dateString; }

    public void setDateString(String dateString) { this.dateString = dateString; }

    public String getItemImageUrl() { return itemImageUrl; }

    public void setItemImageUrl(String itemImageUrl) { this.itemImageUrl = itemImageUrl; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public boolean getShowExcerpt() { return showExcerpt; }

    public void setShowExcerpt(boolean showExcerpt) { this.showExcerpt = showExcerpt; }

    public Integer getFeatured() { return featured; }

    public void setFeatured(Integer featured) { this.featured = featured; }

    public boolean getShowDate() { return showDate; }

    public void setShowDate(boolean showDate) { this.showDate = showDate; }

    public boolean getShowAuthor() { return showAuthor; }

    public void setShowAuthor(boolean showAuthor) { this.showAuthor = showAuthor; }

    public boolean getShowBookMark() { return showBookMark; }

    public void setShowBookMark(boolean showBookMark) { this.showBookMark = showBookMark; }

    public boolean getBookMarkStatus() { return bookMarkStatus; }

    public void setBookMarkStatus(boolean bookMarkStatus) { this.bookMarkStatus = bookMarkStatus; }

    public String getAuthorName() { return authorName; }

    public void setAuthorName(String authorName) { this.authorName = authorName; }

    public String getAuthorImage() { return authorImage; }

    public void setAuthorImage(String authorImage) { this.authorImage = authorImage; }
}
