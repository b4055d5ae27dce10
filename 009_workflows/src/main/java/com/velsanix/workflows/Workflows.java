package com.velsanix.workflows;

import com.velsanix.platform.barcode.BarcodeValidation;
import com.velsanix.platform.communication.UpdateFile;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.HijriDate;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.stamp.StampModelTable;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.FatalError;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ProgramArgument;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.verifylist.VerifyListFile;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.workflows.configuration.UserStatusDumpDate;
import com.velsanix.workflows.configuration.WorkflowsPreference;
import com.velsanix.workflows.dialogs.ConfigurationDialog;
import com.velsanix.workflows.workstation.BarcodeFile;
import com.velsanix.workflows.workstation.ConfigFile;
import com.velsanix.workflows.workstation.ConstructVerifyList;
import com.velsanix.workflows.workstation.LoadBarcodePolicies;
import com.velsanix.workflows.workstation.UpdateUserStatus;
import com.velsanix.workflows.workstation.UploadFiles;
import com.velsanix.workflows.workstation.VerifyFile;
import com.velsanix.workflows.workstation.Workstation;

import java.awt.Color;
import java.awt.Cursor;
import java.io.File;
import java.io.IOException;

public class Workflows extends VelsanixFrame
{
    /**
     * Set only by readPreference; savePreference dereferences it, and getClientName treats null as
     * "no preference read yet".
     */
    private WorkflowsPreference preference;
    /**
     * Taken from the frame in the constructor and passed to login, workstation setup, the halt
     * calls and most background tasks, so they all work on one shared stack space.
     */
    private StackSpace stack;
    /**
     * Set by the -w option before the frame is built and passed to the constructor; it stays null
     * when -w is absent.
     */
    private static String workflowsBase = null;
    /**
     * Set by -f; makes displayConfiguration open the configuration dialog even when no preference
     * or failed.cfg asks for it.
     */
    private static boolean forceStart = false;

    public static final String WF_ONLINE_TITLE = "BelmeTra Symphony WorkFlows";
    public static final String WF_OFFLINE_TITLE = "BelmeTra Symphony WorkFlows : $<offline_mode:c>";
    public static final String ACCENT_ONLINE_TITLE = "Sagebrush Accent powered by BelmeTra";
    public static final String WF_ONLINE_MESSAGE = "BelmeTra Symphony WorkFlows";
    public static final String WF_OFFLINE_MESSAGE = "BelmeTra Symphony Standalone";
    public static final String ACCENT_ONLINE_MESSAGE = "Sagebrush Accent powered by BelmeTra";
    public static final String WF_ONLINE_LOGO = "workflowsbootup.gif";
    public static final String WF_OFFLINE_LOGO = "standalonebootup.gif";
    public static final String ACCENT_ONLINE_LOGO = "accentbootup.gif";
    public static final String WF_ONLINE_ICON = "wf.gif";
    public static final String WF_OFFLINE_ICON = "ws.gif";
    public static final String ACCENT_ONLINE_ICON = "ac.gif";
    /**
     * Null until main calls setCopyrights, which must happen before startSplashWindow hands the
     * array to the splash window.
     */
    public static String[] copyrights;

