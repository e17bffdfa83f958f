package au.com.obvavio.app.network.models;

import au.com.obvavio.app.network.response.Values;

import java.util.ArrayList;

/**
 * One filter attribute of a post list (id, label, icon and its values), filled with Java-style
 * setters.
 */
public class AttributeValues {
    private String aId;
    private String aLabel;
    private String aIconName;
    private ArrayList<Values> attributeList;

    public void setAId(String aId) {
        this.aId = aId;
    }

    public void setALabel(String aLabel) {
        this.aLabel = aLabel;
    }

    public void setAIconName(String aIconName) {
        this.aIconName = aIconName;
    }

    public void setAttributeList(ArrayList<Values> attributeList) {
        this.attributeList = attributeList;
    }
}
