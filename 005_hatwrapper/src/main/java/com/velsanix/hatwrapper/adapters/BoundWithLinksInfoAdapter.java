/*
 * Turns the flat Lo list of a DataSpace into top-level BoundWithLinkInfo parents, each holding the
 * entries that follow it until the next parent, and answers lookups over that structure. Every
 * lookup scans the top-level list in order and stops at the first match.
 */
package com.velsanix.hatwrapper.adapters;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BoundWithLinksInfoAdapter extends DataSpaceAdapter {
	private List boundWithLinks = new ArrayList();
	
	public BoundWithLinksInfoAdapter(DataSpace dataSpace) throws HatWrapperException {
		super(dataSpace);
		// A missing Lo list is not an error; the adapter then holds no links, and each lookup
		// returns an empty list, null or false.
		ListData boundWithLinksData = dataSpace.findlist("Lo");
		
		if (boundWithLinksData != null) {
			BoundWithLinkInfo currentBoundWithLink = null;
			
			for (Iterator iter = boundWithLinksData.iterator(); iter.hasNext();) {
				DataList boundWithLinkData = (DataList)iter.next();
				
				int callBoundWith = boundWithLinkData.finddata("JH").getInteger();
				
				// Order matters here. A JH value other than -1 starts a new parent, and -1
				// attaches the entry to the latest parent. For example, P, c1, c2, Q, c3 gives P
				// with c1 and c2, and Q with c3. A child that comes before any parent makes the
				// list malformed.
				if (callBoundWith != -1) {
					currentBoundWithLink = new BoundWithLinkInfo(boundWithLinkData);
					boundWithLinks.add(currentBoundWithLink);
				} else {
					if (currentBoundWithLink != null) {
						currentBoundWithLink.addChild(boundWithLinkData);
					} else {
						throw new HatWrapperException(-1, "Malformed list of bound-with links (Lo)");
					}
				}
			}
		}
	}
	
	public List getBoundWithLinks() {
		return boundWithLinks;
	}
	
	/**
	 * Returns the matching parent's own children list, not a copy, or a fresh empty list when no
	 * parent matches.
	 */
	public List findBoundWithChildren(ItemIdentifier parentItemID) {
		List children = new ArrayList();
		
		Iterator iter = boundWithLinks.iterator();
		while (iter.hasNext()) {
			BoundWithLinkInfo boundWithLink = (BoundWithLinkInfo)iter.next();
			
			if (boundWithLink.isParentVolume() && boundWithLink.createItemIdentifier().equals(parentItemID)) {
				children = boundWithLink.getChildren();
				break;
			}
		}
		
		return children;
	}
	
	/**
	 * Searches only the direct children of top-level entries. It returns the back-reference of the
	 * first child whose call number matches, which is the top-level entry holding that child.
	 */
	public BoundWithLinkInfo getParent(String childCallNumber) {
		BoundWithLinkInfo parent = null;
		
		Iterator iter = boundWithLinks.iterator();
		while (iter.hasNext()) {
			BoundWithLinkInfo boundWithLink = (BoundWithLinkInfo)iter.next();
			BoundWithLinkInfo child = boundWithLink.findChild(childCallNumber);
			if (child != null) {
				parent = child.getParent();
				break;
			}
		}
		
		return parent;
	}
	
	public boolean isChild(String callNumber) {
		boolean isBoundWithChild = false;
		
		Iterator iter = boundWithLinks.iterator();
		while (iter.hasNext()) {
			BoundWithLinkInfo boundWithLink = (BoundWithLinkInfo)iter.next();
			if (boundWithLink.findChild(callNumber) != null) {
				isBoundWithChild = true;
				break;
			}
		}
		
		return isBoundWithChild;
	}
	
	public boolean isParent(ItemIdentifier identifier) {
		boolean isBoundWithParent = false;
		
		Iterator iter = boundWithLinks.iterator();
		while (iter.hasNext()) {
			BoundWithLinkInfo boundWithLink = (BoundWithLinkInfo)iter.next();
			
			if (boundWithLink.isParentVolume() && boundWithLink.createItemIdentifier().equals(identifier)) {
				isBoundWithParent = true;
				break;
			}
		}
		
		return isBoundWithParent;
	}
}
