/*
 * Wraps a lookup form and its search results in one Swing panel: the lookup panel sits in the top
 * row, and the hit list sits below it alone, in a split pane above a record viewer, or in tabs
 * beside an order or invoice summary. A search arrives through startLookup, which runs the
 * transaction through the subclass's launchTransaction, loads the hit list, updates the lookup
 * history and fires SEARCH_FINISHED or SEARCH_FINISHED_PREVIOUS_NEXT to action listeners.
 * Selection and activation events from the hit list come back through actionPerformed, which
 * refreshes the viewer and forwards SELECTION_CHANGED or ELEMENT_ACTIVATED. An inner property
 * listener keeps the split pane divider position per wizard name in StationPreference. initialize
 * expects m_pnlLookup and m_pnlSplitPane to be set, and removeListeners detaches and drops every
 * part at the end.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.LookupEngine;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.lookup.HypertextSearchItemPartA;
import com.velsanix.hatwrapper.item.lookup.ItemSearchResult;
import com.velsanix.hatwrapper.item.lookup.SearchInvoice;
import com.velsanix.hatwrapper.item.lookup.SearchOrder;
import com.velsanix.hatwrapper.policies.item.InvoiceSearchQualifier;
import com.velsanix.hatwrapper.policies.item.OrderSearchQualifier;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.panels.TablePanel;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.JPanelEx;
import com.velsanix.uiextensions.utils.MessagePanel;
import com.velsanix.util.Utils;

import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.InterruptedIOException;

import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.SplitPaneUI;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Subclasses supply launchTransaction and may override the hooks canViewRecord and
 * checkSelectedRecordZeroHeadings, which are trivial here; the panel registers itself as listener
 * on its own lookup panel and hit list.
 */
public abstract class LookupResultPanel extends JPanelEx implements LookupListener
{
    /**
     * Tested as a bit of the constructor flag: nFlag 3 has bit 1 set, so the viewer starts shown,
     * while nFlag 0 or 2 starts with the hit list alone.
     */
    public static final int SHOW_VIEWER = 1;

    // What the action event listeners listen to
    public static final int SEARCH_FINISHED = 1;
    /**
     * These values travel as the id of the ActionEvent passed to fireActionEvent, so listeners
     * tell events apart by getID(); LAST_EVENT_ID marks the highest one, 5.
     */
    public static final int SEARCH_FINISHED_PREVIOUS_NEXT = 2;
    public static final int SELECTION_CHANGED = 3;
    public static final int ELEMENT_ACTIVATED = 4;
    public static final int ELEMENT_DESELECTED = 5;
    public static final int LAST_EVENT_ID = ELEMENT_DESELECTED;

    public static final int KEYWORD = 1;
    public static final int BROWSE = 8;
    public static final int EXACT = 4;
    public static final int LOOKUP_ID = 2;
    /**
     * The tab indices match the order of addTab in showViewer: the summary is added first (0) and
     * the hit list second (1).
     */
    public static final int SUMMARY_TAB = 0;
    public static final int HITLIST_TAB = 1;

    /**
     * True while the split pane with the record viewer occupies the results row; decides whether
     * selection changes repaint the viewer.
     */
    protected boolean m_bViewerShown = false;

    /**
     * Starts false although initialize adds the lookup panel; showLookup(true) flips it to true
     * and removes the panel, and startLookup revalidates the hit list only while it is true.
     */
    private boolean m_bLookupShown = false;

    /**
     * Divider pixel position last read from or written to StationPreference under m_wizardName;
     * reapplied whenever the viewer or bottom panel is reinstalled.
     */
    protected int m_nDividerLocation;

    protected LookupPanel m_pnlLookup = null;
    protected LookupEngine m_lookupEngine = null;
    protected MessagePanel m_pnlMessage = null;
    protected HitlistPanel m_pnlHitlist = null;
    protected JSplitPane m_pnlSplitPane = null;
    /**
     * Result of the latest launchTransaction, or null after a failure or a rejected Title Review
     * hit; createSummaryPanel reads it together with m_Transaction.
     */
    protected IRecordSet m_RecordSet = null;
    protected Transaction m_Transaction = null;
    protected AbstractRecordViewer m_pnlRecordViewer = null;
    /**
     * Set by goForward and goBack so the next completed search fires SEARCH_FINISHED_PREVIOUS_NEXT
     * instead of SEARCH_FINISHED; startLookup clears it only when it reaches the hit-list update.
     */
    private boolean m_bPreviousNext = false;

