/*
 * Hosts a sequence of BasicWizardPanels in one internal frame on the application desktop and ties
 * that frame to the wizard framework's state machine. init registers the wizard with
 * WizardManager, builds the frame and runs the inherited init. wizardStart creates the
 * StateObjectAdapter, whose startState takes its current container off the desktop and loads
 * behaviors, defaults and helpers from the property wizard. activate then swaps a panel into the
 * frame, sizing and showing the frame the first time, and rebuilds the helper menu from that
 * panel's list. Child wizards open in frames of their own over this one, and dispose tears down
 * the frame, listener, panel and manager registration.
 */
package Wizards.workflows.Catwfs;

import Wizards.workflows.Catwfs.LabelPrinting.SpineLabelPrint;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.Menu;
import com.velsanix.platform.graphics.MenuBar;
import com.velsanix.platform.graphics.MenuItemInfo;
import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.screen.WizardWindow;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.MenuAction;
import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.Wizard;
import com.velsanix.platform.wizard.WizardManager;
import com.velsanix.platform.wizard.WizardManagerInterface;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.util.Utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.io.BufferedWriter;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JToggleButton;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Base adapter that hosts a <tt>BasicWizardPanel</tt> inside a wizard internal
 * frame and manages its behavior, default and helper properties, its state
 * and its helper menu.
 */

