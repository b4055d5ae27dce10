package com.velsanix.platform.wizard;

import com.velsanix.platform.api.ScreenAPI;
import com.velsanix.platform.api.SelectOnFocusGained;
import com.velsanix.platform.api.WizardAPI;
import com.velsanix.platform.communication.FileDownload;
import com.velsanix.platform.communication.FileTransfer;
import com.velsanix.platform.communication.FileUpload;
import com.velsanix.platform.communication.LoginException;
import com.velsanix.platform.communication.UpdateFile;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.graphics.DataSpaceAssociation;
import com.velsanix.platform.graphics.HelperButton;
import com.velsanix.platform.graphics.Menu;
import com.velsanix.platform.graphics.MenuData;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.graphics.RefreshComponent;
import com.velsanix.platform.graphics.ScreenButton;
import com.velsanix.platform.graphics.StatusBarUpdateListener;
import com.velsanix.platform.graphics.TabGroup;
import com.velsanix.platform.graphics.VelsanixTable;
import com.velsanix.platform.multimedia.sound.SoundList;
import com.velsanix.platform.multimedia.sound.VelsanixAudioStream;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.screen.VelsanixDialog;
import com.velsanix.platform.screen.VelsanixScreen;
import com.velsanix.platform.screen.WizardWindow;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.FlowLayout;
import java.net.UnknownHostException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.ProgressMonitor;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.text.JTextComponent;

/**
 * Base of every wizard state. A state is started by BasicWizard.switchState(), which calls
 * init(); init() builds the state's wizard panel and calls startState(). The wizard panel holds
 * the title at the top, the center pane (helper buttons above the screen or its folders) and the
 * next-step buttons at the bottom, and becomes the content of the wizard's container.
 * Every user event reaches gotAction() through the state's WizardAction listener and is handed
 * to handleUserAction() as an ActionObject.
 */
public abstract class StateObject extends WizardAPI
{
	protected BasicWizard wizard = null;
	protected Container container = null;
	/** The window this state was started from when it runs as a child dialog, else null. */
	protected WizardWindow parentWindow = null;
	protected WizardListener listener = null;
	protected VelsanixScreen currentScreen = null;
	/** A screen a state shows above its helpers and screen (addPlatformOption), else null. */
	protected VelsanixScreen optionScreen = null;
	private boolean refreshOption = false;
	private boolean centerHidden = false;
	protected JPanel wizardPanel = null;
	protected JSplitPane centerPane = null;
	protected JPanel optionPanel = null;
	protected JPanel nextStepPanel = null;
	protected TabGroup folders = null;
	protected int topTab = 0;
	/** The file transfer a TimerListener watches. */
	protected FileTransfer transfer = null;

	private JLabel titleLabel = null;
	private String screenTitle = null;
	private LinkedHashMap nextSteps = new LinkedHashMap();
	private LinkedHashMap helpers = new LinkedHashMap();
	private ArrayList menus = new ArrayList();
	private ArrayList textButtons = new ArrayList();
	private ArrayList imageButtons = new ArrayList();
	private HashMap imageButtonActions = new HashMap();
	private HashMap tableSortBy = new HashMap();
	private HashMap tableSortOrder = new HashMap();
	private int defaultButton = 0;
	private int dismissButton = 0;
	private int defaultScreenButton = 0;
	private boolean settingTab = false;
	private boolean childDialog = false;
	private boolean showing = true;
	private StateObject parentState = null;
	private StateObject calledFromState = null;
	private StateObject returnedFromState = null;
	private StateObject returnState = null;
	/** True for a child state running on a copy of its parent's stack space. */
	private boolean ownData = false;
	/** For a state started by call(), a copy of its caller's stack space as the caller left it. */
	private StackSpace callerData = null;
	/** The field the state asked for, until the events queued when it asked have run; see refreshScreen. */
	private String focusCode = null;
	private DataList focusEntry = null;
	private Timer timer = null;
	private ProgressMonitor progressMonitor = null;

	/**
	 * Runs the state; called by init() once the panel is built.
	 */
	protected abstract void startState();

	/**
	 * Handles one user action. getActionType() tells which of the ActionObject kinds it is.
	 */
	protected abstract void handleUserAction(ActionObject action);

	// +---------------------------------------------------------------+
	// | start, child states and closing                               |
	// +---------------------------------------------------------------+

	/**
	 * Called by BasicWizard.switchState(): shows this state in the container and starts it.
	 */
	public void init(Container container, BasicWizard wizard, StackSpace stack)
	{
		this.container = container;
		this.wizard = wizard;
		this.stack = stack;
		if (listener == null)
			listener = new WizardAction(this);
		createWizardPanel();
		mapWindow();
		startState();
		drawScreenTitle();
	}

	/**
	 * Initializes the state's data without showing it.
	 */
	public void init(StackSpace stack, BasicWizard wizard)
	{
		this.stack = stack;
		this.wizard = wizard;
	}

