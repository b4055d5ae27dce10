package com.velsanix.workflows.Screens;

import com.velsanix.platform.translation.Translation;

import java.awt.Color;

import javax.swing.JTextArea;

public class CopyrightPanel extends JTextArea
{
	public CopyrightPanel()
	{
		super();
		setColumns( 40 );
		setRows( 8 );
		setLineWrap( true );
		setEditable( false );
		setBackground( Color.white );
		
		append( Translation.translate( "$<copyright_statement>" ) );
	}
}
