package com.velsanix.uiextensions.utils;

import com.velsanix.platform.property.StationPreference;

import java.awt.ComponentOrientation;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Orientation follows the station preference at construction; subclasses supply actionPerformed.
 */
public abstract class JPanelEx extends JPanel implements ActionListener
{   
    private Vector m_actionListeners = null;
    /**
     * Changed here only through setModified; subclasses can recompute it in updateModified, which
     * runs before every dispatch.
     */
    private boolean m_bModified = false;


    /**
     * Creates a panel
     */
    public JPanelEx() 
    {
        super();
        if( StationPreference.getLeftToRight() )
        {
            setComponentOrientation( ComponentOrientation.LEFT_TO_RIGHT );
        }
        else
        {
            setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
        }
    }

    /**
     * Sets dirty  flag. This flag contains information if data has been changed.
     * @param bModified    dirty flag
     */
    public void setModified( boolean bModified )
    {
        m_bModified = bModified;
    }

    /**
     * Hook called before action events are fired - does nothing by default
     */
    public void updateModified()
    {

    }

    /**
     * Gets dirty  flag. 
     */
    public boolean isModified()
    {
        return m_bModified;
    }

    /**
     * Forwards an action event to it's Action Listeners
     * @param  actionEvent	the event to fire notes
     **/
    protected void fireActionEvent( ActionEvent actionEvent )
    { 
        // Runs first, so listeners see the refreshed modified flag.
        updateModified();
        if( m_actionListeners != null )
        {
            // add and remove swap in a new vector, so this loop iterates a snapshot whose size is
            // read once.
            Vector listeners = m_actionListeners;
            int nNumOfListeners = listeners.size();
            for( int i = 0; i < nNumOfListeners; i++ )
            {
                ( (ActionListener)listeners.elementAt( i ) )
                    .actionPerformed( actionEvent );
            }
        }
    }

    /**  
     * Remove the action listener
     * @param  listener	the listener to remove
     **/
    public synchronized void removeActionListener( ActionListener listener )
    {
        Vector clienteles = m_actionListeners;
        if( clienteles != null && clienteles.contains( listener ) )
        {
            Vector tmp = (Vector)clienteles.clone();
            tmp.removeElement( listener );
            m_actionListeners = tmp;
        }
    }
    
    /**  
     * Remove all action listeners
     */
    public synchronized void removeActionListeners()
    {
        if( m_actionListeners != null )
        {
            m_actionListeners = null;
        }
    }

    /**  
     * Add the action listener
     * @param  listener	the listener to add
     **/
    public synchronized void addActionListener( ActionListener listener ) 
    {
        // Duplicates are ignored; a listener is called once per event, in registration order.
        Vector tmp = m_actionListeners == null ? new Vector( 2 ) 
            : (Vector)m_actionListeners.clone();
        if( !tmp.contains( listener ) )
        {
            tmp.addElement( listener );
            m_actionListeners = tmp;
        }
    }

    /**
     * Default implementation - does nothing
     */
    public void requestInitialFocus()
    {
        
    }

    /**  
     * Remove all listeners.
    **/
    public void removeListeners()
    {
        removeActionListeners();
        // Besides action listeners, only focus listeners are removed.
        EventListener[] contactMouseListeners = getListeners( FocusListener.class );
        for( int i = 0; i < contactMouseListeners.length; i++ )
        {
            removeFocusListener( (FocusListener)contactMouseListeners[i] );
        }
    }
}
