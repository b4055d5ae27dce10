/*
 * Lets the user edit, as one long bit mask, where a label line element splits its call numbers,
 * with one group of options for the 852h text and another for the 852i text. Init copies the
 * element's mask into a working field, ticks each control from its bit and only then attaches
 * listeners, so later events flip just the bit of the control that changed. Each change, and each
 * edit of either sample field, runs a CallNumberSplitter over the samples with the working mask
 * and shows the output. OK writes the working mask back to the element and closes; Cancel closes
 * without writing.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WFUIManager;
import com.velsanix.uiextensions.controls.EditingListener;
import com.velsanix.uiextensions.controls.JCheckBoxEx;
import com.velsanix.uiextensions.controls.JRadioButtonEx;
import com.velsanix.uiextensions.controls.JTextFieldEx;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * Also acts as the ItemListener for all nine checkboxes; the two slash direction radio buttons use
 * RadioListener instead.
 */
final class CallNumberSplittingDlg extends JDialog implements ItemListener
{
// Variables
    private JCheckBoxEx m_chkAfterInitialAlpha = new JCheckBoxEx(Translation.translate("$<t852_h_after_initial_alpha>"));
    private JCheckBoxEx m_chkBeforeEveryPointAlpha = new JCheckBoxEx(Translation.translate("$<t852_h_before_every_point_alpha>"));
    private JCheckBoxEx m_chkBeforeEveryPointNumeric = new JCheckBoxEx(Translation.translate("$<t852_h_before_every_point_numeric>"));
    private JCheckBoxEx m_chk852hAfterEverySpace = new JCheckBoxEx(Translation.translate("$<t852_h_after_every_space>"));
    private JCheckBoxEx m_chk852hAfterEveryDash = new JCheckBoxEx(Translation.translate("$<t852_h_after_every_dash>"));
    private JCheckBoxEx m_chk852hAfterEveryColon = new JCheckBoxEx(Translation.translate("$<t852_h_after_every_colon>"));
    private JCheckBoxEx m_chkSlash = new JCheckBoxEx(Translation.translate("$<t852_h_slash>"));
    private JRadioButtonEx m_rdBeforeEverySlash = new JRadioButtonEx(Translation.translate("$<t852_h_before_every_slash>"));
    private JRadioButtonEx m_rdAfterEverySlash = new JRadioButtonEx(Translation.translate("$<t852_h_after_every_slash>"));
    private JCheckBoxEx m_chk852iAfterEverySpace = new JCheckBoxEx(Translation.translate("$<t852_i_after_every_space>"));
    private JCheckBoxEx m_chk852iAfterEveryDash = new JCheckBoxEx(Translation.translate("$<t852_i_after_every_dash>"));
    /**
     * Sample 852h and 852i text that TestSplitting splits with the working mask.
     */
    private JTextFieldEx m_tf852hTest = new JTextFieldEx(50);
    private JTextFieldEx m_tf852iTest = new JTextFieldEx(50);
    /**
     * Output area of TestSplitting, shown inside a scroll pane; no other method writes to it.
     */
    private JTextArea m_taTestResult = new JTextArea();
    private JButton m_btnOK = new JButton(Translation.translate("$<OK>"));
    private JButton m_btnCancel = new JButton(Translation.translate("$<Cancel>"));
    /**
     * Working copy of the split mask, loaded from m_lineElement in Init and written back only by
     * OK. Bits used here: 1 after initial alpha, 2 before every point alpha, 4 before every point
     * numeric, 8 852h after space, 0x10 852h after dash, 0x20 852h after colon, 0x40 before and
     * 0x80 after every slash, 0x100 852i after space, 0x200 852i after dash.
     */
    private long m_lCallNumberSplitConfiguration = 0;
    private LabelLineElement m_lineElement = null;
    /**
     * These decide whether the 852h controls and the 852i controls are enabled; each constructor
     * overwrites both defaults before Init runs EnableButtons.
     */
    private boolean m_bEnableH = false;
    private boolean m_bEnableI = true;
// Constructor
    public CallNumberSplittingDlg(LabelLineElement lineElement, boolean bEnableH, boolean bEnableI)
    {
        // JDialog's no-argument constructor gives a modeless dialog with no visible owner, unlike
        // the two owned constructors below, which pass true for modal.
        super();
        m_bEnableH = bEnableH;
        m_bEnableI = bEnableI;
        m_lineElement = lineElement;
        // The three fields must be set before Init, because Init reads m_lineElement and
        // EnableButtons reads both flags.
        Init();
    }

