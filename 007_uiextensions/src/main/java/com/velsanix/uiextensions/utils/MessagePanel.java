/*
 * Shows one line of text: display clears the inner grid panel, adds a single west-anchored label
 * with the message and lays the panel out again, so each call replaces the previous message. The
 * outer leading FlowLayout keeps the inner panel at its preferred size against the leading edge.
 */
package com.velsanix.uiextensions.utils;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class MessagePanel extends JPanel
{
    private JPanel m_pnlMain = new JPanel( new GridBagLayout() );

    public MessagePanel()
    {
        setLayout( new FlowLayout( FlowLayout.LEADING ) );
        add( m_pnlMain );
    }

    public MessagePanel( String strMessage )
    {
        this();
        this.display( strMessage );
    }

    public void display( String strMessage )
    {
        m_pnlMain.removeAll();
        m_pnlMain.add( new JLabel( strMessage ), new GridBagConstraints( 
            0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
            GridBagConstraints.NONE, new Insets( 5, 2, 0, 0 ), 0, 0 ) );
        validate();
    }

}
