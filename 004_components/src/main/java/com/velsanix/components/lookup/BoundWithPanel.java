package com.velsanix.components.lookup;

/**
 * BoundWithPanel
 * BoundWith wizard uses the same GUI design as the other CatalogingSpecialFunctions
 * 
 */
public class BoundWithPanel
    extends SpecialCatFunctionsResultPanel
{

    /**
     * Class constructor
     * @param wizardName name of the wizard
     * @param lookupPanel item lookup panel used by this panel
     */
    public BoundWithPanel(String wizardName, ItemLookupPanel lookupPanel )
    {
        super(wizardName, lookupPanel );
    }

    /**
     * Creates the bound-with tree panel
     */
    public void createTreePanel()
    {
        // Only the tree panel is specific to bound-with. The viewer is the shared
        // SpecialCatFunctionsViewerPanel built from the wizard name.
        specialCatFunctionsTreePanel = new BoundWithTreePanel( this );
    }

    /**
     * Creates the viewer panel
     */
    public void createViewerPanel()
    {
        specialCatFunctionsViewerPanel = new SpecialCatFunctionsViewerPanel(m_wizardName );
    }

}
