package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.lookup.SearchBooking;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.item.BookingSearchQualifier;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.Qualifier;
import com.velsanix.hatwrapper.policies.item.SpecialItemSearchQualifier;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InterruptedIOException;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * BookingLookupPanel extends ItemLookupPannel and adds all necessary
 * functionality to search bookings
 */
public class BookingLookupPanel extends ItemLookupPanel
{
	/**
	 * A translation of the string "$<current_booking:3c>" to display for
	 * current booking
	 */
	private JLabel m_lbCurrentBooking = new JLabel( Translation.translate( "$<current_booking:3c>" ) )
	{
		protected boolean processKeyBinding( KeyStroke ks, KeyEvent e, int condition, boolean pressed )
		{
			// When the label's key binding is processed and the label is bound to a button, the
			// button is clicked as well.
			boolean ret = super.processKeyBinding( ks, e, condition, pressed );
			Component lb = getLabelFor();
			if ( ret && pressed && lb != null && lb instanceof JButton )
			{
				( ( JButton )lb ).doClick();
			}
			return ret;
		}
	};

	/**
	 * Control showing the current booking.
	 * 
	 * @see #addCurrentBooking()
	 */
	private CurrentRecordControl m_CurrentBooking;

    /**
     * Constructor for BookingLookupPanel. Adds the current booking label and
     * a spacer below the lookup controls.
     */
    public BookingLookupPanel()
    {
        super( 13, 1, false );
        String zMnemonic = Translation.translate("$<cat_lkp_mnm_current_control>");					
        // Only the first character of the translation is used. A null or empty translation leaves
        // the label without a mnemonic.
        if (zMnemonic != null && zMnemonic.length() > 0)					
        {					
            m_lbCurrentBooking.setDisplayedMnemonic(zMnemonic.charAt(0));					
        }					
		// Redraw is skipped because the panel is still being built.
		updateCurrentBooking( false );
		// The label is anchored WEST in left-to-right layouts and EAST otherwise.
		if ( StationPreference.getLeftToRight() )
		{
			// The label uses the same row, getCurrentGridY() + 1, where addCurrentBooking places
			// the booking control. The spacer goes on the row after it.
			m_pnlLookup.add( m_lbCurrentBooking, new GridBagConstraints( 0, getCurrentGridY() + 1, 1, 1, 0, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 5, 0, 0 ), 0, 0 ) );
		}
		else
		{
			m_pnlLookup.add( m_lbCurrentBooking, new GridBagConstraints( 0, getCurrentGridY() + 1, 1, 1, 0, 0,
					GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets( 0, 5, 0, 0 ), 0, 0 ) );
		}
		// -- spacer label below the current booking row
		JLabel lb = new JLabel( " " );
		m_pnlLookup.add( lb, new GridBagConstraints( 0, getCurrentGridY() + 2, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 5, 0, 0 ), 0, 0 ) );
	}

	/**
	 * Initialize the lookup indexes for bookings. Uses the policy qualifiers
	 * marked for booking, followed by the special item and booking search
	 * qualifiers.
	 * 
	 * @param policies Policies object which contains the qualifier list.
	 */
	protected void initializeLookupIndeces( Policies policies )
			throws HatWrapperException, InterruptedIOException, CommunicationException
	{
		ArrayList list = new ArrayList();
		Policy qualifiers = policies.getQualifierList();
        
		int size = qualifiers.size();
		// Policy qualifiers come first, and only those flagged for booking. The special item and
		// booking qualifiers follow, in that order.
		for ( int i = 0; i < size; i++ )
		{
			Qualifier fqi = ( Qualifier )qualifiers.get( i );
			if ( fqi.isForBooking() )
			{
				list.add( fqi );
			}
		}
        
		list.addAll( SpecialItemSearchQualifier.getAvailableValues() );
		list.addAll( BookingSearchQualifier.getAvailableValues() );

		// The qualifier named AUTHOR is passed as the initial choice.
		m_cboItemLookupIndex.addItems( list, qualifiers.find( "AUTHOR" ), true );
	}

	/**
	 * Build Lookup transaction based on parameters specified in the items of
	 * the window.
	 * 
	 * @return a booking search transaction if a booking qualifier is selected,
	 *         otherwise the transaction built by the parent class.
	 */
	protected Transaction buildLookupTransaction()
	{
		Object lookupIndex = m_cboItemLookupIndex.getSelectedItem();
		Transaction transaction = null;
		// Booking qualifiers are handled by a SearchBooking. Every other qualifier goes through
		// the parent's item lookup.
		if ( lookupIndex instanceof BookingSearchQualifier )
		{
			String lookupString = getLookupExpression();
			transaction = new SearchBooking();
			( ( SearchBooking )transaction ).setExpression( lookupString );
			( ( SearchBooking )transaction ).setQualifier( ( BookingSearchQualifier )lookupIndex );
		}
		else
		{
            transaction = super.buildLookupTransaction();
		}
		return transaction;
	}

	/**
	 * Update lookup type button for Bookings of current lookup wizard
	 * 
	 * @param e Current selected action to check
	 */
	protected void updateLookupTypeButtons( ActionEvent e )
	{
		// Booking searches allow only exact lookup, so keyword and browse are disabled.
		if ( m_cboItemLookupIndex.getSelectedItem() instanceof BookingSearchQualifier )
		{
			setLookupType( m_rdExact );
			if ( m_rdKeyword != null )
			{
				m_rdKeyword.setEnabled( false );
			}
			if ( m_rdBrowse != null )
			{
				m_rdBrowse.setEnabled( false );
			}
			if ( m_rdExact != null )
			{
				m_rdExact.setEnabled( true );
			}
		}
		else
		{
			super.updateLookupTypeButtons( e );
		}
	}

	/**
	 * Update lookup window with search result returned by booking transaction.
	 * 
	 * @param transaction Transaction that bring search result
	 * @see com.velsanix.hatwrapper.item.lookup.SearchBooking
	 */
	protected void updateData( Transaction transaction )
	{
		if ( transaction == null )
		{
			return;
		}
		if ( transaction instanceof SearchBooking )
		{
			// The cast selects the private SearchBooking overload. Without it this method would
			// call itself forever.
			updateData( ( SearchBooking )transaction );
		}
		else
		{
			super.updateData( transaction );
		}
	}

	/**
	 * Update lookup window with search result returned by booking. Sets lookup
	 * expression and search qualifier
	 * 
	 * @param transaction SearchBooking that bring search result
	 * @see com.velsanix.hatwrapper.item.lookup.SearchBooking
	 */
	private void updateData( SearchBooking transaction )
	{
		// The search fields are restored to the expression and qualifier the booking search used.
		setLookupExpression( transaction.getExpression() );
		setLookupIndex( transaction.getQualifier() );
	}

	/**
	 * Add lookup type subpanel to the ItemLookupPanel
	 * 
	 * @param panel - Panel which holds lookup type widget
	 * @param group - group to which to add RadioButton to
	 */
	protected void addLookupTypesComponent( JPanel panel, ButtonGroup group )
	{
		// The lookup type panel sits in column 2 from row 1 and spans 4 rows.
		m_pnlLookup.add( panel, new GridBagConstraints( 2, 1, 1, 4 , 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets( 0, 10, 0, 0 ), 0, 0 ) );
	}

	/**
	 * Return the label name for translation of the current record label.
	 * 
	 * @return String the current title label
	 */
	protected String getCurrentLabel()
	{
		return "$<current_title:3c>";
	}

	/**
	 * Open Current Booking in the wizard by searching its job ID
	 */
	protected void openCurrentBooking()
	{
		CurrentAPI.Booking booking = CurrentAPI.getCurrentBooking();
		if ( booking != null )
		{
			String jobID = booking.getJobID();
			// Nothing happens when there is no current booking or its job ID is null or empty.
			if ( jobID != null && jobID.length() > 0 )
			{
				SearchBooking sb = new SearchBooking();
				sb.setExpression( jobID );
				sb.setQualifier( BookingSearchQualifier.JOB_ID );
				setLookupType( ItemLookupType.EXACT );
				fireStartLookup( new LookupEvent( this, sb ) );
			}
		}
	}

	/**
	 * Create the control that shows the current booking and add it to the
	 * lookup panel.
	 * 
	 * @return the current booking control, or null if there is no current booking.
	 */
	protected CurrentRecordControl addCurrentBooking()
	{
		// The previous control is removed first so repeated calls do not stack controls in the
		// grid.
		if ( m_CurrentBooking != null )
		{
			m_pnlLookup.remove( m_CurrentBooking );
			m_CurrentBooking = null;
		}
		CurrentAPI.Booking cb = CurrentAPI.getCurrentBooking();
		if ( cb != null )
		{
			boolean isUtf8 = Clib.strEqual( StationPreference.getCharacterSet(), "UTF8" );
			StringBuffer curLSource = new StringBuffer();
			String author = cb.getAuthor();
			String tst = author;
			if ( tst != null )
			{
				if ( curLSource.length() > 0 )
				{
					curLSource.append( " --- " );
				}
				// An author over 25 characters is shown as 25 characters plus "...", 28 in total.
				// UTF8 text holding an RLM gets the ellipsis in front instead.
				if ( tst.length() > 25 )
				{
					if ( isUtf8 && Clib.strContainsRLM( tst ) )
					{
						curLSource.append( "..." );
						curLSource.append( tst.substring( 0, 25 ) );
					}
					else
					{
						curLSource.append( tst.substring( 0, 25 ) );
						curLSource.append( "..." );
					}
				}
				else
				{
					curLSource.append( tst );
				}
			}
			String title = cb.getTitle();
			tst = title;
			if ( tst != null )
			{
				if ( curLSource.length() > 0 )
				{
					curLSource.append( " --- " );
				}
				// A title over 45 characters is cut the same way, giving 48 characters.
				if ( tst.length() > 45 )
				{
					if ( isUtf8 && Clib.strContainsRLM( tst ) )
					{
						curLSource.append( "..." );
						curLSource.append( tst.substring( 0, 45 ) );
					}
					else
					{
						curLSource.append( tst.substring( 0, 45 ) );
						curLSource.append( "..." );
					}
				}
				else
				{
					curLSource.append( tst );
				}
			}
			tst = cb.getBkgStart();
			if ( tst != null && tst.length() > 0 )
			{
				if ( curLSource.length() > 0 )
				{
					curLSource.append( " --- " );
				}
				curLSource.append( tst );
			}
			tst = cb.getUserName();
			if ( tst != null && tst.length() > 0 )
			{
				if ( curLSource.length() > 0 )
				{
					curLSource.append( " --- " );
				}
				curLSource.append( tst );
			}
			tst = cb.getUserID();
			//use the alternate ID when the system is configured for it
			if ( Clib.strEqual( ConfigLib.getSystem( "useuserid_global" ), "N" )
					&& Clib.strEqual( ConfigLib.getSystem( "usealtidkey_global" ), "Y" ) )
			{
				tst = cb.getUserAltID();
			}
			if ( tst != null && tst.length() > 0 )
			{
				if ( curLSource.length() > 0 )
				{
					curLSource.append( " --- " );
				}
				curLSource.append( tst );
			}
			// No control is created when every field is empty, and null is returned.
			if ( curLSource.length() > 0 )
			{
				// the tool tip shows the untruncated author and title
				StringBuffer toolTip = new StringBuffer( curLSource.toString() );
				int authLength = -1;
				int titleLength = -1;
				if ( author != null && author.length() > 25 )
				{
					authLength = 25 + "...".length();
					// This drops the 28-character shortened author from the front and puts the
					// full author in its place.
					toolTip = new StringBuffer( author.concat( curLSource.substring( authLength ) ) );
				}
				if ( title != null && title.length() > 45 && toolTip != null )
				{
					titleLength = 45 + "...".length();
					// the title is the first field when no author was shown
					int fieldPos = 0;
					// An empty author adds no text and no separator, so the title is then the
					// first field.
					if ( author != null && author.length() > 0 )
					{
						fieldPos = toolTip.indexOf( " --- " ) + " --- ".length();
					}
					// The 48 characters of the shortened title are replaced by the full title.
					toolTip = new StringBuffer( toolTip.replace( fieldPos, fieldPos + titleLength, title ).toString() );
				}
				m_CurrentBooking = new CurrentRecordControl( curLSource.toString(), toolTip.toString() );
				m_pnlLookup.add( m_CurrentBooking, new GridBagConstraints( getCurrentGridX(), getCurrentGridY() + 1, 1,
						1, 1.0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 10, 0,
								0 ), 0, 0 ) );
				validate();
				m_lbCurrentBooking.setLabelFor( m_CurrentBooking );
			}
		}
		return m_CurrentBooking;
	}

	/**
	 * Update the current booking control and redraw the panel
	 */
	public void updateCurrentBooking()
	{
		updateCurrentBooking( true );
	}

	/**
	 * Update Current Booking in the wizard. If paramater is true the panel will
	 * be validated and repainated
	 * 
	 * @param redraw true if need repaint, false - otherwise
	 */
	protected void updateCurrentBooking( boolean redraw )
	{
		CurrentRecordControl control = addCurrentBooking();
		if ( control != null )
		{
			// Listeners go on the new control each time. Because addCurrentBooking always makes a
			// fresh control, they never accumulate.
			control.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					// The wait cursor is reset once openCurrentBooking returns.
					BookingLookupPanel.this.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
					openCurrentBooking();
					BookingLookupPanel.this.setCursor( Cursor.getDefaultCursor() );
				}
			} );
			control.addMouseListener( new MouseAdapter()
			{
				public void mouseClicked( MouseEvent e )
				{
					BookingLookupPanel.this.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
					openCurrentBooking();
					BookingLookupPanel.this.setCursor( Cursor.getDefaultCursor() );
				}

				public void mouseEntered( MouseEvent e )
				{
					BookingLookupPanel.this.setCursor( new Cursor( Cursor.HAND_CURSOR ) );
				}

				public void mouseExited( MouseEvent e )
				{
					BookingLookupPanel.this.setCursor( Cursor.getDefaultCursor() );
				}
			} );
		}
		if ( redraw )
		{
			// This is needed when the control is replaced after construction, since a grid change
			// is not shown until the panel is laid out again.
			revalidate();
			repaint();
		}
	}
}
