package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.LookupEngine;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.browse.CallNumberBrowseOptions;
import com.velsanix.hatwrapper.item.display.Display1Item;
import com.velsanix.hatwrapper.item.lookup.SearchItemOptions;
import com.velsanix.hatwrapper.policies.item.SpecialItemSearchQualifier;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.subroutine.ConfigLib;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.InterruptedIOException;

import javax.swing.SwingUtilities;

/**
 * This class has methods common for article and item lookup panels.
 */
public abstract class BasicItemLookupPanel extends LookupPanel
{
    /**
     * Display item transaction options. This member allows to keep
     * the desired options in one place and control what kind of object need to
     * be requested
     *
     *  @see DisplayItemOptions
     */
    protected DisplayItemOptions m_displayItemOptions = null;
    /**
     * Search item transaction options
     *
     *  @see SearchItemOptions
     */
    protected SearchItemOptions m_searchItemOptions = null;
    /**
     * Browse call number transaction options
     *
     *  @see CallNumberBrowseOptions
     */
    protected CallNumberBrowseOptions m_browseCallNumberOptions = null;

    /**
     * Holds last search item display item options
     *
     * @see DisplayItemOptions
     */
    private DisplayItemOptions m_lastSearchDisplayItemOptions;

    /**
     * Holds last search item search item options
     *
     * @see SearchItemOptions
     */
    private SearchItemOptions m_lastSearchSearchItemOptions;

    /**
     * Indicates whether last search item options were changed
     */
    private boolean m_bLastSearchItemOptionsChanged = false;

    /**
     * Class constructor
     *
     * @param lookupType same type can be accepted as for LookupPanel parent class
     *
     * @see LookupPanel
     */
    public BasicItemLookupPanel(int lookupType)
    {
        super(lookupType);
    }

    /**
     * Get the desired display item options
     *
     * @return display item options
     */
    public DisplayItemOptions getDisplayItemOptions()
    {
        return m_displayItemOptions;
    }

    /**
     * Get the desired search item options
     *
     * @return search item options
     */
    public SearchItemOptions getSearchItemOptions()
    {
        return m_searchItemOptions;
    }

    /**
     * Get the desired browse call number options
     *
     * @return browse call number options
     */
    public CallNumberBrowseOptions getBrowseCallNumberOptions()
    {
        return m_browseCallNumberOptions;
    }

    /**
     * Show dialog with desired lookup options.
     *
     * @see LookupOptionsDialog
     */
    public void showLookupPropertiesDialog()
    {
        // Any ancestor that is not a Frame is cast to Dialog, so this panel must sit inside a
        // Frame or a Dialog when the options dialog is opened.
        Window window = SwingUtilities.getWindowAncestor(this);
        // The wait cursor covers only the dialog's construction. It is restored before setVisible
        // so the dialog does not open under a busy cursor.
        getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        LookupOptionsDialog dialog = null;
        if (window instanceof Frame)
        {
            dialog = new LookupOptionsDialog((Frame) window, m_searchItemOptions, m_browseCallNumberOptions,
                    m_displayItemOptions);

        }
        else
        {
            dialog = new LookupOptionsDialog((Dialog) window, m_searchItemOptions, m_browseCallNumberOptions,
                    m_displayItemOptions);
        }
        dialog.setLocationRelativeTo(this);
        // Restore the cursor default
        getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // Show the properties window
        dialog.setVisible(true);
        // This runs after setVisible returns, so the buttons reflect whatever options the dialog
        // left in the shared option objects.
        enableButtons();
    }

    /**
     * Set LookupEngine for this component. <br>
     * After calling
     * {@link LookupPanel#setLookupEngine(LookupEngine)} the method initializes
     * default options (use
     * {@link com.velsanix.hatwrapper.item.DisplayItemOptions#setAllCopies(Flag)}
     * {@link com.velsanix.hatwrapper.item.DisplayItemOptions#setDisplayBibHoldings(Flag)}
     * {@link com.velsanix.hatwrapper.item.DisplayItemOptions#setDisplayRelatedHypertextInformation(Flag)}
     *
     * @param engine LookupEngine assigned to the component
     * @throws HatWrapperException any exception from the HatWrapper
     * @throws InterruptedIOException if the transaction is interrupted
     * @throws CommunicationException if any communication error occurs
     *
     * @see LookupEngine#getDefaultSearchOptions()
     * @see LookupEngine#getDefaultBrowseOptions()
     * @see LookupEngine#getDefaultDisplayOptions()
     * @see com.velsanix.hatwrapper.item.DisplayItemOptions
     */
    public void setLookupEngine(LookupEngine engine) throws HatWrapperException,
            InterruptedIOException, CommunicationException
    {
        // The parent engine is set first. The defaults then come from the static LookupEngine
        // accessors, not from engine. Each call replaces all three option objects, which drops any
        // earlier changes made through the options dialog.
        super.setLookupEngine(engine);
        m_searchItemOptions = LookupEngine.getDefaultSearchOptions();
        m_browseCallNumberOptions = LookupEngine.getDefaultBrowseOptions();
        m_displayItemOptions = LookupEngine.getDefaultDisplayOptions();
        // These overrides are applied on every engine change: all copies, bib holdings and related
        // hypertext on, bound-with parent off.
        m_displayItemOptions.setAllCopies(Flag.YES);
        m_displayItemOptions.setDisplayBibHoldings(Flag.YES);
        m_displayItemOptions.setDisplayBoundWithParent(Flag.NO);
        m_displayItemOptions.setDisplayRelatedHypertextInformation(Flag.YES);
    }

