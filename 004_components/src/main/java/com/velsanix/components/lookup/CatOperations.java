/*
 * Integer codes 1 to 14 for cataloging operations: viewing, editing, duplicating and removing
 * records, volume and copy work, loading orders, showing viewer or lookup, and moving back or
 * forward.
 */
package com.velsanix.components.lookup;

public interface CatOperations {
    public final int VIEW = 1;
    public final int DETAILED_VIEW = 2;
    public final int MODIFY = 3;
    public final int DUPLICATE = 4;
    public final int REMOVE = 5;
    public final int ADD_VOLUME = 6;
    public final int EDIT_VOLUME = 7;
    public final int ADD_COPY = 8;
    public final int MODIFY_COPY = 9;
    public final int LOAD_ORDER = 10;
    public final int SHOW_VIEWER = 11;
    public final int SHOW_LOOKUP = 12;
    public final int GO_BACK = 13;
    public final int GO_FORWARD = 14;
}