    public CallNumberSplittingDlg(Dialog parent, LabelLineElement lineElement, boolean bEnableH, boolean bEnableI)
    {
        // Modal, so showing this dialog blocks the caller until OK or Cancel disposes it.
        super(parent, true);
        m_bEnableH = bEnableH;
        m_bEnableI = bEnableI;
        m_lineElement = lineElement;
        Init();
    }

    public CallNumberSplittingDlg(Frame parent, LabelLineElement lineElement, boolean bEnableH, boolean bEnableI)
    {
        super(parent, true);
        m_bEnableH = bEnableH;
        m_bEnableI = bEnableI;
        m_lineElement = lineElement;
        Init();
    }

// Methods

    private void Init()
    {
        // Builds the layout, applies orientation, loads the mask into the controls, and only then
        // wires the listeners and sets the enabled states.
        try
        {
            jbInit();
            // The station preference picks left-to-right or right-to-left orientation for the
            // whole dialog.
            if (StationPreference.getLeftToRight())
            {
                StateObject.setOrientation(this, ComponentOrientation.LEFT_TO_RIGHT );
            }
            else
            {
                StateObject.setOrientation(this, ComponentOrientation.RIGHT_TO_LEFT );
            }
            pack();
// Set the checkboxes
            m_lCallNumberSplitConfiguration = m_lineElement.getCallNumberSplitConfiguration();
            // Each box is ticked from its bit before any listener is attached, so these
            // setSelected calls do not touch the mask; from here on each box's state equals its
            // bit, which the XOR updates in itemStateChanged rely on.
            m_chkAfterInitialAlpha.setSelected((m_lCallNumberSplitConfiguration & 1L) != 0);
            m_chkBeforeEveryPointAlpha.setSelected((m_lCallNumberSplitConfiguration & 2L) != 0);
            m_chkBeforeEveryPointNumeric.setSelected((m_lCallNumberSplitConfiguration & 4L) != 0);
            m_chk852hAfterEverySpace.setSelected((m_lCallNumberSplitConfiguration & 8L) != 0);
            m_chk852hAfterEveryDash.setSelected((m_lCallNumberSplitConfiguration & 0x10L) != 0);
            m_chk852hAfterEveryColon.setSelected((m_lCallNumberSplitConfiguration & 0x20L) != 0);
            // The slash box is ticked if either slash bit is set, e.g. a mask holding 0x80 alone
            // ticks it and selects the after button.
            m_chkSlash.setSelected(
                    (m_lCallNumberSplitConfiguration & 0x80L) != 0
                    || (m_lCallNumberSplitConfiguration & 0x40L) != 0);
            // After wins whenever 0x80 is set, whatever 0x40 holds; with neither bit set, before
            // is selected, so a later tick of the slash box still has a direction to record.
            if ((m_lCallNumberSplitConfiguration & 0x80L) != 0)
                m_rdAfterEverySlash.setSelected(true);
            else
                m_rdBeforeEverySlash.setSelected(true);
            // Grouping makes the two slash buttons mutually exclusive; the selection above is made
            // before they are grouped.
            ButtonGroup group = new ButtonGroup();
            group.add(m_rdBeforeEverySlash);
            group.add(m_rdAfterEverySlash);
            m_chk852iAfterEverySpace.setSelected((m_lCallNumberSplitConfiguration & 0x100L) != 0);
            m_chk852iAfterEveryDash.setSelected((m_lCallNumberSplitConfiguration & 0x200L) != 0);
// Add listeners for the checkboxes
            m_chkAfterInitialAlpha.addItemListener(this);
            m_chkBeforeEveryPointAlpha.addItemListener(this);
            m_chkBeforeEveryPointNumeric.addItemListener(this);
            m_chk852hAfterEverySpace.addItemListener(this);
            m_chk852hAfterEveryDash.addItemListener(this);
            m_chk852hAfterEveryColon.addItemListener(this);
            m_chkSlash.addItemListener(this);
            m_chk852iAfterEverySpace.addItemListener(this);
            m_chk852iAfterEveryDash.addItemListener(this);
// Add listeners for the radio-buttons
            RadioListener listener = new RadioListener();
            // Radio buttons use an ActionListener, which fires once for the clicked button, rather
            // than item events, which a group fires for both the deselected and the selected
            // button.
            m_rdBeforeEverySlash.addActionListener(listener);
            m_rdAfterEverySlash.addActionListener(listener);
// Add listeners for the textfields
            m_tf852hTest.addEditingListener(new EditingListener()
            {
                // Only valueChanged matters here: each value change of the 852h sample reruns the
                // split, while Enter and focus loss do nothing.
                public void enterPressed(EventObject e)
                {
                }

                public void focusLost(EventObject e)
                {
                }

                public void valueChanged(EventObject e)
                {
                    TestSplitting();
                }

            });
            // Same wiring for the 852i sample field.
            m_tf852iTest.addEditingListener(new EditingListener()
            {
                public void enterPressed(EventObject e)
                {
                }

                public void focusLost(EventObject e)
                {
                }

                public void valueChanged(EventObject e)
                {
                    TestSplitting();
                }

            });
            // Enabling comes last so the slash direction buttons follow the slash box state just
            // loaded from the mask.
            EnableButtons();

        }
        catch (Exception ve)
        {
            // Any exception raised while building or loading, for example from a null line
            // element, is printed and the dialog keeps whatever state it had reached.
            ve.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        // Lays out two columns with GridBagLayout: the 852h criteria above the 852i criteria on
        // the left, and the sample test panel above the OK and Cancel buttons on the right.
        JPanel pnlSplitCriteria = new JPanel(new GridBagLayout());
        JPanel pnl852iSplitCriteria = new JPanel(new GridBagLayout());
        JPanel pnlSampletest = new JPanel(new GridBagLayout());
        JPanel pnlOKCancel = new JPanel(new GridBagLayout());
        JLabel lbl852hTest = new JLabel(Translation.translate("$<t852_h:3>"));
        JLabel lbl852iTest = new JLabel(Translation.translate("$<t852_i:3>"));
        JLabel lblResult = new JLabel(Translation.translate("$<ld_result:3>"));
        JScrollPane scr = new JScrollPane(m_taTestResult);
        Container ct = this.getContentPane();
        ct.setLayout(new GridBagLayout());
// Do not allow the user to resize the dialog
        this.setResizable(false);
        this.setTitle(Translation.translate("$<split_call_number_dlg_title>"));
        pnlSplitCriteria.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
                Translation.translate("$<holding_852_h>")));
        pnl852iSplitCriteria.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
                Translation.translate("$<holding_852_i>")));
        pnlSampletest.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
                Translation.translate("$<sample_to_test>")));
