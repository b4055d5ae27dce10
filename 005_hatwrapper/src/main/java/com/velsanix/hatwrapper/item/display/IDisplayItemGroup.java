/*
 * Read-only view of one display section, holding indexed fields and nested groups. getType returns
 * one of the constants below, which DisplayItemModel uses to order sections.
 */
package com.velsanix.hatwrapper.item.display;

public interface IDisplayItemGroup {
	/**
	 * Each value is distinct, so a switch on getType can tell every type apart.
	 */
	public final static int DESCRIPTION_GROUP = 0;
	public final static int FIXED_FIELDS_GROUP = 1;
	public final static int BOUNDWITH_LINKS_GROUP = 2;
	public final static int BOUNDWITH_PARENT_GROUP = 3;
	public final static int BOUNDWITH_CHILD_GROUP = 4;
	public final static int ORDERS_GROUP = 5;
	public final static int ORDER_GROUP = 6;
	public final static int HOLDINGS_GROUP = 7;
	public abstract String getTitle();
	public abstract int getType();
	public abstract int getFieldCount();
	public abstract IDisplayItemField getField(int i);
	public abstract IDisplayItemField getField(String code);
	public abstract int getGroupCount();
	public abstract IDisplayItemGroup getGroup(int i);
}
