/*
 * Builds the order-lookup variant of the item lookup panel, adding order line, fiscal cycle and
 * (when `_CFG_MULTI` is configured to one) item and acquisition library rows, plus a clickable
 * "current order" control, to the inherited lookup form. When the selected qualifier is an
 * `OrderSearchQualifier`, `buildLookupTransaction` produces a `SearchOrder` or an acquisition
 * browse instead of the superclass transaction, and records the library, order line and cycle it
 * used so callers can read them back afterwards. `layoutComponents` must run before
 * `setLookupEngine`, which fills the combo boxes it creates. `updateLookupTypeButtons` keeps
 * `m_qSelectedIndex` in step with the qualifier combo, and the other methods compare that field by
 * identity against the `OrderSearchQualifier` constants. Selecting the ALL fiscal cycle for an
 * order ID restricts the lookup to exact mode.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.LookupEngine;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.acq.browse.AcquisitionBrowse;
import com.velsanix.hatwrapper.acq.browse.AcquisitionBrowseResultSet;
import com.velsanix.hatwrapper.acq.browse.OrderIDBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.OrderPackingListBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.OrderReqNumberBrowsePartA;
import com.velsanix.hatwrapper.item.lookup.ItemSearchResult;
import com.velsanix.hatwrapper.item.lookup.SearchOrder;
import com.velsanix.hatwrapper.policies.LibraryInfo;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.OrderSearchQualifier;
import com.velsanix.hatwrapper.policies.item.Qualifier;
import com.velsanix.hatwrapper.policies.item.SpecialItemSearchQualifier;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.uiextensions.controls.JRadioButtonEx;

import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InterruptedIOException;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class is used to get input from the user to perform a search
 */
