/*
 * A dialog that runs a wizard. When a wizard is given, init sets the orientation from the station
 * preference, starts the wizard's initial state, and then either positions and shows the dialog or
 * disposes it, depending on whether that state is showing. While a wizard is set, closing the
 * window sends a dismiss action to the current state instead of using the default close handling.
 * Resizes and moves are saved through the current state, and the help topic also comes from it.
 */
package com.velsanix.platform.screen;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.helpviewer.VelsanixDialogHelpContextInterface;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintInterface;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintable;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.DismissAction;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardActionEvent;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * This class is used to instantiate a new VelsanixDialog window.
 *
 */

public class VelsanixDialog extends JDialog implements VelsanixScreenPrintable, VelsanixDialogHelpContextInterface {

	private BasicWizard wizard;
    private VelsanixScreenPrintInterface printable = null;

	private void init(StackSpace stack, BasicWizard w)
	{
		if (StationPreference.getLeftToRight())
			this.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		else
			this.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

		wizard = w;
		addComponentListener(new ResizeListener());
		// w must not be null, and neither may the returned state, since isShowing is called on it
		// without a check.
		StateObject s = w.init(this, stack);
		w.startState(s, true);
		if (s.isShowing())
			setPosition();
		else
			this.dispose();
	}
	
	public VelsanixDialog(StackSpace stack, BasicWizard w) {
		init(stack, w);
	}

	public VelsanixDialog(Frame frame, boolean modal, StackSpace stack, BasicWizard w) {
		super(frame, modal);
		// If the state is showing, init goes on to setPosition, which replaces this location with
		// the centred one.
		if (frame != null)
			setLocationRelativeTo(frame);
		init(stack, w);
	}
	
	public VelsanixDialog(Frame frame, boolean modal)
	{
		super(frame, modal);
		addComponentListener(new ResizeListener());
	}
	
	public VelsanixDialog(JDialog dialog, boolean modal, StackSpace stack, BasicWizard w) {
		super(dialog, modal);
		init(stack, w);
	}
	
	public VelsanixDialog(JDialog dialog, boolean modal)
	{
		// Unlike the Frame constructor without a wizard, this one adds no ResizeListener.
		super(dialog, modal);
	}

	public void setPosition() {
		// Uses the current size, so the wizard must already have sized the dialog. Example: with
		// the frame at (100, 50) sized 1000x800 and a 400x300 dialog, the dialog is placed at
		// (400, 300).
		Dimension d = getSize();
		JFrame f = Subroutine.getApplicationFrame().getApplicationFrame();
		if (f.isShowing())
		{
			Dimension dimFrame = f.getSize();
			Point locFrame = f.getLocationOnScreen();
			setBounds(locFrame.x+(dimFrame.width-d.width)/2,
				locFrame.y+(dimFrame.height-d.height)/2,
				d.width, d.height);
		}
		else
		{
			Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
			setBounds((dim.width-d.width)/2, (dim.height-d.height)/2, d.width, d.height);
		}
		// Centred on a frame reaching past the screen's edge, the dialog is kept on the screen.
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		// Example: on a screen 1920 wide starting at x = 0, a 400-wide dialog at x = 1700 moves to
		// min(1700, 1520) = 1520.
		setLocation(Math.max(screen.x, Math.min(getX(), screen.x + screen.width - d.width)),
				Math.max(screen.y, Math.min(getY(), screen.y + screen.height - d.height)));
		// For a modal dialog this call blocks until the dialog is closed.
		setVisible(true);
	}

	public BasicWizard getWizard() {
		return wizard;
	}

	public void setWizard(BasicWizard wizard) {
		this.wizard = wizard;
	}

	/**
	 * Propagates a dismiss action to the current state so that state cleanup is
	 * handled on a close action.
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			// When a wizard is set, super is not called, so the dialog is not closed by default;
			// closing is left to the state's dismiss handling.
			if (wizard != null)
			{
				StateObject currentState = wizard.getCurrentState();
				// instanceof is also false for null, so a wizard with no current state ignores the
				// close request.
				if (currentState instanceof StateObject)
					(currentState).gotAction(new WizardActionEvent(new DismissAction()));
			}
			else
				super.processWindowEvent(e);
		}
		else {
			super.processWindowEvent(e);
		}
	}
    
    public VelsanixScreenPrintInterface getPrintable() {
		return printable;
	}

	public void setPrintable(VelsanixScreenPrintInterface printable) {
		this.printable = printable;
	}
	
	/**
	 * Return the topic portion of the context help anchor for this screen.
	 */
	public String getContextHelpTopic() {
		String helpTopic = null;
		// Without a wizard there is no topic. The constructors that take no wizard leave it null
		// until setWizard is called.
		StateObject currentState = wizard != null ? wizard.getCurrentState() : null;
		if (currentState != null) {
			helpTopic = currentState.getContextHelpTopic();
		}
		return helpTopic;
	}

	class ResizeListener extends ComponentAdapter
	{
		/**
		 * A resize saves both size and location, because resizing can also move the origin, and it
		 * resets the option divider. A move saves only the location.
		 */
		public void componentResized(ComponentEvent e)
		{
			if (wizard != null)
			{
				StateObject s = wizard.getCurrentState();
				if (s != null)
				{
					s.setWindowSizeProperty();
					s.setWindowLocationProperty();
					s.resetOptionDivider();
				}
			}
		}

		public void componentMoved(ComponentEvent e)
		{
			if (wizard != null)
			{
				StateObject s = wizard.getCurrentState();
				if (s != null)
				{
					s.setWindowLocationProperty();
				}
			}
		}
	}
	
}
