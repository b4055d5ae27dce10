/*
 * Builds the item-display default-properties panel: a set of checkboxes choose which sections are
 * shown, and each is tied to a property code so the base class can load and save it.
 * addCustomControls lays out the optional checkboxes for bookings, serial control, charge history
 * and title accountability according to configuration flags. It then places the bills/orders and
 * checkouts/holds folders side by side, swapping columns when the station is not left-to-right.
 * mapControls relies on addCustomControls having run first, because the option groups it maps are
 * created there. loadSearchLibrary picks a verify-list flow from the behavior panel's lookup
 * choices and refills the search library combo, while updateControl and updateValue convert the
 * charges-library combo between stored codes and ChargesLibraryType items.
 */
package Wizards.workflows.Catwfs.DisplayItem;

import Wizards.workflows.Catwfs.BasicProperty;
import Wizards.workflows.Catwfs.BibliographicDefaultProperties;

import com.velsanix.cat.wizard.panes.BillsDisplayOptions;
import com.velsanix.cat.wizard.panes.CheckoutsDisplayOptions;
import com.velsanix.cat.wizard.panes.OrdersDisplayOptions;
import com.velsanix.cat.wizard.panes.SelectionDisplayOptions;
import com.velsanix.components.lookup.HoldsDisplayOptions;
import com.velsanix.hatwrapper.policies.LibraryInfo;
import com.velsanix.hatwrapper.policies.item.ChargesLibraryType;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.uiextensions.panels.TablePanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * A panel to show default properties.
 */
class DisplayItemDefaultPropertiesPanel extends BibliographicDefaultProperties
{
	/**
	 * Property codes that mapControls binds to the matching checkboxes, so each checkbox's state
	 * is stored under its code.
	 */
	public final static String	DISP_MARC_HOLD		= "PROP_ITEMDISPLAY_MARCHOLDINGS_D";

	public final static String	DISP_BILLS			= "PROP_ITEMDISPLAY_SHOW_BILLS_D";
	public final static String	DISP_HOLDS			= "PROP_ITEMDISPLAY_SHOW_HOLDS_D";
	public final static String	DISP_CHG			= "PROP_ITEMDISPLAY_SHOW_CHECKOUTS_D";
	public final static String	DISP_ORD			= "PROP_ITEMDISPLAY_SHOW_ORDERS_D";
	public final static String	DISP_BKG			= "PROP_ITEMDISPLAY_BOOKINGS_D";
	public final static String	DISP_CNTRL			= "PROP_ITEMDISPLAY_SERCTL_D";
	public final static String 	DISP_CHGHIST		= "PROP_ITEMDISPLAY_CHGHIST_D";
	public final static String 	DISP_SELECTIONS		= "PROP_ITEMDISPLAY_SHOW_SELECTIONS_D";
	public final static String	DISP_TITLE_ACCNT	= "PROP_ITEMDISPLAY_TITLE_ACCOUNTABILITY_D";

	/**
	 * Left null unless bookings are configured; the serial control and charge history checkboxes
	 * follow the same rule with their own flags, and mapControl then receives null.
	 */
	private JCheckBox 						m_chkShowBookings;
	private JCheckBox 						m_chkShowSerialControl;
	
	private JCheckBox 						m_chkShowMarcHoldings;
	
	private JCheckBox 						m_chkShowBills;
	private JCheckBox 						m_chkShowCheckouts;
	private JCheckBox 						m_chkShowHolds;
	private JCheckBox 						m_chkShowOrders;
	private JCheckBox 						m_chkShowChargeHistory;
	private JCheckBox 						m_chkShowSelectionLists;
	private JCheckBox 						m_chkShowTitleAccnt;
	private BillsDisplayOptions 			m_BillsOptions;
	private CheckoutsDisplayOptions 		m_CheckoutsOptions;
	private HoldsDisplayOptions 			m_HoldsOptions;
	private OrdersDisplayOptions 			m_OrdersOptions;
	private SelectionDisplayOptions 		m_SelectionOptions;

