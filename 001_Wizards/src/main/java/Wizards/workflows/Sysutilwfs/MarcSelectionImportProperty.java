/*
 * Property page for MARC selection import that offers defaults only, with no helpers or behaviors.
 * initializeProperty copies the stored catalog format property into JT for the screen.
 * finalizeProperty writes JT back to the same property and always returns true.
 */
package Wizards.workflows.Sysutilwfs;

import Screens.workflows.Sysutilwfs.MarcSelectionImportPropertyScreen;

import Wizards.shared.SubroutineProperty;

public class MarcSelectionImportProperty extends SubroutineProperty
{
    public boolean isPresentDefaults()
    {
        return true;
    }
    
    public boolean isPresentHelpers()
    {
        return false;
    }
    
    public boolean isPresentBehaviors()
    {
        return false;
    }
    
    public void initializeProperty()
    {
        setSimpleData("JT", getProperty("PROP_MARCSELIMP_CATALOG_FORMAT"));
    }
    
    protected void drawPropertyScreen()
    {
        setScreenTitle("$<property:u>");
        drawScreen(new MarcSelectionImportPropertyScreen(), true);
    }
    
    protected boolean finalizeProperty()
    {
        setProperty("PROP_MARCSELIMP_CATALOG_FORMAT", getSimpleData("JT"));
        
        return true;
    }

}
