/*
 * Behavior panel where the user picks how the library search is scoped, using three radio buttons
 * and a library combo box. The choices are held in two strings: the search type ("LIBR_ONLY",
 * "SRCL_ONLY" or "LIBR_AND_SRCL") and the scope, a key resolved through DisplayLibs. update()
 * builds the layout, and searchLibraryProperties builds the group, using the values set at that
 * moment to preselect controls. For that reason the setters must be called before update for a
 * stored choice to appear. actionPerformed writes user changes back to those strings and asks the
 * parent's defaults panel to reload its search library.
 */
package Wizards.workflows.Catwfs.DisplayItem;

import Wizards.workflows.Catwfs.BasicProperty;
import Wizards.workflows.Catwfs.BehaviorPropertyPanel;
import Wizards.workflows.Catwfs.BibliographicDefaultProperties;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.JComboBoxEx;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class DisplayItemBehaviorPropertiesPanel extends BehaviorPropertyPanel
{
	private static final int MaxRows = 1;
	private static final int MaxColumns = 1;

	private static final Insets zeroInsets = new Insets(0, 0, 0, 0);

	/**
	 * Null until set; while building the radio buttons it is treated as "LIBR_ONLY".
	 */
	private String LibrSearchValue = null;
	/**
	 * Null until set; while choosing the combo's initial item it is treated as "ALL".
	 */
	private String LibrScopeValue = null;

	private final JRadioButton srchByLibrary = new JRadioButton();
	private final JRadioButton srchBySearchLibraryGroup = new JRadioButton();
	private final JRadioButton srchByLibraryOrSearchLibraryGroup = new JRadioButton();
	private final JComboBoxEx searchLibraryList = new JComboBoxEx();

	private final DisplayLibs displayLibs = new DisplayLibs();

	public DisplayItemBehaviorPropertiesPanel(BasicProperty parent)
	{
		super(parent, null, null);
	}
	public String getLibrScopeDefaultValue ()
	{
		return LibrScopeValue;
	}
	public void setLibrScopePropertyValue (String newValue)
	{
		LibrScopeValue = newValue;
	}
	public String getLibrSearchDefaultValue ()
	{
		return LibrSearchValue;
	}
	public void setLibrSearchPropertyValue (String newValue)
	{	LibrSearchValue = newValue;
	}
	/**
	 * The group sits at cell (0,0) with no weight. Empty labels at (1,0), with weightx 1, and at
	 * (0,1), with weighty 1, take the spare space, which pins the group to the top corner.
	 */
	public void update()
	{
		JLabel dummy;

		this.setLayout(new GridBagLayout ());
		this.add (this.searchLibraryProperties (),
		new GridBagConstraints
		(0, 0, 1, 1,
		0.0, 0.0,
		GridBagConstraints.EAST,
		GridBagConstraints.NONE,
		zeroInsets,
		0, 0));
		// Both branches place the same cells; they differ only in anchoring the filler labels WEST
		// or EAST for the reading direction.
		if (StationPreference.getLeftToRight())
		{
			dummy = new JLabel ();
			this.add (dummy,
			new GridBagConstraints
			(1, 0, 1, 1,
			1.0, 0.0,
			GridBagConstraints.WEST,
			GridBagConstraints.BOTH,
			zeroInsets,
			0, 0));
			dummy = new JLabel ();
			this.add (dummy,
			new GridBagConstraints
			(0, 1, 1, 1,
			0.0, 1.0,
			GridBagConstraints.WEST,
			GridBagConstraints.BOTH,
			zeroInsets,
			0, 0));
		}
		else {
			dummy = new JLabel ();
			this.add (dummy,
			new GridBagConstraints
			(1, 0, 1, 1,
			1.0, 0.0,
			GridBagConstraints.EAST,
			GridBagConstraints.BOTH,
			zeroInsets,
			0, 0));
			dummy = new JLabel ();
			this.add (dummy,
			new GridBagConstraints
			(0, 1, 1, 1,
			0.0, 1.0,
			GridBagConstraints.EAST,
			GridBagConstraints.BOTH,
			zeroInsets,
			0, 0));
		}
	}
	private JPanel searchLibraryProperties ()
	{	JPanel searchLibraryPropertiesPanel = new JPanel (new GridBagLayout ());
		searchLibraryPropertiesPanel.setBorder
			(BorderFactory.createCompoundBorder
				(BorderFactory.createTitledBorder (Translation.translate ("$<srch_library_group:c>")),
				BorderFactory.createEmptyBorder (3, 3, 3, 3)));
		JLabel librSearchType = new JLabel (Translation.translate ("$<srch_libr_list_type:1u>"));
		JLabel librSearchScope = new JLabel (Translation.translate ("$<srch_libr_list:1u>"));
		// Putting the three buttons in one group keeps at most one of them selected.
		ButtonGroup searchLibRadioButtons = new ButtonGroup ();
		searchLibRadioButtons.add (this.srchByLibrary);
		searchLibRadioButtons.add (this.srchBySearchLibraryGroup);
		searchLibRadioButtons.add (this.srchByLibraryOrSearchLibraryGroup);
		this.setRadioButton (this.srchByLibrary, "$<libr_lkup>", "$<libr_lkup_mnm>", "$<libr_lkup_tt>", "LIBR_ONLY");
		this.setRadioButton (this.srchBySearchLibraryGroup, "$<srcl_lkup>", "$<srcl_lkup_mnm>", "$<srcl_lkup_tt>", "SRCL_ONLY");
		this.setRadioButton (this.srchByLibraryOrSearchLibraryGroup,
		"$<libr_srcl_lkup>",
		"$<libr_srcl_lkup_mnm>",
		"$<libr_srcl_lkup_tt>",
		"LIBR_AND_SRCL");
		// The combo lists the entries in the order DisplayLibs returns them.
		Object displayData[] = this.displayLibs.getLibs ();
		for (int i = 0; i < displayData.length; i++)
			this.searchLibraryList.addItem (displayData[i]);
		this.searchLibraryList.setToolTipText (Translation.translate ("$<srch_libr_list>"));
		// The listener is registered before setSelectedItem below, so that call can already run
		// actionPerformed. That would write the scope back and reload the parent's search library.
		this.searchLibraryList.addActionListener (this);
		// This relies on setRadioButton having already set the selections above; the combo is
		// enabled only when library-only is selected.
		if (this.srchByLibrary.isSelected () == false)
			this.searchLibraryList.setEnabled (false);
		// With no stored scope, "ALL" is looked up in DisplayLibs and that entry becomes the shown
		// selection.
		String selectedLibId = this.getLibrScopeDefaultValue ();
		if (selectedLibId == null)
			selectedLibId = "ALL";
		Object selectedLib = this.displayLibs.get (selectedLibId);
		this.searchLibraryList.setSelectedItem (selectedLib);
		// Labels in column 0 are anchored WEST left-to-right and EAST otherwise; the buttons and
		// combo in column 1 are always anchored WEST.
		if (StationPreference.getLeftToRight())
			searchLibraryPropertiesPanel.add (librSearchType,
			new GridBagConstraints
			(0, 0, 1, 1,
			0.0, 0.0,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			zeroInsets,
			0, 0));
		else
			searchLibraryPropertiesPanel.add (librSearchType,
			new GridBagConstraints
			(0, 0, 1, 1,
			0.0, 0.0,
			GridBagConstraints.EAST,
			GridBagConstraints.NONE,
			zeroInsets,
			0, 0));
		searchLibraryPropertiesPanel.add (this.srchByLibrary,
		new GridBagConstraints
		(1, 0, 1, 1,
		0.0, 0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.BOTH,
		zeroInsets,
		0, 0));
		searchLibraryPropertiesPanel.add (this.srchBySearchLibraryGroup,
		new GridBagConstraints
		(1, 1, 1, 1,
		0.0, 0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.BOTH,
		zeroInsets,
		0, 0));
		searchLibraryPropertiesPanel.add (this.srchByLibraryOrSearchLibraryGroup,
		new GridBagConstraints
		(1, 2, 1, 1,
		0.0, 0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.BOTH,
		zeroInsets,
		0, 0));
		if (StationPreference.getLeftToRight())
			searchLibraryPropertiesPanel.add (librSearchScope,
			new GridBagConstraints
			(0, 3, 1, 1,
			0.0, 0.0,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			zeroInsets,
			0, 0));
		else
			searchLibraryPropertiesPanel.add (librSearchScope,
			new GridBagConstraints
			(0, 3, 1, 1,
			0.0, 0.0,
			GridBagConstraints.EAST,
			GridBagConstraints.NONE,
			zeroInsets,
			0, 0));
		searchLibraryPropertiesPanel.add (this.searchLibraryList,
		new GridBagConstraints
		(1, 3, 1, 1,
		0.0, 0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.BOTH,
		zeroInsets,
		0, 0));
		return searchLibraryPropertiesPanel;
	}
	/**
	 * Applies translated text, mnemonic and tooltip to the button and preselects it when the
	 * translated defaultValueName equals the current search type. With nothing stored, the current
	 * value is "LIBR_ONLY". A null or empty mnemonic resource gives mnemonic 0, meaning none.
	 */
	private void setRadioButton (AbstractButton radioButton,
	String codeResource,
	String mnemonicResource,
	String tooltipResource,
	String defaultValueName)
	{
		String currentValue = this.getLibrSearchDefaultValue ();
		if (currentValue == null)
			currentValue = "LIBR_ONLY";
		boolean isSelected = Translation.translate (defaultValueName).equals (currentValue);
		String mnemonicValue = Translation.translate (mnemonicResource);
		char mnemonic = 0;
		if (mnemonicValue != null && mnemonicValue.length () != 0)
			mnemonic = mnemonicValue.charAt (0);
		radioButton.setText (Translation.translate (codeResource));
		radioButton.setMnemonic (mnemonic);
		radioButton.setToolTipText (Translation.translate (tooltipResource));
		radioButton.setSelected (isSelected);
		radioButton.addActionListener (this);
	}
	/**
	 * Handles both the radio buttons and the combo box, and both branches end by reloading the
	 * parent's defaults panel when one exists.
	 */
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource ();
		if (source instanceof JRadioButton)
		{	JRadioButton button = (JRadioButton)source;
			String value = null;
			// Any radio button other than the first two is read as "LIBR_AND_SRCL".
			if (button == this.srchByLibrary)
				value = "LIBR_ONLY";
			else if (button == this.srchBySearchLibraryGroup)
				value = "SRCL_ONLY";
			else
				value = "LIBR_AND_SRCL";
			this.setLibrSearchPropertyValue (value);
			// Only a selected library-only button enables the library list; every other choice
			// disables it.
			if (button == this.srchByLibrary && button.isSelected ())
				this.searchLibraryList.setEnabled (true);
			else
				this.searchLibraryList.setEnabled (false);
			if (m_Parent != null && m_Parent.getDefaultsPanel () != null)
				((BibliographicDefaultProperties)m_Parent.getDefaultsPanel ()).
					loadSearchLibrary ();
		}
		if (source instanceof JComboBox)
		{	JComboBox combo = (JComboBox)source;
			Object item = combo.getSelectedItem ();
			// The shown item is cast to String and mapped back to its key, so the combo entries
			// must be strings.
			this.setLibrScopePropertyValue (this.displayLibs.findKey ((String)item));
			if (m_Parent != null && m_Parent.getDefaultsPanel () != null)
				((BibliographicDefaultProperties)m_Parent.getDefaultsPanel ()).
					loadSearchLibrary ();
		}
	}
}
