package com.velsanix.uiextensions.utils;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.WFUIManager;
import com.velsanix.uiextensions.controls.BasicControl;
import com.velsanix.uiextensions.controls.JButtonEx;
import com.velsanix.uiextensions.controls.JToggleButtonEx;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JPanel;

/**
 * this panel may populated with buttons and contain methods to 
 * get and set properties of this buttons. the buttons are 
 * instances of JButtonEx with preset font, to preserve uniform appearance  
 *
 */
public class ButtonsPanel extends JPanel implements ActionListener
{
    // Unique identifiers of a buttons
    public static final String BUTTON_ID = "ButtonId";
        
    // Panel layout management 
    private int m_nSeparator = 2;
    /**
     * Grid cell for the next button: the column advances with every add and resets only in
     * startNewRow, which is also the only way the row advances.
     */
    private int m_nCurrentRow = 0;
    private int m_nComponentCountInTheRow = 0;
    /**
     * Margin copied onto each button as it is added; changing it later does not touch buttons
     * already in the panel.
     */
    private Insets m_Insets = new Insets( 2, 2, 2, 2 );

    // Listeners
    private transient Vector m_ActionListeners = null;
    private Vector m_MouseListeners = null;
   
    /**
     * constructs buttons panel with font preset to default label
     */
    public ButtonsPanel()
    {
        super();
        // setFont is overridden below, but no children exist yet, so only the panel font is set
        // here.
        setFont( FontPropertyFile.getLabelFont() );
        setLayout( new GridBagLayout() );
    }
    
    /**
     * Add new button to this panel
     * @param action   -   buttons action object [e.g. CMN_ACTION_OK]
     */
    public void addButton( Action action )
    {
        if( null == action ) 
        {
            // A null action is rejected before any button is created.
            throw new IllegalArgumentException( "null is not a valid action" );
        }

        JButtonEx button = new JButtonEx( action );
        // The action must carry BUTTON_ID as a String holding a decimal integer; a non-String
        // value fails the cast, and a missing or non-numeric one makes parseInt throw, so no
        // button is added.
        button.setID( Integer.parseInt( (String) action.getValue( BUTTON_ID ) ) );
        addConfiguredButton( button );
    }

    /**
     * Add configured button to the buttons panel.
     * @param button   -   ready button
     */
    private void addConfiguredButton( JButtonEx button )
    {
	button.setMargin( m_Insets );
	// Post-increment places buttons left to right: the first in a row at gridx 0, the next at 1,
	// and so on. The left inset of m_nSeparator gives the gap, and it also applies before the
	// first button.
	add( button, new GridBagConstraints( 
            m_nComponentCountInTheRow++, m_nCurrentRow, 1, 1, 
            0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, 
            new Insets( 0, m_nSeparator, 0, 0 ), 0, 0 ) );
    }

    /**
     * Create button with translated text, mnemonic and tooltip
     */
    private JButtonEx createButton( int BUT_ID, String strBtnText, String strMnemonicBtnText, String strToolTip, boolean bEnable )
    {
	JButtonEx button = new JButtonEx( Translation.translate( strBtnText ) );
	String strMnemonic = Translation.translate( strMnemonicBtnText );

	button.setID( BUT_ID );
	// Only the first character of the translated mnemonic is used; a null or empty translation
	// leaves no mnemonic.
	if( null != strMnemonic && 0 < strMnemonic.length() ) 
	{
	    button.setMnemonic( strMnemonic.charAt( 0 ) );
	}

	// The length check is on the untranslated key, so an empty key gets no tooltip at all.
	if( null != strToolTip && 0 < strToolTip.length() )
	{
	    button.setToolTipText( Translation.translate( strToolTip ) );
	}
        
	// The panel listens to its own buttons so actionPerformed can forward their clicks with the
	// button ID.
	button.addActionListener( this );
	button.setEnabled( bEnable );
	return button;
    }
	
    /**
     * Add new enabled button to this panel
     */
    public void addButton( int BUT_ID, String strBtnText, String strMnemonicBtnText, String strToolTip )
    {
        addButton( BUT_ID, strBtnText, strMnemonicBtnText, strToolTip, true );
    }
    
