package com.velsanix.platform.builtin.component.toolbartree;

/**
 * MenuSeparator is to indicate where to put a separator in ToolbarTreePopupMenu
 * 
 */
public class MenuSeparator {
}
