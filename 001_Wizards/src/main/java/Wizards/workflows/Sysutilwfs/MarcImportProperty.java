package Wizards.workflows.Sysutilwfs;

import Screens.workflows.Sysutilwfs.MarcImportPropertyScreen;

import Wizards.shared.SubroutineProperty;

/**
 * Backs the MARC import property screen: it loads five import settings into screen keys when
 * opened and writes them back when finished. Defaults and behaviors are reported present and
 * helpers absent.
 */
public class MarcImportProperty extends SubroutineProperty
{
    public boolean isPresentDefaults()
    {
        return (true);
    }

    public boolean isPresentHelpers()
    {
        return (false);
    }

    public boolean isPresentBehaviors()
    {
        return (true);
    }

    public void initializeProperty()
    {
        setSimpleData("wa", getProperty("PROP_MARCIMPORT_USE_BIP"));
        setSimpleData("wb", getProperty("PROP_MARCIMPORT_USE_MICROLIF"));
        setSimpleData("JU", getProperty("PROP_MARCIMPORT_AUTHORITY_FORMAT"));
        setSimpleData("JT", getProperty("PROP_MARCIMPORT_CATALOG_FORMAT"));
        setSimpleData("JV", getProperty("PROP_MARCIMPORT_LOAD_FORMAT"));
    }

    protected void drawPropertyScreen()
    {
        setScreenTitle("$<property:u>");
        drawScreen(new MarcImportPropertyScreen(), true);
    }

    /**
     * Writes all five values back unchanged, and always reports that changes were made.
     */
    protected boolean finalizeProperty()
    {
        boolean changesMade = true;

        setProperty("PROP_MARCIMPORT_USE_BIP", getSimpleData("wa"));
        setProperty("PROP_MARCIMPORT_USE_MICROLIF", getSimpleData("wb"));
        setProperty("PROP_MARCIMPORT_AUTHORITY_FORMAT", getSimpleData("JU"));
        setProperty("PROP_MARCIMPORT_CATALOG_FORMAT", getSimpleData("JT"));
        setProperty("PROP_MARCIMPORT_LOAD_FORMAT", getSimpleData("JV"));

        return changesMade;
    }
}
