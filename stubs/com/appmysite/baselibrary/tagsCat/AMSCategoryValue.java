// Stand-in for the vendor UI library's tags-list style (layout type and colours).
package com.appmysite.baselibrary.tagsCat;

import com.appmysite.baselibrary.model.AMSColorItem;
import com.appmysite.baselibrary.model.AMSColorModel;

public class AMSCategoryValue {
    private int uiType = 0;
    private AMSColorModel backgroundColor;
    private AMSColorItem textColor = new AMSColorItem();
    private AMSColorModel imageOverlayColor;

    public int getUiType() { return uiType; }

    public void setUiType(int uiType) { this.uiType = uiType; }

    public AMSColorModel getBackgroundColor() { return backgroundColor; }

    public void setBackgroundColor(AMSColorModel backgroundColor) { this.backgroundColor = backgroundColor; }

    public AMSColorItem getTextColor() { return textColor; }

    public void setTextColor(AMSColorItem textColor) { this.textColor = textColor; }

    public AMSColorModel getImageOverlayColor() { return imageOverlayColor; }

    public void setImageOverlayColor(AMSColorModel imageOverlayColor) { this.imageOverlayColor = imageOverlayColor; }
}
