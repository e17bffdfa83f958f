// Stand-in for the vendor UI library's premium-purchase screen content (a bean: callers use setters).
package com.appmysite.baselibrary.premiumpurchaseview;

public class AMSPremiumPurchaseViewValue {
    private String background = "";
    private String icon = "";
    private boolean iconBlack = false;
    private String alignment = "center";
    private String premiumPurchaseHeading = "";
    private String premiumPurchaseDescription = "";
    private String purchaseButtonText = "";
    private String closeButtonText = "";
    private String primaryTextColor = "#000000";
    private float primaryTextColorAlpha = 1f;
    private String secondaryTextColor = "#000000";
    private float secondaryTextColorAlpha = 1f;
    private String buttonBackgroundColor = "#000000";
    private float buttonBackgroundColorAlpha = 1f;
    private String buttonTextColor = "#ffffff";
    private float buttonTextColorAlpha = 1f;

    public String getBackground() { return background; }

    public void setBackground(String background) { this.background = background; }

    public String getIcon() { return icon; }

    public void setIcon(String icon) { this.icon = icon; }

    public boolean getIconBlack() { return iconBlack; }

    public void setIconBlack(boolean iconBlack) { this.iconBlack = iconBlack; }

    public String getAlignment() { return alignment; }

    public void setAlignment(String alignment) { this.alignment = alignment; }

    public String getPremiumPurchaseHeading() { return premiumPurchaseHeading; }

    public void setPremiumPurchaseHeading(String heading) { this.premiumPurchaseHeading = heading; }

    public String getPremiumPurchaseDescription() { return premiumPurchaseDescription; }

    public void setPremiumPurchaseDescription(String description) { this.premiumPurchaseDescription = description; }

    public String getPurchaseButtonText() { return purchaseButtonText; }

    public void setPurchaseButtonText(String purchaseButtonText) { this.purchaseButtonText = purchaseButtonText; }

    public String getCloseButtonText() { return closeButtonText; }

    public void setCloseButtonText(String closeButtonText) { this.closeButtonText = closeButtonText; }

    public String getPrimaryTextColor() { return primaryTextColor; }

    public void setPrimaryTextColor(String color) { this.primaryTextColor = color; }

    public float getPrimaryTextColorAlpha() { return primaryTextColorAlpha; }

    public void setPrimaryTextColorAlpha(float alpha) { this.primaryTextColorAlpha = alpha; }

    public String getSecondaryTextColor() { return secondaryTextColor; }

    public void setSecondaryTextColor(String color) { this.secondaryTextColor = color; }

    public float getSecondaryTextColorAlpha() { return secondaryTextColorAlpha; }

    public void setSecondaryTextColorAlpha(float alpha) { this.secondaryTextColorAlpha = alpha; }

    public String getButtonBackgroundColor() { return buttonBackgroundColor; }

    public void setButtonBackgroundColor(String color) { this.buttonBackgroundColor = color; }

    public float getButtonBackgroundColorAlpha() { return buttonBackgroundColorAlpha; }

    public void setButtonBackgroundColorAlpha(float alpha) { this.buttonBackgroundColorAlpha = alpha; }

    public String getButtonTextColor() { return buttonTextColor; }

    public void setButtonTextColor(String color) { this.buttonTextColor = color; }

    public float getButtonTextColorAlpha() { return buttonTextColorAlpha; }

    public void setButtonTextColorAlpha(float alpha) { this.buttonTextColorAlpha = alpha; }
}
