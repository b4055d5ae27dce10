/*
 * Edits how a label line element splits call numbers, stored in a CallNumberSplitting as a bit
 * mask plus an optional instance range for each flag. Init loads the element's rules into that
 * object, sets each check box, radio button and combo box from it, and only then attaches
 * listeners. Check boxes flip bits in itemStateChanged, the slash radio buttons and the "every /
 * specific instances" combos go through actionPerformed, and the combos' edit fields commit ranges
 * through update on focus loss or Enter. After most changes TestSplitting reruns the split on the
 * sample text and enableButtons syncs which controls are usable. OK writes the working object back
 * to the element, while Cancel only disposes.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.WFUIManager;
import com.velsanix.uiextensions.controls.ComboBoxEditorEx;
import com.velsanix.uiextensions.controls.EditingListener;
import com.velsanix.uiextensions.controls.JButtonEx;
import com.velsanix.uiextensions.controls.JCheckBoxEx;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.uiextensions.controls.JRadioButtonEx;
import com.velsanix.uiextensions.controls.JTextFieldEx;

import java.awt.Color;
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
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Serves as its own listener: ItemListener for the check boxes, ActionListener for the slash radio
 * buttons and the seven combo boxes, and EditingListener for the range fields inside those combos.
 */
final class CallNumberSplittingDlg1 extends JDialog implements ItemListener, ActionListener, EditingListener
{
	/**
	 * Source of the initial rules and target of the OK button; it stays null with the no-argument
	 * constructor.
	 */
	private LabelLineElement m_lineElement = null;
	/**
	 * Working configuration that every control edits and TestSplitting reads; it is created only
	 * in Init, so it stays null when there is no line element.
	 */
	private CallNumberSplitting m_callNumberSplitting = null;
	// design
	private JCheckBoxEx 	m_chkAfterInitialAlpha = new JCheckBoxEx(Translation.translate("$<after_initial_alpha>"));
	private JCheckBoxEx 	m_chkBeforePointAlpha = new JCheckBoxEx(Translation.translate("$<before_point_alpha>"));
	private JCheckBoxEx 	m_chkBeforePointNumeric = new JCheckBoxEx(Translation.translate("$<before_point_numeric>"));
	private JCheckBoxEx 	m_chkAfterSpace = new JCheckBoxEx(Translation.translate("$<after_space>"));
	private JCheckBoxEx 	m_chkAfterDash = new JCheckBoxEx(Translation.translate("$<after_dash>"));
	private JCheckBoxEx 	m_chkAfterColon = new JCheckBoxEx(Translation.translate("$<after_colon>"));
	private JCheckBoxEx 	m_chkSlash = new JCheckBoxEx(Translation.translate("$<slash>"));
	private JRadioButtonEx 	m_rdBeforeSlash = new JRadioButtonEx(Translation.translate("$<before_slash>"));
	private JRadioButtonEx 	m_rdAfterSlash = new JRadioButtonEx(Translation.translate("$<after_slash>"));
    private JTextFieldEx 	m_tfCallNumber = new JTextFieldEx(100);
    private JTextArea 		m_taTestResult = new JTextArea();
    private JButtonEx 		m_btnOK = new JButtonEx(Translation.translate("$<OK>"));
    private JButton 		m_btnCancel = new JButton(Translation.translate("$<Cancel>"));
	/**
	 * Each combo pairs with one configuration flag (2, 4, 8, 16, 32, 64, 128); index 0 means every
	 * instance and index 1 means specific instances given as a range.
	 */
	private JComboBoxEx 	m_cboBeforePointAlpha = new JComboBoxEx();
	private JComboBoxEx 	m_cboBeforePointNumeric = new JComboBoxEx();
	private JComboBoxEx 	m_cboAfterSpace = new JComboBoxEx();
	private JComboBoxEx 	m_cboAfterDash = new JComboBoxEx();
	private JComboBoxEx 	m_cboAfterColon = new JComboBoxEx();
	private JComboBoxEx 	m_cboBeforeSlash = new JComboBoxEx();
	private JComboBoxEx 	m_cboAfterSlash = new JComboBoxEx();