// Set Listeners
        m_btnOK.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // OK is the only path that writes the working mask back to the element; Cancel, or
                // closing the window, leaves the element as it was.
                m_lineElement.setCallNumberSplitConfiguration(m_lCallNumberSplitConfiguration);
                dispose();
            }

        });
        m_btnCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                dispose();
            }

        });
// Set ToolTips and Mnemonics
        m_chkAfterInitialAlpha.setToolTipText(Translation.translate("$<tt_after_initial_alpha>"));
        // Each mnemonic is the first character of a translated string, so an empty translation
        // throws here and Init's catch prints it.
        m_chkAfterInitialAlpha.setMnemonic(Translation.translate("$<mnm_after_initial_alpha>").charAt(0));
        m_chkBeforeEveryPointAlpha.setToolTipText(Translation.translate("$<tt_before_every_point_alpha>"));
        m_chkBeforeEveryPointAlpha.setMnemonic(Translation.translate("$<mnm_before_every_point_alpha>").charAt(0));
        m_chkBeforeEveryPointNumeric.setToolTipText(Translation.translate("$<tt_before_every_point_numeric>"));
        m_chkBeforeEveryPointNumeric.setMnemonic(Translation.translate("$<mnm_before_every_point_numeric>").charAt(0));
        m_chk852hAfterEverySpace.setToolTipText(Translation.translate("$<tt_after_every_space>"));
        m_chk852hAfterEverySpace.setMnemonic(Translation.translate("$<mnm_after_every_space>").charAt(0));
        m_chk852hAfterEveryDash.setToolTipText(Translation.translate("$<tt_after_every_dash>"));
        m_chk852hAfterEveryDash.setMnemonic(Translation.translate("$<mnm_after_every_dash>").charAt(0));
        m_chk852hAfterEveryColon.setToolTipText(Translation.translate("$<tt_after_every_colon>"));
        m_chk852hAfterEveryColon.setMnemonic(Translation.translate("$<mnm_after_every_colon>").charAt(0));
        m_chkSlash.setToolTipText(Translation.translate("$<tt_slash>"));
        m_chkSlash.setMnemonic(Translation.translate("$<mnm_852_h_slash>").charAt(0));
        m_rdBeforeEverySlash.setToolTipText(Translation.translate("$<tt_before_every_slash>"));
        m_rdBeforeEverySlash.setMnemonic(Translation.translate("$<mnm_before_every_slash>").charAt(0));
        m_rdAfterEverySlash.setToolTipText(Translation.translate("$<tt_after_every_slash>"));
        m_rdAfterEverySlash.setMnemonic(Translation.translate("$<mnm_after_every_slash>").charAt(0));
        // The 852i space box reuses the 852h tooltip key but has its own mnemonic key.
        m_chk852iAfterEverySpace.setToolTipText(Translation.translate("$<tt_after_every_space>"));
        m_chk852iAfterEverySpace.setMnemonic(Translation.translate("$<mnm_after_every_space_i>").charAt(0));
        // The 852i dash box reuses both the tooltip key and the mnemonic key of the 852h dash box.
        m_chk852iAfterEveryDash.setToolTipText(Translation.translate("$<tt_after_every_dash>"));
        m_chk852iAfterEveryDash.setMnemonic(Translation.translate("$<mnm_after_every_dash>").charAt(0));
        lbl852hTest.setDisplayedMnemonic(Translation.translate("$<mnm_ld_852_h_test>").charAt(0));
        lbl852iTest.setDisplayedMnemonic(Translation.translate("$<mnm_ld_852_i_test>").charAt(0));
        m_tf852hTest.setToolTipText(Translation.translate("$<tt_852_h_test>"));
        m_tf852iTest.setToolTipText(Translation.translate("$<tt_852_i_test>"));
        lblResult.setDisplayedMnemonic(Translation.translate("$<mnm_ld_result>").charAt(0));
        m_taTestResult.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // Read-only, so only TestSplitting changes the text shown here.
        m_taTestResult.setEditable(false);
        m_btnCancel.setMnemonic(Translation.translate("$<shortcut_key_cancel>").charAt(0));
        m_btnOK.setMnemonic(Translation.translate("$<shortcut_key_ok>").charAt(0));
