package com.velsanix.uiextensions.utils;

import com.velsanix.platform.api.ScreenAPI;
import com.velsanix.platform.graphics.Menu;
import com.velsanix.platform.graphics.MenuItemInfo;
import com.velsanix.platform.helpviewer.InvokeHelpListener;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.print.PrintableCheckboxInfo;
import com.velsanix.platform.multimedia.print.PrintableContainerInfo;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.multimedia.print.PrintableTableInfo;
import com.velsanix.platform.multimedia.print.PrintableTreeInfo;
import com.velsanix.platform.printframework.PFDocument;
import com.velsanix.platform.printframework.PFPreviewPanel;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.controls.BasicControl;
import com.velsanix.uiextensions.controls.ChildPanel;
import com.velsanix.uiextensions.controls.CustomObject;
import com.velsanix.uiextensions.controls.CustomTable;
import com.velsanix.uiextensions.controls.JButtonEx;
import com.velsanix.uiextensions.controls.JToggleButtonEx;
import com.velsanix.uiextensions.controls.NumberEdit;
import com.velsanix.uiextensions.controls.PrintableCatalogingTableInfo;
import com.velsanix.util.tablelayout.TableLayout;
import com.velsanix.util.tablelayout.TableLayoutConstraints;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.JTextComponent;

/**
 * This class is a base class to be used to create wizard type screens.
 *
 * <p>
 * The base class creates the toolbar panel, buttons panel and wizard panel.
 * </p>
 *
 * <p>
 * To create a wizard, extend this class and implement the
 * {@link #configureWizardButtons(ButtonsPanel)} method, then hand the content
 * panel to {@link #setWizardPanel(String, JPanel, boolean)}.
 * </p>
 */
public abstract class BasicWizardPanel extends JPanel implements ActionListener {
    // button IDs
    /**
     * The Constant CLOSE.
     */
    private static final int CLOSE = 1;
    /**
     * The Constant PRINT.
     */
    public static final int PRINT = 100;

    /**
     * The Constant PRINT_PREVIEW.
     */
    public static final int PRINT_PREVIEW = 101;

    /**
     * The wizard panel.
     */
    private JPanel m_pnlWizard = null;

    /**
     * The buttons panel.
     */
    private JPanel m_pnlButtons = new ButtonsPanel();

    /**
     * The tool bar panel.
     */
    private JToolBar m_toolBar = new JToolBar();

    /**
     * Tool bar listeners vector.
     */
    private transient Vector m_ToolBarButtonsActionListeners;

    /**
     * The panel title.
     */
    private String m_strTitle = null;

    /**
     * The print preview panel.
     */
    private BasicWizardPanel m_pnlPrintPreview = null;

    /**
     * Flat toolbar buttons flag.
     */
    private boolean m_bFlatToolbar = true;

    /**
     * The helper menu list.
     */
    private List m_lstHelperMenu = null;

    /**
     * The help index.
     */
    private String m_strHelpIndex = "";

    /**
     * The key action listener.
     */
    private InvokeHelpListener m_keyActionListener;

    /**
     * The gridbagconstraints.
     */
    private GridBagConstraints m_gbc = new GridBagConstraints();

    /**
     * Method configureWizardButtons.
     *
     * @param p
     *            ButtonsPanel
     */
    protected abstract void configureWizardButtons(ButtonsPanel p);

    /**
     * This is the basic constructor with no help index.
     */
    public BasicWizardPanel() {
        // Delegating with "" rather than null means the toolbar background is still applied.
        this("");
    }

    /**
     * Basic constructor.
     *
     * @param strHelpIndex
     *            The help index.
     */
    public BasicWizardPanel(String strHelpIndex) {
        // A null help index returns early: the index stays "" and the toolbar keeps its default
        // background.
        if (strHelpIndex == null) {
            return;
        }

        m_strHelpIndex = strHelpIndex;

        m_toolBar.setBackground(ColorPropertyFile.get("wizardscreen.background"));
    }

    /**
     * Gets the m_strHelpIndex.
     *
     * @return Returns the m_strHelpIndex.
     */
    public String getHelpIndex() {
        // While printPreview's preview panel is showing, that panel's help index ("PrintPreview")
        // is reported instead of this panel's own.
        return (m_pnlPrintPreview != null) ? m_pnlPrintPreview.getHelpIndex()
                : m_strHelpIndex;
    }

    /**
     * Sets the m_strHelpIndex.
     *
     * @param strHelpIndex
     *            The m_strHelpIndex to set.
     */
    public void setHelpIndex(String strHelpIndex) {
        m_strHelpIndex = strHelpIndex;
    }

    /**
     * Method configureToolBarButtons. Add toolbar buttons here
     *
     * @param toolBar
     *            JToolBar
     */
    protected void configureToolBarButtons(JToolBar toolBar) {
        // add toolbar buttons here
    }

    /**
     * Sets the m_toolBar.
     *
     * @param toolbar
     *            The toolbar to set.
     */
    protected void setToolBar(JToolBar toolbar) {
        // This must be called before setWizardPanel, which is where m_toolBar is populated and
        // added. The background colour set in the constructor applies only to the toolbar this
        // replaces.
        m_toolBar = toolbar;
    }

    /**
     * Sets the m_pnlButtons.
     *
     * @param pnlButtons
     *            The JPanel to set.
     */
    protected void setButtonsPanel(JPanel pnlButtons) {
        // Replacing the panel with something other than a ButtonsPanel turns enableWizardButton,
        // getWizardButton and the wizard listener methods into no-ops.
        m_pnlButtons = pnlButtons;
    }

    /**
     * Method canClose.
     * 
     * @return boolean - override if needed
     */
    public boolean canClose() {
        return true;
    }

    /**
     * closeAssociatedWizards.
     */
    public void closeAssociatedWizards() {
        // do nothing
    }

    /**
     * Sets the toolbar buttons state (flat/unflat).
     *
     * @param flat
     *            If true - flat buttons, else non flat buttons.
     */
    public void setToolbarFlat(boolean flat) {
        // Nothing happens when the state is unchanged. Only JButtonEx and JToggleButtonEx children
        // are updated, so separators are left alone.
        if (m_bFlatToolbar != flat) {
            m_bFlatToolbar = flat;

            int nMax = m_toolBar.getComponentCount();

            for (int i = 0; i < nMax; ++i) {
                Component component = m_toolBar.getComponent(i);

                if (component instanceof JButtonEx) {
                    ((JButtonEx) component).setFlat(m_bFlatToolbar);
                } else if (component instanceof JToggleButtonEx) {
                    ((JToggleButtonEx) component).setFlat(m_bFlatToolbar);
                }
            }
        }
    }

    /**
     * Set the panel title.
     *
     * @param strTitle
     *            The report title
     */
    public void setTitle(String strTitle) {
        // The title is stored already translated, so getTitle returns the translated text.
        m_strTitle = Translation.translate(strTitle);
    }

    /**
     * Get the panel title.
     *
     * @return String The report title
     */
    public String getTitle() {
        return m_strTitle;
    }