    /**
     * Create a display item transaction for the given lookup argument.
     *
     * @param lookupArgument search string
     * @param byItemID qualifier that tells how lookupArgument is used:
     * as call number, item id or title control number
     * @param libraryCode library code in multi-library environment. Can be not
     * specified for other environment
     *
     * @return transaction for item lookup, or null if the qualifier is not one
     * of the special item search qualifiers. The method does not send any data
     * to the server.
     */
    protected Display1Item createDisplay1ItemTransaction(String lookupArgument, SpecialItemSearchQualifier byItemID,
            String libraryCode)
    {
        Display1Item transaction = null;
        //If byItemID is not one of our SpecialItemSearchQualifiers. do nothing
        if (SpecialItemSearchQualifier.getAvailableValues().contains(byItemID))
        {
            transaction = new Display1Item();
            // Qualifiers are compared by identity. An available value other than these three still
            // gets a transaction, but with no identifier set.
            if (byItemID == SpecialItemSearchQualifier.CALL_NUMBER)
            {
                transaction.getItemIdentifier().setCallNumber(lookupArgument);
            }
            else if (byItemID == SpecialItemSearchQualifier.ITEM_ID)
            {
                transaction.getItemIdentifier().setItemID(lookupArgument);
                // Only item ID lookups are forced to an exact match.
                transaction.setExactItemIDSearch(true);
            }
            else if (byItemID == SpecialItemSearchQualifier.TITLE_CONTROL_NUMBER)
            {
                transaction.setCatalogFlexibleKey(lookupArgument);
            }
            //In a multi-library setup, pass the library to display
            if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
            {
                transaction.getDisplayOptions().setDisplayLibrary(libraryCode);
            }
        }
        return transaction;
    }

    /**
     * Save last used search item options. <br>
     * Copies are stored so later changes do not overwrite the last search options
     *
     * @see #m_lastSearchSearchItemOptions
     * @see #m_lastSearchDisplayItemOptions
     */
    protected void saveLastSearchItemOptions()
    {
        // The flag is cleared first, so it reports only a difference from the snapshot taken by
        // the previous save.
        m_bLastSearchItemOptionsChanged = false;
        // A null live option object leaves the old snapshot in place. A snapshot is replaced only
        // when it is missing or not equal to the live options.
        if (m_displayItemOptions != null
                && (m_lastSearchDisplayItemOptions == null
                || !m_lastSearchDisplayItemOptions.equals(m_displayItemOptions)))
        {
            // A clone is stored so that later edits to the live options cannot alter the snapshot
            // used for comparison.
            m_lastSearchDisplayItemOptions = (DisplayItemOptions) m_displayItemOptions.clone();
            m_bLastSearchItemOptionsChanged = true;
        }
        if (m_searchItemOptions != null
                && (m_lastSearchSearchItemOptions == null
                || !m_lastSearchSearchItemOptions.equals(m_searchItemOptions)))
        {
            m_lastSearchSearchItemOptions = (SearchItemOptions) m_searchItemOptions.clone();
            m_bLastSearchItemOptionsChanged = true;
        }
    }

    /**
     * Check if last search item options were changed.
     *
     * @return true if last search item options were changed
     *
     * @see #saveLastSearchItemOptions()
     */
    public boolean areLastSearchItemOptionsChanged()
    {
        return m_bLastSearchItemOptionsChanged;
    }

    /**
     * Get last search display item options
     *
     * @return last search display item options
     *
     * @see #getDisplayItemOptions()
     */
    public DisplayItemOptions getLastSearchDisplayItemOptions()
    {
        return m_lastSearchDisplayItemOptions;
    }

    /**
     * Get last search item options
     *
     * @return last search item options
     *
     * @see #getSearchItemOptions()
     */
    public SearchItemOptions getLastSearchSearchItemOptions()
    {
        return m_lastSearchSearchItemOptions;
    }

    /**
     * Clean objects' references to release resources when the component is no
     * longer used.
     */
    public void removeListeners()
    {
        // Only the search option objects get cleanup(); the display and browse options are just
        // dropped. The parent's removeListeners runs last, after the fields are cleared.
        m_displayItemOptions = null;
        if (m_searchItemOptions != null)
        {
            m_searchItemOptions.cleanup();
            m_searchItemOptions = null;
        }
        if (m_lastSearchSearchItemOptions != null)
        {
            m_lastSearchSearchItemOptions.cleanup();
            m_lastSearchSearchItemOptions = null;
        }
        m_lastSearchDisplayItemOptions = null;
        m_browseCallNumberOptions = null;
        super.removeListeners();
    }
}
