/*
 * Shows a LabelTemplateManagerPanel in a non-resizable dialog and passes template-set, listener,
 * completion and default-display calls straight to that panel. F1 is bound on the panel to a help
 * listener, and dispose removes that binding. Closing the window makes the panel fire a
 * TemplateManagerEvent with code 8 to its listeners.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.hatwrapper.InvokeHelpListenerForDialogs;
import com.velsanix.platform.helpviewer.ContextHelpTopicFile;
import com.velsanix.platform.helpviewer.VelsanixDialogHelpContextInterface;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 *		Dialog containing the label template manager panel.
 */
class LabelTemplateManagerDlg extends JDialog implements VelsanixDialogHelpContextInterface {

  //	panel for dialog
  private LabelTemplateManagerPanel m_pnlTemplateManager;
  //	Key Stroke listeners
  private InvokeHelpListenerForDialogs m_keyActionListener;

  /**
   *	<B>LabelTemplateManagerDlg Constructor</B>
   * 		it creates and arranges the gui components for the label template manager dialog
   */
  public LabelTemplateManagerDlg(Frame frame, LabelDesignerConfigureProperties ldc, boolean bEmbedEditor) {
    // JDialog's boolean argument is the modal flag, so bEmbedEditor decides whether the dialog
    // blocks its owner frame.
    super(frame, bEmbedEditor);
    // Orientation for L->R or R->L
    if (StationPreference.getLeftToRight())
      setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
    else
      setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);

    // If building the panel throws, the exception is only printed, so m_pnlTemplateManager can
    // stay null and every forwarding method below would then throw NullPointerException.
    try {
      m_pnlTemplateManager = new LabelTemplateManagerPanel(ldc);
      setResizable(false);
      setTitle(Translation.translate("$<label_templates>"));
      setContentPane(m_pnlTemplateManager);
      // Enter anywhere in the dialog activates the panel's default button.
      getRootPane().setDefaultButton(m_pnlTemplateManager.getDefaultButton());
      // register help context sensitive key event
      if (m_keyActionListener == null)
        m_keyActionListener = new InvokeHelpListenerForDialogs(this, "Wizards.workflows.Catwfs.LabelPrinting.LabelDesignerWizard$LabelDesignerState");
      // WHEN_IN_FOCUSED_WINDOW makes F1 work whichever component of the dialog has focus.
      m_pnlTemplateManager.registerKeyboardAction(m_keyActionListener, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
      // Sizes the dialog to the panel's preferred size, which stays fixed because resizing is off.
      pack();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * 		This adds the appropriate keystrokes for this dialog.
   */
	public void addKeyboardActions()
	{
		// register help context sensitive key event
		if (m_keyActionListener == null)
			m_keyActionListener = new InvokeHelpListenerForDialogs(this, "Wizards.workflows.Catwfs.LabelPrinting.LabelDesignerWizard$LabelDesignerState");
		// After dispose has cleared the listener, this builds a new one; registering the same
		// keystroke again replaces the earlier binding.
		m_pnlTemplateManager.registerKeyboardAction(m_keyActionListener, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

  protected void processWindowEvent(WindowEvent e) {
    // The base call runs first, so window listeners and default close handling see the event
    // before the panel is told.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
      m_pnlTemplateManager.fireActionEvent(new TemplateManagerEvent(m_pnlTemplateManager, 8, null));
  }

  public void setLabelTemplateSet(LabelTemplateSet us, boolean bReset){
    m_pnlTemplateManager.setLabelTemplateSet(us, bReset);
  }

  public synchronized void removeActionListener(TemplateManagerListener listener) {
    m_pnlTemplateManager.removeActionListener(listener);
  }

  public synchronized void addActionListener(TemplateManagerListener listener) {
    m_pnlTemplateManager.addActionListener(listener);
  }

  /**
   *	<B>LabelTemplateManagerDlg::completeOperation(public)</B><BR>
   *		This passes the completed operation event
   *		on to the template manager panel.
   */
  public void completeOperation(TemplateManagerEvent e) {
    m_pnlTemplateManager.completeOperation(e);
  }

  /**
   * 		This updates the default display
   * 		in the template manager.
   */
   void updateDefaultDisplay() {
      m_pnlTemplateManager.updateDefaultDisplay();
   }

  public void dispose() {
  	super.dispose();
    // The check skips unregistering when no F1 binding was made or it was already removed.
    if (m_keyActionListener != null){
    	m_pnlTemplateManager.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        m_keyActionListener = null;
    }
  }
  public String getContextHelpTopic() {
	// Uses the same topic key as the F1 listener, so F1 and this method resolve to the same help
	// topic.
	return ContextHelpTopicFile.getContextHelpTopic("Wizards.workflows.Catwfs.LabelPrinting.LabelDesignerWizard$LabelDesignerState");
  }

}
