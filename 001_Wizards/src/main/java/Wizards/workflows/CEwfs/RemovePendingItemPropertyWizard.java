package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.RemovePendingItemPropertyScreen;

import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Circwfs.LookupItemHelperProperty;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *
 * This wizard sets the property for the Remove Pending Item Wizard.  It
 * only sets the lookup item helper property.  If turned on, the item lookup
 * helper is offered in the Remove Pending Item Wizard.
 *
 */
public class RemovePendingItemPropertyWizard extends PropertyWizard
{

    /**
     * @see com.velsanix.platform.wizard.BasicWizard#wizardStart()
     */
    protected StateObject wizardStart()
    {
        return new RemovePendingItemProperty();
    }

    /**
     * Property state with one setting, stored as "Y" or "N" under PROP_LOOKUPITEM_H.
     */
    public static class RemovePendingItemProperty extends SubroutineProperty
    {
        /**
         * Defaults to true, so the helper counts as on until a stored value says otherwise.
         */
        private boolean lookupHelper = true;
        private boolean showHeader = true;

        /**
         * Defaults the property to show the "set properties header"
         */
        public RemovePendingItemProperty()
        {
            super();
        }

        /**
         * @param showHeader Set to true to show header, false to not
         */
        public RemovePendingItemProperty(boolean showHeader)
        {
            super();
            this.showHeader = showHeader;
        }

        /**
         * @see com.velsanix.platform.wizard.PropertyState#initializeProperty()
         */
        public void initializeProperty()
        {
            //Only set the preference for the lookup item helper if it is present
            String value = getProperty("PROP_LOOKUPITEM_H");
            if (value != null)
            {
                // Any stored value other than exactly "Y" turns the helper off.
                lookupHelper = value.equals("Y");
            }
        }

        /**
         * @see com.velsanix.platform.wizard.PropertyState#drawPropertyScreen()
         */
        protected void drawPropertyScreen()
        {
            setScreenTitle("$<perform_exchange:u1>$<set_properties>");
            // showHeader is passed through to the screen, which decides whether the header
            // appears.
            drawScreen(new RemovePendingItemPropertyScreen(showHeader), true);
        }

        /**
         * @see com.velsanix.platform.wizard.PropertyState#finalizeProperty()
         */
        protected boolean finalizeProperty()
        {
            // Always writes the setting, even when unchanged, and reports a change.
            setProperty("PROP_LOOKUPITEM_H", (lookupHelper ? "Y" : "N"));

            // we know that we changed the properties, so return true
            return true;
        }

        /**
         * @see com.velsanix.platform.wizard.PropertyState#isPresentDefaults()
         */
        public boolean isPresentDefaults()
        {
            // Only the helpers section is offered. The defaults and behaviors sections are off.
            return false;
        }

        /**
         * @see com.velsanix.platform.wizard.PropertyState#isPresentHelpers()
         */
        public boolean isPresentHelpers()
        {
            return true;
        }

        /**
         * @see com.velsanix.platform.wizard.PropertyState#isPresentBehaviors()
         */
        public boolean isPresentBehaviors()
        {
            return false;
        }

        /**
         * @return Returns the lookupHelper.
         */
        public boolean isLookupHelper()
        {
            return lookupHelper;
        }

        /**
         * @param lookupHelper The lookupHelper to set.
         */
        public void setLookupHelper(boolean lookupHelper)
        {
            this.lookupHelper = lookupHelper;
        }

        /**
         * Opens the properties of the item lookup helper.
         */
        public void onItemLookupClicked()
        {
            //Start the sub state
            startChildState(new LookupItemHelperProperty());
        }
    }
}
