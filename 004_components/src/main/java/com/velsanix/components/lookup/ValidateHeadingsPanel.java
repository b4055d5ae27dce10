package com.velsanix.components.lookup;

import com.velsanix.cat.shared.util.VelsanixUtilities;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.LookupEngine;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.adapters.ValidateItemTagAdapter;
import com.velsanix.hatwrapper.authority.browse.BrowseAuthorityPartA;
import com.velsanix.hatwrapper.item.misc.ValidateItemTag;
import com.velsanix.hatwrapper.marcplcy.MarcStandardPolicy;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.authority.AuthorityIndex;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.JComboBoxEx;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;

/****************************************************************
 *  Lookup panel that walks through a list of headings and lets
 *  the user validate each one against the authority indexes.
 ****************************************************************/

public class ValidateHeadingsPanel extends LookupPanel implements ActionListener
{
	/**
	 * IDs of the ActionEvents sent to the listeners registered with addActionListener.
	 */
	public final static int VALIDATION_FINISHED = 1;
	public final static int GET_HEADING_FROM_HITLIST = 2;
	public final static int PROPOSE_AUTHORITY = 3;
	public final static int DISPOSE = 4;

	protected JLabel lblEntryDesc = new JLabel();
	protected javax.swing.JLabel lblHeading = new javax.swing.JLabel( getFormattedString( "$<Heading>" ) );
	protected javax.swing.JLabel lblIndex = new javax.swing.JLabel( getFormattedString( "$<Index>" ) );
	protected JComboBoxEx cboIndex = new JComboBoxEx();
	protected javax.swing.JLabel lblStatus = new javax.swing.JLabel();

	protected javax.swing.JButton btnNext = new javax.swing.JButton( getFormattedString( "$<next>" ) );
	protected javax.swing.JButton btnGetAuthorized = new javax.swing.JButton( getFormattedString( "$<get_from_list>" ) );
	protected javax.swing.JButton btnSkip = new javax.swing.JButton( getFormattedString( "$<nsbutton_skip>" ) );
	protected javax.swing.JButton btnSkipRest = new javax.swing.JButton( getFormattedString( "$<skip_rest>" ) );
	protected javax.swing.JButton btnPropose = new javax.swing.JButton( getFormattedString( "$<Propose>" ) );

	/**
	 * Adapters still to be validated; the iterator tracks the position in it.
	 */
	protected List headings = null;
	/**
	 * Grows only when the server authorizes a heading; getAuthorizedHeadings hands out this same
	 * list, not a copy.
	 */
	protected List authorizedHeadings = new ArrayList();
	protected ListIterator headingsIterator = null;
	protected ValidateItemTagAdapter currentHeadingAdapter = null;
	protected Policies policies;
	protected Policy policy;

	/**
	 * Replaced whole on every change and never changed in place; see addActionListener.
	 */
	private Vector m_actionListeners = null;
	private boolean skipUnauthorizedHeadings = true;
	private boolean createNewAuthForUnauthHeading = true;
	private String format;
	private static MarcStandardPolicy marcPolicy;


	/**
	 * A failed load is ignored and leaves marcPolicy null; entry descriptions then use the plain
	 * form.
	 */
	static 
	{
		try
		{
			marcPolicy = MarcStandardPolicy.getInstance( VelsanixUtilities.getBaseDirectory() );
		}
		catch( Exception x )
		{
		}
	}

   
   	public ValidateHeadingsPanel( List headings, String format )
   	{
		this( 8, headings, format );
   	}
   	
   	/**
   	 * headings must not be null; its items are cast to ValidateItemTagAdapter as they are visited.
   	 * The iterator starts before the first heading, so no heading is current until
   	 * browseNextHeading is first called.
   	 */
   	public ValidateHeadingsPanel( int lookupType, List headings, String format )
   	{
      super( lookupType );
      this.headings = headings;
      this.headingsIterator = headings.listIterator();
      this.format = format;

      try
      {
         initialize();
      }
      catch( Exception x )
      {
         x.printStackTrace();
      }
   }

   /************************************************************
    *  Builds the panel layout and loads the authority index list.
    *
    *  @exception java.lang.Exception 
    ************************************************************/
   
