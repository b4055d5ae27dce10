package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.CachedMap;
import com.velsanix.hatwrapper.CompositeResultSet;
import com.velsanix.hatwrapper.DisplayPolicy;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.display.Display2Item;
import com.velsanix.hatwrapper.policies.item.DisplayBills;
import com.velsanix.hatwrapper.policies.item.DisplayCharges;
import com.velsanix.hatwrapper.policies.item.DisplayHolds;
import com.velsanix.hatwrapper.policies.item.DisplayOrders;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.panels.TablePanel;
import com.velsanix.uiextensions.utils.JPanelEx;
import com.velsanix.util.tablelayout.TableLayout;

import java.awt.ComponentOrientation;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.plaf.SplitPaneUI;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * The panel displays a hitlist and, optionally, the selected record in another panel beside it
 */
public class ListDataViewer extends JPanelEx
{
	/**
	 * The display policy
	 */
	private List m_arrDisplayPolicy;

    /**
     * The list code of the list to be pulled
     */
	private String m_strListCode;

    /**
     * The record associated with this panel
     */
	private DataSpace m_Record;
	
	/**
	 * The interface to give us item display options
	 */
	private BasicDisplayOptions m_DisplayOptions;
	
	/**
	 * Record viewer panel
	 */
	private RecordViewPanel m_pnlViewer;
	
	/**
	 * Hitlist Panel
	 */
	private HitlistPanel m_pnlHitlist;
	
	/**
	 * The main Pane (for both Viewer and Hitlist)
	 */
	private JSplitPane m_spltMainPane;
	
	/**
	 * The stored divider location value 
	 */
	private int m_nDividerLocation;
	
	/**
	 * The string to store the divider location for this station preference
	 */
	private String m_dividerName;
	
    /**
     * Create a ListDataViewer as per it's arguments
     * 
	 * @param strDisplayPolicies
	 *            a String array containing the display policy that determines
	 *            which information will be displayed for every record.
	 * @param strListCode
	 *            A String that contains the list code of the list associated with the display
     */
	public ListDataViewer (String[] strDisplayPolicies, String strListCode)
	{
		// Passing no display options means the hitlist reads the list directly in update and no
		// options row is shown.
		this(strDisplayPolicies, strListCode, null);
	}
	
    
	/**
	 * Create a ListDataViewer as per it's arguments
	 * 
	 * @param strDisplayPolicies
	 *            A String array with the name or names of the display policy
	 *            that determines which information will be retrieved with each
	 *            item.
	 * @param strListCode
	 *            The list code for the list that will backup the record
	 * @param displayOptions
	 *            The display options interface to use to get item display
	 *            information.
	 */
    public ListDataViewer (String[] strDisplayPolicies, String strListCode, BasicDisplayOptions displayOptions)
	{
            // Passing no show policies means there is no viewer pane and no split pane; the
            // hitlist fills the panel.
            this(strDisplayPolicies, strListCode, displayOptions, null);
	}

    /**
	 * Create a ListDataViewer as per it's arguments
	 * 
	 * @param strDisplayPolicies
	 *            A String array with the name or names of the display policy that determines which information will be retrieved with each item.
	 * @param strListCode
	 *            The list code for the list that will backup the record
	 * @param displayOptions
	 *            The display options interface to use to get item display information.
	 * @param arrShowPolicies
	 *            An array of viewer display policies.
     */
	public ListDataViewer (String[] strDisplayPolicies, String strListCode, BasicDisplayOptions displayOptions, String[] arrShowPolicies)
	{
		initialize(strDisplayPolicies, strListCode, displayOptions, arrShowPolicies);
	}
	 /**
     * Create a ListDataViewer as per it's arguments
     * 
     * @param arrDisplayPolicies
     * @param strListCode
     * @param displayOptions
     */
	public ListDataViewer (List arrDisplayPolicies, String strListCode, BasicDisplayOptions displayOptions, List arrShowPolicies)
	{
		this(arrDisplayPolicies, strListCode, displayOptions, arrShowPolicies, null);
	}

