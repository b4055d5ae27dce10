/*
 * Edits the item lookup helper's defaults by copying five properties into simple data yj, yk, yi,
 * yl and ym for the screen, and writing them back in finalizeProperty. On load, the search
 * modifier is mapped through ItemLookupType.typesMap1 and the search-by value through
 * convertOldIndexValue. The values saved are therefore in mapped form.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.LookupItemHelperPropertyScreen;

import Wizards.shared.LookupPropertiesConversion;
import Wizards.shared.SubroutineProperty;

import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.platform.subroutine.ConfigLib;

public class LookupItemHelperProperty extends SubroutineProperty
{
    public void initializeProperty()
    {
        String lookupMod = getProperty("PROP_SR_ITEM_LOOKUP_SEARCH_MODIFIER_D");
        String lookupBy = getProperty("PROP_SR_ITEM_LOOKUP_SEARCH_BY_D");

        // A null or empty modifier, or one that is not a key in the map, is kept as read.
        if (lookupMod != null && lookupMod.length() > 0)
        {
        	if (ItemLookupType.typesMap1.containsKey(lookupMod))
        		lookupMod = (String) ItemLookupType.typesMap1.get(lookupMod);
        }

        lookupBy = LookupPropertiesConversion.convertOldIndexValue(lookupBy);
        setSimpleData("yj", lookupMod);
        setSimpleData("yk", lookupBy);

        setSimpleData("yi", getProperty("PROP_SR_ITEM_LOOKUP_LIBR_D"));

        String librSearch = getProperty("PROP_SR_ITEM_LOOKUP_LIBRSEARCH_D");

        // Only a missing (null) property takes a default: LIBR_ONLY here and ALL for the scope
        // below.
        if (librSearch == null)
        {
            librSearch = "LIBR_ONLY";
        }

        String librScope = getProperty("PROP_SR_ITEM_LOOKUP_LIBRSCOPE_NS");

        if (librScope == null)
        {
            librScope = "ALL";
        }

        setSimpleData("yl", librSearch);
        setSimpleData("ym", librScope);
    }

    protected void drawPropertyScreen()
    {
        setScreenTitle("$<lookup_item_helper:1>$<set_properties>");

        drawScreen(new LookupItemHelperPropertyScreen(), true);
    }

    protected boolean finalizeProperty()
    {
        /* Updating the Library Search Criteria Properties */
        setProperty("PROP_SR_ITEM_LOOKUP_SEARCH_MODIFIER_D", getSimpleData("yj"));
        // Each setProperty writes back the same simple data code that initializeProperty filled
        // from that property.
        setProperty("PROP_SR_ITEM_LOOKUP_SEARCH_BY_D", getSimpleData("yk"));

        /* Storing the default library property */
        setProperty("PROP_SR_ITEM_LOOKUP_LIBR_D", getSimpleData("yi"));

        /* Store Library Search properties */
        setProperty("PROP_SR_ITEM_LOOKUP_LIBRSEARCH_D", getSimpleData("yl"));
        setProperty("PROP_SR_ITEM_LOOKUP_LIBRSCOPE_NS", getSimpleData("ym"));

        // Always accepts; no value is checked before saving.
        return true;
    }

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
        // Behaviors are offered only when _CFG_MULTI is configured to one.
        return ConfigLib.isConfiguredToOne("_CFG_MULTI");
    }
}