    public Workflows(String parent)
    {
        // setIdleTimer runs before stack is assigned, so neither super nor the idle timer can use
        // this frame's stack field.
        super(parent, null);
        setIdleTimer();
        stack = getStackSpace();
    }
    private static void setCopyrights()
    {
	// The first line carries the current year from Subroutine.getCurrentYear(); the accent array
	// has 14 slots, the last seven empty, the other has 6.
	if (ConfigLib.isConfigAccent())
	{
            copyrights = new String[14];
            copyrights[0] = "\u00A9 1996 - " + Subroutine.getCurrentYear() + ", Sagebrush Corporation";
            copyrights[1] = "Use, duplication, or disclosure by the U.S. Government is subject to restrictions";
            copyrights[2] = "as set forth in sub-paragraph (c)(1)(ii) of the Rights in Technical Data and"; 
            copyrights[3] = "Computer Software clause in DFAR 252.227-7013.  Rights for non-DOD U.S.";
            copyrights[4] = "Government Departments and Agencies are as set forth in FAR 52.227-19(c)(1,2).";
            copyrights[5] = "Accent is a registered trademark of Sagebrush Corporation.";
            copyrights[6] = "WorkFlows is a registered trademark of BelmeTra.";
            copyrights[7] = "";
            copyrights[8] = "";
            copyrights[9] = "";
            copyrights[10] = "";
            copyrights[11] = "";
            copyrights[12] = "";
            copyrights[13] = "";
	}
	else
	{
            copyrights = new String[6];
            copyrights[0] = "\u00A9 1996 - " + Subroutine.getCurrentYear() + ", BelmeTra";
            copyrights[1] = "Use, duplication, or disclosure by the U.S. Government is subject to restrictions";
            copyrights[2] = "as set forth in sub-paragraph (c)(1)(ii) of the Rights in Technical Data and"; 
            copyrights[3] = "Computer Software clause in DFAR 252.227-7013.  Rights for non-DOD U.S.";
            copyrights[4] = "Government Departments and Agencies are as set forth in FAR 52.227-19(c)(1,2).";
            copyrights[5] = "WorkFlows is a registered trademark of BelmeTra.";
	}
    }
    private void setIdleTimer()
    {
        // Unlike the title, icon and logo choices, the offline flag is tested before the accent
        // check here, so an offline accent setup gets WF_OFFLINE_LOGO.
        if (WorkflowsPreference.getOffLine() == false)
        {
	    if(ConfigLib.isConfigAccent())
	    {
            	setIdleTimer(ACCENT_ONLINE_LOGO);
	    }
	    else
	    {
            	setIdleTimer(WF_ONLINE_LOGO);
	    }
        }
        else
        {
            setIdleTimer(WF_OFFLINE_LOGO);
        }
    }
    protected void haltApplication()
    {
        // The jar swap runs only for a local install that is neither network-installed (-w) nor
        // web-deployed (-r).
        if (WorkstationSettings.isNetworkInstalled() == false &&
	    WorkstationSettings.getWebDeployment() == false)
        {
	    if(FileLib.fileExistsUnderInstalledDirectory((String) null, "new_custom.jar"))
	    {
            	String newCustomPath = FileLib.makeInstalledPath("new_custom.jar");
            	String customPath = FileLib.makeInstalledPath("custom.jar");
	    	FileLib.fileDelete(customPath);
		System.out.println(customPath+"|"+FileLib.fileExistsUnderInstalledDirectory((String) null, "custom.jar"));
		System.out.println(newCustomPath);
	    	// custom.jar is deleted first; new_custom.jar is removed only if the copy succeeded,
	    	// so a failed copy leaves the staged jar for the next halt.
	    	boolean copied = FileLib.copyFile(newCustomPath, customPath);
		System.out.println(customPath+"|"+FileLib.fileExistsUnderInstalledDirectory((String) null, "custom.jar"));
	    	if (copied)
	    	    FileLib.fileDelete(newCustomPath);
		System.out.println(customPath+"|"+FileLib.fileExistsUnderInstalledDirectory((String) null, "new_custom.jar"));
	    }
        }

        // clean up temp directory
        String[] tempFiles = FileLib.listFiles(StationPreference.getTempFullPath());
        // listFiles can return null, for example when the temp directory is absent; the names it
        // returns are joined back onto the temp directory for deletion.
        if (tempFiles != null)
        {
            for (int i=0; i<tempFiles.length; i++)
            {
                FileLib.fileDelete(StationPreference.getTempDirectory(), tempFiles[i]);
            }
        }

	// automatically sign out
        if (WorkstationSettings.getOffLine() == false)
        {
            // The flag is cleared before haltWorkstation, which is the last call made against the
            // stack.
            if (WorkstationSettings.isSmartportLocked())
            {
		// clear USE_LOAD_MARC flag
                Workstation.clearUseLoadMarc(stack);
            }
            // Offline sessions never logged in, so they skip the halt as well.
            Workstation.haltWorkstation(stack);
        }
    }
    private void setTitle()
    {
	// The accent configuration wins over the offline flag; only non-accent setups get the online
	// or offline title.
	if(ConfigLib.isConfigAccent())
        { 
		setTitle(ACCENT_ONLINE_TITLE);
        } 
	else if (WorkflowsPreference.getOffLine() == false)
        { 
		setTitle(WF_ONLINE_TITLE);
        } 
        else 
        { 
		setTitle(WF_OFFLINE_TITLE);
        }
    }
    private void setIconImage()
    {
	if(ConfigLib.isConfigAccent())
	{
		setIconImage(ACCENT_ONLINE_ICON);
	}
	else if (WorkflowsPreference.getOffLine() == false)
	{
		setIconImage(WF_ONLINE_ICON);
	}
	else
	{
		setIconImage(WF_OFFLINE_ICON);
	}

    }
    protected void initApplication()
    {
        // Runs before the offline check, so the branch below follows the offline preference as it
        // stands after any configuration dialog closes.
        displayConfiguration();
        if (WorkflowsPreference.getOffLine() == false)
        {
            // The login must come first; connectToServer initializes the workstation on that
            // session and adds the station name to the stack.
            workstationLogin();
            
            connectToServer();
	    
	    // The login history is recorded only after the connection succeeds.
	    WorkflowsPreference.addCurrentLoginHistory();
            
            updateFiles();
            // Logo, icon and title are applied again after the file downloads.
            resetLogoImages();
            setIconImage();
            setTitle();

            // Verify-list construction and user-status updates start only for a user with system
            // admin privilege on a local (non -w) install.
            if (Subroutine.hasSystemAdminPrivilege() &&
                WorkstationSettings.isNetworkInstalled() == false)
	    {
                StateObject.startRunning(new ConstructVerifyList(stack));
                StateObject.startRunning(new UpdateUserStatus(stack));
	    }
	    // Uploads get a new StackSpace built from the shared stack, not the shared stack itself.
	    StateObject.startRunning(new UploadFiles(new StackSpace(stack)));

            // Barcode policies are loaded only when _CFG_BARCODE_VALIDATION is configured as "2";
            // the offline branch uses the same test.
            if (ConfigLib.isConfigured("_CFG_BARCODE_VALIDATION","2"))
            {
                StateObject.startRunning(new LoadBarcodePolicies(stack));
            }
        }
        else
        {
            UserStatusDumpDate.load();

            setIconImage(WF_OFFLINE_ICON);
            setTitle("BelmeTra Symphony WorkFlows : $<offline_mode:c>");
            
            readBarcode();
            loadHijriTable();
            // The help web server, named as online in the base directory's webserver file.
            if (FileLib.fileExistsUnderBaseDirectory(null, "webserver"))
            {
                // An IOException is swallowed, so offline startup goes on without the web server
                // information.
                try { UpdateFile.getWebserverInfo(stack); } catch (IOException e) { }
            }
            // The verify list must be loaded before it is parsed into the stack and before the BAR
            // policies are fetched from it below.
            VerifyFile.loadVerifyList();
            VerifyFile.parseVerifyListIntoStackSpace(stack, "CREUSRTEMP");
            if (ConfigLib.isConfigured("_CFG_BARCODE_VALIDATION","2"))
            {
                // Builds validation from the four policies BARL, BARC, BARF and BARX taken from
                // the verify list loaded above.
                BarcodeValidation.create(stack,
                                         VerifyListFile.retrievePolicy("BARL"),
                                         VerifyListFile.retrievePolicy("BARC"),
                                         VerifyListFile.retrievePolicy("BARF"),
                                         VerifyListFile.retrievePolicy("BARX"));
            }
        }
        // Runs on both the online and offline paths, after the branch-specific setup.
        readNewCommand();
        checkTmpDir();
    }

