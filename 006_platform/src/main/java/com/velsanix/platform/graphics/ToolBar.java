/*
 * Builds a Swing toolbar of ToolBarButtons from ToolBarFile tool entries. Without a ToolInfo it
 * walks every tool in the file, adding separators, skipping tools whose check macro is false, and
 * mapping function keys for non-group tools. With a ToolInfo it builds a fixed group toolbar from
 * that tool's wizard list, looking each name up in the file. The file-based constructors follow
 * the application frame toolbar's orientation, and every constructor follows the station's
 * right-to-left preference.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.subroutine.FunctionKeyMapping;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.ComponentOrientation;

import javax.swing.JDesktopPane;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

public class ToolBar extends JToolBar {
    private JPopupMenu popup = null;
    private ToolBarFile toolbarFile = null;
    private JDesktopPane desktop = null;
    /**
     * Set only by createFloatingToolbar and read by isGroupToolbar.
     */
    private boolean groupToolbar = false;

    /**
     * Constructor.
     */
    public ToolBar() {
        if (StationPreference.getLeftToRight() == false) {
            this.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        }
	// This constructor loads no tools and leaves toolbarFile and desktop null.
	this.addMouseListener(new ToolBarListener());
    }

    /**
     * Constructor.
     */
    public ToolBar(JDesktopPane pane, ToolBarFile inToolbarFile) {
        this(pane, inToolbarFile, null);
    }

    public ToolBar(JDesktopPane pane, ToolBarFile inToolbarFile, ToolInfo t) {

        toolbarFile = inToolbarFile;
        desktop = pane;
        // Matches the main application toolbar's horizontal or vertical orientation when that
        // toolbar exists.
        JToolBar tb = Subroutine.getApplicationFrame().getToolBar();
         if (tb != null) {
            this.setOrientation(Subroutine.getApplicationFrame().getToolBar().getOrientation());
        }
        if (StationPreference.getLeftToRight() == false) {
            this.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        }

        // A ToolInfo selects group mode, which is not floatable and gets no ToolBarListener; a
        // null one builds the full toolbar from the file.
        if (t != null) {
            this.setFloatable(false);
            createFloatingToolbar(t);
        } else {
            this.addMouseListener(new ToolBarListener());
            createToolbar();
        }
    }

    /**
     * Get the popup menu for this toolbar.
     */
    public JPopupMenu getPopupMenu() {
        return popup;
    }

    /**
     * Set the balloon help
     */
    public void setBalloonHelp(String s) {
        this.setToolTipText(Translation.translate(s));
    }

    /**
     * Create the toolbar from the info file
     */
    private void createToolbar() {
        ToolInfo t = null;

        // Clear all of the existing Hot keys
        FunctionKeyMapping.clearFunctionKey(desktop);
        // Function keys are cleared before this check, so a toolbar without a file still removes
        // the desktop's old key mappings.
        if (toolbarFile == null) { return ; }

        toolbarFile.initTool();

        // The loop ends when getNextTool returns null.
        t = toolbarFile.getNextTool();
        while (t != null) {
            if(t.isSeparator()) {
                // If there is a separator on the toolbar
                this.addSeparator();
            } else {
                // The check macro gates both the button and the function key, so a false result
                // skips the tool entirely.
                if(Subroutine.evaluateMacro(t.getCheckMacro())){
                    if(t.placeOnToolbar()) {
                        // Create the listener
                        ToolBarButtonListener listener = null;
                        // Systems other than Windows get the MacToolBarButtonListener subclass.
                        if(!VelsanixProperties.isWindowsOS()) {
                            listener = new MacToolBarButtonListener(desktop, true, t);
                        } else {
                            listener = new ToolBarButtonListener(desktop, true, t);
                        } 
                        // Create the button
                        ToolBarButton b = new ToolBarButton(ToolInfo.getImageFile(this,t.getImageFile()),
                                ToolInfo.getRolloverImageFile(this, t.getImageFile()), t.getWizardName());
                        b.setTool(t, listener);
                        this.add(b);
                    }
                    // Map function keys
                    if(!t.isGroup()) {
                        // A key map of zero or less means no function key. The key listener is
                        // always the base ToolBarButtonListener, registered under the alias wizard
                        // name, and it is mapped even when placeOnToolbar is false.
                        if(t.getKeyMap() > 0) {
                           ToolBarButtonListener listener = new ToolBarButtonListener(desktop, true, t);
    
                            String wizardName = t.getAliasWizardName(); 
                          FunctionKeyMapping.mapFunctionKey(desktop,
                             FunctionKeyMapping.getKeyStroke(t.getKeyMap()),
                                wizardName, listener);
    
                        }
                    }
                }
            }
            t = toolbarFile.getNextTool();
        }
    }

    /**
     * Create the floating group toolbar from the wizard details
     */
    private void createFloatingToolbar(ToolInfo t) {
        // Set before the null list check, so a group toolbar with no wizard list still reports
        // itself as a group.
        groupToolbar = true;

        String[] list = t.getWizardList();
        if (list == null) {
            return;
        }

        for(int i=0;i<list.length;i++) {
            // Null or empty names become separators, while names not found in the file are skipped
            // and add nothing.
            if(list[i] == null || list[i].length() <= 0 ) {
                // An empty entry becomes a separator
                this.addSeparator();
            } else {
                // From here t is the member tool that was looked up, not the group tool. Unlike
                // createToolbar, this path checks neither placeOnToolbar nor function keys.
                t = toolbarFile.findTool(list[i]);
                if(t == null) {
                    continue;
                }


                if(t.isSeparator()) {
                    // If there is a separator on the toolbar
                    this.addSeparator();
                } else {
                    if(Subroutine.evaluateMacro(t.getCheckMacro())){
                        // Create the listener
                        ToolBarButtonListener listener = null;
                        if(!VelsanixProperties.isWindowsOS()) {
                            listener = new MacToolBarButtonListener(desktop, true, t);
                        } else {
                            listener = new ToolBarButtonListener(desktop, true, t);
                        } 
                        // Create the button
                        ToolBarButton b = new ToolBarButton(ToolInfo.getImageFile(this, t.getImageFile()), 
                                ToolInfo.getRolloverImageFile(this, t.getImageFile()),
                                t.getWizardName());
                        b.setTool(t, listener);
                        this.add(b);
                    }
                }
            } // end of valid wizard
        } // end of list
    }

    /**
     * is group toolbar
     */
    public boolean isGroupToolbar() {
        return groupToolbar;
    }
}