    /**
     * Set when showViewer reinstalls the split pane so the next divider event restores
     * m_nDividerLocation instead of saving the layout's position as a user choice.
     */
    private boolean m_bRestoreViewer = false;

    /**
     * Key under which StationPreference stores the divider location, so each wizard keeps its own
     * split.
     */
    protected String m_wizardName;

    protected int m_viewerDefaults;

    private LookupResultPanelPropertyChangeListener m_lookupResPanelPropChangeListener;
    /**
     * Exists only while the viewer is hidden and a summary panel could be built; every path that
     * drops it also removes its change listener first.
     */
    private JTabbedPane m_pnlTabbedPane;
    private ChangeListener m_pnlTabbedPaneChangeLis;

    public LookupResultPanel(String wizardName)
    {
        // Both short constructors pass SHOW_VIEWER and no record viewer, so the split pane layout
        // is the default.
        this(wizardName, null, null, SHOW_VIEWER);
    }

    public LookupResultPanel(String wizardName, LookupPanel lookupPanel)
    {
        this(wizardName, lookupPanel, null, SHOW_VIEWER);
    }

    public LookupResultPanel(String wizardName, LookupPanel lookupPanel, AbstractRecordViewer recordViewer, int nFlag)
    {
        m_bViewerShown = ((nFlag & SHOW_VIEWER) != 0);
        // The engine is fetched before setLookupPanel, which hands it to the lookup panel;
        // swapping these lines would pass a null engine.
        m_lookupEngine = HatWrapper.getLookupEngine();
        setLookupPanel(lookupPanel);
        m_pnlRecordViewer = recordViewer;
        m_pnlHitlist = new HitlistPanel();
        m_pnlMessage = new MessagePanel();
        m_wizardName = wizardName;
    }

    public LookupPanel getLookupPanel()
    {
        return m_pnlLookup;
    }

    //----------------------------------------------------------------------------------------------
    // Stores the default viewer settings
    //----------------------------------------------------------------------------------------------
    public void setViewerDefaults(int nFlag)
    {
        m_viewerDefaults = nFlag;
    }

    public void setLookupPanel(LookupPanel lookupPanel)
    {
        // A null panel leaves the current lookup panel in place, which is how the shorter
        // constructors skip this step.
        if (lookupPanel == null)
        {
            return;
        }
        m_pnlLookup = lookupPanel;
        // If the engine cannot be attached the panel stays assigned and only an error dialog is
        // shown; an empty exception message falls back to the restart-wizard text.
        try
        {
            m_pnlLookup.setLookupEngine(m_lookupEngine);
        }
        catch (Exception exp)
        {
            String errorMessage = exp.getLocalizedMessage();
            if (errorMessage == null || errorMessage.length() == 0)
            {
                errorMessage = "$<err_restart_wizard>";
            }
            BuiltinDialog.displayErrorMessage(this, "$<error:u>", errorMessage);
        }
    }

    /**
     * Builds a two-row GridBag layout: row 0 is the lookup panel stretched horizontally with no
     * vertical weight, row 1 takes all extra space for the results. removeAll first lets it
     * rebuild from scratch; any exception is printed and the remaining setup, including listener
     * registration, is skipped.
     */
    public void initialize()
    {
        try
        {
            removeAll();
            setLayout(new GridBagLayout());
            add(m_pnlLookup, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), 0, 0));

