/*
 * A Swing demo frame whose File menu drives a label template manager and the label designer panel.
 * Open saves pending valid edits, reloads templates from a LabelTemplates folder under the working
 * directory and shows the manager dialog. A template chosen there for modify or view is loaded
 * into the designer panel, which then replaces the frame's content pane. Exit and closing the
 * window both end the process.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.hatwrapper.policies.LabelTemplatePolicy;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

public final class LabelDesignerTest extends JFrame
{
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu jMenuFile = new JMenu("File");
	JMenuItem jMenuOpen = new JMenuItem("Open");
	JMenuItem jMenuPrint = new JMenuItem("Print...");
	JMenuItem jMenuPrintPreview = new JMenuItem("Print Preview");
	JMenuItem jMenuFileExit = new JMenuItem("Exit");
	LabelDesignerPanel m_pnlLabelDesigner = new LabelDesignerPanel();
	LabelTemplateSet m_labelTemplateSet = new LabelTemplateSet( this, new ArrayList<LabelTemplatePolicy>(), true, new LabelDesignerConfigureProperties(), true );

//Construct the frame
	public LabelDesignerTest()
	{
		try
		{
			// If menu setup throws part way, the trace is printed and the frame is still built,
			// possibly with an incomplete menu.
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
//Component initialization
	private void jbInit() throws Exception
	{  
		setTitle("Label Designer and Printing Labels Demo");
		jMenuFile.setMnemonic('F');
		jMenuOpen.setMnemonic('O');
		jMenuPrint.setMnemonic('P');
		jMenuPrintPreview.setMnemonic('v');
		jMenuFileExit.setMnemonic('x');
		jMenuFile.add(jMenuOpen);
		jMenuFile.addSeparator();
		jMenuFile.add(jMenuPrint);
		jMenuFile.add(jMenuPrintPreview);
		jMenuFile.addSeparator();
		jMenuFile.add(jMenuFileExit);
		jMenuBar1.add(jMenuFile);
		this.setJMenuBar(jMenuBar1);
		jMenuOpen.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               jMenuOpen_actionPerformed(e);
            }
         });
		jMenuPrint.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               jMenuPrint_actionPerformed(e);
            }
         });
		jMenuPrintPreview.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               jMenuPrintPreview_actionPerformed(e);
            }
         });
		// Modify (1) and View (2) open the chosen template in the designer panel.
		m_labelTemplateSet.addActionListener(new TemplateManagerListener()
		{
			public void buttonPressed(TemplateManagerEvent evt)
			{
				// The short-circuit means setCurrentTemplate runs only for action 1 or 2, and
				// nothing is loaded unless it returns true.
				if ((evt.getAction() == 1 || evt.getAction() == 2) && m_labelTemplateSet.setCurrentTemplate(evt.getTemplatePolicy()))
				{
					m_labelTemplateSet.closeTemplateManagerDialog();
					// The second argument is true only for action 1, so View loads the template
					// with false.
					m_pnlLabelDesigner.LoadTemplate(m_labelTemplateSet.getCurrentLabelTemplate(), evt.getAction() == 1);
					// Clearing the flag keeps the freshly loaded template from counting as an
					// edit, which Open checks before saving.
					m_pnlLabelDesigner.setModified(false);
					setContentPane(m_pnlLabelDesigner);
					// Swapping the content pane needs a new layout pass before the panel shows.
					validate();
				}
			}
		});
		jMenuFileExit.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jMenuFileExit_actionPerformed(e);
			}
		});
	}
//Main method
	public static void main(String[] args)
	{
		try
		{
			// On failure the trace is printed and the default look and feel stays in place.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		LabelDesignerTest test = new LabelDesignerTest();
		test.validate();
		// The frame takes the full screen resolution, for example 1920 by 1080 pixels on such a
		// display.
		test.setSize(Toolkit.getDefaultToolkit().getScreenSize());
		test.setVisible(true);
	}

	public void jMenuFileExit_actionPerformed(ActionEvent e)
	{
		System.exit(0);
   }
	
	protected void processWindowEvent(WindowEvent e)
	{
		// Default window handling runs first, and the exit follows only for WINDOW_CLOSING events.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			jMenuFileExit_actionPerformed(null);
		}
	}  

	void jMenuOpen_actionPerformed(ActionEvent e)
	{
		// Edits in the designer are saved before the list is shown again.
		if (m_labelTemplateSet.getCurrentLabelTemplate() != null && m_pnlLabelDesigner.isModified() && m_pnlLabelDesigner.isTemplateValid() && m_labelTemplateSet.saveTemplateInFile())
			m_pnlLabelDesigner.setModified(false);
		// The list is reloaded on every Open, so template files changed on disk since the last
		// Open are picked up.
		m_labelTemplateSet.loadTemplates( System.getProperty( "user.dir" ) + '/' + "LabelTemplates" );
		m_labelTemplateSet.displayTemplateManagerDlg( false );
	}

	void jMenuPrint_actionPerformed(ActionEvent e)
	{
	}

	void jMenuPrintPreview_actionPerformed(ActionEvent e)
	{
	}
}
