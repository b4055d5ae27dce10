/*
 * Provides an internal desktop window that hosts a wizard, places each new window at a cascading
 * offset from its parent, and tells the wizard's current state when the window is resized or
 * moved. Every constructor runs init, which recomputes the shared static start position and
 * offsets from station preferences, so all windows cascade with the same step. That step is
 * negative horizontally in right to left layouts. Disposing a window detaches its listeners and
 * cleans up the wizard when the window has no parent, then hands focus to a remaining
 * non-iconified desktop frame or to the desktop itself.
 */
package com.velsanix.platform.screen;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.sirsilaf.NoTitleInternalFrameUI;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;
import java.beans.PropertyVetoException;
import java.util.EventListener;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class WizardWindow extends ModalInternalFrame
{
	/**
	 * Start position used when no explicit location is given; it is shared by every window and
	 * rewritten by setInitialValues on each construction.
	 */
	public static int xInitial, yInitial;
	/**
	 * Step added per cascaded window; it is negative horizontally in right to left layouts, e.g.
	 * -30 with small icons.
	 */
	public static int xOffset, yOffset;
	/**
	 * Held as Object, so code using it checks instanceof BasicWizard before calling wizard
	 * methods.
	 */
	private Object wizard;
	/**
	 * Next cascade position; init sets it before the window is shown, and both setLocation
	 * overloads need it to be non-null.
	 */
	private Point point;
	private ComponentListener resizeListener = null;

	/**
	 * Sets the initial window position and the cascading offset from the
	 * station preferences. For right to left orientation the horizontal
	 * offset is negative so that windows cascade toward the left.
	 */
	private static void setInitialValues()
	{
		if(StationPreference.getLeftToRight())
		{
			if(StationPreference.getUseBigIcon())
			{
				xOffset = 40;
				yOffset = 40;
			}
			else
			{
				xOffset = 30;
				yOffset = 30;
			}
			// With the close-group toolbar button preference on, windows start at the top. A
			// vertical toolbar pushes them one offset step across; otherwise they start one step
			// diagonally in.
			if(StationPreference.getCloseGroupToolbarButton())
			{
				if(StationPreference.getToolbarHorizontal())
				{
					xInitial = 0;
					yInitial = 0;
				}
				else
				{
					xInitial = xOffset;
					yInitial = 0;
				}
			}
			else
			{
				if(StationPreference.getUseBigIcon())
				{
					xInitial = 40;
					yInitial = 40;
				}
				else
				{
					xInitial = 30;
					yInitial = 30;
				}
			}
		}
		else
		{
		    Toolkit.getDefaultToolkit().getScreenSize();
			if(StationPreference.getUseBigIcon())
			{
				xOffset = -40;
				yOffset = 40;
			}
			else
			{
				xOffset = -30;
				yOffset = 30;
			}
			if(StationPreference.getCloseGroupToolbarButton())
			{
				if(StationPreference.getToolbarHorizontal())
				{
					xInitial = 0;
					yInitial = 0;
				}
				else
				{
					// xOffset is negative here, so a vertical toolbar gives a negative start x,
					// e.g. -30.
					xInitial = xOffset;
					yInitial = 0;
				}
			}
			else
			{
				if(StationPreference.getUseBigIcon())
				{
					xInitial = 40;
					yInitial = 40;
				}
				else
				{
					xInitial = 30;
					yInitial = 30;
				}
			}
		}
	}

	/**
	 * Moves the window to the given point shifted by the cascading offset.
	 * 
	 * @param point
	 *            Point
	 */
	public void setLocation(Point point)
	{
        // Example: point (100, 50) with offsets of 30 gives (130, 80), which is also kept as the
        // next cascade position.
        this.point.x = point.x + xOffset;
        this.point.y = point.y + yOffset;
        setLocation(this.point.x, this.point.y);
	}

	public void setLocation()
	{
        // Moves first and advances afterwards, so a stored point of (30, 30) places this window at
        // (30, 30) and leaves (60, 60) for the next call.
        setLocation(point.x, point.y);
        point.x = point.x + xOffset;
        point.y = point.y + yOffset;
	}
	
	public Point getInitialLocation(int x, int y)
	{
	    // Starts at (0, 0); only a negative argument has its coordinate filled from the defaults
	    // below.
	    Point point = new Point();
        if(StationPreference.getLeftToRight())
        {
            if(x < 0)
            {
                point.x = xInitial;
            }
            if(y < 0)
            {
                point.y = yInitial;
            }
        }
        else
        {
            Dimension frameSize = StationPreference.getApplicationFrameSize();
            Dimension preferredSize = this.getPreferredSize();
            if(x < 0)
            {
                if(StationPreference.getToolbarHorizontal())
                {
                    // Right-aligns the window with a 20 pixel margin: a 1000 wide frame and a 400
                    // wide window give x 580.
                    point.x = frameSize.width - preferredSize.width -20;
                }
                else
                {
                    // With a vertical toolbar the negative offset moves the window further left,
                    // e.g. 580 - 30 = 550 with small icons.
                    point.x = frameSize.width - preferredSize.width -20 +
                    xOffset;
                }
            }
            if(y < 0)
            {
                point.y = yInitial;
            }
        }
	    return point;
	}

	/**
	 * Forwards size and position changes to the wizard's current state so it can record them;
	 * events that arrive with no current state are ignored.
	 */
	class ResizeListener extends ComponentAdapter
	{
		public void componentResized(ComponentEvent event)
		{
			StateObject state = Subroutine.getCurrentState();
			if(state != null)
			{
				state.setWindowSizeProperty();
				state.resetOptionDivider();
			}
		}

		public void componentMoved(ComponentEvent event)
		{
			StateObject state = Subroutine.getCurrentState();
			if(state != null)
			{
				state.setWindowLocationProperty();
			}
		}
	}

	/**
	 * 
	 * @param windowParent WizardWindow
	 * @param wizard BasicWizard
	 */
	private void init(WizardWindow windowParent, Object wizard)
	{
        // Installs the title pane UI for every look and feel except the classic one.
        if(!StationPreference.isVelsanixClassicLookAndFeel())
        {
            this.setUI(new NoTitleInternalFrameUI(this));
        }
        // Refreshes the shared statics, so the offsets used below follow the preferences at
        // construction time.
        setInitialValues();
        if(StationPreference.getLeftToRight())
        {
    		setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        }
        else
        {
            setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        }
		setFrameIcon(Subroutine.loadImage(this, "Images", Subroutine.getApplicationFrame().getFrameIconFilename()));
		getContentPane().setLayout(new BorderLayout());
		if(point == null)
		{
			if(windowParent != null)
			{
                // Passing null makes getLocation return a new Point, so changing it leaves the
                // parent's position untouched.
                point = windowParent.getLocation(null);
                point.x = point.x + xOffset;
                point.y = point.y + yOffset;
			}
			else
			{
				// Without a parent, the first cascade position is the origin.
				point = new Point();
			}
		}
		setVisible(true);
		this.wizard = wizard;
		// Kept in a field so dispose can remove this exact listener.
		resizeListener = new ResizeListener();
		addComponentListener(resizeListener);
	}

	/**
     * @param windowParent
     *            WizardWindow
     * @param wizard
     *            BasicWizard
     */
    public WizardWindow(WizardWindow windowParent, BasicWizard wizard)
	{
		super(windowParent);
		init(windowParent, wizard);
	}

	/**
	 * @param windowParent
	 *            WizardWindow
	 * @param wizard
	 *            BasicWizard
	 * @param title
	 *            java.lang.String
	 */
	public WizardWindow(WizardWindow windowParent, BasicWizard wizard, String title)
	{
		super(windowParent, title);
		init(windowParent, wizard);
	}

	/**
	 * @param windowParent
	 *            WizardWindow
	 * @param wizard
	 *            BasicWizard
	 * @param title
	 *            java.lang.String
	 * @param resizable
	 *            boolean
	 */
	public WizardWindow(WizardWindow windowParent, BasicWizard wizard, String title, boolean resizable)
	{
		super(windowParent, title, resizable);
		init(windowParent, wizard);
	}

	/**
     * @param windowParent WizardWindow
     * @param wizard BasicWizard
     * @param title String
     * @param resizable boolean
     * @param closable boolean
     */
	public WizardWindow(WizardWindow windowParent,
            BasicWizard wizard, String title,
            boolean resizable, boolean closable)
	{
		super(windowParent, title, resizable, closable);
        init(windowParent, wizard);
	}

	/**
	 * @param windowParent
	 *            WizardWindow
	 * @param wizard
	 *            BasicWizard
	 * @param title
	 *            java.lang.String
	 * @param resizable
	 *            boolean
	 * @param closable
	 *            boolean
	 * @param maximizable
	 *            boolean
	 */
	public WizardWindow(WizardWindow windowParent, BasicWizard wizard, String title, boolean resizable, boolean closable, boolean maximizable)
	{
		super(windowParent, title, resizable, closable, maximizable);
		init(windowParent, wizard);
	}

	/**
	 * @param windowParent
	 *            WizardWindow
	 * @param wizard
	 *            BasicWizard
	 * @param title
	 *            java.lang.String
	 * @param resizable
	 *            boolean
	 * @param closable
	 *            boolean
	 * @param maximizable
	 *            boolean
	 * @param iconifiable
	 *            boolean
	 */
	public WizardWindow(WizardWindow windowParent, BasicWizard wizard, String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable)
	{
		super(windowParent, title, resizable, closable, maximizable, iconifiable);
		init(windowParent, wizard);
	}

	public Object getWizard()
	{
		return wizard;
	}

	/**
	 * A panel a state puts in the window itself (a lookup panel) sizes the window as the state's
	 * screens do, so the window shows it. The state's own panel sizes it once the state has drawn
	 * a screen: a job that draws none shows no window.
	 */
	public void setContentPane(Container pane)
	{
		super.setContentPane(pane);
		// A wizard that is null or not a BasicWizard has no state, so nothing is resized.
		StateObject state = (wizard instanceof BasicWizard) ? ((BasicWizard)wizard).getCurrentState() : null;
		if (state != null && state.getParent() == this && (pane != state.getWizardPanel() || state.isShowing()))
			state.setWindowSize();
	}

	public void dispose()
	{
		// Strips every mouse and component listener, including the resize listener, so the
		// disposed window no longer forwards events to the wizard state.
		EventListener[] mouseListeners = getListeners(MouseListener.class);
		if(mouseListeners != null)
		{
			for(int i=0; i< mouseListeners.length; i++)
			{
				removeMouseListener((MouseListener)mouseListeners[i]);
			}
		}
		EventListener[] componentListeners = getListeners(ComponentListener.class);
		if(componentListeners != null)
		{
			for(int i=0; i< componentListeners.length; i++)
			{
				removeComponentListener((ComponentListener)componentListeners[i]);
			}
		}
		removeComponentListener(resizeListener);
		resizeListener = null;
		// Only a window without a parent cleans up the wizard and forgets its last focused
		// component; child windows skip this step.
		if(parent == null)
		{
			if(wizard instanceof BasicWizard)
			{
				((BasicWizard)wizard).cleanup();
			}
			wizard = null;
			setLastFocused(null);
		}
		super.dispose();
		// Runs after super.dispose so that this window is no longer among the desktop's frames
		// when focus is reassigned.
		checkDesktop();
	}

	/**
	 * Gives focus to a frame that remains on the desktop after a window closes, or to the desktop
	 * when no frame is usable.
	 */
	private void checkDesktop()
	{
        JDesktopPane desktop = Subroutine.getApplicationDesktop();
        if(desktop != null)
        {
			JInternalFrame frames[] = desktop.getAllFrames();
			if((frames == null) || (frames.length == 0))
			{
				// With no frames left, the selected-frame record is cleared before the desktop
				// takes focus.
				FrameEventListener.clearSelectedFrame();
				desktop.requestFocus();
			}
			else
			{
				boolean allIcons = true;
                int index = 0;
				// Stops just past the first non-iconified frame: for [icon, icon, normal] the loop
				// ends with index 3, and the decrement below brings it back to 2.
				while(allIcons && (index < frames.length))
				{
					allIcons = frames[index].isIcon();
					index++;
				}
				if(allIcons)
				{
					desktop.requestFocus();
				}
				else
				{
					index--;
					if(index < frames.length)
					{
						if(!frames[index].isSelected())
						{
							// Selects the first non-iconified frame, the same one found above, and
							// restores focus to its last focused component when it is a wizard
							// window.
							for(int i = 0; i < frames.length; i++)
							{
								if(!frames[i].isIcon())
								{
									try
									{
										frames[i].setVisible(true);
										frames[i].setSelected(true);
										frames[i].requestFocus();
										if(frames[i] instanceof WizardWindow)
										{
										    BasicScreen.requestFocus(((WizardWindow)frames[i]).getLastFocused());
										}
										return;
									}
									catch (PropertyVetoException pve)
									{
										// fall back to giving the desktop the focus
										desktop.requestFocus();
										return;
									}
								}
							}
						}
						else
						{
							// An already selected frame only needs focus back, plus its last
							// focused component for wizard windows.
							frames[index].requestFocus();			
							if(frames[index] instanceof WizardWindow)
							{
							    BasicScreen.requestFocus(((WizardWindow)frames[index]).getLastFocused());
							}
						}
							
					}
					else
					{
						desktop.requestFocus();
					}
				}
			}
        }
    }

}