public abstract class BasicWizardAdapter   extends BasicWizard                          
											implements Wizard, WizardManagerInterface {
    /**
     * Application desktop, fetched in init and set to null by dispose; startWFWizard checks it to
     * refuse new children once the adapter is disposed.
     */
    protected  JDesktopPane m_Desktop = null;
    /**
     * Title taken from the JInternalFrame passed to init or from setTitle; activate gives it to
     * the first panel shown.
     */
    private     String              m_strTitle = null;
    /**
     * The adapter's own frame, a WizardWindow built by createWizardFrame; null once dispose has
     * run.
     */
    protected  JInternalFrame      m_Wizard = null;
    /**
     * Panel currently shown in m_Wizard, assigned at the end of activate; most of the state's
     * callbacks do nothing while it is null.
     */
    private     BasicWizardPanel     m_pnlWizard = null;
    /**
     * Behaviors, defaults and helpers are always replaced together by updateProperties and read
     * through the value helpers below.
     */
    private     ConfigureProperties     m_Behaviors = null;
    private     DefaultProperties     m_Defaults = null;
    private     ConfigureProperties     m_Helpers = null;
    /**
     * Created by wizardStart and cleared by dispose; activate and enableToolBarControl skip their
     * state steps while it is null.
     */
    protected  StateObjectAdapter m_State = null;
    /**
     * Return the JInternalFrame representing this wizard.
     * 
     * @return  the JInternalFrame representing this wizard
     */
    public JInternalFrame getWizardInternalFrame() {
        return m_Wizard;
    }
    /**
     * Protected subclass of StateObject
     */
    protected class StateObjectAdapter extends StateObject {
        /**
         * menu list 
         */
        private  List                 m_lstMenu = null;
        /**
         * helper menu
         */
        private  Menu                 m_HelperMenu = null;
        /**
         * menu bar
         */
        private  MenuBar              m_MenuBar = null;
        /**
         * Forward a menu action to the matching toolbar control.
         * @param aActionObject
         */
        public void handleUserAction ( ActionObject aActionObject )
        {
            // Only menu actions are handled: the action ID selects the panel's toolbar control
            // with the same ID, and a button or toggle button is clicked programmatically with no
            // press delay; any other component, or none, is ignored.
            if ( (Object)aActionObject instanceof MenuAction )
            {
                JComponent component = 
                    m_pnlWizard.getToolBarComponent(((MenuAction)(Object)aActionObject).getActionId());
                if ( component instanceof JButton )
                {
                    ((JButton)component).doClick(0);
                }
                else
                if ( component instanceof JToggleButton )
                {
                    ((JToggleButton)component).doClick(0);
                }
            }
        }
        
        
        /**
         * Builds the help context from the outer wizard's class name after its last dot, plus the
         * panel's help index when that is non-empty; for a class a.b.Lookup with help index "edit"
         * the result is "Lookup.edit", and with an empty index just "Lookup". Needs a panel to be
         * shown.
         */
        public String getContext ()
        {
            /* The context is based on the class's simple name */
            String strClassName = BasicWizardAdapter.this.getClass().getName();
            String context = strClassName.substring(strClassName.lastIndexOf('.')+1, strClassName.length());
            if ( m_pnlWizard.getHelpIndex().length() > 0 )
            {
                context += "." + m_pnlWizard.getHelpIndex();
            }
            return context;
        }

        /*=============================================================*/
        /* StateObject methods                                         */
        /*=============================================================*/
        protected void startState()
        {
            // Caches the application menu bar for updateHelperMenu, takes the state's current
            // container off the desktop, and only then loads the properties through startWizard.
            m_MenuBar = Subroutine.findApplicationFrameMenuBar();
            m_Desktop.remove(container);
            // the desktop does not repaint a removed frame's area by itself
            m_Desktop.repaint();
            startWizard();
        }
        /**
         * Update the menu
         * @param lstMenu
         */
        void updateHelperMenu(List lstMenu) 
        {
            m_lstMenu = lstMenu;
            boolean bExist = true;
            // Looked up on the menu bar by name on every call rather than trusting the cached
            // field, so an existing helpers menu is reused instead of being added twice.
            m_HelperMenu = m_MenuBar.getMenu("$<helpers:u>");
            // A null or empty list removes the helpers menu entirely; m_lstMenu keeps that empty
            // value, so enableHelperMenuItem finds nothing to change.
            if ( m_lstMenu == null || m_lstMenu.size() == 0 )
            {
                if ( m_HelperMenu != null )
                {
                    m_MenuBar.remove(m_HelperMenu);
                    m_HelperMenu = null;
                }
                m_MenuBar.validate();
                return;
            }
            if ( m_HelperMenu == null )
            {
                bExist = false;
                // A new helpers menu goes in at menu-bar index 3; an existing one is emptied, so
                // its items are rebuilt in list order and item index i always matches list entry
                // i.
                m_HelperMenu = addMenu(3, "$<helpers:u>");
            }
            else
            {
                m_HelperMenu.removeAll();
            }
            int max = m_lstMenu.size();
            for ( int i = 0; i < max; i++ )
            {
                MenuItemInfo item = (MenuItemInfo)m_lstMenu.get(i);
                addMenuItem(m_HelperMenu, -1, item.getID(), item.getImageName(), item.getName(), false);
            } 
            m_MenuBar.validate();
            // Only a menu that was already on the bar gets addNotify after its items change; a
            // newly added one skips that step.
            if ( bExist )
            {
                m_MenuBar.addNotify();
            }
        }
        /**
         * Do required reset operations on the state
         */
        public void reset() 
        {
            if ( m_pnlWizard == null )
            {
                return;
            }
            // Rebuilds the helper menu from the current panel's list and refreshes its buttons;
            // before any panel has been activated nothing happens.
            m_State.updateHelperMenu(m_pnlWizard.getHelpersMenuList());
            m_pnlWizard.enableButtons();
        }

        public void remapWindow() 
        {
            // The inherited remap runs first, then the panel re-enables its buttons and remaps its
            // own window.
            super.remapWindow();
            if ( m_pnlWizard != null )
            {
                m_pnlWizard.enableButtons();
                m_pnlWizard.remapWindow();
            }
        }
        /**
         * @param id
         * @param bEnable
         */
        protected void enableHelperMenuItem(int id, boolean bEnable)
        {
            // Finds list entries by ID and changes the menu item at the same index, relying on
            // updateHelperMenu having added items in list order; every entry with a matching ID is
            // changed, and an unknown ID changes nothing.
            if ( m_lstMenu != null )
            {
                int max = m_lstMenu.size();
                for ( int i = 0; i < max; i++ )
                {
                     MenuItemInfo item  = 
                         (MenuItemInfo)m_lstMenu.get(i);
                     if ( item.getID() == id )
                     {
                         m_HelperMenu.getItem(i).setEnabled(bEnable);
                     }
                }
            }
        }
        /**
         * Use the wizard frame as the state's container.
         */
        public void setContainer() 
        {
            // From here the state treats the adapter's frame, not the container it was started
            // with, as its window; setWindowSizeProperty then measures this frame.
            container = m_Wizard;
        }
        /**
         * Set the stored window size.
         */
        public void setWindowSizeProperty() {
            Dimension size = container.getSize();
            // Stored under getWizardName, the same key updateWizardDimensions reads in the classic
            // look and feel.
            StationPreference.setWizardWindowSize(getWizardName(), size);
        }
        /**
         * @param stateObject
         */
        public void startWFState(StateObject stateObject) 
        {
            // The flow's window is the one startState took off the desktop: the child is shown
            // in a window of its own over the wizard frame.
            startChildDialog(stateObject, true);
        }
        /**
         * The wizard frame shows the adapter's panel (activate), not this state's.
         */
        protected void mapWindow()
        {
        }
        /**
         * Do any required dispose operations
         */
        public void disposeAdapter() 
        {
            close();
        }
        /**
         * @see com.velsanix.platform.wizard.StateObject#isSafeToClose()
         */
        public boolean isSafeToClose() {
            return false;
        }
        /**
         * @see com.velsanix.platform.wizard.StateObject#printScreen(java.io.BufferedWriter)
         */
        public void printScreen(BufferedWriter bufferedWriter) throws Exception {
            // Writes nothing when no panel is shown.
            if ( m_pnlWizard != null )
            {
                m_pnlWizard.printScreen(bufferedWriter);
            }
        }
    }
    /**
     * Return the ConfigureProperties for behaviors supported 
     * by this Wizard.
     * 
     * @return the ConfigureProperties for behaviors supported 
     * by this Wizard.
     */
    protected ConfigureProperties createBehaviorsProperties()
    {
        return null;
    }
    /**
     * Create the helpers configure properties. 
     * 
     * @return the helpers configure properties created 
     * for this Wizard.
     */
    protected ConfigureProperties createHelpersProperties()
    {
        return null;
    }
    /**
     * @return Returns the behaviors.
     */
    protected ConfigureProperties getBehaviors() {
        return m_Behaviors;
    }
    /**
     * @return Returns the helpers.
     */
    protected ConfigureProperties getHelpers() {
        return m_Helpers;
    }

    protected void startWizard() 
    {
        // Runs from the state's startState, after the old container has been taken off the
        // desktop.
        updateProperties();
    }

    protected void updateProperties() {
        // The property wizard must be a PropertyWizardAdapter or the cast throws
        // ClassCastException; all three property sets are replaced together.
        PropertyWizardAdapter adapter = (PropertyWizardAdapter)getPropertyWizard();
        m_Behaviors = adapter.getBehavior();
        m_Defaults = adapter.getDefaults();
        m_Helpers = adapter.getHelpers();
    }

    protected void updateProperties(BasicProperty property) {
        // Same replacement as above, taken from a given BasicProperty instead of the property
        // wizard.
        m_Behaviors = property.getBehavior();
        m_Defaults = property.getDefaults();
        m_Helpers = property.getHelpers();
    }

    protected StateObject wizardStart()
    {
        // The new state is also set as the return state and stays in m_State for activate,
        // enableToolBarControl, the frame listener and dispose.
        m_State = new StateObjectAdapter();
        setReturnState(m_State);
        return m_State;
    }

    protected boolean getBehaviorValue(String strBehavior)
    {
        ConfigureProperties behaviors = getBehaviors();
        // With no behaviors loaded, every behavior counts as selected.
        return behaviors == null ? true :
                                   behaviors.isSelected(strBehavior);
    }

    protected ConfigureProperties.ConfigurePropertyEntry getHelperEntry(String strHelper)
    {
        ConfigureProperties ppHelpers = getHelpers();
        // Null when no helpers are loaded; otherwise whatever find returns for the name.
        return ppHelpers != null ? ppHelpers.find(strHelper) : null;
    }

    protected boolean getHelperValue(String strHelper)
    {
        ConfigureProperties ppHelpers = getHelpers();
        // As with behaviors, every helper counts as selected when none are loaded.
        return ppHelpers != null ? ppHelpers.isSelected(strHelper) : true;
    }

    protected DefaultProperties getDefaults()
    {
        return m_Defaults;
    }

    protected String getDefaultValue(String strID)
    {
        // Null when no defaults are loaded.
        return m_Defaults != null ? m_Defaults.getValue(strID) : null;
    }

    protected boolean getDefaultValueAsBoolean(String strID)
    {
        boolean bValue = false;
        if ( m_Defaults != null )
        {
            // Only values matching "Y" or "1" through Utils.equals give true; any other value such
            // as "N", or no defaults at all, gives false, unlike the behavior and helper lookups,
            // which default to true.
            if ( Utils.equals(m_Defaults.getValue(strID), "Y") ||
                 Utils.equals(m_Defaults.getValue(strID), "1") )
            {
                bValue = true;
            }
        }
        return bValue;
    }
    /**
     * @see com.velsanix.platform.wizard.Wizard#init(java.awt.Container, com.velsanix.platform.dataspace.StackSpace)
     */
    public StateObject init(Container container, StackSpace stackSpace) 
    {
        // Registers with WizardManager first, which dispose undoes; the frame is built before
        // super.init, and the state that init returns becomes the frame's printable object.
        WizardManager.add(this);
        m_Desktop = Subroutine.getApplicationFrame().getDesktopPane();
        if ( container instanceof JInternalFrame )
        {
            // Only a JInternalFrame container supplies a title; otherwise m_strTitle keeps its
            // current value.
            m_strTitle = ((JInternalFrame)container).getTitle();
        }
        createWizardFrame();
        StateObject stateObject = super.init(container, stackSpace);
        ((WizardWindow)m_Wizard).setPrintable(stateObject);
        return stateObject;
    }
    /**
     * @see com.velsanix.platform.wizard.Wizard#switchState(com.velsanix.platform.wizard.StateObject)
     */
    public void switchState(StateObject stateObject) 
    {
        Container container = null;
        // When the starting state has returned from another state, that state's parent window is
        // unmaximized and hidden before the switch and removed from the desktop after it; with no
        // starting state nothing is switched or removed.
        if ( startingState != null )
        {
            StateObject returnedFromState = startingState.getReturnedFromState();
            if ( returnedFromState != null )
            {
                container = returnedFromState.getParent();
                if ( container != null )
                {
                    if ( container instanceof JInternalFrame )
                    {
                        try
                        {
                            ((JInternalFrame)container).setMaximum(false);
                        }
                        catch ( Exception ex )
                        {
                            // A failed unmaximize is only printed; the window is still hidden.
                            ex.printStackTrace();
                        }
                    }
                    container.setVisible(false);
                }
            }
            super.switchState(stateObject);
        }
        // 
        // Remove the hidden container from the desktop
        //
        if ( container != null )
        {
            m_Desktop.remove(container);
            container = null;
        }
    }
    /**
     * Update the width and height of the window from the properties of 
     * the wizard.
     */
    private void updateWizardDimensions() {
        // The classic look and feel restores the size stored under the wizard name; any other look
        // and feel makes the frame fill the desktop. A size with a zero or negative side leaves
        // the frame at its packed size.
        Dimension size = null;
        if ( StationPreference.isVelsanixClassicLookAndFeel() )
        {
            size = StationPreference.getWizardWindowSize(getWizardName());
        }
        else
        {
            size = Subroutine.getApplicationDesktop().getSize();
        }
        if ( size.width > 0 && size.height > 0 )
        {
            m_Wizard.setSize(size.width, size.height);
        }
    }
    /**
     * @return Returns the wizard name.
     */
    protected String getWizardName()
    {
        return this.getClass().getName();
    }
    /**
     * Update the location of the wizard.
     */
    private void updateWizardLocation() {
        // The classic look and feel reads the coordinates under the keys saveLocation writes, and
        // moves the frame only when both are present; any other look and feel pins it to the
        // desktop's top left. Integer.parseInt throws on a value that is not a decimal integer.
        if ( StationPreference.isVelsanixClassicLookAndFeel() )
        {
            String x = getProperty("PROP_WINDOW_LOCATION_X");
            String y = getProperty("PROP_WINDOW_LOCATION_Y");
            if ( x != null && y != null )
            {
                m_Wizard.setLocation(Integer.parseInt(x), Integer.parseInt(y));
            }
        }
        else
        {
            m_Wizard.setLocation(0, 0);
        }
    }
    /**
     * Save the dimensions of the window to the wizard properties.
     */
    private void saveDimensions() {
        // Runs when the frame is disposed; the values are kept under this class name through
        // setProperty.
        Dimension size = m_Wizard.getSize();
        setProperty("PROP_WINDOW_SIZE_WIDTH", Integer.toString(size.width));
        setProperty("PROP_WINDOW_SIZE_HEIGHT", Integer.toString(size.height));
    }
    /**
     * Save the location of the window to the wizard properties.
     */
    private void saveLocation() {
        Point point = m_Wizard.getLocation();
        setProperty("PROP_WINDOW_LOCATION_X", Integer.toString(point.x));
        setProperty("PROP_WINDOW_LOCATION_Y", Integer.toString(point.y));
    }
    /**
     * @param strName
     * @param strValue
     */
    protected void setProperty(String strName, String strValue) {
        // A null name or value is dropped silently; values are stored per concrete class name, so
        // each subclass keeps its own entries.
        if ( strName == null || strValue == null )
        {
            return;
        }
        WizardProperties.setProperty(strName, strValue, getClass().getName());
    }
    /**
     * Show the given panel in the wizard frame.
     */
    protected void activate(BasicWizardPanel basicWizardPanel) 
    {
        // An empty content pane means this is the first panel: it takes the wizard title, and the
        // frame is later added to the desktop and shown. Otherwise the previous panel's keyboard
        // actions are unregistered before it is removed, so they do not stay bound.
        boolean bNewWizard = false;
        // 
        // See if we have a Window
        //
        Container container = m_Wizard.getContentPane();
        if ( container.getComponentCount() == 0 )
        {
            basicWizardPanel.setTitle(m_strTitle);
            bNewWizard = true;
        }
        else
        {
            if ( m_pnlWizard != null )
            {
                m_pnlWizard.unregisterKeyboardActions();
            }
            container.removeAll();
        }
        //
        // Register Keyboard actions
        //
        if ( m_State != null )
        {
            // Keyboard actions are bound to the state, so without a state the panel gets none.
            basicWizardPanel.registerKeyboardActions(m_State);
        }
        //
        // Add the panel.
        //
        m_Wizard.getContentPane().add(basicWizardPanel);
        //
        // Set the title 
        //
        m_Wizard.setTitle(Translation.translate(basicWizardPanel.getTitle()));
        if ( bNewWizard )
        {
            //
            // Force the top level window to an appropriate size, taken in the desktop, with what
            // the panel adds once shown (a table's header)
            //
            m_Desktop.add(m_Wizard);
            // pack sets the preferred size first; updateWizardDimensions then overrides it with
            // the stored or desktop size when both sides of that size are positive.
            m_Wizard.pack();
            updateWizardDimensions();
            updateWizardLocation();
            m_Wizard.setVisible(true);
            try
            {
                // setSelected can be vetoed; the failure is printed and the frame stays visible.
                m_Wizard.setSelected(true);
            }
            catch ( Exception ex )
            {
                ex.printStackTrace();
            }
        }
        else
        {
            // An already shown frame only needs a relayout and repaint for the swapped panel.
            m_Wizard.getContentPane().validate();
            m_Wizard.repaint();
        }
        //
        // Set the menu bar accordingly
        //
        if ( m_State != null ) 
        {
            // The state is pointed at this frame and its helper menu is rebuilt from the new
            // panel's list.
            m_State.setContainer();
            m_State.updateHelperMenu(basicWizardPanel.getHelpersMenuList());
        }
        // Assigned last, so during the steps above m_pnlWizard still refers to the previous panel.
        m_pnlWizard = basicWizardPanel;
        m_pnlWizard.enableButtons();
        basicWizardPanel.requestFocus();
    }
    /**
     * Enable or disable a control on the panel's toolbar
     * and the matching helper menu item.
     * 
     * @param id    the desired control ID.
     * @param bEnable   <code>true</code> if we want to enable this control.
     */
    public void enableToolBarControl(int id, boolean bEnable)
    {
        // Does nothing before a panel is shown; the helper menu item with the same ID follows the
        // toolbar control.
        if ( m_pnlWizard == null )
        {
            return;
        }
        m_pnlWizard.enableToolBarControl(id, bEnable);
        if ( m_State != null )
        {
            m_State.enableHelperMenuItem(id, bEnable);
        }
    }
    /**
     * @see com.velsanix.platform.wizard.Wizard#setTitle(java.lang.String)
     */
    public void setTitle(String strTitle)
    {
        if ( m_Wizard != null )
        {
            // The frame is retitled with the given text as is, while activate translates panel
            // titles; the stored value is what the next first panel receives.
            m_Wizard.setTitle(strTitle);
        }
        m_strTitle = strTitle;
    }
    /**
     * @see com.velsanix.platform.wizard.Wizard#getTitle()
     */
    public String getTitle()
    {
        return m_strTitle;
    }
    /**
     * @return whether the current panel allows closing
     */
    private boolean canClose()
    {
        // With no panel shown, closing is allowed.
        return m_pnlWizard == null || m_pnlWizard.canClose();
    }
    /**
     * This method creates the wizard frame with the title.
     */
    private void createWizardFrame() 
    {
        m_Wizard = new WizardWindow(null, this, m_strTitle, true, true, true, true)
        {
            public void doDefaultCloseAction ()
            {
                // A ValidateHeadingsLookupPanel handles the close through its own dispose instead;
                // for any other panel the frame closes and the adapter disposes only when canClose
                // agrees, so a panel that refuses keeps everything open.
                if ( m_pnlWizard instanceof ValidateHeadingsLookupPanel )
                {
                    ((ValidateHeadingsLookupPanel)m_pnlWizard).dispose();
                }
                else
                {
                    if(BasicWizardAdapter.this.canClose())
                    {
                        super.doDefaultCloseAction();
                        BasicWizardAdapter.this.dispose();
                    }
                }
            }
            public void dispose()
            {
                // Bounds are read from m_Wizard and saved before the inherited dispose runs.
                saveDimensions();
                saveLocation();
                super.dispose();
            }
        };
        //
        // On activation reset the menu bar and refresh the lookup panel;
        // on deactivation close associated wizards.
        //
        m_Wizard.addInternalFrameListener(m_WizardInternalFrameListener = new InternalFrameAdapter()
                {
            /**
             * @param e
             */
            public void internalFrameActivated(InternalFrameEvent e)
            {
                // Activation restores this wizard's menu bar and, when the frame holds exactly one
                // component and that component is a BasicLookupPanel, refreshes its current item.
                if ( m_State != null )
                {
                    m_State.resetMenuBar();
                }
                Container container = m_Wizard.getContentPane();
                int max = container.getComponentCount();
                if ( max == 1 )
                {
                    Component component = container.getComponent(0);
                    if ( component instanceof BasicLookupPanel )
                    {
                        ((BasicLookupPanel)component).updateCurrent();
                    }
                }
            }
            /**
             * @param e
             */
            public void internalFrameDeactivated(InternalFrameEvent e)
            {
                // Losing activation closes the wizards the current panel opened.
                closeAssociatedWizards();
            }
                } );
        m_Wizard.setFrameIcon(new ImageIcon(FileLib.makeInstalledPath("Images", "wf.gif")));
    }

    /**
     * internal frame listener
     */
    private InternalFrameAdapter m_WizardInternalFrameListener;
    /**
     * Dispose of the main window.
     */
    protected void dispose() 
    {
        if ( m_Wizard != null )
        {
            // The listener is removed first, so tearing the frame down raises no activation
            // callbacks into the adapter while it is being cleared.
            m_Wizard.removeInternalFrameListener(m_WizardInternalFrameListener);
            m_WizardInternalFrameListener = null;
            if(propertyWizard != null && propertyWizard instanceof PropertyWizardAdapter)
            {
                ((PropertyWizardAdapter)propertyWizard).cleanupOnClose();
            }
            // Closes the state while m_State is still set; m_State is cleared only at the very
            // end.
            disposeAdapter();
            m_Wizard.getContentPane().removeAll();
            m_Desktop.remove(m_Wizard);
            m_Wizard = null;
        }
        // kill keyboard actions if we had set any on the panel
        if(m_pnlWizard != null)
        {
            m_pnlWizard.unregisterKeyboardActions();
        }
        //
        // Free memory
        //
        m_Desktop      = null;
        m_Behaviors    = null;
        m_Defaults     = null;
        m_Helpers      = null;
        m_pnlWizard    = null;
        // Undoes the registration made in init.
        WizardManager.remove(this);
        m_State = null;
    }

    protected void disposeAdapter()
    {
        if ( m_State != null )
        {
            // Closes the state through its own disposeAdapter; without a state nothing happens.
            m_State.disposeAdapter();
        }
    }

    /**
     * Hook run from a child frame's dispose, after this frame is shown again and before the menu
     * bar reset; empty here.
     */
    protected void closingWFWizard()
    {
    }
    /**
     * Start a child wizard in its own window at the location of this wizard.
     * @param wizard
     */
    public void startWFWizard(final BasicWizard wizard)
    {
        // Nothing is started for a null wizard or after this adapter has been disposed.
        if ( wizard == null || m_Desktop == null )
        {
            return;
        }
        WizardWindow frame = new WizardWindow(null, wizard, wizard.getWizardTitle(), true, true, true, true)
        {
            // When the child's frame is disposed, this wizard's frame is shown again, the child
            // frame leaves the desktop, the closing hook runs and the menu bar is reset, all
            // before the inherited dispose.
            public void dispose()
            {
                m_Wizard.setVisible(true);
                m_Desktop.remove(this);
                closingWFWizard();
                if ( m_State != null )
                {
                    m_State.resetMenuBar();
                }
                super.dispose();
            }
        };
        // The child gets a StackSpace of its own, built from the application frame's stack space.
        StateObject stateObject = wizard.init(frame, new StackSpace(Subroutine.getApplicationFrame().getStackSpace()));
        // A null state means the child did not start, so no frame is added.
        if ( stateObject != null )
        {
            boolean bHideTopWizard = true;
            // A SpineLabelPrint child opens over this wizard without hiding anything; for any
            // other child the new frame is hidden while it is added, and this wizard's frame is
            // hidden too.
            if ( wizard instanceof SpineLabelPrint )
            {
                bHideTopWizard = false;
            }
            if ( bHideTopWizard )
            {
                frame.setVisible(false);
            }
            m_Desktop.add(frame);
            if ( bHideTopWizard )
            {
                m_Wizard.setVisible(false);
            }
            // Set the locations
            Dimension size = m_Wizard.getSize();
            Point point = m_Wizard.getLocation();
            // The child takes this wizard's bounds, and they are applied again after startState,
            // so the child ends up there even if starting its state moved or resized it.
            frame.setLocation(point.x, point.y);
            frame.setSize(size);
            wizard.startState(stateObject, false);
            frame.setLocation(point.x, point.y);
            frame.setSize(size);
            frame.setVisible(true);
        }
    }
    /**
     * @param stateObject
     */
    public void startWFState(StateObject stateObject)
    {
        // Delegates to the current state, so it needs wizardStart to have run and dispose not to
        // have run yet.
        m_State.startWFState(stateObject);
    }
    /**
     * get the icon
     * @param strDir
     * @param strName
     * @return the image icon
     */
    public ImageIcon getIcon(String strDir, String strName)
    {
        return BasicWizardPanel.getIcon(this, strDir, strName);
    }

    public void updateFont() {
        // Font and theme changes reach the property wizard only when it is a
        // PropertyWizardAdapter.
        if(propertyWizard != null && propertyWizard instanceof PropertyWizardAdapter)
        {
            ((PropertyWizardAdapter)propertyWizard).updateFont();
        }        
    }
    /**
     * Close any opened wizards.
     */
    protected void closeAssociatedWizards() {
        if ( m_pnlWizard != null )
        {
            m_pnlWizard.closeAssociatedWizards();
        }
    }
    /**
     * @return the returnedFromState
     */
    public StateObject getReturnedFromState() {
        if ( m_State != null )
        {
            // Null when there is no state, as after dispose.
            return m_State.getReturnedFromState();
        }
        return null;
    }
    /**
     * Update for the theme
     */
    public void updateTheme() {
        if(propertyWizard != null && propertyWizard instanceof PropertyWizardAdapter)
        {
            ((PropertyWizardAdapter)propertyWizard).updateTheme();
        }        
    }
}
