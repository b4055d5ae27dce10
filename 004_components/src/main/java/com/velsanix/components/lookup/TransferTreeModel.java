package com.velsanix.components.lookup;

import com.velsanix.platform.subroutine.Clib;

import java.util.Collections;
import java.util.Enumeration;

/**
 * Cataloging tree model that can move title, call number and item nodes to a new parent.
 */
public class TransferTreeModel extends CatalogingTreeModel {

    /**
     * Constructor.
     * 
     * @param rootNode Root node.
     */
    public TransferTreeModel(CatalogingTreeNode rootNode) {
        super(rootNode);
    }

    /**
     * Constructor.
     * 
     * @param rootNode Root node.
     * @param multiSelect Multiselect.
     */
    public TransferTreeModel(CatalogingTreeNode rootNode, boolean multiSelect) {
        super(rootNode, multiSelect);
    }

    /**
     * Move a tree node to a new parent node.
     * 
     * @param srcElement Element we're moving.
     * @param destElement New parent element.
     * @param IQChanged true if the former parent node is to be removed after the move
     * @param newIQ IQ to set on an emptied call number when IQChanged is false
     */
    public void moveNode(CatalogingTreeElement srcElement, CatalogingTreeElement destElement, boolean IQChanged,
            String newIQ) {
        // The destination must be in this model. The method does nothing if it is not found or if
        // srcElement is null.
        CatalogingTreeNode destNode = findNode(destElement);

        if (destNode == null || srcElement == null) {
            return;
        }

        boolean nodeFound = false;

        // Only top-level nodes that are selected or partially selected are searched.
        Enumeration enumRoot = ((CatalogingTreeNode) getRoot()).children();
        while (enumRoot.hasMoreElements()) {
            SpecialCatFunctionsTreeNode rootNode = (SpecialCatFunctionsTreeNode) enumRoot.nextElement();

            int rootNodeSelected = rootNode.getSelected();
            if (rootNodeSelected != CatalogingTreeNode.NODE_PARTIALLY_SELECTED
                    && rootNodeSelected != CatalogingTreeNode.NODE_SELECTED) {
                continue;
            }

            Enumeration enumNode = Collections.enumeration(Collections.list(rootNode.depthFirstEnumeration()));
            while (enumNode.hasMoreElements()) {
                CatalogingTreeNode node = (CatalogingTreeNode) enumNode.nextElement();
                CatalogingTreeElement element = (CatalogingTreeElement) node.getUserObject();
                // The flag is reset per node and the loop never breaks, so every matching node
                // under every selected root is moved.
                nodeFound = false;

                if (element != null && element.getType() == srcElement.getType()) {
                    if (element.getKey().equals(srcElement.getKey())) {
                        // $JL-SWITCH$
                        // Element types: 0 title, 1 call number, 2 item
                        switch (element.getType()) {
                        // Items (2) and type -1 match on type and key alone.
                        case -1:
                        case 2:
                            nodeFound = true;
                            break;
                        // Titles also need equal unique keys.
                        case 0:
                            if (((CatalogingTreeTitleElement) element).getUniqueKey().equals(
                                    ((CatalogingTreeTitleElement) srcElement).getUniqueKey()))
                                nodeFound = true;
                            break;
                        // A call number matches if it has no children. It also matches if it has
                        // as many children as the source and one of them has the key of the
                        // source's first child. For example, source children [A,B] match candidate
                        // children [C,A] but not [B,C].
                        case 1:
                            int childCount = element.getNumberOfChildren();
                            if (childCount == 0) {
                                nodeFound = true;
                            } else if (childCount == srcElement.getNumberOfChildren()) {
                                CatalogingTreeElement srcParent = srcElement.getChildElement(0);
                                for (int idx = 0; idx < childCount && !nodeFound; idx++) {
                                    CatalogingTreeElement tElement = element.getChildElement(idx);
                                    if (tElement == null)
                                        continue;
                                    String key = tElement.getKey();
                                    if (key != null && key.equals(srcParent.getKey())) {
                                        nodeFound = true;
                                    }
                                }
                            }
                            break;
                        }
                    }
                    if (nodeFound) {
                        CatalogingTreeCallNumberElement ctElement;
                        CatalogingTreeNode callNumNode;

                        // Retargeting: an item target becomes its parent. Then a call number
                        // target becomes its parent unless an item is being moved. Example: a call
                        // number dropped on an item ends up under that item's title.
                        CatalogingTreeNode destNodeTarget = destNode;
                        CatalogingTreeElement destElementTarget = (CatalogingTreeElement) destNodeTarget
                                .getUserObject();

                        // If the target node is an item, make the parent node
                        // the new target because we'll be moving the item (or
                        // title) ABOVE the one we selected. This gives us a
                        // target node that is consistent with the source node.
                        if (destElementTarget.getType() == 2) {
                            destNodeTarget = (CatalogingTreeNode) destNode.getParent();
                            destElementTarget = (CatalogingTreeElement) destNodeTarget.getUserObject();
                        }

                        // If the target node is a call number and the source
                        // node is not an item add new node to the target's
                        // parent node.
                        if (element.getType() != 2
                                && destElementTarget.getType() == 1) {
                            destNodeTarget = (CatalogingTreeNode) destNodeTarget.getParent();
                            destElementTarget = (CatalogingTreeElement) destNodeTarget.getUserObject();
                        }

                        // override destNode with the one we calculated above
                        destNode = destNodeTarget;

                        // If we're trying to move a title to another title as
                        // opposed to moving an item or call number to a title
                        // then do a flattening operation. I.e., move all call
                        // numbers and all items from the first title node to
                        // the second (selected) title node.
                        if (element.getType() == 0) {
                            while (node.getChildCount() > 0) {
                                CatalogingTreeNode child = (CatalogingTreeNode) node.getChildAt(0);
                                removeNodeFromParent(child);
                                insertNodeInto(child, destNode, destNode.getChildCount());
                            }
                            removeNodeFromParent(node);
                        }
                        // If we're moving a call number node or an item node
                        // then do a "normal" move operation.
                        else {
                            // titleNode holds the direct parent, which is the call number node
                            // when an item is moved.
                            CatalogingTreeNode titleNode = (CatalogingTreeNode) node.getParent();

                            removeNodeFromParent(node);

                            if (element.getType() == 2) {
                                // Ensure that the call number node tracks the
                                // NQ of its first remaining child item.
                                callNumNode = titleNode;
                                ctElement = (CatalogingTreeCallNumberElement) callNumNode.getUserObject();
                                // After the removal, the call number copies NQ from its new first
                                // child. If it is left empty, its item id is reset. When IQChanged
                                // is false and newIQ is given, its IQ data and key also become
                                // newIQ.
                                if (callNumNode.getChildCount() > 0) {
                                    CatalogingTreeElement nextElement = (CatalogingTreeElement) ((CatalogingTreeNode) callNumNode
                                            .getChildAt(0)).getUserObject();
                                    if (!Clib.strEqual(ctElement.getData("NQ"), nextElement.getData("NQ")))
                                        ctElement.setData("NQ", nextElement.getData("NQ"));
                                } else {
                                    ctElement.resetItemId();
                                    if (!IQChanged && newIQ != null) {
                                        ctElement.setData("IQ", newIQ);
                                        ctElement.setKey(newIQ);
                                    }
                                }

                                // If the IQ has not changed then make the
                                // proper data adjustments here.
                                if (!IQChanged)
                                    ctElement.adjustAfterChildRemoval();

                            }
                            // The moved node is appended as the last child of the target.
                            insertNodeInto(node, destNode, destNode.getChildCount());

                            // If the IQ has changed, remove the former
                            // parent node as well.
                            if (IQChanged) {
                                // With IQChanged, the former parent is removed even if other
                                // children remain under it.
                                removeNodeFromParent(titleNode);
                            }
                        }
                    } // End Finding the source element in the src node.
                } // End Source node's element is not null or has the same type
                  // as the element
            } // End Selected Top Node Children Enumeration
        } // End Root nodes of the tree
    } // End moveNode function
}