public class OrderLookupPanel 
extends ItemLookupPanel
{
// Member Variables
	protected JComboBoxEx m_cboOrderline;
	/**
	 * Fiscal cycle choices: an ALL entry, the cycles from the verify list, then an empty entry; it
	 * is editable, so typed text is also read through `getSelectedValue`.
	 */
	protected JComboBoxEx m_cboFiscalCycle;
	/**
	 * Created only when `_CFG_MULTI` is configured to one, so it stays null otherwise and callers
	 * check for that before using it.
	 */
	protected JComboBoxEx m_cboAcqLocation;

	/**
	 * Declared here but not assigned by any method in this class.
	 */
	protected JLabel      m_lbCurrentTitle;
	/**
	 * Label placed on the row just below the "current" heading, on the same row as the current
	 * order control built by `addCurrentOrder`.
	 */
	protected JLabel      m_lbCurrentOrder;
	/**
	 * Shown only while the order ID qualifier is selected; `updateLookupTypeButtons` adds and
	 * removes it together with the order line combo.
	 */
	protected JLabel      m_lbOrderline;
	/**
	 * Added and removed together with `m_cboFiscalCycle`, on grid row 3.
	 */
	protected JLabel      m_lbFiscalCycle;
	/**
	 * Like `m_cboAcqLocation`, this exists only in the multi-library configuration.
	 */
	protected JLabel      m_lbAcqLocation;

	/**
	 * Kept so `removeListeners` can detach exactly the listener that `layoutComponents` attached
	 * to the fiscal cycle combo.
	 */
	private ActionListener m_actLisCycle;
	
	/**
	 * Qualifier selected in the lookup index combo as of the last `updateLookupTypeButtons` call
	 * (or forced to `ORDER_ID` by `openCurrentOrder`); the code compares it with `==` against the
	 * `OrderSearchQualifier` constants.
	 */
	private Object m_qSelectedIndex;
	/**
	 * Chooses which workflow builds the acquisition library list in `setLookupEngine`.
	 */
	private boolean m_bMaintenance;
	/**
	 * Library code used by the last order lookup; also passed to `CurrentAPI` when a hit becomes
	 * the current order.
	 */
	private String m_strAcqLibraryLastSearch;
	/**
	 * Reset to null at the start of every `buildLookupTransaction`, so it is non-null only after
	 * an order ID search set it.
	 */
	private String m_strOrderlineLastSearch;
	/**
	 * Reset with the order line value; `isAllCyclesSearch` reads it.
	 */
	private String m_strCycleLastSearch;
	/**
	 * Control showing the current order; `addCurrentOrder` replaces it, so at most one is in the
	 * panel at a time.
	 */
	private CurrentRecordControl m_CurrentOrder;
	/**
	 * Localized text standing for all values; `getSelectedValue` maps typed or selected text that
	 * matches it to the code "ALL".
	 */
	private static final String ALL_DISPLAY = Translation.translate("$<all_uc>");

// ---------------------------------------------------------------------------
	/**
	 * Creates a new <code>OrderLookupPanel</code>
	 * <DL><DT><B>Description:</B></DL>
	 */
	public OrderLookupPanel( boolean p_bMaintenance )
	{
		// The maintenance flag is only stored here and is read later by `setLookupEngine`.
		super( 13, 0, false );
		m_bMaintenance = p_bMaintenance;
	}  // end OrderLookupPanel()

// ---------------------------------------------------------------------------
	/**
	 *  Layout all the components 
	 *  <DL><DT><B>Description:</B></DL>
	 *  <DL><DT><B>Notes:</B><DD>The state is cleared and reinitialized.
	 *  </DL>
	 */
	protected void layoutComponents()
	{
		String strDisplay = "";
		int nGridY = 0;
		// add lookup label and combo box
		if ( StationPreference.getLeftToRight() )
		{
		    // Only the anchor differs between left-to-right and right-to-left: WEST versus EAST.
		    m_pnlLookup.add( m_lbLookupIndex, new GridBagConstraints( 0, ++nGridY, 1, 1, 0.0d, 0.0d,
		                                                          GridBagConstraints.WEST, 
		                                                          GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 )   );
		}
		else
		{
		    m_pnlLookup.add( m_lbLookupIndex, new GridBagConstraints( 0, ++nGridY, 1, 1, 0.0d, 0.0d,
                                                                      GridBagConstraints.EAST, 
                                                                      GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 )   );	    
		}
		
		// The combo shares the label's row, so `nGridY` is read here without being incremented.
		m_pnlLookup.add( m_cboItemLookupIndex, new GridBagConstraints( 1, nGridY, 1, 1, 1.0d, 0.0d,
		                                                               GridBagConstraints.CENTER, 
		                                                               GridBagConstraints.HORIZONTAL, 
		                                                               new Insets(0,10,0,0), 0, 0 )   );

		// Editable so the user can type an order line as well as pick ALL or blank.
		m_cboOrderline = new JComboBoxEx();
		m_cboOrderline.setToolTipText( Translation.translate( "$<order_line:c>" ) );
		m_cboOrderline.setEditable( true );
		m_lbOrderline = new JLabel( Translation.translate( "$<order_line:3c>" ) );
		strDisplay = Translation.translate( "$<order_line_mnemonic>" );
		// The mnemonic is set only when the translation yields at least one character.
		if( strDisplay != null && strDisplay.length() > 0 )
			m_lbOrderline.setDisplayedMnemonic( strDisplay.charAt( 0 ) );
		if ( StationPreference.getLeftToRight() )
		{
		    m_pnlLookup.add( m_lbOrderline, new GridBagConstraints( 0, ++nGridY, 1, 1, 0.0d, 0.0d,
		                                                            GridBagConstraints.WEST, 
		                                                            GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 )   );
		}
		else
		{
		    m_pnlLookup.add( m_lbOrderline, new GridBagConstraints( 0, ++nGridY, 1, 1, 0.0d, 0.0d,
		                                                            GridBagConstraints.EAST, 
		                                                            GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 )   );		    
		}
		m_pnlLookup.add( m_cboOrderline, new GridBagConstraints( 1, nGridY, 1, 1, 1.0d, 0.0d,
		                                                         GridBagConstraints.CENTER, 
		                                                         GridBagConstraints.HORIZONTAL, 
		                                                         new Insets(0,10,0,0), 0, 0 )   );
		
		// Editable, so the value is read from the editor text by `getSelectedValue`, not from the
		// selected item.
		m_cboFiscalCycle = new JComboBoxEx();
		m_cboFiscalCycle.setToolTipText( Translation.translate( "$<fiscyc_cs>" ) );
		m_cboFiscalCycle.setEditable( true ); 
		// Reacts to cycle changes only while the order ID qualifier is active, because only then
		// does the cycle affect which lookup types are allowed and whether Search is enabled.
		m_cboFiscalCycle.addActionListener( m_actLisCycle = new ActionListener()	{
			public void actionPerformed( ActionEvent e )
				{
					if ( m_qSelectedIndex == OrderSearchQualifier.ORDER_ID )
					{
		        		setLookupTypeRadioButtons( e );
		        		enableButtons();
					}
				}	}  );
		// The panel itself serves as the key listener of the lookup index combo.
		m_cboItemLookupIndex.addKeyListener( this );
		m_lbFiscalCycle = new JLabel( Translation.translate( "$<fiscyc_cs:3>" ) );
		strDisplay = Translation.translate( "$<fiscyc_mnemonic>" );
		if( strDisplay != null && strDisplay.length() > 0 )
			m_lbFiscalCycle.setDisplayedMnemonic( strDisplay.charAt( 0 ) );
		if ( StationPreference.getLeftToRight() )
		{
		    m_pnlLookup.add( m_lbFiscalCycle, new GridBagConstraints( 0, ++nGridY, 1, 1, 0.0d, 0.0d,
		                                                              GridBagConstraints.WEST, 
		                                                              GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 )   );
		}
		else
		{
		    m_pnlLookup.add( m_lbFiscalCycle, new GridBagConstraints( 0, ++nGridY, 1, 1, 0.0d, 0.0d, 
		                                                              GridBagConstraints.EAST, 
		                                                              GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 )   );		    
		}
		m_pnlLookup.add( m_cboFiscalCycle, new GridBagConstraints( 1, nGridY, 1, 1, 1.0d, 0.0d,
		                                                           GridBagConstraints.CENTER, 
		                                                           GridBagConstraints.HORIZONTAL, 
		                                                           new Insets(0,10,0,0), 0, 0 )   );
		
		//Now make acq lib and item loc user-selected options from cfg
		if ( ConfigLib.isConfiguredToOne( "_CFG_MULTI" ) )
		{
			// add label and combo-box for item location.
			m_lbLocation = new JLabel( Translation.translate( "$<cattb_tm_item_library:c>" ) );
			// Item location uses the inherited `m_cboLocation`; only its label is created here.
			strDisplay = Translation.translate( "$<item_library_mnemonic>" );
			if( strDisplay != null && strDisplay.length() > 0 )
				m_lbLocation.setDisplayedMnemonic( strDisplay.charAt( 0 ) );
			if ( StationPreference.getLeftToRight() )
			{
			    m_pnlLookup.add( m_lbLocation, new GridBagConstraints( 0, ++nGridY, 1, 1, 0.0d, 0.0d,
			                                                           GridBagConstraints.WEST, 
			                                                           GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 ) );
			}
			else
			{
			    m_pnlLookup.add( m_lbLocation, new GridBagConstraints( 0, ++nGridY, 1, 1, 0.0d, 0.0d,
                                                                       GridBagConstraints.EAST, 
                                                                       GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 ) );			    
			}
			// Row 4 in the multi configuration, below the fiscal cycle row.
			m_pnlLookup.add( m_cboLocation, new GridBagConstraints( 1, nGridY, 1, 1, 1.0d, 0.0d,
			                                                        GridBagConstraints.CENTER, 
			                                                        GridBagConstraints.HORIZONTAL, 
			                                                        new Insets(0,10,0,0), 0, 0 )   );

			// add acq library label & combo box
			m_lbAcqLocation = new JLabel( Translation.translate( "$<acq_library:c>" ) );
			strDisplay = Translation.translate( "$<acq_library_mnemonic>" );
			if( strDisplay != null && strDisplay.length() > 0 )
				m_lbAcqLocation.setDisplayedMnemonic( strDisplay.charAt( 0 ) );
			// Left empty here; `setLookupEngine` adds the library entries.
			m_cboAcqLocation = new JComboBoxEx();
			m_cboAcqLocation.setToolTipText( Translation.translate( "$<acq_library:3c>" ) );
			if ( StationPreference.getLeftToRight() )
			{
			    m_pnlLookup.add( m_lbAcqLocation, new GridBagConstraints( 0, ++nGridY, 1, 1, 0.0d, 0.0d,
			                                                              GridBagConstraints.WEST, 
			                                                              GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 ) );
			}
			else
			{
			    m_pnlLookup.add( m_lbAcqLocation, new GridBagConstraints( 0, ++nGridY, 1, 1, 0.0d, 0.0d,
                                                                          GridBagConstraints.EAST, 
                                                                          GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 ) );			    
			}
			m_pnlLookup.add( m_cboAcqLocation, new GridBagConstraints( 1, nGridY, 1, 1, 1.0d, 0.0d,
			                                                           GridBagConstraints.CENTER, 
			                                                           GridBagConstraints.HORIZONTAL, 
			                                                           new Insets(0,10,0,0), 0, 0 )   );
		}
		
		// `getCurrentGridY` returns the first row after the rows placed above: 4 normally, or 6
		// when the two library rows 4 and 5 exist.
		m_lbCurrent = new JLabel( Translation.translate( "$<current_title:3c>" ) );
		if ( StationPreference.getLeftToRight() )
		{
		    // Example: without multi-library the heading goes on row 4, the current order label on
		    // row 5 and the spacer on row 6; with multi-library they go on rows 6, 7 and 8.
		    m_pnlLookup.add(m_lbCurrent, new GridBagConstraints( 0, getCurrentGridY(), 1, 1, 0.0d, 0.0d,
		                                                         GridBagConstraints.WEST, 
		                                                         GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 )   );
		}
		else
		{
            m_pnlLookup.add(m_lbCurrent, new GridBagConstraints( 0, getCurrentGridY(), 1, 1, 0.0d, 0.0d,
                                                                 GridBagConstraints.EAST, 
                                                                 GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 )   );		    
		}
		
		// Sits at `getCurrentGridY()+1`, the same row where `addCurrentOrder` puts the clickable
		// order text in the next column.
		m_lbCurrentOrder = new JLabel( Translation.translate( "$<current_order:3c>" ) );

		if ( StationPreference.getLeftToRight() )
		{
	        // Only the anchor differs from the right-to-left branch.
	        m_pnlLookup.add(m_lbCurrentOrder, new GridBagConstraints( 0, getCurrentGridY()+1, 1, 1, 0.0d, 0.0d,
	                                                                  GridBagConstraints.WEST, 
	                                                                  GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 )   );
		}
		else
		{
            m_pnlLookup.add(m_lbCurrentOrder, new GridBagConstraints( 0, getCurrentGridY()+1, 1, 1, 0.0d, 0.0d,
                                                                      GridBagConstraints.EAST, 
                                                                      GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 )   );		    
		}
		// Passes false because layout is still being built, so no revalidate or repaint is needed
		// yet.
		updateCurrentOrder(false);

        // Blank label that reserves an empty row below the current order.
        m_pnlLookup.add( new JLabel(" "), new GridBagConstraints( 0, getCurrentGridY()+2, 1, 1, 0.0d, 0.0d,
		                                                          GridBagConstraints.WEST, 
		                                                          GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 ) );

		// keyword button
		ButtonGroup btnGrp = new ButtonGroup();
		// Each bit of `m_nAvailableLookupTypes` enables one button: 1 keyword, 8 browse, 4 exact,
		// matching the IDs the buttons get; other code tests `m_nSelectedLookupType` against the
		// same 8 and 4.
		if ( ( m_nAvailableLookupTypes & 1 ) != 0 )
		{
			m_rdKeyword = new JRadioButtonEx( Translation.translate( "$<keyword:u>" ) );
			m_rdKeyword.setMnemonic( Translation.translate( "$<mnm_keyword>" ).charAt( 0 ) );
			m_rdKeyword.setID( 1 );  
			m_rdKeyword.addActionListener(this);
			m_rdKeyword.setToolTipText( Translation.translate( "$<tt_keyword>" ) );
			btnGrp.add( m_rdKeyword );
		}

		// browse button
		if ( ( m_nAvailableLookupTypes & 8 ) != 0 )
		{
			// The ID 8 given here is what `buildLookupTransaction` and `enableButtons` test for to
			// detect browse mode.
			m_rdBrowse = new JRadioButtonEx( Translation.translate( "$<browse:u>" ) );
			m_rdBrowse.setMnemonic( Translation.translate( "$<mnm_browse>" ).charAt( 0 ) );
			m_rdBrowse.setID( 8 );  
			m_rdBrowse.addActionListener(this);
			m_rdBrowse.setToolTipText( Translation.translate( "$<tt_browse>" ) );
			btnGrp.add( m_rdBrowse );
		}

		// exact button
		if ( ( m_nAvailableLookupTypes & 4 ) != 0 )
		{
			// The ID 4 is what `createOrderSearchTransaction` tests to choose an exact lookup.
			m_rdExact = new JRadioButtonEx( Translation.translate( "$<exact:u>" ) );
			m_rdExact.setMnemonic( Translation.translate( "$<mnm_exact>" ).charAt( 0 ) );
			m_rdExact.setID( 4 );  
			m_rdExact.addActionListener(this);
			m_rdExact.setToolTipText( Translation.translate( "$<tt_exact>" ) );
			btnGrp.add( m_rdExact );
		}

		// Panel to add the Btn
		JPanel pnlBtns = buildLookupTypePanel( btnGrp );
		// The radio panel sits in column 2 starting at row 1 and spans 6 rows, beside the lookup
		// fields.
		m_pnlLookup.add( pnlBtns, new GridBagConstraints( 2, 1, 1, 6, 0.0d, 0.0d,
                                                          GridBagConstraints.NORTHWEST, 
                                                          GridBagConstraints.NONE, new Insets(0,10,0,0), 0, 0 )   );
		
		// Orientation is applied after all children are added so that it reaches every child.
		if ( StationPreference.getLeftToRight() )
			StateObject.setOrientation( this, ComponentOrientation.LEFT_TO_RIGHT );
		else
            StateObject.setOrientation( this, ComponentOrientation.RIGHT_TO_LEFT );
	}
    
// ---------------------------------------------------------------------------
    /**
     *  Update the lookup combo box with the items specified in the policies list
     *  <DL><DT><B>Description:</B></DL>
     *  @param p_policies policies list to build combo box
     *  @exception com.velsanix.hatwrapper.HatWrapperException If an error occurred 
     *             during HatServer processing.  
     *  @exception java.io.InterruptedIOException 
     *  @exception com.velsanix.platform.communication.CommunicationException
     */
	protected void initializeLookupIndeces( Policies p_policies ) 
    throws HatWrapperException, InterruptedIOException, CommunicationException
	{
		// The combo gets the acquisition-enabled qualifiers from the policy list first, then the
		// special item qualifiers, then the order qualifiers.
		ArrayList list = new ArrayList();
		Qualifier qual;
		
		Policy pol = p_policies.getQualifierList(); 
		int size = pol.size();
	 
		// Qualifiers whose `isForAcq` is false are left out of the lookup index.
		for ( int i = 0; i < size; i++ )
		{
			qual = (Qualifier)pol.get(i);
			if ( qual.isForAcq() )
				list.add(qual);
		}
		// These are appended after the policy qualifiers, so the order qualifiers are always last
		// in the combo.
		list.addAll( SpecialItemSearchQualifier.getAvailableValues() );
		list.addAll( OrderSearchQualifier.getAvailableValues() );
		
		// The default is whatever `pol.find("AUTHOR")` returns from the policy qualifier list.
		m_cboItemLookupIndex.addItems( list, pol.find("AUTHOR"), true);  // defaults to author	
	}

// ---------------------------------------------------------------------------
    /**
     *  Create the appropriate lookup transaction for the current search value
     *  <DL><DT><B>Description:</B></DL>
     *  <DL><DT><B>Notes:</B><DD>Order qualifiers build an order search or 
     *    browse; all other qualifiers use the superclass implementation.
     *  </DL>
     *  @return Transaction the lookup transaciton
     */
	protected Transaction buildLookupTransaction()
	{
	    // Cleared first so a non-order search, or an order search by something other than order
	    // ID, leaves these getters returning null.
	    m_strOrderlineLastSearch = null;
	    m_strCycleLastSearch = null;
		String strDisplay = null;
		Transaction trans = null;
		
		// In the multi-library setup the library comes from the acquisition combo; if that combo
		// is missing or empty, the value from the previous search is kept.
		if ( ConfigLib.isConfiguredToOne( "_CFG_MULTI" ) )
		{
			// The cast assumes the combo holds `ICodeValuePair` items, as the `LibraryInfo`
			// entries from `setLookupEngine` are used.
			if (m_cboAcqLocation != null && m_cboAcqLocation.getItemCount() > 0 )
			{
				ICodeValuePair value = (ICodeValuePair)m_cboAcqLocation.getSelectedItem();
				m_strAcqLibraryLastSearch = value.getCode();
			}
		}
		else
		{
			// Single-library installations always search the station's library.
			m_strAcqLibraryLastSearch = StationPreference.getStationLibrary();
		}
		
		// Tests the combo's current item, not `m_qSelectedIndex`, to decide between the order path
		// and the inherited path.
		if (m_cboItemLookupIndex.getSelectedItem() instanceof OrderSearchQualifier)
		{
			strDisplay = getLookupExpression();			
			// 8 is the browse button's ID; keyword and exact both produce a `SearchOrder`.
			if ( m_nSelectedLookupType == 8 )
				trans = createOrderBrowseTransaction( strDisplay );
			else
				trans = createOrderSearchTransaction( strDisplay );
		}
		else
		{
			// Item qualifiers go through the inherited lookup; the acquisition library above is
			// still recorded.
			trans = super.buildLookupTransaction();
		}
		return trans;
	}

	// ---------------------------------------------------------------------------
    /**
     *  Returns the selected acq library in the last search
     *  <DL><DT><B>Description:</B></DL>
     */
	public String getSearchAcqLibrary()
	{
		// Set by `buildLookupTransaction` or `openCurrentOrder`; null before any search in the
		// multi-library setup if the combo had no entries.
		return m_strAcqLibraryLastSearch;
	}

// ---------------------------------------------------------------------------
    /**
     *  Returns the orderline last used in a search
     *  <DL><DT><B>Description:</B></DL>  May be null if it was not searched on.
     */
	public String getSearchOrderline()
	{
		// Only an order ID search through `createOrderSearchTransaction` sets this; browses never
		// set it.
		return m_strOrderlineLastSearch;
	}

    /**
     * Makes the chosen hit the current order (and its vendor, when present) in `CurrentAPI`, but
     * only when the hit list came from an order search or an acquisition browse; returns whether
     * that happened.
     */
    public boolean	updateCurrentOrderFromHitList(	IRecordSetElement	p_setCurrRec,
    												IRecordSet			p_setHitList )
    {
    	boolean bUpdated = false;
    	OrderSearchQualifier oQual = null;    	
    	// The qualifier is read from the result set itself, so an item search result without an
    	// order qualifier leaves `oQual` null and nothing is updated.
    	if ( p_setHitList != null )
    	{
    		ItemSearchResult					iResult;
    		AcquisitionBrowseResultSet	acqBrowse;    	
    		
    		// Two result types carry order qualifiers; any other record set type leaves `oQual`
    		// null.
    		if ( p_setHitList instanceof ItemSearchResult )
    		{
    			iResult = (ItemSearchResult)p_setHitList;
    			oQual = iResult.getOrderSearchQualifier();
    		}
    		else if ( p_setHitList instanceof AcquisitionBrowseResultSet )
    		{
    			acqBrowse = (AcquisitionBrowseResultSet)p_setHitList;
    			oQual = (OrderSearchQualifier)acqBrowse.getQualifier();
    		}
    	}
    	
    	// Both a qualifier and a current record are required; a null record returns false even for
    	// order results.
    	if ( oQual != null && p_setCurrRec != null )
		{
			bUpdated = true;

			// we know we are on the order page.  Make the explicit calls to set each lower level.
			CurrentAPI.updateCurrentOrder( 	p_setCurrRec.getField( "QA" ),	// orderID
											p_setCurrRec.getField( "AH" ),	// fiscalCycle
											m_strAcqLibraryLastSearch );	// acqLibrary
			
			// also set the current vendor when the record has one
			String strVendCode = p_setCurrRec.getField( "VA" );
			// The vendor is updated only when the record's vendor code is non-null and non-empty;
			// the order update above happens either way.
			if ( strVendCode != null && strVendCode.length() > 0 )
			{
				CurrentAPI.updateCurrentVendor(	p_setCurrRec.getField( "VA" ),	// vendCode
												p_setCurrRec.getField( "VZ" ),	// vendYear
												p_setCurrRec.getField( "AH" ),	// vendCycle
												m_strAcqLibraryLastSearch );	// acqLib
			}
    		// Rebuilds the current order control so it shows the order just stored in
    		// `CurrentAPI`.
    		updateCurrentOrder();
		}
		return bUpdated;
    }
    
	/**
	 * Returns null for any qualifier other than order ID, requisition number or packing list. It
	 * uses `m_strAcqLibraryLastSearch`, so it relies on `buildLookupTransaction` having set the
	 * library first.
	 */
	private AcquisitionBrowse createOrderBrowseTransaction( String p_strLookupText )
	{
		AcquisitionBrowse aBrowse = null;
		// Only the order ID browse carries a fiscal cycle; the requisition and packing list
		// browses do not.
		if ( m_qSelectedIndex == OrderSearchQualifier.ORDER_ID )
		{
			aBrowse = new OrderIDBrowsePartA();
			// Recorded so `isAllCyclesSearch` can later tell whether this browse spanned all
			// cycles.
			m_strCycleLastSearch = getSelectedValue( m_cboFiscalCycle );
			if ( aBrowse != null )
				((OrderIDBrowsePartA)aBrowse).setCycle( m_strCycleLastSearch );
		}
		else if ( m_qSelectedIndex == OrderSearchQualifier.REQUISITION_NUMBER )
			aBrowse = new OrderReqNumberBrowsePartA();
		else if ( m_qSelectedIndex == OrderSearchQualifier.PACKING_LIST )
			aBrowse = new OrderPackingListBrowsePartA();		
		// The common fields are set only when one of the three qualifiers matched.
		if ( aBrowse != null )
		{
			aBrowse.setSearchKeyData( p_strLookupText ); 
			// Uses the library stored by `buildLookupTransaction`, unlike
			// `createOrderSearchTransaction`, which reads the combo again.
			aBrowse.setLibrary( m_strAcqLibraryLastSearch );
			aBrowse.setQualifier( (OrderSearchQualifier)m_qSelectedIndex );
		}
		return aBrowse;
	}

// -------------------------------------------------------------------------------------------
	/**
	 *  Method to create the order search transaction
	 *	@return SearchOrder	appropriate hat wrapper class
	 *  <DL><DT><B>Note on GUI behavior:</B>
	 */
	public SearchOrder createOrderSearchTransaction( String p_strLookupText )
	{
		// Returns null when the lookup text is null or empty, unless the order ID qualifier is
		// selected, because an order ID search can run on the cycle and order line alone.
		SearchOrder searchOrder = null;
		ItemLookupType itmLookup;
		// Example: text "" with the requisition qualifier gives `bContinue` false and `bOrdLok`
		// false, so null is returned.
		boolean bContinue = p_strLookupText != null && ( p_strLookupText.length() != 0 );
		boolean bOrdLok = m_qSelectedIndex == OrderSearchQualifier.ORDER_ID ;

		// The order ID case proceeds even with empty text.
		if ( bContinue || bOrdLok )
		{
			// do standard search setup
			searchOrder = new SearchOrder();		
			// Reads the acquisition library from the combo independently of
			// `m_strAcqLibraryLastSearch`; a null selection leaves the library unset.
			if ( ConfigLib.isConfiguredToOne( "_CFG_MULTI" ) )
			{
				if (m_cboAcqLocation != null && m_cboAcqLocation.getItemCount() > 0 )
				{
					ICodeValuePair value = (ICodeValuePair)m_cboAcqLocation.getSelectedItem();
					if (value != null)
						searchOrder.setLibrary( value.getCode() );
				}
			}
			else
			{
				searchOrder.setLibrary( StationPreference.getStationLibrary() );
			}
			searchOrder.setExpression(p_strLookupText);
			// The qualifier comes from the combo's current item, so the cast requires an
			// `OrderSearchQualifier` to be selected when this public method is called.
			searchOrder.setQualifier((OrderSearchQualifier)m_cboItemLookupIndex.getSelectedItem());
			// Order line and cycle are only sent, and only recorded, for order ID searches.
			if ( m_qSelectedIndex == OrderSearchQualifier.ORDER_ID )
			{
				m_strOrderlineLastSearch = getSelectedValue( m_cboOrderline );
				searchOrder.setOrderline( m_strOrderlineLastSearch );
				m_strCycleLastSearch = getSelectedValue( m_cboFiscalCycle );
				searchOrder.setCycle(m_strCycleLastSearch);
			}
			// Any lookup type other than 4 (exact) becomes keyword here; browse requests are
			// routed to `createOrderBrowseTransaction` before reaching this method.
			itmLookup = ItemLookupType.KEYWORD;
			if ( m_nSelectedLookupType == 4 )
				itmLookup = ItemLookupType.EXACT;				
			searchOrder.setLookupType(itmLookup);
		}

		return searchOrder;
	}
	
// ---------------------------------------------------------------------------
	/**
	 *  Ensure that needed controls are enabled based on current data.
	 *	<DL><DT><B>Note on GUI behavior:</B>
	 */
	public void enableButtons()
	{
		// Order qualifiers use their own rule for the Search button; all other qualifiers defer to
		// the superclass.
		if ( m_qSelectedIndex instanceof OrderSearchQualifier )
		{
			boolean bEnabled = false;
			
			// An order ID search may run with no text as long as it is not a browse and the cycle
			// is a specific one; for example, the ALL cycle with an empty expression leaves Search
			// disabled.
			if ( m_qSelectedIndex == OrderSearchQualifier.ORDER_ID 
					&& m_nSelectedLookupType != 8 
					&&  ! Clib.strAlike( getSelectedValue( m_cboFiscalCycle ), "ALL" ) )
				bEnabled = true;
			else if (((String)m_cboLookupExpression.getEditor().getItem()).length()>0)
				bEnabled = true;
			// Every other order case requires non-empty text in the expression editor.
			m_btnSearch.setEnabled( bEnabled );
		}
		else
			super.enableButtons();
	}
	
// ---------------------------------------------------------------------------
	/**
	 *  Set the acq library combo box
	 *  <DL><DT><B>Description:</B></DL>
	 *  <DL><DT><B>Notes:</B><DD>
	 *  </DL>
	 */
	public void setAcqLibrary( String p_strAcqLibrary )
	{
		// Does nothing in single-library mode, where no acquisition combo exists.
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
			selectItem(m_cboAcqLocation, p_strAcqLibrary);
	}

// ---------------------------------------------------------------------------
	/**
	 *  Set the fiscal cycle combo box
	 *  <DL><DT><B>Description:</B></DL>
	 *  <DL><DT><B>Notes:</B><DD>
	 *  </DL>
	 */
	public void setCycle( String p_strCycle )
	{
		// Uses the inherited `selectItem` to select the given cycle in the cycle combo.
		selectItem(m_cboFiscalCycle, p_strCycle);
	}

// ---------------------------------------------------------------------------
	/**
	 *  Return the grid y needed by current controls
	 *  <DL><DT><B>Description:</B></DL>
	 *  <DL><DT><B>Notes:</B><DD>This implimentation returns 4 in a non-multi site
	 *                           environment or 6 if multi is configured.
	 *  </DL>
	 */
	public int getCurrentGridY()
	{
		// These are the first rows after the fixed rows placed in `layoutComponents`: 1 to 3, plus
		// rows 4 and 5 in the multi-library layout.
		return ( ConfigLib.isConfiguredToOne( "_CFG_MULTI" ) ? 6 : 4 );
	}
	
// ---------------------------------------------------------------------------
	/**
	 *  Update any items that are dependent upon the lookup type
	 *  Generally this will be buttons and perhaps a reference to one
	 *  of the search edit components
	 *  <DL><DT><B>Description:</B></DL>
	 *  @param p_Event the last action event.  
	 */
	protected void updateLookupTypeButtons( ActionEvent   p_Event ) 
	{
		// The previous qualifier is kept to decide whether the order ID rows were on screen and
		// need removing.
		Object qOld = m_qSelectedIndex;
		m_qSelectedIndex = m_cboItemLookupIndex.getSelectedItem();
		
		// Identity comparison: only the `ORDER_ID` constant itself shows the order line and cycle
		// rows.
		if ( m_qSelectedIndex == OrderSearchQualifier.ORDER_ID )
		{
			// show the order line and fiscal cycle controls
			if ( StationPreference.getLeftToRight () )
			{
				// Rows 2 and 3 are the same rows `layoutComponents` gave these controls, so
				// re-adding them restores the original layout.
				m_pnlLookup.add( m_lbOrderline, new GridBagConstraints( 0, 2, 1, 1, 0.0d, 0.0d,
				                                                        GridBagConstraints.WEST, 
				                                                        GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 )  );
			}
			else
			{
                m_pnlLookup.add( m_lbOrderline, new GridBagConstraints( 0, 2, 1, 1, 0.0d, 0.0d,
                                                                        GridBagConstraints.EAST, 
                                                                        GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 )  );			    
			}
			m_pnlLookup.add( m_cboOrderline, new GridBagConstraints( 1, 2, 1, 1, 1.0d, 0.0d,
			                                                         GridBagConstraints.CENTER, 
			                                                         GridBagConstraints.HORIZONTAL, 
			                                                         new Insets(0,10,0,0), 0, 0 ) );
			if ( StationPreference.getLeftToRight () )
			{
		        m_pnlLookup.add( m_lbFiscalCycle, new GridBagConstraints( 0, 3, 1, 1, 0.0d, 0.0d,
		                                                                  GridBagConstraints.WEST, 
		                                                                  GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 )   );
			}
			else
			{
                m_pnlLookup.add( m_lbFiscalCycle, new GridBagConstraints( 0, 3, 1, 1, 0.0d, 0.0d,
                                                                          GridBagConstraints.EAST, 
                                                                          GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0 )   );			    
			}
			m_pnlLookup.add( m_cboFiscalCycle, new GridBagConstraints( 1, 3, 1, 1, 1.0d, 0.0d,
			                                                           GridBagConstraints.CENTER, 
			                                                           GridBagConstraints.HORIZONTAL, 
			                                                           new Insets(0,10,0,0), 0, 0 ) );
			// Both combos are re-enabled because they are editable inputs for the order ID search.
			m_cboOrderline.setEnabled( true );
			m_cboFiscalCycle.setEnabled( true );
    		// Applies the ALL-cycle restriction before the Search button state is computed below.
    		setLookupTypeRadioButtons( p_Event );
			
			// The item location combo is disabled for order ID lookups in the multi-library
			// layout.
			if ( ConfigLib.isConfiguredToOne( "_CFG_MULTI" ) && m_cboLocation != null )
				m_cboLocation.setEnabled( false );
			enableButtons();
			
			// Needed because components were added to a panel that is already displayed.
			revalidate();
			repaint();
		}
		else 
		{
			// remove the order line and fiscal cycle controls if they were shown before
			if ( qOld == null 
					|| qOld == OrderSearchQualifier.ORDER_ID )
			{
				// Also runs on the first call, when `qOld` is null, so the rows added by
				// `layoutComponents` are removed unless order ID is the first qualifier selected.
				m_pnlLookup.remove( m_lbOrderline );
				m_pnlLookup.remove( m_cboOrderline );
				m_pnlLookup.remove( m_lbFiscalCycle );
				m_pnlLookup.remove( m_cboFiscalCycle );
				revalidate();
				repaint();
			}
			
			// Item location stays enabled for every qualifier except packing list and requisition
			// number.
			if ( ConfigLib.isConfiguredToOne( "_CFG_MULTI" ) && m_cboLocation != null )
				m_cboLocation.setEnabled( m_qSelectedIndex != OrderSearchQualifier.PACKING_LIST 
					&& m_qSelectedIndex != OrderSearchQualifier.REQUISITION_NUMBER );
			enableButtons();
			// The radio buttons for non-order-ID qualifiers follow the superclass rules.
			super.updateLookupTypeButtons(p_Event);
		}
	}
	
	// ---------------------------------------------------------------------------
		/**
		 *  Call this when the ord lin or cycle change and this is an order
		 *  transasction.  All-anything other than exact is not allowed. 
		 *  Call this in response to a selection in the combo boxes
		 *  <DL><DT><B>Description:</B></DL>
		 *  <DL><DT><B>Notes:</B><DD>.
		 *  </DL>
		 *  @param p_Event the action event.
		 */
		private void setLookupTypeRadioButtons( ActionEvent p_Event )
		{
			// Choosing the ALL cycle allows only an exact lookup, so exact is selected and the
			// other two buttons are disabled.
			if ( Clib.strAlike( getSelectedValue( m_cboFiscalCycle ), "ALL" ) )
			{
				setLookupType( m_rdExact );
				if ( m_rdKeyword != null )
					m_rdKeyword.setEnabled( false );
				if ( m_rdBrowse != null )
					m_rdBrowse.setEnabled( false );
				if ( m_rdExact != null )
					m_rdExact.setEnabled( true );
			}
			else
			{
	    		// A specific cycle lets the superclass decide the radio button states.
	    		super.updateLookupTypeButtons( p_Event );
			}
		}

		// ---------------------------------------------------------------------------
		/**
		 *  Get the display data more specifically
		 *  <DL><DT><B>Description:</B></DL>
		 *  @param p_cbo combo with data
		 */
		private String getSelectedValue( JComboBoxEx p_cbo ) 
		{
			// Returns "" when the editor holds no item.
			String strRet = "";
			// Reads the editor rather than the selected item so typed text counts even if it
			// matches no list entry.
			Object obj = p_cbo.getEditor().getItem();
			if ( obj != null )
			{
				// List entries give their stored value; the ALL entry, for example, gives "ALL".
				if (obj instanceof LibraryInfo)
					strRet = ((LibraryInfo)obj).getValue();
				else
				{
					// Typed text is upper-cased and trimmed, so " ab12 " becomes "AB12".
					strRet = ((String)obj).toUpperCase();
					strRet = strRet.trim();
				}
				// Text that `Clib.strAlike` matches to the localized ALL label becomes the code
				// "ALL", so typing that label works like picking the ALL entry.
				if (Clib.strAlike(strRet, ALL_DISPLAY) )
					strRet = "ALL";
			}
			return strRet;
		}
		
		/**
		 * True only when order ID is the selected qualifier and the last recorded cycle matches
		 * "ALL"; the cycle is null after any search that does not record one.
		 */
		public boolean isAllCyclesSearch()
		{
			return ( m_qSelectedIndex == OrderSearchQualifier.ORDER_ID && Clib.strAlike( m_strCycleLastSearch, "ALL"  ) );
		}
		
	// ---------------------------------------------------------------------------
		/**
		 *  Remove all listeners.  This allows the system to nullify the supporting classes
		 *  <DL><DT><B>Description:</B></DL>
		 */
		public void removeListeners()
		{
			// The superclass listeners are removed first, then the cycle listener that this class
			// attached.
			super.removeListeners();
			if ( m_cboFiscalCycle != null )
			{
				// Clearing the reference after removal means a second call passes null to
				// `removeActionListener`.
				m_cboFiscalCycle.removeActionListener( m_actLisCycle );
				m_actLisCycle = null;
			}
		}

	// ---------------------------------------------------------------------------
	    /**
	     *  Update the data in this panel based on the specified transaction
	     *  <DL><DT><B>Description:</B></DL>
	     *  <DL><DT><B>Notes:</B><DD>
	     *  </DL>
	     *  @param p_transaction the data to use
	     */
	    protected void updateData( Transaction p_transaction ) 
	    {
	    	// A null transaction leaves the panel unchanged.
	    	if ( p_transaction == null )
	    		return;
	    	// Picks the overload by runtime type, so each transaction kind this panel builds gets
	    	// its fields restored.
	    	if ( p_transaction instanceof SearchOrder )
	    		updateData( (SearchOrder)p_transaction );
			else if (p_transaction instanceof AcquisitionBrowse )
	    		updateData( (AcquisitionBrowse)p_transaction );
			else
	    		super.updateData( p_transaction );
	    }

	    /**
	     *  Update the data in this panel based on the specified SearchOrder
	     *  <DL><DT><B>Description:</B></DL>
	     *  @param p_so the data to use
	     *  @see    #updateData( Transaction ) 
	     */
		private void updateData( SearchOrder p_so )
		{
			// Restores expression, qualifier and, in the multi-library setup, the acquisition
			// library; the order line and cycle are not restored.
			setLookupExpression( p_so.getExpression() );
			setLookupIndex( p_so.getQualifier() );
			// Without the multi-library setup there is no acquisition combo to select into.
			if ( ConfigLib.isConfiguredToOne( "_CFG_MULTI" ) )
				selectItem(m_cboAcqLocation, p_so.getLibrary());
		}

	    /**
	     *  Update the data in this panel based on the specified transaction ( Browse )
	     *  <DL><DT><B>Description:</B></DL>
	     *  @param p_browse the data to use
	     *  @see    #updateData( Transaction ) 
	     */
		private void updateData( AcquisitionBrowse p_browse )
		{
			// Restores the panel from a browse and forces browse mode.
			setLookupExpression( p_browse.getSearchKeyData() );
			setLookupIndex( p_browse.getQualifier() );
			setAcqLibrary( p_browse.getLibrary() );
			// Set before the cycle check because the qualifier set above decides which combo item
			// is selected.
			setLookupType( ItemLookupType.BROWSE );
			// The cast is valid because `createOrderBrowseTransaction` builds an
			// `OrderIDBrowsePartA` for the order ID qualifier.
			if ( m_cboItemLookupIndex.getSelectedItem() == OrderSearchQualifier.ORDER_ID )
				setCycle( ((OrderIDBrowsePartA)p_browse).getCycle() );					
		}

// ---------------------------------------------------------------------------
	    /**
	     *  Set the lookup engine this panel will need to work properly.  
	     *  <DL><DT><B>Description:</B></DL>
	     *  <DL><DT><B>Notes:</B><DD>This implimentation fills the fiscal cycle, 
	     *  order line and acq library combo boxes
	     *  </DL>
	     *  @param p_engine
	     *  @exception com.velsanix.hatwrapper.HatWrapperException If an error occurred 
	     *             during HatServer processing.  
	     *  @exception java.io.InterruptedIOException 
	     *  @exception com.velsanix.platform.communication.CommunicationException
	     */
	    public void setLookupEngine( LookupEngine p_engine ) 
	    throws HatWrapperException, InterruptedIOException, CommunicationException
	    {
    		// `qualList` stays null in single-library mode, which the check at the end relies on.
    		Object qualList[] = null;
	    	Object fiscList[] = null;
	    	// The maintenance flag from the constructor chooses the library list workflow.
	    	String strWfsList = 
				m_bMaintenance ? "FLOW:Wizards.shared.BuildLibrAcqMLookupList" : 
					"FLOW:Wizards.shared.BuildLibrAcqDLookupList";
	    	// The superclass engine is set before the lists are loaded.
	    	super.setLookupEngine( p_engine );
	    	// Library entries are fetched only when the multi-library combo exists.
	    	if ( ConfigLib.isConfiguredToOne( "_CFG_MULTI" )  )
	    	{
	    		qualList = VerifyListCache.get(new StackSpace(null), strWfsList ).toArray();
	    	}
        	// The cycle combo created in `layoutComponents` is used without a null check, so that
        	// method must have run first.
        	fiscList = VerifyListCache.get(new StackSpace(null), "FLOW:Wizards.workflows.Verifywfs.BuildFiscalCycleList" ).toArray();
        	
        	// ALL comes first, then one entry per cycle, then a blank entry; each call appends to
        	// the existing entries.
        	m_cboFiscalCycle.addItem( new LibraryInfo( ALL_DISPLAY, "ALL" ) );
        	for ( int i = 0; i < fiscList.length; i++ )
        	{
        		m_cboFiscalCycle.addItem( new LibraryInfo(	( (VerifyItem)fiscList[ i ] ).getDisplay(),
																( (VerifyItem)fiscList[ i ] ).getValue() ) );
        	}
        	// The blank entry lets the user clear the cycle.
        	m_cboFiscalCycle.addItem( new LibraryInfo( "", "" ) );
        	// The order line combo gets no list, only ALL and a blank entry.
        	m_cboOrderline.addItem( new LibraryInfo( ALL_DISPLAY, "ALL" ) );
        	m_cboOrderline.addItem( new LibraryInfo( "", "" ) );
        	// Index 1 is the blank entry, so the order line starts empty.
        	m_cboOrderline.setSelectedIndex( 1 );
        	
			// Each verify item becomes a display/value pair, the same type `getSelectedValue` and
			// `buildLookupTransaction` read back.
			if ( ConfigLib.isConfiguredToOne( "_CFG_MULTI" ) && qualList != null )
			{
				if ( m_cboAcqLocation != null )
				{
					for ( int i = 0; i < qualList.length; i++ )
						m_cboAcqLocation.addItem( new LibraryInfo(	( (VerifyItem)qualList[ i ] ).getDisplay(),
																( (VerifyItem)qualList[ i ] ).getValue() ) );
				}
			}
	    }
	    
    // ---------------------------------------------------------------------------
        /**
         *  Open the order that is current according to CurrentAPI
         */
    protected void openCurrentOrder()
    {
        // Reruns an exact order ID search for the order stored in `CurrentAPI`; it does nothing
        // unless the order ID, acquisition library and cycle are all non-null.
        CurrentAPI.Order cOrder = CurrentAPI.getCurrentOrder();
        if ( cOrder != null ) 
        {
            String orderID = cOrder.getOrderID();
            String acqLibrary = cOrder.getAcqLibrary();
            String cycle = cOrder.getFiscalCycle();            
            // All three parts are needed to find one order exactly.
            if ( orderID != null && acqLibrary != null && cycle != null )
            {
                // The search is built directly, bypassing `buildLookupTransaction`, so the order
                // line and cycle last-search fields are left as they were.
                SearchOrder sOrd = new SearchOrder();
                sOrd.setLibrary( acqLibrary );
                sOrd.setExpression( orderID );
                sOrd.setCycle( cycle );
                sOrd.setQualifier( OrderSearchQualifier.ORDER_ID );
                sOrd.setLookupType( ItemLookupType.EXACT );
                // Panel state is set to match the search so `getSearchAcqLibrary` and the radio
                // buttons agree with it.
                m_strAcqLibraryLastSearch = acqLibrary;
                m_qSelectedIndex = OrderSearchQualifier.ORDER_ID;
                setLookupType( ItemLookupType.EXACT );
                setCycle( sOrd.getCycle() );
                // Listeners receive the ready-made search through the lookup event.
                fireStartLookup( new LookupEvent( this, sOrd ) );
            }
        }        
    }
    
    /**
     * Replaces the current order control with one titled from `CurrentAPI`'s current order;
     * returns null when there is no current order or all of its parts are null.
     */
    protected CurrentRecordControl addCurrentOrder()
    {
        // The old control is removed first so repeated calls never stack controls on the same grid
        // cell.
        if ( m_CurrentOrder != null )
        {
            m_pnlLookup.remove( m_CurrentOrder );
            m_CurrentOrder = null;
        }
        
        // The title joins the non-null parts with "--"; for example order "A1", no cycle and
        // library "L" gives "A1--L".
        CurrentAPI.Order curr = CurrentAPI.getCurrentOrder();
        if ( curr != null )
        {
            // The acquisition library is last, so no trailing separator is added when it is
            // present.
            StringBuffer sbTitleText = new StringBuffer();
            String orderID = curr.getOrderID();
            if (  orderID != null )
            {
                sbTitleText.append( orderID );
                sbTitleText.append( "--" );
            }
            String cycle = curr.getFiscalCycle();
            if ( cycle != null )
            {
                sbTitleText.append( cycle );
                sbTitleText.append( "--" );
            }
            String acqLib = curr.getAcqLibrary();
            if ( acqLib != null )
                sbTitleText.append( acqLib );
            
            // A title with no parts adds nothing, leaving `m_CurrentOrder` null.
            if (sbTitleText.length() > 0)
            {
                m_CurrentOrder = new CurrentRecordControl( sbTitleText.toString() );
                // Placed at row `getCurrentGridY()+1`, the row of the current order label, in the
                // column `getCurrentGridX` gives.
                m_pnlLookup.add( m_CurrentOrder, new GridBagConstraints( getCurrentGridX(), getCurrentGridY()+1, 1, 1, 1.0d, 0.0d,
                                                                     GridBagConstraints.WEST, 
                                                                     GridBagConstraints.HORIZONTAL, 
                                                                     new Insets(0,10,0,0), 0, 0 )   );
                validate();
                // Links the "current" heading label to the new control.
                m_lbCurrent.setLabelFor( m_CurrentOrder );
            }
        }
        // Returns the field, so callers get null when no control was built.
        return m_CurrentOrder;
    }

    /**
     * Public form that always revalidates, for use after the panel is already shown.
     */
    public void updateCurrentOrder()
    {
        updateCurrentOrder( true );
    }

    /**
     *  Rebuild the current order control and hook up its listeners.
     */
    protected void updateCurrentOrder(boolean p_bRevalidate)
    {
        // Listeners are attached to the newly built control each time, because `addCurrentOrder`
        // discards the old control.
        CurrentRecordControl order = addCurrentOrder();
        if ( order != null )
        {
            // Keyboard activation and a mouse click both reopen the current order, showing a wait
            // cursor around the lookup.
            order.addActionListener(    new ActionListener()
            {
                public void actionPerformed( ActionEvent avt )
                {
                    setCursor( new Cursor( Cursor.WAIT_CURSOR ) );                
                    openCurrentOrder();
                    setCursor( Cursor.getDefaultCursor() );
                }
            }   );
            // Entering shows a hand cursor so the text reads as clickable; leaving restores the
            // default cursor.
            order.addMouseListener(    new MouseAdapter() 
            {
                public void mouseClicked(MouseEvent event) 
                {
                    setCursor( new Cursor( Cursor.WAIT_CURSOR ) );                
                    openCurrentOrder();
                    setCursor( Cursor.getDefaultCursor() );
                }
                public void mouseEntered( MouseEvent event )
                {
                    setCursor( new Cursor( Cursor.HAND_CURSOR ) );
                }
                public void mouseExited(MouseEvent event)
                {
                    setCursor( Cursor.getDefaultCursor() );
                }
            }    );
        }

        // Skipped during initial layout, where the caller passes false.
        if ( p_bRevalidate )
        {
            revalidate();
            repaint();
        }
    }
	    
	}
