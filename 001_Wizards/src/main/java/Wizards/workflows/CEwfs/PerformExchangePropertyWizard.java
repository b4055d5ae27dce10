/*
 * Holds and edits the settings of the perform exchange workflow. initializeProperty reads stored
 * properties into simple-data fields (w1 to w4, wv, wc) or into private flags and the default
 * send-back number. The property screen and the getters and setters change those values, and the
 * helper buttons open each helper's own property state as a child. finalizeProperty then writes
 * every value it read back under the same key, adding two display-option values and the normalized
 * alert sound settings. The enclosing wizard's start method supplies a fresh instance of this
 * property object.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.PerformExchangePropertyScreen;

import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Circwfs.ChangeItemBarcodeHelperProperty;
import Wizards.workflows.Circwfs.LookupItemHelperProperty;

import com.velsanix.hatwrapper.LookupEngine;
import com.velsanix.hatwrapper.item.BasicDisplayItemOptions;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

import java.io.File;
import java.util.HashMap;

/**
 * The wizard itself only supplies the start state; all reading, editing and saving of settings
 * happens in the nested property class.
 */
public class PerformExchangePropertyWizard extends PropertyWizard {

    /**
     * This returns the initial state for the entry of this wizard.
     *
     * @return com.velsanix.platform.wizard.StateObject
     */
    protected StateObject wizardStart() {
        return new PerformExchangeProperty();
    }

    /**
     * PerformExchangePropertyWizard.Property class.
     *
     */
    public static class PerformExchangeProperty extends SubroutineProperty {
        /**
         * Read from DEFAULT_SEND_TO. It stays 0 when that property is absent or is not a whole
         * number, and it is written back as its decimal string.
         */
        private int defaultSendBackTo;
        /**
         * Each flag here starts true, so an absent property leaves the feature on. Once a value is
         * stored, only the exact string "Y" keeps it on.
         */
        private boolean notifyOnSendBack = true;
        private boolean managePriorityListHelper = true;
        private boolean removePendingItemHelper = true;
        private boolean changeBarcodeHelper = true;
        private boolean lookupHelper = true;
        private boolean exchangeIncompleteSeriesHelper = true;
        private boolean activateLibraryHelper = true;
        /**
         * These constants hold the same key strings that initializeProperty and finalizeProperty
         * spell out literally for the w2, w3 and w4 fields.
         */
        public static final String trapHoldsProperty = "PROP_CE_TRAP_HOLDS";
        public static final String removeHoldsProperty = "PROP_CE_REMOVE_HOLDS";
        public static final String ignoreHold = "PROP_CE_IGNORE_HOLD";
        /**
         * Starts from the lookup engine defaults. finalizeProperty reads two values from it, so it
         * must not be replaced with null.
         */
        private com.velsanix.hatwrapper.item.BasicDisplayItemOptions displayOptions = LookupEngine.getDefaultDisplayOptions();
        private java.util.HashMap<String, String> localProperties = new java.util.HashMap<>();


        /**
         * Performs user-defined initialization
         */
        public void initializeProperty() {
            // Screen-bound properties are copied into simple-data fields by key, and
            // finalizeProperty copies the same fields back under the same keys, so both lists must
            // stay paired.
            setSimpleData("w1", getProperty("PROP_DISPLAY_QUOTAS_EXCEEDED_MESSAGE"));
            setSimpleData("w2", getProperty("PROP_CE_TRAP_HOLDS"));
            setSimpleData("w3", getProperty("PROP_CE_REMOVE_HOLDS"));
            setSimpleData("w4", getProperty("PROP_CE_IGNORE_HOLD"));
            // p is reused for each read below. A null result means the property is unset and
            // leaves the field's initial value in place.
            String p = getProperty("DEFAULT_SEND_TO");

            if (p != null) {
                try {
                    // For example "3" gives 3, while "three" or "" throw NumberFormatException and
                    // reset the value to 0.
                    defaultSendBackTo = Integer.valueOf(p).intValue();
                } catch (NumberFormatException e) {
                    defaultSendBackTo = 0;
                }
            }

            p = getProperty("NOTIFY_ON_SEND_BACK");
            if (p != null) {
                // The comparison is exact and case-sensitive: "Y" gives true, while "y", "N" or an
                // empty string give false.
                notifyOnSendBack = p.equals("Y");
            }

            p = getProperty("PROP_CHANGE_BARCODE_H");
            if (p != null) {
                changeBarcodeHelper = p.equals("Y");
            }

            p = getProperty("PROP_MANAGE_PRIORITY_LIST_H");
            if (p != null) {
                managePriorityListHelper = p.equals("Y");
            }

            p = getProperty("PROP_LOOKUPITEM_H");
            if (p != null) {
                lookupHelper = p.equals("Y");
            }

            p = getProperty("PROP_REMOVE_PENDING_ITEM_H");
            if (p != null) {
                removePendingItemHelper = p.equals("Y");
            }

            p = getProperty("PROP_EXCHANGE_INCOMPLETE_SERIES_H");
            if (p != null) {
                exchangeIncompleteSeriesHelper = p.equals("Y");
            }

            p = getProperty("PROP_ACTIVATE_LIBRARY_HELPER_H");
            if (p != null) {
                activateLibraryHelper = p.equals("Y");
            }

            // wv holds the on/off switch and wc the file path for the exchange alert sound.
            // finalizeProperty decides from both together what to store.
            setSimpleData("wv", getProperty("PROP_EXCH_ITEM_ALERT_WAV"));
            setSimpleData("wc", getProperty("PROP_EXCH_ITEM_ALERT_WAVEFILE"));
        }


