/*
 * Abstract Swing panel that collects a lookup expression in an editable combo box and turns it
 * into a Transaction built by the subclass. Search starts from the button, the Enter key or a
 * barcode scan, and the resulting LookupEvent goes to every registered LookupListener. The search
 * button is enabled only while the editor holds text. The panel also keeps up to twenty past
 * transactions, oldest first in a list and newest first in the combo, with a cursor for
 * Back/Forward navigation that skips entries recorded as unsuccessful. initialize lays out the
 * label, combo and button and wires the listeners, and addLookupPanel then places that row into
 * this panel's GridBagLayout.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.LookupEngine;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.graphics.BarcodeReaderListener;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.print.PrintableRadioButtonsInfo;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.ChildPanel;
import com.velsanix.uiextensions.controls.JRadioButtonEx;
import com.velsanix.uiextensions.controls.MultiLineButtonUI;
import com.velsanix.uiextensions.controls.MultiLineToolTip;
import com.velsanix.util.Utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This Panel serves as the base-class for all lookup screens it captures a
 * user-entered lookup expression along with any available index(es) for this
 * expression
 *
 */
@SuppressWarnings("serial")
public abstract class LookupPanel extends JPanel implements ActionListener,
        DocumentListener
{
    /**
     * Cap shared by the history list and the combo box; adding a 21st entry drops the oldest from
     * both.
     */
    private static final int HISTORY_LENGTH = 20;
    /**
     * Bit flags for the available-types bitmap; each is a distinct power of two so they can be
     * OR-ed, e.g. KEYWORD | EXACT gives 5.
     */
    public static final int KEYWORD = 0x00000001;
    public static final int LOOKUP_ID = 0x00000002;
    public static final int EXACT = 0x00000004;
    public static final int BROWSE = 0x00000008;
    protected JPanel m_pnlLookup = new JPanel(new GridBagLayout());
    /**
     * The editor holds the typed expression and the items are display strings of past lookups,
     * newest at index 0; with n entries, combo item i matches history entry n - i - 1.
     */
    protected JComboBox m_cboLookupExpression = new JComboBox();
    protected JButton m_btnSearch = new JButton(Translation.translate("$<search:u>"));
    /**
     * ID of the lookup-type radio button chosen last, taken from JRadioButtonEx.getID.
     */
    protected int m_nSelectedLookupType = 0;
    /**
     * Bitmap of the type flags passed to the constructor.
     */
    protected int m_nAvailableLookupTypes = 0;
    /**
     * Raised while updateHistoryList rewrites the combo; lookupExpressionChanged returns early
     * whenever it is set.
     */
    private boolean m_bInternalSelection = false;
    /**
     * Set by goBack/goForward so that the next updateHistoryList call returns without recording;
     * that call clears it again.
     */
    private boolean m_bNavigatingInHistory = false;
    /**
     * Index of the current entry in m_arrlistHistory, or -1 when the history is empty.
     */
    private int m_nIndexInHistory = -1;
    /**
     * HistoryElement objects, oldest at index 0, newest at the end.
     */
    private ArrayList m_arrlistHistory = new ArrayList();
    /**
     * Copy-on-write list: add and remove build a new Vector and swap the reference, so
     * fireStartLookup can walk the Vector it read without holding the lock.
     */
    private transient Vector m_LookupListeners = null;
    /**
     * Kept so that removeListeners can detach exactly these listeners from the editor field.
     */
    private KeyListener m_keyLisLookupExpression;
    private BarcodeReaderListener m_barcodeReaderListener;
    /**
     * Listeners attached to the current record control by updateCurrent, kept so that callers can
     * detach them.
     */
    protected MouseAdapter m_curMouseAdapter;
    protected ActionListener m_curActionListener;

    /**
     * Create a new Lookup Panel
     *
     * @param nLookupTypes bitmap of lookup type available for this panel
     */
    public LookupPanel(int nLookupTypes)
    {
        super();
        m_nAvailableLookupTypes = nLookupTypes;
    }

    /**
     * This method constructs the Lookup panel.
     *
     * @param pnlLookupIndex
     *            lookup panel containing data specific to the client.
     */
    protected void addLookupPanel(JPanel pnlLookupIndex)
    {
        // A null argument falls back to the built-in label/combo/button row.
        JPanel panel = (pnlLookupIndex == null) ? m_pnlLookup : pnlLookupIndex;
        if (StationPreference.getLeftToRight())
        {
            panel.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        }
        else
        {
            panel.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        }
        // Cell 0,0, stretched horizontally with weightx 1; the constraints take effect only once
        // initialize has installed a GridBagLayout on this panel.
        add(panel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Adds the current record control and refreshes the panel.
     */
    public void updateCurrent()
    {
        // Passes true so that the panel is revalidated and repainted after the control is added.
        updateCurrent(true);
    }

    /**
     * addCurrent decides whether there is a control, and a null result wires nothing. The flag
     * only chooses whether layout and painting are refreshed, because the listeners are attached
     * in both cases.
     */
    protected void updateCurrent(boolean bAddListeners)
    {
        CurrentRecordControl curHitFrame = addCurrent();
        if (curHitFrame != null)
        {
            curHitFrame.addActionListener(m_curActionListener = new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // The wait cursor stays on this panel while openCurrent runs on the event
                    // thread, and the default cursor comes back afterwards.
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    openCurrent();
                    setCursor(Cursor.getDefaultCursor());
                }
            });
            curHitFrame.addMouseListener(m_curMouseAdapter = new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    openCurrent();
                    setCursor(Cursor.getDefaultCursor());
                }

                // A hand cursor while the pointer is over the control gives it the feel of a
                // hyperlink.
                public void mouseEntered(MouseEvent e)
                {
                    setCursor(new Cursor(Cursor.HAND_CURSOR));
                }
                public void mouseExited(MouseEvent e)
                {
                    setCursor(Cursor.getDefaultCursor());
                }
            });
        }
        if (bAddListeners)
        {
            revalidate();
            repaint();
        }
    }

    /**
     * Build the lookup transaction based on the current state of the lookup
     * panel.
     *
     * @return the built transaction if all edit succeeded.
     */
    protected abstract Transaction buildLookupTransaction();

    /**
     * Action taken when the current record control is activated; does
     * nothing by default.
     */
    protected void openCurrent()
    {
    }

    /**
     * Hook for subclasses; the default null makes updateCurrent attach nothing.
     */
    protected CurrentRecordControl addCurrent()
    {
        return null;
    }

    /**
     * Set the type of expression entered in the Lookup Expression field
     *
     * @param lookupType
     */
    public void setLookupType(ICodeValuePair lookupType)
    {
    }
    public void setLookupType(String lookupType)
    {
    }
    /**
     * Define the index to be used when running the lookup type
     */
    public void setLookupIndex(ICodeValuePair index)
    {
    }

    public void setLookupIndex(String index)
    {
    }

    /**
     * Set the engine to be used for the lookup panel.
     *
     * @param lookupEngine the type of index that this engine support.
     */
    public void setLookupEngine(LookupEngine lookupEngine)
            throws HatWrapperException, InterruptedIOException,
            CommunicationException
    {
        // The engine argument is not read here; index setup uses the policies that
        // HatWrapper.getPolicies() returns.
        initializeLookupIndeces(HatWrapper.getPolicies());
    }

    /**
     * Set the lookup types in the lookupTypes panel base on the given policies
     *
     * @param policies the policies for the selected lookup engine and HAT
     */
    protected void initializeLookupIndeces(Policies policies)
            throws HatWrapperException, InterruptedIOException,
            CommunicationException
    {
    }

    protected void updateData(Transaction lookupTransaction)
    {
    }

    public void selectLookupType(int nLookupType)
    {
    }

    /**
     * Preload search text in Expression field.
     *
     * @param strExpression
     */
    public void setLookupExpression(String strExpression)
    {
        // Changes only the editor text; the combo items and the selection stay as they are.
        m_cboLookupExpression.getEditor().setItem(strExpression);
    }

    /**
     * Return the search expression from the search expression comboBox.
     *
     * @return String
     */
    public String getLookupExpression()
    {
        // The cast assumes the editor item is a String.
        return (String) m_cboLookupExpression.getEditor().getItem();
    }

    /**
     * Return the selected lookup library
     *
     * @return the selected item
     */
    public ICodeValuePair getSearchLibrary()
    {
        return null;
    }

    /**
     * Translation key for the header label; subclasses override it to change the caption.
     */
    protected String getLabelForSearchExpression()
    {
        return ("$<expression:u3>");
    }

    protected void initialize() throws Exception
    {
        // Builds the row label | combo | button in columns 0 to 2 of m_pnlLookup, and only the
        // combo takes extra width.
        JLabel lblHeader = new JLabel(Translation.
                translate(getLabelForSearchExpression()));
        setLayout(new GridBagLayout()); // NOI18N
        m_btnSearch.setToolTipText(Translation.translate("$<execute_search>"));
        // Uses the first character of the translated text; an empty translation would make
        // charAt(0) throw.
        m_btnSearch.setMnemonic(Translation.translate("$<mnm_search>").charAt(0));
        // The button and the combo both report to actionPerformed, which dispatches on the event
        // source.
        m_btnSearch.addActionListener(this);
        m_cboLookupExpression.addActionListener(this);
        m_cboLookupExpression.setName("$<search:u>"); // NOI18N
        m_cboLookupExpression.setEditable(true);
        m_cboLookupExpression.setToolTipText(Translation.
                translate("$<tt_lookup_expression>")); // NOI18N
        lblHeader.setDisplayedMnemonic(Translation.
                translate("$<mnm_lookup_expression>").charAt(0)); // NOI18N
        if (StationPreference.getLeftToRight())
        {
            m_pnlLookup.add(lblHeader, new GridBagConstraints(0, 0, 1, 1, 0.0,
                    0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(0, 5, 0, 0),  0, 0));
        }
        else
        {
            m_pnlLookup.add(lblHeader, new GridBagConstraints(0, 0, 1, 1, 0.0,
                    0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                    new Insets(0, 5, 0, 0),  0, 0));
        }
        m_pnlLookup.add(m_cboLookupExpression, new GridBagConstraints(1, 0, 1,
                1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0),  0, 0));
        m_pnlLookup.add(m_btnSearch, new GridBagConstraints(2, 0, 1, 1, 0.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 10, 0, 0), 0, 0));
        // Key and document hooks go on the editor's text field rather than the combo; with an
        // editor that is not a JTextField, none of them are added.
        Component lookup = m_cboLookupExpression.getEditor().getEditorComponent();
        if (lookup instanceof JTextField)
        {
            ((JTextField) lookup).getDocument().addDocumentListener(this);
            ((JTextField) lookup).addKeyListener(m_keyLisLookupExpression =
                    new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    int nKey = e.getKeyCode();
                    // Enter starts the lookup only while the button is enabled, i.e. while the
                    // editor holds text.
                    if (nKey == KeyEvent.VK_ENTER && m_btnSearch.isEnabled())
                    {
                        // consume so we don't select the default button
                        e.consume();
                        startLookupOperation();
                    }
                }
            });
            // With a barcode reader configured, the scanned text is put into the field and then
            // the search button is clicked in code, which follows the same path as a manual click.
            if (StationPreference.getBarcodeReader())
            {
                m_barcodeReaderListener = new BarcodeReaderListener()
                {
                    protected void populateTextField(String strBarcodeTyped)
                    {
                        super.populateTextField(strBarcodeTyped);
                        // removeListeners sets m_btnSearch to null, so a scan after teardown does
                        // not click.
                        if (m_btnSearch != null)
                        {
                            m_btnSearch.doClick();
                        }
                    }
                };
                ((JTextField) lookup).addKeyListener(m_barcodeReaderListener);
            }
        }

        // The label mnemonic moves focus into the editor's text field, not onto the combo itself.
        lblHeader.setLabelFor(m_cboLookupExpression.getEditor().getEditorComponent());
        // Sets the starting button state, which is disabled while the editor is empty.
        enableButtons();
    }

    /**
     * Teardown: detaches the editor key listeners, drops every lookup listener and every focus
     * listener on this panel, and sets the combo and button to null. After this, enableButtons,
     * startLookupOperation and the history methods throw NullPointerException, while requestFocus
     * falls back to the superclass.
     */
    public void removeListeners()
    {
        if (m_cboLookupExpression != null)
        {
            Component lookup = m_cboLookupExpression.getEditor().getEditorComponent();
            if (lookup instanceof JTextField)
            {
                ((JTextField) lookup).removeKeyListener(m_keyLisLookupExpression);
                m_keyLisLookupExpression = null;
                if (m_barcodeReaderListener != null)
                {
                    ((JTextField) lookup).removeKeyListener(m_barcodeReaderListener);
                    m_barcodeReaderListener = null;
                }
            }
            m_cboLookupExpression = null;
        }
        removeLookupListeners();
        // Removes every FocusListener registered on this panel, including those added by other
        // code.
        FocusListener[] listenerArray = this.
                getListeners(FocusListener.class);
        for (int i = 0; i < listenerArray.length; i++)
        {
            removeFocusListener(listenerArray[i]);
        }
        m_btnSearch = null;
    }

    /**
     * Strips all action and mouse listeners from the given control, not only the two that
     * updateCurrent added; a null control is ignored.
     */
    protected void removeCurrentListeners(CurrentRecordControl lblCurrent)
    {
        if (lblCurrent != null)
        {
            ActionListener[] alArray = lblCurrent.
                    getListeners(ActionListener.class);
            if (alArray != null)
            {
                for (int i = 0; i < alArray.length; i++)
                {
                    lblCurrent.removeActionListener(alArray[i]);
                    // Clearing the slot affects only the returned array, not the control.
                    alArray[i] = null;
                }
            }
            MouseListener[] mlArray = lblCurrent.
                    getListeners(MouseListener.class);
            if (mlArray != null)
            {
                for (int i = 0; i < mlArray.length; i++)
                {
                    lblCurrent.removeMouseListener(mlArray[i]);
                    mlArray[i] = null;
                }
            }
        }
    }

    /**
     * Rule: the button is enabled only when the editor text is non-empty, and text made only of
     * spaces still counts.
     */
    public void enableButtons()
    {
        //
        // If there is any text in the lookup expression field, the search
        // button will be enabled, otherwise the search button will be disabled
        //
        m_btnSearch.setEnabled(((String) m_cboLookupExpression.getEditor().
                getItem()).length() > 0);
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
        // A single handler for the search button, the lookup-type radio buttons registered with
        // this panel, and combo selection.
        Object src = e.getSource();
        if (src == m_btnSearch)
        {
            startLookupOperation();
        }
        else if (src instanceof JRadioButtonEx)
        {
            // Records the chosen type ID and then refreshes the button state.
            m_nSelectedLookupType = ((JRadioButtonEx) src).getID();
            enableButtons();
        }
        else if (src == m_cboLookupExpression)
        {
            // Deferred with invokeLater, so lookupExpressionChanged reads the flag and the
            // selection only when the queued task runs.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    lookupExpressionChanged();
                }
            });
        }
    }

    /**
     * This action is never taken, but the method is required, since this class
     * implements DocumentListener
     */
    public void changedUpdate(DocumentEvent e)
    {
    }

    /**
     * Insert text on lookup panel
     *
     * @param e
     */
    public void insertUpdate(DocumentEvent e)
    {
        // Keeps the button state in step with each insertion or deletion in the editor.
        enableButtons();
    }

    /**
     * Remove text on lookup panel
     *
     * @param e
     */
    public void removeUpdate(DocumentEvent e)
    {
        enableButtons();
    }

    /**
     * change item on the lookup expression combo field
     */
    protected void lookupExpressionChanged()
    {
        // Returns when the combo is being changed internally or has no history items.
        if (m_bInternalSelection
                || m_cboLookupExpression.getModel().getSize() == 0)
        {
            return;
        }
        // The index is -1 when the editor text matches no item, for example while the user is
        // typing.
        int nSelectedIndex = m_cboLookupExpression.getSelectedIndex();
        if (nSelectedIndex < 0)
        {
            return;
        }
        // Converts the combo order (newest first) to the list order (oldest first): with 3
        // entries, combo index 0 maps to history 2 and index 2 maps to history 0.
        int nHistoryIndex = m_arrlistHistory.size() - nSelectedIndex - 1;
        Transaction txnLookup = ((HistoryElement) m_arrlistHistory.
                get(nHistoryIndex)).getTransaction();
        // The subclass refills its fields from the stored transaction; no lookup is fired from
        // here.
        updateData(txnLookup);
    }

    /**
     * Stores the given lookup in the history list and in the lookup
     * expression combo box, unless the lookup was started by Back/Forward
     * navigation.
     *
     * @param transaction
     *            the transaction for the current lookup panel
     * @param bSuccessfulOpSession
     *            indicate whether the current lookup transaction can be
     *            revisited with the Back/Forward navigation.
     */
    public void updateHistoryList(Transaction transaction,
            boolean bSuccessfulOpSession)
    {
        // A null transaction is ignored and leaves the navigation flag set.
        if (transaction == null)
        {
            return;
        }
        //
        // Navigating using the Forward and Back buttons should not cause
        // elements to be added to the list. If we're in the middle of
        // navigating through the list, return.
        //
        if (m_bNavigatingInHistory)
        {
            // One-shot: the lookup replayed by Back/Forward is not recorded again, and later calls
            // record normally.
            m_bNavigatingInHistory = false;
            return;
        }
        m_bInternalSelection = true;
        int nListSize = m_arrlistHistory.size();
        String strListElem = (String) m_cboLookupExpression.getEditor().getItem();
        //
        // Store this action in our history list for the Back/Forward buttons
        //
        for (int i = 0; i < nListSize; i++)
        {
            // An equal transaction already in history is removed from both the list and the combo
            // so that it moves to the newest position; with 5 entries, list index 1 is combo item
            // 3.
            if (transaction.equals(((HistoryElement) m_arrlistHistory.get(i)).
                    getTransaction()))
            {
                m_arrlistHistory.remove(i);
                m_cboLookupExpression.removeItemAt(nListSize - i - 1);
                break;
            }
        }
        m_arrlistHistory.add(new HistoryElement(transaction,
                bSuccessfulOpSession));
        // The label is computed after the old duplicate has been removed, so a re-run lookup
        // usually keeps its plain label.
        m_cboLookupExpression.insertItemAt(buildDisplayableValue(transaction),
                0);
        m_cboLookupExpression.setSelectedIndex(0);
        m_cboLookupExpression.getEditor().setItem(strListElem);
        m_bInternalSelection = false;
        // After the insert there are 21 entries, so the oldest is list index 0 and the last combo
        // item is index 20.
        if (m_arrlistHistory.size() > HISTORY_LENGTH)
        {
            m_arrlistHistory.remove(0);
            m_cboLookupExpression.removeItemAt(HISTORY_LENGTH);
        }
        // After any recorded lookup the cursor points at the newest entry, so there is nothing
        // ahead to go forward to.
        m_nIndexInHistory = m_arrlistHistory.size() - 1;
    }

    public void clearHistory()
    {
        m_arrlistHistory.clear();
        m_nIndexInHistory = -1;
        m_cboLookupExpression.removeAllItems();
    }

    /**
     * True for an empty history or when the cursor is on the newest entry.
     */
    public boolean isLastInHistory()
    {
        return (m_nIndexInHistory == -1 || (m_nIndexInHistory >= 0 &&
                m_nIndexInHistory == m_arrlistHistory.size() - 1));
    }

    public boolean isFirstInHistory()
    {
        return (m_nIndexInHistory == -1 || m_nIndexInHistory == 0);
    }

    /**
     * Scans backward from the cursor for any entry with status true; e.g. statuses [true, false,
     * current] give true through index 0.
     */
    public boolean canGoBack()
    {
        boolean bCanGoBack = false;
        int nIndex = m_nIndexInHistory;
        while (nIndex > 0 && !bCanGoBack)
        {
            HistoryElement histElem = (HistoryElement) m_arrlistHistory.get(--nIndex);
            bCanGoBack = histElem.getStatus();
        }
        return (bCanGoBack);
    }

    /**
     * Scans forward for any entry with status true; the nIndex >= 0 test makes an empty history
     * return false.
     */
    public boolean canGoForward()
    {
        boolean bCanGoForward = false;
        int nIndex = m_nIndexInHistory;
        int nSize = m_arrlistHistory.size();
        while (nIndex >= 0 && nIndex < nSize - 1 && !bCanGoForward)
        {
            HistoryElement histElem = (HistoryElement) m_arrlistHistory.get(++nIndex);
            bCanGoForward = histElem.getStatus();
        }
        return (bCanGoForward);
    }

    /**
     * Moves the cursor and raises the navigation flag, then replays a successful entry by
     * refilling the fields and firing the lookup; an unsuccessful entry is skipped by recursing.
     * The flag stays set until the next updateHistoryList call consumes it.
     */
    public void goForward()
    {
        if (m_nIndexInHistory < m_arrlistHistory.size() - 1)
        {
            m_bNavigatingInHistory = true;
            HistoryElement histElem = (HistoryElement) m_arrlistHistory.get(++m_nIndexInHistory);
            if (histElem.getStatus())
            {
                Transaction lookupTransaction = histElem.getTransaction();
                updateData(lookupTransaction);
                fireStartLookup(new LookupEvent(this, lookupTransaction));
            }
            else
            {
                // by recursively calling ourselves again, we will skip
                // past this element in the list
                goForward();
            }
        }
    }

    /**
     * Mirror of goForward moving toward index 0; it stops at index 0 even when that entry is
     * unsuccessful.
     */
    public void goBack()
    {
        if (m_nIndexInHistory > 0)
        {
            m_bNavigatingInHistory = true;
            HistoryElement histElem = (HistoryElement) m_arrlistHistory.get(--m_nIndexInHistory);
            if (histElem.getStatus())
            {
                Transaction lookupTransaction = histElem.getTransaction();
                updateData(lookupTransaction);
                fireStartLookup(new LookupEvent(this, lookupTransaction));
            }
            else
            {
                // by recursively calling ourselves again, we will skip
                // past this element in the list
                goBack();
            }
        }
    }

    /**
     * Label for a new combo item: transaction.toString(), with [1], [2] and so on appended until
     * no existing item is equal, e.g. "abc" and "abc[1]" both present give "abc[2]". A null
     * transaction returns null.
     */
    private String buildDisplayableValue(Transaction transaction)
    {
        String currentCheckString = null;
        if (transaction != null)
        {
            String currentDisplayable = null;
            boolean bDisplayableExists = false;
            int counter = 0;
            // The item count is read once, which holds because the combo is not changed inside the
            // loop.
            int nMax = m_cboLookupExpression.getItemCount();
            do
            {
                bDisplayableExists = false;
                currentDisplayable = transaction.toString();
                if (counter > 0)
                {
                    currentDisplayable += '[' + Integer.toString(counter) + ']';
                }
                counter++;
                for (int i = 0; i < nMax; i++)
                {
                    currentCheckString = (String) m_cboLookupExpression.
                            getItemAt(i);
                    if (currentDisplayable.equals(currentCheckString))
                    {
                        bDisplayableExists = true;
                        break;
                    }
                }
            }
            while (bDisplayableExists == true);
            return currentDisplayable;
        } // End if
        else
        {
            return currentCheckString;
        }
    }

    /**
     * Builds the lookup transaction and notifies the lookup listeners, if the
     * search button is enabled.
     */
    protected void startLookupOperation()
    {
        // The same enabled check as the Enter key, so the button, the Enter key and a scan all
        // need a non-empty expression.
        if (!m_btnSearch.isEnabled())
        {
            return;
        }

        // null from the subclass means its edits failed, and no event is fired.
        Transaction lookupTransaction = buildLookupTransaction();
        if (lookupTransaction != null)
        {
            fireStartLookup(new LookupEvent(this, lookupTransaction));
        }
    }

    /**
     * Notify LookupListener that the search operation has to start fireStartLookup
     *
     * @param e
     */
    protected void fireStartLookup(LookupEvent e)
    {
        // Reads the field once without locking; a concurrent add or remove swaps in a new Vector,
        // so this loop sees a stable snapshot. Listeners run in registration order on the calling
        // thread.
        if (m_LookupListeners != null)
        {
            Vector clsnTargets = m_LookupListeners;
            int nCount = clsnTargets.size();
            for (int i = 0; i < nCount; i++)
            {
                LookupListener clsnTarget = (LookupListener) clsnTargets.
                        elementAt(i);
                clsnTarget.startLookup(e);
            }
        }
    }

    /**
     * Remove specific lookup listener
     *
     * @param clsnFrom
     */
    public synchronized void removeLookupListener(LookupListener clsnFrom)
    {
        // Unregistered listeners are ignored, and so is the case where none are registered.
        if (m_LookupListeners != null && m_LookupListeners.contains(clsnFrom))
        {
            Vector clsnOld = (Vector) m_LookupListeners.clone();
            clsnOld.removeElement(clsnFrom);
            m_LookupListeners = clsnOld;
        }
    }

    /**
     * Remove lookup listeners.
     */
    public synchronized void removeLookupListeners()
    {
        // Sets the field to null, which fireStartLookup treats as having no listeners.
        if (m_LookupListeners != null)
        {
            m_LookupListeners = null;
        }
    }

    /**
     * Add lookup listener.
     *
     * @param clsnDest
     */
    public synchronized void addLookupListener(LookupListener clsnDest)
    {
        // Duplicates are ignored, and the reference is then left unchanged.
        Vector clsnOld = m_LookupListeners == null
                ? new Vector(2)
                : (Vector) m_LookupListeners.clone();
        if (!clsnOld.contains(clsnDest))
        {
            clsnOld.addElement(clsnDest);
            m_LookupListeners = clsnOld;
        }
    }

    /**
     * This method sets the focus to the editor.
     */
    public void requestFocus()
    {
        // Selecting all the text first means typing replaces the previous expression.
        if (m_cboLookupExpression != null)
        {
            m_cboLookupExpression.getEditor().selectAll();
            m_cboLookupExpression.getEditor().getEditorComponent().requestFocus();
        }
        else
        {
            super.requestFocus();
        }
    }

    /**
     * Creates the lookup type panel for a set of appropriate lookup types.
     *
     * @param bgrpLookupMode
     * @return the panel containing the lookup type selector panel
     */
    protected JPanel buildLookupTypePanel(ButtonGroup bgrpLookupMode)
    {
        // A ChildPanel that contributes a radio-button print description at its own grid position;
        // lmFormat must be a GridBagLayout, or the cast throws.
        JPanel pnlLookupTypes = new ChildPanel(new GridBagLayout())
        {
            public void addToParent(ArrayList lstforPrintable, LayoutManager lmFormat)
            {
                GridBagConstraints gbc = ((GridBagLayout)lmFormat).getConstraints(this);
                lstforPrintable.add(new PrintableRadioButtonsInfo(gbc.gridx,
                        gbc.gridy, gbc.gridwidth, gbc.gridheight, gbc.anchor,
                        bgrpLookupMode, false));
            }
        };
        // An empty group yields a bare panel with no border or tooltip.
        if (bgrpLookupMode.getButtonCount() > 0)
        {
            JRadioButtonEx rdoOption;
            int i = 0;
            Enumeration enumLookupTypes = bgrpLookupMode.getElements();
            pnlLookupTypes.setBorder(new TitledBorder(BorderFactory.
                    createEtchedBorder(Color.white, new Color(148, 145, 140)),
                    Translation.translate("$<ld_type:u3>")));
            pnlLookupTypes.setToolTipText(Translation.
                    translate("$<tt_search_type>"));
            // Buttons are stacked one per row from gridy 1 in group order, and the -4 top inset
            // pulls the rows closer.
            while (enumLookupTypes.hasMoreElements())
            {
                if (StationPreference.getLeftToRight())
                {
                    // The cast requires every button in the group to be a JRadioButtonEx.
                    rdoOption = (JRadioButtonEx)enumLookupTypes.nextElement();
                    pnlLookupTypes.add(rdoOption,
                            new GridBagConstraints(0, ++i, 1, 1, 0.0, 0.0,
                            GridBagConstraints.WEST, GridBagConstraints.NONE,
                            new Insets(-4, 5, 0, 0),  0, 0));
                }
                else
                {
                    rdoOption = (JRadioButtonEx)enumLookupTypes.nextElement();
                    pnlLookupTypes.add(rdoOption,
                            new GridBagConstraints(0, ++i, 1, 1, 0.0, 0.0,
                            GridBagConstraints.EAST, GridBagConstraints.NONE,
                            new Insets(-4, 5, 0, 0), 0, 0));
                }
            }
        }
        return pnlLookupTypes;
    }

    /**
     * Selects the button and records its ID; null is ignored.
     */
    protected void setLookupType(JRadioButtonEx rdoLookupType)
    {
        if (rdoLookupType != null)
        {
            rdoLookupType.setSelected(true);
            m_nSelectedLookupType = rdoLookupType.getID();
        }
    }

    /**
     * Selects an ICodeValuePair item whose code equals the given one; there is no break, so the
     * last match wins, and with no match the selection is unchanged.
     */
    protected void selectItem(JComboBox cboItems, String code)
    {
        if (code == null || code.length() == 0 || cboItems == null)
        {
            return;
        }
        int nCount = cboItems.getItemCount();
        for (int i = 0; i < nCount; i++)
        {
            Object obj = cboItems.getItemAt(i);
            if ( obj instanceof ICodeValuePair &&
                Utils.equals(((ICodeValuePair)obj).getCode(), code) )
            {
                cboItems.setSelectedIndex(i);
            }
        }
    }

    /**
     * Trims whitespace and then strips trailing separator characters from the set below, keeping
     * the internal ones; e.g. "abc . " becomes "abc ." after trim, then "abc " and finally "abc",
     * and ",,," becomes "".
     */
    protected String validateExpression(String strExp)
    {
        if (strExp == null)
        {
            return null;
        }
        String strValidChars = ":;,./\\-_=+ "; // NON-NLS
        strExp = strExp.trim();
        while (strExp.length() != 0)
        {
            int nEnd = strExp.length() - 1;
            if (strValidChars.indexOf(strExp.charAt(nEnd)) < 0)
            {
                break;
            }
            strExp = strExp.substring(0, nEnd);
        }
        return strExp;
    }

    /**
     * Link-styled button that shows the current record.
     */
    public static class CurrentRecordControl extends JButton
    {
        /**
         * @param strLabel
         */
        CurrentRecordControl(String strLabel)
        {
            // With no tooltip given, the label text is used as the tooltip.
            this(strLabel, (String)null);
        }

        /**
         * Link-style button: blue underlined text, no border or margin, and text aligned to the
         * reading-start side of the station's orientation.
         */
        CurrentRecordControl(String strLabel, String strToolTip)
        {
            super();
            this.setName("$<current:u3>"); // NON-NLS
            if (StationPreference.getLeftToRight())
            {
                this.setHorizontalAlignment(SwingConstants.LEFT);
                this.setComponentOrientation(ComponentOrientation.
                        LEFT_TO_RIGHT);
                this.setHorizontalTextPosition(SwingConstants.LEFT);
            }
            else
            {
              this.setHorizontalAlignment(SwingConstants.RIGHT);
              this.setComponentOrientation(ComponentOrientation.
                      RIGHT_TO_LEFT);
              this.setHorizontalTextPosition(SwingConstants.RIGHT);
            }
            MultiLineButtonUI mlbuiControl = new MultiLineButtonUI();
            mlbuiControl.setDrawUnderlined(true);
            this.setUI(mlbuiControl);
            this.setForeground(Color.BLUE);
            if (!StationPreference.isVelsanixClassicLookAndFeel())
            {
                // Outside the classic look, the background comes from the wizard screen color
                // property.
                this.setBackground(ColorPropertyFile.get("wizardscreen.background"));
            }
            this.setBorder(null);
            this.setMargin(new Insets(0, 0, 0, 0));
            this.setText(strLabel);
            this.setVerticalAlignment(SwingConstants.TOP);
            if (strToolTip == null)
            {
                this.setToolTipText(strLabel);
            }
            else
            {
                this.setToolTipText(strToolTip);
            }
        }
        public JToolTip createToolTip()
        {
            // Multi-line tooltip so that long labels wrap instead of running off screen.
            MultiLineToolTip ttHits = new MultiLineToolTip();
            ttHits.setComponent(this);
            return ttHits;

        }
        public void requestFocus()
        {
            super.requestFocus();
        }
    }

    /**
     * Pairs a transaction with the flag that says whether Back/Forward may revisit it.
     */
    private final class HistoryElement
    {
        private Transaction m_Transaction;
        private boolean m_bStatus;

        HistoryElement(Transaction transaction, boolean bStatus)
        {
            m_Transaction = transaction;
            m_bStatus = bStatus;
        }

        Transaction getTransaction()
        {
            return (m_Transaction);
        }

        boolean getStatus()
        {
            return (m_bStatus);
        }

        public String toString()
        {
            return m_Transaction.toString();
        }
    }
}
