/*
 * Starts and hosts a desktop client's main window. The constructor forces offline mode, sets the
 * base directory, reads preferences and builds one of two frame implementations over a new
 * StackSpace. It then applies orientation and the look and feel and registers the stamp update
 * models. init then loads translations, character sets, menus, toolbars and help topics while a
 * splash window shows progress, then sizes and shows the frame and starts the opening wizard.
 * Subclasses supply the application steps through abstract hooks, which init and halt call at
 * fixed points. Login, file updates and the stamp file share the frame and its StackSpace, and the
 * frame's moves and resizes feed back into stored window preferences.
 */
package com.velsanix.platform.screen;

import com.novell.ldap.LDAPException;
import com.velsanix.platform.communication.LoginException;
import com.velsanix.platform.communication.SerialRead;
import com.velsanix.platform.communication.ServerShutdownListener;
import com.velsanix.platform.communication.Session;
import com.velsanix.platform.communication.UpdateFile;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.graphics.CursorListener;
import com.velsanix.platform.graphics.IdleListener;
import com.velsanix.platform.graphics.MenuBar;
import com.velsanix.platform.graphics.Splash;
import com.velsanix.platform.graphics.StatusBar;
import com.velsanix.platform.helpviewer.ContextHelpTopicFile;
import com.velsanix.platform.helpviewer.DefaultHelpTopicFile;
import com.velsanix.platform.helpviewer.OfflineContextHelpTopicFile;
import com.velsanix.platform.helpviewer.OfflineDefaultHelpTopicFile;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.sound.SoundList;
import com.velsanix.platform.property.AccessListFile;
import com.velsanix.platform.property.BigToolImageTextFile;
import com.velsanix.platform.property.CharacterSet;
import com.velsanix.platform.property.CharacterTranslation;
import com.velsanix.platform.property.CustomHelperListFile;
import com.velsanix.platform.property.CustomWizardListFile;
import com.velsanix.platform.property.NewCommandFile;
import com.velsanix.platform.property.PropertyListFile;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.property.WizardInfo;
import com.velsanix.platform.property.WizardListFile;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.stamp.StampModelTable;
import com.velsanix.platform.stamp.Stamps;
import com.velsanix.platform.stamp.UpdateCharTransTable;
import com.velsanix.platform.stamp.UpdateCustomLabels;
import com.velsanix.platform.stamp.UpdateCustomLogo;
import com.velsanix.platform.stamp.UpdateCustomMessages;
import com.velsanix.platform.stamp.UpdateCustomToolbar;
import com.velsanix.platform.stamp.UpdateCustomWizards;
import com.velsanix.platform.stamp.UpdateDelivLabels;
import com.velsanix.platform.stamp.UpdateDelivMessages;
import com.velsanix.platform.stamp.UpdateDelivToolbar;
import com.velsanix.platform.stamp.UpdateFullInstallWindows;
import com.velsanix.platform.stamp.UpdateInstallLinux;
import com.velsanix.platform.stamp.UpdateInstallMac;
import com.velsanix.platform.stamp.UpdateInstallSun;
import com.velsanix.platform.stamp.UpdateInstallWindows;
import com.velsanix.platform.stamp.UpdatePatronPhotos;
import com.velsanix.platform.stamp.UpdateScreens;
import com.velsanix.platform.stamp.UpdateWizards;
import com.velsanix.platform.subroutine.BaseDirectory;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FatalError;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;

import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.ananas.mac.menu.ApplicationItem;
import org.ananas.mac.menu.ApplicationItemFactory;

public abstract class VelsanixFrame implements ComponentListener {
    /**
     * Class name of the system look and feel, read once by the static block, whose Windows branch
     * depends on it.
     */
    private static String lookAndFeel = null;
    /**
     * Concrete window, created in the constructor as one of two look-and-feel variants; nearly
     * every public method delegates to it, so it must exist before any of them runs.
     */
    protected VelsanixLookAndFeelFrame frame;
    /**
     * Set only when setIconImage gets a non-null name; otherwise it stays null, and
     * getFrameIconFilename returns that null as is.
     */
    private String iconFilename;
    /**
     * Loaded stamp file; null until readStampFile runs and again after unloadStampFile, and while
     * null writeStampFile does nothing.
     */
    private Stamps stamps = null;
    protected BaseDirectory base;
    /**
     * Untranslated title key; setTitle stores it so that dialogs can translate it again for their
     * own captions.
     */
    protected String appTitle;
    /**
     * Current splash window; while null, progress and cursor calls are dropped, and splashClose
     * sets it back to null.
     */
    protected Splash splash = null;
    /**
     * Local property set created in init; saveProperty checks it for null because halt may run
     * before init has created it.
     */
    protected WizardProperties properties = null;
    /**
     * Assigned only when the Configure/accesslist file exists, so getAccessList can return null.
     */
    protected AccessListFile accessList = null;
    protected WizardListFile workflowList = null;
    protected PropertyListFile propertyList = null;
    /**
     * Built in init after the first CharacterSet.load, refreshed after the reload there, and
     * reloaded from file by updateCharacterTranslationTable.
     */
    protected CharacterTranslation charTransMarc8 = null;
    public static final String XWS_LOGIN = "$<login:u>";
    public static final String XWS_HALT = "$<halt_workstation>";
    public static final String XWS_MENU_EXIT = "$<exit:u>";
    /**
     * Marker file in the base directory: failedConnection creates it empty and
     * successfulConnection deletes it.
     */
    public static final String FAILED_CFG = "failed.cfg";
    /**
     * Number of passes through the workstationLogin loop before it shows an error and ends the
     * application.
     */
    public static final int MAX_LOGIN_TRY = 3;
    /**
     * Filled in by calculateFrameSize; componentResized compares the frame size against it, so it
     * is null until calculateFrameSize has run.
     */
    private Dimension screenSize;

