/*
 * Property set for the lookup wizard that always installs the lookup defaults panel. It adds the
 * pinyin behavior panel only when the station language is "CHINESE". isPresentBehaviors applies
 * the same language test, so behaviors are reported exactly when that panel exists, and helpers
 * are never reported.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;

public class LookupProperties extends BasicProperty
{
    public LookupProperties()
    {
        super("Wizards.workflows.Catwfs.DisplayItem.DisplayItemWizard");
    }

    public void initializeProperty()
    {
        setDefaults(new LookupDefaultProperties());
        
        // Behavioral
        if(Clib.strEqual(StationPreference.getLanguage(), "CHINESE"))
        {
            setBehavior(new LookupBehaviorsProperties(this));
        }
    }
    
    protected void save(BehaviorPropertyPanel panel)
    {
        // A null panel is skipped; otherwise the panel writes its own values through
        // saveProperties.
        if(panel != null)
            panel.saveProperties();
    }
    
    public boolean isPresentHelpers()
    {
        return false;
    }
    
    public boolean isPresentBehaviors()
    {
        if(Clib.strEqual(StationPreference.getLanguage(), "CHINESE"))
        {
            return true;
        }
        return false;
    }
}
