package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.LookupEngine;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.acq.browse.AcquisitionBrowseResultSet;
import com.velsanix.hatwrapper.acq.browse.InvoiceCheckNumberBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.InvoiceCtrlNumBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.InvoiceIDBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.OrderIDBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.VendorBrowsePartA;
import com.velsanix.hatwrapper.item.lookup.ItemSearchResult;
import com.velsanix.hatwrapper.item.lookup.SearchInvoice;
import com.velsanix.hatwrapper.item.lookup.SearchOrder;
import com.velsanix.hatwrapper.item.lookup.SearchVendor;
import com.velsanix.hatwrapper.policies.LibraryInfo;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.item.InvoiceSearchQualifier;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.OrderSearchQualifier;
import com.velsanix.hatwrapper.policies.item.Qualifier;
import com.velsanix.hatwrapper.policies.item.SpecialItemSearchQualifier;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyList;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.controls.JCheckBoxEx;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.uiextensions.controls.JRadioButtonEx;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InterruptedIOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

//{{{ InvoiceLookupPanel Class
/**
 * This class implements the lookup panel for acquisitions invoice, order
 * and vendor searches.
 */
public class InvoiceLookupPanel extends ItemLookupPanel
{
	protected JComboBoxEx m_cboLine;
	protected JComboBoxEx m_cboFiscalCycle;
	protected JTextField m_txtVendorID;
	protected JComboBoxEx m_cboAcqLocation;		// Acquisition location (invoice)
	protected JComboBoxEx m_cboCreatedInCycle;
	protected JCheckBoxEx  m_cbAmount;
	protected JCheckBoxEx  m_cbQuantity;
	protected JLabel m_lbCurrentTitle;
	protected JLabel m_lbCurrentOrder;
	protected JLabel m_lbCurrentInvoice;
	protected JLabel m_lbOrderline;
	protected JLabel m_lbInvoiceline;
	protected JLabel m_lbFiscalCycle;
	protected JLabel m_lbCreatedInCycle;
	protected JLabel m_lbVendorID;
	protected JLabel m_lbAcqLocation;
	protected JPanel m_pnlInvoiceWarn;

	/**
	 * Qualifier as of the last updateLookupTypeButtons call; enableButtons reads it, and it can
	 * differ from the combo until that method runs.
	 */
	private Object m_qSelectedIndex;
	private boolean m_bMaintenance; //selects the maintenance acq library list
	private String m_strAcqLibraryLastSearch; //stores last search AcqLibr cboItem value
	private String m_strInvoicelineLastSearch;
	private String m_strOrderlineLastSearch;// stores last OC value
	private String m_strCreatedInCycleLastSearch;	// store last DC value
	private LookupPanel.CurrentRecordControl m_CurrentInvoice;
	/**
	 * Translated once when the class loads; getSelectedValue maps any match of it to "ALL".
	 */
	private static final String ALL_DISPLAY = Translation.translate("$<all_uc>");

	//{{{ InvoiceLookupPanel() Constructor
	/**
	 * The constructor for InvoiceLookupPanel.
	 */

	public InvoiceLookupPanel(boolean bMaint) {

		// 13 = 1 (keyword) + 4 (exact) + 8 (browse), the bits tested in layoutComponents to decide
		// which radio buttons exist.
		super(13, // keyword, exact, browse
				0,
				false);
		m_bMaintenance = bMaint;
	}
	//end InvoiceLookupPanel() Constructor }}}

	//{{{ getInvoiceline method
	/**
	 * Returns the invoiceline string of the last search.
	 * @return The invoiceline value used by the last search.
	 */
	public String getInvoiceline() {

		return m_strInvoicelineLastSearch;
	}

	//end getInvoiceline method
	/**
	 * Returns the amount flag if the amount check box is selected or
	 *         not.
	 */
	public boolean getAmountFlag() {

		boolean bButtonSelected = false;
		// The amount box sits inside m_pnlInvoiceWarn, and that panel is inside m_pnlLookup only
		// while an invoice ID or control number search is shown. When the panel has been removed,
		// this returns false even if the box is still checked, so a hidden warning never takes
		// effect. Requires layoutComponents to have run, since m_cbAmount is created there.
		if (m_cbAmount.getParent().getParent() == null) {//no display=false
			bButtonSelected = false;
		} else
			bButtonSelected = m_cbAmount.isSelected();
		return bButtonSelected;
	}

	//end getAmountFlag method
	/**
	 * Send the amount flag value given to set the amount flag check box.
	 * @param bIsSelected true or false
	 */
	public void setAmountFlag(boolean bIsSelected) {

		m_cbAmount.setSelected(bIsSelected);
	}

	//end setAmountFlag method
	/**
	 * Returns the quantity flag if the quantity check box is selected or
	 *         not.
	 */
	public boolean getQuantityFlag() {

		boolean bButtonSelected = false;
		// Same rule as getAmountFlag: the quantity flag reads false whenever the warnings panel is
		// not inside the lookup panel, whatever the box's own state.
		if (m_cbQuantity.getParent().getParent() == null) {//no display=false
			bButtonSelected = false;
		} else
			bButtonSelected = m_cbQuantity.isSelected();
		return bButtonSelected;
	}

	//end getQuantityFlag method
	/**
	 * Send the quantity flag value given to set the quantity flag check box.
	 * @param bIsSelected true or false
	 */
	public void setQuantityFlag(boolean bIsSelected) {

		m_cbQuantity.setSelected(bIsSelected);
	}

	//end setQuantityFlag method
	/**
	 * Returns the OC value of the last order search.
	 * @return The orderline value used by the last search.
	 */
	public String getSearchOrderline() {

		return m_strOrderlineLastSearch;
	}
	//end getSearchOrderline method

	//{{{ layoutComponents method
	/**
	 * Creates the layout for the panel.
	 */
	@Override
	protected void layoutComponents() {
		// Place lookup panel components

		if (StationPreference.getLeftToRight()) {
			m_pnlLookup.add(
					m_lbLookupIndex,
					new GridBagConstraints(0, 1, 1, 1, 0, 0,
							GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(0, 5, 0, 0), 0, 0));
		} else {
			m_pnlLookup.add(
					m_lbLookupIndex,
					new GridBagConstraints(0, 1, 1, 1, 0, 0,
							GridBagConstraints.EAST, GridBagConstraints.NONE,
							new Insets(0, 5, 0, 0), 0, 0));
		}

		m_pnlLookup.add(m_cboItemLookupIndex, new GridBagConstraints(1, 1, 1, 1,
				1.0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));

		m_cboLine = new JComboBoxEx();
		m_cboLine.setEditable(true);
		m_lbOrderline = new JLabel(Translation.translate("$<order_line:3c>"));
		m_lbOrderline.setDisplayedMnemonic('n');
		m_lbInvoiceline = new JLabel(
				Translation.translate("$<invoiceline_cs:3>"));
		m_lbInvoiceline.setDisplayedMnemonic('n');

		if (StationPreference.getLeftToRight()) {
			m_pnlLookup.add(
					m_lbOrderline,
					new GridBagConstraints(0, 2, 1, 1, 0, 0,
							GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(0, 5, 0, 0), 0, 0));
		} else {
			m_pnlLookup.add(
					m_lbOrderline,
					new GridBagConstraints(0, 2, 1, 1, 0, 0,
							GridBagConstraints.EAST, GridBagConstraints.NONE,
							new Insets(0, 5, 0, 0), 0, 0));
		}

		m_pnlLookup.add(m_cboLine, new GridBagConstraints(1, 2, 1, 1, 1.0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 0, 0), 0, 0));

		m_cboCreatedInCycle = new JComboBoxEx();
		m_cboCreatedInCycle.setToolTipText(Translation
				.translate("$<created_fiscal_cycle:3u>"));
		m_cboCreatedInCycle.setEditable(true);
		m_lbCreatedInCycle =
			new JLabel(Translation.translate("$<created_fiscal_cycle:3u>"));
		m_lbCreatedInCycle.setDisplayedMnemonic('y');

