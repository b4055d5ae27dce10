package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.adapters.BoundWithLinkInfo;

import java.util.Enumeration;

public class BoundWithTreeModel extends CatalogingTreeModel {

    public BoundWithTreeModel(BoundWithTreeNode root) {
        super(root);
    }
    
    public BoundWithTreeModel(BoundWithTreeNode root, boolean asksAllowsChildren) {
        super(root, asksAllowsChildren);
    }

    /**
     * Returns the first node other than srcNode, in breadth-first order from the root, whose
     * element or link key equals srcNode's key. Returns null when nothing matches, or when srcNode
     * holds neither kind of user object: srcKey then stays null, and equals(null) is false.
     */
    public BoundWithTreeNode getTargetNode(BoundWithTreeNode srcNode) {

        BoundWithTreeNode targetNode = null; // tree node for the target item
        String srcKey = null; // key for the src node

        Object uo = srcNode.getUserObject();
        
        if (uo instanceof CatalogingTreeElement) { // check if clicked object is an info item, call or title
            CatalogingTreeElement element = (CatalogingTreeElement) uo;
            srcKey = element.getKey();
        }
        else if (srcNode.getUserObject() instanceof BoundWithLinkInfo) { // check if clicked
                                                                         // object is a boundwith
                                                                         // link info object
            BoundWithLinkInfo linkInfo = (BoundWithLinkInfo) uo;
            srcKey = linkInfo.getKey();
        }

        // get tree nodes of the tree to look for the targeted node
        Enumeration nodes = ((BoundWithTreeNode)getRoot()).breadthFirstEnumeration();

        // go thru the nodes look for the target node
        while (nodes.hasMoreElements() && targetNode == null) {
            // The loop condition stops as soon as targetNode is set, so the shallowest match
            // nearest the root wins.
            BoundWithTreeNode node = (BoundWithTreeNode) nodes.nextElement();
            
            if (node == srcNode) { // skip the node we just clicked in order to save on the
                                   // comparison
                continue;
            }

            // uo is reused here, so it now holds the current node's object, not the clicked one's.
            uo = node.getUserObject();
            String currentKey = null;
            if (uo instanceof CatalogingTreeElement) { // check if the node is another info, call or
                                                       // title item
                CatalogingTreeElement element = (CatalogingTreeElement) uo;
                currentKey = element.getKey();
            }
            else if (uo instanceof BoundWithLinkInfo) { // node may be boundwith link info node
                BoundWithLinkInfo linkInfo = (BoundWithLinkInfo) uo;
                currentKey = linkInfo.getKey();
            }

            // compare to see if the node is the target node
            if (currentKey != null && currentKey.equals(srcKey)) { 
                targetNode = node;
            }
        }

        return targetNode;
    }
}
