package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.adapters.BoundWithLinkInfo;
import com.velsanix.hatwrapper.adapters.BoundWithLinksInfoAdapter;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.util.Utils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Tree element for one call number. It counts its copies from the "LN" list when built. It renders
 * as HTML when bound-with info is shown and it is a bound-with child. The bound-with adapter is
 * created on first use.
 */
public class CatalogingTreeCallNumberElement extends CatalogingTreeElement {

    private String textColor = "<FONT COLOR='BLUE'>";
    private boolean textBold = false;
    private boolean textItalic = false;
    private boolean textUnderline = true;
    private boolean showBoundWithInfo = false;
    private BoundWithLinksInfoAdapter boundWithAdapter = null;
    private boolean showCallNumber = true;

    /**
     * Both arguments are required. entry must also carry "IQ", because that field's data is read
     * below without a null check.
     */
    CatalogingTreeCallNumberElement(DataSpace displayItemDataSpace, DataList entry) {

        // make sure we have a data space
        if (displayItemDataSpace == null || entry == null) {
            throw new IllegalArgumentException();
        }

        this.displayItemDataSpace = displayItemDataSpace;
        this.entry = entry;

        // find how many children does this call number have
        ListData dataList = this.displayItemDataSpace.findlist("LN");

        if (dataList != null) {

            // find the position of the call number datalist entry in the LN data list
            int pos = dataList.getIndexPosition(this.entry);
            // The scan starts at this entry's own position and runs up to the next entry with "WD"
            // data; null entries are passed over. The counted condition tests each childEntry.
            // Example: entries 3, 4 and 5 have "IS", pos is 3, and entry 6 is the first later
            // one with "WD" data; then i = 3, 4 and 5 are counted, giving 3. An entry without
            // "IS" ends the count.
            boolean stillWD = true;
            // loop thru the data list and stop at the first following entry that has a WD tag
            if (pos != -1) {
                for (int i = pos; i < dataList.size() && stillWD; i++) {
                    DataList childEntry = dataList.getEntry(i);
                    if (childEntry != null) {
                        SimpleData wdData = childEntry.finddata("WD");

                        // a following entry with WD data starts a different call number
                        if ((i != pos) && (wdData != null && wdData.getData() != null)) {
                            stillWD = false;
                        }
                        else {
                            // check if the entry has the item status field
                            if (childEntry.finddata("IS") != null) {
                                // this is a copy
                                numberOfChildren++;
                            }
                            else {
                                stillWD = false;
                            }
                        }
                    }
                }
            }
        }

        // get the key for this info item
        key = this.entry.finddata("IQ").getData();
        type = CatalogingTreeElement.TYPE_CALL;
        // Loaded relative to CatalogingTreeElement, so the path resolves under that class's
        // package.
        icon = new ImageIcon(CatalogingTreeElement.class.getResource("resources/call.gif"));
    }

    public void setShowCallNumber(boolean flag) {
        showCallNumber = flag;
    }

    public boolean isCallNumberShown() {
        return showCallNumber;
    }
    
    /**
     * Tags open as B, I, U, FONT and close in reverse order, so the nesting stays valid. Left to
     * right renders "call - library", right to left renders "library - call", and an empty library
     * drops the " - ". Example: key "QA76", library "MAIN" gives "QA76 - MAIN".
     */
    public String toString() {

        StringBuffer text = new StringBuffer();

        if (isHyperLink()) {
            text.append("<HTML>");

            if (textBold) {
                text.append("<B>");
            }
            if (textItalic) {
                text.append("<I>");
            }
            if (textUnderline) {
                text.append("<U>");
            }

            text.append(textColor);
        }

        // check for right to left vs left to right locale
        if (StationPreference.getLeftToRight()) {

            // for left to right locale
            // key
            if (showCallNumber) {
                text.append(key);
            }

            // library
            String library = getLibrary();
            if (library.length() > 0) {
                text.append(" - ");
                text.append(library);
            }
        }
        else {

            // for right to left locale
            // library
            String library = getLibrary();
            if (library.length() > 0) {
                text.append(library);
                text.append(" - ");
            }

            // key
            if (showCallNumber) {
                text.append(key);
            }

        }

        if (isHyperLink()) {
            text.append("</FONT>");

            if (textUnderline) {
                text.append("</U>");
            }
            if (textItalic) {
                text.append("</I>");
            }
            if (textBold) {
                text.append("</B>");
            }

            text.append("</HTML>");
        }
        return text.toString();
    }

    /**
     * Colors are compared by identity, so only the Color constants themselves match. An equal
     * color built with new Color(...) falls through to blue.
     */
    public void setHTMLColor(Color color) {
        if (color == Color.BLACK) {
            textColor = "<FONT COLOR='BLACK'>";
        }
        else if (color == Color.BLUE) {
            textColor = "<FONT COLOR='BLUE'>";
        }
        else if (color == Color.YELLOW) {
            textColor = "<FONT COLOR='YELLOW'>";
        }
        else if (color == Color.WHITE) {
            textColor = "<FONT COLOR='WHITE'>";
        }
        else { // default is blue
            textColor = "<FONT COLOR='BLUE'>";
        }
    }

    public String getLibrary() {
        return getData("DX");
    }

    /**
     * Children are the numberOfChildren entries starting at this call number's own position in
     * "LN", so index 0 is the entry at that position. Returns null when there are no children, the
     * list is missing, the index is out of range or the entry is null.
     */
    public CatalogingTreeElement getChildElement(int index) {

        CatalogingTreeItemElement invElement = null;

        if (numberOfChildren > 0) {
            ListData dataList = displayItemDataSpace.findlist("LN");

            if (dataList != null) {

                // find the position of the call number datalist entry in the LN data list
                int pos = dataList.getIndexPosition(this.entry);

                // loop thru the data list and retrieve the children
                for (int i = pos; i < pos + numberOfChildren; i++) {
                    DataList childList = dataList.getEntry(i);
                    if (childList != null) {
                        if (i - pos == index) {
                            return new CatalogingTreeItemElement(childList);
                        }
                    }
                }
            }
        }
        return invElement;
    }

