/*
 * Runs a desktop frame for trying the lookup panels by hand. The constructor builds the File menu,
 * loads workstation settings, character set, colours, translations and the verify-list cache, then
 * logs in to the lookup server. Each lookup menu item calls displayLookupFrame, which builds an
 * ItemLookupResultPanel or AuthorityLookupResultPanel inside a BasicWizardPanel and shows it in an
 * internal frame, but only while the desktop is empty. Wizard buttons and result events are routed
 * back to the results panel, and EnableLookupButtons keeps Back, Forward and Show lookup in step
 * with its state.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.CharacterSet;
import com.velsanix.platform.property.CharacterTranslation;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.BaseDirectory;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.UIManager;

/**
 * Test application for the lookup panels.
 *
 */
public final class TestApp extends JFrame implements CatOperations {

    /**
     * Toolbar command ID that opens the lookup properties dialog.
     */
    private final static int LOOKUP_PROPERTIES = 1;

    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu jMenuFile = new JMenu("File");
    JMenuItem jMenuCallNumberSearch = new JMenuItem("Call Number Search");
    JMenuItem jMenuItemLookup = new JMenuItem("Item Lookup");
    JMenuItem jMenuAuthorityLookup = new JMenuItem("Authority Lookup");
    JMenuItem jMenuFileExit = new JMenuItem("Exit");
    JDesktopPane desktop = new JDesktopPane();
    /**
     * Results panel, wizard and record set of the current lookup frame; createLookupFrame replaces
     * all three each time.
     */
    LookupResultPanel m_pnlLookupResults = null;
    BasicWizardPanel m_wzrdLookup = null;
    IRecordSet m_recordSet = null;

