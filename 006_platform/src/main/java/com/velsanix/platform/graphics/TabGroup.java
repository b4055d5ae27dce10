package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.multimedia.print.PrintableContainer;
import com.velsanix.platform.multimedia.print.PrintableContainerInfo;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TabGroup extends JTabbedPane implements PrintableContainer {
    private ArrayList tabs = new ArrayList();                           //label/ID pairs, one per tab
    
    /**
    Creates a new TabGroup object.
    */
    public TabGroup() {
        super(JTabbedPane.TOP);

        // Tab order follows the station's reading direction.
        if(StationPreference.getLeftToRight()) {
            setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        } else {
            setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        }
    }

    /**
    Adds a new tab to the panel.
    @param id the unique integer identifying the tab
    @param label the text displayed on the tab
    @param p the panel to display within the tab
    */
    public void addFolder(int id, String label, Component p) {
        // A null panel is replaced by an empty one, so every tab has a component.
        if (p == null)
            super.addTab(Translation.translate(label), new JPanel());
        else
            super.addTab(Translation.translate(label), p);
        
        if (tabs == null)
            tabs = new ArrayList();
        // The label is kept untranslated so it can be translated again when the desktop changes.
        tabs.add(new TabPair(id, label));
    }

    /**
    Inserts a new tab into the pane.
    @param id the unique integer identifying the tab
    @param label the text displayed on the tab
    @param p the panel to display within the tab
    @param index the index to insert the tab at
    */
    public void insertFolder(int id, String label, Component p, int index) {
        // A null panel is replaced by an empty one, so every tab has a component.
        if (p == null)
            super.insertTab(Translation.translate(label), null, new JPanel(),null,index);
        else
            super.insertTab(Translation.translate(label), null, p,null,index);
        
        if (tabs == null)
            tabs = new ArrayList();
        // An index past the end of the pair list appends the pair at the end.
        tabs.add(Math.min(index, tabs.size()), new TabPair(id, label));   //keep the label and ID at the same index as the tab
    }
    
    /**
    Sets the icon displayed in the tab.
    */
    public void setIcon(int id, Icon icon) {
        int index = getIndexById(id);
        if (index > -1 && index < getTabCount())
            setIconAt(index, icon);
    }

    /**
    Sets the panel shown by a tab.
    */
    public void setPanel(int id, Component p) {
        int index = getIndexById(id);
        if (index > -1 && index < getTabCount())
            setComponentAt(index, p);
    }

    /**
    Sets the balloon help for a tab.
    */
    public void setBalloonHelp(int id, String helpstring) {
        int index = getIndexById(id);
        if (index > -1 && index < getTabCount())
            setToolTipTextAt(index, helpstring);        
    }

    /**
    Sets the selected tab.  If the tab is disabled it is enabled.
    @param id the ID of the tab to select
    */
    public void setTopEnabled(int id) {
        int index = getIndexById(id);
        if (index > -1 && index < getTabCount()) {
            setEnabledAt(index, true);
            setSelectedIndex(index);
            // Calling setSelectedIndex notifies listeners only when the selection changes, so this
            // call also notifies them when the tab was already selected.
            fireStateChanged();
        }
    }

    /**
    Sets the panel enabled and selected in the tabbed pane.
    */
    public void setTopTab(int id, Component p) {
        int index = getIndexById(id);
        // An unknown ID gives -1, so both bounds are checked before the tab is changed.
        if (index > -1 && index < getTabCount()) {
            setComponentAt(index, p);
            setEnabledAt(index, true);
            setSelectedIndex(index);
        }
    }
    
    /**
    Returns the ID of the selected folder.
    @return the id of the selected folder
    */
    public int getTabId() {
        int id = -1;
        int index = getSelectedIndex();
        
        // The list is null after removeAll, and then -1 is returned.
        if (tabs != null && index > -1) {
            TabPair pair = (TabPair) tabs.get(index);
            if (pair != null) {
                id = pair.id;
            }
        }
        
        return id;
    }
    
    /**
    Returns the ID of the selected tab.
    */
     public int getTopTab() {
        int id = -1;
        int index = getSelectedIndex();
        
        if (tabs != null && index > -1) {
            TabPair pair = (TabPair) tabs.get(index);
            if (pair != null) {
                id = pair.id;
            }
        }
        
        return id;
    }
    
    /**
    Returns the ID of the tab at the index.
    */
    public int getTabAt(int index) {
        int id = -1;
        
        if (tabs != null) {
            TabPair pair = (TabPair) tabs.get(index);
            if (pair != null) {
                id = pair.id;
            }
        }
        
        return id;
    }
    
    /**
    Returns the untranslated label for the tab at the specified index.
    */
    public String getLabelAt(int index) {
        String label = null;
        
        if (tabs != null) {
            TabPair pair = (TabPair) tabs.get(index);
            if (pair != null) {
                label = pair.label;
            }
        }
        
        return label;
    }
    
    /**
    Returns the index of a tab given a tab id.
    */
    public int getIndexById(int id) {
        int index = -1;
        
        if (tabs != null) {
            int j = 0;
            // The loop is bounded by the tab count, not the list size, so the pair list must stay
            // the same length as the tabs. With duplicate IDs the lowest index wins.
            while (index < 0 && j < getTabCount()) {
                if (((TabPair) tabs.get(j)).id == id) {
                    index = j;
                }
                j++;
            }
        }
        
        return index;
    }
    
    /**
    Sets the untranslated label for the tab at the specified index.
    */    
    public void setTitleAt(int index, String label) {
        if (tabs != null) {
            TabPair pair = (TabPair) tabs.get(index);
            if (pair != null) {
                pair.label = label;
                super.setTitleAt(index, Translation.translate(label));
            }
        }
    }
    
    /**
    Handles a change in the current desktop.
    */
    public void changeDesktop() {
        setFont(FontPropertyFile.getLabelFont());
        //retranslate all the tabs
        for (int i = 0; i < getTabCount(); i++) {
            // The untranslated label is passed back in so that the overridden setTitleAt
            // translates it again for the new desktop.
            setTitleAt(i,getLabelAt(i));
        }
    }
    
    /**
    Drops the tab list and removes all tabs.
    */    
    public void removeAll() {
        // After this, the ID and label lookups return -1 or null instead of reading pairs.
        tabs = null;
        super.removeAll();
    }
    
    /**
    Creates the print data for this component.
    */
    public PrintableContainerInfo getPrintableContainerInfo(LayoutManager lm) {
        PrintableContainerInfo info = null;
        int topTab = getSelectedIndex();
        Component topComponent = getComponentAt(topTab);
        
        //get the parameters of the layout
        if(lm instanceof GridBagLayout && topComponent instanceof JPanel) {
            // The pane's own cell in the parent grid bag is reused, so the printed panel takes the
            // same position.
            GridBagConstraints gbc = ((GridBagLayout) lm).getConstraints(this);
                
            info = new PrintableContainerInfo(gbc.gridx, gbc.gridy,gbc.gridwidth, gbc.gridheight, gbc.anchor, topComponent, ((JPanel) topComponent).getLayout());
            // The print header is the translated label of the printed tab.
            info.setHeaderString(Translation.translate(getLabelAt(topTab)));
        }
        return info;
    }
    
    //an inner struct to hold label/ID pairs
    class TabPair {
        public String label;
        public int id;
        public TabPair(int id, String label) {
            this.label = label;
            this.id = id;
        }
    }
}
