/*
 * Builds the main workstation window: a toolbar on top, and a split pane holding a scrollable task
 * navigation panel beside a gradient-painted desktop where wizards open as internal frames. init
 * sets shared Swing colors, creates the desktop with F1 bound to help, then adds the toolbar and
 * the main panel. addMainPanel reads the toolbar file, binds its function keys to startWizard
 * through the desktop's input and action maps, and rebuilds the task panel, so it must run after
 * the desktop exists. startWizard instantiates the tool's class and either opens a BasicWizard in
 * a maximized window listed in the Active window menu, or runs a WizardMacro. Layout follows the
 * station's left-to-right preference, and refresh and changeDesktop repeat these steps after
 * colors or orientation change.
 */
package com.velsanix.platform.screen;

import com.velsanix.platform.api.ScreenAPI;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.graphics.Menu;
import com.velsanix.platform.graphics.MenuBar;
import com.velsanix.platform.graphics.MenuData;
import com.velsanix.platform.graphics.MenuItemData;
import com.velsanix.platform.graphics.VelsanixTextField;
import com.velsanix.platform.graphics.ToolBarButtonListener;
import com.velsanix.platform.helpviewer.InvokeHelpListener;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.sirsilaf.VelsanixActivateWizardAction;
import com.velsanix.platform.sirsilaf.VelsanixMenubarUI;
import com.velsanix.platform.sirsilaf.VelsanixScrollPane;
import com.velsanix.platform.sirsilaf.VelsanixSplitPaneUI;
import com.velsanix.platform.sirsilaf.VelsanixTaskButton;
import com.velsanix.platform.sirsilaf.VelsanixTaskNavigationPane;
import com.velsanix.platform.sirsilaf.VelsanixTaskPanel;
import com.velsanix.platform.sirsilaf.VelsanixToolbar;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.FunctionKeyMapping;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardMacro;
import com.velsanix.platform.wizard.WizardManagerInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

public class VelsanixLookAndFeel extends VelsanixLookAndFeelFrame
{
	private JPanel taskMenuPanel = null;
	/**
	 * Created with the object so the constructor can set its orientation before init adds any
	 * components to it.
	 */
	private JSplitPane split = new JSplitPane();
	public static final int TASK_MENU_DIVIDER_SIZE = 5;
	
	public VelsanixLookAndFeel(StackSpace stack)
	{
		super(stack);
		if (StationPreference.getLeftToRight())
			split.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		else
			split.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	}

