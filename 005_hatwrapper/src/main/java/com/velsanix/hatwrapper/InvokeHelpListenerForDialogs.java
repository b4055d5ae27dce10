package com.velsanix.hatwrapper;

import com.velsanix.platform.helpviewer.ContextHelpTopicFile;
import com.velsanix.platform.helpviewer.HelpViewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/*
	InvokeHelpListeners are used to reduce the amount of work required by a programmer to associate
	their JDialog with a help topic and display that help topic.
*/
public class InvokeHelpListenerForDialogs implements ActionListener
{
	private JDialog m_sourceDialog;
	private String m_context;
	
	public InvokeHelpListenerForDialogs(JDialog sourceDialog, String context)
	{
		m_sourceDialog = sourceDialog;
		m_context = context;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		// The topic is set before the viewer is built, so the viewer opens on it.
		HelpViewer.setInitialString(ContextHelpTopicFile.getContextHelpTopic(m_context));
		// A modal dialog blocks input to other windows, so the viewer is given the dialog as its
		// owner.
		if (m_sourceDialog.isModal())
			new HelpViewer(m_sourceDialog, true);
		else
			new HelpViewer();
	}
}