        /**
         * Perform property draw screen work here.
         */
        protected void drawPropertyScreen() {
            setScreenTitle("$<perform_exchange:u1>$<set_properties>");
            setTopTab(2);
            drawScreen(new PerformExchangePropertyScreen(), true);
        }

        /**
         * Stores a local property; local properties are not saved back.
         */
        public void setLocalProperty(final String nm, final String nv) {
            localProperties.put(nm, nv);
        }

        /**
         * Perform property finalization work here
         *
         * @return boolean - Return 'false' to ReEnter the wizard.
         */

        protected boolean finalizeProperty() {
            // Writes the fields and flags back under the keys initializeProperty read them from.
            // Each boolean becomes "Y" or "N", so a later initializeProperty restores the same
            // state.
            setProperty("PROP_DISPLAY_QUOTAS_EXCEEDED_MESSAGE", getSimpleData("w1"));
            setProperty("PROP_CE_TRAP_HOLDS", getSimpleData("w2"));
            setProperty("PROP_CE_REMOVE_HOLDS", getSimpleData("w3"));
            setProperty("PROP_CE_IGNORE_HOLD", getSimpleData("w4"));
            // Stored as decimal text, so 3 becomes "3", which initializeProperty parses back to 3.
            setProperty("DEFAULT_SEND_TO", String.valueOf(defaultSendBackTo));
            setProperty("NOTIFY_ON_SEND_BACK", notifyOnSendBack ? "Y" : "N");
            setProperty("PROP_CHANGE_BARCODE_H", changeBarcodeHelper ? "Y" : "N");
            setProperty("PROP_LOOKUPITEM_H", lookupHelper ? "Y" : "N");
            setProperty("PROP_REMOVE_PENDING_ITEM_H", removePendingItemHelper ? "Y" : "N");
            setProperty("PROP_MANAGE_PRIORITY_LIST_H", managePriorityListHelper ? "Y" : "N");
            setProperty("PROP_EXCHANGE_INCOMPLETE_SERIES_H", exchangeIncompleteSeriesHelper ? "Y" : "N");
            setProperty("PROP_ACTIVATE_LIBRARY_HELPER_H", activateLibraryHelper ? "Y" : "N");

            // These two settings come from displayOptions rather than simple data, so they reflect
            // whatever options were last set or the lookup engine defaults.
            setProperty("PROP_VIEW_OF_RECORDS", displayOptions.getViewOfRecords());
            setProperty("PROP_SPECIFIED_ENTRIES", displayOptions.getSpecificEntries());

            // The sound is kept only when wv is exactly "Y" and wc holds at least one character.
            // Otherwise the file name is blanked and the switch is stored as "N".
            String wv = getSimpleData("wc");
            if (Clib.strEqual(getSimpleData("wv"), "Y") && wv != null
                    && wv.length() > 0) {
                // Only the last path element is stored: " /sounds/alert.wav " is trimmed and saved
                // as "alert.wav".
                File f = new File(wv.trim());
                if (f != null) {
                    setProperty("PROP_EXCH_ITEM_ALERT_WAVEFILE", f.getName());
                    setProperty("PROP_EXCH_ITEM_ALERT_WAV", "Y");
                } else {
                    setProperty("PROP_EXCH_ITEM_ALERT_WAVEFILE", "");
                    setProperty("PROP_EXCH_ITEM_ALERT_WAV", "N");
                }
            } else {
                setProperty("PROP_EXCH_ITEM_ALERT_WAVEFILE", "");
                setProperty("PROP_EXCH_ITEM_ALERT_WAV", "N");
            }

            // Always true, so under the contract above the wizard is never re-entered from here.
            return true;
        }


        /**
         * Sets the displayOptions
         *
         * @param displayOptions The displayOptions to set
         */
        public void setDisplayItemOptions(final BasicDisplayItemOptions displayOptions) {
            // Replaces the options that finalizeProperty reads. Passing null would make
            // finalizeProperty fail when it calls getViewOfRecords.
            this.displayOptions = displayOptions;
        }

