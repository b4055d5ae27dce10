/*
 * Shows the loaded label templates in a sortable table, with a column of action buttons beside it
 * and a caption naming the default template below. The buttons present are chosen by the configure
 * properties. Each action does not change templates itself: it sends a TemplateManagerEvent with
 * an action code (0 close, 1 edit, 2 view, 3 delete, 4 add, 5 rename, 6 unlock, 7 default) and the
 * selected policy to the registered listeners. A listener is expected to call completeOperation
 * afterwards so the panel can re-sort, reselect and refresh its buttons. setLabelTemplateSet must
 * run before any action that reads the template set.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.hatwrapper.policies.LabelTemplatePolicy;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WFUIManager;
import com.velsanix.uiextensions.controls.JButtonEx;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * The file contains class LabelTemplateManagerPanel and TemplatesTableModel.
 *
 */
final class LabelTemplateManagerPanel extends JPanel
{
	// components
	private JLabel        m_lbTemplateName  = new JLabel(Translation.translate("$<default_template>"), SwingConstants.LEFT);
	/**
	 * Each button stays null unless its property is selected, so every use goes through null
	 * checks or EnableButton.
	 */
	private JButtonEx     m_btnClose        = null;
	private JButtonEx     m_btnAdd          = null;
	private JButtonEx     m_btnRename       = null;
	private JButtonEx     m_btnDelete       = null;
	private JButtonEx     m_btnEdit         = null;
	private JButtonEx     m_btnView         = null;
	private JButtonEx     m_btnDefault      = null; // set as default template
	private JButtonEx     m_btnUnlock       = null;
	private JScrollPane   m_jScrollPane1    = new JScrollPane();
	/**
	 * The model reads the template list held by the set and keeps a display-order index map over
	 * it, so table rows and list positions differ once sorted.
	 */
	private TemplatesTableModel m_templateModel = new TemplatesTableModel();
	private JTable        m_tblTemplates    = null;

	// data members
	private Vector        m_actionListeners = null;
	/**
	 * Only gates the Unlock button in EnableButtons; set together with the template set.
	 */
	private boolean       m_bAllowUnlock    = false;
	/**
	 * Null until setLabelTemplateSet accepts a set; updateDefaultDisplay and
	 * createPolicyForNewTemplate read it without a null check.
	 */
	private LabelTemplateSet m_LabelTemplateSet  = null;

