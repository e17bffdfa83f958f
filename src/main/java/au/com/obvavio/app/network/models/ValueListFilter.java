/*
 * Collects a post list's three filter lists, each set separately; only the tag list can be read
 * back.
 */
package au.com.obvavio.app.network.models;

import au.com.obvavio.app.network.response.Values;

import java.util.ArrayList;

/**
 * The filters a post list offers: its categories, its tags and every attribute.
 */
public class ValueListFilter {
    private ArrayList<Values> categoriesList;
    private ArrayList<Values> tagList;
    private ArrayList<AttributeValues> attributeList;

    public void setCategoriesList(ArrayList<Values> categoriesList) {
        this.categoriesList = categoriesList;
    }

    /**
     * Null until setTagList is called. The stored list itself is returned, so changes made through
     * it reach this object.
     */
    public ArrayList<Values> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<Values> tagList) {
        this.tagList = tagList;
    }

    public void setAttributeList(ArrayList<AttributeValues> attributeList) {
        this.attributeList = attributeList;
    }
}
