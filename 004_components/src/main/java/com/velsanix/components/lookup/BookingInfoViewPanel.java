package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.DisplayPolicy;
import com.velsanix.hatwrapper.DisplayPolicyElement;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.display.Display2Item;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * View panel that shows item information and the item's bookings in tabs
 */
public class BookingInfoViewPanel extends CircInfoViewPanel implements
		ChangeListener
{
	/**
	 * The scroll pane to be used to add to the tabbed panel
	 */
	private JScrollPane scrollPane;

	/**
	 * Tabbed panel holding the item information and bookings tabs
	 */
	private JTabbedPane tabPanel = new JTabbedPane();
	
	/**
	 * Index of the last selected tab
	 */
    private int activeTab; 

	/**
	 * Class constructor.
	 * 
	 * @param linkWizard Type of wizard has to be passed according the wizard
	 *            type it was created for.
	 */
	public BookingInfoViewPanel( int linkWizard )
	{
		super( linkWizard );
		// BorderLayout lets the single child added by the display methods, either the tabs or the
		// scroll pane, fill the panel.
		setLayout(new BorderLayout());
	}

	/**
	 * Create the scroll pane with a new list panel and add the given panels
	 * to that list panel
	 * 
	 * @param before extra panel that can be added before CAT_FUNCTIONs panels
	 * in a container
	 * @param after extra panel that can be added after CAT_FUNCTIONs panels in
	 * a container
	 */
	protected void addToPanel( JPanel before, JPanel after )
	{
        JPanel listPanel = new JPanel( new GridBagLayout() );
        // A new list panel and scroll pane are made on each call. The display methods add
        // scrollPane, so this must run before any of them.
        scrollPane = new JScrollPane( listPanel );
        if ( !StationPreference.isVelsanixClassicLookAndFeel() )
        {
            scrollPane.getViewport().setBackground( ColorPropertyFile.get( "wizardscreen.background" ) );
        }
        scrollPane.setBorder(null);
		addToPanel( listPanel, before, after );
	}

	/**
	 * Display item information. <br>
	 * Shows an item information tab and a bookings tab built from <i>o</i>.
	 * 
	 * @param o Object that is expected to be an instance of
	 *            <code>DataSpace</code>
	 */
	public void displayItemInfo( Object o )
	{
        // The listener is detached before the tabs are cleared and rebuilt. Otherwise the
        // selection changes from removeAll and addTab would overwrite activeTab.
        tabPanel.removeChangeListener(this);
        tabPanel.removeAll();
        removeAll();
		add( tabPanel );
		tabPanel.addTab( Translation.translate( "$<cat_isd_item_info>" ), scrollPane );
        ListDataViewer listPanel;
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        {
               List policies =  DisplayPolicy.createDisplayPolicy(new String[] {"UO", "UA", "bt", "NS","bx", "bk", "bl"});
               ((DisplayPolicyElement)policies.get(3)).setName( "$<item_library_cs>" );
               listPanel = new ListDataViewer(policies, "Lc", null, null, getClass().getName());
        }
        else //use default policies
        {
               String displayPolicies[] = {"UO", "UA", "bx", "bk", "bl"};
               listPanel = new ListDataViewer(displayPolicies, "Lc");
        }
		tabPanel.addTab( Translation.translate( "$<hw_bookings>" ), listPanel );
        // This reopens the tab the user last chose. activeTab starts at 0, the item information
        // tab.
        tabPanel.setSelectedIndex(activeTab);
        tabPanel.addChangeListener(this);
		// o must be a DataSpace, or this cast throws.
		listPanel.update( ( DataSpace )o );
        super.displayItemInfo(o);
	}

    /**
     * Create an adapter using information in the CatalogingTreeItemElement.
     * Sends a display item transaction that includes bookings.
     * 
     * @param elem the CatalogingTreeItemElement from the cataloging db search
     *        results list
     * @return <code>DataSpace</code> received from the server, or null if the
     *         transaction failed
     * @see ItemIdentifier
     * @see CatalogingTreeItemElement 
     */
    public Object createAdapter( CatalogingTreeItemElement elem )
        {
        Object retObj = null;
        ItemIdentifier id = elem.createItemIdentifier();
        Display2Item transaction = new Display2Item(id);         
        // Bookings are requested so the bookings tab has data to show.
        transaction.setDisplayBooking(true);
        // Execute the transaction
        try
        {
            // Send the transaction and get the  object in response
            retObj = transaction.sendAndReceive();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return retObj;
    }
    
    /**
     * Display call number information. <br>
     * Shows the scroll pane without tabs and updates it with the
     * call number information from <i>o</i>.
     * 
     * @param o Object that is expected to be an instance of
     *            <code>DataSpace</code>
     */
    public void displayCallNumberInfo( Object o )
    {
        // This shows the plain scroll pane; the listener is detached so clearing the tabs leaves
        // activeTab unchanged.
        tabPanel.removeChangeListener(this);
        tabPanel.removeAll();
        removeAll();
        add( scrollPane );
        super.displayCallNumberInfo(o);
    }
    
    /**
     * Display title information.
     * Shows the scroll pane without tabs and updates it with the
     * call number information from <i>o</i>.
     *
     * @param o object that is expected to be an instance of DataSpace
     */
    public void displayTitleInfo(Object o)
    {
        tabPanel.removeChangeListener(this);
        tabPanel.removeAll();
        removeAll();
        add( scrollPane );
        super.displayCallNumberInfo(o);
    }
    
	/**
	 * isScrollable: this panel manages its own scrolling
	 * 
	 * @return false
	 */
	public boolean isScrollable()
	{
		// Scrolling is handled by the scroll pane inside this panel.
		return false;
	}

    public void stateChanged(ChangeEvent event)
    {
        // This records the chosen tab so the next displayItemInfo reselects it.
        activeTab = tabPanel.getSelectedIndex();
    }

}