	// constructors
	public LabelTemplateManagerPanel(LabelDesignerConfigureProperties properties)
	{
		// A failure while building the UI is printed and the panel is still returned, possibly
		// partly built.
		try {
			initialize(properties);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Orientation is applied after initialize so it reaches every child component added there.
		if (StationPreference.getLeftToRight()) {
			StateObject.setOrientation(this, ComponentOrientation.LEFT_TO_RIGHT);
		} else {
			StateObject.setOrientation(this, ComponentOrientation.RIGHT_TO_LEFT);
		}
	}
	
	/**
	 * A null properties object counts as nothing selected.
	 */
	private boolean isSelected(LabelDesignerConfigureProperties properties, String name) {
		boolean result = false;
		if (properties != null && properties.isSelected(name))
			result = true;
		return result;
	}

	/**
	 * Initialize the GUI.
	 */
	private void initialize(LabelDesignerConfigureProperties properties) throws Exception
	{
		// nRow is the next free grid row for a button; nSpacing gives only the first button placed
		// an 8-pixel top inset, after which it drops to 0.
		int nRow = 1;
		int nSpacing = 8;

		this.setLayout(new GridBagLayout());

		// Anonymous subclass that customises rendering and tooltips of the template table.
		m_tblTemplates = new JTable(m_templateModel)
		{
			// Returning false lets Tab and Shift-Tab move focus out of the table instead of
			// between its cells.
			public boolean isManagingFocus() {
				return false;
			}

			/**
			 * Override: prepare component for renderering
			 * @param renderer The renderer.
			 */
			public Component prepareRenderer(TableCellRenderer renderer, int nRow,
											 int nColumn)
			{
				// The empty border replaces the cell's focus border, and text is aligned to the
				// station's reading direction.
				JComponent c = (JComponent)super.prepareRenderer(renderer, nRow, nColumn);
				c.setBorder(new EmptyBorder(1, 1, 1, 1));
				if (c instanceof DefaultTableCellRenderer) {
					if (StationPreference.getLeftToRight()) {
						((DefaultTableCellRenderer)c).setHorizontalAlignment(SwingConstants.LEFT);
						((DefaultTableCellRenderer)c).setHorizontalTextPosition(SwingConstants.TRAILING);
					} else {
						((DefaultTableCellRenderer)c).setHorizontalAlignment(SwingConstants.RIGHT);
						((DefaultTableCellRenderer)c).setHorizontalTextPosition(SwingConstants.LEADING);
					}
				}

				return c;
			}
			/**
			 * Override: get the tool tip text
			 */
			public String getToolTipText(MouseEvent evt)
			{
				// The tooltip is the template name in column 0 of the hovered row; null outside
				// any row shows no tooltip.
				int nRow = rowAtPoint(evt.getPoint());
				return (nRow >= 0) ? getModel().getValueAt(nRow, 0).toString() : null;
			}
		};

		// The header renderer and the header itself both get the station orientation so column
		// titles align with the cells.
		JTableHeader tableHeader = m_tblTemplates.getTableHeader();
		if (StationPreference.getLeftToRight())
		{
			((DefaultTableCellRenderer)tableHeader.getDefaultRenderer()).setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			tableHeader.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		}
		else
		{
			((DefaultTableCellRenderer)tableHeader.getDefaultRenderer()).setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			tableHeader.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		}

		// enable tool tips
		ToolTipManager.sharedInstance().registerComponent(m_tblTemplates);

		// set event handlers
		m_tblTemplates.getSelectionModel().addListSelectionListener(new
			TemplateListSelectionHandler());
		// Single selection matches getSelectedTemplate, which only reads the lowest selected
		// index.
		m_tblTemplates.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_tblTemplates.setVerifyInputWhenFocusTarget(false);
		m_tblTemplates.setShowHorizontalLines(false);
		m_tblTemplates.getTableHeader().setReorderingAllowed(false);
		// Row height follows the table font's line height so rows fit the text without extra
		// padding.
		m_tblTemplates.setRowHeight(m_tblTemplates.getFontMetrics(
			(Font)UIManager.get("Table.font")).getHeight());

		// add a focus listener for selection color on the table
		m_tblTemplates.addFocusListener(new FocusAdapter() {
			// While the table lacks focus its selection is drawn in the shadow colour, showing
			// which row is selected but inactive.
			public void focusGained(FocusEvent evt) {
				m_tblTemplates.setSelectionBackground(UIManager.getColor("Table.selectionBackground"));
			}
			public void focusLost(FocusEvent evt) {
				m_tblTemplates.setSelectionBackground(UIManager.getColor("controlShadow"));
			}
		});

		//
		// Set locking column
		//
		TableColumnModel columnModel = m_tblTemplates.getColumnModel();
		String str = m_templateModel.getColumnName(2);
		FontMetrics met = m_tblTemplates.getFontMetrics((Font)UIManager.get("Table.font"));
		// The lock column is fixed at 1.8 times the width of its header text; a header 40 pixels
		// wide gives a 72-pixel column that cannot be resized.
		int nWidth = (int)(SwingUtilities.computeStringWidth(met, str) * 1.80);
		columnModel.getColumn(2).setPreferredWidth(nWidth);
		columnModel.getColumn(2).setMinWidth(nWidth);
		columnModel.getColumn(2).setMaxWidth(nWidth);

		m_tblTemplates.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				m_tblTemplates_mouseClicked(evt);
			}
		});

		m_tblTemplates.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
					// The Enter key is consumed so the table's own Enter handling does not also
					// move the selection, and it opens the template for editing only when Edit is
					// present and enabled.
					evt.consume();
					if (m_btnEdit != null && m_btnEdit.isEnabled())
						EditTemplate();
				}
			}
		});

		// The model needs the table to read and set the selection; without this its select and
		// get-selected methods do nothing or return null.
		m_templateModel.setTable(m_tblTemplates);

		// The scroll pane spans grid rows 1 to 9 in column 0 and takes all spare space; buttons
		// stack in column 1 and the caption sits on row 10.
		this.add(m_jScrollPane1, new GridBagConstraints(0, 1, 1, 9, 1.0, 1.0,
			GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(8, 5, 0, 0), 0, 0));

		// Close appears when it is selected or when no properties were given at all; every other
		// button needs its property selected.
		if (properties == null || isSelected(properties, "PROP_LABEL_DESIGN_CLOSE")) {
			m_btnClose = new JButtonEx();
			// The number given to installButton is the button's ID, which equals the action code
			// its event carries and is reused by the double-click handler.
			installButton(m_btnClose, 0, "$<close>", null, "$<mnm_close>");
			m_btnClose.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					fireActionEvent(new TemplateManagerEvent(this, 0, null));
				}
			});
			this.add(m_btnClose, new GridBagConstraints(1, nRow++, 1, 1, 0, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(nSpacing,4,4,4), 0, 0));
			nSpacing = 0;
		}

		if (isSelected(properties, "PROP_LABEL_DESIGN_ADD")) {
			m_btnAdd = new JButtonEx();
			installButton(m_btnAdd, 4, "$<ld_button_add:9>",
					"$<tt_add_template>", "$<mnm_add>");
			m_btnAdd.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					AddNewTemplate();
				}
			});
			this.add(m_btnAdd, new GridBagConstraints(1, nRow++, 1, 1, 0, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(nSpacing,4,4,4), 0, 0));
			nSpacing = 0;
		}

		if (isSelected(properties, "PROP_LABEL_DESIGN_RENAME")) {
			m_btnRename = new JButtonEx();
			installButton(m_btnRename, 5, "$<ld_rename:9>",
					"$<tt_rename_template>", "$<mnm_rename>");
			m_btnRename.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					RenameTemplate();
				}
			});
			this.add(m_btnRename, new GridBagConstraints(1, nRow++, 1, 1, 0, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(nSpacing,4,4,4), 0, 0));
			nSpacing = 0;
		}
		
		if (isSelected(properties, "PROP_LABEL_DESIGN_DELETE")) {
			m_btnDelete = new JButtonEx();
			installButton(m_btnDelete, 3, "$<ld_delete>",
					"$<tt_delete_template>", "$<mnm_delete>");
			m_btnDelete.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					DeleteTemplate();
				}
			});
			this.add(m_btnDelete, new GridBagConstraints(1, nRow++, 1, 1, 0, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(nSpacing,4,4,4), 0, 0));
			nSpacing = 0;
		}
		if (isSelected(properties, "PROP_LABEL_DESIGN_MODIFY")) {
			m_btnEdit = new JButtonEx();
			installButton(m_btnEdit, 1, "$<ld_modify:9>",
					"$<tt_open_label_designer>", "$<mnm_edit>");
			m_btnEdit.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					EditTemplate();
				}
			});
			this.add(m_btnEdit, new GridBagConstraints(1, nRow++, 1, 1, 0, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(nSpacing,4,4,4), 0, 0));
			nSpacing = 0;
		}
		if (isSelected(properties, "PROP_LABEL_DESIGN_VIEW")) {
			m_btnView = new JButtonEx();
			installButton(m_btnView, 2, "$<ld_view:9>",
					"$<tt_view_template>", "$<mnm_view>");
			m_btnView.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					ViewTemplate();
				}
			});
			this.add(m_btnView, new GridBagConstraints(1, nRow++, 1, 1, 0, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(nSpacing,4,4,4), 0, 0));
			nSpacing = 0;
		}
		if (isSelected(properties, "PROP_LABEL_DESIGN_UNLOCK")) {
			m_btnUnlock = new JButtonEx();
			installButton(m_btnUnlock, 6, "$<unlock>",
					"$<tt_unlock_template>", "$<mnm_unlock>");
			m_btnUnlock.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					UnlockTemplate();
				}
			});
			this.add(m_btnUnlock, new GridBagConstraints(1, nRow++, 1, 1, 0, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(nSpacing,4,4,4), 0, 0));
			nSpacing = 0;
		}
		if (isSelected(properties, "PROP_LABEL_DESIGN_DEFAULT")) {
			m_btnDefault = new JButtonEx();
			installButton(m_btnDefault, 7, "$<ld_default>",
					"$<tt_set_default_template>", "$<mnm_default>");
			m_btnDefault.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// The Default button sends the set-default event and then re-checks the
					// buttons, since the selected row has now become the default.
					updateDefaultTemplate();
					EnableButtons();
				}
			});
			this.add(m_btnDefault, new GridBagConstraints(1, nRow++, 1, 1, 0, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(nSpacing,4,4,4), 0, 0));
			nSpacing = 0;
		}

		
		// The caption spans both columns and is anchored to the leading side for the station's
		// reading direction.
		if(StationPreference.getLeftToRight())
			this.add(m_lbTemplateName, new GridBagConstraints(0, 10, 2, 1, 0, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 3, 0), 0, 0));
		else
			this.add(m_lbTemplateName, new GridBagConstraints(0, 10, 2, 1, 0, 0,
					GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(3, 5, 3, 0), 0, 0));

		// Called once all buttons are added so the selected ones share one size.
		WFUIManager.setEqualButtonsSize(this);

		// The table is placed in the viewport last, after all layout constraints are set.
		m_jScrollPane1.getViewport().add(m_tblTemplates, null);
	}
	
	/**
	 * Picks the button a double-click acts as, in priority Edit, View, Default, Close; returns
	 * null when none of these exist.
	 */
	JButton getDefaultButton() {
		JButtonEx defaultButton;
		
		if (m_btnEdit != null)
			defaultButton = m_btnEdit;
		else if (m_btnView != null)
			defaultButton = m_btnView;
		else if (m_btnDefault != null)
			defaultButton = m_btnDefault;
		else
			defaultButton = m_btnClose;
		return defaultButton;
	}

	private void installButton(JButtonEx button, int nID, String strText, String strToolTip, String strMnemonics) {
		button.setMargin(new Insets(2, 2, 2, 2));
		button.setID(nID);
		button.setText(Translation.translate(strText));
		if (strToolTip != null)
			button.setToolTipText(Translation.translate(strToolTip));
		// The mnemonic is the first character of the translated mnemonic string.
		button.setMnemonic(Translation.translate(strMnemonics).charAt(0));
	}

	/**
	 * Gets policy for new template. The label template name is
	 * generated.
	 * @return newly created LabelTemplatePolicy.
	 */
	LabelTemplatePolicy createPolicyForNewTemplate()
	{
		// generate new template name
		int nNumber = 1;
		String strName;
		// Appends 1, 2, 3 and so on to the translated base name until the result is not in the
		// loaded list; if names ending in 1 and 2 exist, the ending 3 is used.
		do {
			strName = Translation.translate("$<labeltemplate>") + nNumber++;
		} while (m_LabelTemplateSet.findTemplateInLoadedList(strName) >= 0);

		LabelTemplatePolicy policy = new LabelTemplatePolicy();
		policy.setDescription(strName);
		return policy;
	}

	/**
	 * Set the LabelTemplateSet object.
	 *
	 * @param templateSet the LabelTemplateSet
	 * @param bAllowUnlock flag to allow enabling the unlock button
	 */
	public void setLabelTemplateSet(LabelTemplateSet templateSet, boolean bAllowUnlock)
	{
		// A null set or a set without a list is ignored and the previous state stays.
		if (templateSet == null)
			return;

		ArrayList list = templateSet.getTemplateList();
		if (list == null)
			return;

		m_LabelTemplateSet = templateSet;
		// The model keeps the set's own list, so templates the set adds or removes show up in the
		// table after the next sort or refresh.
		m_templateModel.setElements(list);
		m_bAllowUnlock = bAllowUnlock;

		// Rows are sorted by name and the first row is selected, then the default template, when
		// one exists, replaces that selection by name.
		if (list.size() > 0) {
			m_templateModel.sortByColumn(0,true);
			m_templateModel.selectTemplate(0);

			// find default template and select it
			LabelTemplatePolicy defaultPolicy = m_LabelTemplateSet.getDefaultTemplatePolicy();
			if (defaultPolicy != null) {
				String strDefault = defaultPolicy.getDescription();
				if (strDefault != null)
					m_templateModel.selectTemplate(strDefault);
			}
			m_tblTemplates.requestFocus();
		}

		updateDefaultDisplay();
		EnableButtons();
	}

	/**
	 * Add new template.
	 */
	void AddNewTemplate()
	{
		// get new LabelTemplatePolicy
		LabelTemplatePolicy labelPolicy = createPolicyForNewTemplate();

		// The suggested unique name is shown in the dialog; a cancelled dialog or an empty name
		// sends nothing.
		TemplateInfo info = displayAddRenameTemplateDialog(labelPolicy.getDescription(), true);
		if (info != null) {
			String strName = info.getName();
			if (strName != null && strName.length() > 0) {
				// fire action event to controller to create new template with strName
				labelPolicy.setDescription(strName);	// save modified template name
				labelPolicy.setTemplateType(info.getTemplateType());
				fireActionEvent(new TemplateManagerEvent(this, 4, labelPolicy));

				// When the set has no default yet, the currently selected row is sent as the
				// default right after the add event.
				if (m_LabelTemplateSet.getDefaultTemplatePolicy() == null)
					updateDefaultTemplate();	// no default? use this one
			}
		}
	}

	/**
	 * Rename template.
	 */
	void RenameTemplate()
	{
		LabelTemplatePolicy labelPolicy = m_templateModel.getSelectedTemplate();
		if (labelPolicy == null)
			return;

		// The event carries the new name in strTemp while the description still holds the old one;
		// an unchanged or empty name sends nothing.
		TemplateInfo info = displayAddRenameTemplateDialog(labelPolicy.getDescription(), false);
		if (info != null) {
			String strName = info.getName();
			if (strName != null && strName.length() > 0 &&
				!strName.equals(labelPolicy.getDescription()))
			{
				labelPolicy.strTemp = strName;	// pass in modified name
				fireActionEvent(new TemplateManagerEvent(this,
					5, labelPolicy));
			}
		}
	}

	/**
	 * Gets window for component. The startComponent is checked first, and if its a
	 * Frame or a Dialog, it is returned. Otherwise, its parents are checked in turn.
	 * @param startComponent Component to start checking from, typically 'this'
	 * @return Component of type java.awt.Frame or java.awt.Dialog. If the
	 * parent is null, the main frame managed by JOptionPane.getRootFrame() is returned.
	 */
	Window getWindowForComponent(Component startComponent) {
		// Walks up the parent chain until it reaches a Frame or Dialog; reaching a null parent
		// yields the shared root frame.
		Window result;
		if (startComponent == null) {
			result = JOptionPane.getRootFrame();
		} else {
			if (!((startComponent instanceof Frame) || (startComponent instanceof Dialog))) {
				result = getWindowForComponent(startComponent.getParent());
			} else {
				result = (Window)startComponent;
			}
		}
		return result;
	}

	/**
	 * Display Add/Rename Template dialog and return the template information
	 * entered by user.
	 *
	 * @param strDefaultName the default template name
	 * @param isAdd flag to indicate that this is Add operation
	 *		otherwise Rename
	 * @return information entered or null if cancelled
	 */
	TemplateInfo displayAddRenameTemplateDialog(String strDefaultName,
		boolean isAdd)
	{
		TemplateInfo theInfo = null;
		if (m_LabelTemplateSet != null) {
			String strTitle = Translation.translate(isAdd ?
				"$<add_template>" : "$<rename_template>");
			Component parent = getWindowForComponent(this);
			// The dialog is only shown when the owning window is a JDialog; under a Frame no
			// dialog appears and null is returned, so Add and Rename do nothing.
			if (parent instanceof JDialog) {
				JDialog jDialog = (JDialog) parent;
				AddRenameLabelTemplateDlg dlg =
					new AddRenameLabelTemplateDlg(jDialog, m_LabelTemplateSet,
					strTitle, isAdd);
				// Positioned next to the Add button, or centred on screen when that button is
				// absent.
				dlg.setLocationRelativeTo(m_btnAdd);
				dlg.setTemplate(strDefaultName);
				dlg.setVisible(true);

				// A value of 0 is taken as the user accepting the dialog; any other value leaves
				// the result null.
				if (dlg.getValue() == 0) {
					theInfo = new TemplateInfo(dlg.getTemplateName(), dlg.getTemplateType());
				}
			}
		}
		return theInfo;
	}

	/**
	 * Enable buttons.
	 */
	void EnableButtons()
	{
		// A count of -1 marks that no set is loaded, which disables even Add; 0 means a set with
		// no templates.
		int nCount = (m_LabelTemplateSet == null) ? -1 : m_LabelTemplateSet.getTemplateCount();
		LabelTemplatePolicy labelPolicy = m_templateModel.getSelectedTemplate();
		// The selected template's lock flag disables Rename, Delete and Edit but allows View, and
		// Unlock needs both the lock and m_bAllowUnlock.
		boolean bIsLockedByMe = labelPolicy != null && labelPolicy.isLocked();

		EnableButton(m_btnAdd, nCount >= 0);
		EnableButton(m_btnRename, nCount > 0 && !bIsLockedByMe);
		EnableButton(m_btnDelete, nCount > 0 && !bIsLockedByMe);
		EnableButton(m_btnEdit, nCount > 0 && !bIsLockedByMe);
		EnableButton(m_btnView, nCount > 0);
		EnableButton(m_btnUnlock, m_bAllowUnlock && nCount > 0 && bIsLockedByMe);

		// Default is enabled only for a selected template whose name differs from the current
		// default, or when no default exists.
		boolean bEnableDefault = false;
		if (labelPolicy != null) {
			LabelTemplatePolicy defaultPolicy = this.m_LabelTemplateSet.getDefaultTemplatePolicy();
			bEnableDefault = (defaultPolicy == null) || !defaultPolicy.getDescription().
				equals(labelPolicy.getDescription());
		}
		EnableButton(m_btnDefault, bEnableDefault);
	}

	private void EnableButton(JButton button, boolean bEnable) {
		if (button != null)
			button.setEnabled(bEnable);
	}

	/**
	 * Delete template.
	 */
	void DeleteTemplate()
	{
		// With no row selected nothing happens.
		LabelTemplatePolicy labelPolicy = m_templateModel.getSelectedTemplate();
		if (labelPolicy == null)
			return;

		// ask user to confirm
		int nButton = JOptionPane.showConfirmDialog(this,
				new MessageFormat(Translation.translate("$<msg_delete_template>")) .format(
						new Object[] { labelPolicy.getDescription() }), Translation
						.translate("$<delete_template>"), JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
		// Only an explicit Yes goes on to the delete. Closing the dialog returns CLOSED_OPTION,
		// which cancels.
		if (nButton != JOptionPane.YES_OPTION)
			return;

		// notify controller for delete
		fireActionEvent(new TemplateManagerEvent(this, 3, labelPolicy));
	}

	/**
	 * Edit template.
	 */
	void EditTemplate()
	{
		// The policy is null when no row is selected; the triggers for this method check that Edit
		// is enabled, which needs a non-empty set.
		LabelTemplatePolicy labelPolicy = m_templateModel.getSelectedTemplate();
		fireActionEvent(new TemplateManagerEvent(this, 1, labelPolicy));
	}

	/**
	 * View template.
	 */
	void ViewTemplate()
	{
		LabelTemplatePolicy labelPolicy = m_templateModel.getSelectedTemplate();
		fireActionEvent(new TemplateManagerEvent(this, 2, labelPolicy));
	}

	/**
	 * Unlock template.
	 */
	void UnlockTemplate()
	{
		LabelTemplatePolicy labelPolicy = m_templateModel.getSelectedTemplate();
		fireActionEvent(new TemplateManagerEvent(this, 6, labelPolicy));
	}

	/**
	 * Set the selected template as default template.
	 */
	void updateDefaultTemplate()
	{
		// Listeners run synchronously in fireActionEvent, so the caption refresh afterwards
		// already shows any default they set.
		LabelTemplatePolicy labelPolicy = m_templateModel.getSelectedTemplate();
		fireActionEvent(new TemplateManagerEvent(this, 7, labelPolicy));
		updateDefaultDisplay();
	}

	/**
	 * Update the default template name display.
	 */
	void updateDefaultDisplay()
	{
		// With no default the caption is formatted with an empty name and the tooltip is empty.
		LabelTemplatePolicy policy = m_LabelTemplateSet.getDefaultTemplatePolicy();
		String strDefault = (policy != null) ? policy.getDescription() : "";
		MessageFormat caption = new MessageFormat(Translation.translate("$<default_template>"));
		m_lbTemplateName.setText(caption.format(new Object[] { strDefault }));
		m_lbTemplateName.setToolTipText(strDefault);
	}

	/**
	 * Removes the specified action listener.
	 * @param listener The listener to remove.
	 */
	public synchronized void removeActionListener(TemplateManagerListener listener)
	{
		// Removing a listener that is absent is a no-op.
		if (m_actionListeners == null || !m_actionListeners.contains(listener))
			return;

		@SuppressWarnings("unchecked")
		Vector<TemplateManagerListener> clone = (Vector<TemplateManagerListener>)m_actionListeners.clone();
		clone.removeElement(listener);
		m_actionListeners = clone;
	}

	/**
	 * Adds the specified action listener.
	 * @param listener The listener to add.
	 */
	public synchronized void addActionListener(TemplateManagerListener listener)
	{
		// Copy-on-write like removal; the first listener creates a vector of capacity 2, and a
		// listener already present is not added twice.
		@SuppressWarnings("unchecked")
		Vector<TemplateManagerListener> clone = (m_actionListeners == null)
			? new Vector<TemplateManagerListener>(2)
			: (Vector<TemplateManagerListener>)m_actionListeners.clone();

		if (!clone.contains(listener)) {
			clone.addElement(listener);
			m_actionListeners = clone;
		}
	}

	protected void fireActionEvent(TemplateManagerEvent event)
	{
		if (m_actionListeners == null)
			return;

		@SuppressWarnings("unchecked")
		Vector<TemplateManagerListener> listeners = m_actionListeners;
		int count = listeners.size();
		for (int i = 0; i < count; i++)
			listeners.elementAt(i).buttonPressed(event);
	}

	/**
	 * Double click on the table performs the action of the default button.
	 */
	void m_tblTemplates_mouseClicked(MouseEvent evt)
	{
		// A double-click sends the event of the default button, with that button's ID as action
		// code, only when the button is enabled.
		if (evt.getClickCount() > 1) {
			JButtonEx defaultButton = (JButtonEx)getDefaultButton();
			LabelTemplatePolicy labelPolicy = m_templateModel.getSelectedTemplate();
			if (defaultButton != null && defaultButton.isEnabled())
				fireActionEvent(new TemplateManagerEvent(this, defaultButton.getID(), labelPolicy));
		}
	}

	/**
	 * Refresh the display after the controller has completed an operation.
	 *
	 * @param event the event of the completed operation
	 */
	public void completeOperation(TemplateManagerEvent event)
	{
		// The action code in the event decides how selection, caption and buttons are refreshed.
		LabelTemplatePolicy labelPolicy = event.getTemplatePolicy();
		switch (event.getAction())
		{
			case 3:	// delete
			{
				// The selected position is kept across the re-sort and reselected; selectTemplate
				// clamps it, so deleting the last of five rows (row 4) selects the new last row 3.
				int nRow = m_tblTemplates.getSelectedRow();
				m_templateModel.sortByColumn(0, true);
				m_templateModel.selectTemplate(nRow);
				// Sends a set-default action for whatever is now selected only when the deleted
				// template was the default or none is set, then refreshes the label. With no rows
				// left, nothing is selected.
				LabelTemplatePolicy defaultPolicy = m_LabelTemplateSet.getDefaultTemplatePolicy();
				if (defaultPolicy == null || defaultPolicy.getDescription().equals(labelPolicy.getDescription()))
					updateDefaultTemplate();
				else
					updateDefaultDisplay();
				EnableButtons();
				if (m_templateModel.getRowCount() == 0 && m_btnClose != null)
					m_btnClose.requestFocus();
				break;
			}
			case 4:	// add
				// The new template is found by name after sorting; the selection change itself
				// re-runs EnableButtons through the selection handler.
				m_templateModel.sortByColumn(0, true);
				m_templateModel.selectTemplate(labelPolicy.getDescription());
				break;
			case 5:	// rename
				// The event policy must already carry the new name here, since the row is looked
				// up by description.
				m_templateModel.sortByColumn(0, true);
				m_templateModel.selectTemplate(labelPolicy.getDescription());
				updateDefaultDisplay();
				EnableButtons();
				break;
			case 6:	// unlock
			{
				// Only the lock cell of the selected row is repainted, then the buttons
				// re-checked, since Unlock depends on the lock.
				int nRow = m_tblTemplates.getSelectedRow();
				m_templateModel.fireTableCellUpdated(nRow, 2);
				EnableButtons();
				break;
			}
			case 7:	// default
				// Refreshes the caption and the Default button for a default changed by a
				// listener.
				updateDefaultDisplay();
				EnableButtons();
				break;
			default:
				break;
		}
	}

	/**
	 * TableModel for templates.
	 */
	private class TemplatesTableModel extends AbstractTableModel
	{
		// array of column names
		private static final int COLUMN_COUNT = 3;
		/**
		 * Column order matters: 0 is the name used for sorting and lookup, 1 the type, 2 the lock
		 * flag.
		 */
		private String   m_ColumnNames[] = new String[] {
			Translation.translate("$<templates>"),
			Translation.translate("$<type:u>"),
			Translation.translate("$<lock>")
		};

		/**
		 * Starts as an empty list until setElements hands over the set's list.
		 */
		private ArrayList		 m_Templates = new ArrayList();
		/**
		 * Maps display row to list position; null means rows are shown in list order.
		 */
		private int[]            m_nIndexes;
		private JTable 			 m_Table  = null;

		public void setTable(JTable table) {
			m_Table = table;
		}

		public int getRowCount()
		{
			return m_Templates.size();
		}

		public int getColumnCount()
		{
			return COLUMN_COUNT;
		}

		/**
		 * Stores the given list itself; no table change event is fired here.
		 */
		public void setElements(ArrayList templates) {
			m_Templates = templates;
		}

		/**
		 * Clears the list the model holds, which after setElements is the caller's list.
		 */
		public void removeAllElements() {
			m_Templates.clear();
		}

		public String getColumnName(int col)
		{
			return m_ColumnNames[col];
		}

		/**
		 * Sort the rows by a column and notify the listeners
		 *
		 * @param nCol the column
		 * @param	bAsc is ascending
		 */
		public void sortByColumn(int nCol, boolean bAsc)
		{
			// Reorders only the index map, then tells the table all rows may have changed.
			sort(nCol, bAsc);
			fireTableDataChanged();
		}

		/**
		 * get the value at row and col
		 *
		 * @param row the row
		 * @param col the col
		 * @return the object
		 */
		public Object getValueAt(int row, int col)
		{
			String strVal = null;
			LabelTemplatePolicy policy;

			// Out-of-range rows or columns return null; the range check uses the display row
			// before it is mapped to a list position.
			if (row < m_Templates.size() && col < COLUMN_COUNT)
			{
				if (m_nIndexes != null)
					row = m_nIndexes[row];

				switch (col)
				{
					case 0:	// description
						policy = (LabelTemplatePolicy)m_Templates.get(row);
						strVal = policy.getDescription();
						break;
					// A template counts as user first, then barcode, and anything else shows as
					// the third type.
					case 1:	// type
						policy = (LabelTemplatePolicy)m_Templates.get(row);
						if (policy.isUserTemplate())
						{
							strVal = Translation.translate("$<user:u>");
						}
						else if (policy.isBarcodeTemplate())
						{
							strVal = Translation.translate("$<ld_barcode:u>");
						}
						else
						{
							strVal = Translation.translate("$<bib:u>");
						}
						break;
					case 2:	// locked
						policy = (LabelTemplatePolicy)m_Templates.get(row);
						strVal = (policy.isLocked()) ? Translation.translate("$<yes>") : "";
						break;
				}
			}
			return strVal;
		}

		/**
		 * Get the mapping from displayed rows to template list indexes
		 */
		public int[] getIndexes()
		{
			int nRows = getRowCount();
			// The map is kept while its length matches the row count; after an add or delete it is
			// rebuilt as the identity order, and the next sort reorders it.
			if (m_nIndexes != null && m_nIndexes.length == nRows)
				return m_nIndexes;

			m_nIndexes = new int[nRows];
			for (int i = 0; i < nRows; i++ )
				m_nIndexes[i] = i;

			return m_nIndexes;
		}

		/**
		 * Sort the indexes
		 */
		public void sort(int nCol, boolean bAsc)
		{
			// Selection sort over display positions: each pass finds the smallest remaining value
			// and swaps its map entry into place. For names C, A, B the map goes from 0,1,2 to
			// 1,0,2 and then to 1,2,0, showing A, B, C.
			int nRows = getRowCount();
			int[] a = getIndexes();

			for (int i = 0; i < nRows - 1; i++ )
			{
				int n = i;
				for (int j = i + 1; j < nRows; j++ )
				{
					if (bAsc)
					{
						if (compare(nCol, j, n) < 0)
						{
							n = j; //starting at the top, work our way down
						}
					}
					else
					{
						if (compare(nCol, j, n) > 0)
						{
							n = j; //starting at the top, work our way down
						}
					}
				}
				int nTmp = a[i];
				a[i] = a[n];
				a[n] = nTmp;
			}
		}

		/**
		 * compare two rows
		 */
		public int compare(int nCol, int nRow1, int nRow2)
		{
			// Compares the displayed strings of two display rows with String.compareTo, which is
			// case-sensitive, so Zeta sorts before alpha.
			String s1 = (String)getValueAt(nRow1, nCol);
			String s2 = (String)getValueAt(nRow2, nCol);
			return (s1.compareTo(s2));
		}

		/**
		 * Get the row index for a given title
		 *
		 * @param strTemplate the title
		 * @return index of row with the template title or -1 if not found
		 */
		private int getRowIndex(String strTemplate)
		{
			// Returns the first display row whose name equals the given one exactly, or -1.
			int nIndex = -1;
			int nSize = getIndexes().length;
			for (int i = 0; i < nSize; i++ )
			{
				String strTitle = (String)getValueAt(i, 0);
				if (strTitle.equals(strTemplate))
				{
					nIndex = i;
					break;
				}
			}
			return nIndex;
		}

		/**
		 * Set the selected template via index number.
		 *
		 * @param nIndex the index of the template to make it as selected
		 */
		void selectTemplate(int nIndex)
		{
			// Does nothing without a table, for a negative index, or when there are no rows.
			if (m_Table == null || nIndex < 0)
				return;

			int rows = getRowCount();
			if (rows == 0)
				return;

			// An index past the end selects the last row.
			if (nIndex >= rows)
				nIndex = rows - 1;

			m_Table.getSelectionModel().setSelectionInterval(nIndex, nIndex);
			m_Table.scrollRectToVisible(m_Table.getCellRect(nIndex, 0, true));
		}

		/**
		 * Set the selected template via title name.
		 *
		 * @param strTemplate the template title to make it as selected
		 */
		void selectTemplate(String strTemplate)
		{
			// An unknown name leaves the current selection as it is.
			if (m_Table == null || strTemplate == null)
				return;

			int nIndex = getRowIndex(strTemplate);
			if (nIndex >= 0)
			{
				m_Table.getSelectionModel().setSelectionInterval(nIndex, nIndex);
				m_Table.scrollRectToVisible(m_Table.getCellRect(nIndex, 0, true));
			}
		}

		/**
		 * Gets the currently selected template.
		 *
		 * @return the current template
		 */
		LabelTemplatePolicy getSelectedTemplate()
		{
			if (m_Table == null)
				return null;

			LabelTemplatePolicy labelPolicy = null;
			ListSelectionModel lsm = m_Table.getSelectionModel();
			// The lowest selected display row is mapped through the index map to the template in
			// the list; -1 means nothing is selected and gives null.
			int row = lsm.getMinSelectionIndex();
			if (row >= 0) {
				int[] rows = getIndexes();
				labelPolicy = (LabelTemplatePolicy)m_Templates.get(rows[row]);
			}
			return labelPolicy;
		}
	}

	/**
	 * List selection event handler for updating the button states.
	 */
	private class TemplateListSelectionHandler implements ListSelectionListener
	{
		 /**
		  * Any selection change, including ones made by selectTemplate, refreshes the enabled
		  * state of the buttons.
		  */
		 public void valueChanged(ListSelectionEvent e) {
			 EnableButtons();
		 }
	}

	/**
	 * Special class for returning information on the template,
	 * from the Add/Rename Template dialog.
	 */
	private class TemplateInfo
	{
		private String name;
		private String templateType;

		public TemplateInfo(String strName, String strType)
		{
			name = strName;
			if (strType.equals("U"))
				templateType = "U";
			else if (strType.equals("I"))
				templateType = "I";
			else
				templateType = "B";
		}

		public String getName()
		{
			return name;
		}

		public String getTemplateType()
		{
			return templateType;
		}
	}
}