    /**
     * Add new button to this panel
     */
    public void addButton( int BUT_ID, String strBtnText, String strMnemonicBtnText, String strToolTip, boolean bEnable )
    {
	JButtonEx button = createButton( BUT_ID, strBtnText, strMnemonicBtnText, strToolTip, bEnable );
	addConfiguredButton( button );
    }

    /**
     * Add new toggle button to this panel
     */
    public void addToggleButton( 
        int nButtonId, String i18nLabelText, 
        String i18nMnemonicText, String i18nTooltipText, 
        boolean bSelected )
    {
        JToggleButtonEx toggleButton = new JToggleButtonEx( 
            Translation.translate( i18nLabelText ) );
        toggleButton.setID( nButtonId );
        // As in createButton, a null or empty translated mnemonic leaves no mnemonic.
        String strMnemonic = ( null == i18nMnemonicText ? null : 
            Translation.translate( i18nMnemonicText ) );
        if( null != strMnemonic && 0 < strMnemonic.length() )
        {
            toggleButton.setMnemonic( strMnemonic.charAt( 0 ) );
        }
        if( null != i18nTooltipText && 0 < i18nTooltipText.length() )
        {
            toggleButton.setToolTipText( Translation.translate( 
                i18nTooltipText ) );
        }
        toggleButton.addActionListener( this );
        toggleButton.setMargin( m_Insets );
        toggleButton.setSelected( bSelected );
        // Same cell rules as addConfiguredButton, except toggle buttons get a bottom inset of 3.
        add( toggleButton, new GridBagConstraints( 
            m_nComponentCountInTheRow++, m_nCurrentRow, 1, 1, 
            0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, 
            new Insets( 0, m_nSeparator, 3, 0 ), 0, 0 ) );
    }

    /**
     * Start new row
     */
    public void startNewRow()
    {
	m_nCurrentRow++;
	// A new row starts again at column 0; rows are never reused.
	m_nComponentCountInTheRow = 0;
    }

    /**
     * Set insets of the buttons added afterwards
     * 
     * @param insets	buttons insets 
     */
    public void setButtonInsets( Insets insets )
    {
        // Null is ignored and the previous insets stay in effect.
        if( null == insets ) { return; }
        m_Insets = insets;
    }

    /**
     * set separator width
     * @param nWidth	width of the gap between buttons
     */
    public void setSeparatorWidth( int nWidth )
    {
	// Negative widths are ignored; the new width affects only buttons added afterwards.
	if( 0 <= nWidth ) { m_nSeparator = nWidth; }
    }

    /**
     * Set font to buttons from this panel
     * @param font  -   font
     */
    public void setFont( Font font ) 
    {
        super.setFont( font );
        // Every child is cast to AbstractButton, so this panel must hold only buttons.
        int nNumOfButtons = getComponentCount(); 
        for( int index = 0; index < nNumOfButtons; index++ )
        {
            WFUIManager.updateFont( (AbstractButton) getComponent( index ) );
        }
    }
    
    /**
     * Find button with specified id
     * 
     * @param nButtonId	- button id
     */
    public AbstractButton findButton( int nButtonId )
    {
	// Returns the first match in add order, so with duplicate IDs the earliest button wins;
	// returns null when nothing matches.
	AbstractButton button = null;
	int nComponentsCount = getComponentCount();
	for( int index = 0; index < nComponentsCount; index++ )
	{
	    Component component = getComponent( index );
	    if( component instanceof BasicControl && 
		    component instanceof AbstractButton )
	    {
		BasicControl basicControl = (BasicControl) component;
		if( basicControl.getID() == nButtonId )
		{
		    button = (AbstractButton) basicControl;
		    break;
		}
	    }
	}
	return button;
    }

    void enableButton( int nButtonID, boolean bEnable )
    {
	// An unknown ID is silently ignored.
	AbstractButton button = findButton( nButtonID );
	if( button != null )
        {
	    button.setEnabled( bEnable );
        }
    }
    