	/**
	 * Construct DisplayItemDefaultPropertiesPanel.
	 */
	public DisplayItemDefaultPropertiesPanel(BasicProperty prop)
	{
		super(prop, 2325);
	}

	/**
	 * Add the custom controls
	 */
	@Override
	protected void addCustomControls()
	{		
		// Read once and reused, so creating, placing and pre-selecting the charge history checkbox
		// all follow the same answer.
		boolean includeChargeHistory = ConfigLib.isConfiguredToOne("_CFG_LOAN_HISTORY");
		// bookings and serial controls
		if (ConfigLib.isConfiguredToOne("_CFG_BOOKING"))
		{
			// Each optional checkbox is created under the same flag that later decides whether it
			// gets a row, so every placed control exists.
			m_chkShowBookings = new JCheckBox();
		}

		if (ConfigLib.isConfiguredToOne("_CFG_SERIALS_CONTROL"))
		{
			m_chkShowSerialControl = new JCheckBox();
		}
		
		m_chkShowMarcHoldings = new JCheckBox();
		
		// Counts the rows used so far and is added to rowOffset, so rows stack without gaps; with
		// bookings off, holdings lands at rowOffset and serial control at rowOffset + 1.
		int row = 0;
		
		if (includeChargeHistory)
		{
			m_chkShowChargeHistory = new JCheckBox();
		}
		if (ConfigLib.isConfiguredToOne("_CFG_ACCOUNTABILITY")) {
			m_chkShowTitleAccnt = new JCheckBox();
		}
		
		int rowOffset = getRowOffSet();
		// The two branches are identical except for the column: 0 when the station is
		// left-to-right, 1 otherwise.
		if(StationPreference.getLeftToRight())
		{
			if (ConfigLib.isConfiguredToOne("_CFG_BOOKING"))
			{
				m_controls.add(new TablePanel.Control(m_chkShowBookings, "$<cat_isd_show_bookings>", "$<cat_isd_mnm_show_bookings>",
										"$<cat_isd_tt_show_bookings>", true, 0, row + rowOffset, -1, 1));	
				row++;
			}


			m_controls.add(new TablePanel.Control(m_chkShowMarcHoldings, "$<cat_isd_show_holdings>", "$<cat_isd_mnm_show_holdings>",
										"$<cat_isd_tt_show_holdings>", true, 0, row + rowOffset, -1, 1));
			row++;

			if (ConfigLib.isConfiguredToOne("_CFG_SERIALS_CONTROL"))
			{
				m_controls.add(new TablePanel.Control(m_chkShowSerialControl, "$<cat_isd_show_serial_control>",
										"$<cat_isd_mnm_show_serial_control>", "$<cat_isd_tt_show_serial_control>", true, 0, row + rowOffset, -1, 1));
				row++;
			}
			
			if (includeChargeHistory)
			{
				m_controls.add(new TablePanel.Control(m_chkShowChargeHistory, "$<cat_isd_show_charge_history>",
										"$<cat_isd_mnm_show_charge_hist>", "$<cat_isd_tt_show_charge_history>", true, 0, row + rowOffset, -1, 1));
				row++;
			}
			// Title accountability is the last row of this block, so row is not advanced after it.
			if (ConfigLib.isConfiguredToOne("_CFG_ACCOUNTABILITY")) {
				m_controls.add(new TablePanel.Control(m_chkShowTitleAccnt, "$<cat_isd_show_title_accountability>",
						"$<cat_isd_mnm_show_title_accountability>", "$<cat_isd_show_title_accountability>", true, 0,
						row + rowOffset, -1, 1));
			}
		}
		else
		{
			if (ConfigLib.isConfiguredToOne("_CFG_BOOKING"))
			{
				m_controls.add(new TablePanel.Control(m_chkShowBookings, "$<cat_isd_show_bookings>", "$<cat_isd_mnm_show_bookings>",
									"$<cat_isd_tt_show_bookings>", true, 1, row + rowOffset, -1, 1));
				row++;
			}

			m_controls.add(new TablePanel.Control(m_chkShowMarcHoldings, "$<cat_isd_show_holdings>", "$<cat_isd_mnm_show_holdings>",
			 						"$<cat_isd_tt_show_holdings>", true, 1, row + rowOffset, -1, 1));
			row++;

			if (ConfigLib.isConfiguredToOne("_CFG_SERIALS_CONTROL"))
			{
				m_controls.add(new TablePanel.Control(m_chkShowSerialControl, "$<cat_isd_show_serial_control>",
										"$<cat_isd_mnm_show_serial_control>", "$<cat_isd_tt_show_serial_control>", true, 1, row + rowOffset, -1, 1));			
				row++;
			}
			
			if (includeChargeHistory)
			{
				m_controls.add(new TablePanel.Control(m_chkShowChargeHistory, "$<cat_isd_show_charge_history>",
										"$<cat_isd_mnm_show_charge_hist>", "$<cat_isd_tt_show_charge_history>", true, 1, row + rowOffset, -1, 1));			
				row++;
			}
			
			if (ConfigLib.isConfiguredToOne("_CFG_ACCOUNTABILITY")) {
				m_controls.add(new TablePanel.Control(m_chkShowTitleAccnt, "$<cat_isd_show_title_accountability>",
						"$<cat_isd_mnm_show_title_accountability>", "$<cat_isd_show_title_accountability>", true, 1,
						row + rowOffset, -1, 1));
			}
		}
		
		// Bookings and serial control need null checks because they exist only when configured;
		// MARC holdings is always created, and title accountability is left in the unselected
		// state a new JCheckBox starts in.
		if (m_chkShowBookings != null)
		{
			m_chkShowBookings.setSelected(true);
		}
		
		if (m_chkShowSerialControl != null)
		{
			m_chkShowSerialControl.setSelected(true);
		}
		
		m_chkShowMarcHoldings.setSelected(true);
		
		if (includeChargeHistory)
		{
			m_chkShowChargeHistory.setSelected(true);
		}
		
		// The offset is read again before each pair of folders, so each pair starts from whatever
		// getRowOffSet reports at that point.
		rowOffset = getRowOffSet();
		if (StationPreference.getLeftToRight())
		{
			// Bills goes in column 0 and orders in column 1 for left-to-right stations; the pair
			// is mirrored otherwise, and checkouts and holds below follow the same pattern.
			addShowBills(rowOffset, 0);
			addShowOrders(rowOffset, 1);
		}
		else
		{
			addShowOrders(rowOffset, 0);
			addShowBills(rowOffset, 1);
		}

		rowOffset = getRowOffSet();
		if (StationPreference.getLeftToRight())
		{
			addShowCheckouts(rowOffset, 0);
			addShowHolds(rowOffset, 1);
		}
		else
		{
			addShowHolds(rowOffset, 0);
			addShowCheckouts(rowOffset, 1);
		}
		
		// Starts the selection-list folder in column 0 for left-to-right stations and column 1
		// otherwise.
		int itemDisplayObject = StationPreference.getLeftToRight() ? 0 : 1;
		rowOffset = getRowOffSet();
		// The same flag guards the mapping in mapControls, so m_SelectionOptions is only used when
		// it was built here.
		if (ConfigLib.isConfiguredToOne("_CFG_ACQUISITION_SELECTIONLIST"))
		{
			addShowSelectionLists(rowOffset, itemDisplayObject++);
		}
		
	}
	
