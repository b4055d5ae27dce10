/*
 * Provides the transfer wizard's result panel by overriding the two factory hooks of
 * SpecialCatFunctionsResultPanel. It installs a transfer-specific tree and the shared viewer.
 * Refreshing the hitlist reruns the lookup rather than using the list it is given.
 */
package com.velsanix.components.lookup;

import java.util.List;

public class TransferPanel extends SpecialCatFunctionsResultPanel {
    /**
     * Constructor
     * 
     * @param wizardName the name of the parent wizard
     * @param parentLookupPanel Parent Lookup Panel ( ItemLookupPanel)
     */
    public TransferPanel(String wizardName, ItemLookupPanel parentLookupPanel) {
        super(wizardName, parentLookupPanel);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.velsanix.components.lookup.SpecialCatFunctionsResultPanel#createTreePanel()
     */
    @Override
    public void createTreePanel() {
        specialCatFunctionsTreePanel = new TransferTreePanel();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.velsanix.components.lookup.SpecialCatFunctionsResultPanel#createViewerPanel()
     */
    @Override
    public void createViewerPanel() {
        specialCatFunctionsViewerPanel = new SpecialCatFunctionsViewerPanel(m_wizardName);
    }

    /**
     * The list argument is not used. When a record set already exists, the lookup is restarted
     * with a null argument.
     */
    public void updateHitlist(List list) {
        if (m_RecordSet != null) {
            startLookup(null);
        }
    }

    public VolumeCopiesCorePanel getVolumeCopiesPanel() {
        VolumeCopiesCorePanel list = null;
        // Returns null until createViewerPanel has built the viewer.
        if (specialCatFunctionsViewerPanel != null) {
            list = specialCatFunctionsViewerPanel.getVolumeCopiesPanel();
        }
        return list;
    }
}