    /**
     * Builds a non-modal dialog and packs it before Init fills the controls; any exception is
     * printed and leaves a partly built dialog.
     */
    public CallNumberSplittingDlg1(LabelLineElement lineElement)
    {
    	m_lineElement = lineElement;
        try
        {
            jbInit();
            pack();
            Init();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a modal dialog over the owner and runs Init before pack.
     */
    public CallNumberSplittingDlg1(Dialog owner, LabelLineElement lineElement)
    {
        super(owner, true);
    	m_lineElement = lineElement;
        try
        {
            jbInit();
            Init();
            pack();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public CallNumberSplittingDlg1(Frame owner, LabelLineElement lineElement)
    {
        super(owner, true);
    	m_lineElement = lineElement;
        try
        {
            jbInit();
            Init();
            pack();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

	/**
	 * With no line element, Init returns at once, so the controls are neither filled nor wired to
	 * listeners.
	 */
	public CallNumberSplittingDlg1()
    {
        try
        {
            jbInit();
            Init();
            pack();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }


    private void Init()
    {
    	// Nothing to edit without an element; every later step relies on m_callNumberSplitting
    	// being set.
    	if (m_lineElement == null) return;

    	m_callNumberSplitting = new CallNumberSplitting(m_lineElement.getCallNumberSplittingRules());

    	long lConfig = 0;
    	lConfig = m_callNumberSplitting.getConfiguration();

    	// Bit layout: 1 after initial alpha, 2 before point alpha, 4 before point numeric, 8 after
    	// space, 0x10 after dash, 0x20 after colon, 0x40 before slash, 0x80 after slash.
    	m_chkAfterInitialAlpha.setSelected((lConfig & 1L) > 0);
    	m_chkBeforePointAlpha.setSelected((lConfig & 2L) > 0);
    	m_chkBeforePointNumeric.setSelected((lConfig & 4L) > 0);
    	m_chkAfterSpace.setSelected((lConfig & 8L) != 0);
    	m_chkAfterDash.setSelected((lConfig & 0x10L) > 0);
    	m_chkAfterColon.setSelected((lConfig & 0x20L) > 0);
    	// The single slash check box stands for both slash bits, so it is ticked if either one is
    	// set.
    	m_chkSlash.setSelected((lConfig & 0x80L) > 0 ||
    							(lConfig & 0x40L) > 0);

    	// After slash wins when 0x80 is set; in every other case, including neither bit set,
    	// before slash is preselected so the group always has one choice.
    	if ((lConfig & 0x80L) > 0)
    		m_rdAfterSlash.setSelected(true);
    	else
    		m_rdBeforeSlash.setSelected(true);

		InitComboBoxInstance(m_cboBeforePointAlpha, 2L, Translation.translate("$<every_point>"));
		InitComboBoxInstance(m_cboBeforePointNumeric, 4L, Translation.translate("$<every_point>"));
		InitComboBoxInstance(m_cboAfterSpace, 8L, Translation.translate("$<every_space>"));
		InitComboBoxInstance(m_cboAfterDash, 16L, Translation.translate("$<every_dash>"));
		InitComboBoxInstance(m_cboAfterColon, 32L, Translation.translate("$<every_colon>"));
		InitComboBoxInstance(m_cboBeforeSlash, 64L, Translation.translate("$<every_slash>"));
		InitComboBoxInstance(m_cboAfterSlash, 128L, Translation.translate("$<every_slash>"));

		ButtonGroup slashGroup = new ButtonGroup();
		slashGroup.add(m_rdBeforeSlash);
		slashGroup.add(m_rdAfterSlash);

		// Listeners are attached only after the initial setSelected calls; if attached earlier,
		// those calls would fire itemStateChanged and XOR each bit a second time, undoing the
		// loaded state.
		m_chkAfterInitialAlpha.addItemListener(this);
		m_chkBeforePointAlpha.addItemListener(this);
		m_chkBeforePointNumeric.addItemListener(this);
		m_chkAfterSpace.addItemListener(this);
		m_chkAfterDash.addItemListener(this);
		m_chkAfterColon.addItemListener(this);
		m_chkSlash.addItemListener(this);

		m_rdBeforeSlash.addActionListener(this);
		m_rdAfterSlash.addActionListener(this);

		// The sample result refreshes on every value change of the sample field rather than
		// waiting for Enter or focus loss.
		m_tfCallNumber.addEditingListener(new EditingListener()
			{
				public void focusLost(EventObject evt){}
				public void enterPressed(EventObject evt){}
				public void valueChanged(EventObject evt)
				{
					TestSplitting();
				}
			});

    	// Set buttons enabled
    	enableButtons();
    }


	/**
	 * Fills a combo with the two fixed choices, selects specific instances (editable) when the
	 * flag already has a non-empty range, and installs a range editor whose field is checked by
	 * FieldRangeInputVerifier and committed through this dialog's update.
	 */
	private void InitComboBoxInstance(JComboBoxEx comboBox, long flag, String everyText)
	{
		if (comboBox == null) return;
		if (m_callNumberSplitting == null) return;

		String strSpecificTexts = Translation.translate("$<specific_instances>");
		String strRange = m_callNumberSplitting.getRange(flag);

		comboBox.addItem(everyText);
		comboBox.addItem(strSpecificTexts);
		// For example, a stored range "1-3" gives true and the combo opens editable; a null or ""
		// range gives false and shows the every text.
		boolean bIsSpecific = strRange != null && strRange.length() > 0 ? true: false;
		if (bIsSpecific)
		{
			comboBox.setSelectedItem(strSpecificTexts);
			comboBox.setEditable(true);
		}
		else
		{
			comboBox.setSelectedItem(everyText);
			comboBox.setEditable(false);
		}

		// Added after the initial selection so that setting it up does not trigger
		// actionPerformed.
		comboBox.addActionListener(this);


		// Each combo gets its own editor field, so the verifier and the editing listener see only
		// that combo's text.
		JTextFieldEx fldEx = new JTextFieldEx(30);
		ComboBoxEditorEx editor = new ComboBoxEditorEx(fldEx);

		// set input verifier and editing listener
		fldEx.setInputVerifier(new FieldRangeInputVerifier());
		fldEx.addEditingListener(this);

		fldEx.setAllowedSymbols(2);
		fldEx.setAllowedSymbols("-,");

		comboBox.setEditor(editor);
		// Only an editable combo shows the stored range; otherwise the editor keeps the every
		// text.
		if (comboBox.isEditable())
			editor.setItem(strRange);

		setToolTip(comboBox, bIsSpecific);
	}



    /**
     * Chooses the custom or every tooltip key by identity of the combo; a combo that is not one of
     * the seven leaves its tooltip unchanged.
     */
    private void setToolTip(JComboBoxEx comboBox, boolean bIsSpecific)
    {
    	if (comboBox == null) return;

    	String strTTRef = null;
    	if (comboBox == m_cboBeforePointAlpha)
    		strTTRef = bIsSpecific ? "$<tt_split_custom_before_point_alpha>" : "$<tt_split_every_before_point_alpha>";
    	else if (comboBox == m_cboBeforePointNumeric)
    		strTTRef = bIsSpecific ? "$<tt_split_custom_before_point_numeric>" : "$<tt_split_every_before_point_numeric>";
    	else if (comboBox == m_cboAfterSpace)
    		strTTRef = bIsSpecific ? "$<tt_split_custom_after_space>" : "$<tt_split_every_after_space>";
    	else if (comboBox == m_cboAfterDash)
    		strTTRef = bIsSpecific ? "$<tt_split_custom_after_dash>" : "$<tt_split_every_after_dash>";
    	else if (comboBox == m_cboAfterColon)
    		strTTRef = bIsSpecific ? "$<tt_split_custom_after_colon>" : "$<tt_split_every_after_colon>";
    	else if (comboBox == m_cboBeforeSlash)
    		strTTRef = bIsSpecific ? "$<tt_split_custom_before_slash>" : "$<tt_split_every_before_slash>";
    	else if (comboBox == m_cboAfterSlash)
    		strTTRef = bIsSpecific ? "$<tt_split_custom_after_slash>" : "$<tt_split_every_after_slash>";

		if (strTTRef != null)
			comboBox.setToolTipText(Translation.translate(strTTRef));
	}



    /**
     * Sets texts, tooltips and mnemonics and lays out three areas: the options grid on the left,
     * the sample test panel below it, and the OK and Cancel buttons on the right.
     */
    private void jbInit() throws Exception
    {
    	JLabel m_lbSplittingOn = new JLabel();
    	JLabel m_lbInstances = new JLabel();

    	JLabel m_lbSampleTest = new JLabel(Translation.translate("$<ld_call_num:3>"));
    	JLabel m_lbTestResult = new JLabel(Translation.translate("$<ld_result:3>"));
    	JScrollPane m_scrResult = new JScrollPane(m_taTestResult);

    	Container contentPane = getContentPane();
        JPanel m_pnlOptions = new JPanel(new GridBagLayout());
        JPanel pnlTest = new JPanel(new GridBagLayout());
        JPanel sideButtonPanel    = new JPanel(new GridBagLayout());

        contentPane.setLayout(new GridBagLayout());


        m_pnlOptions.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),
            Translation.translate("$<ld_call_num>")));
        pnlTest.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),
            Translation.translate("$<sample_to_test>")));

        // Hands the edited configuration to the line element and closes; this is the only place
        // the dialog writes back.
        m_btnOK.addActionListener(new ActionListener()
        	{
        		public void actionPerformed(ActionEvent e)
				{
        			m_lineElement.setCallNumberSplitConfiguration(m_callNumberSplitting);
        			dispose();
				}
			});

        // Clicking Cancel skips input verification, so an invalid range in a combo field does not
        // block closing; Cancel never calls setCallNumberSplitConfiguration.
        m_btnCancel.setVerifyInputWhenFocusTarget(false);
        m_btnCancel.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					dispose();
				}
			});



        m_chkAfterInitialAlpha.setToolTipText(Translation.translate("$<tt_after_initial_alpha>"));
        m_chkAfterInitialAlpha.setMnemonic(Translation.translate("$<mnm_after_initial_alpha>").charAt(0));
        m_chkBeforePointAlpha.setToolTipText(Translation.translate("$<tt_before_point_alpha>"));
        m_chkBeforePointAlpha.setMnemonic(Translation.translate("$<mnm_before_point_alpha>").charAt(0));
        m_chkBeforePointNumeric.setToolTipText(Translation.translate("$<tt_before_point_numeric>"));
        m_chkBeforePointNumeric.setMnemonic(Translation.translate("$<mnm_before_point_numeric>").charAt(0));
        m_chkAfterSpace.setToolTipText(Translation.translate("$<tt_after_space>"));
        m_chkAfterSpace.setMnemonic(Translation.translate("$<mnm_after_space>").charAt(0));
        m_chkAfterDash.setToolTipText(Translation.translate("$<tt_after_dash>"));
        m_chkAfterDash.setMnemonic(Translation.translate("$<mnm_after_dash>").charAt(0));
        m_chkAfterColon.setToolTipText(Translation.translate("$<tt_after_colon>"));
        m_chkAfterColon.setMnemonic(Translation.translate("$<mnm_after_colon>").charAt(0));
        m_chkSlash.setToolTipText(Translation.translate("$<tt_slash>"));
        m_chkSlash.setMnemonic(Translation.translate("$<mnm_slash>").charAt(0));
        m_rdAfterSlash.setToolTipText(Translation.translate("$<tt_after_slash>"));
        m_rdAfterSlash.setMnemonic(Translation.translate("$<mnm_after_slash>").charAt(0));
        m_rdBeforeSlash.setToolTipText(Translation.translate("$<tt_before_slash>"));
        m_rdBeforeSlash.setMnemonic(Translation.translate("$<mnm_before_slash>").charAt(0));

        m_tfCallNumber.setToolTipText(Translation.translate("$<tt_sample_test>"));

        m_lbSampleTest.setDisplayedMnemonic(Translation.translate("$<mnm_ld_call_number>").charAt(0));

        m_lbTestResult.setDisplayedMnemonic(Translation.translate("$<mnm_ld_result>").charAt(0));

        // The result area is read-only and only displays what TestSplitting produces.
        m_taTestResult.setFont(new Font("SansSerif", Font.PLAIN, 12));
        m_taTestResult.setEditable(false);

        m_btnCancel.setMnemonic(Translation.translate("$<shortcut_key_cancel>").charAt(0));
        m_btnOK.setMnemonic(Translation.translate("$<shortcut_key_ok>").charAt(0));

        setResizable(false);
        setTitle(Translation.translate("$<split_call_number_dlg_title>"));
        m_scrResult.setBorder(BorderFactory.createLoweredBevelBorder());

        // Column 0 holds the check boxes in rows 0 to 8, and the slash radio buttons are indented
        // by 20 pixels under the slash check box.
        m_pnlOptions.add(m_chkAfterInitialAlpha, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
        m_pnlOptions.add(m_chkBeforePointAlpha, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
        m_pnlOptions.add(m_chkBeforePointNumeric, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
        m_pnlOptions.add(m_chkAfterSpace, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
        m_pnlOptions.add(m_chkAfterDash, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
        m_pnlOptions.add(m_chkAfterColon, new GridBagConstraints(0, 5, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
        m_pnlOptions.add(m_chkSlash, new GridBagConstraints(0, 6, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
        m_pnlOptions.add(m_rdBeforeSlash, new GridBagConstraints(0, 7, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 20, 0, 0), 0, 0));
        m_pnlOptions.add(m_rdAfterSlash, new GridBagConstraints(0, 8, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 20, 0, 0), 0, 0));
        // Combos sit in column 2 on the same row as their option; row 0 (after initial alpha) and
        // row 6 (slash) have no combo, and rows 7 and 8 place the slash combos beside the radio
        // buttons.
        m_pnlOptions.add(m_cboBeforePointAlpha, new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 10, 0, 5), 0, 0));
        m_pnlOptions.add(m_cboBeforePointNumeric, new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 10, 0, 5), 0, 0));
        m_pnlOptions.add(m_cboAfterSpace, new GridBagConstraints(2, 3, 1, 1, 1.0, 1.0
            ,GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 10, 0, 5), 0, 0));
        m_pnlOptions.add(m_cboAfterDash, new GridBagConstraints(2, 4, 1, 1, 1.0, 1.0
            ,GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 10, 0, 5), 0, 0));
        m_pnlOptions.add(m_cboAfterColon, new GridBagConstraints(2, 5, 1, 1, 1.0, 1.0
            ,GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 10, 0, 5), 0, 0));
        m_pnlOptions.add(m_cboBeforeSlash, new GridBagConstraints(2, 7, 1, 1, 1.0, 1.0
            ,GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 10, 0, 5), 0, 0));
        m_pnlOptions.add(m_cboAfterSlash, new GridBagConstraints(2, 8, 1, 1, 1.0, 1.0
            ,GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 10, 0, 5), 0, 0));


        // The options panel spans two grid rows, so the test panel goes in row 2 and the button
        // panel shares row 0 in column 1.
        contentPane.add(m_pnlOptions, new GridBagConstraints(0, 0, 1, 2, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        pnlTest.add(m_lbSampleTest, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        pnlTest.add(m_tfCallNumber, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 150, 0));
        pnlTest.add(m_lbTestResult, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
        // The result pane spans five rows and gets 150 by 180 pixels of internal padding, so it
        // stays large even with little text.
        pnlTest.add(m_scrResult, new GridBagConstraints(2, 0, 1, 5, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 150, 180));

        contentPane.add(pnlTest, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));


        sideButtonPanel.add(m_btnOK, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        sideButtonPanel.add(m_btnCancel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));

        contentPane.add(sideButtonPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        // Called after both buttons are added so that they are sized to match each other.
        WFUIManager.setEqualButtonsSize(sideButtonPanel);

        // Neither button can become the root pane default, so Enter in a range field reaches
        // enterPressed instead of pressing OK.
        m_btnOK.setDefaultCapable(false);
        m_btnCancel.setDefaultCapable(false);
    }


    /**
     * Derives enablement purely from current selections, so it can be called after any change in
     * any order.
     */
    private void enableButtons()
    {
    	m_rdBeforeSlash.setEnabled(m_chkSlash.isSelected());
    	m_rdAfterSlash.setEnabled(m_chkSlash.isSelected());

    	m_cboBeforePointAlpha.setEnabled(m_chkBeforePointAlpha.isSelected());
    	m_cboBeforePointNumeric.setEnabled(m_chkBeforePointNumeric.isSelected());
    	m_cboAfterSpace.setEnabled(m_chkAfterSpace.isSelected());
    	m_cboAfterDash.setEnabled(m_chkAfterDash.isSelected());
    	m_cboAfterColon.setEnabled(m_chkAfterColon.isSelected());
    	// A slash combo is usable only when the slash check box is ticked and its own radio button
    	// is chosen; for example, with slash ticked and after slash chosen, only m_cboAfterSlash
    	// is enabled.
    	m_cboBeforeSlash.setEnabled(m_rdBeforeSlash.isEnabled() && m_rdBeforeSlash.isSelected());
    	m_cboAfterSlash.setEnabled(m_rdAfterSlash.isEnabled() && m_rdAfterSlash.isSelected());
    }


    /**
     * Reads the current mask, flips the bit of the check box that changed, stores the result, then
     * refreshes enablement and the sample result.
     */
    public void itemStateChanged(ItemEvent evt)
    {
    	if (m_callNumberSplitting == null) return;

 		ItemSelectable obj = evt.getItemSelectable();
 		long lConfig = m_callNumberSplitting.getConfiguration();

 		// XOR is a toggle that relies on the bit matching the box's previous state; for example, a
 		// mask of 0x0A with after space unticked becomes 0x0A ^ 8 = 0x02.
 		if (obj == m_chkAfterInitialAlpha)
 			lConfig ^= 1L;
 		else if (obj == m_chkBeforePointAlpha)
 			lConfig ^= 2L;
 		else if (obj == m_chkBeforePointNumeric)
 			lConfig ^= 4L;
 		else if (obj == m_chkAfterSpace)
 			lConfig ^= 8L;
 		else if (obj == m_chkAfterDash)
 			lConfig ^= 0x10L;
 		else if (obj == m_chkAfterColon)
 			lConfig ^= 0x20L;
 		else if (obj == m_chkSlash)
 		{
 			// Ticking sets only the bit of the chosen radio button, so at most one slash bit is
 			// added.
 			if (m_chkSlash.isSelected())
 			{
 				if (m_rdBeforeSlash.isSelected())
 					lConfig |= 0x40L;
 				else
 					lConfig |= 0x80L;
 			}
 			else
 			{
 				// Unticking toggles the chosen side's bit; for example, 0x48 with before slash
 				// chosen becomes 0x08.
 				if (m_rdBeforeSlash.isSelected())
 					lConfig ^= 0x40L;
 				else
 					lConfig ^= 0x80L;
 			}
 		}

 		m_callNumberSplitting.setConfiguration(lConfig);


 		// Set buttons enabled/disabled
 		enableButtons();
 		TestSplitting();
    }


    /**
     * An empty sample is shown as empty without calling the splitter; otherwise the sample is
     * split with the current working configuration on each call.
     */
    private void TestSplitting()
    {
    	String strResult = m_tfCallNumber.getText();
    	if (strResult.length() > 0)
    	{
    		CallNumberSplitter lbSplitter = new CallNumberSplitter();
    		strResult = lbSplitter.Split(strResult, m_callNumberSplitting);
    	}
    	m_taTestResult.setText(strResult);
    }

    /**
     * Combo events switch between every and specific instances for that combo's flag; radio events
     * move the slash choice between 0x40 and 0x80; both end by refreshing enablement.
     */
    public void actionPerformed(ActionEvent evt)
	{
		Object obj = evt.getSource();
		if (obj instanceof JComboBoxEx)
    	{
    		JComboBoxEx cboObj = (JComboBoxEx)obj;
    		// A combo that is not one of the seven leaves flag at 0, so no range is read or
    		// written for it.
    		long flag = 0;

    		if (cboObj == m_cboBeforePointAlpha)
    			flag = 2L;
    		else if (cboObj == m_cboBeforePointNumeric)
    			flag = 4L;
    		else if (cboObj == m_cboAfterSpace)
    			flag = 8L;
    		else if (cboObj == m_cboAfterDash)
    			flag = 16L;
    		else if (cboObj == m_cboAfterColon)
    			flag = 32L;
    		else if (cboObj == m_cboBeforeSlash)
    			flag = 64L;
    		else if (cboObj == m_cboAfterSlash)
    			flag = 128L;

    		int index = cboObj.getSelectedIndex();
    		// Any index other than 0 is treated as specific instances.
    		if (index != 0)
    		{
				// specific instances
    			cboObj.setEditable(true);
    			setToolTip(cboObj, true);

    			ComboBoxEditorEx editor = (ComboBoxEditorEx)cboObj.getEditor();
    			// When the editor still holds the specific instances label rather than a range,
    			// the stored range is put in its place, defaulting to "1" and saving that when
    			// none exists.
    			String strEditorItem = (String)editor.getItem();

    			// set default value specific instances
    			if (strEditorItem.equals((String)cboObj.getItemAt(1)))
    			{
    				// Set default requested range
    				String strRange = null;
    				if (flag != 0)
    				{
    					strRange = m_callNumberSplitting.getRange(flag);
						if (strRange == null || strRange.length() == 0)
    					{
    						strRange = "1";
    						m_callNumberSplitting.setRange(flag, strRange);
    					}
    				}
					// Selecting the range through the model makes the editable combo show the
					// range text instead of the label.
					cboObj.getModel().setSelectedItem(strRange);
    			}


    			// Focus moves into the editor only if the combo itself had it, so a change made
    			// elsewhere does not pull focus away.
    			if (cboObj.hasFocus())
    			{
    				editor.getEditorComponent().requestFocus();
    			}
    		}
    		else
    		{
				// every instance
	    		setToolTip(cboObj, false);
    			// Switching to every instance removes the stored range, so the flag applies to
    			// every occurrence.
    			cboObj.setEditable(false);

    			// remove range
    			if (flag != 0)
    				m_callNumberSplitting.setRange(flag, null);
    		}

    		TestSplitting();
    	}
    	else if (obj instanceof JRadioButton)
    	{
    		if (m_callNumberSplitting == null) return;

    		// Sets the chosen side's bit and clears the other only if it is set; for example, 0x88
    		// with before slash chosen becomes 0xC8 and then 0x48.
    		long lConfig = m_callNumberSplitting.getConfiguration();
    		if (m_rdBeforeSlash.isSelected())
    		{
    			lConfig |= 0x40L;
    			if ((lConfig & 0x80L) > 0)
    				lConfig ^= 0x80L;
    		}
    		else
    		{
    			lConfig |= 0x80L;
    			if ((lConfig & 0x40L) > 0)
    				lConfig ^= 0x40L;
    		}
    		m_callNumberSplitting.setConfiguration(lConfig);
    		TestSplitting();
		}

		// Set buttons enabled/disabled
		enableButtons();
	}


	/**
	 * Commits a combo's range when its editor field loses focus.
	 */
	public void focusLost(EventObject evt)
	{
		update(evt);
	}


	/**
	 * Commits a combo's range when Enter is pressed in its editor field.
	 */
	public void enterPressed(EventObject evt)
	{
		update(evt);
	}


	/**
	 * Range fields do nothing per keystroke; ranges change only on focus loss or Enter.
	 */
	public void valueChanged(EventObject evt)
	{
	}


	/**
	 * Maps the source editor field to its combo and stores the field text as that combo's range,
	 * then reruns the test.
	 */
	private void update(EventObject evt)
	{
		Object obj = evt.getSource();
		// used for "specific instances" textfield fires changes
		if (obj instanceof JTextField)
		{
			JTextField editor = (JTextField)obj;
			// The editor field's parent is taken as the combo that owns it, which is how the flag
			// is found.
			JComboBox box = (JComboBox)editor.getParent();
			if (box != null)
			{
				String strName = editor.getText();
				// If the field still shows the every text, the range is cleared with null rather
				// than stored as that label.
				if (strName.equals(box.getItemAt(0)))// every instance
					strName = null;

				if (box == m_cboBeforePointAlpha)
	    			m_callNumberSplitting.setRange(2L, strName);
	    		else if (box == m_cboBeforePointNumeric)
	    			m_callNumberSplitting.setRange(4L, strName);
	    		else if (box == m_cboAfterSpace)
	    			m_callNumberSplitting.setRange(8L, strName);
	    		else if (box == m_cboAfterDash)
	    			m_callNumberSplitting.setRange(16L, strName);
	    		else if (box == m_cboAfterColon)
	    			m_callNumberSplitting.setRange(32L, strName);
	    		else if (box == m_cboBeforeSlash)
	    			m_callNumberSplitting.setRange(64L, strName);
	    		else if (box == m_cboAfterSlash)
	    			m_callNumberSplitting.setRange(128L, strName);

	    		TestSplitting();
			}
		}
	}



	/**
	 * Blocks focus from leaving a range field whose text CallNumberSplitter cannot parse into a
	 * count of instances.
	 */
	private class FieldRangeInputVerifier extends InputVerifier
	{
		/**
		 * True only while the error dialog is open, since showing it moves focus and can call
		 * verify again.
		 */
		private boolean m_bMessageShowing = false;

		public boolean verify(JComponent component)
		{
			// this may be recursive, so we protect against that
			if (m_bMessageShowing) return true;

			boolean isCorrect = true;

			if (component instanceof JTextField)
			{
				JTextField textfield = (JTextField)component;
				// Any count of zero or more passes; a negative result marks the text as not a
				// valid range.
				isCorrect = CallNumberSplitter.getNumberOfInstances(textfield.getText()) >= 0;

				if (!isCorrect)
				{
					m_bMessageShowing = true;
					// The flag is cleared again after the message returns, so later checks run
					// normally; returning false keeps focus in the field.
					BuiltinDialog.displayErrorMessage(textfield, "$<error:u>"
						, "$<msg_invalid_instance_range>");
					m_bMessageShowing = false;
				}
			}
			return isCorrect;
		}
	}
}