            if (m_bViewerShown)
            {
                m_pnlSplitPane.setTopComponent(m_pnlHitlist);
                // The stored divider location is read here, but the property listener applies it
                // only once the split pane reports its first layout, when the old value is -1.
                m_nDividerLocation = StationPreference.getDividerLocation(m_wizardName);
                m_pnlSplitPane.addPropertyChangeListener(m_lookupResPanelPropChangeListener = new LookupResultPanelPropertyChangeListener());
                if (!StationPreference.isVelsanixClassicLookAndFeel())
                {
                    BasicSplitPaneUI splitPaneUI;
                    SplitPaneUI ui = m_pnlSplitPane.getUI();
                    if (ui instanceof BasicSplitPaneUI)
                    {
                        splitPaneUI = (BasicSplitPaneUI) ui;
                        splitPaneUI.getDivider().setBackground(ColorPropertyFile.get("wizardscreen.background"));
                    }
                }
                add(m_pnlSplitPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            else
            {
                add(m_pnlHitlist, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            // The split pane is configured on both branches, so it must already exist even when
            // the viewer starts hidden and showViewer(true) inserts it later.
            m_pnlSplitPane.setBorder(null);

            if (StationPreference.getLeftToRight())
            {
               m_pnlSplitPane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
            }
            else
            {
               m_pnlSplitPane.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            }

            // Registering this panel as listener is what routes searches to startLookup and hit
            // list events to actionPerformed; a DisplayItemTabPanel viewer also reports
            // activations here.
            m_pnlLookup.addLookupListener(this);
            m_pnlHitlist.addElementSelectionListener(this);
            m_pnlHitlist.addElementActivationListener(this);
            if (m_pnlRecordViewer instanceof DisplayItemTabPanel)
            {
                ((DisplayItemTabPanel) m_pnlRecordViewer).addElementActivationListener(this);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Show/Hide Viewer
    public void showViewer(boolean bShow)
    {
        if (bShow)
        {
            if (!m_bViewerShown)
            {
                // Raised before the split pane is added so the divider events it triggers restore
                // the saved position rather than overwrite it.
                m_bRestoreViewer = true;
                m_bViewerShown = true;
                if (m_pnlTabbedPane != null)
                {
                    m_pnlTabbedPane.removeChangeListener(m_pnlTabbedPaneChangeLis);
                    remove(m_pnlTabbedPane);
                    m_pnlTabbedPane = null;
                }
                else
                {
                    remove(m_pnlHitlist);
                }
                // The divider listener is installed once per panel; when initialize already added
                // one, a second would save every move twice.
                if (m_lookupResPanelPropChangeListener == null)
                {
                    m_nDividerLocation = StationPreference.getDividerLocation(m_wizardName);
                    m_pnlSplitPane.addPropertyChangeListener(m_lookupResPanelPropChangeListener = new LookupResultPanelPropertyChangeListener());
                }
                m_pnlSplitPane.setTopComponent(m_pnlHitlist);
                add(m_pnlSplitPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                // A zero height means the split pane has not been laid out yet; the viewer is then
                // filled later by the next selection event instead of now.
                if (m_pnlSplitPane.getHeight() > 0)
                {
                    viewSelectedRecord();
                }
                // Deferred so the divider is placed after the pending layout pass has sized the
                // split pane; set immediately it could be clamped against a zero size.
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        m_pnlSplitPane.setDividerLocation(m_nDividerLocation);
                    }
                });
            }
        }
        else
        {
            if (m_bViewerShown)
            {
                m_bViewerShown = false;
                remove(m_pnlSplitPane);
            }
            if (m_pnlTabbedPane != null)
            {
                m_pnlTabbedPane.removeChangeListener(m_pnlTabbedPaneChangeLis);
                remove(m_pnlTabbedPane);
                m_pnlTabbedPane = null;
            }
            // Returns null unless the last search was an order or invoice search by id or number
            // with hits, so most searches fall through to the plain hit list.
            TablePanel pnlSummary = createSummaryPanel();
            if (pnlSummary != null)
            {
                m_pnlTabbedPane = new JTabbedPane();
                m_pnlTabbedPane.addTab(Translation.translate("$<summary:u>"), pnlSummary);
                // The hit list tab is labelled by the summary panel's toString, and it is selected
                // first so the user lands on the hits.
                m_pnlTabbedPane.addTab(pnlSummary.toString(), m_pnlHitlist);
                m_pnlTabbedPane.setSelectedIndex(HITLIST_TAB);
                m_pnlTabbedPane.addChangeListener(m_pnlTabbedPaneChangeLis = new ChangeListener()
                {
                    @Override
                    public void stateChanged(ChangeEvent evt)
                    {
                        // The wizard parent learns the selected tab index (0 summary, 1 hit list)
                        // so it can enable its buttons for that tab; other parents are ignored.
                        Container parent = LookupResultPanel.this.getParent();
                        if (parent instanceof BasicWizardPanel)
                        {
                            ((BasicWizardPanel) parent).enableButtons(m_pnlTabbedPane.getSelectedIndex());
                        }
                    }
                });
                add(m_pnlTabbedPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            }
            else
            {
                add(m_pnlHitlist, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            }
            // Revalidates after the components in row 1 are swapped so the new layout shows
            // without waiting for another resize.
            validate();
        }
    }

    //----------------------------------------------------------------------------------------------
    // Create a Summary panel for an order or invoice search result.
    //----------------------------------------------------------------------------------------------
    private TablePanel createSummaryPanel()
    {
        TablePanel pnlSummary = null;
        DataSpace dsReview = null;

        // All three checks must pass; an empty record set or one that is not an ItemSearchResult
        // gives no summary even for an order search.
        if (m_RecordSet != null && m_RecordSet.getCount() > 0 && m_RecordSet instanceof ItemSearchResult)
        {
            if (m_Transaction instanceof SearchOrder)
            {
                // get the Order Id or Requisition Id Qualifier
                OrderSearchQualifier oqualifier = ((SearchOrder) m_Transaction).getQualifier();
                // Example: an order search by ORDER_ID builds OrdersSummaryPanel with true, by
                // REQUISITION_NUMBER with false, and any other qualifier returns null.
                if (oqualifier == OrderSearchQualifier.ORDER_ID || oqualifier == OrderSearchQualifier.REQUISITION_NUMBER)
                {
                    dsReview = ((ItemSearchResult) m_RecordSet).getSearchOrderDataSpace();
                    if (dsReview != null)
                    {
                        pnlSummary = new OrdersSummaryPanel(dsReview, oqualifier == OrderSearchQualifier.ORDER_ID);
                    }
                }
            }
            else if (m_Transaction instanceof SearchInvoice)
            {
                InvoiceSearchQualifier iqualifier = ((SearchInvoice) m_Transaction).getQualifier();
                // Same pattern for invoices: INVOICE_ID gives InvoicesSummaryPanel with true,
                // CHECK_NUMBER with false; a missing invoice data space also yields null.
                if (iqualifier == InvoiceSearchQualifier.INVOICE_ID || iqualifier == InvoiceSearchQualifier.CHECK_NUMBER)
                {
                    dsReview = ((ItemSearchResult) m_RecordSet).getSearchInvoiceDataSpace();
                    if (dsReview != null)
                    {
                        pnlSummary = new InvoicesSummaryPanel(dsReview, iqualifier == InvoiceSearchQualifier.INVOICE_ID);
                    }
                }
            }
        }
        return pnlSummary;
    }

    /**
     * Adds or removes the lookup panel in row 0, guarded by m_bLookupShown so repeated calls with
     * the same argument do nothing; note that true removes the panel and false re-adds it.
     */
    public void showLookup(boolean bShow)
    {
        if (bShow)
        {
            if (!m_bLookupShown)
            {
                m_bLookupShown = true;
                remove(m_pnlLookup);
                validate();
            }
        }
        else
        {
            if (m_bLookupShown)
            {
                m_bLookupShown = false;
                add(m_pnlLookup, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                validate();
            }
        }
    }

    /**
     * Shows the hit list's current selection in the viewer, or empties the viewer when nothing is
     * selected, so the two never disagree after a new result set.
     */
    public void viewSelectedRecord()
    {
        IRecordSetElement record = m_pnlHitlist.getSelectedElement();
        if (record != null)
        {
            // paint viewer
            viewSelectedRecord(record);
        }
        else
        {
            clearViewer();
        }
    }

    /**
     * Events from the hit list are told apart by action command; events from any other source,
     * such as a DisplayItemTabPanel viewer, are only checked for activation.
     */
    public void actionPerformed(ActionEvent evt)
    {
        if (evt.getSource() == m_pnlHitlist)
        {
            if (evt.getActionCommand().equals("SELECTION"))
            {
                // With the viewer shown the record is painted before listeners hear
                // SELECTION_CHANGED, so they can rely on the viewer already matching the
                // selection.
                if (m_bViewerShown)
                {
                    viewSelectedRecord();
                    fireActionEvent(new ActionEvent(this, SELECTION_CHANGED, ""));
                    m_pnlHitlist.requestFocus();
                }
                else
                {
                    fireActionEvent(new ActionEvent(this, SELECTION_CHANGED, ""));
                    m_pnlHitlist.requestFocus();
                    // Runs after listeners are notified and only when the viewer is hidden; the
                    // hook is empty here for subclasses to fill.
                    checkSelectedRecordZeroHeadings();
                }
            }
            else if (evt.getSource() == m_pnlHitlist && evt.getActionCommand().equals("ACTIVATION"))
            {
                fireActionEvent(new ActionEvent(this, ELEMENT_ACTIVATED, ""));
            }
        }
        else
        {
            if (Utils.equals(evt.getActionCommand(), "ACTIVATION"))
            {
                fireActionEvent(new ActionEvent(this, ELEMENT_ACTIVATED, ""));
            }
        }
    }

    protected void checkSelectedRecordZeroHeadings()
    {
    }

    public IRecordSetElement getSelectedElement()
    {
        return m_pnlHitlist.getSelectedElement();
    }

    public IRecordSet getRecordSet()
    {
        // Reads from the hit list rather than m_RecordSet, so a hypertext search that found
        // nothing still reports the previous results; after removeListeners it returns null.
        return (m_pnlHitlist != null) ? m_pnlHitlist.getRecordSet() : null;
    }

    /**
     * Runs one search end to end: the new transaction replaces m_Transaction, a wait cursor is
     * shown, launchTransaction runs, and its outcome either loads the hit list or shows an error
     * dialog. Nothing happens when the engine or the event's transaction is null.
     */
    public void startLookup(LookupEvent evt)
    {
        Transaction prevTransaction = m_Transaction;
        m_Transaction = evt.getTransaction();
        if (m_lookupEngine != null && m_Transaction != null)
        {
            // The wait cursor is set on the root pane, so this panel must be inside a window; the
            // default cursor is restored further down on every caught path.
            JRootPane root = getRootPane();
            root.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            String sNoHitsFound = null;
            boolean bSuccess = false;
            IRecordSet hypertextRecordSet = null;
            // Hypertext searches keep the old results when they find nothing: hypertextRecordSet
            // stays null or empty, and the hit list and transaction are left as they were.
            boolean bHypertext = m_Transaction instanceof HypertextSearchItemPartA;
            try
            {
                if (bHypertext)
                {
                    hypertextRecordSet = launchTransaction(m_Transaction);
                    m_RecordSet = hypertextRecordSet;
                }
                else
                {
                    // Cleared first so a failing launchTransaction leaves null rather than the
                    // previous result, which then counts as no hits.
                    m_RecordSet = null;
                    m_RecordSet = launchTransaction(m_Transaction);
                }
                // In the Title Review panel a single hit without an N2 field is rejected
                // when the review data space has a "ww" entry other than "LA".
                if (m_RecordSet != null && m_RecordSet.getCount() == 1 && m_pnlLookup instanceof TitleReviewLookupPanel)
                {
                    IRecordSetElement rse = m_RecordSet.getElement(0);
                    // The cast assumes Title Review searches return an ItemSearchResult.
                    DataSpace dsReview = ((ItemSearchResult) m_RecordSet).getReviewDataSpace();
                    if (dsReview != null)
                    {
                        SimpleData simpleData = dsReview.finddata("ww");
                        if (rse.getField("N2").length() == 0 && simpleData != null && !Clib.strEqual(simpleData.getData(), "LA"))
                        {
                            sNoHitsFound = Translation.translate("$(16067)");
                            // Dropping the record set makes bSuccess false below, so the rejection
                            // is shown with the message just set instead of the generic no-hits
                            // text.
                            m_RecordSet = null;
                        }
                    }
                }
            }
            catch (InterruptedIOException e1)
            {
                e1.printStackTrace();
                sNoHitsFound = getErrorText(e1);
            }
            catch (CommunicationException e1)
            {
                e1.printStackTrace();
                sNoHitsFound = getErrorText(e1);
            }
            catch (HatWrapperException hatException)
            {
                // Hypertext errors show the raw message, which may be null and then falls back to
                // the no-hits text below; other searches fall back to the restart-wizard text
                // instead.
                if (bHypertext)
                {
                    sNoHitsFound = hatException.getMessage();
                }
                else
                {
                    String sEx = hatException.getLocalizedMessage();
                    if (sEx == null || sEx.length() == 0)
                    {
                        sEx = "$<err_restart_wizard>";
                    }
                    sNoHitsFound = sEx;
                }
            }
            // Example: a normal search always enters here, even on failure, so the hit list is
            // emptied; a hypertext search enters only with at least one hit.
            if (!bHypertext || hypertextRecordSet != null && hypertextRecordSet.getCount() > 0)
            {
                // Only a search with at least one hit counts as successful
                bSuccess = m_RecordSet != null && m_RecordSet.getCount() > 0;
                // The first row (the record set's lower bound) is selected on success; -1 means no
                // selection for a null or empty set.
                m_pnlHitlist.setRecordSet(m_RecordSet, bSuccess ? m_RecordSet.getLowerBound() : -1);
                if (m_bViewerShown && !bSuccess)
                {
                    clearViewer();
                }
                // The history records every completed search with its success flag, which feeds
                // canGoBack, canGoForward and the first/last checks below.
                m_pnlLookup.updateHistoryList(m_Transaction, bSuccess);
                if (m_bLookupShown)
                {
                    m_pnlHitlist.revalidate();
                    m_pnlHitlist.repaint();
                }
                if (m_bPreviousNext)
                {
                    fireActionEvent(new ActionEvent(this, SEARCH_FINISHED_PREVIOUS_NEXT, ""));
                }
                else
                {
                    fireActionEvent(new ActionEvent(this, SEARCH_FINISHED, ""));
                }
                // Cleared only on this branch, so a goBack or goForward whose hypertext search
                // finds nothing leaves the flag set for the next search.
                m_bPreviousNext = false;
            }
            else
            {
                // Set back to previous transaction
                m_Transaction = prevTransaction;
            }

            root.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            // if search succeeded give focus to the hitlist
            if (bSuccess)
            {
                m_pnlHitlist.requestFocus();
            }
            else
            {
                // Show "No hits found"
                if (sNoHitsFound == null)
                {
                    sNoHitsFound = Translation.translate("$<no_hits_found>");
                }
                BuiltinDialog.displayErrorMessage(this, Translation.translate("$<lookup:u>"), sNoHitsFound);
                m_pnlLookup.requestFocus();
            }
        }
    }

    /**
     * Shared by the I/O and communication failures: a null or empty message becomes the
     * restart-wizard text, otherwise the exception's own localized message is shown.
     */
    private static String getErrorText(Exception e)
    {
        String sEx = e.getLocalizedMessage();
        return (sEx == null || sEx.length() == 0) ? "$<err_restart_wizard>" : sEx;
    }

    public HitlistPanel getHitlist()
    {
        return m_pnlHitlist;
    }

    public int getSelectedIndex()
    {
        // Returns -1 once removeListeners has dropped the hit list, matching the no-selection
        // value used by startLookup.
        return m_pnlHitlist != null ? m_pnlHitlist.getSelectedRow() : -1;
    }

    @Override
    public void requestFocus()
    {
        // Focus requests are passed to the lookup form so that focusing this panel lands on the
        // search field; the panel itself takes focus only when no lookup panel is set.
        if (m_pnlLookup != null)
        {
            m_pnlLookup.requestFocus();
        }
        else
        {
            super.requestFocus();
        }
    }

    public void clearHistory()
    {
        m_pnlLookup.clearHistory();
    }

    public void showLookupPropertiesDialog()
    {
    }

    public boolean isLastInHistory()
    {
        return m_pnlLookup.isLastInHistory();
    }

    public boolean isFirstInHistory()
    {
        return m_pnlLookup.isFirstInHistory();
    }

    public boolean canGoBack()
    {
        return m_pnlLookup.canGoBack();
    }

    public boolean canGoForward()
    {
        return m_pnlLookup.canGoForward();
    }

    /**
     * The flag must be set before the lookup panel navigates, since that navigation leads back
     * into startLookup, which reads it.
     */
    public void goForward()
    {
        m_bPreviousNext = true;
        m_pnlLookup.goForward();
    }

    public void goBack()
    {
        m_bPreviousNext = true;
        m_pnlLookup.goBack();
    }

    /**
     * Swapping in the same panel returns early so the divider is not reset needlessly; otherwise
     * the remembered divider position is reapplied after the bottom component changes.
     */
    protected void setBottomPanel(JPanel pnlBottom)
    {
        if (pnlBottom == m_pnlSplitPane.getBottomComponent())
        {
            return;
        }
        m_pnlSplitPane.setBottomComponent(pnlBottom);
        m_pnlSplitPane.setDividerLocation(m_nDividerLocation);
    }

    public boolean isViewerShown()
    {
        return m_bViewerShown;
    }

    protected void clearViewer()
    {
        if (m_pnlRecordViewer != null)
        {
            m_pnlRecordViewer.clear();
        }
    }

    public void setRecordViewer(AbstractRecordViewer recordViewer)
    {
        m_pnlRecordViewer = recordViewer;
    }

    public JPanel getRecordViewer()
    {
        return m_pnlRecordViewer;
    }

    protected boolean canViewRecord()
    {
        return true;
    }

    //----------------------------------------------------------------------------------------------
    // Shows the record in the viewer; a Title Review lookup passes the extra flag to the viewer.
    //----------------------------------------------------------------------------------------------
    protected void viewSelectedRecord(IRecordSetElement record)
    {
        // Title Review lookups call the two-argument viewRecord with true; all others use the
        // one-argument form; nothing is shown when the hook refuses or no viewer is set.
        if (canViewRecord())
        {
            if (m_pnlRecordViewer != null)
            {
                if (getLookupPanel() instanceof TitleReviewLookupPanel)
                {
                    m_pnlRecordViewer.viewRecord(record, true);
                }
                else
                {
                    m_pnlRecordViewer.viewRecord(record);
                }
            }
        }
    }

    /**
     * Resets the results, viewer, record set and transaction, while the lookup panel and its
     * history stay as they are.
     */
    public void clear()
    {
        if (m_pnlHitlist != null)
        {
            m_pnlHitlist.setRecordSet(null);
        }
        if (m_pnlRecordViewer != null)
        {
            m_pnlRecordViewer.clear();
        }
        m_RecordSet = null;
        m_Transaction = null;
    }

    public boolean isCallNumberItemSelected()
    {
        return false;
    }

    public void addChangeListenerForRecordViewer(ChangeListener listener)
    {
    }

    public void removeChangeListenerForRecordViewer(ChangeListener listener)
    {
    }

    //----------------------------------------------------------------------------------------------
    // Runs the transaction and returns its record set
    //----------------------------------------------------------------------------------------------
    protected abstract IRecordSet launchTransaction(Transaction transaction) throws HatWrapperException, CommunicationException, InterruptedIOException;

    /**
     * Detaches and drops each part in turn, after the superclass's own cleanup; afterwards the
     * getters that check for null return null or -1, while methods that use the parts unchecked
     * must not be called.
     */
    @Override
    public void removeListeners() {
        super.removeListeners();

        if (m_pnlSplitPane != null) {
            m_pnlSplitPane.removePropertyChangeListener(m_lookupResPanelPropChangeListener);
            m_lookupResPanelPropChangeListener = null;
            m_pnlSplitPane = null;
        }

        if (m_pnlRecordViewer != null) {
            m_pnlRecordViewer.removeListeners();
            m_pnlRecordViewer = null;
        }

        if (m_pnlHitlist != null) {
            m_pnlHitlist.removeListeners();
            m_pnlHitlist = null;
        }

        if (m_pnlLookup != null) {
            m_pnlLookup.removeListeners();
            m_pnlLookup = null;
        }

        // The tabbed pane loses only its listener here and stays among this panel's components.
        if (m_pnlTabbedPane != null) {
            m_pnlTabbedPane.removeChangeListener(m_pnlTabbedPaneChangeLis);
            m_pnlTabbedPane = null;
        }

        m_lookupEngine = null;
    }

    /**
     * Tells apart the first layout or a restore from a user drag: the first two apply the stored
     * divider location, the last saves it.
     */
    class LookupResultPanelPropertyChangeListener implements PropertyChangeListener
    {
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            if (evt.getPropertyName().equals(JSplitPane.DIVIDER_LOCATION_PROPERTY))
            {
                // An old value of -1 marks the split pane's first placement; only a later move
                // while no restore is pending is saved as the user's choice.
                if ((Integer) evt.getOldValue() != -1 && !m_bRestoreViewer)
                {
                    int nNewDividerLocation = (Integer) evt.getNewValue();
                    StationPreference.setDividerLocation(m_wizardName, nNewDividerLocation);
                    m_nDividerLocation = nNewDividerLocation;
                }
                else
                {
                    // Fall back to the middle when the stored location is out of range.
                    if (m_nDividerLocation <= 0 || m_pnlSplitPane == null ||
                            m_nDividerLocation < m_pnlSplitPane.getMinimumDividerLocation() ||
                            m_nDividerLocation > m_pnlSplitPane.getMaximumDividerLocation())
                    {
                        m_bRestoreViewer = false;
                        m_pnlSplitPane.setDividerLocation(0.5);
                        StationPreference.setDividerLocation(m_wizardName, m_pnlSplitPane.getDividerLocation());
                    }
                    else
                    {
                        m_bRestoreViewer = false;
                        m_pnlSplitPane.setDividerLocation(m_nDividerLocation);
                    }
                }
            }
        }
    }
}