    /**
     * this method is the Action Listener of the buttons from this panel.
     * It forwards an action events to it's Action Listeners with an 
     * ID defining which buttons has been pressed
     */
    public void actionPerformed( ActionEvent event )
    {    	
        Object source = event.getSource();
	if( !( source instanceof Component ) ) { return; }

	Component component = (Component) source;
	// The wait cursor stays on the source while listeners run synchronously, then is reset to the
	// default cursor.
	component.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        if( source instanceof BasicControl )
        {
            BasicControl control = (BasicControl)source;
            // The action command is replaced by the button ID as text, e.g. ID 7 becomes "7".
            // Source and event ID are kept.
            fireActionEvent( new ActionEvent( event.getSource(), 
                event.getID(),  Integer.toString( control.getID() ) ) );
        }
	component.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
    }
    
    /**
     * Object that use ButtonsPanel, may format dynamic change event
     * @param e	the event object
     */
    public void fireFormatChangeEvent( ActionEvent e )
    {
	// Forwarded unchanged; no ID is put in the command.
	fireActionEvent( e );
    }
    
    /**
     * Create and pass the action event
     * @param	actionEvent the event object
     */      
    protected void fireActionEvent( ActionEvent actionEvent )
    { 
        if( null != m_ActionListeners ) 
        {
            // add and remove swap in a new vector instead of editing this one, so a listener that
            // registers or deregisters during dispatch does not disturb this loop.
            Vector targets = m_ActionListeners;
            for( int index = 0; null != targets && index < targets.size(); index++ )
	    {
                ( (ActionListener) targets.elementAt( index ) ).actionPerformed(
                    actionEvent );
	    }
        }
    }

    /**  
     * remove the action listener
     * @param  listener	the listener to remove
     **/
    public synchronized void removeActionListener( ActionListener listener )
    {
	Vector clienteles = m_ActionListeners;
	if( null != clienteles && clienteles.contains( listener ) )
	{
	    // Clone, edit, then swap, so a dispatch in progress keeps its old list.
	    Vector tmp = (Vector) clienteles.clone();
	    tmp.removeElement( listener );
	    m_ActionListeners = tmp;
	}
    }
    
    /**  
     * remove the action listeners
     */
    public synchronized void removeActionListeners()
    {
	if( null != m_ActionListeners )
	{
            m_ActionListeners = null;
	}
    }
    
    /**  
     * Add the action listener
     * @param  listener	the listener to add
     **/
    public synchronized void addActionListener( ActionListener listener )
    {
        // Duplicates are ignored, so a listener is called at most once per event, in registration
        // order.
        Vector tmp = ( null == m_ActionListeners ? new Vector( 2 ) : 
	    (Vector) m_ActionListeners.clone() );
	if( !tmp.contains( listener ) )
	{
	    tmp.addElement( listener );
	    m_ActionListeners = tmp;
	}
    }
    
    /**  
     * remove all mouse listeners event for panel's objs.
    **/
    public void removeMouseListeners()
    {
	// Each button is unhooked from its mouse listener and from this panel's action listener, and
	// then all children are removed. Every child is cast to AbstractButton.
	Component[] comps = getComponents();
	if( null != comps )
	{
	    for( int i = 0; i < comps.length; i++ )
	    {
		if( comps[i] instanceof JButtonEx )
		{
		    ( (JButtonEx)comps[i] ).removeMouseListener();
		}
		else if( comps[i] instanceof JToggleButtonEx )
		{
		    ( (JToggleButtonEx)comps[i] ).removeMouseListener();
		}
		( (AbstractButton)comps[i] ).removeActionListener( this );              
		comps[i] = null;
	    }
	}
	removeAll();
	// Only the panel's focus listeners are removed here.
	EventListener[] contactMouseListeners = getListeners( FocusListener.class );
	for( int i = 0; i < contactMouseListeners.length; i++ )
	{
	    removeFocusListener( (FocusListener)contactMouseListeners[i] );
	}
    }
}
