/*
 * Mutable holder for the parts of one tracking event, matching the parameters of
 * StatTracker.trackEvent. It checks nothing, and callers pass its fields on themselves.
 */
package com.fennomex.shoppingguide.util.stat.track.event;

import java.util.Properties;

public class StatEventBuilder {

    private String eventType;
    private String eventName;
    private String pageName;
    private String itemType;
    /**
     * The Properties object is stored and returned by reference, so changes made through
     * getProperties show up here.
     */
    private Properties properties;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