	/**
	 * Builds the empty wizard panel: title, center pane and next-step panel. A state started
	 * again begins without the folders and buttons of its earlier run.
	 */
	private void createWizardPanel()
	{
		wizardPanel = new JPanel(new BorderLayout());
		titleLabel = new JLabel();
		titleLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 8, 4, 8));
		wizardPanel.add("North", titleLabel);
		nextStepPanel = new JPanel(new FlowLayout(StationPreference.getLeftToRight() ? FlowLayout.RIGHT : FlowLayout.LEFT)
		{
			/** Buttons wider than the panel wrap into rows, and the panel is as high as its rows. */
			public Dimension preferredLayoutSize(Container target)
			{
				Dimension size = super.preferredLayoutSize(target);
				Insets insets = target.getInsets();
				int room = target.getWidth() - insets.left - insets.right - getHgap() * 2, x = 0, row = 0;
				if (target.getWidth() <= 0 || size.width <= target.getWidth())
					return size;
				size.height = insets.top + insets.bottom + getVgap();
				for (Component button : target.getComponents())
					if (button.isVisible())
					{
						Dimension d = button.getPreferredSize();
						if (x > 0 && x + d.width > room)
						{
							size.height += row + getVgap();
							x = row = 0;
						}
						x += (x > 0 ? getHgap() : 0) + d.width;
						row = Math.max(row, d.height);
					}
				size.height += row + getVgap();
				return size;
			}
		});
		wizardPanel.add("South", nextStepPanel);
		optionPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 2, 2));
		if (Subroutine.getApplicationFrame() != null && Subroutine.findApplicationFrameMenuBar() != null)
			for (Object menu : menus)
				Subroutine.findApplicationFrameMenuBar().remove((Menu)menu);
		menus.clear();
		centerPane = null;
		folders = null;
		topTab = 0;
		nextSteps.clear();
		helpers.clear();
	}

	/**
	 * Makes this state's wizard panel the content of the container, its default button the one
	 * Enter presses again (a child shown in its place had its own).
	 */
	protected void mapWindow()
	{
		if (container instanceof RootPaneContainer)
			((RootPaneContainer)container).setContentPane(wizardPanel);
		else if (container != null)
		{
			container.removeAll();
			container.setLayout(new BorderLayout());
			container.add(wizardPanel, BorderLayout.CENTER);
		}
		setDefaultButton(defaultButton);
		if (container != null)
		{
			container.validate();
			container.repaint();
		}
	}

	/**
	 * Shows the child state in this state's window, on a copy of this state's stack space, so what
	 * it sets, clears and lists leaves this state's data as it was. When the child closes, this
	 * state is shown again and remapWindow() is called with the child as getReturnedFromState();
	 * a child going back with switchToPreviousState() leaves its data to this state.
	 * A state that has hidden its window shows the child in a window of its own.
	 */
	protected void startChildState(StateObject child)
	{
		if (!showing)
			startChildDialog(child, false);
		else
			startChild(child, true);
	}

	/**
	 * Runs a helper state in this state's window on this state's data, so the values it sets are
	 * there for this state's remapWindow(), which is called when the helper closes.
	 */
	protected void startActionHelper(StateObject helper)
	{
		startChild(helper, false);
	}

	/**
	 * Calls another state in this state's place, on this state's data: when it closes, it goes
	 * back to this state's parent, whose remapWindow() gets it as getReturnedFromState(), or, with
	 * no parent, ends as this state would; switchToPreviousState() goes back to this state, which
	 * finds its values as it left them and the lists it holds as the called state leaves them.
	 */
	protected void call(StateObject state)
	{
		state.parentState = parentState;
		state.calledFromState = this;
		state.callerData = new StackSpace(stack);
		state.childDialog = childDialog;
		state.parentWindow = parentWindow;
		wizard.switchState(state);
	}

	private void startChild(StateObject child, boolean ownData)
	{
		child.parentState = this;
		child.calledFromState = this;
		child.ownData = ownData;
		// The flow's stack space is the shown state's, so the child's helpers share the child's.
		if (ownData)
			((BasicWizard.Flow)wizard.peek()).stackSpace = new StackSpace(stack);
		wizard.switchState(child);
	}

	/**
	 * Runs a glossary helper state in a window of its own.
	 */
	protected void startGlossaryHelper(StateObject helper)
	{
		startChildDialog(helper, false);
	}

	/**
	 * Shows the child state in a window of its own in front of this one.
	 *
	 * @param newStack true gives the child a copy of the stack space, false shares it
	 */
	protected void startChildDialog(StateObject child, boolean newStack)
	{
		StackSpace childStack = newStack ? new StackSpace(stack) : stack;
		// A state shown in a modal dialog gets its child in a modal dialog over it, and the call
		// returns once the child has closed.
		if (container instanceof JDialog)
		{
			VelsanixDialog dialog = new VelsanixDialog((JDialog)container, true);
			dialog.setWizard(wizard);
			child.parentState = this;
			child.calledFromState = this;
			child.childDialog = true;
			wizard.pushFlow(dialog, childStack, child);
			child.init(dialog, wizard, childStack);
			dialog.setPosition();
			return;
		}
		WizardWindow owner = (container instanceof WizardWindow) ? (WizardWindow)container : null;
		WizardWindow window = new WizardWindow(owner, wizard, getWizardTitle(), true, true, true, true);
		if (owner != null && owner.getDesktopPane() != null)
			owner.getDesktopPane().add(window, owner.getNextLayerIndex());
		else if (Subroutine.getApplicationFrame() != null)
			Subroutine.getApplicationFrame().getDesktopPane().add(window, window.getNextLayerIndex());
		window.setLocation();
		child.parentState = this;
		child.calledFromState = this;
		child.parentWindow = owner;
		child.childDialog = true;
		wizard.pushFlow(window, childStack, child);
		child.init(window, wizard, childStack);
		window.setVisible(true);
		try
		{
			window.setSelected(true);
		}
		catch (java.beans.PropertyVetoException e)
		{
		}
		// In a desktop window too the call returns once the child has closed, as for a dialog;
		// a hidden state's child does not hold the call, the state goes on in remapWindow().
		java.awt.SecondaryLoop loop = java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
		window.addInternalFrameListener(new javax.swing.event.InternalFrameAdapter()
		{
			public void internalFrameClosed(javax.swing.event.InternalFrameEvent e)
			{
				loop.exit();
			}
		});
		if (!window.isClosed() && showing)
			loop.enter();
	}

	/**
	 * Closes this state. A child state gives control back to its parent; a state with a return
	 * state switches to it; otherwise the wizard's flow ends and its window is closed.
	 */
	public void close()
	{
		leave();
	}

	/** Leaves the state as every state does, without what a subclass adds to close(). */
	private void leave()
	{
		stopTimer();
		StateObject parent = parentState;
		if (childDialog)
		{
			Container window = container;
			wizard.popFlow();
			disposeContainer(window);
			returnToParent(parent);
		}
		else if (parent != null)
		{
			// the states that called this one in their place leave with it
			for (StateObject caller = calledFromState; caller != parent; caller = caller.calledFromState)
				((BasicWizard.Flow)wizard.peek()).states.pop();
			wizard.switchToPreviousState();
			((BasicWizard.Flow)wizard.peek()).stackSpace = parent.stack;
			returnToParent(parent);
		}
		else if (returnState != null)
		{
			StateObject next = returnState;
			returnState = null;
			wizard.switchState(next);
		}
		else
		{
			Container window = container;
			// the state the flow returns to ends the job when it closes itself
			if (wizard != null && !wizard.empty() && ((BasicWizard.Flow)wizard.peek()).returnState == this)
				wizard.setReturnState(null);
			if (wizard == null || wizard.empty() || !wizard.jumpToReturnState())
				disposeContainer(window);
		}
	}

	private void returnToParent(StateObject parent)
	{
		if (parent != null)
		{
			parent.returnedFromState = this;
			parent.mapWindow();
			parent.remapWindow();
		}
	}

	/** A message is centred on the state's window once it shows a screen, else on the program's frame. */
	private Container dialogParent()
	{
		return currentScreen != null ? container : null;
	}

	private static void disposeContainer(Container window)
	{
		if (window instanceof JInternalFrame)
			((JInternalFrame)window).dispose();
		else if (window instanceof JDialog)
			((JDialog)window).dispose();
	}

	/**
	 * Closes the state and releases it.
	 */
	protected void dispose()
	{
		close();
		cleanup();
	}

	/**
	 * Leaves the state without keeping its data: a gadget gives its field nothing back, as its
	 * close() would.
	 */
	protected void cancel()
	{
		leave();
	}

	/**
	 * Called when the state is shown again after a child state or dialog; redraws it. A state that
	 * has drawn no screen of its own has nothing to show again, and ends with its child, unless
	 * the child was a window whose call it waited on: it goes on after that call itself.
	 */
	public void remapWindow()
	{
		if (currentScreen == null && !(returnedFromState != null && returnedFromState.childDialog && showing))
			close();
		else
			refreshScreen();
	}

	/**
	 * Puts this state's menus on the menu bar; the frame calls it for its selected window while it
	 * resets the bar, so it does not reset the bar again.
	 */
	public void reset()
	{
		addMenus();
	}

	/**
	 * Releases the screen, buttons and listener of this state. May be called more than once.
	 */
	public void cleanup()
	{
		stopTimer();
		if (currentScreen != null)
		{
			currentScreen.cleanup();
			currentScreen = null;
		}
		if (optionScreen != null)
		{
			optionScreen.cleanup();
			optionScreen = null;
		}
		if (listener != null)
		{
			listener.cleanup();
			listener = null;
		}
		textButtons.clear();
		imageButtons.clear();
	}

	/**
	 * True when the window may be closed now; states with unsaved work override this.
	 */
	public boolean isSafeToClose()
	{
		return true;
	}

	/**
	 * Goes a step back in the flow: the state before this one is shown again on the flow's data,
	 * so a child running on a copy of its parent's data leaves it to its parent (a list reloaded).
	 * A called state leaves its caller the values the caller had (what it set or cleared for its
	 * own requests stays with it) and the lists the caller holds as it leaves them (a list fetched
	 * again after a removal, the report lists dropped).
	 */
	protected void switchToPreviousState()
	{
		if (ownData)
		{
			parentState.stack.clear();
			parentState.stack.addAll(stack);
			((BasicWizard.Flow)wizard.peek()).stackSpace = parentState.stack;
		}
		else if (callerData != null)
		{
			for (Object frame : callerData)
				for (Object code : new ArrayList(((DataSpace)frame).getList().keySet()))
					if (stack.findlist((String)code) != null)
						((DataSpace)frame).addListData(stack.findlist((String)code));
					else
						((DataSpace)frame).getList().remove(code);
			calledFromState.stack.clear();
			calledFromState.stack.addAll(callerData);
		}
		wizard.switchToPreviousState();
	}

	protected void startOver()
	{
		wizard.startOver();
	}

	public void setReturnState(StateObject state)
	{
		returnState = state;
	}

	public StateObject getReturnState()
	{
		return returnState;
	}

	protected StateObject getParentState()
	{
		return parentState;
	}

	protected StateObject getCalledFromState()
	{
		return calledFromState;
	}

	public StateObject getReturnedFromState()
	{
		return returnedFromState;
	}

	// +---------------------------------------------------------------+
	// | actions                                                       |
	// +---------------------------------------------------------------+

	/**
	 * Turns an event from the state's listener into an ActionObject for handleUserAction().
	 */
	public synchronized void gotAction(WizardActionEvent event)
	{
		Object source = event.getSource();
		ActionObject action = event.getAction();

		if (action == null)
		{
			if (source instanceof NextStepButton)
				action = new NextStepActionObject(source);
			else if (source instanceof HelperButton)
				action = new HelperActionObject(source);
			else if (source instanceof ScreenButton)
				action = new ButtonActionObject(source);
			else if (source instanceof TabGroup)
			{
				if (settingTab)
					return;
				topTab = ((TabGroup)source).getTopTab();
				action = new FolderAction(topTab);
			}
			else if (source instanceof TablePopupMenuAction)
				action = ((TablePopupMenuAction)source).getAction();
			else if (source instanceof TreePopupMenuAction)
				action = ((TreePopupMenuAction)source).getAction();
			else if (source instanceof DismissAction)
				action = (dismissButton != 0) ? new NextStepActionObject(nextSteps.get(Integer.valueOf(dismissButton))) : null;
			else if (source instanceof ActionObject)
				action = (ActionObject)source;
			else if (source instanceof String)
				action = new NextStepActionObject(findNextStep((String)source));
		}
		if (source instanceof DismissAction && action == null)
			close();
		else if (action != null)
			handleUserAction(action);
	}

	/**
	 * The button labelled with the given text, else the default button. A state without buttons,
	 * such as one showing a file chooser, gets the standard Save or OK id for the text.
	 */
	private NextStepButton findNextStep(String label)
	{
		for (Iterator it = nextSteps.values().iterator(); it.hasNext();)
		{
			NextStepButton button = (NextStepButton)it.next();
			if (label.equals(button.getActionCommand()))
				return button;
		}
		if (nextSteps.isEmpty())
			return new NextStepButton(label.equals("$<nsbutton_save:u>") ? NextStepButton.NEXT_STEP_ACTION_SAVE : NextStepButton.NEXT_STEP_ACTION_OK, label);
		return (NextStepButton)nextSteps.get(Integer.valueOf(defaultButton));
	}

	protected int getActionType(ActionObject action)
	{
		return action.getActionType();
	}

	protected int getNextStepActionId(ActionObject action)
	{
		return action.getActionId();
	}

	protected int getScreenButtonActionId(ActionObject action)
	{
		return action.getActionId();
	}

	protected int getHelperActionId(ActionObject action)
	{
		return action.getActionId();
	}

	protected int getFolderActionId(ActionObject action)
	{
		return action.getActionId();
	}

	protected int getTableRowActionId(ActionObject action)
	{
		return action.getActionId();
	}

	protected int getMenuActionId(ActionObject action)
	{
		return action.getActionId();
	}

	protected int getFileTransferActionId(ActionObject action)
	{
		return action.getActionId();
	}

	protected int getWindowActionId(ActionObject action)
	{
		return action.getActionId();
	}

	public WizardListener getWizardListener()
	{
		return listener;
	}

	// +---------------------------------------------------------------+
	// | next-step buttons, helpers and menus                          |
	// +---------------------------------------------------------------+

	protected NextStepButton addNextStep(int id, String label)
	{
		NextStepButton button = new NextStepButton(id, label);
		button.addActionListener(listener);
		nextSteps.put(Integer.valueOf(id), button);
		nextStepPanel.add(button);
		return button;
	}

	protected void addNextStepWithToolTip(int id, String label, String toolTip)
	{
		addNextStep(id, label).setToolTipText(toolTip);
	}

	public void setNextStepEditable(int id, boolean editable)
	{
		NextStepButton button = (NextStepButton)nextSteps.get(Integer.valueOf(id));
		if (button != null)
			button.setEnabled(editable);
	}

	/**
	 * Acts as if the user pressed the next-step button.
	 */
	protected void setNextStepPressed(int id)
	{
		NextStepButton button = (NextStepButton)nextSteps.get(Integer.valueOf(id));
		if (button != null)
			button.doClick();
	}

	protected void removeNextStepButtons()
	{
		nextSteps.clear();
		nextStepPanel.removeAll();
		nextStepPanel.revalidate();
	}

	/**
	 * The button that Enter presses.
	 */
	protected void setDefaultButton(int id)
	{
		defaultButton = id;
		NextStepButton button = (NextStepButton)nextSteps.get(Integer.valueOf(id));
		if (button != null && wizardPanel.getRootPane() != null)
			wizardPanel.getRootPane().setDefaultButton(button);
	}

	/**
	 * The button that closing the window stands for.
	 */
	protected void setDismissButton(int id)
	{
		dismissButton = id;
	}

	protected void setDefaultScreenButton(int id)
	{
		defaultScreenButton = id;
		setCurrentButton(id);
	}

	public void setCurrentButton(int id)
	{
		setCurrentScreenButton(id);
	}

	/**
	 * Makes the screen button with the id the one Enter presses.
	 */
	public void setCurrentScreenButton(int id)
	{
		for (int i = 0; i < textButtons.size(); i++)
		{
			ScreenButton button = (ScreenButton)textButtons.get(i);
			if (button.getButtonId() == id && wizardPanel.getRootPane() != null)
				wizardPanel.getRootPane().setDefaultButton(button);
		}
	}

	protected void setScreenButtonEditable(int id, boolean editable)
	{
		ArrayList all = new ArrayList(textButtons);
		all.addAll(imageButtons);
		for (int i = 0; i < all.size(); i++)
		{
			ScreenButton button = (ScreenButton)all.get(i);
			if (button.getButtonId() == id)
				button.setEnabled(editable);
		}
	}

	public void addTextButtonToList(ScreenButton button)
	{
		textButtons.add(button);
	}

	public void addImageButtonToList(ScreenButton button)
	{
		imageButtons.add(button);
	}

	/**
	 * The action is what a key assigned to the button runs.
	 */
	public void addImageButtonToList(ScreenButton button, Action action)
	{
		addImageButtonToList(button);
		imageButtonActions.put(button, action);
	}

	/**
	 * Lets the key (a function key number) press the image button with the id.
	 */
	public void assignKeyImageButton(int keyStroke, int imageButtonKey)
	{
		for (int i = 0; i < imageButtons.size(); i++)
		{
			ScreenButton button = (ScreenButton)imageButtons.get(i);
			if (button.getButtonId() == imageButtonKey)
			{
				KeyStroke key = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1 + keyStroke - 1, 0);
				button.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, "screenButton" + imageButtonKey);
				Action action = (Action)imageButtonActions.get(button);
				button.getActionMap().put("screenButton" + imageButtonKey, (action != null) ? action : new ScreenButtonAction(button));
			}
		}
	}

	protected void addActionHelper(int id, String image, String balloonHelp)
	{
		HelperButton button = new HelperButton(HelperButton.HELPER_TYPE_ACTION, id, image);
		button.setBalloonHelp(balloonHelp);
		button.addActionListener(listener);
		helpers.put(Integer.valueOf(id), button);
		optionPanel.add(button);
	}

	protected void setHelperEditable(int id, boolean editable)
	{
		HelperButton button = (HelperButton)helpers.get(Integer.valueOf(id));
		if (button != null)
			button.setEnabled(editable);
	}

	protected void removeHelperButtons()
	{
		helpers.clear();
		optionPanel.removeAll();
		optionPanel.revalidate();
	}

	/**
	 * Adds a menu of this state at that position of the application's menu bar; resetMenuBar()
	 * puts it there again.
	 */
	protected Menu addMenu(int position, String label)
	{
		Menu menu = new Menu(new MenuData(label, ' ', false));
		menus.add(menu);
		menu.putClientProperty("position", position);
		if (Subroutine.getApplicationFrame() != null)
			Subroutine.findApplicationFrameMenuBar().add(menu, position);
		return menu;
	}

	protected JMenuItem addMenuItem(Menu menu, int position, final int id, String image, String label, boolean separator)
	{
		final JMenuItem item = new JMenuItem(Translation.translate(label));
		if (image != null)
			item.setIcon(Subroutine.loadImage(this, HelperButton.HELPER_IMAGE, image + ".gif"));
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				gotAction(new WizardActionEvent(item, new MenuAction(id, item)));
			}
		});
		if (separator)
			menu.addSeparator();
		if (position > -1)
			menu.add(item, position);
		else
			menu.add(item);
		return item;
	}

	/**
	 * Rebuilds the application's menu bar with this state's menus.
	 */
	public void resetMenuBar()
	{
		if (Subroutine.getApplicationFrame() == null)
			return;
		Subroutine.resetApplicationFrameMenuBar();
		addMenus();
	}

	private void addMenus()
	{
		if (Subroutine.getApplicationFrame() == null)
			return;
		JMenuBar bar = Subroutine.getApplicationFrame().getApplicationFrame().getJMenuBar();
		for (int i = 0; bar != null && i < menus.size(); i++)
			bar.add((Menu)menus.get(i), (Integer)((Menu)menus.get(i)).getClientProperty("position"));
	}

	/**
	 * Enables the menu items whose action command is in the list and disables the others.
	 */
	protected void resetFromList(List list)
	{
		for (int i = 0; i < menus.size(); i++)
		{
			Menu menu = (Menu)menus.get(i);
			for (int j = 0; j < menu.getItemCount(); j++)
			{
				JMenuItem item = menu.getItem(j);
				if (item != null)
					item.setEnabled(list.contains(item.getText()));
			}
		}
	}

	// +---------------------------------------------------------------+
	// | folders                                                       |
	// +---------------------------------------------------------------+

	protected void addFolder(int id, String label)
	{
		if (folders == null)
		{
			folders = new TabGroup();
			folders.addChangeListener(listener);
		}
		// Adding the first tab selects it; that is not the user choosing a folder, but it is the
		// folder on top until the state or the user picks another.
		settingTab = true;
		folders.addFolder(id, label, null);
		settingTab = false;
		if (topTab == 0)
			topTab = id;
	}

	/**
	 * Adds a folder that shows the screen whichever folder is on top.
	 */
	protected void addFolderWithScreen(int id, String label, BasicScreen screen)
	{
		addFolder(id, label);
		currentScreen = screen;
	}

	protected void removeFolders()
	{
		folders = null;
		topTab = 0;
	}

	protected void setTopTab(int id)
	{
		topTab = id;
	}

	public int getTopTab()
	{
		return topTab;
	}

	public boolean isTopTab(int id)
	{
		return topTab == id;
	}

	/**
	 * Puts the folder on top and draws the current screen for it.
	 */
	protected void changeFolder(int id)
	{
		changeFolder(id, true);
	}

	/**
	 * @param fetch true reads the screen's values into the stack before the folder changes
	 */
	protected void changeFolder(int id, boolean fetch)
	{
		if (fetch)
			fetchScreenData();
		setTopTab(id);
		refreshScreen();
	}

	/**
	 * Keeps every folder at least as large as the screen drawn for the folder id.
	 */
	protected void setMaxFolderSizeTo(int id, VelsanixScreen screen)
	{
		int oldTab = topTab;
		topTab = id;
		screen.init(stack, this, listener);
		Dimension size = mergeScreen(screen).getPreferredSize();
		topTab = oldTab;
		if (folders != null)
			folders.setPreferredSize(new Dimension(size.width + 10, size.height + 40));
	}

	// +---------------------------------------------------------------+
	// | drawing                                                       |
	// +---------------------------------------------------------------+

	/**
	 * Draws the screen into the wizard panel: helpers above, the screen (inside its folders when
	 * there are any) below, the next-step buttons at the bottom.
	 *
	 * @param menu true resets the menu bar for this state
	 */
	protected void drawScreen(VelsanixScreen screen, boolean menu)
	{
		if (currentScreen != null && currentScreen != screen)
			currentScreen.cleanup();
		currentScreen = screen;
		screen.init(stack, this, listener);
		drawCenterPanel(screen);
		com.velsanix.platform.wizard.WFUIManager.setEqualButtonsSize(nextStepPanel);
		setDefaultButton(defaultButton);
		if (menu)
			resetMenuBar();
		setWindowSize();
		wizardPanel.revalidate();
		wizardPanel.repaint();
		BasicScreen.requestFocus(screen.placeInitialFocus());
	}

	protected void drawCenterPanel(VelsanixScreen screen)
	{
		if (centerPane != null)
			wizardPanel.remove(centerPane);
		createCenterPanel();
		if ((folders != null) && (topTab != 0))
			drawFolderPanel(screen);
		else
			centerPane.setBottomComponent(getSplitPaneComponent(mergeScreen(screen)));
		drawOptionPanel();
		wizardPanel.add("Center", centerPane);
	}

	protected void redrawCenterPanel(VelsanixScreen screen)
	{
		setOptionLocationProperty();
		if (centerPane != null)
			wizardPanel.remove(centerPane);
		createCenterPanel();
		if ((folders != null) && (topTab != 0))
			redrawFolderPanel(screen);
		else
			centerPane.setBottomComponent(getSplitPaneComponent(mergeScreen(screen)));
		redrawOptionPanel();
		wizardPanel.add("Center", centerPane);
	}

	protected void createCenterPanel()
	{
		centerPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		centerPane.setBorder(null);
		centerPane.setOneTouchExpandable(false);
	}

	/**
	 * Header, center and footer of the screen in one panel.
	 */
	protected Component mergeScreen(VelsanixScreen screen)
	{
		if (screen.getHeaderScreen() == null && screen.getFooterScreen() == null)
			return screen.getCenterScreen();
		JPanel merged = new JPanel(new BorderLayout());
		if (screen.getHeaderScreen() != null)
			merged.add("North", screen.getHeaderScreen());
		merged.add("Center", screen.getCenterScreen());
		if (screen.getFooterScreen() != null)
			merged.add("South", screen.getFooterScreen());
		return merged;
	}

	protected Component getSplitPaneComponent(Component component)
	{
		if (component instanceof JComponent)
			((JComponent)component).setMinimumSize(new Dimension(0, 0));
		return component;
	}

	protected void drawFolderPanel(VelsanixScreen screen)
	{
		settingTab = true;
		folders.setTopTab(topTab, mergeScreen(screen));
		settingTab = false;
		centerPane.setBottomComponent(folders);
	}

	protected void redrawFolderPanel(VelsanixScreen screen)
	{
		drawFolderPanel(screen);
	}

	/**
	 * The helper buttons above the screen; hidden when the state has none.
	 */
	protected void drawOptionPanel()
	{
		showCenter();
		centerPane.setTopComponent(optionPanel);
		if (helpers.isEmpty())
		{
			optionPanel.setVisible(false);
			centerPane.setDividerSize(0);
		}
		else
		{
			optionPanel.setVisible(true);
			int location = StationPreference.getOptionPanelLocation(getClass().getName());
			if (location > 0)
				centerPane.setDividerLocation(location);
		}
	}

	protected void redrawOptionPanel()
	{
		drawOptionPanel();
	}

	/**
	 * Stores where the user left the divider between helpers and screen.
	 */
	protected void setOptionLocationProperty()
	{
		if (centerPane != null && !helpers.isEmpty())
			StationPreference.setOptionPanelLocation(getClass().getName(), centerPane.getDividerLocation());
	}

	/**
	 * Puts the divider back under the helper buttons after the window changed size.
	 */
	public void resetOptionDivider()
	{
		if (centerPane != null && !helpers.isEmpty())
			centerPane.resetToPreferredSizes();
	}

	protected void showOptionPanel()
	{
		optionPanel.setVisible(true);
		centerPane.resetToPreferredSizes();
	}

	protected void hideOptionPanel()
	{
		optionPanel.setVisible(false);
	}

	/**
	 * Shows the helper buttons again after helpers were added or removed.
	 */
	protected void redrawHelperPanel()
	{
		redrawOptionPanel();
		optionPanel.revalidate();
		optionPanel.repaint();
	}

	/**
	 * Hides the screen below the helpers (the bottom pane), also when it is drawn again.
	 */
	protected void hideCenterPanel()
	{
		centerHidden = true;
		showCenter();
	}

	protected void showCenterPanel()
	{
		centerHidden = false;
		showCenter();
	}

	private void showCenter()
	{
		if (centerPane != null && centerPane.getBottomComponent() != null)
		{
			centerPane.getBottomComponent().setVisible(!centerHidden);
			centerPane.revalidate();
		}
	}

	public JPanel getWizardPanel()
	{
		return wizardPanel;
	}

	/**
	 * Draws the current screen again from the stack space. The field the state has asked for
	 * (focusSimpleDataField, focusEntryDataField) while handling this event takes the focus in the
	 * screen drawn again; else the field of this window that holds the focus (the one being typed
	 * in, or, a message just answered, the one its frame gives it back to) keeps it, and its
	 * caret; otherwise the screen's first field takes the focus.
	 */
	public void refreshScreen()
	{
		if (currentScreen != null && wizardPanel != null)
		{
			Window frame = SwingUtilities.getWindowAncestor(wizardPanel);
			Component typedIn = (frame == null) ? KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() : frame.getMostRecentFocusOwner();
			SimpleData typed = fieldDataCode(typedIn);
			currentScreen.cleanup();
			currentScreen.init(stack, this, listener);
			SimpleData field = (askedData() != null) ? askedData() : typed;
			if (optionScreen != null && refreshOption)
				addPlatformOption(optionScreen, true);
			redrawCenterPanel(currentScreen);
			setWindowSize();
			wizardPanel.revalidate();
			wizardPanel.repaint();
			Component focused = (field == null) ? null : currentScreen.focusField(field);
			if (focused == null)
				BasicScreen.requestFocus(currentScreen.placeInitialFocus());
			else if (field == typed && focused instanceof JTextComponent && typedIn instanceof JTextComponent)
			{
				// the field drawn again gets the focus without its text selected, the caret where it was
				if (focused.getParent() instanceof SelectOnFocusGained)
					((SelectOnFocusGained) focused.getParent()).selectOnFocusGained(false);
				JTextComponent text = (JTextComponent) focused;
				text.setCaretPosition(Math.min(((JTextComponent) typedIn).getCaretPosition(), text.getDocument().getLength()));
			}
		}
	}

	/**
	 * The data code of the field the component is part of, when it is in this state's window.
	 */
	private SimpleData fieldDataCode(Component c)
	{
		if (c == null || !SwingUtilities.isDescendingFrom(c, wizardPanel))
			return null;
		for (; c != wizardPanel; c = c.getParent())
			if (c instanceof RefreshComponent)
				return ((RefreshComponent) c).getDataCode();
			else if (c instanceof DataSpaceAssociation)
				return ((DataSpaceAssociation) c).getDataCode();
		return null;
	}

	protected void refreshTable(VelsanixTable table, String listCode)
	{
		if (currentScreen != null)
			currentScreen.refreshTable(table, listCode);
	}

	public VelsanixScreen getMainScreen()
	{
		return currentScreen;
	}

	public VelsanixScreen getOptionScreen()
	{
		return optionScreen;
	}

	/**
	 * True while the state has a screen drawn in its window.
	 */
	public boolean isShowing()
	{
		return showing && container != null && currentScreen != null;
	}

	/**
	 * Puts the folder on top with the screen drawn in it.
	 *
	 * @param fetch true reads the values of the screen shown so far into the stack first
	 */
	protected void setFolderScreen(int id, BasicScreen screen, boolean fetch)
	{
		if (fetch)
			fetchScreenData();
		setTopTab(id);
		drawScreen(screen, false);
	}

	/**
	 * Draws the current screen again with the values in the stack space.
	 */
	protected void reinitializeScreen()
	{
		refreshScreen();
	}

	/**
	 * Empties the fields of the current screen.
	 */
	protected void clearScreen()
	{
		if (currentScreen != null)
			ScreenAPI.clearScreen(currentScreen.getCenterScreen());
	}

	public void resetFocus()
	{
		if (currentScreen != null)
			currentScreen.placeInitialFocus();
	}

	/**
	 * Hides or shows the state's window, for instance while a child state works without it.
	 */
	public void setShowing(boolean show)
	{
		showing = show;
		if (container != null)
			container.setVisible(show);
	}

	protected void refreshCurrent()
	{
		if (currentScreen != null)
			currentScreen.refreshCurrent();
	}

	/**
	 * Reads the values on the screen into the stack space.
	 */
	public void fetchScreenData()
	{
		if (currentScreen != null)
			currentScreen.readValue();
		if (optionScreen != null)
			optionScreen.readValue();
	}

	/**
	 * Shows a second screen of the state above its helpers and screen, under the title: its
	 * values are read with the screen's, and with refresh true it is drawn again whenever the
	 * screen is refreshed.
	 */
	protected void addPlatformOption(VelsanixScreen screen, boolean refresh)
	{
		if (optionScreen != null && optionScreen != screen)
			optionScreen.cleanup();
		optionScreen = screen;
		refreshOption = refresh;
		screen.init(stack, this, listener);
		JPanel north = new JPanel(new BorderLayout());
		north.add("North", titleLabel);
		north.add("Center", mergeScreen(screen));
		Component drawn = ((BorderLayout)wizardPanel.getLayout()).getLayoutComponent(BorderLayout.NORTH);
		if (drawn != null)
			wizardPanel.remove(drawn);
		wizardPanel.add("North", north);
		wizardPanel.revalidate();
	}

	/**
	 * Sizes the window from the stored size of this state, or the size it has, grown to fit each
	 * screen and folder drawn in it, so a larger later screen is not squeezed; and keeps it within
	 * the desktop (a window in it) or the screen (a dialog); sized again once the event that drew
	 * the screen is done, for the buttons, folders or tree rows the state adds after drawing it.
	 */
	public void setWindowSize()
	{
		fitWindow();
		SwingUtilities.invokeLater(this::fitWindow);
	}

	private void fitWindow()
	{
		if (!(container instanceof JInternalFrame) && !(container instanceof JDialog))
			return;
		Dimension size = StationPreference.getWizardWindowSize(getClass().getName());
		if (size == null || size.width <= 0 || size.height <= 0)
			size = container.getSize();
		Dimension panel = container.getPreferredSize();
		// A window in the desktop is wide enough for its whole title, which says what job it is.
		if (container instanceof JInternalFrame && ((JInternalFrame)container).getTitle() != null && ((JInternalFrame)container).getUI() instanceof BasicInternalFrameUI)
		{
			JInternalFrame frame = (JInternalFrame)container;
			int title = container.getFontMetrics(UIManager.getFont("InternalFrame.titleFont")).stringWidth(frame.getTitle());
			panel.width = Math.max(panel.width, ((BasicInternalFrameUI)frame.getUI()).getNorthPane().getPreferredSize().width + title);
		}
		Rectangle room = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		if (container instanceof JInternalFrame && Subroutine.getApplicationDesktop() != null && Subroutine.getApplicationDesktop().isShowing())
			room = new Rectangle(Subroutine.getApplicationDesktop().getSize());
		int width = Math.min(Math.max(size.width, panel.width), room.width);
		// the buttons wrap into rows at the window's width: the height they need is taken at it
		if (width != container.getWidth())
		{
			container.setSize(width, container.getHeight());
			container.validate();
			panel.height = container.getPreferredSize().height;
		}
		size = new Dimension(width, Math.min(Math.max(size.height, panel.height), room.height));
		container.setBounds(Math.max(room.x, Math.min(container.getX(), room.x + room.width - size.width)),
				Math.max(room.y, Math.min(container.getY(), room.y + room.height - size.height)), size.width, size.height);
	}

	public void setWindowSizeProperty()
	{
		if (container != null)
			StationPreference.setWizardWindowSize(getClass().getName(), container.getSize());
	}

	public void setWindowLocationProperty()
	{
		if (container != null)
			StationPreference.setWizardWindowLocation(getClass().getName(), container.getLocation());
	}

	public Container getParent()
	{
		return container;
	}

	/**
	 * Applies the orientation to the component and everything inside it.
	 */
	public static void setOrientation(Component component, ComponentOrientation orientation)
	{
		component.applyComponentOrientation(orientation);
	}

	/**
	 * Sets the option pane's button texts in the current language.
	 */
	public static void setUIManagerValues()
	{
		UIManager.put("OptionPane.okButtonText", Translation.translate("$<nsbutton_ok:u>"));
		UIManager.put("OptionPane.cancelButtonText", Translation.translate("$<nsbutton_cancel:u>"));
		UIManager.put("OptionPane.yesButtonText", Translation.translate("$<yes:u>"));
		UIManager.put("OptionPane.noButtonText", Translation.translate("$<no:u>"));
	}

	/**
	 * Redraws the window after the desktop changed.
	 */
	public void changeDesktop()
	{
		if (folders != null)
			folders.changeDesktop();
		refreshScreen();
	}

	// +---------------------------------------------------------------+
	// | titles                                                        |
	// +---------------------------------------------------------------+

	protected void setScreenTitle(String title)
	{
		screenTitle = title;
		drawScreenTitle();
	}

	/**
	 * The wizard's title followed by the screen title, untranslated.
	 */
	protected String generateScreenTitle()
	{
		String wizardTitle = getWizardTitle();
		if (wizardTitle == null)
			return (screenTitle == null) ? "" : screenTitle;
		return (screenTitle == null) ? wizardTitle : wizardTitle + " - " + screenTitle;
	}

	public void drawScreenTitle()
	{
		if (titleLabel != null)
			titleLabel.setText(Translation.translate(screenTitle == null ? "" : screenTitle));
		String title = Translation.translate(generateScreenTitle());
		if (container instanceof JInternalFrame)
			((JInternalFrame)container).setTitle(title);
		else if (container instanceof JDialog)
			((JDialog)container).setTitle(title);
	}

	protected String getWizardTitle()
	{
		return (wizard == null) ? null : wizard.getWizardTitle();
	}

	// +---------------------------------------------------------------+
	// | data on the screen                                            |
	// +---------------------------------------------------------------+

	protected Component focusSimpleDataField(String datacode)
	{
		return focusField(null, datacode);
	}

	public Component focusEntryDataField(DataList entry, String datacode)
	{
		return (entry == null) ? null : focusField(entry, datacode);
	}

	private Component focusField(DataList entry, String datacode)
	{
		if (focusCode == null)
			SwingUtilities.invokeLater(() -> {
				// the field asked last is asked again after the first field a drawing has queued
				if (currentScreen != null)
					currentScreen.focusField(askedData());
				focusCode = null;
			});
		focusCode = datacode;
		focusEntry = entry;
		Component focused = (currentScreen == null) ? null : currentScreen.focusField(askedData());
		return (focused == null && folders != null && askedData() != null) ? focusOnFolder() : focused;
	}

	/**
	 * Puts on top the first folder that draws the field asked for; back to the folder on top, its
	 * field that had the focus keeping it, when none does. The window is grown only to the folder
	 * left on top, not to each folder tried.
	 */
	private Component focusOnFolder()
	{
		Component focused = null;
		int top = topTab;
		Dimension size = container.getSize();
		SimpleData had = fieldDataCode(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
		for (int i = 0; focused == null && folders != null && i < folders.getTabCount(); i++)
			if (folders.getTabAt(i) != top)
			{
				container.setSize(size);
				changeFolder(folders.getTabAt(i));
				focused = currentScreen.focusField(askedData());
			}
		if (focused == null && topTab != top)
		{
			container.setSize(size);
			changeFolder(top);
			currentScreen.focusField(had);
		}
		return focused;
	}

	/** The data of the field asked for, as it is now (a screen drawn again adds the data it shows). */
	private SimpleData askedData()
	{
		return (focusCode == null) ? null : (focusEntry != null) ? focusEntry.finddata(focusCode) : stack.finddata(focusCode);
	}

	protected Component refreshSimpleDataField(String datacode)
	{
		return (currentScreen == null) ? null : ScreenAPI.refreshComponent(currentScreen.getCenterScreen(), stack.finddata(datacode));
	}

	protected Component refreshEntryDataField(DataList entry, String datacode)
	{
		return (currentScreen == null || entry == null) ? null : ScreenAPI.refreshComponent(currentScreen.getCenterScreen(), entry.finddata(datacode));
	}

	protected void flushCacheSimpleData(String datacode)
	{
		if (currentScreen != null)
			currentScreen.flushCache(stack.finddata(datacode));
	}

	protected void flushCacheSimpleData(String[] datacodes)
	{
		for (int i = 0; i < datacodes.length; i++)
			flushCacheSimpleData(datacodes[i]);
	}

	protected void flushCacheEntryData(DataList entry, String datacode)
	{
		if (currentScreen != null && entry != null)
			currentScreen.flushCache(entry.finddata(datacode));
	}

	protected DataList getSelected(String listName)
	{
		return (currentScreen == null) ? null : currentScreen.getSelected(listName);
	}

	protected int getSelectedIndex(String listName)
	{
		return (currentScreen == null) ? -1 : currentScreen.getSelectedIndex(listName);
	}

	protected void setSelectedIndex(String listName, int index)
	{
		if (currentScreen != null)
			currentScreen.setSelectedIndex(listName, index);
	}

	protected void setSelectedCell(String tableName, int row, int column)
	{
		if (currentScreen != null)
			currentScreen.setSelectedCell(tableName, row, column);
	}

	protected void moveSelectedTableRow(String tableName, boolean up)
	{
		if (currentScreen != null)
			currentScreen.moveSelectedTableRow(tableName, up);
	}

	public Properties getTableSortBy(String list)
	{
		return (Properties)tableSortBy.get(list);
	}

	public Properties getTableSortOrder(String list)
	{
		return (Properties)tableSortOrder.get(list);
	}

	public void createTableSortBy(String list)
	{
		tableSortBy.put(list, new Properties());
	}

	public void createTableSortOrder(String list)
	{
		tableSortOrder.put(list, new Properties());
	}

	public StackSpace getStackSpace()
	{
		return stack;
	}

	public StackSpace getCurrentStackSpace()
	{
		return stack;
	}

	// +---------------------------------------------------------------+
	// | properties and context                                        |
	// +---------------------------------------------------------------+

	public String getProperty(String name)
	{
		return WizardProperties.getProperty(name, getPropertyOwner());
	}

	/**
	 * The property kept for the wizard of the given class name.
	 */
	protected String getProperty(String wizardName, String name)
	{
		return WizardProperties.getProperty(name, wizardName);
	}

	/**
	 * @param global true reads the property kept for every wizard
	 */
	protected String getProperty(String name, boolean global)
	{
		return global ? WizardProperties.getProperty(name, null) : getProperty(name);
	}

	public void setProperty(String name, String value)
	{
		setProperty(name, value, false);
	}

	/**
	 * @param global true keeps the property for every wizard, not only this one
	 */
	protected void setProperty(String name, String value, boolean global)
	{
		WizardProperties.setProperty(name, value, global ? null : getPropertyOwner(), true);
	}

	/**
	 * The class name of the wizard whose properties this state reads and writes.
	 */
	protected String getPropertyOwner()
	{
		String owner = getAssociatedWizard();
		return (owner != null) ? owner : ((wizard != null) ? wizard.getClass().getName() : getClass().getName());
	}

	/**
	 * For a state of a property wizard, the class name of the wizard it belongs to; else the class
	 * name of the wizard running the state, or null when there is none.
	 */
	public String getAssociatedWizard()
	{
		if (wizard instanceof PropertyWizard && ((PropertyWizard)wizard).getAssociatedWizard() != null)
			return ((PropertyWizard)wizard).getAssociatedWizard().getClass().getName();
		return (wizard != null) ? wizard.getClass().getName() : null;
	}

	public String getWizardVariable(String name)
	{
		return (wizard == null) ? null : wizard.getWizardVariable(name);
	}

	public String getContext()
	{
		return (wizard == null) ? getClass().getName() : wizard.getContext();
	}

	public String getContextHelpTopic()
	{
		return (wizard == null) ? null : wizard.getContextHelpTopic();
	}

	public String getPrintTitle()
	{
		return Translation.translate(generateScreenTitle());
	}

	/**
	 * Prints the state's window on one page, scaled down to fit when it is larger.
	 */
	public int print(Graphics graphics, PageFormat format, int pageIndex)
	{
		if (pageIndex > 0 || wizardPanel == null)
			return Printable.NO_SUCH_PAGE;
		Graphics2D g2 = (Graphics2D)graphics;
		g2.translate(format.getImageableX(), format.getImageableY());
		double scale = Math.min(1.0, Math.min(format.getImageableWidth() / Math.max(1, wizardPanel.getWidth()),
				format.getImageableHeight() / Math.max(1, wizardPanel.getHeight())));
		g2.scale(scale, scale);
		wizardPanel.printAll(g2);
		return Printable.PAGE_EXISTS;
	}

	public void printScreen(java.io.BufferedWriter writer) throws Exception
	{
		if (currentScreen != null)
			currentScreen.printScreen(writer);
	}

	// +---------------------------------------------------------------+
	// | messages                                                      |
	// +---------------------------------------------------------------+

	protected void displayErrorMessage(String message)
	{
		BuiltinDialog.displayErrorMessage(dialogParent(), getWizardTitle(), message);
	}

	/**
	 * Shows the error of a child state over this state's window.
	 */
	protected void displayChildStateErrorMessage(String message)
	{
		BuiltinDialog.displayErrorMessage(dialogParent(), getWizardTitle(), message);
	}

	protected void displayExceptionMessage(int exceptionCode)
	{
		BuiltinDialog.displayExceptionMessage(dialogParent(), getWizardTitle(), exceptionCode);
	}

	protected void displayMessage(String title, String message)
	{
		BuiltinDialog.displayMessage(dialogParent(), title, message);
	}

	public void displayWarningMessage(String message)
	{
		BuiltinDialog.displayWarningMessage(dialogParent(), getWizardTitle(), message);
	}

	protected String displayYesNoMessage(String message)
	{
		return BuiltinDialog.displayYesNoMessage(dialogParent(), getWizardTitle(), message);
	}

	protected int displayOptionMessage(String message)
	{
		return BuiltinDialog.displayOptionMessage(dialogParent(), getWizardTitle(), message);
	}

	protected String displayInputDialog(String title, String message)
	{
		return BuiltinDialog.displayInputDialog(dialogParent(), title, message);
	}

	protected int displayCompletionDialog(String title, String message, String[] buttons)
	{
		return BuiltinDialog.displayCompletionDialog(dialogParent(), title, message, buttons);
	}

	protected int displayCompletionDialog(String title, String[] messages, String[] buttons)
	{
		return BuiltinDialog.displayCompletionDialog(dialogParent(), title, messages, buttons);
	}

	protected int displayComplexMessageDialog(String title, VelsanixScreen screen, String[] buttons)
	{
		return BuiltinDialog.displayComplexMessageDialog(dialogParent(), this, title, screen, buttons);
	}

	protected int displayComplexOverrideDialog(String title, VelsanixScreen screen, String[] buttons)
	{
		return BuiltinDialog.displayComplexOverrideDialog(dialogParent(), this, title, screen, buttons);
	}

	protected int displaySimpleOverrideDialog(String title, String message, String itemId, int seconds, boolean autoAccept)
	{
		return BuiltinDialog.displaySimpleOverrideDialog(dialogParent(), stack, title, message, itemId, seconds, autoAccept);
	}

	/**
	 * Shows the message in the application's status bar.
	 */
	protected void displayStatusMessage(String message)
	{
		StatusBarUpdateListener.updateText(message);
	}

	// +---------------------------------------------------------------+
	// | sound, cash drawer, threads and file transfers                |
	// +---------------------------------------------------------------+

	protected void playSound(String fileName)
	{
		if (fileName == null || fileName.length() == 0)
			return;
		VelsanixAudioStream clip = SoundList.getClip(fileName);
		if (clip == null)
		{
			clip = new VelsanixAudioStream(new File(fileName));
			SoundList.putClip(clip, fileName);
		}
		clip.play();
	}

	/**
	 * Sends the station's cash drawer sequence to the receipt printer.
	 */
	protected void openCashDrawer()
	{
		if (!StationPreference.getPrinterSupportCashDrawer())
			return;
		String[] values = StationPreference.getPrinterCashDrawerValue();
		byte[] sequence = new byte[values.length];
		int count = 0;
		for (int i = 0; i < values.length; i++)
			if (values[i] != null && values[i].trim().length() > 0)
				sequence[count++] = (byte)Integer.parseInt(values[i].trim());
		PrintService[] services = PrintServiceLookup.lookupPrintServices(DocFlavor.BYTE_ARRAY.AUTOSENSE, null);
		for (int i = 0; i < services.length; i++)
		{
			if (services[i].getName().equals(StationPreference.getReceiptPrinterName()))
			{
				try
				{
					services[i].createPrintJob().print(new SimpleDoc(java.util.Arrays.copyOf(sequence, count), DocFlavor.BYTE_ARRAY.AUTOSENSE, null), null);
				}
				catch (javax.print.PrintException e)
				{
					Subroutine.printException(e);
				}
			}
		}
	}

	/**
	 * Runs the job in a thread of its own.
	 */
	public static void startRunning(Runnable job)
	{
		Thread thread = (job instanceof Thread) ? (Thread)job : new Thread(job);
		thread.start();
	}

	/**
	 * Starts a timer that calls the listener every half second until stopped.
	 */
	protected void startTimer(ActionListener timerListener)
	{
		stopTimer();
		timer = new Timer(500, timerListener);
		timer.start();
	}

	protected void stopTimer()
	{
		if (timer != null)
		{
			timer.stop();
			timer = null;
		}
	}

	protected void startProgressBar(String title, String note)
	{
		progressMonitor = new ProgressMonitor(container, Translation.translate(title), Translation.translate(note), 0, 100);
		progressMonitor.setMillisToDecideToPopup(0);
	}

	protected void stopProgressBar()
	{
		if (progressMonitor != null)
		{
			progressMonitor.close();
			progressMonitor = null;
		}
	}

	/**
	 * Starts the download this state's data names (Wh, WN into Wf); 0 when started. It runs on its
	 * own and ends with a download file-transfer action. Failures to start map to 3822 for an
	 * unknown host, 13367 for a login failure and 1089 for other I/O errors.
	 */
	protected int fileDownload()
	{
		startProgressBar("$<downloading_file:u9>", "$<downloading:9>");
		startTimer(new TimerListener(FileTransferActionObject.FILE_TRANSFER_TYPE_DOWNLOAD));
		try
		{
			transfer = new FileDownload(stack);
		}
		catch (Exception e)
		{
			stopTimer();
			stopProgressBar();
			return transferFailure(e);
		}
		startRunning(transfer);
		return 0;
	}

	/**
	 * Starts the upload of this state's data (Wf to Wh, WN), as fileDownload does.
	 */
	protected int fileUpload()
	{
		startProgressBar("$<uploading_file:u9>", "$<uploading:9>");
		startTimer(new TimerListener(FileTransferActionObject.FILE_TRANSFER_TYPE_UPLOAD));
		try
		{
			transfer = new FileUpload(stack);
		}
		catch (Exception e)
		{
			stopTimer();
			stopProgressBar();
			return transferFailure(e);
		}
		startRunning(transfer);
		return 0;
	}

	private static int transferFailure(Exception e)
	{
		if (e instanceof UnknownHostException)
			return 3822;
		if (e instanceof LoginException)
			return 13367;
		return 1089;
	}

	/**
	 * Downloads a file from the server directory; returns the file's stamp or null.
	 */
	public String downloadImage(String serverDirectory, String remoteFileName, String localFileName)
	{
		return UpdateFile.downloadFile(container, stack, null, null, serverDirectory, remoteFileName, localFileName);
	}

	/**
	 * Watches the state's file transfer: moves the progress bar while it runs, and when it has
	 * ended stops the timer and the progress bar and sends a file-transfer action of its type
	 * (FileTransferActionObject.FILE_TRANSFER_TYPE_*) to the state.
	 */
	public class TimerListener implements ActionListener
	{
		private StateObject target;
		private int type;

		public TimerListener(int type)
		{
			this(StateObject.this, type);
		}

		public TimerListener(StateObject target, int type)
		{
			this.target = target;
			this.type = type;
		}

		public void actionPerformed(ActionEvent event)
		{
			FileTransfer running = target.transfer;
			if (running != null && running.isAlive())
			{
				if (target.progressMonitor != null)
				{
					if (target.progressMonitor.isCanceled())
						running.halt();
					else
						target.progressMonitor.setProgress(running.getCounter());
				}
				return;
			}
			((Timer)event.getSource()).stop();
			target.stopTimer();
			target.stopProgressBar();
			target.transfer = null;
			target.gotAction(new WizardActionEvent(new FileTransferActionObject(type)));
		}
	}
}