    private void loadHijriTable()
    {
        // The table loads only when a hijri file exists under Configure.
        if (FileLib.fileExists("Configure", "hijri"))
            HijriDate.loadHijriTable();
    }
    private void checkTmpDir()
    {
        File file = new File(StationPreference.getTempFullPath());
        // mkdirs also creates missing parent directories; its result is not checked.
        if (! file.exists()) file.mkdirs();
    }
    private void displayConfiguration()
    {
        // Any of three triggers opens the dialog: the show-configuration preference, a failed.cfg
        // file, or the -f option.
        if (WorkflowsPreference.getShowConfiguration() ||
	    FileLib.fileExists((String) null, "failed.cfg") ||
            forceStart) {
            new ConfigurationDialog(getApplicationFrame(), true, true, stack);
        }
    }
    public void savePreference()
    {
        // Requires readPreference to have run first, since preference is null until then.
        preference.writePreference();
    }
    private void startSplashWindow()
    {
	// Accent branding is checked first and is the only branch that passes a background colour
	// (white).
	if (ConfigLib.isConfigAccent())
	{
	
		createSplashWindow(ACCENT_ONLINE_LOGO, ACCENT_ONLINE_MESSAGE, copyrights,  Color.white);
	}
	else if (WorkflowsPreference.getOffLine() == false)
        {
                createSplashWindow(WF_ONLINE_LOGO, WF_ONLINE_MESSAGE, copyrights);
        }
        else
        {
                createSplashWindow(WF_OFFLINE_LOGO, WF_OFFLINE_MESSAGE, copyrights);
        }

    }
    private void resetLogoImages()
    {
	if (ConfigLib.isConfigAccent())
	{
		setLogoImageFilename(ACCENT_ONLINE_LOGO);
	}
	else if (WorkflowsPreference.getOffLine() == false)
	{
		setLogoImageFilename(WF_ONLINE_LOGO);
	}
	else
	{
		setLogoImageFilename(WF_OFFLINE_LOGO);
	}
    }

