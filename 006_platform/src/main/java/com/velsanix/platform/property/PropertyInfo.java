/*
 * Holds one property's name, value and wizard name, plus a type tagged by the SYSTEM, SITE and
 * LOCAL constants. It also keeps a modified flag that only setModified sets and clearStatus
 * resets; the setters do not touch it.
 */
package com.velsanix.platform.property;

/**
 * PropertyInfo is data specific to an individual property value.
 */
public class PropertyInfo {
    public static int SYSTEM_PROPERTY = 0;
    public static int SITE_PROPERTY = 1;
    public static int LOCAL_PROPERTY = 2;
    private String name = null;
    private String value = null;
    private String wizard = null;
    private int type;
    private boolean changed = false;

    public PropertyInfo(String name, String value, String wizard, int type) {
        this.name = name;
        this.value = value;
        this.wizard = wizard;
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public String getWizard() {
        return this.wizard;
    }

    public int getType() {
        return this.type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWizard(String wizard) {
        this.wizard = wizard;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setModified() {
        this.changed = true;
    }

    public void clearStatus() {
        this.changed = false;
    }

    public boolean isPropertyModified() {
        return this.changed;
    }

    /**
     * Both arguments must be non-null, since equals is called on them; a stored null name or
     * wizard never matches.
     */
    public boolean match(String propertyName, String wizardName) {
        return propertyName.equals(this.name) && wizardName.equals(this.wizard);
    }

    /**
     * A null value becomes an empty middle field, but a null wizard prints as null, giving
     * name||null| for a property with neither.
     */
    public String toString() {
        String text = this.name + "|";
        if (this.value != null) {
            text = text + this.value;
        }
        text = text + "|" + this.wizard + "|";
        return text;
    }
}