		m_cboFiscalCycle = new JComboBoxEx();
		m_cboFiscalCycle
				.setToolTipText(Translation.translate("$<fiscyc:3c>"));
		m_cboFiscalCycle.setEditable(true);
		m_lbFiscalCycle = new JLabel(Translation.translate("$<fiscyc:3c>"));
		m_lbFiscalCycle.setDisplayedMnemonic('y');
		m_txtVendorID = new JTextField();
		if (StationPreference.getLeftToRight()) {
			m_txtVendorID.setHorizontalAlignment(JTextField.LEFT);
		} else {
			m_txtVendorID.setHorizontalAlignment(JTextField.RIGHT);
		}
		m_lbVendorID = new JLabel(Translation.translate("$<P1240:3c>"));
		m_lbVendorID.setDisplayedMnemonic('V');

		if (StationPreference.getLeftToRight()) {
			m_pnlLookup.add(m_lbCreatedInCycle, new GridBagConstraints(0, 3, 1,
					1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(0, 5, 0, 0), 0, 0));
		} else {
			m_pnlLookup.add(m_lbCreatedInCycle, new GridBagConstraints(0, 3, 1,
					1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(0, 5, 0, 0), 0, 0));
		}

		m_pnlLookup.add(m_cboCreatedInCycle, new GridBagConstraints(1, 3, 1, 1,
				1.0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));

		if (StationPreference.getLeftToRight()) {
			m_pnlLookup.add(m_lbFiscalCycle, new GridBagConstraints(0, 4, 1, 1,
					0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(0, 5, 0, 0), 0, 0));
		} else {
			m_pnlLookup.add(m_lbFiscalCycle, new GridBagConstraints(0, 4, 1, 1,
					0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(0, 5, 0, 0), 0, 0));
		}

		m_pnlLookup.add(m_cboFiscalCycle, new GridBagConstraints(1, 4, 1, 1,
				1.0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));