	/**
	 * @param rowOffset			The row position of the ITEMS DISPLAY header
	 * @param itemDisplayObject 	The item display option, is it left aligned or right aligned
	 */
	private void addShowBills(int rowOffset, int itemDisplayObject)
	{
		
		// The border offset is read before addBorder adds the folder heading and serves as the
		// indent for both the checkbox and its options.
		int headerIndent = getBorderOffset();
		addBorder(Translation.translate("$<cat_isd_bills_folder>"));
		
		m_chkShowBills = new JCheckBox();
		// The checkbox takes rowOffset and its option group starts one row below, in the same
		// column and at the same indent.
		m_controls.add(new TablePanel.Control(m_chkShowBills, "$<cat_isd_show_bills>", "$<cat_isd_mnm_show_bills>",
								"$<cat_isd_tt_show_bills>", true, itemDisplayObject, rowOffset, headerIndent, 1));
		m_BillsOptions = new BillsDisplayOptions();
		m_BillsOptions.addControls(m_controls, rowOffset + 1, itemDisplayObject, headerIndent, false);		
        
        // Selected before the listener is attached, so this initial selection does not fire it.
        m_chkShowBills.setSelected(true);
		// Every later change of the checkbox enables or disables the whole bills option group to
		// match, and the other folders wire their own groups the same way.
		m_chkShowBills.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				m_BillsOptions.setEnabled(m_chkShowBills.isSelected());
			}
		});
		
	}
	
	/**
	 * @param rowOffset			The row position of the ITEMS DISPLAY header
	 * @param itemDisplayObject 	The item display option, is it left aligned or right aligned
	 */
	private void addShowOrders(int rowOffset, int itemDisplayObject)
	{
		
		int headerIndent = getBorderOffset();
		addBorder(Translation.translate("$<cat_isd_orders_folder>"));
		
		m_chkShowOrders = new JCheckBox();
		m_controls.add(new TablePanel.Control(m_chkShowOrders, "$<cat_isd_show_orders>", "$<cat_isd_mnm_show_orders>",
								"$<cat_isd_tt_show_orders>", false, itemDisplayObject, rowOffset, headerIndent, 1));
		
		m_OrdersOptions = new OrdersDisplayOptions();
		m_OrdersOptions.addControls(m_controls, rowOffset + 1, itemDisplayObject, headerIndent, false);
        
        m_chkShowOrders.setSelected(true);
		m_chkShowOrders.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				m_OrdersOptions.setEnabled(m_chkShowOrders.isSelected());
			}
		});
		
	}
	
	/**
	 * Follows the same pattern as the other folders, with a checkbox at rowOffset and its
	 * selection options below it.
	 */
	private void addShowSelectionLists(int rowOffset, int ItemDisplayObject)
	{
		int headerIndent = getBorderOffset();
		addBorder(Translation.translate("$<sellists_folder>"));
		
		m_chkShowSelectionLists = new JCheckBox();
		m_controls.add(new TablePanel.Control(m_chkShowSelectionLists, "$<show_sellists_folder>", "",
								"", false, ItemDisplayObject, rowOffset, headerIndent, 1));
		
		m_SelectionOptions = new SelectionDisplayOptions();
		m_SelectionOptions.addControls(m_controls, rowOffset + 1, ItemDisplayObject, headerIndent, false);
        
        m_chkShowSelectionLists.setSelected(true);
		m_chkShowSelectionLists.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				m_SelectionOptions.setEnabled(m_chkShowSelectionLists.isSelected());
			}
		});
		
	}
	
	/**
	 * @param rowOffset			The row position of the ITEMS DISPLAY header
	 * @param itemDisplayObject 	The item display option, is it left aligned or right aligned
	 */
	private void addShowCheckouts(int rowOffset, int itemDisplayObject)
	{
		
		// Checkouts folder, laid out like the bills folder, with its options enabled only while
		// the checkbox is selected.
		int headerIndent = getBorderOffset();
		addBorder(Translation.translate("$<cat_isd_checkouts_folder>"));
		
		m_chkShowCheckouts = new JCheckBox();
		m_controls.add(new TablePanel.Control(m_chkShowCheckouts, "$<cat_isd_show_checkuots>", "$<cat_isd_mnm_show_checkouts>",
								"$<cat_isd_tt_show_checkouts>", false, itemDisplayObject, rowOffset, headerIndent, 1));
		
		m_CheckoutsOptions = new CheckoutsDisplayOptions();
		m_CheckoutsOptions.addControls(m_controls, rowOffset + 1, itemDisplayObject, headerIndent, false);
        
        m_chkShowCheckouts.setSelected(true);
		m_chkShowCheckouts.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				m_CheckoutsOptions.setEnabled(m_chkShowCheckouts.isSelected());
			}
		});
		
	}
	
	/**
	 * @param rowOffset			The row position of the ITEMS DISPLAY header
	 * @param itemDisplayObject 	The item display option, is it left aligned or right aligned
	 */
	private void addShowHolds(int rowOffset, int itemDisplayObject)
	{
		
		// Holds folder, built the same way, with HoldsDisplayOptions as the dependent group.
		int headerIndent = getBorderOffset();
		addBorder(Translation.translate("$<cat_isd_holds_folder>"));
		
		m_chkShowHolds = new JCheckBox();
		m_controls.add(new TablePanel.Control(m_chkShowHolds, "$<cat_isd_show_holds>", "$<cat_isd_mnm_show_holds>",
								"$<cat_isd_tt_show_holds>", false, itemDisplayObject, rowOffset, headerIndent, 1));
		
		m_HoldsOptions = new HoldsDisplayOptions();
		m_HoldsOptions.addControls(m_controls, rowOffset + 1, itemDisplayObject, headerIndent, false);
        
        m_chkShowHolds.setSelected(true);
		m_chkShowHolds.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				m_HoldsOptions.setEnabled(m_chkShowHolds.isSelected());
			}
		});
		
	}
	
	/**
	 * Update the search library list based on the lookup list set by the user.
	 */
    @Override
    public void loadSearchLibrary()
    {
    	VerifyItem dvi = null;
    	VerifyItem svi = null;
    	String sKey = null;
    	
        // Assumes the parent is a BasicProperty whose behavior panel is a
        // DisplayItemBehaviorPropertiesPanel; any other type makes these casts throw
        // ClassCastException.
        DisplayItemBehaviorPropertiesPanel behaviorPanel = (DisplayItemBehaviorPropertiesPanel) ((BasicProperty)m_Parent).getBehaviorPanel();
       	String scopeLibraryLookup = behaviorPanel.getLibrScopeDefaultValue();
       	String searchLibraryLookup = behaviorPanel.getLibrSearchDefaultValue();
        
        // If either lookup value is missing, the combo keeps its current items.
        if (scopeLibraryLookup != null && searchLibraryLookup != null)
        {
        
        	StackSpace ssb = new StackSpace(Subroutine.getBaseStackSpace());
        	String flow = null;
        	

        	// Chooses the flow: "SRCL_ONLY" gives the group lookup, any other value besides
        	// "LIBR_ONLY" gives all-and-group, and "LIBR_ONLY" falls through to the scope; for
        	// example scope "BILL_D" gives LookupLibraryBillDisplay, and an unrecognised scope
        	// gives the circulation lookup.
        	if (!searchLibraryLookup.equals("LIBR_ONLY"))
        	{
	        	if (searchLibraryLookup.equals("SRCL_ONLY"))
	        	{
	        		flow = "FLOW:Wizards.shared.LookupLibraryGroupDisplay";
	        	}
	        	else
	        	{
	        		flow = "FLOW:Wizards.shared.LookupLibraryAllAndGroupDisplay";
	        	}
	        
        	}
        	else
        	{
		        if (scopeLibraryLookup == null || scopeLibraryLookup.equals("ALL"))
		        {
		            // Not a FLOW: name; this string itself is passed to VerifyListCache as the
		            // list key.
		            flow = "+$<all_uc>;ALL||*LIBR";
		        }
		        else
		        {
		            if (scopeLibraryLookup.equals("ACQ_D"))
		            {
		                flow = "FLOW:Wizards.shared.BuildLibrAcqDLookupList";
		            }
		            else if (scopeLibraryLookup.equals("BILL_D"))
		            {
		                flow = "FLOW:Wizards.shared.LookupLibraryBillDisplay";
		            }
		            else if (scopeLibraryLookup.equals("USR_D"))
		            {
		                flow = "FLOW:Wizards.shared.LookupLibraryUserDisplay";
		            }
		            else
		            {
		               flow = "FLOW:Wizards.shared.LookupLibraryCircDisplay";  
		            }
			   }
        	}
	        
	        

	        // The combo is cleared before refilling so repeated calls do not duplicate entries,
	        // and each VerifyItem becomes a LibraryInfo built from its display text and value.
	        Object[] objects = VerifyListCache.get(ssb, flow).toArray();
	        m_searchLibrary.removeAllItems();
	        for (int i = 0; i < objects.length; ++i)
	        {
	            m_searchLibrary.addItem(new LibraryInfo(((VerifyItem)objects[i]).getDisplay(), ((VerifyItem)objects[i]).getValue()));
	        }        
        }
    }
    
    /**
     * Map controls to property entries.
     */
    @Override
    protected void mapControls()
    {
    	// The base class maps its own controls first; optional checkboxes that were never created
    	// are passed here as null.
    	super.mapControls();

		mapControl(DISP_BKG, m_chkShowBookings);
		mapControl(DISP_CNTRL, m_chkShowSerialControl);
		
		mapControl(DISP_MARC_HOLD, m_chkShowMarcHoldings);
		
		mapControl(DISP_BILLS, m_chkShowBills);
		mapControl(DISP_CHG, m_chkShowCheckouts);
		mapControl(DISP_HOLDS, m_chkShowHolds);
		mapControl(DISP_ORD, m_chkShowOrders);
		mapControl(DISP_CHGHIST, m_chkShowChargeHistory);
		mapControl(DISP_TITLE_ACCNT, m_chkShowTitleAccnt);
		
		// These calls use option groups created in addCustomControls, so calling mapControls
		// before that would throw NullPointerException.
		m_BillsOptions.mapControls(this);
		m_CheckoutsOptions.mapControls(this);
		m_HoldsOptions.mapControls(this);
		m_OrdersOptions.mapControls(this);
		// Guarded by the same flag that decided whether the selection-list folder was built.
		if (ConfigLib.isConfiguredToOne("_CFG_ACQUISITION_SELECTIONLIST"))
		{
			mapControl(DISP_SELECTIONS, m_chkShowSelectionLists);
			m_SelectionOptions.mapControls(this);
		}
    }

    /**
     * Don't allow the addition of algorithms
     */
    @Override
    protected boolean addAlgorithm()
    {
        return false;
    }
    
    
	/**
	 * For the charges-library code, selects the combo item that ChargesLibraryType.get returns for
	 * the stored value, falls back to the first item when none matches, and leaves an empty combo
	 * unchanged; all other codes go to the base class.
	 */
	@Override
	protected void updateControl(DefaultProperties.DefaultPropertyEntry entry, JComboBox cmb)
	{
		if ("PROP_ITEMDISPLAY_DSPCHGOWN".equals(entry.getCode()))
		{
			if (cmb != null)
			{
				ChargesLibraryType setting = ChargesLibraryType.get(entry.getValue());
				int n_count = cmb.getItemCount();

				ChargesLibraryType val;
				for (int i = 0; i < n_count; i++) {
					val = (ChargesLibraryType) cmb.getItemAt(i);

					// Identity comparison, so a match needs get to return the very object held in
					// the combo.
					if (val == setting) {
						cmb.setSelectedIndex(i);
						return;
					}
				}

				if (n_count > 0) {
					cmb.setSelectedIndex(0);
				}
			}
		} else
		{
			super.updateControl(entry, cmb);
		}
	}
	
	/**
	 * For the charges-library code, stores the selected item's code, or an empty value when
	 * nothing is selected; a null entry, a null combo or any other code goes to the base class.
	 */
	@Override
	protected void updateValue(DefaultProperties.DefaultPropertyEntry entry, JComboBox cmb)
	{
		if ((entry != null) && ("PROP_ITEMDISPLAY_DSPCHGOWN".equals(entry.getCode()) && (cmb != null))) 
		{
			String v = "";
			ChargesLibraryType val = (ChargesLibraryType) cmb.getSelectedItem();
			if (val != null)
				v = val.getCode();
			entry.setValue(v);
		} 
		else
		{
			super.updateValue(entry, cmb);
		}
	}
}