        /**
         * Gets the displayOptions
         *
         * @return BasicDisplayItemOptions
         */
        public BasicDisplayItemOptions getDisplayOptions() {
            return this.displayOptions;
        }

        public void onChangeItemHelperClicked() {
            // Each of these click handlers opens the matching helper's own property state as a
            // child of this one.
            startChildState(new ChangeItemBarcodeHelperProperty());
        }

        public void onChangeActivateLibraryHelperClicked() {
            startChildState(new ActivateExchangeLibraryPropertyWizard.ActivateExchangeLibraryProperty());
        }

        public void onItemLookupClicked() {
            startChildState(new LookupItemHelperProperty());
        }

        public void onRemovePendingItemHelperClicked() {
            startChildState(new RemovePendingItemPropertyWizard.RemovePendingItemProperty(false));
        }

        /**
         * Sets the defaultSendBackTo
         *
         * @param defaultSendBackTo The defaultSendBackTo to set
         */
        public void setDefaultSendBackTo(final int defaultSendBackTo) {
            // Bypasses the parsing in initializeProperty. Any int is accepted and is saved as its
            // decimal string.
            this.defaultSendBackTo = defaultSendBackTo;
        }

        /**
         * Gets the defaultSendBackTo
         *
         * @return int
         */
        public int getDefaultSendBackTo() {
            return this.defaultSendBackTo;
        }


        /**
         * Returns the changeBarcodeHelper.
         *
         * @return boolean
         */
        public boolean isChangeBarcodeHelper() {
            return this.changeBarcodeHelper;
        }

        /**
         * Returns the lookupHelper.
         *
         * @return boolean
         */
        public boolean isLookupHelper() {
            return this.lookupHelper;
        }

        /**
         * Sets the changeBarcodeHelper.
         *
         * @param changeBarcodeHelper The changeBarcodeHelper to set
         */
        public void setChangeBarcodeHelper(final boolean changeBarcodeHelper) {
            this.changeBarcodeHelper = changeBarcodeHelper;
        }

        /**
         * Sets the lookupHelper.
         *
         * @param lookupHelper The lookupHelper to set
         */
        public void setLookupHelper(final boolean lookupHelper) {
            this.lookupHelper = lookupHelper;
        }

        /**
         * Returns the managePriorityListHelper.
         *
         * @return boolean
         */
        public boolean isManagePriorityListHelper() {
            return this.managePriorityListHelper;
        }

        /**
         * Sets the managePriorityListHelper.
         *
         * @param managePriorityListHelper The managePriorityListHelper to set
         */
        public void setManagePriorityListHelper(final boolean managePriorityListHelper) {
            this.managePriorityListHelper = managePriorityListHelper;
        }

        /**
         * Returns the removePendingItemHelper.
         *
         * @return boolean
         */
        public boolean isRemovePendingItemHelper() {
            return this.removePendingItemHelper;
        }

        /**
         * Sets the removePendingItemHelper.
         *
         * @param removePendingItemHelper The removePendingItemHelper to set
         */
        public void setRemovePendingItemHelper(final boolean removePendingItemHelper) {
            this.removePendingItemHelper = removePendingItemHelper;
        }

        /**
         * Returns the exchangeIncompleteSeriesHelper.
         *
         * @return boolean
         */
        public boolean isExchangeIncompleteSeriesHelper() {
            return this.exchangeIncompleteSeriesHelper;
        }

        /**
         * Sets the exchangeIncompleteSeriesHelper.
         *
         * @param exchangeIncompleteSeriesHelper The exchangeIncompleteSeriesHelper to set
         */
        public void setExchangeIncompleteSeriesHelper(final boolean exchangeIncompleteSeriesHelper) {
            this.exchangeIncompleteSeriesHelper = exchangeIncompleteSeriesHelper;
        }


        /**
         * Returns the activateLibraryHelper.
         *
         * @return boolean
         */
        public boolean isActivateLibraryHelper() {
            return this.activateLibraryHelper;
        }

        /**
         * Sets the activateLibraryHelper.
         *
         * @param activateLibraryHelper The activateLibraryHelper to set
         */
        public void setActivateLibraryHelper(final boolean activateLibraryHelper) {
            this.activateLibraryHelper = activateLibraryHelper;
        }

        /**
         * Returns the notifyOnSendBack.
         *
         * @return boolean
         */
        public boolean isNotifyOnSendBack() {
            return this.notifyOnSendBack;
        }

        /**
         * Sets the notifyOnSendBack.
         *
         * @param notifyOnSendBack The notifyOnSendBack to set
         */
        public void setNotifyOnSendBack(final boolean notifyOnSendBack) {
            this.notifyOnSendBack = notifyOnSendBack;
        }

        /**
         * These three methods return true unconditionally.
         */
        public boolean isPresentDefaults() {
            return true;
        }

        public boolean isPresentHelpers() {
            return true;
        }

        public boolean isPresentBehaviors() {
            return true;
        }
    }


}
