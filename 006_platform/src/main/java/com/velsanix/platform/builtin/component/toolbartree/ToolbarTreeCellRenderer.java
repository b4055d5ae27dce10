/*
 * Chooses each toolbar tree row's icon by node type, after the default renderer has set the text,
 * colours and selection. Wizard and group nodes supply their own image file. Separators, the three
 * list roots and the three toolbar kinds use fixed images from Images/Menus.
 */
package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ToolbarTreeCellRenderer extends DefaultTreeCellRenderer {
	
	public Component getTreeCellRendererComponent(
		JTree tree,
		Object value,
		boolean sel,
		boolean expanded,
		boolean leaf,
		int row,
		boolean hasFocus) {
		// The super call comes first so the label text and selection colours are kept; only the
		// icon is replaced.
		JLabel component = (JLabel) super.getTreeCellRendererComponent(tree, value, sel, expanded,leaf, row,hasFocus);
		// The first matching type wins; a value that matches none keeps the default leaf or folder
		// icon.
		if (value instanceof WizardNode) {
			component.setIcon(Subroutine.loadImage(this,"Images/Menus",((WizardNode) value).getImageFile()));
		} else if (value instanceof WizardGroupNode) {
			component.setIcon(Subroutine.loadImage(this,"Images/Menus",((WizardGroupNode) value).getImageFile()));
		} else if (value instanceof SeparatorNode) {
			component.setIcon(Subroutine.loadImage(this,"Images/Menus","0separator1.gif"));
		} else if (value instanceof DeliveryToolBarListNode) {
			component.setIcon(Subroutine.loadImage(this,"Images/Menus","0delivtoollist1.gif"));
		} else if (value instanceof LocalToolBarListNode) {
			component.setIcon(Subroutine.loadImage(this,"Images/Menus","0localtoollist1.gif"));
		} else if (value instanceof CustomToolBarListNode) {
			component.setIcon(Subroutine.loadImage(this,"Images/Menus","0customtoollist1.gif"));
		} else if (value instanceof DeliveryToolBarNode) {
			component.setIcon(Subroutine.loadImage(this,"Images/Menus","0delivtool1.gif"));
		} else if (value instanceof LocalToolBarNode) {
			component.setIcon(Subroutine.loadImage(this,"Images/Menus","0localtool1.gif"));
		} else if (value instanceof CustomToolBarNode) {
			component.setIcon(Subroutine.loadImage(this,"Images/Menus","0customtool1.gif"));
		}
		return component;
	}
}