    /**
     * Sets the wizard's panel.
     *
     * @param strTitle
     *            The wizard's title
     * @param pnlWizard
     *            The wizard's panel
     * @param bScrollable
     *            boolean - true to make the panel scrollable
     */
    public void setWizardPanel(String strTitle, JPanel pnlWizard,
            boolean bScrollable) {
        // A null panel returns before anything is built, so no layout, buttons or toolbar are
        // added and m_pnlWizard keeps its previous value.
        if (pnlWizard == null) {
            return;
        }

        m_pnlWizard = pnlWizard;
        if (StationPreference.getLeftToRight()) { 
        	StateObject.setOrientation(m_pnlWizard, ComponentOrientation.LEFT_TO_RIGHT); 
        } else { 
        	StateObject.setOrientation(m_pnlWizard, ComponentOrientation.RIGHT_TO_LEFT); 
        }	

        setTitle(strTitle);

        // The panel is a single column: row 0 holds the toolbar, row 1 the wizard content (which
        // takes all extra space), and row 2 the buttons.
        setLayout(new GridBagLayout());

        // configureWizardButtons and the separator width apply only when the buttons panel is a
        // ButtonsPanel. After setButtonsPanel with a plain JPanel, the subclass hook is never
        // called.
        if (m_pnlButtons instanceof ButtonsPanel) {
            ButtonsPanel pnlButtons = (ButtonsPanel) m_pnlButtons;

            configureWizardButtons(pnlButtons);

            // The separator width is applied after the subclass has added its buttons.
            pnlButtons.setSeparatorWidth(4);
        }

        m_toolBar.setRollover(true);
        // Subclass toolbar buttons are added before the print buttons, so they appear first,
        // followed by a separator and then print and print preview.
        configureToolBarButtons(m_toolBar);

        if (m_pnlWizard instanceof PFPrintable) {
            addPrintPreviewButtonsToToolBar();
        }

        // The toolbar is added only when it has at least one component. With no buttons, row 0
        // stays empty.
        if (m_toolBar.getComponentCount() > 0) {
            m_toolBar.setFloatable(false);
            if (StationPreference.getLeftToRight()) { 
            	// The toolbar is anchored to the leading edge: WEST for left-to-right stations and
            	// EAST otherwise.
            	add(m_toolBar, new GridBagConstraints(0, // column
            			0, // row
            			1, // width - columns
            			1, // height - rows
            			0.0, 0.0, GridBagConstraints.WEST, // anchor
            			GridBagConstraints.NONE, // fill
            			new Insets(0, 0, 0, 0), 0, 0));
            } else {
            	add(m_toolBar, new GridBagConstraints(0, // column
            			0, // row
            			1, // width - columns
            			1, // height - rows
            			0.0, 0.0, GridBagConstraints.EAST, // anchor
            			GridBagConstraints.NONE, // fill
            			new Insets(0, 0, 0, 0), 0, 0));
            }
        	
        	if (StationPreference.getLeftToRight()) { 
        		StateObject.setOrientation(m_toolBar, ComponentOrientation.LEFT_TO_RIGHT); 
        	} else { 
        		StateObject.setOrientation(m_toolBar, ComponentOrientation.RIGHT_TO_LEFT); 
        	}
        }

        //
        // Wizard Panel
        //
        if (m_pnlWizard != null) {
            if (bScrollable) {
                // A CardLayout holding a single card makes the scroll pane fill the wrapper in
                // both directions.
                JPanel pnlScrollWizard = new JPanel(new CardLayout());
                pnlScrollWizard.setBorder(null);

                JScrollPane areaWizPanel = new JScrollPane(m_pnlWizard);
                // The panel's border is moved onto the scroll pane so it frames the viewport.
                // Without this it would scroll away with the content.
                areaWizPanel.setBorder(m_pnlWizard.getBorder());
                m_pnlWizard.setBorder(null);

                pnlScrollWizard.add(areaWizPanel, "test");
                add(pnlScrollWizard, new GridBagConstraints(0, // column
                        1, // row
                        1, // width - columns
                        1, // height - rows
                        1.0, 1.0, GridBagConstraints.WEST, // anchor
                        GridBagConstraints.BOTH, // fill
                        new Insets(0, 0, 0, 0), 0, 0));
            } else {
                add(m_pnlWizard, new GridBagConstraints(0, // column
                        1, // row
                        1, // width - columns
                        1, // height - rows
                        1.0, 1.0, GridBagConstraints.WEST, // anchor
                        GridBagConstraints.BOTH, // fill
                        new Insets(0, 0, 0, 0), 0, 0));
            }

            // Action events from a JPanelEx content panel re-evaluate the print buttons' enabled
            // state through enableButtons.
            if (m_pnlWizard instanceof JPanelEx) {
                ((JPanelEx) m_pnlWizard).addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        enableButtons();
                    }
                });
            }
        }

        //
        // The buttons panel is enclosed in a scroll pane just in case the panel
        // is too wide.
        //
        if (m_pnlButtons.getComponentCount() > 0) {
            JScrollPane scrBtnsPanel = new JScrollPane(m_pnlButtons,
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrBtnsPanel.setBorder(null);
            if (StationPreference.getLeftToRight()) { 
            	m_pnlButtons.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
            } else { 
            	m_pnlButtons.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
            } 
            
            add(scrBtnsPanel, new GridBagConstraints(0, // column
                    2, // row
                    1, // width - columns
                    1, // height - rows
                    1.0, 0.0, GridBagConstraints.CENTER, // anchor
                    GridBagConstraints.HORIZONTAL, // fill
                    new Insets(0, 0, 0, 0), 0, 0));

            // The minimum height reserves room for the horizontal scrollbar, so the buttons are
            // not clipped vertically when the panel gets too narrow. For example, a 30 px high
            // button row with a 17 px scrollbar gives a minimum of 47 px.
            Dimension preferredsize = m_pnlButtons.getPreferredSize();
            scrBtnsPanel.setMinimumSize(new Dimension(preferredsize.width,
                    preferredsize.height
                            + scrBtnsPanel.getHorizontalScrollBar()
                                    .getPreferredSize().height));
        }

        addToolBarButtonsActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The action command is always a decimal button ID here, because actionPerformed
                // rewrites each toolbar event's command to Integer.toString of the source's ID
                // before forwarding it. A listener registered elsewhere must therefore expect
                // numeric commands too.
                int nButtonID = Integer.parseInt(e.getActionCommand());

                switch (nButtonID) {
                case PRINT:
                    print();
                    break;

                case PRINT_PREVIEW:
                    printPreview();
                    break;

                default:
                    break;
                }
            }
        });

        validate();
    }

    /**
     * Adds a toolbar button.
     *
     * @param id
     *            The button ID
     * @param strFolder
     *            The image folder
     * @param strImage
     *            The image file to load for that button
     * @param strToolTip
     *            The tool tip text
     */
    public void addToolBarButton(int id, String strFolder, String strImage,
            String strToolTip) {
        addToolBarButton(id, strFolder, strImage, strToolTip, true);
    }

    /**
     * Adds a toolbar button.
     *
     * @param id
     *            The button ID
     * @param strFolder
     *            String
     * @param strImage
     *            The image file to load for that button
     * @param strToolTip
     *            The tool tip text
     * @param bEnabled
     *            True to make the button enabled. False otherwise.
     */
    public void addToolBarButton(int id, String strFolder, String strImage,
            String strToolTip, boolean bEnabled) {
        addToolBarButton(id, strFolder, strImage, strToolTip, bEnabled, null);
    }

    /**
     * Adds a toolbar button.
     *
     * @param id
     *            The button ID
     * @param strFolder
     *            String
     * @param strImage
     *            The image file to load for that button
     * @param strToolTip
     *            The tool tip text
     * @param bEnabled
     *            True to make the button enabled. False otherwise.
     * @param strHelperMenuText
     *            String
     */
    public void addToolBarButton(int id, String strFolder, String strImage,
            String strToolTip, boolean bEnabled, String strHelperMenuText) {
        // get button1.gif
        ImageIcon norm = getIcon(this, strFolder, strImage + "1.gif");

        // The lookup order is name1.gif, then name.gif, then Images/wf.gif. A negative icon width
        // counts as a failed load, just like null.
        if (norm == null || norm.getIconWidth() < 0) {
            // get button.gif
            norm = getIcon(this, strFolder, strImage + ".gif");
            if (norm == null || norm.getIconWidth() < 0) {
                // use default image
                norm = getDefaultIcon();
            }
        }

        // get button2.gif
        ImageIcon rover = getIcon(this, strFolder, strImage + "2.gif");
        // With no name2.gif, the rollover uses the normal icon.
        if (rover == null || rover.getIconWidth() < 0) {
            // use the normal icon
            rover = norm;
        }

        // add button
        JButtonEx tmp = new JButtonEx(norm);
        addButton(tmp, id, norm, rover, strToolTip, bEnabled);
        tmp.setFlat(m_bFlatToolbar);

        // add the helper menu information
        if (strHelperMenuText != null || strToolTip != null) {
            if (m_lstHelperMenu == null) {
                m_lstHelperMenu = new ArrayList();
            }

            m_lstHelperMenu.add(new MenuItemInfo(id, strImage,
                    strHelperMenuText, strToolTip, false));
        }
    }

    /**
     * Gets the helpers menu list.
     *
     * @return Returns the helpers menu list as ArrayList<MenuItemInfo>.
     */
    public List getHelpersMenuList() {
        // Returns the live list, not a copy. It is null until a button with a tooltip or helper
        // text has been added.
        return m_lstHelperMenu;
    }

    /**
     * Returns the default icon.
     *
     * @return ImageIcon, The default icon
     */
    private ImageIcon getDefaultIcon() {
        return getIcon(this, "Images", "wf.gif");
    }

    /**
     * Adds a toolbar toggle button.
     *
     * @param id
     *            The button ID
     * @param strFolder
     *            String
     * @param strImage
     *            The image file to load for that button
     * @param strToolTip
     *            The tool tip text
     * @param bPressed
     *            The initial pressed state
     */
    public void addToolBarToggleButton(int id, String strFolder,
            String strImage, String strToolTip, boolean bPressed) {
        // get button1.gif
        ImageIcon norm = getIcon(this, strFolder, strImage + "1.gif");
        // Here only a null icon moves on to the next fallback. An icon with a negative width is
        // kept as it is.
        if (norm == null) {
            // get button.gif
            norm = getIcon(this, strFolder, strImage + ".gif");
        }

        // get button2.gif
        ImageIcon rover = getIcon(this, strFolder, strImage + "2.gif");

        // The rollover lookup happens before this fallback. A null rollover leaves addButton
        // without a rollover icon.
        if (norm == null) {
            // use default image
            norm = getDefaultIcon();
        }
        // add the button
        JToggleButtonEx tbnTool = new JToggleButtonEx(norm);
        addButton(tbnTool, id, norm, rover, strToolTip, true);
        tbnTool.setFlat(m_bFlatToolbar);

        // The selected state shows the normal icon, so only the pressed and selected model state
        // marks the toggle.
        tbnTool.setSelectedIcon(norm);
        tbnTool.setSelected(bPressed);
        tbnTool.setPressed(bPressed);

        // add the helper menu information
        if (strToolTip != null) {
            if (m_lstHelperMenu == null) {
                m_lstHelperMenu = new ArrayList();
            }

            // For toggle buttons the tooltip doubles as the helper menu text.
            m_lstHelperMenu.add(new MenuItemInfo(id, strImage, strToolTip,
                    strToolTip, false));
        }
    }

    /**
     * Add a button.
     *
     * @param btn
     *            Add a ToolBar Buttons
     * @param id
     *            The button ID
     * @param norm
     *            The normal icon
     * @param rover
     *            The rollover icon
     * @param strToolTip
     *            The tool tip text
     * @param bEnabled
     *            True to make the button enabled. False otherwise.
     */
    private void addButton(AbstractButton btn, int id, ImageIcon norm,
            ImageIcon rover, String strToolTip, boolean bEnabled) {
        if (rover != null) {
            btn.setRolloverEnabled(true);
            btn.setRolloverIcon(rover);
            btn.setRolloverSelectedIcon(rover);
        }

        // Preferred and maximum size are pinned to the normal icon's size so the toolbar does not
        // stretch the button.
        Dimension d = new Dimension(norm.getIconWidth(), norm.getIconHeight());

        btn.setPreferredSize(d);
        btn.setMaximumSize(d);
        // Only BasicControl buttons get an ID. getToolBarComponent and actionPerformed find
        // buttons and build events from that ID, so any other button type can be neither looked up
        // nor forwarded.
        if (btn instanceof BasicControl) {
            ((BasicControl) btn).setID(id);
        }

        if (strToolTip != null && strToolTip.length() > 0) {
            // The tooltip is stored translated. The helper menu list keeps the untranslated text
            // passed in.
            btn.setToolTipText(Translation.translate(strToolTip));
        }

        btn.setEnabled(bEnabled);

        m_toolBar.add(btn);
        // Every toolbar button reports to this panel, which rewrites and forwards the event in
        // actionPerformed.
        btn.addActionListener(this);
    }

    /**
     * Adds buttons to toolBar if it has a PFPrintable.
     */
    private void addPrintPreviewButtonsToToolBar() {
        // open a separator on the toolbar
        String strFolder = "Images/Helpers";
        // The separator divides any subclass buttons from print and print preview.
        m_toolBar.addSeparator();
        addToolBarButton(PRINT, strFolder, "print",
                "$<cat_ui_print>");
        addToolBarButton(PRINT_PREVIEW, strFolder, "printpreview",
                "$<cat_ui_print_preview>");

        // and enabled state
        boolean bEnabled = canPrint();

        // The initial enabled state reflects canPrint at build time. enableButtons refreshes it
        // later.
        enableToolBarControl(PRINT, bEnabled);
        enableToolBarControl(PRINT_PREVIEW, bEnabled);
    }

    /**
     * Enables/disables a button.
     *
     * @param id
     *            The button ID
     * @param bEnabled
     *            boolean - the enabled state
     */
    public void enableWizardButton(int id, boolean bEnabled) {
        // This is a no-op unless the buttons panel is a ButtonsPanel.
        if (m_pnlButtons != null && m_pnlButtons instanceof ButtonsPanel) {
            ((ButtonsPanel) m_pnlButtons).enableButton(id, bEnabled);
        }
    }

    /**
     * Enables/disables a toolbar button.
     *
     * @param nButtonID
     *            the button ID
     * @param bEnabled
     *            the enabled state
     */
    public void enableToolBarControl(int nButtonID, boolean bEnabled) {
        JComponent btnTool = getToolBarComponent(nButtonID);

        // If no toolbar component carries this ID, neither the button nor the menu is touched.
        if (btnTool != null) {
            // set the component enabled state
            btnTool.setEnabled(bEnabled);

            // update the corresponding helper menu item if there is one
            Menu helpersMenu = Subroutine.findApplicationFrameMenuBar()
                    .getMenu("$<helpers:u>");
            if (helpersMenu != null) {
                // the main title of the menu item is based on the tooltip text
                String strToolTip = btnTool.getToolTipText();

                // try to get menu item by name
                JMenuItem itmMenu = helpersMenu.getItem(btnTool
                        .getToolTipText());

                // if found, enable/disable it
                if (itmMenu != null) {
                    itmMenu.setEnabled(bEnabled);
                } else {
                    // search for the helper menu item to update by the tooltip
                    // of the original button
                    if (m_lstHelperMenu != null) {
                        boolean bFound = false;

                        // Stops at the first matching entry whose menu item actually exists.
                        // Entries that match but have no menu item are skipped.
                        for (int ii = 0; ii < m_lstHelperMenu.size()
                                && !bFound; ii++) {
                            MenuItemInfo menuItemInfo = (MenuItemInfo) m_lstHelperMenu
                                    .get(ii);

                            // compare the helper menu item tooltip with the
                            // button's tooltip
                            if (menuItemInfo != null
                                    && Clib.strEqual(menuItemInfo.getToolTip(),
                                            strToolTip)) {
                                itmMenu = helpersMenu.getItem(menuItemInfo
                                        .getName());

                                if (itmMenu != null) {
                                    itmMenu.setEnabled(bEnabled);
                                    bFound = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gets the toolbar component for the specified button ID.
     *
     * @param nButtonID
     *            The button ID
     *
     * @return JComponent, The toolbar component having the given button ID
     */
    public JComponent getToolBarComponent(int nButtonID) {
        JComponent btnTool = null;

        if (m_toolBar != null) {
            int nMax = m_toolBar.getComponentCount();

            for (int i = 0; i < nMax; ++i) {
                Component component = m_toolBar.getComponent(i);

                // A component must be both BasicControl and JComponent. The first one with a
                // matching ID wins, and null is returned when there is none or the toolbar has
                // been released.
                if (component instanceof BasicControl
                        && component instanceof JComponent) {
                    BasicControl control = (BasicControl) component;

                    if (control.getID() == nButtonID) {
                        btnTool = (JComponent) control;
                        break;
                    }
                }
            }
        }

        return btnTool;
    }

    /**
     * Gets the wizard button with the given ID.
     *
     * @param nButtonID
     *            The button ID
     *
     * @return AbstractButton The real button or null if not found
     */
    public AbstractButton getWizardButton(int nButtonID) {
        // Returns null when the buttons panel is not a ButtonsPanel or has been released.
        if (m_pnlButtons != null && m_pnlButtons instanceof ButtonsPanel) {
            return ((ButtonsPanel) m_pnlButtons).findButton(nButtonID);
        }

        return null;
    }

    /**
     * Adds a button action listener.
     *
     * @param l
     *            The action listener to add
     */
    public synchronized void addWizardButtonsActionListener(ActionListener l) {
        if (m_pnlButtons != null && m_pnlButtons instanceof ButtonsPanel) {
            ((ButtonsPanel) m_pnlButtons).addActionListener(l);
        }
    }

    /**
     * Removes a button action listener.
     *
     * @param l
     *            The action listener to remove
     */
    public synchronized void removeWizardButtonsActionListener(ActionListener l) {
        if (m_pnlButtons != null && m_pnlButtons instanceof ButtonsPanel) {
            ((ButtonsPanel) m_pnlButtons).removeActionListener(l);
        }
    }

    /**
     * Removes all button action listeners.
     */
    public synchronized void removeWizardButtonsActionListeners() {
        if (m_pnlButtons != null && m_pnlButtons instanceof ButtonsPanel) {
            ((ButtonsPanel) m_pnlButtons).removeActionListeners();
        }
    }

    /**
     * Forwards the event to the listeners.
     *
     * @param e
     *            ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // check for toolbar buttons
        Object src = e.getSource();
        if (src == null) {
            return;
        }

        if (src instanceof BasicControl) {
            BasicControl ctrl = (BasicControl) src;
            // Replaces the original action command with the button's numeric ID as a decimal
            // string, so toolbar listeners can switch on Integer.parseInt of it. Events from
            // sources that are not BasicControl are dropped without notifying anyone.
            fireToolBarButtonsActionEvent(new ActionEvent(src, e.getID(),
                    Integer.toString(ctrl.getID())));
        }
    }

    /**
     * Send this action event to the buttons panel's listeners.
     *
     * @param e
     *            ActionEvent
     */
    public void fireFormatChangeEvent(ActionEvent e) {
        if (m_pnlButtons instanceof ButtonsPanel) {
            ((ButtonsPanel) m_pnlButtons).fireFormatChangeEvent(e);
        }
    }

    /**
     * Forwards the action event to the action listeners.
     *
     * @param e
     *            ActionEvent
     */
    protected void fireToolBarButtonsActionEvent(ActionEvent e) {
        if (m_ToolBarButtonsActionListeners != null) {
            // Listeners are called in registration order on the Vector captured here. The count is
            // fixed before the loop starts.
            Vector listeners = m_ToolBarButtonsActionListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                ((ActionListener) listeners.elementAt(i))
                        .actionPerformed(e);
            }
        }
    }

    /**
     * Remove the toolbar button action listener.
     *
     * @param l
     *            ActionListener
     */
    public synchronized void removeToolBarButtonsActionListener(
            ActionListener l) {
        if (m_ToolBarButtonsActionListeners != null
                && m_ToolBarButtonsActionListeners.contains(l)) {
            // The list is copy-on-write: add and remove put a fresh clone in place instead of
            // editing the Vector. A dispatch loop holding the previous Vector keeps iterating a
            // stable snapshot.
            Vector v = (Vector) m_ToolBarButtonsActionListeners.clone();
            v.removeElement(l);
            m_ToolBarButtonsActionListeners = v;
        }
    }

    public synchronized void removeToolBarButtonsActionListeners() {
        if (m_ToolBarButtonsActionListeners != null) {
            m_ToolBarButtonsActionListeners = null;
        }
    }

    /**
     * Add the toolbar button action listener.
     *
     * @param l
     *            ActionListener
     */
    public synchronized void addToolBarButtonsActionListener(ActionListener l) {
        // Starts with capacity 2 and keeps registration order. A listener that is already present
        // is ignored, so it is never called twice per event.
        Vector v = m_ToolBarButtonsActionListeners == null ? new Vector(2)
                : (Vector) m_ToolBarButtonsActionListeners.clone();
        if (!v.contains(l)) {
            v.addElement(l);
            m_ToolBarButtonsActionListeners = v;
        }
    }

    /**
     * Set up the keyboard actions for displaying help on the window.
     *
     * @param stateObject
     *            StateObject
     */
    public void registerKeyboardActions(StateObject stateObject) {
        // The listener is created only once. Later calls reuse the first StateObject until
        // unregisterKeyboardActions clears it.
        if (m_keyActionListener == null) {
            m_keyActionListener = new InvokeHelpListener(stateObject);
        }
        // F1 is active whenever the window containing this panel has focus, not only when this
        // panel itself does.
        registerKeyboardAction(m_keyActionListener, KeyStroke.getKeyStroke(
                KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Undo the registration of the F1 to display help.
     */
    public void unregisterKeyboardActions() {
        unregisterKeyboardAction(KeyStroke
                .getKeyStroke(KeyEvent.VK_F1, 0));
        // Clearing the listener lets the next registerKeyboardActions bind a new StateObject.
        m_keyActionListener = null;
    }

    /**
     * Releases the listeners and references held by this panel.
     */
    public void removeListeners() {
        // the action listener for processing key event switching to this window
        if (m_keyActionListener != null) {
            // removeListeners leaves m_toolBar, m_pnlButtons, m_pnlWizard and the helper list
            // null. Methods guarded by null checks then do nothing.
            unregisterKeyboardActions();
        }

        // toolbar button actionlisteners
        removeToolBarButtonsActionListeners();

        // button actionlisteners
        removeWizardButtonsActionListeners();

        // Mouse listeners are removed while the reference is still available, before it is
        // cleared.
        if (m_pnlButtons != null && m_pnlButtons instanceof ButtonsPanel) {
            ((ButtonsPanel) m_pnlButtons).removeMouseListeners();
            m_pnlButtons = null;
        }

        // Each toolbar button's listener link back to this panel is removed before the toolbar is
        // emptied and dropped.
        if (m_toolBar != null) {
            Component[] comps = m_toolBar.getComponents();
            for (int i = 0; i < comps.length; i++) {
                if (comps[i] instanceof JButtonEx) {
                    ((JButtonEx) comps[i]).removeMouseListener();
                    ((JButtonEx) comps[i]).removeActionListener(this);
                    comps[i] = null;
                } else if (comps[i] instanceof JToggleButtonEx) {
                    ((JToggleButtonEx) comps[i]).removeMouseListener();
                    ((JToggleButtonEx) comps[i]).removeActionListener(this);
                    comps[i] = null;
                }
            }
            m_toolBar.removeAll();
            m_toolBar = null;
        }

        // help menu
        if (m_lstHelperMenu != null) {
            m_lstHelperMenu.clear();
            m_lstHelperMenu = null;
        }

        // this object
        removeAll();
        for (Component comp : getComponents()) {
            if (comp != null) {
                comp = null;
            }
        }
        // remove focus listener
        EventListener[] listener = this
                .getListeners(FocusListener.class);
        // Removes every focus listener registered on this panel, including ones added by other
        // code.
        for (int ii = 0; ii != listener.length; ii++) {
            removeFocusListener((FocusListener) listener[ii]);
        }

        // other classes
        if (m_pnlWizard != null) {
            // A JPanelEx content panel releases its own listeners as well.
            if (m_pnlWizard instanceof JPanelEx) {
                ((JPanelEx) m_pnlWizard).removeListeners();
            }
            m_pnlWizard = null;
        }
    }

    // ##########################################################################################################
    // ### Some misc support methods
    //
    /**
     * Exchanges this object in its container with the specified other panel.
     *
     * @param w
     *            Other panel.
     *
     * @return The new panel.
     */
    private JPanel changePanel(JPanel w) {
        // Precondition: this panel has a parent. The replacement is added with default constraints
        // at the end of that container, in the place this panel held.
        Container p = getParent();
        p.remove(this);
        p.add(w);
        p.validate();
        // If w is a BasicWizardPanel, focus goes on to its content panel through the overridden
        // requestFocus.
        w.requestFocus();
        return w;
    }

    /**
     * Gets the icon.
     *
     * @param owner
     *            Object
     * @param strFolder
     *            String
     * @param strImage
     *            String
     *
     * @return ImageIcon, The requested icon or null if not found.
     */
    public static ImageIcon getIcon(Object owner, String strFolder,
            String strImage) {
        // A null or empty folder or image name returns null without attempting a load.
        return (strImage == null || strImage.length() == 0 || strFolder == null || strFolder
                .length() == 0) ? null : Subroutine.loadImage(owner,
                strFolder, strImage);
    }

    // ###
    // ##########################################################################################################
    // ##########################################################################################################
    // ### Support for printing
    //
    /**
     * Returns true if this wizard has a PFPrintable object.
     *
     * @return boolean, True if the wizard can print
     */
    public boolean canPrint() {
        // Printing needs a content panel that implements PFPrintable and also reports that it can
        // print.
        return (m_pnlWizard != null && m_pnlWizard instanceof PFPrintable && ((PFPrintable) m_pnlWizard)
                .canPrint());
    }

    /**
     * Handles event produced by the print button.
     */
    public void print() {
        if (m_pnlWizard instanceof PFPrintable) {
            PFDocument doc = ((PFPrintable) m_pnlWizard).getPrintDocument();

            // and print, printer dialog box must be displayed
            doc.showPrintDialog(true);
            doc.print();
        }
    }

    /**
     * Handles events produced by the print-preview button.
     */
    public void printPreview() {
        if (m_pnlWizard instanceof PFPrintable) {
            PFPrintable printable = (PFPrintable) m_pnlWizard;
            PFPreviewPanel printPanel = new PFPreviewPanel(
                    printable.getPrintDocument(), null);
            // The preview is a separate wizard with help index "PrintPreview" and a single CLOSE
            // button (ID 1). It is not scrollable.
            m_pnlPrintPreview = new BasicWizardPanel("PrintPreview") {
                @Override
                protected void configureWizardButtons(ButtonsPanel buttonsPanel) {
                    buttonsPanel.addButton(CLOSE, "$<close>",
                            "$<mnm_close_print_preview>",
                            "$<tt_close_print_preview:u>");
                }
            };
            m_pnlPrintPreview.setWizardPanel(printable.getPrintPreviewTitle(),
                    printPanel, false);
            m_pnlPrintPreview
                    .addWizardButtonsActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            int nButtonID = Integer.parseInt(e
                                    .getActionCommand());

                            switch (nButtonID) {
                            case CLOSE:
                                ((Component) e.getSource())
                                        .setCursor(Cursor
                                                .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                closePrintPreview();
                                break;

                            default:
                                break;
                            }
                        }
                    });

            // The preview panel is initialised before it is swapped into the parent.
            printPanel.init();
            // The preview replaces this panel in its parent container. closePrintPreview swaps
            // this panel back.
            changePanel(m_pnlPrintPreview);
        }
    }

    /**
     * Closes the print preview panel.
     */
    private void closePrintPreview() {
        if (m_pnlPrintPreview != null) {
            // The preview removes itself from the shared parent and puts this panel back.
            m_pnlPrintPreview.changePanel(this);
            m_pnlPrintPreview = null;
            repaint();
        }
    }

    // ###
    // ##########################################################################################################

    /**
     * Enables the buttons.
     */
    public void enableButtons() {
        // The print buttons are refreshed only for printable content.
        if (m_pnlWizard instanceof PFPrintable) {
            boolean bEnabled = canPrint();

            enableToolBarControl(PRINT, bEnabled);
            enableToolBarControl(PRINT_PREVIEW, bEnabled);
        }
    }

    /**
     * This method should be overridden to add button status. For example, if an
     * combo edit has no selection then any OK type button should be disabled.
     * The method must call enableWizardButton(int nButtonID, boolean) for each
     * button.
     *
     * @param nButton
     *            int too generic, to be specific, reference the buttons on this
     *            panel
     */
    public void enableButtons(int nButton) {

    }

    /**
     * Method requestFocus.
     */
    @Override
    public void requestFocus() {
        // Focus goes to the content panel. Without one, nothing is focused and the JPanel
        // behaviour is not used.
        if (m_pnlWizard != null) {
            m_pnlWizard.requestFocus();
        }
    }

    /**
     * Gets the wizard panel.
     * 
     * @return JPanel
     */
    public JPanel getWizardPanel() {
        return m_pnlWizard;
    }

    /**
     * Writes the wizard panel's contents as an HTML table.
     *
     * @param out
     *            BufferedWriter
     */
    public void printScreen(BufferedWriter out) throws Exception {
        // Components are collected and written as HTML blocks. Nothing is written when there is no
        // content panel.
        ArrayList components = new ArrayList();

        if (m_pnlWizard != null) {
            out
                    .write("<table width=\"100%\" cellpadding=\"1\" bordercolor=\"#FFFFFF\">");
            out.newLine();

            // printComponent flushes a block at each table, tab, panel and split pane.
            // printScreenBlock then writes whatever is left over.
            printComponent(out, m_pnlWizard, components, null, false);
            printScreenBlock(out, components, false);

            out.write("</table>");
            out.newLine();
        }
    }

    /**
     * Writes the collected components as an HTML table block.
     */
    private void printScreenBlock(BufferedWriter out, ArrayList components,
            boolean Split) throws Exception {
        if (components != null && components.size() > 0) {
            // Right alignment with dir="RTL" is used only when the station character set is UTF8
            // and the component is right-to-left.
            boolean isUTF8 = Clib.strEqual(StationPreference.getCharacterSet(),
                    "UTF8");

            // Outside a split pane each block gets its own row and cell. Inside a split, the
            // caller has already opened the cell.
            if (!Split) {
                out.write("<tr>");
                out.newLine();
                out.write("<td>");
                out.newLine();
            }
            // ScreenAPI arranges the collected items into rows and columns. Empty grid cells are
            // null and produce no td.
            PrintableContainerInfo[][] arrangedComponents = ScreenAPI
                    .convertToTwoDimensionalArray(components);

            if (arrangedComponents != null) {
                out.write("<table width=\"100%\" border=\"0\" cellpadding=\"1\" bordercolor=\"#FFFFFF\">");
                out.newLine();
                for (int row = 0; row < arrangedComponents.length; row++) {
                    out.write("<tr>");
                    out.newLine();
                    for (int col = 0; col < arrangedComponents[row].length; col++) {
                        if (arrangedComponents[row][col] != null) {
                            out.write("<td valign=\"top\" align=");

                            if (isUTF8 && !arrangedComponents[row][col].getLeftToRight()) {
                            	out.write( "\"right\" dir=\"RTL\"" ); 
                            } else { 
                            	out.write( "\"left\"" ); 
                            } 
                            
                            // colspan is written only for spans wider than one. For example,
                            // gridWidth 3 produces colspan="3".
                            if (arrangedComponents[row][col].gridWidth > 1) {
                                out.write(" colspan=\""
                                        + Ulib.itoa(arrangedComponents[row][col].gridWidth)
                                        + "\"");
                            }
                            out.write(">");

                            arrangedComponents[row][col].print( out ); 
                            
                            out.write("</td>");
                            out.newLine();
                        }
                    }
                    out.write("</tr>");
                    out.newLine();
                }
                out.write("</table>");
                out.newLine();
            }

            if (!Split) {
                out.write("</td>");
                out.newLine();
                out.write("</tr>");
                out.newLine();
            }
        }
    }

    /**
     * Collects the printable information of a component and its children.
     */
    private void printComponent(BufferedWriter out, Component cmp,
            ArrayList components, LayoutManager parentLayout, boolean insplit)
            throws Exception {
        boolean split;

        try {
            // Branch order matters: the specific control types are tried before ChildPanel and the
            // generic Container walk, so a control's children are never visited.
            if (cmp instanceof JLabel) {
                components
                        .add(getPrintableObjectInfo((JLabel) cmp, parentLayout));
            } else if (cmp instanceof JTextComponent) {
                components.add(getPrintableObjectInfo((JTextComponent) cmp,
                        parentLayout));
            } else if (cmp instanceof JComboBox) {
                components.add(getPrintableObjectInfo((JComboBox) cmp,
                        parentLayout));
            } else if (cmp instanceof JButton) {
                // Arrow buttons, such as those inside scroll bars reached by the container walk,
                // are left out of the printout.
                if (!(cmp instanceof BasicArrowButton)) {
                    components.add(getPrintableObjectInfo((JButton) cmp,
                            parentLayout));
                }
            } else if (cmp instanceof JCheckBox) {
                components.add(getPrintableObjectInfo((JCheckBox) cmp,
                        parentLayout));
            } else if (cmp instanceof JRadioButton) {
                components.add(getPrintableObjectInfo((JRadioButton) cmp,
                        parentLayout));
            } else if (cmp instanceof JTable) {
                // Components collected so far are flushed first, so a table always starts a new
                // block at position 0,0.
                printScreenBlock(out, components, insplit);
                components.clear();

                // The shared position is reset to a single cell at 0,0 so the table starts its own
                // block.
                m_gbc.gridx = 0;
                m_gbc.gridy = 0;
                m_gbc.gridwidth = 1;
                m_gbc.gridheight = 1;
                PrintableTableInfo info = new PrintableCatalogingTableInfo(
                        m_gbc.gridx, m_gbc.gridy, m_gbc.gridwidth,
                        m_gbc.gridheight, GridBagConstraints.WEST,
                        (JTable) cmp);
                // Only CustomTable is limited to its visible rows. Other tables print every row.
                info.setVisibleRowsOnly(cmp instanceof CustomTable);
                components.add(info);
            } else if (cmp instanceof JTree) {
                // A tree takes the current shared position without a flush and always spans 1x1.
                components.add(new PrintableTreeInfo(m_gbc.gridx, m_gbc.gridy,
                        1, 1, GridBagConstraints.NORTHWEST,
                        (JTree) cmp));
            } else if (cmp instanceof ChildPanel) { 
            	((ChildPanel) cmp).addToParent(components, parentLayout);
            } else if (cmp instanceof NumberEdit) {
                components.add(getPrintableObjectInfo((NumberEdit) cmp,
                        parentLayout));
            } else if (cmp instanceof Container) {
                Container panel = (Container) cmp;
                Component component = null;

                for (int ii = 0; ii < panel.getComponentCount(); ii++) {
                    component = panel.getComponent(ii);

                    // for tabbed panels, capture the selected panel within the
                    // tabbed pane only
                    if (component instanceof JTabbedPane) {
                        printScreenBlock(out, components, insplit);
                        components.clear();

                        // reset gridx and gridy for each new set of components
                        m_gbc.gridx = 0;
                        m_gbc.gridy = 0;

                        component = ((JTabbedPane) component)
                                .getSelectedComponent();
                    }

                    if (component instanceof JPanel
                            && !(component instanceof ChildPanel)) {
                        // The panel's own layout becomes the one used to place its children.
                        LayoutManager panelLayout = ((JPanel) component).getLayout();

                        // Invisible panels and everything inside them are left out.
                        if (((JPanel) component).isVisible()) {
                            // A CustomObject that is not on the same line ends split mode for
                            // itself and for the siblings after it.
                            if (component instanceof CustomObject
                                    && !((CustomObject) component).sameLine()) {
                                insplit = false;
                            }
                            printComponent(out, component, components,
                                    panelLayout, insplit);
                            // Each visible panel is flushed as its own block, and the position
                            // resets for the next one.
                            printScreenBlock(out, components, insplit);
                            components.clear();

                            // reset gridx and gridy for each new set of
                            // components
                            m_gbc.gridx = 0;
                            m_gbc.gridy = 0;
                        }
                    } else if (component instanceof JSplitPane) {
                        boolean wasSplit = insplit;
                        // A split pane becomes a nested table. A horizontal split gives two cells
                        // in one row, a vertical split two rows with one cell each.
                        out.write("<tr>");
                        out.newLine();
                        out.write("<td>");
                        out.newLine();

                        int orientation = ((JSplitPane) component).getOrientation();

                        out
                                .write("<table frame=void rules=cols width=\"100%\" border=\"0\">");
                        if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
                            out.write("<tr>");
                            out.newLine();
                            out.write("<td valign=\"top\" align=\"left\">");
                            out.newLine();
                            Component comp = ((JSplitPane) component)
                                    .getLeftComponent();
                            // Split mode makes the blocks inside go straight into the current
                            // cell, without an extra tr and td.
                            insplit = true;
                            printComponent(out, comp, components,
                                    parentLayout, true);
                            printScreenBlock(out, components, insplit);
                            components.clear();

                            // reset gridx and gridy for each new set of
                            // components
                            m_gbc.gridx = 0;
                            m_gbc.gridy = 0;
                            out.write("</td>");
                            out.newLine();
                            out.write("<td valign=\"top\" align=\"left\">");
                            out.newLine();
                            comp = ((JSplitPane) component)
                                    .getRightComponent();
                            printComponent(out, comp, components,
                                    parentLayout, insplit);
                            printScreenBlock(out, components, insplit);
                            components.clear();

                            // reset gridx and gridy for each new set of
                            // components
                            m_gbc.gridx = 0;
                            m_gbc.gridy = 0;
                            out.write("</td>");
                            out.newLine();
                            out.write("</tr>");
                            out.newLine();
                        } else // (orientation == JSplitPane.VERTICAL_SPLIT)
                        {
                            out.write("<tr>");
                            out.newLine();
                            out.write("<td valign=\"top\" align=\"left\">");
                            out.newLine();
                            Component comp = ((JSplitPane) component)
                                    .getTopComponent();
                            insplit = true;
                            printComponent(out, comp, components,
                                    parentLayout, true);
                            printScreenBlock(out, components, insplit);
                            components.clear();

                            // reset gridx and gridy for each new set of
                            // components
                            m_gbc.gridx = 0;
                            m_gbc.gridy = 0;
                            out.write("</td>");
                            out.newLine();
                            out.write("</tr>");
                            out.newLine();
                            out.write("<tr>");
                            out.newLine();
                            out.write("<td valign=\"top\" align=\"left\">");
                            out.newLine();
                            comp = ((JSplitPane) component)
                                    .getBottomComponent();
                            printComponent(out, comp, components,
                                    parentLayout, insplit);
                            printScreenBlock(out, components, insplit);
                            components.clear();

                            // reset gridx and gridy for each new set of
                            // components
                            m_gbc.gridx = 0;
                            m_gbc.gridy = 0;
                            out.write("</td>");
                            out.newLine();
                            out.write("</tr>");
                            out.newLine();
                        }
                        out.write("</table>");
                        out.newLine();
                        insplit = wasSplit;
                    } // else if
                    else {
                        split = insplit;
                        printComponent(out, component, components,
                                parentLayout, split);
                    }
                }
            } // else if (cmp instanceof Container)
        } catch (Exception e) {
            // Any exception, write failures included, is printed to standard output and not
            // rethrown. HTML already written stays in place.
            System.out.println(e.toString());
        }
    }

    /**
     * Method addBorder.
     *
     * @param cmp
     *            Component
     * @param info
     *            ArrayList
     */
    private void addBorder(Component cmp, ArrayList info) {
        if (cmp instanceof JPanel) {
            Border border = ((JPanel) cmp).getBorder();
            if (border instanceof TitledBorder) {
                info.add(new PrintableObjectInfo(m_gbc.gridx, m_gbc.gridy++,
                        1, 1, GridBagConstraints.WEST,
                        ((TitledBorder) border).getTitle()));
            }
        }
    }

    /**
     * Method getPrintableObjectInfo.
     *
     * @param label
     *            JLabel
     * @param parentLayout
     *            LayoutManager
     *
     * @return PrintableObjectInfo
     */
    private PrintableObjectInfo getPrintableObjectInfo(JLabel label,
            LayoutManager parentLayout) {
        // GridBagLayout.getConstraints returns a copy, and m_gbc is replaced by it. That
        // component's anchor and position then become the shared state for later components.
        if (parentLayout instanceof GridBagLayout) {
            m_gbc = ((GridBagLayout) parentLayout).getConstraints(label);
        } else if (parentLayout instanceof TableLayout) {
            TableLayoutConstraints tlc = ((TableLayout) parentLayout).getConstraints(label);

            m_gbc.gridx = tlc.col1;
            m_gbc.gridy = tlc.row1;
            m_gbc.gridwidth = tlc.col2 - tlc.col1;
            m_gbc.gridheight = tlc.row2 - tlc.row1;
            // TableLayout placements are always anchored WEST.
            m_gbc.anchor = GridBagConstraints.WEST;
        } else {
            // With no recognised layout, each component goes to column 0 of the next row. Three
            // labels in a FlowLayout, starting from gridy 0, land on rows 1, 2 and 3.
            m_gbc.gridx = 0;
            m_gbc.gridy++;
            m_gbc.gridwidth = 1;
            m_gbc.gridheight = 1;
        }
        return new PrintableObjectInfo(m_gbc.gridx, m_gbc.gridy,
                m_gbc.gridwidth, m_gbc.gridheight, m_gbc.anchor,
                label.getText());
    }

    /**
     * Method getPrintableObjectInfo.
     *
     * @param textComponent
     *            JTextComponent
     * @param parentLayout
     *            LayoutManager
     *
     * @return PrintableObjectInfo
     */
    private PrintableObjectInfo getPrintableObjectInfo(
            JTextComponent textComponent, LayoutManager parentLayout) {
        if (parentLayout instanceof GridBagLayout) {
            m_gbc = ((GridBagLayout) parentLayout)
                    .getConstraints(textComponent);
        } else if (parentLayout instanceof TableLayout) {
            TableLayoutConstraints tlc = ((TableLayout) parentLayout)
                    .getConstraints(textComponent);

            // A TableLayout that has no constraints for this component leaves the previous shared
            // position unchanged.
            if (tlc != null) {
                m_gbc.gridx = tlc.col1;
                m_gbc.gridy = tlc.row1;
                m_gbc.gridwidth = tlc.col2 - tlc.col1;
                m_gbc.gridheight = tlc.row2 - tlc.row1;
                m_gbc.anchor = GridBagConstraints.WEST;
            }
        } else {
            m_gbc.gridx = 0;
            m_gbc.gridy++;
            m_gbc.gridwidth = 1;
            m_gbc.gridheight = 1;
        }
        return new PrintableObjectInfo(m_gbc.gridx, m_gbc.gridy,
                m_gbc.gridwidth, m_gbc.gridheight, m_gbc.anchor,
                textComponent.getText());
    }

    /**
     * Method getPrintableObjectInfo.
     *
     * @param comboBox
     *            JComboBox
     * @param parentLayout
     *            LayoutManager
     *
     * @return PrintableObjectInfo
     */
    private PrintableObjectInfo getPrintableObjectInfo(JComboBox comboBox,
            LayoutManager parentLayout) {
        if (parentLayout instanceof GridBagLayout) {
            m_gbc = ((GridBagLayout) parentLayout).getConstraints(comboBox);
        } else if (parentLayout instanceof TableLayout) {
            TableLayoutConstraints tlc = ((TableLayout) parentLayout).getConstraints(comboBox);

            m_gbc.gridx = tlc.col1;
            m_gbc.gridy = tlc.row1;
            m_gbc.gridwidth = tlc.col2 - tlc.col1;
            m_gbc.gridheight = tlc.row2 - tlc.row1;
            m_gbc.anchor = GridBagConstraints.WEST;
        } else {
            m_gbc.gridx = 0;
            m_gbc.gridy++;
            m_gbc.gridwidth = 1;
            m_gbc.gridheight = 1;
        }

        // An editable combo prints the editor's current item, and a non-editable one prints the
        // selected item.
        return new PrintableObjectInfo(m_gbc.gridx, m_gbc.gridy,
                m_gbc.gridwidth, m_gbc.gridheight, m_gbc.anchor,
                comboBox.isEditable() ? comboBox.getEditor().getItem()
                        : comboBox.getSelectedItem());
    }

    /**
     * Method getPrintableObjectInfo.
     *
     * @param button
     *            JButton
     * @param parentLayout
     *            LayoutManager
     *
     * @return PrintableObjectInfo
     */
    private PrintableObjectInfo getPrintableObjectInfo(JButton button,
            LayoutManager parentLayout) {
        if (parentLayout instanceof GridBagLayout) {
            m_gbc = ((GridBagLayout) parentLayout).getConstraints(button);
        } else if (parentLayout instanceof TableLayout) {
            TableLayoutConstraints tlc = ((TableLayout) parentLayout).getConstraints(button);

            m_gbc.gridx = tlc.col1;
            m_gbc.gridy = tlc.row1;
            m_gbc.gridwidth = tlc.col2 - tlc.col1;
            m_gbc.gridheight = tlc.row2 - tlc.row1;
            m_gbc.anchor = GridBagConstraints.WEST;
        } else {
            m_gbc.gridx = 0;
            m_gbc.gridy++;
            m_gbc.gridwidth = 1;
            m_gbc.gridheight = 1;
        }

        return new PrintableObjectInfo(m_gbc.gridx, m_gbc.gridy,
                m_gbc.gridwidth, m_gbc.gridheight, m_gbc.anchor,
                button.getText());
    }

    /**
     * Method getPrintableObjectInfo.
     *
     * @param checkBox
     *            JCheckBox
     * @param parentLayout
     *            LayoutManager
     *
     * @return PrintableObjectInfo
     */
    private PrintableObjectInfo getPrintableObjectInfo(JCheckBox checkBox,
            LayoutManager parentLayout) {
        if (parentLayout instanceof GridBagLayout) {
            m_gbc = ((GridBagLayout) parentLayout).getConstraints(checkBox);
        } else if (parentLayout instanceof TableLayout) {
            TableLayoutConstraints tlc = ((TableLayout) parentLayout).getConstraints(checkBox);

            m_gbc.gridx = tlc.col1;
            m_gbc.gridy = tlc.row1;
            // Under TableLayout a check box always spans two columns.
            m_gbc.gridwidth = 2;
            m_gbc.gridheight = tlc.row2 - tlc.row1;
            m_gbc.anchor = GridBagConstraints.WEST;
        } else {
            m_gbc.gridx = 0;
            m_gbc.gridy++;
            m_gbc.gridwidth = 1;
            m_gbc.gridheight = 1;
        }

        return new PrintableCheckboxInfo(m_gbc.gridx, m_gbc.gridy,
                m_gbc.gridwidth, m_gbc.gridheight, m_gbc.anchor,
                checkBox.getText(), checkBox.isSelected());
    }

    /**
     * Method getPrintableObjectInfo.
     *
     * @param radio
     *            JRadioButton
     * @param parentLayout
     *            LayoutManager
     *
     * @return PrintableObjectInfo
     */
    private PrintableObjectInfo getPrintableObjectInfo(JRadioButton radio,
            LayoutManager parentLayout) {
        if (parentLayout instanceof GridBagLayout) {
            m_gbc = ((GridBagLayout) parentLayout).getConstraints(radio);
        } else if (parentLayout instanceof TableLayout) {
            TableLayoutConstraints tlc = ((TableLayout) parentLayout).getConstraints(radio);

            m_gbc.gridx = tlc.col1;
            m_gbc.gridy = tlc.row1;
            // Under TableLayout a radio button always spans two columns.
            m_gbc.gridwidth = 2;
            m_gbc.gridheight = tlc.row2 - tlc.row1;
            m_gbc.anchor = GridBagConstraints.WEST;
        } else {
            m_gbc.gridx = 0;
            m_gbc.gridy++;
            m_gbc.gridwidth = 1;
            m_gbc.gridheight = 1;
        }

        // The radio button is rendered as an HTML paragraph with "(o)" when selected or an empty
        // pair of brackets otherwise, followed by its text.
        StringBuffer buffer = new StringBuffer(radio.isSelected() ? "<p>(o)&nbsp&nbsp"
                : "<p>(&nbsp&nbsp)&nbsp&nbsp");
        buffer.append(radio.getText());
        buffer.append("&nbsp&nbsp&nbsp");

        return new PrintableObjectInfo(m_gbc.gridx, m_gbc.gridy,
                m_gbc.gridwidth, m_gbc.gridheight, m_gbc.anchor, buffer);
    }

    /**
     * Method getPrintableObjectInfo.
     *
     * @param edit
     *            NumberEdit
     * @param parentLayout
     *            LayoutManager
     *
     * @return PrintableObjectInfo
     */
    private PrintableObjectInfo getPrintableObjectInfo(NumberEdit edit,
            LayoutManager parentLayout) {
        if (parentLayout instanceof GridBagLayout) {
            m_gbc = ((GridBagLayout) parentLayout).getConstraints(edit);
        } else if (parentLayout instanceof TableLayout) {
            TableLayoutConstraints tlc = ((TableLayout) parentLayout).getConstraints(edit);

            m_gbc.gridx = tlc.col1;
            m_gbc.gridy = tlc.row1;
            m_gbc.gridwidth = tlc.col2 - tlc.col1;
            m_gbc.gridheight = tlc.row2 - tlc.row1;
            m_gbc.anchor = GridBagConstraints.WEST;
        } else {
            m_gbc.gridx = 0;
            m_gbc.gridy++;
            m_gbc.gridwidth = 1;
            m_gbc.gridheight = 1;
        }

        return new PrintableObjectInfo(m_gbc.gridx, m_gbc.gridy,
                m_gbc.gridwidth, m_gbc.gridheight, m_gbc.anchor,
                edit.getValue());
    }

    public void remapWindow() {
    }
}