	/**
	 * Create a ListDataViewer as per it's arguments
	 * 
	 * @param arrDisplayPolicies
	 *            An array of display policies.
	 * @param strListCode
	 *            The list code for the list that will backup the record
	 * @param displayOptions
	 *            The display options interface to use to get item display
	 *            information.
	 * @param arrShowPolicies
	 *            An array of viewer display policies.
	 * @param strDivider
	 *            A prefix used in saving the panel size.
     */
	public ListDataViewer (List arrDisplayPolicies, String strListCode, BasicDisplayOptions displayOptions, List arrShowPolicies, String strDivider)
	{
		if(strDivider!=null)
		{
			// For example, a prefix "lookup" and list code "X" give "lookup.X", so each list code
			// keeps its own divider position.
			StringBuffer sbDivider = new StringBuffer(strDivider);
			sbDivider.append(".");
			sbDivider.append(strListCode);
			m_dividerName = sbDivider.toString();
		}
		initialize(arrDisplayPolicies, strListCode, displayOptions, arrShowPolicies);
	}
	/**
     * Get the listCode for the ListDataViewer
     * @return listCode
     */
	public String getListCode()
	{
	    return m_strListCode;
	}
	
    /**
     * Initialize the Panel with the given display policy and the list
     * @param arrDisplayPolicies
     * @param strListCode
     * @param btnDisplayOptions
     */
	private void initialize (String[] arrDisplayPolicies,
							String strListCode,
							BasicDisplayOptions btnDisplayOptions,
							String[] arrShowPolicies)
	{
		initialize(DisplayPolicy.createDisplayPolicy(arrDisplayPolicies), strListCode,
			btnDisplayOptions, DisplayPolicy.createDisplayPolicy(arrShowPolicies));
	}
	
	/**
	 * Initialize the display
	 * @param arrDisplayPolicies
	 *            the array of display policies to use to get information about records
	 * @param strListCode
	 *            the DataSpace list code that contains the records to display
	 * @param btnDisplayOptions
	 *            the options interface to use to get the display policies
	 * @param arrShowPolicies
	 */
	private void initialize (List arrDisplayPolicies,
							String strListCode,
							BasicDisplayOptions btnDisplayOptions,
							List arrShowPolicies)
	{
		// RTL support
		if (StationPreference.getLeftToRight())
		{
			setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		}
		else
		{
			setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		}
		setLayout(new GridBagLayout());
		
		m_arrDisplayPolicy = arrDisplayPolicies;
		m_strListCode = strListCode;
		m_DisplayOptions = btnDisplayOptions;

		// The hitlist is created before the branch because both layouts and the selection listener
		// below use it.
		m_pnlHitlist = new HitlistPanel();

		// The user has passed in an extra display policy that includes some more 
		// fields which we will show in the pnlViewer, making m_pnlHitlist display 
		// only the information it had pulled in the original policy
		if (arrShowPolicies != null)
		{
			m_pnlViewer = new RecordViewPanel(arrShowPolicies);
			
			JScrollPane viewerScrollPanel = new JScrollPane(m_pnlViewer);
			if (!StationPreference.isVelsanixClassicLookAndFeel())
			{
				viewerScrollPanel.getViewport().setBackground(ColorPropertyFile.get("wizardscreen.background"));
			}
			viewerScrollPanel.setBorder(null);
			// RTL support
			if(StationPreference.getLeftToRight())
			{
				viewerScrollPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
				// The hitlist is always the first pane in reading order: the left pane here, and
				// the right pane in the right-to-left branch.
				m_spltMainPane = 
					new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,  m_pnlHitlist, viewerScrollPanel);
			}
			else
			{
				viewerScrollPanel.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
				m_spltMainPane = 
					new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, viewerScrollPanel, m_pnlHitlist);
			}