// Add components to the panels
        scr.setBorder(BorderFactory.createLoweredBevelBorder());
        lblResult.setRequestFocusEnabled(false);
        lblResult.setVerifyInputWhenFocusTarget(false);
        // The 852h criteria stack top to bottom in column 0, each with a 5-pixel left inset.
        pnlSplitCriteria.add(m_chkAfterInitialAlpha, new GridBagConstraints(0, 0, 1, 1, 1.0,
                1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
        pnlSplitCriteria.add(m_chkBeforeEveryPointAlpha, new GridBagConstraints(0, 1, 1, 1, 1.0,
                1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
        pnlSplitCriteria.add(m_chkBeforeEveryPointNumeric, new GridBagConstraints(0, 2, 1, 1, 1.0,
                1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
        pnlSplitCriteria.add(m_chk852hAfterEverySpace, new GridBagConstraints(0, 3, 1, 2, 1.0,
                1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
        pnlSplitCriteria.add(m_chk852hAfterEveryDash, new GridBagConstraints(0, 4, 1, 1, 1.0,
                1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
        pnlSplitCriteria.add(m_chk852hAfterEveryColon, new GridBagConstraints(0, 5, 1, 1, 1.0,
                1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
        pnlSplitCriteria.add(m_chkSlash, new GridBagConstraints(0, 6, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
        // A 20-pixel left inset indents the two slash direction buttons under the slash box.
        pnlSplitCriteria.add(m_rdBeforeEverySlash, new GridBagConstraints(0, 7, 1, 1, 1.0,
                1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 20, 0, 0), 0, 0));
        pnlSplitCriteria.add(m_rdAfterEverySlash, new GridBagConstraints(0, 8, 1, 1, 1.0,
                1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 20, 0, 0), 0, 0));
        // Left column, row 0 of the content pane.
        ct.add(pnlSplitCriteria, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
        pnl852iSplitCriteria.add(m_chk852iAfterEverySpace, new GridBagConstraints(0, 0, 1, 1,
                1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
        pnl852iSplitCriteria.add(m_chk852iAfterEveryDash, new GridBagConstraints(0, 1, 1, 1,
                1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
        // Left column, row 1, below the 852h criteria.
        ct.add(pnl852iSplitCriteria, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
        pnlSampletest.add(lbl852hTest, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        pnlSampletest.add(lbl852iTest, new GridBagConstraints(0, 1, 1, 2, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // ipadx of 110 widens each sample field beyond its preferred width.
        pnlSampletest.add(m_tf852hTest, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 110, 0));
        pnlSampletest.add(m_tf852iTest, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 110, 0));
        pnlSampletest.add(lblResult, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // The result scroll pane spans three columns and is the only part of this panel with
        // vertical weight, so it takes any extra height.
        pnlSampletest.add(scr, new GridBagConstraints(0, 4, 3, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // Right column, row 0, beside the 852h criteria.
        ct.add(pnlSampletest, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        pnlOKCancel.add(m_btnOK, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
        pnlOKCancel.add(m_btnCancel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // Right column, row 1; weighty 0 keeps the button row at its own height.
        ct.add(pnlOKCancel, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        WFUIManager.setEqualButtonsSize (pnlOKCancel);
        // Neither button can become the root pane's default button.
        m_btnOK.setDefaultCapable(false);
        m_btnCancel.setDefaultCapable(false);
    }

    /**
     * The section flags decide each control's enabled state; the slash direction buttons also need
     * the slash box ticked, which is why itemStateChanged calls this again after the slash box
     * changes.
     */
    private void EnableButtons()
    {
        m_chkAfterInitialAlpha.setEnabled(m_bEnableH);
        m_chkBeforeEveryPointAlpha.setEnabled(m_bEnableH);
        m_chkBeforeEveryPointNumeric.setEnabled(m_bEnableH);
        m_chk852hAfterEverySpace.setEnabled(m_bEnableH);
        m_chk852hAfterEveryDash.setEnabled(m_bEnableH);
        m_chk852hAfterEveryColon.setEnabled(m_bEnableH);
        m_tf852hTest.setEnabled(m_bEnableH);
        m_chkSlash.setEnabled(m_bEnableH);
        m_rdBeforeEverySlash.setEnabled(m_bEnableH && m_chkSlash.isSelected());
        m_rdAfterEverySlash.setEnabled(m_bEnableH && m_chkSlash.isSelected());
        m_chk852iAfterEverySpace.setEnabled(m_bEnableI);
        m_chk852iAfterEveryDash.setEnabled(m_bEnableI);
        m_tf852iTest.setEnabled(m_bEnableI);
    }

    /**
     * An ItemEvent arrives on both ticking and unticking, so XOR flips the changed box's bit each
     * time and keeps it equal to the box state, e.g. ticking the 852h dash box on mask 0x9 gives
     * 0x19.
     */
    public void itemStateChanged(ItemEvent e)
    {
        ItemSelectable selectable = e.getItemSelectable();
        if (selectable == m_chkAfterInitialAlpha)
        {
            m_lCallNumberSplitConfiguration ^= 1L;
        }
        else if (selectable == m_chkBeforeEveryPointAlpha)
        {
            m_lCallNumberSplitConfiguration ^= 2L;
        }
        else if (selectable == m_chkBeforeEveryPointNumeric)
        {
            m_lCallNumberSplitConfiguration ^= 4L;
        }
        else if (selectable == m_chk852hAfterEverySpace)
        {
            m_lCallNumberSplitConfiguration ^= 8L;
        }
        else if (selectable == m_chk852hAfterEveryDash)
        {
            m_lCallNumberSplitConfiguration ^= 0x10L;
        }
        else if (selectable == m_chk852hAfterEveryColon)
        {
            m_lCallNumberSplitConfiguration ^= 0x20L;
        }
        else if (selectable == m_chk852iAfterEverySpace)
        {
            m_lCallNumberSplitConfiguration ^= 0x100L;
        }
        else if (selectable == m_chk852iAfterEveryDash)
        {
            m_lCallNumberSplitConfiguration ^= 0x200L;
        }
        else if (selectable == m_chkSlash)
        {
            // Ticking sets the bit of whichever direction button is selected, e.g. with after
            // selected a mask of 0x0 becomes 0x80.
            if (m_chkSlash.isSelected())
            {
// The checkbox has just been checked, set the bit of the selected radio button
                if (m_rdBeforeEverySlash.isSelected())
                    m_lCallNumberSplitConfiguration |= 0x40L;
                else
                    m_lCallNumberSplitConfiguration |= 0x80L;
            }
            else
            {
// If the checkbox is unchecked remove only one selected value
                if (m_rdBeforeEverySlash.isSelected())
                    m_lCallNumberSplitConfiguration ^= 0x40L;
                else
                    m_lCallNumberSplitConfiguration ^= 0x80L;
            }
            // Refresh the enabled states so the direction buttons follow the slash box.
            EnableButtons();
        }
// Test the splitting criteria against the test text
        TestSplitting();
    }

    /**
     * Builds a new CallNumberSplitter on each run and passes both samples with the working mask;
     * when both samples are empty it skips the splitter and clears the result area.
     */
    private void TestSplitting()
    {
// Test the splitting criteria against the test text
        String sResult = "";
        String s852h = m_tf852hTest.getText();
        String s852i = m_tf852iTest.getText();
        // Either sample alone is enough, e.g. a filled 852h with an empty 852i still runs the
        // split.
        if (s852h.length() > 0 || s852i.length() > 0)
        {
            CallNumberSplitter cns = new CallNumberSplitter();
            sResult = cns.Split(s852h, s852i, m_lCallNumberSplitConfiguration);
        }
        m_taTestResult.setText(sResult);
    }

// Inner Classes
    class RadioListener implements ActionListener
    {
        // Switching the slash radio buttons swaps the before/after slash bits
        public void actionPerformed(ActionEvent e)
        {
            // Clearing both bits and setting the one the selected radio button names moves the
            // slash choice, e.g. 0x40 becomes 0x80. The radio buttons are enabled only while the
            // slash box is checked, and that is when one bit has been set.
            m_lCallNumberSplitConfiguration &= ~0xC0L;
            m_lCallNumberSplitConfiguration |= m_rdBeforeEverySlash.isSelected() ? 0x40L : 0x80L;
            // Reruns the sample split so the result reflects the new slash direction.
            TestSplitting();
        }
    }

}