    static {
        // Runs once when the class is loaded, before any instance exists.
        lookAndFeel = UIManager.getSystemLookAndFeelClassName();

        // The Motif case takes no action here; only the Windows look and feel leads to the thread
        // and native library below.
        if (lookAndFeel.equals("com.sun.java.swing.plaf.motif.MotifLookAndFeel")) {
        }
        else if (lookAndFeel.equals("com.sun.java.swing.plaf.windows.WindowsLookAndFeel")) {
            // daemon thread that sleeps forever
            new Thread() {
                {
                    // The instance initializer marks the thread as a daemon before starting it, so
                    // it never keeps the JVM alive at exit.
                    setDaemon(true);
                    start();
                }
                public void run() {
                    while (true) {
                        try {
                            // 0x7FFFFFFF is Integer.MAX_VALUE milliseconds, about 24.8 days; the
                            // loop goes back to sleep after every wake-up or interrupt.
                            Thread.sleep(0x7FFFFFFF);
                        }
                        catch (InterruptedException ex) {
                        }
                    }
                }
            };

            try {
                // Looks for a native library named Win32 on java.library.path; a failure only
                // shows an error dialog, and class loading goes on.
                System.loadLibrary("Win32");
            } catch (UnsatisfiedLinkError link) {
                JOptionPane.showMessageDialog(null, "Failed to load Win32 DLL", "File not found",
                                              JOptionPane.ERROR_MESSAGE);
            }
        }

    }

    /**
     * Called by halt after frame preferences, properties and preferences are saved, just before
     * exitApplication(true) ends the process.
     */
    protected abstract void haltApplication();

    /**
     * Called partway through init, after the first CharacterSet.load and before frame.init; the
     * character sets are unloaded and loaded again right after it returns.
     */
    protected abstract void initApplication();

    public abstract void savePreference();

    /**
     * Called twice from this class's constructor, before any subclass constructor body or field
     * initializer runs, so implementations cannot rely on subclass fields.
     */
    public abstract void readPreference();

    /**
     * Called by init after the help topics load and before the menu bar is built.
     */
    public abstract void loadProperty();

    /**
     * Called from setBaseDirectory during the superclass constructor, so it must return a value
     * without depending on subclass instance fields.
     */
    public abstract String getClientName();

    /**
     * Loads an image icon and causes it to be used as the icon of this application.
     * @param iconFilename path/name of the icon to be loaded.
     **/
    protected void setIconImage(final String iconFilename) {
        // A null name leaves both the window icon and the stored filename unchanged.
        if (iconFilename != null) {
            // The image is looked up in the Images group through Subroutine.loadImage, relative to
            // this object.
            frame.setIconImage(Subroutine.loadImage(this, "Images", iconFilename).getImage());
            this.iconFilename = iconFilename;
        }
    }

    protected void setTitle(final String title) {
        // Only the window caption gets translated text; the field keeps the key.
        this.appTitle = title;
        frame.setTitle(Translation.translate(title));
    }