			// The stored location is read before the listener is added so the first layout event
			// can restore it. It is used only if it is positive and within the pane's current
			// minimum and maximum.
			m_nDividerLocation = StationPreference.getDividerLocation(m_dividerName);
			if (!StationPreference.isVelsanixClassicLookAndFeel())
			{
				SplitPaneUI spui = m_spltMainPane.getUI();
				if (spui instanceof BasicSplitPaneUI)
				{
					((BasicSplitPaneUI) spui).getDivider().setBackground(ColorPropertyFile.get("wizardscreen.background"));
				}
			}
			m_spltMainPane.addPropertyChangeListener(
				new PropertyChangeListener()
				{
					public void propertyChange(PropertyChangeEvent e)
					{
						if (e.getPropertyName().equals(JSplitPane.DIVIDER_LOCATION_PROPERTY))
						{
							// A JSplitPane starts with divider location -1, so an old value of -1
							// marks the first positioning. Every later move, including a user
							// drag, is saved to the station preference.
							if (((Integer) e.getOldValue()).intValue() != -1)
							{
								int position = ((Integer)e.getNewValue()).intValue();
								StationPreference.setDividerLocation(m_dividerName,position);
							}
							else
							{
								// first layout: restore the stored location if it fits, otherwise use a default
								if ((m_nDividerLocation > 0) &&
										(m_spltMainPane !=  null) &&
										(m_nDividerLocation >= m_spltMainPane.getMinimumDividerLocation()) &&
										(m_nDividerLocation <= m_spltMainPane.getMaximumDividerLocation()))
								{
									// This call fires another change whose old value is no longer
									// -1, so the branch above saves the position again.
									m_spltMainPane.setDividerLocation(m_nDividerLocation);
								}
								else
								{
									// 0.66 is a proportion of the pane's size, not a pixel count.
									// On a pane about 600 pixels wide, the divider lands near 396.
									// The result is saved so the next viewer starts from it.
									m_spltMainPane.setDividerLocation(0.66);
									StationPreference.setDividerLocation(m_dividerName,m_spltMainPane.getDividerLocation());
								}
							}
						}
					}
				});