    public ItemIdentifier createItemIdentifier() {
        ItemIdentifier itemIdentifier = null;

        try {
            itemIdentifier = new ItemIdentifier(entry);
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return itemIdentifier;
    }

    public String getCallNumber() {
        return getData("IQ");
    }

    /**
     * Each getChildElement call builds a new element, so the match must use equality rather than
     * identity. Returns -1 when nothing matches.
     */
    public int find(CatalogingTreeElement oTreeElement) {
        int nIndex = -1;
        int nNumOfChildren = getNumberOfChildren();

        for (int nCounter = 0; nCounter < nNumOfChildren; nCounter++) {
            CatalogingTreeItemElement oCurrentElement = (CatalogingTreeItemElement) getChildElement(nCounter);

            if (Utils.equals(oCurrentElement, oTreeElement)) {
                nIndex = nCounter;
                break;
            }
        }

        return nIndex;
    }

    /**
     * Bound-with children are looked up through the first child only. No children, or a
     * HatWrapperException, gives an empty list.
     */
    public List getBoundWithChildren() {
        List listBoundWithChildren = new ArrayList();

        try {
            if (numberOfChildren > 0) {
                if (boundWithAdapter == null) {
                    boundWithAdapter = new BoundWithLinksInfoAdapter(displayItemDataSpace);
                }

                // get the child of this call number tree node
                CatalogingTreeItemElement childNode = (CatalogingTreeItemElement) getChildElement(0);

                // get the bound with children
                if (childNode != null) {
                    listBoundWithChildren = boundWithAdapter.findBoundWithChildren(childNode.createItemIdentifier());
                }
            }
        }
        catch (HatWrapperException e) {

            e.printStackTrace();
        }

        return listBoundWithChildren;
    }

    /**
     * Looks up by this element's key. Returns null when the lookup fails.
     */
    public BoundWithLinkInfo getBoundWithParent() {

        BoundWithLinkInfo boundWithParent = null;
        try {
            if (boundWithAdapter == null) {
                boundWithAdapter = new BoundWithLinksInfoAdapter(displayItemDataSpace);
            }

            boundWithParent = boundWithAdapter.getParent(key);

        }
        catch (HatWrapperException e) {

            e.printStackTrace();
        }

        return boundWithParent;
    }

    public boolean isBoundWithChild() {
        boolean isBoundWithChild = false;

        try {
            if (boundWithAdapter == null) {
                boundWithAdapter = new BoundWithLinksInfoAdapter(displayItemDataSpace);
            }

            isBoundWithChild = boundWithAdapter.isChild(key);
        }
        catch (HatWrapperException e) {

            e.printStackTrace();
        }

        return isBoundWithChild;
    }

    /**
     * Like getBoundWithChildren, this checks only the first child. It is false when there are no
     * children or the lookup fails.
     */
    public boolean isBounWithParent() {
        boolean isBoundWithParent = false;
        try {
            if (numberOfChildren > 0) {
                if (boundWithAdapter == null) {
                    boundWithAdapter = new BoundWithLinksInfoAdapter(displayItemDataSpace);
                }
                // get the child of this call number tree node
                CatalogingTreeItemElement childNode = (CatalogingTreeItemElement) getChildElement(0);
                
                // check whether the child is a bound with parent
                if (childNode != null) {
                    isBoundWithParent = boundWithAdapter.isParent(childNode.createItemIdentifier());
                }
            }
        }
        catch (HatWrapperException e) {

            e.printStackTrace();
        }
        
        return isBoundWithParent;
    }

    public boolean isShowBoundWithInfo() {
        return showBoundWithInfo;
    }

    public void setShowBoundWithInfo(boolean showBoundWithInfo) {
        this.showBoundWithInfo = showBoundWithInfo;
    }

    /**
     * A hyperlink needs both showBoundWithInfo and bound-with child status. Each call queries the
     * adapter, and toString calls this twice.
     */
    public boolean isHyperLink() {
        boolean hyperLink = false;

        if (showBoundWithInfo == true) {
            hyperLink = isBoundWithChild();
        }

        return hyperLink;
    }

    public boolean isTextBold() {
        return textBold;
    }

    public boolean isTextItalic() {
        return textItalic;
    }

    public boolean isTextUnderline() {
        return textUnderline;
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
    }

    public void setTextItalic(boolean textItalic) {
        this.textItalic = textItalic;
    }

    public void setTextUnderline(boolean textUnderline) {
        this.textUnderline = textUnderline;
    }

    /**
     * Dropping the adapter makes the next bound-with query build a new one over the new data
     * space, instead of answering from the old one.
     */
    public void setDisplayItemDataSpace(DataSpace displayItemDataSpace) {
        this.displayItemDataSpace = displayItemDataSpace;
        boundWithAdapter = null; // reset the boundwith adapter
    }

    /**
     * Removes "NQ" from this entry. Does nothing when entry is null.
     */
    public void resetItemId() {

        if (entry != null) {
            entry.remove("NQ");
        }

    }

    /**
     * Keeps numberOfChildren and "IZ" in step and never goes below zero. "IZ" is written only if
     * that field already exists.
     */
    public void adjustAfterChildRemoval() {

        if (numberOfChildren > 0) {
            numberOfChildren--;
            setData("IZ", Integer.toString(numberOfChildren));
        }
    }

}