    //Construct the frame
    public TestApp() {
        // Any exception from setup or login is printed and swallowed; the desktop is then not
        // installed as content pane, because setContentPane comes after login.
        try {
            jbInit();
            WorkstationSettings.setBaseDirectory(new BaseDirectory("E:/Projects/Clients/example/workflows"));
            CharacterSet.load();
            ColorPropertyFile.load();
            new CharacterTranslation();
            VerifyListCache.initializeVerifyListCache();

            // Host and port come from the lookup.host and lookup.port system properties, falling
            // back to the given defaults.
            HatWrapper.login(System.getProperty("lookup.host", "lookup-host.example"), Integer.getInteger("lookup.port", 5700), "PCGUI-DISP", "TESTUSER", "CORP", "");
            this.setContentPane(desktop);
            desktop.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Component initialization
    private void jbInit() throws Exception {
        this.setTitle("Lookup Test Application");

        // set mnemonics
        jMenuCallNumberSearch.setMnemonic('c');
        jMenuAuthorityLookup.setMnemonic('a');
        jMenuItemLookup.setMnemonic('i');
        jMenuFileExit.setMnemonic('x');

        // build File menu
        jMenuFile.add(jMenuCallNumberSearch);
        jMenuFile.add(jMenuItemLookup);
        jMenuFile.add(jMenuAuthorityLookup);
        jMenuFile.addSeparator();
        jMenuFile.add(jMenuFileExit);
        jMenuBar1.add(jMenuFile);
        this.setJMenuBar(jMenuBar1);

        // add listeners
        jMenuCallNumberSearch.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Index 0 makes createLookupFrame add a call-number lookup panel.
                displayLookupFrame(RecordType.BIBLIOGRAPHIC, 0);
            }
        });
        jMenuItemLookup.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // For bibliographic records only 0 is tested, so 13 gives the item lookup without
                // a call-number panel.
                displayLookupFrame(RecordType.BIBLIOGRAPHIC, 13);
            }
        });
        jMenuAuthorityLookup.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // createLookupFrame does not use the index for authority records.
                displayLookupFrame(RecordType.AUTHORITY, 14);
            }
        });
        jMenuFileExit.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuFileExit_actionPerformed(e);
            }
        });
    }

    //Main method
    public static void main(String[] args) {
        try {
            // If the system look and feel cannot be set, the default one stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        TestApp frame = new TestApp();

        //Validate frames that have preset sizes
        frame.validate();
        //Size the window to the screen
        frame.setSize(Toolkit.getDefaultToolkit().getScreenSize());
        frame.setVisible(true);
    }

    //Overridden so we can exit when window is closed
    @Override
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // Closing the window ends the whole process through System.exit.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            jMenuFileExit_actionPerformed(null);
        }
    }

    //File | Exit action performed
    public void jMenuFileExit_actionPerformed(ActionEvent e) {
        System.exit(0);
    }

    /**
     * Builds a fresh results panel, wizard and listeners for one lookup; the record type picks the
     * panel class, and for bibliographic records index 0 adds a CallNumberLookupPanel.
     */
    void createLookupFrame(RecordType recordType, int defaultSearchIndex) {
        if (recordType == RecordType.BIBLIOGRAPHIC) {
            m_pnlLookupResults = new ItemLookupResultPanel("TestApp", false);

            if (defaultSearchIndex == 0) {
                m_pnlLookupResults.setLookupPanel(new CallNumberLookupPanel());
            }
            DisplayItemTabPanel itemViewer = new DisplayItemTabPanel("TestApp");
            itemViewer.setSelectedTab(7);
            m_pnlLookupResults.setRecordViewer(itemViewer);
        } else {
            m_pnlLookupResults = new AuthorityLookupResultPanel("TestApp");
        }
        // init panels
        m_pnlLookupResults.initialize();

        // build a wizard around the lookup results panel
        m_wzrdLookup = new BasicWizardPanel() {
            @Override
            protected void configureWizardButtons(ButtonsPanel buttonsPanel) {
                buttonsPanel.addToggleButton(
                        11, "Show viewer", "v", "Show/Hide Viewer", true);
                buttonsPanel.addToggleButton(
                        12, "Show lookup", "l", "Show/Hide Search Pane", true);


                buttonsPanel.addButton(13, "Back", "b", "See previuos search results");
                buttonsPanel.addButton(14, "Forward", "f", "See next search results");
            }

            @Override
            protected void configureToolBarButtons(JToolBar toolBar) {
            }
        };
        m_wzrdLookup.setWizardPanel("Lookup", m_pnlLookupResults, true);
        // listen to buttons panel
        m_wzrdLookup.addWizardButtonsActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The action command carries the button ID as a decimal string; a non-numeric
                // command would throw NumberFormatException.
                int command = Integer.parseInt(e.getActionCommand());
                AbstractButton button = (AbstractButton) e.getSource();

                switch (command) {
                    // show/hide viewer
                    case 11:
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        m_pnlLookupResults.showViewer(button.isSelected());
                        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        break;

                    // show/hide search pane
                    case 12:
                        // The toggle is inverted here: a selected Show lookup button calls
                        // showLookup(false).
                        m_pnlLookupResults.showLookup(!button.isSelected());
                        break;

                    // back
                    case 13:
                        m_pnlLookupResults.goBack();
                        break;

                    // forward
                    case 14:
                        m_pnlLookupResults.goForward();
                        break;
                }
            }
        });
        // listen to toolbar
        m_wzrdLookup.addToolBarButtonsActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                int command = Integer.parseInt(e.getActionCommand());

                if (command == LOOKUP_PROPERTIES) {
                    m_pnlLookupResults.showLookupPropertiesDialog();
                }
            }
        });
        // listen to query and record panel
        m_pnlLookupResults.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The record set is refreshed on every event, but the buttons are re-enabled only
                // for event ID 1.
                m_recordSet = m_pnlLookupResults.getRecordSet();
                // number of records changed
                if (e.getID() == 1) {
                    EnableLookupButtons();
                }
            }
        });

        // m_recordSet is reset here, so it cannot hold the set from an earlier lookup
        // frame.
        m_recordSet = null;
        // Sets the initial button state, with Show lookup disabled until a non-empty record set
        // arrives.
        EnableLookupButtons();
    }

    void EnableLookupButtons() {
        // Show lookup is enabled only for a non-null record set with at least one record; Back and
        // Forward follow canGoBack and canGoForward.
        boolean enable = (m_recordSet != null && m_recordSet.getCount() > 0);
        m_wzrdLookup.enableWizardButton(13, m_pnlLookupResults.canGoBack());
        m_wzrdLookup.enableWizardButton(14, m_pnlLookupResults.canGoForward());
        m_wzrdLookup.enableWizardButton(12, enable);
    }

    private void displayLookupFrame(RecordType recordType, int defaultSearchIndex) {
        // Only one lookup frame is shown at a time: while any component sits on the desktop the
        // request is ignored and no panels are built.
        if (desktop.getComponentCount() != 0) {
            return;
        }
        createLookupFrame(recordType, defaultSearchIndex);
        displayFrame(m_wzrdLookup);
    }

    private void displayFrame(BasicWizardPanel content) {
        JInternalFrame frame;

        // A frame is opened only while the desktop is empty.
        if (desktop.getComponentCount() == 0 && content != null) {
            // The four flags make the frame resizable, closable, maximizable and iconifiable.
            frame = new JInternalFrame(content.getTitle(), true, true, true, true);
            // add the lookup panel
            frame.getContentPane().add(content);
            frame.pack();
            frame.setVisible(true);
            desktop.add(frame);
            try {
                // Selection can be vetoed; the exception is printed and the frame stays on the
                // desktop.
                frame.setSelected(true);
            } catch (PropertyVetoException e) {
                e.printStackTrace();
            }
        }
    }
}
