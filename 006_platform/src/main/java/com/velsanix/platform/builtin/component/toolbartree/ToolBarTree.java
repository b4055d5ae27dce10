/*
 * Contract for the coordinator of the toolbar trees: it supplies the delivery, custom and local
 * list trees with their roots and list files, holds one pending node, and receives the actions
 * that nodes report through actionIssued.
 */
package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.property.ToolBarListFile;

public interface ToolBarTree {
		
    public ToolbarTreeNode getPendingNode();

    public void setPendingNode(ToolbarTreeNode node);
	
	public DeliveryToolBarListTree getDeliveryTree();
	
	public CustomToolBarListTree getCustomTree();
	
	public LocalToolBarListTree getLocalTree();
	
	public DeliveryToolBarListNode getDeliveryTreeRoot();
	
	public CustomToolBarListNode getCustomTreeRoot();
	
	public LocalToolBarListNode getLocalTreeRoot();
	
	public ToolBarListFile getDeliveryToolbarList();
	
	public ToolBarListFile getCustomToolbarList();
	
	public ToolBarListFile getLocalToolbarList();
	
    public void actionIssued(Object source, ToolbarNodeAction action);
}