		// choose if library and library_acq show up now
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			// Library and acquisitions library take rows 5 and 6 only in a multi-library setup;
			// getCurrentGridY shifts the current-record rows down to match.
			m_lbLocation = new JLabel(Translation
					.translate("$<cattb_tm_item_library>"));
			m_lbLocation.setDisplayedMnemonic('m');
			if (StationPreference.getLeftToRight()) {
				m_pnlLookup.add(m_lbLocation, new GridBagConstraints(0, 5, 1,
						1, 0, 0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			} else {
				m_pnlLookup.add(m_lbLocation, new GridBagConstraints(0, 5, 1,
						1, 0, 0, GridBagConstraints.EAST,
						GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			}
			m_pnlLookup.add(m_cboLocation, new GridBagConstraints(1, 5, 1, 1,
					1.0, 0, GridBagConstraints.CENTER,
					GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0,
					0));
			/* Acquisitions Library/Location */
			m_lbAcqLocation =
				new JLabel(Translation.translate("$<acq_library:3c>"));
			m_lbAcqLocation.setDisplayedMnemonic('q');
			m_cboAcqLocation = new JComboBoxEx();
			m_cboAcqLocation.setToolTipText(Translation
					.translate("$<acq_library:3c>"));
			if (StationPreference.getLeftToRight()) {
				m_pnlLookup.add(m_lbAcqLocation, new GridBagConstraints(0, 6,
						1, 1, 0, 0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			} else {
				m_pnlLookup.add(m_lbAcqLocation, new GridBagConstraints(0, 6,
						1, 1, 0, 0, GridBagConstraints.EAST,
						GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			}
			m_pnlLookup.add(m_cboAcqLocation, new GridBagConstraints(1, 6, 1,
					1, 1.0, 0, GridBagConstraints.CENTER,
					GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0,
					0));
		}

		m_lbCurrent = new JLabel(Translation.translate("$<current_title:3c>"));

		if (StationPreference.getLeftToRight()) {
			m_pnlLookup.add(m_lbCurrent, new GridBagConstraints(0,
					getCurrentGridY(), 1, 1, 0, 0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		} else {
			m_pnlLookup.add(m_lbCurrent, new GridBagConstraints(0,
					getCurrentGridY(), 1, 1, 0, 0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		}
		add(new JLabel(" "), new GridBagConstraints(0, getCurrentGridY() + 1, 1,
				1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 5, 0, 0), 0, 0));

		m_lbCurrentInvoice = new JLabel(Translation
				.translate("$<current_invoice:3c>"));
		if (StationPreference.getLeftToRight()) {
			m_pnlLookup.add(m_lbCurrentInvoice, new GridBagConstraints(0,
					getCurrentGridY() + 1, 1, 1, 0, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(0, 5, 0, 0), 0, 0));
		} else {
			m_pnlLookup.add(m_lbCurrentInvoice, new GridBagConstraints(0,
					getCurrentGridY() + 1, 1, 1, 0, 0,
					GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(0, 5, 0, 0), 0, 0));
		}

		// Passes false because layout is still in progress; the public updateCurrentInvoice
		// revalidates.
		updateCurrentInvoice(false);

		m_pnlLookup.add(new JLabel(" "), new GridBagConstraints(0,
				getCurrentGridY() + 2, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

		// lookup type bits: 1 = keyword, 8 = browse, 4 = exact
		ButtonGroup buttonGroup = new ButtonGroup();
		if ((m_nAvailableLookupTypes & 1) != 0) {
			m_rdKeyword = new JRadioButtonEx(Translation
					.translate("$<keyword:u>"));
			m_rdKeyword.setMnemonic(Translation.translate("$<mnm_keyword>")
					.charAt(0));
			m_rdKeyword.setID(1);
			m_rdKeyword.addActionListener(this);
			m_rdKeyword.setToolTipText(Translation.translate("$<tt_keyword>"));
			buttonGroup.add(m_rdKeyword);
		}
		if ((m_nAvailableLookupTypes & 8) != 0) {
			m_rdBrowse = new JRadioButtonEx(
					Translation.translate("$<browse:u>"));
			m_rdBrowse.setMnemonic(Translation.translate("$<mnm_browse>")
					.charAt(0));
			m_rdBrowse.setID(8);
			m_rdBrowse.addActionListener(this);
			m_rdBrowse.setToolTipText(Translation.translate("$<tt_browse>"));
			buttonGroup.add(m_rdBrowse);
		}
		if ((m_nAvailableLookupTypes & 4) != 0) {
			m_rdExact = new JRadioButtonEx(Translation.translate("$<exact:u>"));
			m_rdExact.setMnemonic(Translation.translate("$<mnm_exact>")
					.charAt(0));
			m_rdExact.setID(4);
			m_rdExact.addActionListener(this);
			m_rdExact.setToolTipText(Translation.translate("$<tt_exact>"));
			buttonGroup.add(m_rdExact);
		}

		JPanel pnlLookupType = buildLookupTypePanel(buttonGroup);
		m_cbAmount = new JCheckBoxEx(Translation.translate("$<amount:u>"));
		m_cbAmount.addActionListener(this);
		m_cbQuantity = new JCheckBoxEx(Translation.translate("$<quantity:u>"));
		m_cbQuantity.addActionListener(this);
		// The warnings panel is built here but not added; updateLookupTypeButtons adds it only for
		// invoice ID and control number searches.
		m_pnlInvoiceWarn = buildInvoiceWarnPanel(m_cbAmount, m_cbQuantity);
		// The lookup type panel fills column 2 from row 1 down through row 6.
		m_pnlLookup.add(pnlLookupType, new GridBagConstraints(2, 1, 1, 6, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
						0, 10, 0, 0), 0, 0));

		if (StationPreference.getLeftToRight()) {
			StateObject.setOrientation(this,
					ComponentOrientation.LEFT_TO_RIGHT);
		} else {
			StateObject.setOrientation(this,
					ComponentOrientation.RIGHT_TO_LEFT);
		}
	}

	//end layoutComponents method }}}

	//{{{ initializeLookupIndeces method
	/**
	 * Initialize the combo box associated with lookup index.
	 * After determining which indexes are available, this method fills
	 * the index combo.
	 *
	 * @param policies the object containing policy information
	 * @exception HatWrapperException
	 * @exception InterruptedIOException
	 * @exception CommunicationException
	 */
	@Override
	protected void initializeLookupIndeces(Policies policies)
			throws HatWrapperException, InterruptedIOException,
			CommunicationException {
		ArrayList searchIndeces = new ArrayList();
		// acquisitions qualifiers, followed by the special item and
		// invoice qualifiers
		Policy qualifiers = policies.getQualifierList();
		int nQualifiers = qualifiers.size();
		for (int i = 0; i < nQualifiers; ++i) {
			// Policy qualifiers marked for acquisitions come first, then the special item
			// qualifiers, then the invoice qualifiers, which is the order they appear in the
			// combo.
			Qualifier qualifier = (Qualifier) qualifiers.get(i);
			if (qualifier.isForAcq()) {
				searchIndeces.add(qualifier);
			}
		}
		searchIndeces.addAll(SpecialItemSearchQualifier.getAvailableValues());
		searchIndeces.addAll(InvoiceSearchQualifier.getAvailableValues());
		m_cboItemLookupIndex.addItems(searchIndeces, qualifiers
				.find("AUTHOR"), true);
	}

	//end initializeLookupIndeces method }}}

	//{{{ buildLookupTransaction method
	/**
	 * Build a lookup Transaction object that corresponds to the
	 * lookup criteria selected.
	 *
	 * @return a lookup Transaction object
	 */
	@Override
	protected Transaction buildLookupTransaction() {

		// The acquisitions library is recorded before the branches so
		// updateCurrentInvoiceDataFromHitList can use it after the search. With a multi-library
		// setup and an empty combo it keeps the value from the previous search.
		Transaction returnValue = null;
		// the acq library is the variable used for most searches
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			if (m_cboAcqLocation != null && m_cboAcqLocation.getItemCount() > 0) {
				m_strAcqLibraryLastSearch =
					((ICodeValuePair) m_cboAcqLocation.getSelectedItem())
							.getCode();
			}
		} else {
			m_strAcqLibraryLastSearch = StationPreference.getStationLibrary();
		}

		// Set the values of the last lookup  to default values that indicate
		// that these fields were not used.
		// defining the variables as null prevents writing over
		// passed values during updateData.  Do this before
		// getting the values from the component.
		m_strInvoicelineLastSearch = null;
		m_strOrderlineLastSearch =
			null;
		m_strCreatedInCycleLastSearch =
			null;
		// Only invoice search qualifiers are built here; any other qualifier is passed on to the
		// parent class. If an invoice qualifier matches none of the branches below, null is
		// returned.
		Object qSelectedIndex = m_cboItemLookupIndex.getSelectedItem();
		// Determine if this is an acquisitions or a catalog transaction
		if (qSelectedIndex instanceof InvoiceSearchQualifier) {
			// It is an acquisitions invoice, order, or vendor transaction.
			String strExpression = getLookupExpression();
			// Browse is lookup type 8. Keyword (1) and exact (4) both go to the else branch, where
			// the create methods pick keyword or exact.
			if (m_nSelectedLookupType == 8) { // browse
				if (qSelectedIndex == InvoiceSearchQualifier.ORDER_ID) {
					returnValue = createBrowseByOrderIDTransaction(
							strExpression,
							(InvoiceSearchQualifier) qSelectedIndex);
				} else if (qSelectedIndex == InvoiceSearchQualifier.INVOICE_CTRL_NUM) {
					returnValue = createInvoiceCtrlNumBrowseTransaction(
							strExpression,
							(InvoiceSearchQualifier) qSelectedIndex);
				} else if (qSelectedIndex == InvoiceSearchQualifier.INVOICE_ID) {
					returnValue = createInvoiceIDBrowseTransaction(
							strExpression,
							(InvoiceSearchQualifier) qSelectedIndex);
				} else if (qSelectedIndex == InvoiceSearchQualifier.CHECK_NUMBER) {
					returnValue = createInvoiceCheckNumberBrowseTransaction(
							strExpression,
							(InvoiceSearchQualifier) qSelectedIndex);
				}else if (qSelectedIndex == InvoiceSearchQualifier.VENDOR_ID
						|| qSelectedIndex == InvoiceSearchQualifier.VENDOR_NAME
						|| qSelectedIndex == InvoiceSearchQualifier.CUSTOMER_NUMBER) {
					// created in cycle is not used for customer number searches
					if (qSelectedIndex != InvoiceSearchQualifier.CUSTOMER_NUMBER) {
						// The created-in-cycle value is recorded only for vendor ID and vendor
						// name, the same rule the vendor create methods apply.
						m_strCreatedInCycleLastSearch =
							getSelectedValue(m_cboCreatedInCycle);
					}
					returnValue = createVendorBrowseTransaction(strExpression,
							(InvoiceSearchQualifier) qSelectedIndex);
				}
			} else {
				if (qSelectedIndex == InvoiceSearchQualifier.ORDER_ID) {
					returnValue = createOrderSearchTransaction(strExpression);
				} else if (qSelectedIndex != InvoiceSearchQualifier.VENDOR_ID
						&& qSelectedIndex != InvoiceSearchQualifier.VENDOR_NAME
						&& qSelectedIndex != InvoiceSearchQualifier.CUSTOMER_NUMBER) {
					if (qSelectedIndex == InvoiceSearchQualifier.INVOICE_ID
							|| qSelectedIndex == InvoiceSearchQualifier.CHECK_NUMBER
							|| qSelectedIndex == InvoiceSearchQualifier.INVOICE_CTRL_NUM) {
						returnValue = createInvoiceSearchTransaction(
								strExpression,
								(InvoiceSearchQualifier) qSelectedIndex);
					}
				} else {
					// created in cycle is not used for customer number searches
					if (qSelectedIndex != InvoiceSearchQualifier.CUSTOMER_NUMBER) {
						m_strCreatedInCycleLastSearch =
							getSelectedValue(m_cboCreatedInCycle);
					}
					returnValue = createVendorSearchTransaction(strExpression,
							(InvoiceSearchQualifier) qSelectedIndex);
				}
			}
		} else {
			// The transaction is not an acquisitions transaction.
			// It is a more "traditional" lookup.
			// (Actually, it is whatever this class was derived from.)
			returnValue = super.buildLookupTransaction();
		}
		return returnValue;
	}

	//end buildLookupTransaction method }}}

	//{{{ getSearchAcqLibrary method
	/**
	 * Returns the string of the completed acq library lookup selected from the
	 *         combo box.
	 */
	public String getSearchAcqLibrary() {

		return (m_strAcqLibraryLastSearch);
	}

	//end getSearchAcqLibrary method }}}

	//{{{ getCreatedInCycle method
	/**
	 * Returns the string of the completed DC value selected from the
	 *         combo box.
	 */
	public String getCreatedInCycle() {

		return (m_strCreatedInCycleLastSearch);
	}

	//end getCreatedInCycle method }}}

	//{{{ Methods to build transactions for searches

	//{{{ createBrowseByOrderIDTransaction method
	/**
	 * Build an Order browse Transaction object.
	 */
	private OrderIDBrowsePartA createBrowseByOrderIDTransaction(String strExpression,
			InvoiceSearchQualifier lookupIndex) {
		OrderIDBrowsePartA searchQuery = new OrderIDBrowsePartA();
		//create browse request transaction
		if (searchQuery != null) {
			searchQuery.setSearchKeyData(strExpression);
			searchQuery.setLibrary(getTransactionAcqLibrary());
			// The order browse carries the fiscal cycle but no line or created-in-cycle.
			searchQuery.setCycle(getSelectedValue(m_cboFiscalCycle));
			searchQuery.setQualifier(lookupIndex);
		}
		return searchQuery;
	}

	//end createBrowseByOrderIDTransaction method }}}

	//{{{ createInvoiceCtrlNumBrowseTransaction method
	/**
	 * Build an invoice control number browse Transaction object.
	 */
	private InvoiceCtrlNumBrowsePartA createInvoiceCtrlNumBrowseTransaction(
			String strExpression, InvoiceSearchQualifier lookupIndex) {
		InvoiceCtrlNumBrowsePartA searchQuery =
			new InvoiceCtrlNumBrowsePartA();
		//create browse request transaction
		if (searchQuery != null) {
			searchQuery.setSearchKeyData(strExpression);
			searchQuery.setLibrary(getTransactionAcqLibrary());
			searchQuery.setQualifier(lookupIndex);
		}
		return searchQuery;
	}

	//end createInvoiceCtrlNumBrowseTransaction method }}}

	//{{{ createInvoiceIDBrowseTransaction method
	/**
	 * Build an Invoice Invoice ID browse Transaction object.
	 */
	private InvoiceIDBrowsePartA createInvoiceIDBrowseTransaction(
			String strExpression, InvoiceSearchQualifier lookupIndex) {
		InvoiceIDBrowsePartA searchQuery = new InvoiceIDBrowsePartA();
		//create browse request transaction
		if (searchQuery != null) {
			// Vendor text is sent as typed, without the trimming or upper-casing applied to combo
			// values.
			searchQuery.setVendor(m_txtVendorID.getText());
			searchQuery.setSearchKeyData(strExpression);
			searchQuery.setLibrary(getTransactionAcqLibrary());
			searchQuery.setQualifier(lookupIndex);
			searchQuery
				.setCreatedInCycle(getSelectedValue(m_cboCreatedInCycle));
		}
		return searchQuery;
	}

	//end createInvoiceIDBrowseTransaction method }}}

	//{{{ createInvoiceCheckNumberBrowseTransaction method
	/**
	 * Build an Check number browse Transaction object.
	 */
	private InvoiceCheckNumberBrowsePartA
			createInvoiceCheckNumberBrowseTransaction(String strExpression,
					InvoiceSearchQualifier lookupIndex) {
		InvoiceCheckNumberBrowsePartA searchQuery =
			new InvoiceCheckNumberBrowsePartA();
		//create browse request transaction
		if (searchQuery != null) {
			searchQuery.setVendor(m_txtVendorID.getText());
			searchQuery.setSearchKeyData(strExpression);
			searchQuery.setLibrary(getTransactionAcqLibrary());
			searchQuery.setQualifier(lookupIndex);
		}
		return searchQuery;
	}

	//end createInvoiceCheckNumberBrowseTransaction method }}}

	//{{{ createVendorBrowseTransaction method
	/**
	 * Build a Vendor browse Transaction object.
	 */
	private VendorBrowsePartA createVendorBrowseTransaction(
			String strExpression, InvoiceSearchQualifier lookupIndex) {
		VendorBrowsePartA searchQuery =
			new VendorBrowsePartA(lookupIndex);
		//create browse request transaction
		if (searchQuery != null) {
			// Fiscal cycle is sent for every vendor browse; created-in-cycle is sent only for
			// vendor ID and vendor name, never for customer number.
			searchQuery.setCycle(getSelectedValue(m_cboFiscalCycle));
			searchQuery.setSearchKeyData(strExpression);
			searchQuery.setLibrary(getTransactionAcqLibrary());
			searchQuery.setQualifier(lookupIndex);
			if (lookupIndex == InvoiceSearchQualifier.VENDOR_NAME
					|| lookupIndex == InvoiceSearchQualifier.VENDOR_ID){
				searchQuery.setCreatedInCycle(
					getSelectedValue(m_cboCreatedInCycle));
			}
		}
		return searchQuery;
	}

	//end createVendorBrowseTransaction method }}}

	//{{{ createOrderSearchTransaction method

	/**
	 * Build an order search Transaction object.
	 */
	private SearchOrder createOrderSearchTransaction(String strExpression) {
		SearchOrder searchQuery = new SearchOrder();
		searchQuery.setExpression(strExpression);
		searchQuery.setLibrary(getTransactionAcqLibrary());
		searchQuery.setQualifier(OrderSearchQualifier.ORDER_ID);
		// The order line is recorded here, so getSearchOrderline is non-null only after an order
		// keyword or exact search built by this panel.
		m_strOrderlineLastSearch = getSelectedValue(m_cboLine);
		searchQuery.setOrderline(m_strOrderlineLastSearch);
		searchQuery.setCycle(getSelectedValue(m_cboFiscalCycle));
		// always defaults to Keyword method even if both were eliminated
		ItemLookupType systemLookupType = ItemLookupType.KEYWORD;
		// Only 4 gives EXACT; every other value gives KEYWORD, though browse never reaches this
		// method.
		if (m_nSelectedLookupType == 4) { // exact
			systemLookupType = ItemLookupType.EXACT;
		}
		searchQuery.setLookupType(systemLookupType);
		return searchQuery;
	}

	//end createOrderSearchTransaction method }}}

	//{{{ createInvoiceSearchTransaction method
	/**
	 * Build an Invoice search Transaction object.
	 */
	private SearchInvoice createInvoiceSearchTransaction(String strExpression,
			InvoiceSearchQualifier lookupIndex) {
		SearchInvoice searchQuery = new SearchInvoice();
		searchQuery.setExpression(strExpression);
		searchQuery.setLibrary(getTransactionAcqLibrary());
		searchQuery.setQualifier(lookupIndex);

		// A control number search sends the expression as the control number and sends no line or
		// vendor. The line is recorded only for invoice ID and check number.
		if (lookupIndex != InvoiceSearchQualifier.INVOICE_CTRL_NUM) {
			m_strInvoicelineLastSearch = getSelectedValue(m_cboLine);
			searchQuery.setInvoiceline(m_strInvoicelineLastSearch);
			searchQuery.setVendor(m_txtVendorID.getText());
		} else {
			searchQuery.setInvoiceCtrlNum(strExpression);
		}
		if (lookupIndex == InvoiceSearchQualifier.INVOICE_ID) {
		    /* CreatedInCycle is used for Invoice ID
			 * search only.
			 */
			searchQuery
				.setCreatedInCycle(getSelectedValue(m_cboCreatedInCycle));
		}

		// always defaults to Keyword method even if both were eliminated
		ItemLookupType systemLookupType = ItemLookupType.KEYWORD;
		if (m_nSelectedLookupType == 4) { // exact
			systemLookupType = ItemLookupType.EXACT;
		}
		searchQuery.setLookupType(systemLookupType);
		return searchQuery;
	}

	//end createInvoiceSearchTransaction method }}}

	//{{{ createVendorSearchTransaction method
	/**
	 * Build a Vendor search Transaction object.
	 */
	private SearchVendor createVendorSearchTransaction(String strExpression,
			InvoiceSearchQualifier lookupIndex) {
		SearchVendor searchQuery = new SearchVendor();
		searchQuery.setExpression(strExpression);
		searchQuery.setLibrary(getTransactionAcqLibrary());
		searchQuery.setQualifier(lookupIndex);

		// always defaults to Keyword method even if both were eliminated
		ItemLookupType systemLookupType = ItemLookupType.KEYWORD;
		if (m_nSelectedLookupType == 4) { // exact
			systemLookupType = ItemLookupType.EXACT;
		}
		if (lookupIndex == InvoiceSearchQualifier.VENDOR_ID
				|| lookupIndex == InvoiceSearchQualifier.VENDOR_NAME) {
			/* CreatedInCycle is used for vendor searches only.
			 */
			searchQuery
				.setCreatedInCycle(getSelectedValue(m_cboCreatedInCycle));
		}
		searchQuery.setLookupType(systemLookupType);
		return searchQuery;
	}

	//end createVendorSearchTransaction method }}}
	//}}} end search Transaction method heading

	//{{{ enableButtons method
	/**
	 * enables and or disables the Search, Exit, and Enter buttons.
	 */
	@Override
	public void enableButtons() {
		// for acquisitions qualifiers, enable the search button unless a
		// browse or check number search has no text in the lookupExpression
		if (m_qSelectedIndex instanceof InvoiceSearchQualifier) {
			// test for length if browsing or searching check number
			boolean bEnable =
				((m_nSelectedLookupType != 8) && (m_qSelectedIndex != 
					InvoiceSearchQualifier.CHECK_NUMBER))
					|| ((String) m_cboLookupExpression.getEditor().getItem())
						.length() > 0;
			m_btnSearch.setEnabled(bEnable);
		} else {
			super.enableButtons();
		}
	}
	//end enableButtons method }}}

	//{{{ setAcqLibrary method
	/**
	 * Sets the Acq Library combo Item. It sends the String library value
	 * and if it matches an Item on the list it becomes selected.
	 *
	 * @param library The field to set the Location value to.
	 */
	public void setAcqLibrary(String library) {
		// Without the multi-library setting the combo is never created, so this does nothing.
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			selectItem(m_cboAcqLocation, library);
		}
	}

	//end setAcqLibrary method }}}

	//{{{ setCreatedInCycle method
	/**
	 * Sets the CreatedInCycle combo Item. It sends the String value
	 * and if it matches an Item on the list it becomes selected.
	 */
	public void setCreatedInCycle(String strCycle) {
		selectItem(m_cboCreatedInCycle, strCycle);
	}

	//end setCreatedInCycle method }}}

	//{{{ setCycle method
	/**
	 * Sets the Cycle combo Item. It sends the String value
	 * and if it matches an Item on the list it becomes selected.
	 */
	public void setCycle(String strCycle) {
		selectItem(m_cboFiscalCycle, strCycle);
	}

	//end setCycle method }}}

	//{{{ setInvoiceline method
	/**
	 * Sets the editor text of the line combo box.
	 */
	public void setInvoiceline(String strInvoiceline) {
		m_cboLine.getEditor().setItem(strInvoiceline);
	}

	//end setInvoiceline method }}}

	//{{{ setVendorID method
	/**
	 * Sets the Vendor ID text field to the given value if it is not null.
	 */
	public void setVendorID(String strVendorID) {
		// A null vendor leaves the existing text, so restoring a transaction without a vendor
		// keeps whatever was typed before.
		if (strVendorID != null) {
			if (m_txtVendorID != null) {
				m_txtVendorID.setText(strVendorID);
			}
		}
	}

	//end setVendorID method }}}

	//{{{ getCurrentGridY method
	/**
	 * Returns the grid y position of the current record subpanel.
	 * @return The grid y position of the current record subpanel.
	 */
	@Override
	public int getCurrentGridY() {

		// Return a different position.
		int nGridY = 5;
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			nGridY = 7;
		}
		return nGridY;
	}

	//end getCurrentGridY method }}}

	//returns the code of the selected acq library, or the station library
	//when not configured for multiple libraries
	private String getTransactionAcqLibrary() {
		// Stays "" when a multi-library setup has an empty combo or no selection. Otherwise it is
		// the selected code, or the station library when only one library is configured.
		String transLibrary = "";
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			if (m_cboAcqLocation != null && m_cboAcqLocation.getItemCount() > 0) {
				ICodeValuePair lib =
					(ICodeValuePair) m_cboAcqLocation.getSelectedItem();
				if (lib != null) {
					transLibrary = lib.getCode();
				}
			}
		} else {
			transLibrary = StationPreference.getStationLibrary();
		}
		return transLibrary;
	}

	//end of getTransactionAcqLibrary method

	//method for getting the selected invoice combo values no matter what format
	//it's picked in, dropdown or editor. also upper cases and trims them
	private String getSelectedValue(JComboBoxEx comboField) {
		// Returns "" when the editor holds nothing. A list choice arrives as LibraryInfo and its
		// value is used unchanged. Typed text arrives as a String and is upper-cased and trimmed,
		// so "  abc " becomes "ABC". Any other item type would fail the String cast.
		String strResult = "";
		Object cboItem = comboField.getEditor().getItem();
		if (cboItem != null) {
			if (cboItem instanceof LibraryInfo) {
				strResult = ((LibraryInfo) cboItem).getValue();
			} else { //typed into the editor, not a list choice
				strResult = ((String) cboItem).toUpperCase();
				strResult = strResult.trim();
			}
			//normalizes ALL to ALL no matter what
			if (Clib.strAlike(strResult, ALL_DISPLAY)) {
				strResult = "ALL";
			}
		}
		return strResult;
	}

	//Click Events of radio buttons

	//{{{ updateLookupTypeButtons

	/**
	 * Handles the action event generated when a lookup type button is clicked.
	 * The lookup type buttons consist of the keyword, exact, and browce
	 * buttons.
	 * Removes the fields of the previously selected index and adds the
	 * fields of the newly selected one.
	 *
	 * @param event the action event which invoked this actionPerformed method
	 */
	@Override
	protected void updateLookupTypeButtons(ActionEvent event) {

		boolean bChange = false;
		Object qOldSelectedIndex = m_qSelectedIndex;
		m_qSelectedIndex = m_cboItemLookupIndex.getSelectedItem();
		// m_qSelectedIndex still holds the previous qualifier here, so the fields that belonged to
		// it can be taken down before the new ones go up. A null old value means the first call
		// after layoutComponents, which placed line, created-in-cycle and fiscal cycle fields that
		// must all come off.
		if (qOldSelectedIndex == null
				|| qOldSelectedIndex == InvoiceSearchQualifier.ORDER_ID
				|| qOldSelectedIndex == InvoiceSearchQualifier.INVOICE_ID
				|| qOldSelectedIndex == InvoiceSearchQualifier.CHECK_NUMBER
				|| qOldSelectedIndex == InvoiceSearchQualifier.INVOICE_CTRL_NUM) {
			m_pnlLookup.remove(m_cboLine);

			// remove the fields that belonged to the previous selection
			if (qOldSelectedIndex == InvoiceSearchQualifier.ORDER_ID
					|| qOldSelectedIndex == null) {
				m_pnlLookup.remove(m_lbCreatedInCycle);
				m_pnlLookup.remove(m_cboCreatedInCycle);
				m_pnlLookup.remove(m_lbOrderline);
				m_pnlLookup.remove(m_lbFiscalCycle);
				m_pnlLookup.remove(m_cboFiscalCycle);
			} else if (qOldSelectedIndex == InvoiceSearchQualifier.INVOICE_ID) {
				m_pnlLookup.remove(m_lbInvoiceline);
				m_pnlLookup.remove(m_lbVendorID);
				m_pnlLookup.remove(m_txtVendorID);
				m_pnlLookup.remove(m_pnlInvoiceWarn);
			} else if (qOldSelectedIndex == InvoiceSearchQualifier.CHECK_NUMBER) {
				m_pnlLookup.remove(m_lbVendorID);
				m_pnlLookup.remove(m_txtVendorID);
				m_pnlLookup.remove(m_lbCreatedInCycle);
				m_pnlLookup.remove(m_cboCreatedInCycle);
			} else if (qOldSelectedIndex ==
					InvoiceSearchQualifier.INVOICE_CTRL_NUM) {
				m_pnlLookup.remove(m_lbOrderline);
				m_pnlLookup.remove(m_lbFiscalCycle);
				m_pnlLookup.remove(m_cboFiscalCycle);
				m_pnlLookup.remove(m_lbCreatedInCycle);
				m_pnlLookup.remove(m_cboCreatedInCycle);
				m_pnlLookup.remove(m_lbInvoiceline);
				m_pnlLookup.remove(m_lbVendorID);
				m_pnlLookup.remove(m_txtVendorID);
				m_pnlLookup.remove(m_pnlInvoiceWarn);
			}

			bChange = true;
		}
		// A component already in m_pnlLookup is moved, not duplicated, when added again, so
		// re-adding with new constraints is how a field changes rows. Created-in-cycle sits on row
		// 3 for invoice ID but row 4 for vendor searches.
		if (m_qSelectedIndex == InvoiceSearchQualifier.ORDER_ID) {
			if (StationPreference.getLeftToRight()) {
				m_pnlLookup.add(m_lbOrderline, new GridBagConstraints(0, 2, 1,
						1, 0, 0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			} else {
				m_pnlLookup.add(m_lbOrderline, new GridBagConstraints(0, 2, 1,
						1, 0, 0, GridBagConstraints.EAST,
						GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			}
			m_pnlLookup.add(m_cboLine, new GridBagConstraints(1, 2, 1, 1, 1.0,
					0, GridBagConstraints.CENTER,
					GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0,
					0));
			if (StationPreference.getLeftToRight()) {
				m_pnlLookup.add(m_lbFiscalCycle, new GridBagConstraints(0, 4,
						1, 1, 0, 0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			} else {
				m_pnlLookup.add(m_lbFiscalCycle, new GridBagConstraints(0, 4,
						1, 1, 0, 0, GridBagConstraints.EAST,
						GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			}

			m_pnlLookup.add(m_cboFiscalCycle, new GridBagConstraints(1, 4, 1,
					1, 1.0, 0, GridBagConstraints.CENTER,
					GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0,
					0));
			m_cboLine.setEnabled(true);
			m_cboFiscalCycle.setEnabled(true);
			if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
				m_cboLocation.setEnabled(false);
			}

			//OC does not have this
			m_pnlLookup.remove(m_lbCreatedInCycle);
			m_pnlLookup.remove(m_cboCreatedInCycle);

			enableButtons();
			revalidate();
			repaint();
		} else if (m_qSelectedIndex == InvoiceSearchQualifier.INVOICE_ID) {
			if (StationPreference.getLeftToRight()) {
				m_pnlLookup.add(m_lbInvoiceline, new GridBagConstraints(0, 2, 1,
						1, 0, 0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			} else {
				m_pnlLookup.add(m_lbInvoiceline, new GridBagConstraints(0, 2, 1,
						1, 0, 0, GridBagConstraints.EAST,
						GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			}
			m_pnlLookup.add(m_cboLine, new GridBagConstraints(1, 2, 1, 1, 1.0,
					0, GridBagConstraints.CENTER,
					GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0,
					0));
			if (StationPreference.getLeftToRight()) {
				m_pnlLookup.add(m_lbCreatedInCycle, new GridBagConstraints(0, 3,
						1, 1, 0, 0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			} else {
				m_pnlLookup.add(m_lbCreatedInCycle, new GridBagConstraints(0, 3,
						1, 1, 0, 0, GridBagConstraints.EAST,
						GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
			}
			m_pnlLookup.add(m_cboCreatedInCycle, new GridBagConstraints(1, 3,
					1, 1, 1.0, 0, GridBagConstraints.CENTER,
					GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0,
					0));

			if (StationPreference.getLeftToRight()) {
				m_pnlLookup.add(m_lbVendorID, new GridBagConstraints(0, 4, 1, 1,
						0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 5, 0, 0), 0, 0));
			} else {
				m_pnlLookup.add(m_lbVendorID, new GridBagConstraints(0, 4, 1, 1,
						0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(0, 5, 0, 0), 0, 0));
			}

			m_pnlLookup.add(m_txtVendorID, new GridBagConstraints(1, 4, 1, 1,
					1.0, 0, GridBagConstraints.CENTER,
					GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0,
					0));
			m_pnlLookup.add(m_pnlInvoiceWarn, new GridBagConstraints(2, 5, 1, 6,
					0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
					new Insets(0, 10, 0, 0), 0, 0));
			m_cboLine.setEnabled(true);
			m_txtVendorID.setEnabled(true);
			if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
				m_cboLocation.setEnabled(false);
			}
			enableButtons();
			revalidate();
			repaint();
		} else if (m_qSelectedIndex == InvoiceSearchQualifier.CHECK_NUMBER) {
			if (StationPreference.getLeftToRight()) {
				m_pnlLookup.add(m_lbVendorID, new GridBagConstraints(0, 3, 1, 1,
						0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 5, 0, 0), 0, 0));
			} else {
				m_pnlLookup.add(m_lbVendorID, new GridBagConstraints(0, 3, 1, 1,
						0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(0, 5, 0, 0), 0, 0));
			}

			m_pnlLookup.add(m_txtVendorID, new GridBagConstraints(1, 3, 1, 1,
					1.0, 0, GridBagConstraints.CENTER,
					GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0,
					0));
			m_cboLine.setEnabled(true);
			m_txtVendorID.setEnabled(true);
			if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
				m_cboLocation.setEnabled(false);
			}

			//check ID does not have this
			m_pnlLookup.remove(m_lbCreatedInCycle);
			m_pnlLookup.remove(m_cboCreatedInCycle);
			enableButtons();
			revalidate();
			repaint();
		} else if (m_qSelectedIndex == InvoiceSearchQualifier.INVOICE_CTRL_NUM) {
			//invoice control number does not have this
			m_pnlLookup.remove(m_lbCreatedInCycle);
			m_pnlLookup.remove(m_cboCreatedInCycle);
			m_pnlLookup.add(m_pnlInvoiceWarn, new GridBagConstraints(2, 7, 1, 6,
					0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
					new Insets(0, 10, 0, 0), 0, 0));
			revalidate();
			repaint();
		} else {
			// only vendor searches left that need DC
			if (m_qSelectedIndex == InvoiceSearchQualifier.VENDOR_ID
					|| m_qSelectedIndex == InvoiceSearchQualifier.VENDOR_NAME) {
				if (StationPreference.getLeftToRight()) {
					m_pnlLookup.add(m_lbCreatedInCycle, new GridBagConstraints(0, 4,
							1, 1, 0, 0, GridBagConstraints.WEST,
							GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
				} else {
					m_pnlLookup.add(m_lbCreatedInCycle, new GridBagConstraints(0, 4,
							1, 1, 0, 0, GridBagConstraints.EAST,
							GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
				}

				m_pnlLookup.add(m_cboCreatedInCycle, new GridBagConstraints(1, 4, 1,
						1, 1.0, 0, GridBagConstraints.CENTER,
						GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0,
						0));
				revalidate();
				repaint();
			} else {
				m_pnlLookup.remove(m_lbCreatedInCycle);
				m_pnlLookup.remove(m_cboCreatedInCycle);
				revalidate();
				repaint();
			}

			if (bChange) {
				revalidate();
				repaint();
			}

			// the library combo is disabled for vendor and control number searches
			if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
				// The item library combo is switched off for vendor, customer number and control
				// number searches and switched on for the other qualifiers that reach this branch.
				m_cboLocation.setEnabled
				((m_qSelectedIndex != InvoiceSearchQualifier.VENDOR_ID)
						&& (m_qSelectedIndex != InvoiceSearchQualifier.VENDOR_NAME)
						&& (m_qSelectedIndex != InvoiceSearchQualifier.CUSTOMER_NUMBER)
						&& (m_qSelectedIndex != InvoiceSearchQualifier.INVOICE_CTRL_NUM));
			}
			enableButtons();
		}

		// Runs after the field layout has been rebuilt for the new qualifier.
		super.updateLookupTypeButtons(event);
	}

	//end updateLookupTypeButtons method }}}

	//{{{ updateData method
	/**
	 * Update the lookup fields with data from a Transaction object.
	 *
	 * @param transaction An object for the data to update from.
	 *
	 */
	@Override
	protected void updateData(Transaction transaction) {
		// A null transaction leaves every field unchanged.
		if (transaction == null) {
			return;
		}
		if (transaction instanceof SearchOrder) {
			updateData((SearchOrder) transaction);
		} else if (transaction instanceof SearchInvoice) {
			updateData((SearchInvoice) transaction);
		} else if (transaction instanceof SearchVendor) {
			updateData((SearchVendor) transaction);
		} else if (transaction instanceof OrderIDBrowsePartA) {
			updateData((OrderIDBrowsePartA) transaction);
		} else if (transaction instanceof InvoiceCtrlNumBrowsePartA) {
			updateData((InvoiceCtrlNumBrowsePartA) transaction);
		} else if (transaction instanceof InvoiceIDBrowsePartA) {
			updateData((InvoiceIDBrowsePartA) transaction);
		} else if (transaction instanceof InvoiceCheckNumberBrowsePartA) {
			updateData((InvoiceCheckNumberBrowsePartA) transaction);
		} else if (transaction instanceof VendorBrowsePartA) {
			updateData((VendorBrowsePartA) transaction);
		} else {
			super.updateData(transaction);
		}
	}

	//end updateData method }}}

	//{{{ updateData for order keyword search method
	/**
	 * Method to update the info using an order search transaction
	 */
	private void updateData(SearchOrder searchOrder) {
		// Only expression, qualifier and acquisitions library are restored; the order line, cycle
		// and lookup type are left as they are.
		setLookupExpression(searchOrder.getExpression());
		setLookupIndex(InvoiceSearchQualifier.ORDER_ID);
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			selectItem(m_cboAcqLocation, searchOrder.getLibrary());
		}
	}

	//end updateData for order keyword search method }}}

	//{{{ updateData for Vendor keyword search method
	/**
	 * Method to update the info using a Vendor keyword transaction
	 */
	private void updateData(SearchVendor searchVendor) {

		setLookupExpression(searchVendor.getExpression());
		setLookupIndex(searchVendor.getQualifier());
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			selectItem(m_cboAcqLocation, searchVendor.getLibrary());
		}
		// The created-in-cycle is restored only for VENDOR_ID and VENDOR_NAME searches.
		if (searchVendor.getQualifier() == InvoiceSearchQualifier.VENDOR_ID
				|| searchVendor.getQualifier() == InvoiceSearchQualifier.VENDOR_NAME) {
			setCreatedInCycle(searchVendor.getCreatedInCycle());
		}
	}

	//end updateData for vendor keyword search method }}}

	//{{{ updateData for Invoice keyword search method
	/**
	 * Method to update the info using an Invoice keyword transaction
	 */
	private void updateData(SearchInvoice searchInvoice) {

		setLookupExpression(searchInvoice.getExpression());
		setLookupIndex(searchInvoice.getQualifier());
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			selectItem(m_cboAcqLocation, searchInvoice.getLibrary());
		}
		setVendorID(searchInvoice.getVendor());
		setInvoiceline(searchInvoice.getInvoiceline());
		setCreatedInCycle(searchInvoice.getCreatedInCycle());
	}

	//end updateData for invoice keyword search method }}}

	//{{{ updateData for browse methods
	/**
	 * Method to update the info using an OrderID browse transaction
	 */
	private void updateData(OrderIDBrowsePartA orderBrowsePartA) {
		setLookupExpression(orderBrowsePartA.getSearchKeyData());
		setLookupIndex(InvoiceSearchQualifier.ORDER_ID);
		setAcqLibrary(orderBrowsePartA.getLibrary());
		// Every browse transaction restores the lookup type as BROWSE, since browse objects do not
		// carry one.
		setLookupType(ItemLookupType.BROWSE);
		setCycle(orderBrowsePartA.getCycle());
	}

	//end updateData for OrderID browse method }}}

	//{{{ updateData for InvoiceID browse methods
	/**
	 * Method to update the info using an invoice ID browse
	 */
	private void updateData(InvoiceIDBrowsePartA invoiceBrowsePartA) {
		setLookupExpression(invoiceBrowsePartA.getSearchKeyData());
		setLookupIndex(invoiceBrowsePartA.getQualifier());
		setAcqLibrary(invoiceBrowsePartA.getLibrary());
		setLookupType(ItemLookupType.BROWSE);
		setVendorID(invoiceBrowsePartA.getVendor());
	}

	//end updateData for invoice browse method }}}

	//{{{ updateData for InvoiceCtrlNum Num methods
	/**
	 * Method to update the info using an invoice control number browse
	 * transaction
	 */
	private void updateData(
			InvoiceCtrlNumBrowsePartA invoiceCtrlNumBrowsePartA) {
		setLookupExpression(invoiceCtrlNumBrowsePartA.getSearchKeyData());
		setLookupIndex(invoiceCtrlNumBrowsePartA.getQualifier());
		setAcqLibrary(invoiceCtrlNumBrowsePartA.getLibrary());
		setLookupType(ItemLookupType.BROWSE);
	}

	//end updateData for invoice control number browse method }}}

	//{{{ updateData for InvoiceCheckNumber browse methods
	/**
	 * Method to update the info using an Invoice Check Number browse
	 */
	private void updateData(InvoiceCheckNumberBrowsePartA
			invoiceCheckNumberBrowsePartA) {
		setLookupExpression(invoiceCheckNumberBrowsePartA.getSearchKeyData());
		setLookupIndex(invoiceCheckNumberBrowsePartA.getQualifier());
		setAcqLibrary(invoiceCheckNumberBrowsePartA.getLibrary());
		setLookupType(ItemLookupType.BROWSE);
		setVendorID(invoiceCheckNumberBrowsePartA.getVendor());
	}

	//end updateData for check number browse method }}}

	//{{{ updateData for Vendor browse methods
	/**
	 * Method to update the info using a vendor browse
	 */
	private void updateData(VendorBrowsePartA vendorBrowsePartA) {
		setLookupExpression(vendorBrowsePartA.getSearchKeyData());
		setLookupIndex(vendorBrowsePartA.getQualifier());
		setAcqLibrary(vendorBrowsePartA.getLibrary());
		setLookupType(ItemLookupType.BROWSE);
		setCreatedInCycle(vendorBrowsePartA.getCreatedInCycle());
		setCycle(vendorBrowsePartA.getCycle());
	}

	//end updateData for vendor browse method }}}
	//end of updateData for browse methods }}}

	//{{{ setLookupEngine method
	/**
	 * Sets the lookup engine and fills the fiscal cycle, line and
	 * acquisition library lists.
	 *
	 * @param lookupEngine the lookup engine
	 * @exception CommunicationException
	 * @exception InterruptedIOException
	 * @exception HatWrapperException
	 */
	@Override
	public void setLookupEngine(LookupEngine lookupEngine)
			throws HatWrapperException, InterruptedIOException,
			CommunicationException {
		super.setLookupEngine(lookupEngine);

		StackSpace pProcessStack = new StackSpace(null);
		String strTag = "FLOW:Wizards.workflows.Verifywfs.BuildFiscalCycleList";
		VerifyList fiscalCycles =
			VerifyListCache.get(pProcessStack, strTag);

		// Created-in-cycle gets its blank entry first and fiscal cycle gets it last. The order
		// decides which entry sits at each index, and a blank choice yields "" from
		// getSelectedValue.
		m_cboCreatedInCycle.addItem(new LibraryInfo("", ""));
		Object[] OCYears = fiscalCycles.toArray();
		// Items are appended, not replaced, so every call to this method adds another copy of each
		// cycle.
		for (int iLoop = 0; iLoop < OCYears.length; iLoop++) {
			m_cboFiscalCycle
				.addItem(new LibraryInfo(
								((VerifyItem) OCYears[iLoop]).getDisplay(),
								((VerifyItem) OCYears[iLoop]).getValue()));
			m_cboCreatedInCycle
				.addItem(new LibraryInfo(
								((VerifyItem) OCYears[iLoop]).getDisplay(),
								((VerifyItem) OCYears[iLoop]).getValue()));
		}
		m_cboFiscalCycle.addItem(new LibraryInfo("", ""));
		// line choices: all lines or blank (selected)
		m_cboLine.addItem(new LibraryInfo(ALL_DISPLAY, "ALL"));
		m_cboLine.addItem(new LibraryInfo("", ""));
		m_cboLine.setSelectedIndex(1);

		//append library items to the acq library list
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			// The maintenance flag given to the constructor picks which acquisitions library list
			// fills the combo. m_cboAcqLocation exists only under the multi-library setting
			// checked here.
			String listName;
			if (m_bMaintenance) {
				listName = "FLOW:Wizards.shared.BuildLibrAcqMLookupList";
			} else {
				listName = "FLOW:Wizards.shared.BuildLibrAcqDLookupList";
			}
			StackSpace pStack = new StackSpace(null);
			VerifyList myList1 = VerifyListCache.get(pStack, listName);
			Object[] libraries = myList1.toArray();
			for (int iLoop = 0; iLoop < libraries.length; iLoop++) {
				m_cboAcqLocation.addItem(new LibraryInfo(
										((VerifyItem) libraries[iLoop]).getDisplay(),
										((VerifyItem) libraries[iLoop]).getValue()));
			}
		}
	}

	//end setLookupEngine method }}}

	/**
	 * Updates the current invoice, vendor or order from the selected
	 * element of the hit list, depending on the qualifier of the search.
	 * @param hitSetElement the selected element of the hit list
	 * @param hitList the hit list
	 * @return true if the qualifier is invoice ID or check number, else false
	 */
	public boolean updateCurrentInvoiceDataFromHitList(
			IRecordSetElement hitSetElement, IRecordSet hitList) {
		boolean bResult = false;
		CodeValuePairs qualifier = null;
		// Set values from the search list into the current records
		if (hitList != null && hitSetElement != null) {
			// For keyword or exact results the invoice qualifier wins, and the order qualifier is
			// used only when there is none.
			if (hitList instanceof ItemSearchResult) {
				qualifier = ((ItemSearchResult) hitList).
					getInvoiceSearchQualifier();
				if (qualifier == null) {
					qualifier = ((ItemSearchResult) hitList).
					getOrderSearchQualifier();
				}
			} else if (hitList instanceof AcquisitionBrowseResultSet) {
				qualifier =
					((AcquisitionBrowseResultSet) hitList).getQualifier();
			}
			if (qualifier != null) {
				// Qualifiers are compared by identity with the shared constants. Only invoice ID
				// and check number return true; those also refresh the current vendor and redraw
				// the current invoice.
				if ((qualifier == InvoiceSearchQualifier.INVOICE_ID)
						|| (qualifier ==
						InvoiceSearchQualifier.CHECK_NUMBER)) {
					bResult = true;
					// The library stored is the one recorded by the last search built here or by
					// openCurrentInvoice, not one read from the hit.
					CurrentAPI.updateCurrentInvoice(
							hitSetElement.getField("if"), hitSetElement
									.getField("VA"), m_strAcqLibraryLastSearch,
							hitSetElement.getField("v9"));
					CurrentAPI.updateCurrentVendor(
							hitSetElement.getField("VA"), hitSetElement
									.getField("VZ"), WizardProperties
									.getProperty("PROP_ACQSESSION_CYCLE_D", ""),
							m_strAcqLibraryLastSearch);
					updateCurrentInvoice();
				} else if ((qualifier == InvoiceSearchQualifier.VENDOR_ID) ||
						(qualifier ==
						InvoiceSearchQualifier.VENDOR_NAME) ||
						(qualifier == 
						InvoiceSearchQualifier.CUSTOMER_NUMBER)) {
					CurrentAPI.updateCurrentVendor(
							hitSetElement.getField("VA"), hitSetElement
									.getField("VZ"),
									WizardProperties.getProperty(
									"PROP_ACQSESSION_CYCLE_D", ""),
									m_strAcqLibraryLastSearch);
				} else if ((qualifier == InvoiceSearchQualifier.ORDER_ID) ||
						(qualifier == OrderSearchQualifier.ORDER_ID)) {
					CurrentAPI.updateCurrentOrder(
							hitSetElement.getField("QA"), hitSetElement
							.getField("AH"), m_strAcqLibraryLastSearch);
				}
			}
		}
		return (bResult);
	}

	//end updateCurrentInvoiceDataFromHitList method }}}

	/**
	 * Starts an exact lookup of the current invoice.
	 */
	protected void openCurrentInvoice() {
		CurrentAPI.Invoice currentInvoice = CurrentAPI.getCurrentInvoice();
		if (currentInvoice != null) {
			String strOrderlineID = currentInvoice.getInvoiceID();
			String strAcqLibCode = currentInvoice.getAcqLibrary();
			String strVendorID = currentInvoice.getVendorID();
			// All three of invoice ID, library and vendor are needed; if any is null, nothing is
			// started.
			if (strOrderlineID != null && strAcqLibCode != null &&
					strVendorID != null) {
				SearchInvoice lookup = new SearchInvoice();
				lookup.setLibrary(strAcqLibCode);
				// The invoice ID is used as the search expression for an exact invoice ID lookup.
				lookup.setExpression(strOrderlineID);
				//added vendor
				lookup.setVendor(strVendorID);
				lookup.setQualifier(InvoiceSearchQualifier.INVOICE_ID);
				lookup.setLookupType(ItemLookupType.EXACT);
				//clear invoice line so all are returned
				lookup.setInvoiceline(null);
				// Panel state is set to match the lookup before it fires. m_qSelectedIndex is set
				// directly, so the index combo and the field layout are not rearranged here.
				m_strAcqLibraryLastSearch = strAcqLibCode;
				//qualifier invoice ID
				m_qSelectedIndex = InvoiceSearchQualifier.INVOICE_ID;
				//Invoice line (to clear out previous)
				m_strInvoicelineLastSearch = null;
				setInvoiceline(null);
				//sets vendor ID text box with string
				setVendorID(strVendorID);
				//set type to exact search
				setLookupType(ItemLookupType.EXACT);
				fireStartLookup(new LookupEvent(this, lookup));
			}
		}
	}

	//end openCurrentInvoice method }}}

	//{{{ addCurrentInvoice method
	/**
	 * Adds the current invoice to the panel from the current API.
	 */
	protected LookupPanel.CurrentRecordControl addCurrentInvoice() {
		// The old control is removed first, so repeated refreshes never stack more than one
		// current invoice in the panel.
		if (m_CurrentInvoice != null) {
			m_pnlLookup.remove(m_CurrentInvoice);
			m_CurrentInvoice = null;
		}
		CurrentAPI.Invoice currentInvoice = CurrentAPI.getCurrentInvoice();
		if (currentInvoice != null) {
			// Create a current invoice and place it in the entry panel
			StringBuffer sbCurrentInvoice = new StringBuffer();
			String strTitleId = currentInvoice.getInvoiceID();
			if (strTitleId != null) {
				sbCurrentInvoice.append(strTitleId);
				sbCurrentInvoice.append("--");
			}
			String strLocation = currentInvoice.getVendorID();
			if (strLocation != null) {
				sbCurrentInvoice.append(strLocation);
				sbCurrentInvoice.append("--");
			}
			String strAcqLocation = currentInvoice.getAcqLibrary();
			if (strAcqLocation != null) {
				sbCurrentInvoice.append(strAcqLocation);
			}
			if (sbCurrentInvoice.length() > 0) {
				m_CurrentInvoice =
					new LookupPanel.CurrentRecordControl(sbCurrentInvoice.toString());
				// Placed one row below the current label, on the same row as m_lbCurrentInvoice.
				m_pnlLookup.add(m_CurrentInvoice, new
						GridBagConstraints(getCurrentGridX(), getCurrentGridY() + 1, 1, 1, 1.0, 0,
								GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL,
								new Insets(0, 10, 0, 0), 0, 0));
				validate();
				m_lbCurrent.setLabelFor(m_CurrentInvoice);
			}
		}
		return m_CurrentInvoice;
	}

	//end addCurrentInvoice method }}}

	//{{{ updateCurrentInvoice method
	/**
	 * Updates the current invoice with what the CurrentAPI retrieves
	 */
	public void updateCurrentInvoice() {
		updateCurrentInvoice(true);
	}

	//end updateCurrentInvoice method }}}

	//{{{ updateCurrentInvoice method
	/**
	 * Updates the current invoice.
	 */
	protected void updateCurrentInvoice(boolean bRevalidate) {
		// Listeners go on each newly created control; a button action and a mouse click both open
		// the current invoice.
		LookupPanel.CurrentRecordControl result = addCurrentInvoice();
		if (result != null) {
			result.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent event) {
					// openCurrentInvoice runs on this thread, so the wait cursor stays up until
					// the lookup has been started and is reset afterwards.
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
					openCurrentInvoice();
					setCursor(Cursor.getDefaultCursor());
				}
			});
			result.addMouseListener(new MouseAdapter() {

				@Override
				public void mouseClicked(MouseEvent event) {
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
					openCurrentInvoice();
					setCursor(Cursor.getDefaultCursor());
				}

				@Override
				public void mouseEntered(MouseEvent event) {
					setCursor(new Cursor(Cursor.HAND_CURSOR));
				}

				@Override
				public void mouseExited(MouseEvent event) {
					setCursor(Cursor.getDefaultCursor());
				}
			});
		}
		if (bRevalidate)
		{
			revalidate();
			repaint();
		}
	}

	//end updateCurrentInvoice method }}}

	//{{{ buildInvoiceWarnPanel method
	/**
	 * Builds the invoice warnings panel.  This panel contains the
	 * two check boxes for invoice warnings.
	 *
	 * @param cbAmount the amount check box.
	 * @param cbQuantity the quantity check box.
	 * @return The JPanel containing the object selection.
	 */
	protected JPanel buildInvoiceWarnPanel(JCheckBoxEx cbAmount,
												JCheckBoxEx cbQuantity) {

		JPanel pnlInvoiceWarn = new JPanel(new GridBagLayout());
		String strTitle = Translation.translate("$<warnings_cs:u3>");

		// Add etched border to the panel
		TitledBorder border = new TitledBorder(
				BorderFactory.createEtchedBorder(
						Color.white, new Color(148, 145,
								140)), strTitle);
		pnlInvoiceWarn.setBorder(border);

		// Add the warning check boxes
		if (StationPreference.getLeftToRight()) {
			pnlInvoiceWarn.add(cbAmount,  new GridBagConstraints(0, 1, 1, 1, 0,
					0, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(-4, 5, 0, 0), 0, 0));
		} else {
			pnlInvoiceWarn.add(cbAmount,  new GridBagConstraints(0, 1, 1, 1, 0,
					0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(-4, 5, 0, 0), 0, 0));
		}
		if (StationPreference.getLeftToRight()) {
			pnlInvoiceWarn.add(cbQuantity, new GridBagConstraints(0, 2, 1, 1, 0,
					0, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(-4, 5, 0, 0), 0, 0));
		} else {
			pnlInvoiceWarn.add(cbQuantity, new GridBagConstraints(0, 2, 1, 1, 0,
					0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(-4, 5, 0, 0), 0, 0));
		}
		return pnlInvoiceWarn;
	}
	//end buildInvoiceWarnPanel method }}}
}
// end InvoiceLookupPanel Class }}}