   public void initialize() throws Exception 
   {
      setLayout( new java.awt.GridBagLayout() );

// declare constraints used for the layout manager
// follow in order from top to bottom, left to right
      java.awt.GridBagConstraints c;

      // "heading" line (entry label and drop down)
      lblEntryDesc.setToolTipText( getFormattedString( "$<tt_entry_desc>" ));
      c = new java.awt.GridBagConstraints( 0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 0 ), 0, 0 );
      add( lblEntryDesc, c );

      lblHeading.setLabelFor( m_cboLookupExpression.getEditor().getEditorComponent() );
      // Each mnemonic is the first character of its translated text, so those texts must not be
      // empty.
      lblHeading.setDisplayedMnemonic( getFormattedString( "$<mnm_heading>" ).charAt(0) );
      c = new java.awt.GridBagConstraints( 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 5, 0, 0 ), 0, 0 );
      add( lblHeading, c );

      m_cboLookupExpression.setEditable( true );
      m_cboLookupExpression.addActionListener( this );
      m_cboLookupExpression.setToolTipText( getFormattedString( "$<tt_browse_expression>" ));
      c = new java.awt.GridBagConstraints( 1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5 ), 0, 0 );
      add( m_cboLookupExpression, c );

      Component component = m_cboLookupExpression.getEditor().getEditorComponent();
      if( component instanceof JTextField )
         ((JTextField)component).getDocument().addDocumentListener( this );

      // "index" line
      lblIndex.setLabelFor( cboIndex );
      lblIndex.setDisplayedMnemonic( getFormattedString( "$<mnm_index>" ).charAt(0) );
      c = new java.awt.GridBagConstraints( 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 5, 0, 0 ), 0, 0 );
      add( lblIndex, c );

      cboIndex.setToolTipText( getFormattedString( "$<tt_browse_index>" ));
      c = new java.awt.GridBagConstraints( 1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5 ), 0, 0 );
      add( cboIndex, c );

      // "message" line
      c = new java.awt.GridBagConstraints( 0, 3, 2, 2, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 0 ), 0, 0 );
      add( lblStatus, c );

      // "next" button
      btnNext.setToolTipText( getFormattedString( "$<tt_validate_heading_goto_next>" ));
      btnNext.setMnemonic( getFormattedString( "$<mnm_next>" ).charAt(0) );
      btnNext.addActionListener( this );
      // Next starts disabled; only updateCurrentHeading enables it.
      btnNext.setEnabled( false );
      c = new java.awt.GridBagConstraints( 2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5 ), 0, 0 );
      add( btnNext, c );
      
      // "browse" button
      m_btnSearch.setText( getFormattedString( "$<browse>" ));
      m_btnSearch.setToolTipText( getFormattedString( "$<browse_authority>" ));
      m_btnSearch.setMnemonic( getFormattedString( "$<mnm_browse>" ).charAt(0) );
      m_btnSearch.addActionListener( this );
      c = new java.awt.GridBagConstraints( 2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5 ), 0, 0 );
      add( m_btnSearch, c );

      // "get authorized" button
      btnGetAuthorized.setToolTipText( getFormattedString( "$<tt_get_authorized_from_list>" ));
      btnGetAuthorized.setMnemonic( getFormattedString( "$<mnm_get_authorized>" ).charAt(0) );
      btnGetAuthorized.addActionListener( this );
      c = new java.awt.GridBagConstraints( 2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5 ), 0, 0 );
      add( btnGetAuthorized, c );

      // "skip" button
      btnSkip.setToolTipText( getFormattedString( "$<tt_skip_heading>" ));
      btnSkip.setMnemonic( getFormattedString( "$<mnm_skip>" ).charAt(0) );
      btnSkip.addActionListener( this );
      // Skip and Skip Rest follow skipUnauthorizedHeadings; setSkipUnauthorizedHeadings changes
      // them later.
      btnSkip.setEnabled( skipUnauthorizedHeadings );
      c = new java.awt.GridBagConstraints( 2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5 ), 0, 0 );
      add( btnSkip, c );

      // "skip rest" button
      btnSkipRest.setToolTipText( getFormattedString( "$<tt_skip_rest_headings>" ));
      btnSkipRest.setMnemonic( getFormattedString( "$<mnm_skiprest>" ).charAt(0) );
      btnSkipRest.addActionListener( this );
      btnSkipRest.setEnabled( skipUnauthorizedHeadings );
      c = new java.awt.GridBagConstraints( 2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5 ), 0, 0 );
      add( btnSkipRest, c );

      // "propose authority" button
      btnPropose.setToolTipText( getFormattedString( "$<tt_propose_authority>" ));
      btnPropose.setMnemonic( getFormattedString( "$<mnm_propose>" ).charAt(0) );
      btnPropose.addActionListener( this );
      btnPropose.setEnabled( createNewAuthForUnauthHeading );
      c = new java.awt.GridBagConstraints( 2, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5 ), 0, 0 );
      add( btnPropose, c );

	// establish navigation order...
	m_cboLookupExpression.setNextFocusableComponent( cboIndex );
	cboIndex.setNextFocusableComponent( btnNext );
	btnNext.setNextFocusableComponent( m_btnSearch );
	m_btnSearch.setNextFocusableComponent( btnGetAuthorized );
	btnGetAuthorized.setNextFocusableComponent( btnSkip );
	btnSkip.setNextFocusableComponent( btnSkipRest );
	btnSkipRest.setNextFocusableComponent( btnPropose );
	btnPropose.setNextFocusableComponent( m_cboLookupExpression );

	// get ready to perform "hat" specific operations...
	policies = HatWrapper.getPolicies();
	// The index combo lists the authority indexes from the policies; index names are resolved
	// against the same list.
	policy = policies.getAuthorityIndexList();
	cboIndex.addItems( policy );
   }

   /************************************************************
    *  Not used.
    *
    *  @param  e DocumentEvent
    ************************************************************/
   public void changedUpdate( DocumentEvent e )
   {
   }

   /************************************************************
    *  Copies the edited heading into the current adapter; the
    *  heading must be validated again.
    *
    *  @param  e DocumentEvent
    ************************************************************/

   public void insertUpdate( DocumentEvent e )
   {
      // Any edit makes the heading unauthorized again and disables Next. This needs a current
      // heading, so it must not run before the first browseNextHeading.
      String str = (String) m_cboLookupExpression.getEditor().getItem();

      lblStatus.setText(Translation.translate("$<authcheck_unauth_head_one:u>"));
      currentHeadingAdapter.setTagData( str );
      btnNext.setEnabled( false );
   }

   /************************************************************
    *  Copies the edited heading into the current adapter; the
    *  heading must be validated again.
    *
    *  @param  e DocumentEvent
    ************************************************************/

   public void removeUpdate( DocumentEvent e )
   {
      String str = (String) m_cboLookupExpression.getEditor().getItem();

      lblStatus.setText(Translation.translate("$<authcheck_unauth_head_one:u>"));
      currentHeadingAdapter.setTagData( str );
      btnNext.setEnabled( false );
   }

	/**
	 * While Skip Rest is enabled, closing the panel counts as Skip Rest. Listeners then get
	 * VALIDATION_FINISHED and can take the headings authorized so far; otherwise they get DISPOSE.
	 */
	public void dispose()
	{

		// if we are currently in the midst of validating and the "skip rest" button
		// is enabled, then perform the implied action,
		if ((btnSkipRest != null) && (btnSkipRest.isEnabled()))
		{
			fireActionEvent( new ActionEvent( this, VALIDATION_FINISHED, "" ) );
		}
		// otherwise, just signal that we are done...
		else
		{
			fireActionEvent( new ActionEvent( this, DISPOSE, "" ) );
		}
	}

   /****************************************************************
    * Handles the panel's buttons and the lookup expression.
    * 
    * @param e ActionEvent
    ****************************************************************/

   public void actionPerformed( ActionEvent e )
   {
      Object source = e.getSource();

      // Next moves on only when the server reports the current heading as authorized; otherwise
      // the heading stays current.
      if( source == btnNext )
      {
         if( validateCurrentHeading() )
            browseNextHeading();
      }
      else if( source == btnGetAuthorized )
      {
         fireActionEvent( new ActionEvent( this, GET_HEADING_FROM_HITLIST, "" ) );
         lblStatus.setText(Translation.translate("$<heading_selected>"));
      }
      else if( source == btnSkip )
      {
         browseNextHeading();
      }
      else if( source == btnSkipRest )
      {
         fireActionEvent( new ActionEvent( this, VALIDATION_FINISHED, "" ) );
      }
      else if( source == btnPropose )
      {
         fireActionEvent( new ActionEvent( this, PROPOSE_AUTHORITY, "" ) );
      }
      else
      {
         super.actionPerformed( e );
      }
   }

   /****************************************************************
    * Moves to the next heading and browses for it, or signals that
    * validation is finished when no headings are left.
    ****************************************************************/

   public void browseNextHeading()
   {
      // With an empty list the first call reports VALIDATION_FINISHED at once.
      if( headingsIterator.hasNext() )
      {
         // The adapter is made current before the expression changes, because edits to the
         // expression are copied into the current adapter.
         currentHeadingAdapter = (ValidateItemTagAdapter)headingsIterator.next();
		 lblEntryDesc.setText( getEntryDescription(currentHeadingAdapter) );
         lblStatus.setText(Translation.translate("$<authcheck_unauth_head_one:u>"));
		 setLookupExpression( currentHeadingAdapter.getTagData() );
		 // The index combo follows the heading's own index name, so the browse runs in that index.
		 cboIndex.setSelectedItem( policy.find(currentHeadingAdapter.getIndexName()) );
         startLookupOperation();
         startLookupOperation();

         // Next stays disabled until updateCurrentHeading supplies a heading.
         btnNext.setEnabled( false );	// a change in heading requires validation...
      }
      else
      {
         fireActionEvent( new ActionEvent( this, VALIDATION_FINISHED, "" ) );
      }
   }

   /****************************************************************
    * Replaces the current heading's text and allows moving on.
    * 
    * @param heading <code>String</code> 
    ****************************************************************/

   public void updateCurrentHeading( String heading )
   {
      // Next is enabled last, after the expression is set, because edits reported by the document
      // listener disable it.
      currentHeadingAdapter.setTagData( heading );
      setLookupExpression( heading );
      btnNext.setEnabled( true );
   }

   /************************************************************
    * Sends the current heading for validation; an authorized
    * heading is added to the list of authorized headings.
    *
    * @return true if the heading is authorized
    ************************************************************/

   protected boolean validateCurrentHeading()
   {
      boolean rc = false;
      ValidateItemTag vitCmd = new ValidateItemTag();

      vitCmd.setFormat( format );
      vitCmd.setTagNumber( currentHeadingAdapter.getTagNumber() );
      vitCmd.setTagIndicators( currentHeadingAdapter.getTagIndicators() );
      vitCmd.setTagData( currentHeadingAdapter.getTagData() );

      DataSpace returnedData = null;

      try
      {
         // An authorized heading is stored as a new adapter built from the reply. It carries the
         // tag fields that were sent and the current heading's tag index, which ties it back to
         // the source heading.
         returnedData = vitCmd.sendAndReceive();
         ValidateItemTagAdapter adapter = new ValidateItemTagAdapter( returnedData );
         rc = adapter.isAuthorized();

         if( rc == true )
         {
            adapter.setTagNumber( vitCmd.getTagNumber() );
            adapter.setTagIndicators( vitCmd.getTagIndicators() );
            adapter.setTagData( vitCmd.getTagData() );
            adapter.setTagIndex( currentHeadingAdapter.getTagIndex() );
            authorizedHeadings.add( adapter );
         }
         else
         {
				lblStatus.setText(getFormattedString("$<authcheck_unauth_head_one:u>", new String[] {"<u>", "<b>"}));
            	btnNext.setEnabled( false );	// a change in heading requires validation...
         }
      }
      catch ( HatWrapperException x )
      {
         x.printStackTrace();
         BuiltinDialog.displayErrorMessage( getRootPane(), "$<error:u>", x.getMessage() );
      }
      return rc;
   }

   /************************************************************
    *  Sets the LookupEngine property value.
    *
    * @param engine  The new LookupEngine value
    ************************************************************/

   public void setLookupEngine( com.velsanix.hatwrapper.LookupEngine engine )
   {
      if( engine == null )
         return;

      // Focus is requested later on the event thread, so it runs after the pending layout and
      // display events. The engine itself is only checked for null.
      SwingUtilities.invokeLater( 
         new Runnable() 
         {
            public void run() 
            {
               m_cboLookupExpression.getEditor().getEditorComponent().requestFocus();
            }
         } 
      );
   }

   /************************************************************
    * Takes over the term and index of a returned browse.
    *
    * @param tran  reviewed when results are returned from search
    ************************************************************/

   public void updateData( Transaction tran )
   {
      String tran_index;
      Policies policies = HatWrapper.getPolicies();

      // browse authority (part A)...
      if( tran instanceof BrowseAuthorityPartA )
      {
         // Setting the editor item raises document events, so Next is disabled again until a
         // heading is set through updateCurrentHeading.
         String tran_term = ((BrowseAuthorityPartA)tran).getTerm();
         (m_cboLookupExpression.getEditor()).setItem( tran_term );
         // The term is copied into the adapter explicitly, since the editor may raise no document
         // event for it.
         currentHeadingAdapter.setTagData( tran_term );

         try
         {
            Policy policy = policies.getAuthorityIndexList();

            tran_index = ((BrowseAuthorityPartA)tran).getIndex();
            // Index lookup failures are only logged and leave the index combo unchanged.
            cboIndex.setSelectedItem( policy.find( tran_index ) );
         }
         catch( Exception x )
         {
            x.printStackTrace();
         }
      }
   }

   /************************************************************
    * Sets the selected lookup type.
    *
    * @param lookupType  The new selectedLookupType value
    ************************************************************/

   public void selectLookupType( int lookupType )
   {
      // Only the field is set; no lookup is started here.
      m_nSelectedLookupType = lookupType;
   }

   /************************************************************
    * Builds an authority browse for the current expression.
    *
    * @return com.velsanix.hatwrapper.Transaction
    ************************************************************/

   public Transaction buildLookupTransaction()
   {
      return createAuthorityBrowseTransaction( getLookupExpression() );
   }

   /************************************************************
    *
    * @param pszTerm  the term to browse for
    * @return com.velsanix.hatwrapper.authority.browse.BrowseAuthorityPartA
    ************************************************************/

   private BrowseAuthorityPartA createAuthorityBrowseTransaction( String pszTerm )
   {
      // An AuthorityIndex must be selected in cboIndex; the browse uses its code.
      BrowseAuthorityPartA blsTran = new BrowseAuthorityPartA();
      blsTran.setTerm( pszTerm );
      blsTran.setIndex( ((AuthorityIndex)cboIndex.getSelectedItem()).getCode() );
      return blsTran;
   }

   /*****************************************************************
    * Dispatch ActionEvent objects to all registered listeners.
	*
    * @param e <code>ActionEvent</code> The event to dispatch.
    *******************************************************************/

   protected void fireActionEvent( ActionEvent e )
   {
      // Dispatch needs no lock: add and remove always swap in a fresh copy and never change a
      // published Vector. Listeners added or removed during dispatch therefore take effect from
      // the next event.
      if( m_actionListeners != null )
      {
         Vector list = m_actionListeners;
         int nCount = list.size();
         for( int i = 0; i < nCount; i++ )
            ((ActionListener)list.elementAt( i )).actionPerformed( e );
      }
   }

   /*****************************************************************
    * Removes the <code>ActionListener</code> from receiving events.
	*
    * @param listener <code>ActionListener</code> The listener to remove
    *******************************************************************/

   public synchronized void removeActionListener( ActionListener listener )
   {
      // Removing a listener that was never added does nothing.
      if( m_actionListeners != null && m_actionListeners.contains( listener ) )
      {
         Vector list = (Vector)m_actionListeners.clone();
         list.removeElement( listener );
         m_actionListeners = list;
      }
   }

   /*****************************************************************
    * Will register an <code>ActionListener</code> to be notified 
	* of the panel's validation events (VALIDATION_FINISHED,
	* GET_HEADING_FROM_HITLIST, PROPOSE_AUTHORITY, DISPOSE).
    *
    * @param listener <code>ActionListener</code> The listener to add
    *******************************************************************/

   public synchronized void addActionListener( ActionListener listener )
   {
      // Copy-on-write: the clone is edited and then published, so a dispatch already running keeps
      // its own snapshot. A listener that is already registered is not added twice.
      Vector list = m_actionListeners == null ? new Vector( 2 ) : (Vector)m_actionListeners.clone();
      if( !list.contains( listener ) )
      {
         list.addElement( listener );
         m_actionListeners = list;
      }
   }

   /************************************************************
    * This is a convenience method to be used in the event that
    * the client of this class needs full access to the list
    * of headings that were marked as authorized.
    *
    * @return List 
    ************************************************************/

   public List getAuthorizedHeadings()
   {
      return authorizedHeadings;
   }

   /*******************************************************
    *  Returns the text, translated if it starts with "$".
    *
    * @param   text <code>String</code> 
    *
    * @return java.lang.String
    *******************************************************/

   private String getFormattedString( String text )
   {
      return getFormattedString( text, null, false );
   }

   /**************************************************************************
	* Returns the (translated) text wrapped in the given tags as HTML.
	* 
    * @param text <code>String</code> 
    * @param formatTags array of tags to be placed around the $<> text. This method expects
	* that these tags begins with a "<" and ends with a ">".
    * @return <code>String</code>
    **********************************************************************************/

   private String getFormattedString( String text, String[] formatTags )
   {
      return getFormattedString( text, formatTags, true );
   }

   /**
    * Builds the display text. Text starting with "$" is translated first; an empty result is
    * returned as is, with no tags. End tags are inserted at the front, so they close in reverse
    * order: for "X" with {"<u>", "<b>"} and isHTML true the result is
    * "<html><u><b>X</b></u></html>".
    */
   private String getFormattedString( String text, String[] formatTags, boolean isHTML )
   {
		StringBuffer buf = new StringBuffer( (text.startsWith("$") ? Translation.translate(text) : text) );

		// if there is something worth formatting...
		if (buf.length() > 0
		 && (formatTags != null || isHTML))
		{
			StringBuffer startTags = new StringBuffer();
			if (isHTML)
				startTags.append("<html>");
			StringBuffer endTags = new StringBuffer();

			if (formatTags != null)
			{
				for (int idx=0; idx<formatTags.length; idx++)
				{
					// Empty tags are skipped and get no closing tag.
					if (formatTags[idx].length() > 0)
					{
						startTags.append(formatTags[idx]);
						if (formatTags[idx].startsWith("<font"))
							endTags.insert( 0, "</font>" );
						else
							endTags.insert( 0, "</"+formatTags[idx].substring( 1 ) );
					}
				}
			}

			buf.insert( 0, startTags.toString() );
			if (isHTML)
				endTags.append("</html>");
			buf.append( endTags.toString() );
		}

		return buf.toString();
   }

	/******************************************************************************
	 * This method locates and returns the "proper" entry description given the 
	 * <code>ValidateItemTagAdapter</code>. The description is a combination of 
	 * the tag number and tag description as well as the two indicators and their descriptions.
	 *
     * @param adapter <code>ValidateItemTagAdapter</code> 
	 *
	 * @preconditions valid <code>ValidateItemTagAdapter</code>
	 *
	 * @postconditions returns value represents the full description for the specified tag.
	 *******************************************************************************/
	 
	private String getEntryDescription( ValidateItemTagAdapter adapter )
	{
		// Builds an HTML line from the tag number, the tag description and each indicator with its
		// description. The result is wrapped in a single <html> pair at the end, because the parts
		// are built with isHTML false.
		StringBuffer	heading = new StringBuffer();
		String			tagNumber = adapter.getTagNumber();
		String			indicator = adapter.getTagIndicators();
		MarcStandardPolicy.Info tagInfo = null;
		MarcStandardPolicy.Info tag1Info = null;
		MarcStandardPolicy.Info tag2Info = null;

		// marcPolicy stays null when loading it failed in the static block; the description then
		// takes the plain fallback below.
		if( marcPolicy != null )
		{
			try
			{
				tagInfo = marcPolicy.getTagInfo( 1, tagNumber );

				// The first indicator character is looked up only if present, and the second only
				// if the string has two characters. A one-character indicator therefore gives no
				// second part.
				if( indicator != null )
				{
					if( indicator.length() > 0 )
						tag1Info = marcPolicy.getIndicatorValueInfo( 1, tagNumber, 1, indicator.substring( 0, 1 ) );
					if( indicator.length() > 1 )
						tag2Info = marcPolicy.getIndicatorValueInfo( 1, tagNumber, 2, indicator.substring( 1, 2 ) );
				}
			}
			catch( Exception x )
			{
				// don't need to process exception
			}
		}

		String descriptionInHTML = "";

		if (tagInfo != null)
		{
			descriptionInHTML = getFormattedString(tagNumber, new String[] {"<b>"}, false);
			heading.append(": ");
			heading.append(tagInfo.getDescription());
			descriptionInHTML += heading.toString();

			if (tag1Info != null)
			{
				heading.setLength(0);
				heading.append(", ");
				heading.append(getFormattedString("$<indicator_1:1>", new String[] {"<b>"}, false));
				heading.append(getFormattedString(indicator.substring(0,1), new String[] {"<b>"}, false));

				// A blank indicator is shown without a description.
				if (indicator.substring(0,1).trim().length() > 0)
				{
					heading.append(": ");
					heading.append(tag1Info.getDescription());
				}
				descriptionInHTML += heading.toString();
			}

			if (tag2Info != null)
			{
				heading.setLength(0);
				heading.append(", ");
				heading.append(getFormattedString("$<indicator_2:1>", new String[] {"<b>"}, false));
				heading.append(getFormattedString(indicator.substring(1,2), new String[] {"<b>"}, false));
				if (indicator.substring(1,2).trim().length() > 0)
				{
					heading.append(": ");
					heading.append(tag2Info.getDescription());
				}
				descriptionInHTML += heading.toString();
			}

			// descriptionInHTML starts with "<b>", not "$", so this step only adds the <html>
			// wrapper and does not translate it again.
			descriptionInHTML = getFormattedString(descriptionInHTML, null, true);
		}
		else
			descriptionInHTML = getFormattedString(tagNumber+" "+getFormattedString( "$<D827:1>" )+indicator, new String[] {"<b>"});

		return descriptionInHTML;
	}

	/****************************************************************************
	 * Enables or disables proposing a new authority record for an
	 * unauthorized heading (the PROPOSE_AUTHORITY action).
	 * 
     * @param createNewAuthForUnauthHeading <code>boolean</code> 
	 ***************************************************************************/

	public void setCreateNewAuthForUnauthHeading( boolean createNewAuthForUnauthHeading )
	{
		this.createNewAuthForUnauthHeading = createNewAuthForUnauthHeading;

		btnPropose.setEnabled( createNewAuthForUnauthHeading );
	}

	/*************************************************************************
	 * Enables or disables the possibility for a user to "skip" headings
	 * that are deemed unauthorized.
	 *
     * @param skipUnauthorizedHeadings <code>boolean</code> 
	 ****************************************************************************/

	public void setSkipUnauthorizedHeadings( boolean skipUnauthorizedHeadings )
	{
		this.skipUnauthorizedHeadings = skipUnauthorizedHeadings;

		btnSkip.setEnabled( skipUnauthorizedHeadings );
		btnSkipRest.setEnabled( skipUnauthorizedHeadings );
	}

	/********************************************************
	 * This is a convenience method that returns the 
	 * <code>ValidateItemTagAdapter</code> for the current 
	 * "heading" that is being processed.
	 *
	 * @return ValidateItemTagAdapter
	 *********************************************************/

	public ValidateItemTagAdapter getCurrentHeadingAdapter()
	{
		return currentHeadingAdapter;
	}

	/********************************************************
	 * This method allows the client of this class more control
	 * over disabling access to the hitlist feature of this
	 * class.
	 *
     * @param enabled <code>boolean</code> 
	 *******************************************************/
	public void enableButtons( boolean enabled )
	{
		// Only the Get Authorized button is affected; the other buttons keep their own settings.
		btnGetAuthorized.setEnabled( enabled );
	}
}