	public void init(VelsanixFrame frame)
	{
		super.init(frame);
		split.setUI(new VelsanixSplitPaneUI());

		setColor();
		desktop = new VelsanixDesktop();
		// Any existing F1 binding is dropped first so that, while the window has focus, F1 goes to
		// the help listener.
		desktop.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		desktop.registerKeyboardAction (new InvokeHelpListener(), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Outline drag mode draws only a frame outline while an internal frame is dragged, instead
		// of repainting its contents at each step.
		desktop.putClientProperty("JDesktopPane.dragMode", "outline" );
		getContentPane().setLayout(new BorderLayout());

		addToolbar();
		// Must follow the desktop's creation: mapFunctionKey writes into the desktop's input and
		// action maps, and the split pane places the desktop beside the task panel.
		addMainPanel();
	}
	
	private void setColor()
	{
		// Sets the shared Swing background colors from the color property file.
		Color backColor = ColorPropertyFile.get("wizardscreen.background");
		UIManager.put("Panel.background", backColor);
		UIManager.put("OptionPane.background", backColor);
		UIManager.put("RadioButton.background", backColor);
		UIManager.put("CheckBox.background", backColor);
		UIManager.put("MenuBar.background",ColorPropertyFile.get("screen.background"));
	}
	protected void drawStatusBar()
	{
		super.drawStatusBar();
		statusBar.setBackground(UIManager.getColor("screen.background"));
	}

	public void startWizard(ToolInfo tool)
	{
		WizardWindow window = null;
		Object wizard = null;
		boolean ok = true;
		// The tool's class is created by name, and its runtime type alone decides the path below:
		// BasicWizard, WizardMacro, or a debug message for anything else, including an object that
		// is neither type.
		wizard = ToolBarButtonListener.instantiateClass(tool.getWizardName());
		// The single-window check applies only to BasicWizards when multiple windows are off;
		// macros and unknown classes skip it, so ok stays true for them.
		if (!StationPreference.getMultipleWindowsDisplay() && wizard instanceof BasicWizard)
			ok = checkForOpenedWizards();            // checks for already opened screen that does not allow multiple instances of a wizard.
		if (ok)
		{
			if (wizard instanceof BasicWizard)
			{
				if (Subroutine.allowedToRunByWizardName(tool.getWizardName()))
				{
					String propertyWizardName = tool.getPropertyWizardName();
					String sessionWizard = tool.getSessionWizardName();
					// ok is reused for the offline test, so a wizard that cannot run offline shows
					// the unable-to-run message instead of opening.
					ok = true;
					if (WorkstationSettings.getOffLine())
						ok = ((BasicWizard)wizard).canRunOffLineMode();
					if (ok)
					{
						ToolBarButtonListener.setPropertyWizard((BasicWizard)wizard, propertyWizardName, sessionWizard);
						// Shows wizard in frame
						window = new WizardWindow(null, (BasicWizard)wizard, tool.getDisplayName(), true, true, true, true);
						// The window is placed at the origin and sized to the desktop; if
						// setMaximum throws, the error is ignored and the window keeps that size.
						window.setLocation(0, 0);
						window.setSize(desktop.getSize());
						try
							{
								window.setMaximum(true);
							}
						catch (Exception e2)
							{
							}
						// The window is on the desktop before init, so the wizard is given a
						// window that is already shown.
						desktop.add(window, window.getNextLayerIndex());
						StateObject state = ((BasicWizard)wizard).init(window, new StackSpace(stack));
						// With a null state the window stays on the desktop, but it gets no menu
						// entry and no state is started.
						if (state != null)
						{
							// A wizard manager supplies its own internal frame, and the menu entry
							// activates that frame rather than the outer window.
							if (wizard instanceof WizardManagerInterface)
								addToActiveWindowMenu(((WizardManagerInterface)wizard).getWizardInternalFrame(), tool, wizard);
							else
								addToActiveWindowMenu(window, tool, wizard);
							
							((BasicWizard)wizard).startState(state, true);
							state.getWizardPanel();
						}
					}
					else
						BasicWizard.displayUnableToRunMessage();
				}
			}
			else if (wizard instanceof WizardMacro)
			{
				if (Subroutine.allowedToRunByWizardName(tool.getWizardName()))
				{
					((WizardMacro)wizard).runMacro();
				}
			}
			else
				Subroutine.printDebug(tool.getWizardName() + " not defined");
		}
		else
		{
			// Reached only when the single-window check above fails.
			BuiltinDialog.displayMessage(this , this.getTitle(), "$<wizards_still_open>");
		}	
	}
	
	public void addToActiveWindowMenu(JInternalFrame frame, ToolInfo tool, Object wizard)
	{
		// Nothing is listed without a menubar or when multiple-window display is off, so the
		// Active menu exists only in multi-window mode.
		if (menubar != null)
		{
			if (StationPreference.getMultipleWindowsDisplay())
			{
				Menu windowMenu = menubar.getMenu("$<screen:u>");
				if (windowMenu != null)
				{
					Menu item = (Menu)windowMenu.getItem("$<active:u>");
					// The Active submenu is created on first use; the -1 position is passed to
					// addMenu.
					if (item == null)
						item = windowMenu.addMenu(new MenuData("$<active:u>", 'A', false), -1);
					int count = item.getItemCount();

					// Every existing entry is unchecked, so only the entry for the newly opened
					// wizard is checked.
					for (int i=0; i<count; i++)
					{
						JMenuItem j = item.getItem(i);
						if (j instanceof JCheckBoxMenuItem)
							((JCheckBoxMenuItem)j).setState(false);
					}
					Action action = new VelsanixActivateWizardAction(frame);
					action.putValue(Action.NAME, tool.getDisplayName());
					MenuItemData data = new MenuItemData(tool.getDisplayName(), '\0', false, "");
					JCheckBoxMenuItem menuItem = (JCheckBoxMenuItem)item.createMenuItem(data, action);
					// The wizard's class name becomes the entry's action command; the action holds
					// the frame that choosing the entry activates.
					menuItem.setActionCommand(wizard.getClass().getName());
					menuItem.setAction(action);
					menuItem.setEnabled(true);
					menuItem.setState(true);
					item.add(menuItem);
					item.setMenuItemMnemonic(data, menuItem);
				}
			}
		}
	}

	public Dimension getStatusBarSize()
	{
		// Only the height of 30 pixels is meaningful here; the width of 1 is a minimum that the
		// layout stretches.
		return new Dimension(1 , 30);
	}

	public ToolBarFile getCurrentToolbarFile()
	{
		return toolBarFile;
	}

	public void addToolbar()
	{
		toolBar = new VelsanixToolbar();
		if (StationPreference.getLeftToRight())
			StateObject.setOrientation(toolBar, ComponentOrientation.LEFT_TO_RIGHT);
		else 
			StateObject.setOrientation(toolBar, ComponentOrientation.RIGHT_TO_LEFT);
		getContentPane().add(toolBar, BorderLayout.NORTH);
	}
	
	public void addMainPanel()
	{
		addMainPanel(false);
	}

	public void addMainPanel(boolean changingLanguage)
	{
		// If the preferred toolbar file cannot be read, the default file is tried; the default may
		// also yield null, which mapFunctionKey tolerates by binding nothing.
		toolBarFile = ToolBarFile.readToolbarFile(StationPreference.getToolbarFile());
		if (toolBarFile == null)
			toolBarFile = ToolBarFile.readToolbarFile(StationPreference.getDefaultToolbarFile());

		mapFunctionKey();
		
		// The old panel is emptied before a new one replaces it.
		if (taskMenuPanel != null)
			taskMenuPanel.removeAll();

		taskMenuPanel = new VelsanixTaskNavigationPane(toolBarFile);
		if (StationPreference.getLeftToRight())
			taskMenuPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		else 
			taskMenuPanel.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			
		// The stored location excludes the divider size, which getTaskMenuDividerLocation adds
		// back.
		split.setDividerLocation(getTaskMenuDividerLocation());
		split.setDividerSize(TASK_MENU_DIVIDER_SIZE);
		// Sets the scroll increment so the task menu scrolls faster.
		VelsanixScrollPane scrollTaskMenuPanel = new VelsanixScrollPane(taskMenuPanel, 20, 31);
		Subroutine.setUnitIncrementForScrollBar(scrollTaskMenuPanel);
		
		// Left-to-right puts the task menu on the left and the desktop on the right; otherwise the
		// sides are swapped.
		if (StationPreference.getLeftToRight())
		{
			split.setLeftComponent(scrollTaskMenuPanel);
			split.setRightComponent(desktop);
			// Orientation is reapplied through StateObject only when the layout is being changed,
			// such as after a language switch.
			if (changingLanguage)
				StateObject.setOrientation(split, ComponentOrientation.LEFT_TO_RIGHT);
		}
		else
		{
			split.setRightComponent(scrollTaskMenuPanel);
			split.setLeftComponent(desktop);
			if (changingLanguage)
				StateObject.setOrientation(split, ComponentOrientation.RIGHT_TO_LEFT);
		}
		
		// split is the same object on every call, and Container.add removes a component from its
		// parent before adding it, so repeated calls do not add a second copy.
		getContentPane().add(split, BorderLayout.CENTER);
		invalidate();
		if (toolBar instanceof VelsanixToolbar)
			((VelsanixToolbar)toolBar).setButtonStatus();
		toolBar.repaint();
		resetModulesMenu();
		// Print controls follow the current state's support: for example, a state that does not
		// support printing disables both the print menu and the print task button.
		StateObject state = Subroutine.getCurrentState();
		if (state != null)
		{
			boolean printSupported = state.isSupported();
			state.enablePrintMenu(printSupported);
			enablePrintToolbarButton(printSupported);
		}
	}

	private void resetModulesMenu()
	{
		if(menubar != null)
		{
			JMenu menu = menubar.getMenu("$<modules:u>");
			if (menu != null)
			{
				JMenuItem item = null;
				for (int i = 0; i < menu.getItemCount(); i++)
				{
					item = menu.getItem(i);
					if (item instanceof JCheckBoxMenuItem)
					{
						// Only the entry whose action command equals the current toolbar file name
						// is checked; all other check-box entries are cleared.
						if (Clib.strEqual(((JCheckBoxMenuItem)item).getActionCommand(), StationPreference.getToolbarFile()))
							((JCheckBoxMenuItem)item).setState(true);
						else 
							((JCheckBoxMenuItem)item).setState(false);
					}
				}
			}
		}
	}
	
	private void mapFunctionKey()
	{
		InputMap im = desktop.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		ActionMap am = desktop.getActionMap();
		ToolInfo tool = null;
		WizardFunctionKeyHandler handler = null;
		KeyStroke keyStroke = null;
		if (toolBarFile != null)
		{
			// initTool restarts the walk; getNextTool returns each tool in turn and null at the
			// end.
			toolBarFile.initTool();
			tool = toolBarFile.getNextTool();
			while (tool != null)
			{
				// Groups, separators and tools with a key map of zero or less get no key binding.
				if (!tool.isGroup() && !tool.isSeparator() && tool.getKeyMap() > 0)
				{
					keyStroke = FunctionKeyMapping.getKeyStroke(tool.getKeyMap());
					// The alias name links the input map to the action map; two tools with the
					// same alias leave the later tool bound.
					Object key = tool.getAliasWizardName();
					im.remove(keyStroke);
					im.put(keyStroke, key);
					am.remove(key);
					handler = new WizardFunctionKeyHandler(tool);
					am.put(key, handler);
				}
				tool = toolBarFile.getNextTool();
			}
		}
	}
	
	public void populateWizard()
	{
		ToolInfo tool = Subroutine.getCurrentTool();
		if (tool != null)
			startWizard(tool);
	}

	private void setOpaque(Container c)
	{
		// Editable VelsanixTextFields stay opaque; other opaque components are made transparent. The
		// walk continues into children either way, and a null container has no children.
		if (c instanceof JComponent)	// If component is NOT opaque, no need to set the opaque anymore!
		{
			if (((JComponent)c).isOpaque())
			{
				if (c instanceof VelsanixTextField)
				{
					if (!((VelsanixTextField)c).isEditable())
						((JComponent)c).setOpaque(false);
				}
				else
					((JComponent)c).setOpaque(false);
			}
		}
		int count = 0;
		if(c != null)
			count = c.getComponentCount();
		for (int i = 0; i < count; i++)
		{
			if (c.getComponent(i) instanceof Container)
			{
				setOpaque((Container)c.getComponent(i));
			}
		}
	}
	
	public void changeMenubar()
	{
		if (menubar != null)
			ScreenAPI.removeAllComponents(menubar);
		menubar = new MenuBar();
		ImageIcon icon = null;
		// A custom logo takes precedence over the standard one.
		if (FileLib.fileExists("Images", "customlogo.gif"))
		{
			icon = Subroutine.loadImage(this, "Images", "customlogo.gif");
		}
		else
		{
			icon = Subroutine.loadImage(this, "Images", "sirsilogo.gif");
		}
	
		Dimension dim = menubar.getPreferredSize();
		// The bar's height comes from the logo plus 8 pixels, e.g. a 32-pixel icon gives a
		// 40-pixel bar; the width from the preferred size is kept.
		dim.height = icon.getIconHeight() + 8;
		menubar.setPreferredSize(dim);
		menubar.setUI(new VelsanixMenubarUI());
		setJMenuBar(menubar);
		reset(false);
		menubar.addNotify();
	}
	
	/**
	 * Binds a tool to its function key; pressing the key opens the tool through startWizard, as a
	 * toolbar click would.
	 */
	class WizardFunctionKeyHandler extends AbstractAction
	{
		private ToolInfo tool;
		
		WizardFunctionKeyHandler(ToolInfo tool)
		{
			this.tool = tool;
		}

		public void actionPerformed(ActionEvent e)
		{
			startWizard(tool);
		}
	}

	public void saveFramePreference()
	{
	}

	/**
	 * Stores the location without the divider size; e.g. setting 205 stores 200, and
	 * getTaskMenuDividerLocation returns 205 again.
	 */
	public static void setTaskMenuDividerLocation(int location)
	{
		location = location - TASK_MENU_DIVIDER_SIZE;
		StationPreference.setTaskMenuDividerLocation(location);
	}
	
	public static int getTaskMenuDividerLocation()
	{
		return StationPreference.getTaskMenuDividerLocation() + TASK_MENU_DIVIDER_SIZE;
	}
	
	public void resizeFrames()
	{
		// Every internal frame is sized to the whole desktop, matching the maximized size
		// startWizard gives new windows.
		Dimension dim = desktop.getSize();
		Component comps[] = desktop.getAllFrames();
		if (comps != null)
		{
			for (int i=0; i<comps.length; i++)
				comps[i].setSize(dim);
		}
	}
	
	public void refresh()
	{
		// The color file is reloaded before setColor, so the UIManager defaults and the rebuilt
		// panel pick up the new values.
		ColorPropertyFile.load();
		setColor();
		repaint();
		addMainPanel();
		// Direct children of the menubar and toolbar are recolored explicitly.
		for (int i = 0; i < menubar.getComponentCount(); i++)
		{
	    	menubar.getComponent(i).setBackground(ColorPropertyFile.get("screen.background"));
		}
		toolBar.setBackground(ColorPropertyFile.get("toolbarbutton.background"));
		for (int i = 0; i < toolBar.getComponentCount(); i++)
		{
	    	toolBar.getComponent(i).setBackground(ColorPropertyFile.get("toolbarbutton.background"));
		}
		JInternalFrame frames[] = desktop.getAllFrames();
		if (frames != null)
		{
			for (int i=0; i<frames.length; i++)
			{
				// Only WizardWindow frames are asked to update; each one's wizard reapplies its
				// own desktop settings.
				if (frames[i] instanceof WizardWindow)
				{
					BasicWizard wiz = (BasicWizard)((WizardWindow)frames[i]).getWizard();
					if (wiz != null)
						wiz.changeDesktop();
				}
			}
		}
	}

    public void changeDesktop(boolean changeOrientation)
    {
    	super.changeDesktop(changeOrientation);
    	// The orientation flag becomes addMainPanel's changingLanguage, so orientation is
    	// reapplied to the split pane only when it changed.
    	addMainPanel(changeOrientation);
    }

	class VelsanixDesktop extends JDesktopPane
	{
	  private Dimension dim;
	  
	  public VelsanixDesktop()
	  {
		  super();
	  }

	  public void paintComponent(Graphics g)
	  {
		Graphics2D g2d = (Graphics2D)g;
		// The gradient is read from the current size on each paint, so it follows resizing.
		dim = this.getSize();
		int dimHeight = dim.height;
		int dimWidth = dim.width;
		Color defaultColor;
		int gap = 20;
		defaultColor = ColorPropertyFile.get("gradientscreen.background");

		// Cyclic gradient repeating every gap pixels across the whole desktop.
	    if (StationPreference.getLeftToRight())
	    {
	    	// The cyclic paint runs from white at the origin to the property color at (width, 20)
	    	// and repeats along that vector; e.g. on an 800-pixel-wide desktop it forms long,
	    	// shallow diagonal bands. Right-to-left swaps the two colors.
	    	g2d.setPaint(new GradientPaint(0.0f, 0.0f, Color.white, dimWidth, gap, defaultColor, true));
	    }
	    else
	    {
			g2d.setPaint(new GradientPaint(0.0f, 0.0f, defaultColor, dimWidth, gap, Color.white, true));
	    }
		
	    g.fillRect(0, 0, dimWidth, dimHeight);
	  }
	}
	/**
	 * Looks through the task panel for the panel keyed common_task and enables or disables only
	 * its print wizard buttons; other panels and buttons are left unchanged.
	 */
	public void enablePrintToolbarButton(boolean enable) 
	{
		if (taskMenuPanel != null)
		{
			Component comps[] = taskMenuPanel.getComponents();
			if (comps != null)
			{
				for (int i=0; i<comps.length; i++)
				{
					if (comps[i] instanceof VelsanixTaskPanel)
					{
						VelsanixTaskPanel panel = (VelsanixTaskPanel)comps[i];
						if (Clib.strEqual(panel.getTaskPanelKey(), "common_task"))
						{
							Component buttons[] = panel.getComponents();
							if (buttons != null)
							{
								for (int j=0; j<buttons.length; j++)
								{
									if (buttons[j] instanceof VelsanixTaskButton)
									{
										if (Clib.strEqual(((VelsanixTaskButton)buttons[j]).getActionCommand(),"com.velsanix.platform.builtin.common.Wizards.PrintWizard"))
											buttons[j].setEnabled(enable);										
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