			// The split pane fills cell 0,0 with full weights so it takes all extra space; the
			// options row below has a vertical weight of 0.
			add(m_spltMainPane,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0,
				0));
				
		}
		else
		{
			add(m_pnlHitlist,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0,
				0));
				
		}

		m_pnlHitlist.addElementSelectionListener(
		    new ActionListener()
		    {
		        public void actionPerformed(ActionEvent e)
		        {
				    viewSelectedRecord();
		        }
		    }
		);
		
		if (m_DisplayOptions != null)
		{
			// This viewer relays option actions to its own listeners through actionPerformed.
			m_DisplayOptions.addActionListener(this);

			TablePanel tbpDisplayOptions =
				new TablePanel()
				{
					public boolean sameLine()
					{
						return false;
					}
				};

			String[] strRows = new String[]
				{
					Translation.translate("$<cat_isd_display>")
				};

			ArrayList arrControls = new ArrayList();
			m_DisplayOptions.addControls(arrControls, 0, 0, 0, false);
			
			tbpDisplayOptions.init(strRows, arrControls);

			TableLayout layout = (TableLayout)tbpDisplayOptions.getLayout();

			layout.setColumn(4, -2.0);

			if(StationPreference.getLeftToRight())
			{
				// The options row anchors to the leading edge: WEST here, EAST in the
				// right-to-left branch.
				add(tbpDisplayOptions,
					new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
					GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0,
					0));
			}
			else
			{
				add(tbpDisplayOptions,
					new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
					GridBagConstraints.EAST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0,
					0));
			}
		}
	}	

	/**
	 *  Returns the item display options
	 *  
	 * @return the item display options
	 */
	public BasicDisplayOptions getDisplayOptions()
	{
		return m_DisplayOptions;
	}

	/**
	 * update the record and redisplay the form
	 *
     * @param newRecord contains the new item
	 */
	public void update(DataSpace newRecord)
	{
	    // There are two modes. With display options, the result set is built from a count alone
	    // and the options fill it. Without them, the result set reads the record's list directly.
	    CompositeResultSet results = null;

	    m_Record = newRecord;
		if (m_DisplayOptions != null)
	    {
			ListData data = null;
	    	// The count stays 0 when there is no record or the record has no list with this code,
	    	// so the options receive a null list.
	    	int nCount=0;
	    	if (m_Record != null)
	    	{
	    		data = m_Record.findlist(m_strListCode);
		        if(data!=null) nCount=data.size();
	    	}
	    	results = new CompositeResultSet(nCount)
			{
				public String toString()
				{
					// The label text is followed directly by the count, e.g. "...12" for twelve
					// records.
					return Translation.translate("$<cat_isd_number_of_records>") + Integer.toString(getCount());
				}
			};
			m_DisplayOptions.updateRecordSet(data, results);
	    }
		else
		{
			results = new CompositeResultSet(m_Record, m_strListCode, "")
			{
				public String toString()
				{
					return Translation.translate("$<cat_isd_number_of_records>") + Integer.toString(getCount());
				}
				protected int readListData(ListData list, int lower, int upper)
				{
					// make sure the cache can hold the whole requested range
					if (cache.cacheSize() < upper - lower + 1)
					{
						cache = new CachedMap(upper - lower + 1);
					}
					return super.readListData(list, lower, upper);
				}
			};
		}

		results.setSortable(true);

	    results.setDisplayPolicy(m_arrDisplayPolicy);

		m_pnlHitlist.setRecordSet(results, results.getLowerBound());
		
		// An empty result set leaves the hitlist disabled.
		m_pnlHitlist.setEnabled(results.getCount() > 0);
		revalidate();
		repaint();
	}

    //=========================================================================================
    /**
     * The user has single clicked an item in the hitlist
     * view the selected record in the viewer panel
     */
	protected void viewSelectedRecord()
	{
	    // A viewer exists only when show policies were given, so otherwise a selection changes
	    // nothing else.
	    if (m_pnlViewer != null)
	    {
	        // view the data for the current list entry
	        IRecordSetElement element = m_pnlHitlist.getSelectedElement();
			if (element != null)
			{
            m_pnlViewer.update(getData(element));
			}
			else
			{
				// Clearing the selection empties the viewer rather than leaving the previous
				// record shown.
				m_pnlViewer.clear();
	        }
	    }
	}

	//=========================================================================================
	protected DataList getData(IRecordSetElement element)
	{
		return element.getData();
	}

	protected DataList getSelected()
	{
		DataList data = null;
		if (m_pnlHitlist != null)
		{
			// get the data for the current list entry
			IRecordSetElement element = m_pnlHitlist.getSelectedElement();
			if (element != null)
			{
				data = element.getData();
			}
		}
		return data;
	}
	
	
    /**
     * update the item from the item identifier
     * 
     * @param id - item identifier
     */
	public void update(ItemIdentifier id)
	{
		// Get the item
		Display2Item req = new Display2Item(id);
        req.setDisplayBooking(false);
        req.setDisplayComment(false);
        req.setDisplaySerialControls(false);
        req.setDisplayCharges(DisplayCharges.NO_CHARGES);
		req.setDisplayHolds(DisplayHolds.NO_HOLDS);
		req.setDisplayOrders(DisplayOrders.NO_ORDERS);
		req.setDisplayBills(DisplayBills.NO_BILLS);
		if (m_DisplayOptions != null)
		{
			// The options are applied after the defaults above, so any setting they make overrides
			// those defaults.
			m_DisplayOptions.addToRequest(req);
		}
		try
		{
			update(req.sendAndReceive());
		} 
		catch (HatWrapperException exc)
		{
			// On failure the trace is printed and the record, hitlist and viewer are cleared.
			exc.printStackTrace();
			update((DataSpace) null);
			viewSelectedRecord();
		}
	}

	
	//=========================================================================================
    /**
     * Override requestFocus method.  First it tries to set focus on the
     * record set list.  If that fails, it then attempts to set focus on
     * the display options.
     *  
     * @see java.awt.Component#requestFocus()
     */
	public void requestFocus()
	{
		// The hitlist takes focus only when it holds at least one row; otherwise focus goes to the
		// display options, if any.
		if(m_pnlHitlist != null && m_pnlHitlist.getRecordSet() != null && 
		    m_pnlHitlist.getRecordSet().getCount() > 0)
		{
			m_pnlHitlist.requestFocus();	
		}
		else if(m_DisplayOptions != null)
		{
			m_DisplayOptions.requestFocus();
		}
	}
		
	//=========================================================================================
	/**
	 * The options panel just takes care of adjusting the options values
	 * appropriately.  This method will correctly relay the action to the right
	 * place
	 */
	public void actionPerformed(ActionEvent event)
	{
		// All that we need to do is translate the event into 
		// a local event, and let our listeners know.
		fireActionEvent(
			new ActionEvent( this, event.getID(), event.getActionCommand()));
	}
}
