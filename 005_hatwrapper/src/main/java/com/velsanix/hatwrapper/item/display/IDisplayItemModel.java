/*
 * Read-only, indexed access to the ordered top-level display sections.
 */
package com.velsanix.hatwrapper.item.display;

public interface IDisplayItemModel {
	public abstract int getGroupCount();
	public abstract IDisplayItemGroup getGroup(int i);
}
