/*
 * Builds a Swing form for changing shared values on item copies in one step: item type, home
 * location, two categories, library, shadowed, permanent, circulate and price, plus an optional
 * item ID field. Which controls exist is decided once in initialize from the behavior properties,
 * and a control left null is simply not offered. initialize fills the combos from the policies and
 * then calls reset, which picks either each combo's first entry or the configured defaults. jbInit
 * then lays out whatever exists on a grid. Combo, price and item ID events are re-fired to this
 * panel's own action listeners. The getters, canModify, canReset and update read or copy the
 * current selections.
 */
package Wizards.workflows.Catwfs.CopyMaintenance;

import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.policies.LibraryInfo;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.item.ItemCategory1;
import com.velsanix.hatwrapper.policies.item.ItemCategory2;
import com.velsanix.platform.barcode.BarcodeBARFEntry;
import com.velsanix.platform.barcode.BarcodeValidation;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.BarcodeFormatListener;
import com.velsanix.platform.graphics.BarcodeReaderListener;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.uiextensions.controls.ChildPanel;
import com.velsanix.uiextensions.controls.EditingListener;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.uiextensions.controls.JTextFieldEx;
import com.velsanix.uiextensions.controls.NullObject;
import com.velsanix.uiextensions.controls.NumberEdit;
import com.velsanix.uiextensions.controls.UpperCaseDocument;
import com.velsanix.uiextensions.utils.JPanelEx;
import com.velsanix.util.Utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public final class GlobalCopyEditorPanel extends JPanelEx implements ActionListener
{
	/**
	 * Translated once when the class loads. The shadowed, permanent and circulate combos hold
	 * these exact strings, and getSelected compares against YES, so both must stay the same
	 * objects' text.
	 */
	private static String NO = Translation.translate("$<no:u>");
	private static String YES = Translation.translate("$<yes:u>");

	/**
	 * Action ID fired only when Enter is pressed in the item ID field. This lets listeners tell it
	 * apart from the ACTION_PERFORMED events sent on focus loss or value change.
	 */
	public static final int MODIFY = 100;
	/**
	 * Each combo stays null unless its behavior property is selected or no behaviors were given.
	 * The null checks throughout the class treat null as a field that is not offered.
	 */
	private JComboBoxEx m_cboItemType;
	private JComboBoxEx m_cboHomeLocation;
	private JComboBoxEx m_cboItemCategory1;
	private JComboBoxEx m_cboItemCategory2;
	private JComboBoxEx m_cboLibrary;
	private JComboBoxEx m_cboShadowed;
	private JComboBoxEx m_cboPermanent;
	private JComboBoxEx m_cboCirculate;
    /**
     * Always created, unlike the combos. Its preferred size sets the height of every control laid
     * out in jbInit, and requestFocus and reset use it even when it is not displayed.
     */
    private JTextFieldEx m_tfItemID = new JTextFieldEx(30);
	private NumberEdit m_nePrice;
	/**
	 * When false, jbInit adds neither the item ID label nor its field, and row 0 of the grid stays
	 * empty.
	 */
	private boolean m_bDisplayBarcode = true;
	/**
	 * Grid panel that holds every label/control pair. It overrides addToParent so the form's
	 * visible contents can be collected as printable cells.
	 */
	private JPanel m_pnlMain = new ChildPanel(new GridBagLayout())
	{
		// Starts the recursive walk at this panel, appending one PrintableObjectInfo per recorded
		// control to the caller's list. Each entry carries the control's grid column, row and
		// anchor from this panel's layout.
		public void addToParent(ArrayList information, LayoutManager parentLayout)
		{
			GridBagConstraints constraints = new GridBagConstraints();

			constraints.gridx = 0;
			constraints.gridy = 0;

			addComponent(this, information, (GridBagLayout) getLayout(), constraints);
		}

		// The leaf checks must stay ahead of the Container branch, because every Swing component
		// is also a Container. Moving that branch up would descend into labels, fields and combos
		// instead of recording their values.
		private void addComponent(Component parent, ArrayList information, GridBagLayout parentLayout, GridBagConstraints constraints)
		{
			// A JLabel without a border indicates instructional text.
			if (parent instanceof JLabel)
			{
				// Only border-less labels count as text to print. The titled group label, which
				// has a border, is skipped.
				if (((JLabel) parent).getBorder() == null)
				{
					// Constraints are read from the main panel's layout. A component never added
					// to that layout gets GridBagLayout's default constraints rather than its real
					// position.
					GridBagConstraints childConstraints = parentLayout.getConstraints((JLabel) parent);
					information.add(new PrintableObjectInfo(
						childConstraints.gridx, childConstraints.gridy, 1, 1, childConstraints.anchor, ((JLabel) parent).getText()));
				}
			}
			else if (parent instanceof JTextField)
			{
				GridBagConstraints childConstraints = parentLayout.getConstraints((JTextField) parent);
				information.add(new PrintableObjectInfo(
					childConstraints.gridx, childConstraints.gridy, 1, 1, childConstraints.anchor, ((JTextField) parent).getText()));
			}
			else if (parent instanceof JComboBox)
			{
				GridBagConstraints childConstraints = parentLayout.getConstraints((JComboBox) parent);
				// A combo is recorded by its selected item object, not by a text rendering of it.
				information.add(new PrintableObjectInfo(
					childConstraints.gridx, childConstraints.gridy, 1, 1, childConstraints.anchor, ((JComboBox) parent).getSelectedItem()));
			}
			else if (parent instanceof NumberEdit)
			{
				GridBagConstraints childConstraints = parentLayout.getConstraints((NumberEdit) parent);
				information.add(new PrintableObjectInfo(
					childConstraints.gridx, childConstraints.gridy, 1, 1, childConstraints.anchor, ((NumberEdit) parent).getValue()));
			}
			else if (parent instanceof Container)
			{
				Component component;
				
				for (int i = 0; i < ((Container) parent).getComponentCount(); i++)
				{
					component = ((Container) parent).getComponent(i);

					// Hidden components and their children are left out of the printable output.
					if (component.isVisible())
						addComponent(component, information, parentLayout, constraints);
				}
			}
		}
	};

	private DefaultProperties m_Defaults = null;
	private ConfigureProperties m_Behaviors = null;
	private BarcodeReaderListener m_barcodeReaderListener;

	private boolean m_bHelper = false;
	private BarcodeFormatListener m_barcodeFormatListener;

	public GlobalCopyEditorPanel(boolean displayBarcode, ConfigureProperties behaviors, boolean helperWizard)
	{
		// With no policies, initialize only creates the controls and returns. The combos stay
		// empty, m_Defaults stays null, and reset is never run.
		this(null, displayBarcode, behaviors, null, helperWizard);
	}

	public GlobalCopyEditorPanel(Policies policies, boolean displayBarcode, ConfigureProperties behaviors, boolean helperWizard)
	{
		this(policies, displayBarcode, behaviors, null, helperWizard);
	}

	public GlobalCopyEditorPanel(Policies policies, boolean displayBarcode, ConfigureProperties behaviors, DefaultProperties defaults, boolean helperWizard)
	{
		// Behaviors must be stored before initialize, which reads m_Behaviors to decide which
		// controls to create. jbInit runs afterwards because it lays out only the controls that
		// exist.
		m_bHelper = helperWizard;
		m_bDisplayBarcode = displayBarcode;
		m_Behaviors = behaviors;
		initialize(policies, defaults);

		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			// A failure during layout is printed and swallowed, which can leave the panel partly
			// built.
			e.printStackTrace();
		}
	}

	// if a string is provided (!= null), remove the object whose code corresponds to the string
	private void remove(ArrayList orig, String string)
	{
		if (orig == null || string == null)
		{
			return;
		}
		
		// Only the first element whose code matches is removed, and the method returns at once.
		// Reading size once is therefore harmless. Every element must be an ICodeValuePair or the
		// cast fails.
		int size = orig.size();
		for (int i=0; i<size; i++)
		{
			ICodeValuePair cvp = (ICodeValuePair) orig.get(i);
			if (cvp.getCode().equals(string))
			{
				orig.remove(i);
				return;
			}
		}
	}
	
	public void initialize(Policies policies, DefaultProperties props)
	{
        // Each block creates a control only when there are no behaviors or the matching property
        // is selected. Skipping one leaves its field null, which hides the field everywhere.
        if (m_Behaviors == null || m_Behaviors.isSelected("PROP_GLOBALCOPYEDIT_EDITITYP_NS"))
		{
			m_cboItemType = new JComboBoxEx();
		}
        if (m_Behaviors == null || m_Behaviors.isSelected("PROP_GLOBALCOPYEDIT_EDITHOMELOCN_NS"))
		{
			m_cboHomeLocation = new JComboBoxEx();
		}
        if (m_Behaviors == null || m_Behaviors.isSelected("PROP_GLOBALCOPYEDIT_EDITICT1_NS"))
		{
			m_cboItemCategory1 = new JComboBoxEx();
		}
        if (m_Behaviors == null || m_Behaviors.isSelected("PROP_GLOBALCOPYEDIT_EDITICT2_NS"))
		{
			m_cboItemCategory2 = new JComboBoxEx();
		}
		// The library combo also needs the _CFG_MULTI configuration set to one, so with that
		// setting off it is never shown, whatever the behaviors say.
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI") && (m_Behaviors == null || m_Behaviors.isSelected("PROP_GLOBALCOPYEDIT_EDITLIBR_NS")))
		{
			m_cboLibrary = new JComboBoxEx();
		}
        if (m_Behaviors == null || m_Behaviors.isSelected("PROP_GLOBALCOPYEDIT_EDITSHADOWED_NS"))
		{
			m_cboShadowed = new JComboBoxEx();
		}
        if (m_Behaviors == null || m_Behaviors.isSelected("PROP_GLOBALCOPYEDIT_PERMANENT_NS"))
		{
			m_cboPermanent = new JComboBoxEx();
		}
        if (m_Behaviors == null || m_Behaviors.isSelected("PROP_GLOBALCOPYEDIT_CIRCULATE_NS"))
		{
			m_cboCirculate = new JComboBoxEx();
		}
        if (m_Behaviors == null || m_Behaviors.isSelected("PROP_GLOBALCOPYEDIT_EDITPRICE_NS"))
		{
			m_nePrice = new NumberEdit(ConfigLib.getConfig("_CFG_CURRENCY"), true, true);
		}

		// The early return also skips storing m_Defaults and calling reset.
		if (policies == null)
		{
			return;
		}

		// The only place m_Defaults is set. A null props makes reset and canReset use the
		// first-entry rules instead of configured defaults.
		m_Defaults = props;
		
		try
		{
			// One shared NullObject is used by all combos. Shadowed, permanent and circulate add
			// it explicitly ahead of NO and YES, so their index 0 is always this entry.
			NullObject notModified = new NullObject(GlobalCopyEditDefaultPropertiesPanel.NOT_MODIF_DESCR);

			if (m_cboItemType != null)
			{
				// The policy list is shallow-cloned first, so removing the "ALL" entry does not
				// change the list held by policies.
				ArrayList itypes = (ArrayList) policies.getItemTypeList().clone();
				remove(itypes, "ALL");
				m_cboItemType.addItems(itypes, notModified, notModified);
			}
			if (m_cboHomeLocation != null)
			{
				m_cboHomeLocation.addItems(policies.getLocationList(), notModified, notModified);
			}
			if (m_cboItemCategory1 != null)
			{
				m_cboItemCategory1.addItems(policies.getItemCategory1List(), notModified, notModified);
				// The clear entry is inserted only into a non-empty combo. Putting it at index 1
				// keeps the first entry at index 0, and updateControl relies on this when a
				// default of CLEAR_FIELD selects index 1.
				if (m_cboItemCategory1.getItemCount() > 0)
				{
					// insert the clear field into the list
					ItemCategory1 clear = new ItemCategory1();
					clear.setCode("CLEAR_FIELD");
					clear.setDescription(GlobalCopyEditDefaultPropertiesPanel.CLEAR_FIELD_DESCR);
					m_cboItemCategory1.insertItemAt(clear, 1);
				}
			}
			if (m_cboItemCategory2 != null)
			{
				m_cboItemCategory2.addItems(policies.getItemCategory2List(), notModified, notModified);
				if (m_cboItemCategory2.getItemCount() > 0)
				{
					// insert the clear field into the list
					ItemCategory2 clear = new ItemCategory2();
					clear.setCode("CLEAR_FIELD");
					clear.setDescription(GlobalCopyEditDefaultPropertiesPanel.CLEAR_FIELD_DESCR);
					m_cboItemCategory2.insertItemAt(clear, 1);
				}
			}
			// The library combo is filled from a verify list rather than from policies.
			initializeCopyLibrary(notModified);
			if (m_cboShadowed != null)
			{
				m_cboShadowed.addItem(notModified);
				m_cboShadowed.addItem(NO);
				m_cboShadowed.addItem(YES);
			}
			if (m_cboPermanent != null)
			{
				m_cboPermanent.addItem(notModified);
				m_cboPermanent.addItem(NO);
				m_cboPermanent.addItem(YES);
			}
			if (m_cboCirculate != null)
			{
				m_cboCirculate.addItem(notModified);
				m_cboCirculate.addItem(NO);
				m_cboCirculate.addItem(YES);
			}
			// Runs only after every combo is filled, so each combo's initial selection comes from
			// its full list.
			reset();
		}
		catch (Exception e)
		{
			// An exception here leaves later combos unfilled and skips reset.
			e.printStackTrace();
		}
	}

	private void initializeCopyLibrary(NullObject notModified)
	{
		if (m_cboLibrary != null)
		{
			StackSpace stackSpace = new StackSpace(Subroutine.getBaseStackSpace());

			String sublocation = null;
			String substatus = null;

			// Each VerifyItem becomes a LibraryInfo built from its display text and its value.
			Object[] verifyItems = VerifyListCache.get(stackSpace, "FLOW:Wizards.shared.LookupLibraryItemModify").toArray();
			// An empty verify list produces null instead of an empty list, and that null is passed
			// straight to addItems.
			ArrayList<LibraryInfo> libs = (verifyItems.length != 0) ? new ArrayList<LibraryInfo>(verifyItems.length) : null;
	
			if (libs != null)
			{
				for (int i = 0; i < verifyItems.length; ++i)
				{
					libs.add(new LibraryInfo(
						((VerifyItem) verifyItems[i]).getDisplay(),
						((VerifyItem) verifyItems[i]).getValue()));
				}
			}

			m_cboLibrary.addItems(libs, notModified, notModified);
		}
	}

	private void jbInit() throws Exception
	{
		Dimension cboPrefSize = m_tfItemID.getPreferredSize();
		// Every combo and the item ID field share this size, so all controls have the field's
		// preferred height and a fixed width of 130.
		cboPrefSize.width = 130;

		// An empty label whose titled etched border frames the pairs. It is added after them, so
		// in Swing's z-order it sits beneath the controls.
		JLabel etchedBorderLabel = new JLabel();
		etchedBorderLabel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(
			Color.white,new Color(148, 145, 140)), Translation.translate("$<item_values_to_modify>")));

		setLayout(new BorderLayout());

		if (m_bDisplayBarcode)
		{
			// add the item barcode to be modified
			JLabel l = new JLabel(Translation.translate("$<itemID:u:3>"));
			// Only the first character of the translated mnemonic is used, so that translation
			// must not be empty or charAt throws.
			l.setDisplayedMnemonic(Translation.translate("$<mnm_item_ID>").charAt(0));

			// The document is replaced before any prefix text is written into the field, so that
			// text goes into the new document.
			m_tfItemID.setDocument(new UpperCaseDocument());
			l.setLabelFor(m_tfItemID);
			
			if (StationPreference.getBarcodeReader())
			{
				// After the reader fills the field, focus moves to the next component, so a scan
				// ends by leaving the item ID field.
				m_barcodeReaderListener = new BarcodeReaderListener()
				{
					@Override
					protected void populateTextField(String barcode)
					{
						super.populateTextField(barcode);

						// Force focus to move to the next component in the GUI
						KeyboardFocusManager.getCurrentKeyboardFocusManager().focusNextComponent();
					}
				};
				m_tfItemID.addKeyListener(m_barcodeReaderListener);
			}
			
			// All three events use the field as the source. Only Enter carries the MODIFY ID,
			// while focus loss and value change send ACTION_PERFORMED.
			m_tfItemID.addEditingListener(new EditingListener()
				{
					public void focusLost(EventObject e)
					{
						fireActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, ""));
					}
					public void enterPressed(EventObject e)
					{
						fireActionEvent(new ActionEvent(e.getSource(), MODIFY, ""));
					}
					public void valueChanged(EventObject e)
					{
						fireActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, ""));
					}
				});

			m_tfItemID.setPreferredSize(cboPrefSize);
			m_tfItemID.setToolTipText(Translation.translate("$<tt_specify_item_ID>"));

			if (m_bHelper)
			{
				// In helper mode the field is read-only for the user, and the barcode validation
				// setup below is skipped.
				m_tfItemID.setEnabled(false);
			}
			else
			{
				// Support for barcode validation
		 		if ("2".equals(ConfigLib.getConfig("_CFG_BARCODE_VALIDATION")))
				{
					// Setup the listener
					BarcodeValidation barcodeValidator = BarcodeValidation.getInstance();
					BarcodeBARFEntry barcodeFormatPolicy;

					barcodeFormatPolicy = barcodeValidator.getBarcodeFormatPolicy(WizardProperties.getProperty("PROP_BARCODE_CAT_SUBFORMAT_ITEM", null));

					// The item barcode prefix is written into the field even when no format policy
					// is found below.
					m_tfItemID.setText(WizardProperties.getProperty("PROP_BARCODE_CAT_PREFIX_ITEM", null));
	
					if (barcodeFormatPolicy != null)
					{
						// The format listener is attached only when a format policy was found for
						// the configured subformat.
						m_barcodeFormatListener = new BarcodeFormatListener(m_tfItemID, null, WizardProperties.getProperty("PROP_BARCODE_CAT_CHECK_DIGIT_WILDCARD_CHARACTER", null), barcodeFormatPolicy);
						m_tfItemID.addKeyListener(m_barcodeFormatListener);
					}
				}
			}
			
			// The item ID label is anchored west for left-to-right stations and east otherwise,
			// matching addPair.
			if (StationPreference.getLeftToRight())
				m_pnlMain.add(l, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 0, 0), 0, 0));
			else
				m_pnlMain.add(l, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 5, 0, 0), 0, 0));

			m_pnlMain.add(m_tfItemID, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 0, 5), 0, 0));
		}

		// x is the pair column (0 to 2) and y the row, starting at 1 because row 0 belongs to the
		// item ID. With every control present, item type, home location and category 1 fill row 1,
		// category 2, library and shadowed fill row 2, and permanent, circulate and price fill row
		// 3.
		int x = 0;
		int y = 1;

		// add item type
		if (m_cboItemType != null)
		{
			// Item type and home location need no wrap check, because at most they take pair
			// columns 0 and 1.
			addPair(m_cboItemType, "$<item_type:u:3>", "$<mnm_item_type>", "$<tt_select_new_item_type>", cboPrefSize, x++, y);
		}

		// add home location
		if (m_cboHomeLocation != null)
		{
			addPair(m_cboHomeLocation, "$<home_locn:u:3>", "$<mnm_home_locn>", "$<tt_select_new_home_location>", cboPrefSize, x++, y);
		}

		// add item category 1
		if (m_cboItemCategory1 != null)
		{
			addPair(m_cboItemCategory1, "$<P530:u:3>", "$<mnm_item_category1>", "$<tt_select_new_item_category1>", cboPrefSize, x++, y);
			if (x == 3)
			{
				x = 0;
				y++;
			}
		}
		// add item category 2
		if (m_cboItemCategory2 != null)
		{
			addPair(m_cboItemCategory2, "$<P531:u:3>", "$<mnm_item_category2>", "$<tt_select_new_item_category2>", cboPrefSize, x++, y);
			if (x == 3)
			{
				x = 0;
				y++;
			}
		}

		// add library for the item
		if (m_cboLibrary != null)
		{
			addPair(m_cboLibrary, "$<P539:u:3>", "$<mnm_library>", "$<tt_select_new_library>", cboPrefSize, x++, y);
			if (x == 3)
			{
				x = 0;
				y++;
			}
		}

		// add shadowed
		if (m_cboShadowed != null)
		{
			addPair(m_cboShadowed, "$<shadowed:u:3>", "$<mnm_shadowed>", "$<tt_specify_shadowed_option>", cboPrefSize, x++, y);
			if (x == 3)
			{
				x = 0;
				y++;
			}
		}
		// add permanent
		if (m_cboPermanent != null)
		{
			addPair(m_cboPermanent, "$<permanent:u:3>", "$<cat_ge_mnm_permanent>", "$<tt_permanent>", cboPrefSize, x++, y);
			if (x == 3)
			{
				x = 0;
				y++;
			}
		}

		// add circulate
		if (m_cboCirculate != null)
		{
			addPair(m_cboCirculate, "$<D117:u:3>", "$<mnm_circulate>", "$<tt_circulate>", cboPrefSize, x++, y);
			if (x == 3)
			{
				x = 0;
				y++;
			}
		}

		// new price
		if (m_nePrice != null)
		{
			// Price is the last control, so it uses x without advancing it. Its events use the
			// anonymous listener as the source, not the price field.
			addPair(m_nePrice, "$<price:u:3>", "$<mnm_price>", "$<tt_specify_new_price>", cboPrefSize, x, y);
			m_nePrice.addEditingListener(new EditingListener()
			{
				public void focusLost(EventObject e)
				{
					fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
				}
				public void enterPressed(EventObject e)
				{
					fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
				}
				public void valueChanged(EventObject e)
				{
					fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
				}
			});
		}

		// The titled label spans six grid columns (three pairs) from row 1 down over y+1 rows. Its
		// internal height padding grows with the row count: for y = 3 and a control height of 20,
		// the padding is (int)(20 × 3.3) = 66.
		m_pnlMain.add(etchedBorderLabel, new GridBagConstraints(0, 1, 6, y + 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, (int) (cboPrefSize.height * (y + 0.3))));

		add(m_pnlMain, BorderLayout.PAGE_START);

		// request focus at this point, after everything has been laid out.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_tfItemID.requestFocus();
			} 
		});
	}

	private void addPair(JComponent c, String label, String mnemonic, String tooltip, Dimension size, int x, int y)
	{
		JLabel l = new JLabel(Translation.translate(label));
		l.setDisplayedMnemonic(Translation.translate(mnemonic).charAt(0));
		l.setLabelFor(c);
		c.setPreferredSize(size);
		c.setToolTipText(Translation.translate(tooltip));

		// x is the column of the pair (label and control take two grid columns), y is the row
		x *= 2;
		// Row 1, the first row inside the titled border, gets a larger top inset than later rows.
		int space = (y == 1 ? 16 : 3);
		if (StationPreference.getLeftToRight())
			m_pnlMain.add(l, new GridBagConstraints(x, y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(space, 5, 0, 0), 0, 0));
		else
			m_pnlMain.add(l, new GridBagConstraints(x, y, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(space, 5, 0, 0), 0, 0));

		m_pnlMain.add(c, new GridBagConstraints(x + 1, y, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(space, 5, 0, 5), 0, 0));

		if (c instanceof JComboBox)
		{
			((JComboBox) c).addActionListener(this);
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		// Re-fires the combo's event unchanged to this panel's listeners, so the source stays the
		// combo.
		fireActionEvent(e);
	}

	/**
	 * Maps a field code to its combo. Shadowed has no code, and any unknown code gives null, as
	 * does a code whose combo was not created.
	 */
	private JComboBoxEx getComboBox(String code)
	{
		JComboBoxEx theCombo = null;
		if (code.equals("IG"))
		{
			theCombo = m_cboItemType;
		}	 
		else if (code.equals("IN"))
		{
			theCombo = m_cboHomeLocation;
		}
		else if (code.equals("DX"))
		{
			theCombo = m_cboLibrary;
		}
		else if (code.equals("NX"))
		{
			theCombo = m_cboItemCategory1;
		}
		else if (code.equals("NY"))
		{
			theCombo = m_cboItemCategory2;
		}
		else if (code.equals("IT"))
		{
			theCombo = m_cboPermanent;
		}
		else if (code.equals("IX"))
		{
			theCombo = m_cboCirculate;
		}
		
		return theCombo;
	}

	/**
	 * Returns the selected entry's code, or its toString for plain values such as the translated
	 * yes/no text. The result is null for a null or unknown code, an absent combo, or no
	 * selection.
	 */
	public String getKey(String code)
	{
		String key = null;
		if (code != null)
		{
			JComboBoxEx theCombo = getComboBox(code);
			if (theCombo != null)
			{
				Object selectedObject = theCombo.getSelectedObject();
				if (selectedObject != null)
				{
					key = (selectedObject instanceof ICodeValuePair) ? ((ICodeValuePair)selectedObject).getCode() : selectedObject.toString();
				}
			}
		}
		
		return key;
	}
	
	private boolean canModify(JComboBoxEx combo)
	{
		// A combo counts as modified only when it exists and getSelectedObject returns non-null.
		return (combo != null) && (combo.getSelectedObject() != null);
	}
	
	public boolean canModify()
	{
		// True as soon as any one field reports a change. A non-empty price text also counts.
		return 	canModify(m_cboItemType)           || 
				canModify(m_cboHomeLocation)       || 
				canModify(m_cboItemCategory1)      || 
				canModify(m_cboItemCategory2)      || 
				canModify(m_cboLibrary)            || 
				canModify(m_cboShadowed)           || 
				canModify(m_cboPermanent)          || 
				(m_nePrice != null && m_nePrice.getValue(false).length() > 0) || 
				canModify(m_cboCirculate);
	}

	public void setItemID(String itemID)
	{
		m_tfItemID.setText(itemID);
	}

	public String getItemID()
	{
		return m_tfItemID.getText();
	}

	public String getPrice()
	{
		String price = "";

		if (m_nePrice != null)
		{
			price = m_nePrice.getValue(false);
		}

		return price;
	}

	/**
	 * Three-state result: null when the selection is null or empty text, TRUE when it equals YES,
	 * and FALSE for any other text such as NO.
	 */
	private Object getSelected(JComboBoxEx combo)
	{
		String selectedItem;
		Boolean result = null;

		// The selected object is cast to String, so the combo's selected object must be a string
		// or null.
		selectedItem = (String) combo.getSelectedObject();

		if ((selectedItem != null) && (selectedItem.length() > 0))
		{
			result = new Boolean(selectedItem.equals(YES));
		}

		return result;
	}
	
	public Object getShadow()
	{
		Object shadow = null;

		if (m_cboShadowed != null)
		{
			shadow = getSelected(m_cboShadowed);
		}

		return shadow;
	}

	public Object getPermanent()
	{
		Object permanent = null;

		if (m_cboPermanent != null)
		{
			permanent = getSelected(m_cboPermanent);
		}

		return permanent;
	}

	public Object getCirculate()
	{
		Object circulate = null;

		if (m_cboCirculate != null)
		{
			circulate = getSelected(m_cboCirculate);
		}

		return circulate;
	}

	public ICodeValuePair getLibrary()
	{
		ICodeValuePair library = null;
		
		if (m_cboLibrary != null)
		{
			// The selection is cast to ICodeValuePair. The getters below follow the same pattern
			// and return null when their combo is absent.
			library = (ICodeValuePair) m_cboLibrary.getSelectedObject();
		}

		return library;
	}

	public ICodeValuePair getItemType()
	{
		ICodeValuePair itemType = null;

		if (m_cboItemType != null)
		{
			itemType = (ICodeValuePair) m_cboItemType.getSelectedObject();
		}

		return itemType;
	}

	public ICodeValuePair getHomeLocation()
	{
		ICodeValuePair homeLocation = null;

		if (m_cboHomeLocation != null)
		{
			homeLocation = (ICodeValuePair) m_cboHomeLocation.getSelectedObject();
		}

		return homeLocation;
	}

	public ICodeValuePair getItemCategory1()
	{
		ICodeValuePair itemCategory1 = null;

		if (m_cboItemCategory1 != null)
		{
			itemCategory1 = (ICodeValuePair) m_cboItemCategory1.getSelectedObject();
		}

		return itemCategory1;
	}

	public ICodeValuePair getItemCategory2()
	{
		ICodeValuePair itemCategory2 = null;

		if (m_cboItemCategory2 != null)
		{
			itemCategory2 = (ICodeValuePair) m_cboItemCategory2.getSelectedObject();
		}

		return itemCategory2;
	}

	/**
	 * When FromPanel is true, selections are copied from panel into this one; otherwise they go
	 * the other way. Copying is by index, so both panels must hold the same entries in the same
	 * order. Only this panel's controls are null-checked, so the other panel must have the same
	 * controls. Price is copied as text, and the item ID is not copied.
	 */
	public void update(GlobalCopyEditorPanel panel, boolean FromPanel)
	{
		if (panel == null)
		{
			return;
		}

		if (FromPanel)
		{
			if (m_cboItemType != null)
			{
				m_cboItemType.setSelectedIndex(panel.m_cboItemType.getSelectedIndex());
			}
			if (m_cboHomeLocation != null)
			{
				m_cboHomeLocation.setSelectedIndex(panel.m_cboHomeLocation.getSelectedIndex());
			}
			if (m_cboItemCategory1 != null)
			{
				m_cboItemCategory1.setSelectedIndex(panel.m_cboItemCategory1.getSelectedIndex());
			}
			if (m_cboItemCategory2 != null)
			{
				m_cboItemCategory2.setSelectedIndex(panel.m_cboItemCategory2.getSelectedIndex());
			}
			if (m_cboLibrary != null)
			{
				m_cboLibrary.setSelectedIndex(panel.m_cboLibrary.getSelectedIndex());
			}

			if (m_cboShadowed != null)
			{
				m_cboShadowed.setSelectedIndex(panel.m_cboShadowed.getSelectedIndex());
			}
			if (m_nePrice != null)
			{
				m_nePrice.setValue(panel.m_nePrice.getValue(false), false);
			}
			if (m_cboPermanent != null)
			{
				m_cboPermanent.setSelectedIndex(panel.m_cboPermanent.getSelectedIndex());
			}
			if (m_cboCirculate != null)
			{
				m_cboCirculate.setSelectedIndex(panel.m_cboCirculate.getSelectedIndex());
			}
		}
		else
		{
			if (m_cboItemType != null)
			{
				panel.m_cboItemType.setSelectedIndex(m_cboItemType.getSelectedIndex());
			}
			if (m_cboHomeLocation != null)
			{
				panel.m_cboHomeLocation.setSelectedIndex(m_cboHomeLocation.getSelectedIndex());
			}
			if (m_cboItemCategory1 != null)
			{
				panel.m_cboItemCategory1.setSelectedIndex(m_cboItemCategory1.getSelectedIndex());
			}
			if (m_cboItemCategory2 != null)
			{
				panel.m_cboItemCategory2.setSelectedIndex(m_cboItemCategory2.getSelectedIndex());
			}
			if (m_cboLibrary != null)
			{
				panel.m_cboLibrary.setSelectedIndex(m_cboLibrary.getSelectedIndex());
			}

			if (m_cboShadowed != null)
			{
				panel.m_cboShadowed.setSelectedIndex(m_cboShadowed.getSelectedIndex());
			}
			if (m_nePrice != null)
			{
				panel.m_nePrice.setValue(m_nePrice.getValue(false), false);
			}

			if (m_cboPermanent != null)
			{
				panel.m_cboPermanent.setSelectedIndex(m_cboPermanent.getSelectedIndex());
			}

			if (m_cboCirculate != null)
			{
				panel.m_cboCirculate.setSelectedIndex(m_cboCirculate.getSelectedIndex());
			}
		}
	}

	@Override
	public void requestFocus()
	{
		if (m_tfItemID != null)
		{
			m_tfItemID.requestFocus();
			// All the text is selected, so the next typed or scanned ID replaces it.
			m_tfItemID.selectAll();
		}
		else
		{
			super.requestFocus();
		}
	}
	
	public void reset()
	{
		if (m_nePrice != null)
		{
			// The price control is reinitialized with fixed limits on every reset, before any
			// value is applied.
			m_nePrice.initialize(0.00, 0.00, 9999999.99, 11, 2);
		}
		// Without defaults, every combo goes to index 0 and the item ID and price are cleared.
		// Swing's setSelectedIndex(0) throws IllegalArgumentException on a combo with no entries.
		if (m_Defaults == null)
		{
			if (m_cboItemType != null)
			{
				m_cboItemType.setSelectedIndex(0);
			}
			if (m_cboHomeLocation != null)
			{
				m_cboHomeLocation.setSelectedIndex(0);
			}
			if (m_cboItemCategory1 != null)
			{
				m_cboItemCategory1.setSelectedIndex(0);
			}
			if (m_cboItemCategory2 != null)
			{
				m_cboItemCategory2.setSelectedIndex(0);
			}
			if (m_cboLibrary != null)
			{
				m_cboLibrary.setSelectedIndex(0);
			}
			if (m_cboShadowed != null)
			{
				m_cboShadowed.setSelectedIndex(0);
			}
			if (m_cboPermanent != null)
			{
				m_cboPermanent.setSelectedIndex(0);
			}
			if (m_cboCirculate != null)
			{
				m_cboCirculate.setSelectedIndex(0);
			}

            if (m_tfItemID != null)
			{
                m_tfItemID.setText("");
			}
 			if (m_nePrice != null)
			{
				m_nePrice.setValue("", false);
			}
		}
		else
		{
            // With defaults, each combo is set from its property through updateControl. The item
            // ID is left as it is.
            updateControl(m_cboItemType, m_Defaults.getValue("PROP_GLOBALCOPYEDIT_ITYP_D"));
            updateControl(m_cboHomeLocation, m_Defaults.getValue("PROP_GLOBALCOPYEDIT_HOMELOC_D"));
            updateControl(m_cboItemCategory1, m_Defaults.getValue("PROP_GLOBALCOPYEDIT_ICT1_D"));
            updateControl(m_cboItemCategory2, m_Defaults.getValue("PROP_GLOBALCOPYEDIT_ICT2_D"));
            updateControl(m_cboLibrary, m_Defaults.getValue("PROP_GLOBALCOPYEDIT_LIBR_D"));
            updateControl(m_cboShadowed, m_Defaults.getValue("PROP_GLOBALCOPYEDIT_EDITSHADOWED_D"));
            updateControl(m_cboPermanent, m_Defaults.getValue("PROP_GLOBALCOPYEDIT_PERM_D"));
            updateControl(m_cboCirculate, m_Defaults.getValue("PROP_GLOBALCOPYEDIT_CIRC_D"));
			if (m_nePrice != null)
			{
				String price = m_Defaults.getValue("PROP_GLOBALCOPYEDIT_PRICE_D");
				// A missing price default becomes an empty price.
				m_nePrice.setValue(price != null ? price : "", false);
			}
		}
	}

	/**
	 * An empty value selects index 0. CLEAR_FIELD selects index 1, where initialize inserted the
	 * clear entry. Any other value is passed to JComboBoxEx.selectValue. The loop below handles
	 * only plain JComboBox instances and leaves the selection unchanged when nothing matches.
	 */
	private void updateControl(JComboBox combo, String selectValue)
	{
		if (combo == null)
			return;

		if (Utils.equals(selectValue, ""))
		{
			if (combo.getItemCount() > 0)
				combo.setSelectedIndex(0);
		}
		else if (Utils.equals(selectValue, "CLEAR_FIELD"))
		{
			// The count check skips combos that have no clear entry at index 1.
			if (combo.getItemCount() > 1) // select the clear list item (added programmatically)
				combo.setSelectedIndex(1);
		}
		else if (combo instanceof JComboBoxEx)
		{
			((JComboBoxEx)combo).selectValue(selectValue);
		}
		else
		{
			int count = combo.getItemCount();
			Object listItem;
			
			for (int i=0; i<count; i++)
			{
				listItem = combo.getItemAt(i);
				if (listItem instanceof ICodeValuePair)
				{
					if (Utils.equals(((ICodeValuePair)listItem).getCode(), selectValue))
					{
						combo.setSelectedIndex(i);
						return;
					}
				}
				else
					if (listItem instanceof String)
					{
						if (Utils.equals(listItem, selectValue))
						{
							combo.setSelectedIndex(i);
							return;
						}
					}
			}
		}
		
	}
	
	// this method returns true if the selected item in the combo matches selectValue or
	// 							the combo is null
	private boolean isSelected(JComboBoxEx combo, String SelectValue)
	{
		String selectedValue;
		Object selection;
		boolean modified = true;
		
		if (combo != null)	// if the combo is null, modified will be true
		{
			selection = combo.getSelectedObject();
			selectedValue = "";
			if (selection != null)
			{
				// A missing selection compares as the empty string, so an empty default matches a
				// combo with nothing selected.
				selectedValue = (selection instanceof ICodeValuePair) ? ((ICodeValuePair)selection).getCode() : selection.toString();
			}
			modified = Utils.equals(selectedValue, SelectValue);
		}
		return modified;
	}
	
	public boolean canReset()
	{
		boolean canReset = false;
		if (m_Defaults == null)
		{
			// Without defaults, the form can be reset when any combo has moved off index 0 or the
			// item ID or price text is non-empty.
			if ((m_cboItemType != null       && m_cboItemType.getSelectedIndex()       != 0) ||
				(m_cboHomeLocation != null   && m_cboHomeLocation.getSelectedIndex()   != 0) ||
				(m_cboItemCategory1 != null  && m_cboItemCategory1.getSelectedIndex()  != 0) ||
				(m_cboItemCategory2 != null  && m_cboItemCategory2.getSelectedIndex()  != 0) ||
				(m_cboLibrary != null        && m_cboLibrary.getSelectedIndex()        != 0) ||
				(m_cboShadowed != null       && m_cboShadowed.getSelectedIndex()       != 0) ||
				(m_cboPermanent != null      && m_cboPermanent.getSelectedIndex()      != 0) ||
				(m_cboCirculate != null      && m_cboCirculate.getSelectedIndex()      != 0) || 
				!Utils.equals(m_tfItemID.getText(),"") ||
				(m_nePrice != null && !Utils.equals(m_nePrice.getValue(false),""))
			   )
			{
				canReset = true;
			}
		}
		else
		{
			// With defaults, the form can be reset when any present field differs from its
			// default. The library is compared only when _CFG_MULTI is set to one, and a missing
			// price default compares as empty. The item ID is not checked in this branch.
			if (!( isSelected(m_cboItemType        , m_Defaults.getValue("PROP_GLOBALCOPYEDIT_ITYP_D")) && 
					isSelected(m_cboHomeLocation    , m_Defaults.getValue("PROP_GLOBALCOPYEDIT_HOMELOC_D")) && 
					isSelected(m_cboItemCategory1   , m_Defaults.getValue("PROP_GLOBALCOPYEDIT_ICT1_D")) && 
					isSelected(m_cboItemCategory2   , m_Defaults.getValue("PROP_GLOBALCOPYEDIT_ICT2_D")) && 
				  (!ConfigLib.isConfiguredToOne("_CFG_MULTI")|| isSelected(m_cboLibrary         , m_Defaults.getValue("PROP_GLOBALCOPYEDIT_LIBR_D"))) && 
					isSelected(m_cboShadowed        , m_Defaults.getValue("PROP_GLOBALCOPYEDIT_EDITSHADOWED_D")) && 
					isSelected(m_cboPermanent       , m_Defaults.getValue("PROP_GLOBALCOPYEDIT_PERM_D")) && 
					isSelected(m_cboCirculate       , m_Defaults.getValue("PROP_GLOBALCOPYEDIT_CIRC_D")) &&  
					( m_nePrice       == null || Utils.equals(m_nePrice.getValue(false)        , m_Defaults.getValue("PROP_GLOBALCOPYEDIT_PRICE_D") != null ? m_Defaults.getValue("PROP_GLOBALCOPYEDIT_PRICE_D") : ""))       
			  )
			)
			{
				canReset = true;
			}
		}
		
		return canReset;
	}


	public void cleanup()
	{
		removeListeners();

		if (m_barcodeReaderListener != null)
		{
			// Each key listener is detached and the field cleared, so calling cleanup again does
			// not try to remove them twice.
			m_tfItemID.removeKeyListener(m_barcodeReaderListener);
			m_barcodeReaderListener = null;
		}
		
		if (m_barcodeFormatListener != null)
		{
			m_tfItemID.removeKeyListener(m_barcodeFormatListener);
			m_barcodeFormatListener = null;
		}
	}
}
