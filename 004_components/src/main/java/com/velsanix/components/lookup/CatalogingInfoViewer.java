/*
 * A panel that shows item, call-number or title information in its west region. Item and
 * call-number data go through one shared CircInfoViewPanel, which both builds their adapters and
 * displays them. Title data is fetched by a Display1Item transaction that uses the current display
 * options. It is shown as panels built from the record's type-0 groups. Each display call first
 * removes everything, so only the latest content remains. Listeners registered here are passed to
 * the title group panels as they are built.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.display.Display1Item;
import com.velsanix.hatwrapper.item.display.DisplayItemModel;
import com.velsanix.hatwrapper.item.display.IDisplayItemGroup;
import com.velsanix.platform.dataspace.DataSpace;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

public class CatalogingInfoViewer extends JPanel implements TitleVolumeCopiesViewer {
    /**
     * Set when setDisplayItemOptions receives options that differ from the current ones; no method
     * here clears it.
     */
    private boolean dirty;
    private DisplayItemOptions displayOptions = new DisplayItemOptions();
    private CircInfoViewPanel copyInfoPanel = null;
    private ArrayList lookupListeners = new ArrayList();
    private DataSpace titleData = null;

    public CatalogingInfoViewer() {
        setLayout(new BorderLayout());
        copyInfoPanel = new CircInfoViewPanel();
    }

    public void displayItemInfo(Object oData) {
        removeAll();
        copyInfoPanel.displayItemInfo(oData);
        add(copyInfoPanel, BorderLayout.WEST);
        revalidate();
        repaint();
    }

    public void displayCallNumberInfo(Object oData) {
        removeAll();
        copyInfoPanel.displayCallNumberInfo(oData);
        add(copyInfoPanel, BorderLayout.WEST);
        revalidate();
        repaint();
    }

    public void displayTitleInfo(Object oData) {

        removeAll();

        // check the Display record for children
        DisplayItemModel displayItemModel = new DisplayItemModel((DataSpace) oData);

        if (displayItemModel != null) {
            // Groups are checked by index from 0 to getGroupCount() - 1; null groups are skipped.
            int nGroupCount = displayItemModel.getGroupCount();

            // find the group of type 0
            for (int nGroupCounter = 0; nGroupCounter < nGroupCount; nGroupCounter++) {
                IDisplayItemGroup group = displayItemModel.getGroup(nGroupCounter);

                if (group != null && group.getType() == 0) {

                    // BorderLayout keeps one component per region, so when several type-0 groups
                    // exist, the last one added is the one shown.
                    add(DisplayItemPanel.createDisplayItemPanel(group, lookupListeners),
                        BorderLayout.WEST);

                }
            }
        }
        revalidate();
        repaint();
    }

    public Object createAdapter(CatalogingTreeItemElement oElement) {
        return copyInfoPanel.createAdapter(oElement);
    }

    public Object createAdapter(CatalogingTreeCallNumberElement oElement) {
        return copyInfoPanel.createAdapter(oElement);
    }

    /**
     * Fetches title data with the current display options. If the send fails, the error is printed
     * and titleData is reset, so null is returned.
     */
    public Object createAdapter(CatalogingTreeTitleElement oElement) {

        Display1Item oTransaction = new Display1Item();
        oTransaction.setCatalogFlexibleKey(oElement.getKey());
        oTransaction.setDisplayOptions(displayOptions);

        try {
            titleData = oTransaction.sendAndReceive();
        }
        catch (Exception e) {

            titleData = null;
            e.printStackTrace();
        }
        return titleData;
    }

    public void addLookupQueryListener(LookupQueryListener oListener) {
        lookupListeners.add(oListener);
    }

    public void removeLookupQueryListener(LookupQueryListener oListener) {
        // Only the first matching entry is removed, so a listener added twice stays registered
        // once.
        int nIndex = lookupListeners.indexOf(oListener);

        if (nIndex != -1) {
            lookupListeners.remove(nIndex);
        }
    }

    public void setDisplayItemOptions(DisplayItemOptions oOptions, boolean updateView) {
        // Null or equal options leave both the options and the dirty flag unchanged; otherwise a
        // clone is stored instead of the caller's object.
        if ((oOptions != null) && (!(displayOptions.equals(oOptions)))) {
            displayOptions = (DisplayItemOptions) oOptions.clone();

            dirty = true;
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isScrollable() {
        return true;
    }

    public void removeListeners() {
    }
}