    /**
     * Runs the startup sequence in a fixed order on a frame built by the constructor; a splash
     * from createSplashWindow, if present, shows each step's progress text until splashClose is
     * called below.
     */
    public void init(final String iconFile) throws IOException {
        workflowList = new WizardListFile();
        propertyList = new PropertyListFile();
        SoundList.startLoadingSounds();
        // The close button does not dispose the frame by itself; closing goes through the frame's
        // window adapter, which the Mac Quit item also calls.
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setIconImage(iconFile);

        properties = new WizardProperties("property", WizardProperties.LOCAL_PROPERTY);

        // The translation table must be loaded before setTitle below, because setTitle translates
        // the title.
        Translation.loadTable();

        workflowList = new WizardListFile();
        propertyList = new PropertyListFile();

        // Applies a title stored earlier, this time with translations loaded.
        setTitle(appTitle);

        try {
            // check file permission before starting the application.
            checkFilePermission();

            // The verify-list cache is initialized here and purged further down, only when the
            // station is online.
            VerifyListCache.initializeVerifyListCache();

            // The big-toolbar image text is loaded only when both the classic look and the
            // big-icon preference are enabled.
            if (StationPreference.isVelsanixClassicLookAndFeel() && StationPreference.getUseBigIcon()) {
                BigToolImageTextFile.loadTable();
            }

            setProgressText("$<loading_char_trans_table:u9>");
            // Character sets must be loaded before the CharacterTranslation object is built.
            CharacterSet.load();
            charTransMarc8 = new CharacterTranslation();

            // Subclass setup runs between the two character-set loads.
            initApplication();

            CharacterSet.unload();
            CharacterSet.load(); //redo with everything needed.
            // The translation object built earlier is refreshed against the character sets that
            // were just reloaded.
            charTransMarc8.reloadCharacterSets();

            // The frame receives this object so that it can call back into it.
            frame.init(this);

            // Adds the custom wizard entries to workflowList; the created object itself is not
            // kept.
            new CustomWizardListFile(workflowList);
            CustomHelperListFile.loadCustomHelperList();

            if (FileLib.fileExists("Configure", "accesslist")) {
                accessList = new AccessListFile();
            }

            // The constructor forced offline mode, and only a successful workstationLogin clears
            // it, so the purge runs only after that login.
            if (!WorkstationSettings.getOffLine()) {
                VerifyListCache.purgeVerifyListCache();
            }

            // Writes the local properties to disk on every startup.
            properties.writeFile();

            if (StationPreference.isHelpWebserverConfigured()) {
                setProgressText("$<loading_context_help_topics:u9>");
                loadContextHelpTopics();
            }

            setProgressText("$<loading_properties:u9>");
            loadProperty();

            setProgressText("$<loading_accesslist:u9>");
            addMenuBar();

            /**
             * On Mac OS X, the Quit menu item resides under the Java Icon
             * provided by the OS, not within our program's menus.
             **/
            if (VelsanixProperties.isMacOS()) {
                installSystemQuitMenu();
            }

            // Menu entries are built from the frame's current toolbar file, if there is one,
            // before the wizard menu is added.
            ToolBarFile toolbarFile = frame.getCurrentToolbarFile();

            if (toolbarFile != null) {
                Subroutine.addMenuFromToolbar(toolbarFile);
            }

            Subroutine.addWizardMenu();

            if (WorkstationSettings.getWebDeployment()) {
                loadWin32ComFromResource();
            }

            /* Configure barcode scanner only if setting for
             * specifying barcode scanner exists.
             */
            if (StationPreference.getBarcodeReader()) {
                String barcodeReaderPort = StationPreference.getBarcodeAttachedPort();
                if (barcodeReaderPort.equals("SERIAL")) {
                    SerialRead.configureBarcode();

                }
                else if (barcodeReaderPort.equals("PARALLEL") ||
                         barcodeReaderPort.equals("KEYBOARD")) {
                    // configuration for these types goes here
                }
            }
            // Once the splash is closed, later setProgressText calls have no effect.
            splashClose();

            // calculateFrameSize also stores screenSize, which componentResized needs when
            // setBounds fires resize events, so it runs before the bounds are set.
            Rectangle frameRectangle = calculateFrameSize();

            frame.setBounds(frameRectangle.x, frameRectangle.y, frameRectangle.width,
                            frameRectangle.height);
            CursorListener.start();
            frame.setVisible(true);

            // The opening wizard starts only after the frame is visible.
            invokeOpenningWizard();

            // Stamp data and models are released after startup, so later update methods skip
            // writing stamps unless readStampFile runs again.
            unloadStampFile();

            if (!WorkstationSettings.getOffLine()) {
                // The shutdown listener is created only when the station is online.
                new ServerShutdownListener();
            }

        } catch (FilePermissionException e) {
            // A permission failure shows a message and ends the process through
            // Subroutine.exitApplication(true).
            BuiltinDialog.displayMessage(frame, appTitle, "$(20001)");
            Subroutine.exitApplication(true);
        } catch (Exception ioe) {
        }
    }