    private void copyOldProperty()
    {
        // Copies only when the installed copy exists and the base copy does not, so an existing
        // base property file is never overwritten.
        if (FileLib.fileExistsUnderInstalledDirectory("Property", "property") &&
            FileLib.fileExistsUnderBaseDirectory("Property", "property") == false)
        {
            FileLib.copyFile(FileLib.makeInstalledPath("Property", "property"),
                             FileLib.makeBasePath("Property", "property"));
        }
    }
    public static void main(String[] args) throws IOException
    {
        // Holds the shell, the install script and the package path, in that order, for
        // ShellLib.executeCommand.
        String[] cmd = new String[3];
        setupOptions(args);

        // For a non-web deployment, a pending install package hands control to the platform
        // script: macOS looks for WorkFlowsInstall.dmg in the install directory and then on the
        // home Desktop, Sun and Linux look for setup.jar. When one is found, the script runs and
        // the process exits with 0; otherwise startup continues.
        if (WorkstationSettings.getWebDeployment() == false)
        {
            if (VelsanixProperties.isMacOS())
            {
                cmd[0] = "sh";
                cmd[1] = VelsanixProperties.getInstalledDirectory("workflows") + "/mac_install.sh";
                if (FileLib.fileExists(VelsanixProperties.getInstalledDirectory("workflows") + "/WorkFlowsInstall.dmg"))
                {
                    cmd[2] = VelsanixProperties.getInstalledDirectory("workflows") + "/WorkFlowsInstall.dmg";
                    ShellLib.executeCommand(cmd);
                    System.exit(0);
                }
                else if (FileLib.fileExists(VelsanixProperties.getHomeDirectory() + "/Desktop/WorkFlowsInstall.dmg"))
                {
                    cmd[2] = VelsanixProperties.getHomeDirectory() + "/Desktop/WorkFlowsInstall.dmg";
                    ShellLib.executeCommand(cmd);
                    System.exit(0);
                }
            }
            else if (VelsanixProperties.isSunOS())
            {
                cmd[0] = "sh";
                cmd[1] = VelsanixProperties.getInstalledDirectory("workflows") + "/sun_install.sh";
                if (FileLib.fileExists(VelsanixProperties.getInstalledDirectory("workflows") + "/setup.jar"))
                {
                    cmd[2] = VelsanixProperties.getInstalledDirectory("workflows") + "/setup.jar";
                    ShellLib.executeCommand(cmd);
                    System.exit(0);
                }
            }
            else if (VelsanixProperties.isLinuxOS())
            {
                cmd[0] = "sh";
                cmd[1] = VelsanixProperties.getInstalledDirectory("workflows") + "/linux_install.sh";
                if (FileLib.fileExists(VelsanixProperties.getInstalledDirectory("workflows") + "/setup.jar"))
                {
                    cmd[2] = VelsanixProperties.getInstalledDirectory("workflows") + "/setup.jar";
                    ShellLib.executeCommand(cmd);
                    System.exit(0);
                }
            }
        }
        // Built after setupOptions so the -w base directory is already in workflowsBase.
        VelsanixFrame workflows = new Workflows(workflowsBase);
	((Workflows) workflows).readConfig();

	setCopyrights();
	setClientName();
        ((Workflows) workflows).startSplashWindow();
        // The old property file is carried over only on Windows.
        if (VelsanixProperties.isWindowsOS())
        {
            ((Workflows) workflows).copyOldProperty();
        }

	// The same accent-then-offline precedence as the title chooses the icon passed to init.
	if (ConfigLib.isConfigAccent())
	{
        	workflows.init(ACCENT_ONLINE_ICON);
	}
	else if (WorkflowsPreference.getOffLine() == false)
        {
        	workflows.init(WF_ONLINE_ICON);
        }
        else
        {
        	workflows.init(WF_OFFLINE_ICON);
        }
    }
    private static void setupOptions(String[] args)
    {
        char c;
        ProgramArgument option = new ProgramArgument(args);
        // In "w:d:fr", w and d take an argument while f and r are flags; getopt returning char 0
        // ends the loop.
        while ((c=option.getopt("w:d:fr")) != (char) 0)
        {
            switch (c)
            {
            case 'w':
                workflowsBase = new String(option.getOptionArgument());
                // -w also marks the install as networked, which skips the jar swap in
                // haltApplication and the admin background tasks.
                WorkstationSettings.setNetworkInstalled(true);
                break;
            case 'd':
                // Debug output is switched on and sent to the path given with -d.
                StationPreference.turnDebugOn();
                StationPreference.setDebugFile(option.getOptionArgument());
                break;
	    case 'f':
		forceStart = true;
		break;
            case 'r':
		WorkstationSettings.setWebDeployment(true);
		break;
	    // Any unknown option prints the usage text and exits with status 0 before the frame is
	    // built.
	    default:
                printUsage();
                System.exit(0);
                break;
            }
        }
    }
    private static void printUsage()
    {
        System.out.println("java Workflows [-w <base directory>]");
        System.out.println("               [-d <debug file path>]");
	System.out.println("               [-f]");
    }
    public void readPreference()
    {
        // Besides reading the preferences, this pushes the stored client name into Subroutine.
        preference = new WorkflowsPreference();
        preference.readPreference();
        Subroutine.setClientName(WorkflowsPreference.getClient());
    }
    private void workstationLogin()
    {
        // set cursor
        setSplashCursor(new Cursor(Cursor.WAIT_CURSOR));

        // Left-to-right layouts put the host after the message; otherwise the host comes first, so
        // the text reads correctly right to left.
        if (StationPreference.getLeftToRight())
        {
            setProgressText("$<setting_up_connection:u> " +
                            WorkflowsPreference.getHostName() + "... ");
        }
        else
        {
            setProgressText(" ..." +
                            WorkflowsPreference.getHostName() +
                            "$<setting_up_connection> ");
        }

        setProgressText("$<logging_in:u9>");
        setSplashCursor(new Cursor(Cursor.WAIT_CURSOR));

        // Logs in with host, port and station name from the preferences, using the shared stack.
        workstationLogin(WorkflowsPreference.getHostName(),
                         WorkflowsPreference.getHostPortNumber(),
                         StationPreference.getStationName(),
                         stack);
        // set cursor
        setSplashCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    private void connectToServer()
    {
        try
        {
            setProgressText("$<server_connect:u9>");

            // set cursor
            setSplashCursor(new Cursor(Cursor.WAIT_CURSOR));

            Workstation.workstationInitialization(stack);

            // set cursor
            setSplashCursor(new Cursor(Cursor.DEFAULT_CURSOR));

            // The station name is added to the stack as "FD" only after workstation initialization
            // succeeds.
            stack.addSimpleData(new SimpleData("FD", StationPreference.getStationName()));
        }
        catch (IOException e)
        {
            // A failed connection creates a FatalError whose message gives the host and the
            // station timeout in milliseconds.
            new FatalError("Unable to connect to the host: " + WorkflowsPreference.getHostName() +
                           " within " + StationPreference.getStationTimeout() + " millisecond");
        }
    }
    private void updateFiles()
    {
        // set cursor
        setSplashCursor(new Cursor(Cursor.WAIT_CURSOR));

        // Stamp data is read before the stamp models below are changed and before any update step.
        readStampFile();

        // When the system setting update_wf_by_libr is "Y", the update models switch to the
        // stamp.staggered server file; FULL_UPDATE switches only on Windows.
        if (Clib.strEqual(ConfigLib.getSystem("update_wf_by_libr"), "Y"))
        {
            if (VelsanixProperties.isWindowsOS())
            {
                StampModelTable.getStampModel("FULL_UPDATE").setServerStampFilename("stamp.staggered");
            }

            StampModelTable.getStampModel("UPDATE").setServerStampFilename("stamp.staggered");
            StampModelTable.getStampModel("WIZARDS").setServerStampFilename("stamp.staggered");
            StampModelTable.getStampModel("SCREENS").setServerStampFilename("stamp.staggered");
        }

        // download client files
        updateClient();

        // download character translation table
        updateCharacterTranslationTable();

        // download label files
        updateLabels();

        // download message files
        updateMessages();

        // download file for toolbar
        updateToolbarFile();

        // download wizard files
        updateWizards();

        // Runs after all the named downloads, before the system log step.
        updateMiscellaneousFiles();

        // check System Logs
        setProgressText("$<checking_and_uploading_system_logs:u9>");

        // set cursor
        setSplashCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    public void loadProperty()
    {
        properties = new WizardProperties("system", WizardProperties.SYSTEM_PROPERTY);
        properties = new WizardProperties("site", WizardProperties.SITE_PROPERTY);
        properties = new WizardProperties("property", WizardProperties.LOCAL_PROPERTY);
    }
    public void readConfig()
    {
        ConfigFile.loadConfigVariable();
    }
    private void readBarcode()
    {
        BarcodeFile barcode = new BarcodeFile();
    }
    public String getClientName()
    {
        // With no preference read, or no client stored, the name falls back to "accent" or
        // "workflows" depending on ConfigLib.isConfigAccent().
        String name = null;
        if (preference != null)
            name = WorkflowsPreference.getClient();
        if (name == null)
        {
	   if(ConfigLib.isConfigAccent())
	   {
		name = "accent";
	   }
	   else
	   {
            	name = "workflows";
	   }
        }
        return name;
    }
    public static void setClientName()
    {
	if (ConfigLib.isConfigAccent())
	{
		Subroutine.setClientName("accent");
	}
	else
	{
        	Subroutine.setClientName("workflows");
	}
        // The name just set in Subroutine is copied back into WorkflowsPreference, so both hold
        // the same value.
        WorkflowsPreference.setClient(Subroutine.getClientName());
    }
}
