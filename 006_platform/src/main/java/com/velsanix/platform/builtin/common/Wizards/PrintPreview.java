package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.builtin.common.Screens.PreviewScreen;
import com.velsanix.platform.builtin.component.PreviewContainer;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

import java.awt.print.Printable;

import javax.swing.JComboBox;

/**
 * Print preview of the given panel
 *
 * 
 */
public class PrintPreview extends BasicWizard {
	/** Helper action id for printing */
	public static final int PRINT_HELPER	= 1;
	/** Helper action id for closing the preview */
	public static final int CLOSE_HELPER	= 2;

	protected int m_wPage;
	protected int m_hPage;
	protected Printable m_target;
	protected JComboBox         m_cbScale;
	protected PreviewContainer m_preview;

	/**
	 * Constructor for the print preview wizard.
	 * @param target The object to print.
	 */
	public PrintPreview(Printable target) {
		m_target = target;
		// Runs offline, like the other wizards in this package.
		runOffLineMode(true);
	}

	protected StateObject wizardStart() { return new Start(); }

	class Start extends StateObject {
	  protected void startState() {
      this.setScreenTitle("$<print_preview:c>");
	    this.addActionHelper(PRINT_HELPER, "print", "$<nsbutton_print:u>");
	    this.addActionHelper(CLOSE_HELPER, "exit", "$<nsbutton_close:u>");
	    drawScreen(new PreviewScreen(m_target), true);
	  }
	  /**
	   * Any action ends the preview; Print prints first, every other action just closes.
	   */
	  protected void handleUserAction(ActionObject transAction) {
	    if (this.getHelperActionId(transAction) == PRINT_HELPER) {
	      // Prints the original target, not the preview screen.
	      Subroutine.printScreen(m_target);
	    }
	    this.close();
	  }
	}
}