    /**
     * Hooks the OS Quit item into the menu found by the file key. Its action sends a synthetic
     * WINDOW_CLOSING event to the frame's window adapter, so quitting takes the same path as
     * closing the window. Nothing happens if the menu bar is not a MenuBar.
     */
    private void installSystemQuitMenu() {

        JMenuBar menubar = frame.getMenubar();

        if (menubar instanceof MenuBar) {
            ApplicationItem applicationItem = ApplicationItemFactory.createQuitItem();

            applicationItem.register("Quit", ((MenuBar) menubar).findMenu("$<file:u>"));
            applicationItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    frame.getWindowAdapter().windowClosing(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
                }
            });
        }
    }

    /**
     * Builds the frame bounds from preferences and screen size. When maximized, a 1920x1080 screen
     * with a 30-pixel status bar gives (-2, -2, 1924, 1054): 2 pixels past each edge, and 1080 -
     * 30 + 4 in height. Otherwise the location defaults to (50, 50) and the size to the screen
     * minus 100 each way, for example 1820x980.
     */
    public Rectangle calculateFrameSize() {
        // Also kept in the field for componentResized.
        screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();

        Rectangle framerect = null;
        Dimension statusBarSize = frame.getStatusBarSize();

        // overlap pushes the frame borders just beyond the screen edges; offset is the default
        // margin on every side.
        final int overlap = 2;
        final int offset = 50;

        if (StationPreference.isApplicationFrameMaximized()) {
            framerect = new Rectangle(-1 * overlap, -1 * overlap, screenSize.width + (2 * overlap),
                                      screenSize.height - statusBarSize.height + (2 * overlap));
        }
        else {
            Point preferredLocation = StationPreference.getApplicationFrameLocation();

            if (preferredLocation == null) {
                preferredLocation = new Point(offset, offset);
            }

            Dimension preferredSize = StationPreference.getApplicationFrameSize();

            if (preferredSize == null) {
                preferredSize = new Dimension(screenSize.width - (2 * offset),
                                              screenSize.height - (2 * offset));
            }
            else {
                // Width and height are clamped independently. A stored width of 2500 on a 1920
                // screen becomes 1924 at x = -2, while a height that fits keeps its stored value
                // and y.
                if (screenSize.width < preferredSize.width) {
                    preferredSize.width = screenSize.width + (2 * overlap);
                    preferredLocation.x = -1 * overlap;
                }
                if (screenSize.height < preferredSize.height) {
                    preferredSize.height = screenSize.height - statusBarSize.height +
                            (2 * overlap);
                    preferredLocation.y = -1 * overlap;
                }
            }
            framerect = new Rectangle(preferredLocation.x, preferredLocation.y, preferredSize.width,
                                      preferredSize.height);
        }

        return framerect;
    }

    /**
     * Looks up the preferred start wizard by alias; if nothing matches, no wizard starts. A
     * match's names, help texts and image are copied into a ToolInfo for frame.startWizard.
     */
    protected void invokeOpenningWizard() {
        ToolInfo info = new ToolInfo();
        String startWizard = StationPreference.getStartWizard();
        WizardInfo wizardInfo = workflowList.findByAlias(startWizard);

        if (wizardInfo != null) {
            info.setDisplayName(wizardInfo.getDisplayName());
            info.setWizardName(wizardInfo.getWizard());
            info.setPropertyWizardName(wizardInfo.getPropertyWizard());
            info.setSessionWizardName(wizardInfo.getSessionWizard());
            info.setAliasWizardName(wizardInfo.getWizardName());
            info.setBalloonHelp(wizardInfo.getBalloonHelp());
            info.setFlybyHelp(wizardInfo.getFlybyHelp());
            info.setImage(wizardInfo.getImage());

            frame.startWizard(info);
        }
    }

    /**
     * Offline is forced first, so everything before a successful login treats the station as
     * offline. Properties load before setBaseDirectory, which reads the home directory and OS from
     * them, and readPreference runs before the frame is chosen.
     */
    public VelsanixFrame(String homeDirectory, String clientName) {
        WorkstationSettings.setOffLine(true);
        VelsanixProperties.loadProperty();
        setBaseDirectory(homeDirectory);
        readPreference();
        Subroutine.initDebugFile();
        setBaseDirectory(homeDirectory);

        readPreference();

        // The new StackSpace is handed to the frame; getStackSpace later returns the frame's copy.
        StackSpace stackSpace = new StackSpace(null);

        // The classic preference read above decides which frame class is built.
        if (StationPreference.isVelsanixClassicLookAndFeel()) {
            frame = new VelsanixClassicLookAndFeel(stackSpace);
        }
        else {
            frame = new VelsanixLookAndFeel(stackSpace);
        }

        Subroutine.setApplicationFrame(this);

        ColorPropertyFile.load();

        // Frame moves and resizes call componentMoved and componentResized below, which store the
        // location, size and maximized state.
        frame.addComponentListener(this);

        if (StationPreference.getLeftToRight()) {
            frame.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
        }
        else {
            frame.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
        }

        setLookAndFeel();
        // Stamp update models are registered at construction, before init runs.
        loadStampModelTable();
    }

    public void setBaseDirectory(String baseDir) {
        StringBuffer baseDirCommonSubstring;

        // With no explicit directory, the base is the home directory, then an OS-specific folder,
        // then the client name passed through Clib.initialCapitalize. On Mac OS that is
        // "/Library/Preferences/", otherwise "/Sagebrush/" for client "accent" and "/Velsanix/" for
        // every other client.
        if (baseDir == null) {

            // The Windows and other-OS branches below append the same folders; only Mac OS uses a
            // different path.
            baseDirCommonSubstring = new StringBuffer(VelsanixProperties.getHomeDirectory());

            if (VelsanixProperties.isMacOS()) {
                baseDirCommonSubstring.append("/Library/Preferences/");
            }
            else if (VelsanixProperties.isWindowsOS()) {
                if (Clib.strEqual(getClientName(), "accent")) {
                    baseDirCommonSubstring.append("/Sagebrush/");
                }
                else {
                    baseDirCommonSubstring.append("/Velsanix/");
                }
            }
            else {
                if (Clib.strEqual(getClientName(), "accent")) {
                    baseDirCommonSubstring.append("/Sagebrush/");
                }
                else {
                    baseDirCommonSubstring.append("/Velsanix/");
                }
            }
            baseDirCommonSubstring.append(Clib.initialCapitalize(getClientName()));
            base = new BaseDirectory(baseDirCommonSubstring.toString());
        }
        else {
            base = new BaseDirectory(baseDir);
        }
        // The chosen base is published to WorkstationSettings, where checkFilePermission reads it
        // back.
        WorkstationSettings.setBaseDirectory(base);
    }

    /**
     * On Motif the cross-platform look is used instead of the native one; if setting fails, the
     * current look and feel stays in place.
     */
    private void setLookAndFeel() {

        try {
            String nativeLookAndFeel = UIManager.getSystemLookAndFeelClassName();

            if (nativeLookAndFeel.equals("com.sun.java.swing.plaf.motif.MotifLookAndFeel")) {
                UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            }
            else {
                UIManager.setLookAndFeel(nativeLookAndFeel);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Offline mode picks the local topic file classes, online mode the server ones; the created
     * objects are not kept.
     */
    protected void loadContextHelpTopics() {
        if (WorkstationSettings.getOffLine()) {
            new OfflineContextHelpTopicFile();
            new OfflineDefaultHelpTopicFile();
        } else {
            new ContextHelpTopicFile();
            new DefaultHelpTopicFile();
        }
    }

    public String getApplicationTitle() {
        return (frame.getTitle());
    }

    /**
     * Shows progress text, then has the frame build its toolbar.
     */
    public void addToolbar(String fileName) {
        setProgressText("$<setting_up_toolbar:u9>");
        frame.addToolbar();
    }

    private void addMenuBar() {
        setProgressText("$<setting_up_menubar:u9>");
        frame.changeMenubar();
    }

    /**
     * Unresolved translation keys are output in both cases; true ends the JVM with status 0, and
     * false asks the frame to exit.
     */
    public void exitApplication(boolean exitSystem) {
        Translation.outputUnresolved();

        if (exitSystem) {
            System.exit(0);
        }
        else {
            frame.exit();
        }
    }

    /**
     * Shuts down only when frame.checkForOpenedWizards returns true; otherwise a message is shown
     * and the application keeps running. The order is frame preferences, properties (which may
     * prompt), subclass preferences, the subclass halt hook, then exit.
     */
    public void halt() {
        if (frame.checkForOpenedWizards()) {
            frame.saveFramePreference();
            saveProperty();
            savePreference();
            haltApplication();
            exitApplication(true);
        }
        else {
            BuiltinDialog.displayMessage(frame, appTitle, "$<wizards_still_open>");
        }
    }

    protected void successfulConnection() {
        FileLib.fileDelete(FileLib.makeBasePath(null, FAILED_CFG));
    }

    protected void failedConnection() {
        // Opening the path for writing and closing it at once leaves an empty marker file.
        FileLib.closeFile(FileLib.openFileForWrite(FileLib.makeBasePath(null, FAILED_CFG)));
    }

    /**
     * Tries to log on up to MAX_LOGIN_TRY times. Each pass opens a session, asks the server for
     * the script's login type, shows the login dialog and then sends the credentials. A successful
     * pass clears offline mode and removes the failure marker.
     */
    protected void workstationLogin(String hostName, int port, String loginScript,
                                    StackSpace spaces) {
        // exit marks a failure that ends the application after the loop; connection errors break
        // out without setting it.
        boolean exit = false;
        int trycount = 0;
        boolean loggedOn = true;

        setProgressText("$<workstation_login:u9>");
        while (!exit && trycount < MAX_LOGIN_TRY) {
            try {
                Session.open(hostName, port);
                int loginType = Session.loginType(loginScript);

                // The dialog fills in the credentials that WorkstationSettings returns below.
                new LoginDialog(frame, true, loginType, spaces, appTitle);

                // login type 6 authenticates through LDAP
                if (loginType == 6) {
                    // Only this login type changes loggedOn; a failed LDAP check closes the
                    // session and the loop tries again.
                    loggedOn = Subroutine.attemptLDAPAuthentication();
                }
                if (loggedOn) {
                    if (loginType == 6) {
                        Session.login(WorkstationSettings.getLDAPUserID(), null, null,
                                      loginScript);
                    }
                    else {
                        Session.login(WorkstationSettings.getUserID(), WorkstationSettings.getPin(),
                                      WorkstationSettings.getAltID(), loginScript);
                    }

                    // Clears the offline mode forced in the constructor, so later online-only
                    // steps run.
                    WorkstationSettings.setOffLine(false);
                    successfulConnection();
                    break;
                }
                else {
                    Session.close();
                }
            } catch (UnknownHostException uhe) {
                // Host, timeout, I/O and LDAP errors all write the failure marker, show a
                // FatalError and leave the loop.
                failedConnection();
                new FatalError(frame, "unknown host");
                break;
            } catch (LoginException le) {
                JOptionPane.showMessageDialog(frame,
                                              Translation.translate(le.toString()),
                                              Translation.translate("$<error:u>"),
                                              JOptionPane.ERROR_MESSAGE);
                // Every LoginException first shows its translated text; these two codes are the
                // only ones that lead to another pass.
                if (le.getValue() == 980 || le.getValue() == 983) {
                    // close and open a new session, so the login dialog will be redisplayed.
                    Session.close();
                }
                else {
                    // login failed
                    exit = true;
                }
            } catch (InterruptedIOException ie) {
                failedConnection();
                // The message reports the timeout in milliseconds, as
                // StationPreference.getStationTimeout supplies it.
                new FatalError(frame,
                               "Unable to connect to the host: " + hostName + " within " +
                               StationPreference.getStationTimeout() + " millisecond");
                break;
            } catch (IOException ioe) {
                failedConnection();
                new FatalError(frame, "failed to connect to the host: " + hostName);

                break;
            } catch (LDAPException le) {
                failedConnection();
                new FatalError(frame, Subroutine.convertLDAPException(le));
                break;
            }
            // Counts every pass that did not break, including retried LoginExceptions. After three
            // failed LDAP checks trycount reaches 3 and the loop ends.
            ++trycount;
        }
        // The count reaches the limit only when every pass failed without breaking, because
        // success and connection errors both leave through break.
        if (trycount >= MAX_LOGIN_TRY) {
            failedConnection();
            JOptionPane.showMessageDialog(frame, Translation.translate("$(3869)"),
                                          Translation.translate("$<error:u>"),
                                          JOptionPane.ERROR_MESSAGE);
            exit = true;
        }
        // Closes the session and ends the JVM on any final failure.
        if (exit) {
            Session.close();
            exitApplication(true);
        }
    }

    public Splash createSplashWindow(String logo, String application_string) {
        return (createSplashWindow(logo, application_string, (String[]) null, Color.black));
    } // createSplashWindow()


    public Splash createSplashWindow(String logo, String application_string, Color progressColor) {
        return (createSplashWindow(logo, application_string, (String[]) null, progressColor));
    }

    public Splash createSplashWindow(String logo, String application_string, String[] copyright_string) {
        return (createSplashWindow(logo, application_string, copyright_string, Color.black));
    } // createSplashWindow()

    /**
     * Records the logo on the frame, if the frame exists, and closes any splash already open, so
     * at most one is shown at a time.
     */
    public Splash createSplashWindow(String logo, String application_string,
                                     String[] copyright_string, Color progressColor) {
        if (frame != null) {
            frame.setLogoImageFilename(logo);
        }

        if (splash != null) {
            splashClose();
        }

        splash = new Splash(Subroutine.loadImage(this, "Images", logo), application_string,
                            copyright_string, progressColor);

        return (splash);

    } // createSplashWindow()


    /**
     * Does nothing when no splash is open, so startup steps may call it without checking.
     */
    public void setProgressText(String text) {
        if (splash != null) {
            splash.setProgressText(text);
        }
    }


    public void setSplashCursor(Cursor cursor) {
        if (splash != null) {
            splash.setCursor(cursor);
        }
    }


    /**
     * Sets the field to null after closing, so repeated calls are harmless.
     */
    public void splashClose() {
        if (splash != null) {
            splash.close();
            splash = null;
        }
    }


    public JFrame getApplicationFrame() {
        return frame;
    }

    public StatusBar getStatusBar() {
        return frame.getStatusBar();
    }

    public JToolBar getToolBar() {
        return frame.getToolBar();
    } // getToolBar

    public void enablePrintToolbarButton(boolean enable) {
        frame.enablePrintToolbarButton(enable);
    }

    public void setCursor(Cursor cursor) {
        frame.setCursor(cursor);
    }

    public JDesktopPane getDesktopPane() {
        return frame.getDesktopPane();
    }

    public String getFrameIconFilename() {
        return iconFilename;
    }

    public String getLogoImageFilename() {
        return frame.getLogoImageFilename();
    }

    public void setLogoImageFilename(String logoImageFilename) {
        frame.setLogoImageFilename(logoImageFilename);
    }

    public ToolBarFile getToolBarFile() {
        return frame.getCurrentToolbarFile();
    }

    public WizardListFile getWorkflowList() {
        return workflowList;
    }

    public PropertyListFile getPropertyList() {
        return propertyList;
    }

    public AccessListFile getAccessList() {
        return accessList;
    }

    protected void readNewCommand() {
        setProgressText("$<reading_new_commands:u9>");
        NewCommandFile.loadNewCommand();
    }

    /**
     * Prompts only when properties exist and have been modified. The dialog is built by hand so
     * that the focus policy and text orientation can be set before it is shown.
     */
    public void saveProperty() {

        if (properties != null && properties.isPropertyModified() ) {
            JOptionPane optionPane = BuiltinDialog.createOptionDialog("$<property_changed>",
                                                                      JOptionPane.QUESTION_MESSAGE,
                                                                      JOptionPane.YES_NO_OPTION);

            JDialog dialog = optionPane.createDialog(frame, Translation.translate(appTitle));

            // Focus policy and orientation must be set first, because createDialog returns a modal
            // dialog and setVisible blocks until it is answered.
            dialog.setFocusTraversalPolicy(new VelsanixFocusTraversalPolicy());
            optionPane.selectInitialValue();

            if (StationPreference.getLeftToRight()) {
                StateObject.setOrientation(dialog, java.awt.ComponentOrientation.LEFT_TO_RIGHT);
            }
            else {
                StateObject.setOrientation(dialog, java.awt.ComponentOrientation.RIGHT_TO_LEFT);
            }

            dialog.setVisible(true);
            dialog.dispose();

            // Only reply 0, JOptionPane.YES_OPTION, writes the file; any other reply, or a value
            // that is not an Integer, leaves it unwritten.
            if (optionPane.getValue() instanceof Integer) {
                int reply = ((Integer) (optionPane.getValue())).intValue();
                boolean saveProperty = (reply == 0) ? true : false;

                if (saveProperty) {
                    properties.writeFile();
                }
            }
        }
    }

    /**
     *Get the current frame's size.
     * @return the dimension of the current frame size.
     */
    public Dimension getSize() {
        return frame.getSize();
    }

//This method set the idle timer.

    protected void setIdleTimer(String xwsCommand) {
        // A timeout of zero or less disables idle tracking. Otherwise an IdleListener watches
        // focus, mouse and key events across the toolkit, and each call adds another listener.
        int idleTimeOut = StationPreference.getStationIdleTimeout();

        if (idleTimeOut > 0) {
            IdleListener idleListener = new IdleListener(xwsCommand, idleTimeOut);

            frame.getToolkit().addAWTEventListener(idleListener,
                                                   AWTEvent.FOCUS_EVENT_MASK |
                                                   AWTEvent.MOUSE_EVENT_MASK |
                                                   AWTEvent.KEY_EVENT_MASK);
        }
    }

    /************* data space related methods *************/

    public StackSpace getStackSpace() {
        return (frame.getStackSpace());
    }

    public BasicWizard getCurrentWizard() {
        return frame.getCurrentWizard();
    }

    public JInternalFrame getTopMostInternalFrame() {
        return frame.getTopMostInternalFrame();
    }

    public JInternalFrame getTopMostInternalFrameForContextHelp() {
        return frame.getTopMostInternalFrameForContextHelp();
    }

    public WizardWindow getCurrentWizardFrame() {
        return frame.getCurrentWizardFrame();
    }

    public VelsanixDialog getCurrentWizardDialog() {
        return frame.getCurrentWizardDialog();
    }

    public void loadStampModelTable() {
        //  Add an entry here whenever there's a new model to recognize
        StampModelTable.addStampModel("CUSTOM", new UpdateCustomWizards());
        // Keys map stamp model names to update handlers. UPDATE depends on the OS and FULL_UPDATE
        // exists only on Windows; an OS matching none of the four checks gets no UPDATE entry.
        StampModelTable.addStampModel("LOGO", new UpdateCustomLogo());
        StampModelTable.addStampModel("TOOLCUST", new UpdateCustomToolbar());
        StampModelTable.addStampModel("TOOLBAR", new UpdateDelivToolbar());
        StampModelTable.addStampModel("CUSTOM_LABEL", new UpdateCustomLabels());
        StampModelTable.addStampModel("DELIV_LABEL", new UpdateDelivLabels());
        StampModelTable.addStampModel("CUSTOM_MESSAGE", new UpdateCustomMessages());
        StampModelTable.addStampModel("DELIV_MESSAGE", new UpdateDelivMessages());

        if (VelsanixProperties.isWindowsOS()) {
            StampModelTable.addStampModel("UPDATE", new UpdateInstallWindows());
            StampModelTable.addStampModel("FULL_UPDATE", new UpdateFullInstallWindows());
        }
        else if (VelsanixProperties.isMacOS()) {
            StampModelTable.addStampModel("UPDATE", new UpdateInstallMac());
        }
        else if (VelsanixProperties.isSunOS()) {
            StampModelTable.addStampModel("UPDATE", new UpdateInstallSun());
        }
        else if (VelsanixProperties.isLinuxOS()) {
            StampModelTable.addStampModel("UPDATE", new UpdateInstallLinux());
        }
        StampModelTable.addStampModel("CHARTRANS", new UpdateCharTransTable());
        StampModelTable.addStampModel("WIZARDS", new UpdateWizards());
        StampModelTable.addStampModel("SCREENS", new UpdateScreens());
        StampModelTable.addStampModel("PHOTOS", new UpdatePatronPhotos());
    }

    public void readStampFile() {
        // Must run before the update methods if they are to save stamps, since writeStampFile
        // skips a null stamps field.
        stamps = Stamps.loadStampFile();
    }

    public void writeStampFile() {

        if (stamps != null) {
            stamps.writeFile();
        }
    }

    public void unloadStampFile() {

        if (stamps != null) {
            // The model table is cleared together with the stamps, so updateLabels and
            // updateMessages register their models again.
            Stamps.unloadStampFile();
            StampModelTable.unloadTable();
            stamps = null;
        }
    }

    protected void updateClient() {
        // Skipped for network-installed or web-deployed clients. Stamps are written either way,
        // and a true result from UpdateFile.updateClient shows a message and ends the process so
        // the new client can be installed on the next run.
        if (!WorkstationSettings.isNetworkInstalled() && !WorkstationSettings.getWebDeployment()) {
            setProgressText("$<checking_and_downloading_staff_client:u9>");

            boolean needUpdate = UpdateFile.updateClient(frame, frame.getStackSpace());

            writeStampFile();

            if (needUpdate) {
                BuiltinDialog.displayMessage(frame, appTitle, "$<client_exit_rerun_to_install>");
                exitApplication(true);
            }
        }
    }

    public void updateLabels() {
        if (!WorkstationSettings.isNetworkInstalled()) {
            setProgressText("$<checking_and_downloading_server_label:u9>");

            // Registered again because unloadStampFile clears the model table once startup ends.
            StampModelTable.addStampModel("CUSTOM_LABEL", new UpdateCustomLabels());
            StampModelTable.addStampModel("DELIV_LABEL", new UpdateDelivLabels());

            // Stamps are saved and translations reloaded only when the update reports a change.
            if(UpdateFile.updateLabelsFile(frame, frame.getStackSpace())) {
                writeStampFile(); // save stamps file to disk now
                Translation.reloadTable();
            }
        }
    }

    public void updateMessages() {
        if (!WorkstationSettings.isNetworkInstalled()) {
            setProgressText("$<checking_and_downloading_server_message:u9>");

            // Same re-registration as in updateLabels, for the message models.
            StampModelTable.addStampModel("CUSTOM_MESSAGE", new UpdateCustomMessages());
            StampModelTable.addStampModel("DELIV_MESSAGE", new UpdateDelivMessages());

            if(UpdateFile.updateMessagesFile(frame, frame.getStackSpace())) {
                writeStampFile(); // save stamps file to disk now
                Translation.reloadTable();
            }
        }
    }

    public void updateToolbarFile() {
        setProgressText("$<checking_and_downloading_toolbar_files:u9>");

        // Runs for every install type, unlike the client and wizard updates; the delivered toolbar
        // is updated before the custom one.
        UpdateFile.updateToolbarFile(frame, frame.getStackSpace(), "DELIV_TOOLBAR");
        UpdateFile.updateToolbarFile(frame, frame.getStackSpace(), "CUSTOM_TOOLBAR");

        writeStampFile();
    }

    protected void updateWizards() {
        if (!WorkstationSettings.isNetworkInstalled() && !WorkstationSettings.getWebDeployment()) {
            setProgressText("$<checking_and_downloading_wizard_file:u9>");
            UpdateFile.updateWizardFile(frame, frame.getStackSpace());
            UpdateFile.updateScreenFile(frame, frame.getStackSpace());
            UpdateFile.updateCustomWizardFile(frame, frame.getStackSpace());

            // The custom logo is updated only when the classic look is off.
            if (!StationPreference.isVelsanixClassicLookAndFeel()) {
                UpdateFile.updateCustomLogoFile(frame, frame.getStackSpace());
            }

            writeStampFile();
        }
    }

    protected void updateMiscellaneousFiles() {
        setProgressText("$<checking_and_downloading_miscellaneous_files:u9>");
        UpdateFile.updateMiscellaneousFiles(frame, frame.getStackSpace());
        writeStampFile();
    }

    protected void updateCharacterTranslationTable() {
        setProgressText("$<checking_and_downloading_character_translation_table:u9>");
        UpdateFile.updateCharacterTranslationTable(frame, frame.getStackSpace());
        // Requires init to have built charTransMarc8, which then reloads from the file just
        // downloaded.
        charTransMarc8.loadFromFile();
        writeStampFile();
    }

    public void reset(boolean repaint) {
        frame.reset(repaint);
    }

    public void resetToolbar() {
        frame.resetToolbar();
    }

    public void changeDesktop() {
        changeDesktop(false);
    }

    public void changeDesktop(boolean resetSession) {
        frame.changeDesktop(resetSession);
    }

    public void populateWizard() {
        frame.populateWizard();
    }

    public void addMainPanel() {
        frame.addMainPanel();
    }

    public void repaint() {
        frame.refresh();
    }

    /**
     * componentHidden(java.awt.event.ComponentEvent); Method of ComponentListener
     */
    public void componentHidden(java.awt.event.ComponentEvent event) {
    }

    /**
     * componentMoved(java.awt.event.ComponentEvent); Method of ComponentListener
     */
    public void componentMoved(java.awt.event.ComponentEvent event) {
        // Stores the location on every move, including moves caused by setBounds during startup.
        StationPreference.setApplicationFrameLocation(frame.getLocation());
    }

    /**
     * componentResized(java.awt.event.ComponentEvent); Method of ComponentListener
     */
    public void componentResized(java.awt.event.ComponentEvent event) {
        // Any dimension reaching the screen size records the frame as maximized. A 1820x980 frame
        // on a 1920x1080 screen stores its size, while the 1924x1054 maximized bounds only set the
        // flag.
        Dimension size = getSize();

        if (size.width < screenSize.width && size.height < screenSize.height) {
            StationPreference.setApplicationFrameMaximized(false);
            StationPreference.setApplicationFrameSize(size);
        }
        else {
            StationPreference.setApplicationFrameMaximized(true);
        }
    }

    /**
     * componentShown(java.awt.event.ComponentEvent); Method of ComponentListener
     */
    public void componentShown(java.awt.event.ComponentEvent event) {
    }

    public CharacterTranslation getMarc8TranslationTable() {
        return charTransMarc8;
    }

    public Component getLastFocused() {
        return frame.getLastFocused();
    }

    public void setLastFocused(Component lastFocused) {
        frame.setLastFocused(lastFocused);
    }


    /**
     * Returns the focus owner.
     */
    public Component getFocusOwner() {
        return frame.getFocusOwner();
    }

    private static void loadWin32ComFromResource() {
        Object oleFrameHook = null;
        Object streamObject = null;
        Object dllFileObject = null;
    }

    // verifies that the base directory and its subdirectories are writable
    private void checkFilePermission() throws FilePermissionException {
        String basePath = WorkstationSettings.getBaseDirectory().getBase();
        File baseDirectory = new File(basePath);

        try {
            // A file named test is created and removed in the base directory; if such a file
            // already exists, createNewFile returns false and the check fails.
            File testFile = new File(basePath + File.separator + "test");

            if (!testFile.createNewFile()) {
                throw new FilePermissionException();
            }
            testFile.delete();

            File[] files = baseDirectory.listFiles();

            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    File subTestFile = new File(files[i].getPath() + File.separator + "test");

                    // A false result in a subdirectory is accepted; only an IOException there
                    // fails the check.
                    if (subTestFile.createNewFile()) {
                        subTestFile.delete();
                    }
                }
            }
            return;
        } catch (IOException e) {
            throw new FilePermissionException();
        }
    }

    /**
     * This is an inner class, so it can only be created from a VelsanixFrame instance.
     */
    class FilePermissionException extends Exception {
        FilePermissionException() {
            // Every instance carries the same fixed message.
            super("No write permission");
        }
    }
}
