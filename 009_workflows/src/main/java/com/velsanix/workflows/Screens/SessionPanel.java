/*
 * Builds a read-only screen summarising the current session. drawScreen reads the offline flag
 * from WorkflowsPreference to decide which flat, expandable group boxes to add. Offline, it adds
 * one login box showing access, environment and station library. Online, it adds a login box that
 * also shows user ID and profile, followed by a host box with IP address, platform and version.
 * Every row follows the same sequence: create a label in the box, anchor and add it, create a
 * fixed-width read field, set its value, anchor and add it, then start a new row in the box.
 * Values are read from WorkflowsPreference, WorkstationSettings and ConfigLib when the screen is
 * drawn, so the screen shows whatever they hold at that moment.
 */
package com.velsanix.workflows.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.workflows.configuration.WorkflowsPreference;

public class SessionPanel extends BasicScreen
{ 
    private boolean initialization;
    
    // Tag Names
    private static final String XWS_HOST_INFO = "$<host_info:u>";
    private static final String XWS_LOGIN_INFO = "$<login_info:u>";
    /**
     * These tags serve as the group box titles and row labels. XWS_LOGIN_INFO, XWS_USER_ACCESS,
     * XWS_USER_ENVIRONMENT and XWS_STATION_LIBRARY are used by both login boxes, so changing one
     * of them changes both the offline and the online screen.
     */
    private static final String XWS_IP_ADDRESS = "$<server_ip_address:u1>";
    private static final String XWS_PLATFORM = "$<server_platform:u1>";
    private static final String XWS_VERSION = "$<server_version:u1>";
    private static final String XWS_USER_ID = "$<user_id:u1>";
    private static final String XWS_USER_ACCESS = "$<user_access:u1>";
    private static final String XWS_USER_ENVIRONMENT = "$<user_envn:u1>";
    private static final String XWS_USER_PROFILE = "$<user_uprf:u1>";
    private static final String XWS_STATION_LIBRARY = "$<stat_library:u1>";
    // Field Length Declarations   
    private static final int XWS_IP_ADDRESS_LENGTH = 15;

	/**
	 * In both branches a box is fully built, with all its rows, before the next one is started.
	 * newline() is called between the two online boxes and once more after the last box.
	 */
	protected void drawScreen()
	{
		// In offline mode the host box is never added, so IP address, platform and version do not
		// appear.
		if( WorkflowsPreference.getOffLine() )
		{
			this.addOfflineLoginInfoGroupBox();
		}
		else
		{
			this.addOnlineLoginInfoGroupBox();
			this.newline();
			this.addHostInfoGroupBox();
		}
		this.newline();
	}


	/**
	 * The IP address comes from WorkflowsPreference, while platform and version come from
	 * configuration keys read through ConfigLib. drawScreen calls this method only in the online
	 * branch, after the login box.
	 */
	private void addHostInfoGroupBox()
	{
		// Host Information Box
        GroupBoxUnit fldHostInfo = createGroupBox( XWS_HOST_INFO, GROUPBOX_STYLE_FLAT );
        setExpandableGroupBox( fldHostInfo );
        addGroupBox( fldHostInfo );
        
        LabelFieldUnit fldIPAddrLabel = createLabelFieldInGroupBox( fldHostInfo, XWS_IP_ADDRESS );
        // Labels anchor RIGHT and values LEFT in every row of every box, so the columns line up;
        // change all of them together.
        setAnchorLabelField( fldIPAddrLabel, RIGHT );
        addLabelField( fldIPAddrLabel );
        ReadFieldUnit fldIPAddr = createReadFieldInGroupBox( fldHostInfo, XWS_IP_ADDRESS_LENGTH );
        setValueReadField( fldIPAddr, WorkflowsPreference.getHostIPAddress() );
        setAnchorReadField( fldIPAddr, LEFT );
        addReadField( fldIPAddr );
        // This ends the current row inside the host box before the next label and value pair is
        // created.
        newlineToGroupBox( fldHostInfo );

        LabelFieldUnit fldPlatformLabel = createLabelFieldInGroupBox( fldHostInfo, XWS_PLATFORM );
        setAnchorLabelField( fldPlatformLabel, RIGHT );
        addLabelField( fldPlatformLabel );
        // Platform has a 20-wide field; every other value on this screen uses 15.
        ReadFieldUnit fldPlatform = createReadFieldInGroupBox( fldHostInfo, 20 );
        setValueReadField( fldPlatform, ConfigLib.getConfig( "_CFG_PLATFORM" ) );
        setAnchorReadField( fldPlatform, LEFT );
        addReadField( fldPlatform );
        newlineToGroupBox( fldHostInfo );
        
        LabelFieldUnit fldVersionLabel = createLabelFieldInGroupBox( fldHostInfo, XWS_VERSION );
        setAnchorLabelField( fldVersionLabel, RIGHT );
        addLabelField( fldVersionLabel );
        ReadFieldUnit fldVersion = createReadFieldInGroupBox( fldHostInfo, 15 );
        setValueReadField( fldVersion, ConfigLib.getConfig( "_CFG_VERSION" ) );
        setAnchorReadField( fldVersion, LEFT );
        addReadField( fldVersion );                
        newlineToGroupBox( fldHostInfo );
	}
	
	
	/**
	 * The offline login box has three rows: access, environment and station library. It omits the
	 * user ID and profile rows that the online box shows.
	 */
	private void addOfflineLoginInfoGroupBox()
	{
		// Login Information Box in offline mode
		GroupBoxUnit fldLoginInfo = createGroupBox( XWS_LOGIN_INFO, GROUPBOX_STYLE_FLAT );
        setExpandableGroupBox( fldLoginInfo );
        addGroupBox( fldLoginInfo );

        LabelFieldUnit fldUserAccLabel = createLabelFieldInGroupBox( fldLoginInfo, XWS_USER_ACCESS );
        setAnchorLabelField( fldUserAccLabel, RIGHT );
        addLabelField( fldUserAccLabel );
        ReadFieldUnit fldUserAcc = createReadFieldInGroupBox( fldLoginInfo, 15 );
        // This uses the same getters as the matching online rows, so the rows shared by both boxes
        // show identical values.
        setValueReadField( fldUserAcc, WorkflowsPreference.getUserAccess() );
        setAnchorReadField( fldUserAcc, LEFT );
        addReadField( fldUserAcc );
        newlineToGroupBox( fldLoginInfo );

        LabelFieldUnit fldUserEnvLabel = createLabelFieldInGroupBox( fldLoginInfo, XWS_USER_ENVIRONMENT );
        setAnchorLabelField( fldUserEnvLabel, RIGHT );
        addLabelField( fldUserEnvLabel );
        ReadFieldUnit fldUserEnv = createReadFieldInGroupBox( fldLoginInfo, 15 );
        setValueReadField( fldUserEnv, WorkflowsPreference.getUserEnvironment() );
        setAnchorReadField( fldUserEnv, LEFT );
        addReadField( fldUserEnv );
        newlineToGroupBox( fldLoginInfo );
        
        LabelFieldUnit fldUserLibraryLabel = createLabelFieldInGroupBox( fldLoginInfo, XWS_STATION_LIBRARY );
        setAnchorLabelField( fldUserLibraryLabel, RIGHT );
        addLabelField( fldUserLibraryLabel );
        ReadFieldUnit fldUserLibrary = createReadFieldInGroupBox( fldLoginInfo, 15 );
        setValueReadField( fldUserLibrary, WorkflowsPreference.getStationLibrary() );
        setAnchorReadField( fldUserLibrary, LEFT );
        addReadField( fldUserLibrary );
        newlineToGroupBox( fldLoginInfo );
	}
	
	
	/**
	 * The online login box has five rows, in this order: user ID, access, environment, profile and
	 * station library.
	 */
	private void addOnlineLoginInfoGroupBox()
	{
		// Login Information Box
		GroupBoxUnit fldLoginInfo = createGroupBox( XWS_LOGIN_INFO, GROUPBOX_STYLE_FLAT );
        setExpandableGroupBox( fldLoginInfo );
        addGroupBox( fldLoginInfo );

        LabelFieldUnit fldUserIDLabel = createLabelFieldInGroupBox( fldLoginInfo, XWS_USER_ID );
        setAnchorLabelField( fldUserIDLabel, RIGHT );
        addLabelField( fldUserIDLabel );
        ReadFieldUnit fldUserID = createReadFieldInGroupBox( fldLoginInfo, 15 );
        // User ID is the only login value taken from WorkstationSettings; every other login row
        // reads from WorkflowsPreference.
        setValueReadField( fldUserID, WorkstationSettings.getUserID() );
        setAnchorReadField( fldUserID, LEFT );
        addReadField( fldUserID );
        newlineToGroupBox( fldLoginInfo );

        LabelFieldUnit fldUserAccLabel = createLabelFieldInGroupBox( fldLoginInfo, XWS_USER_ACCESS );
        setAnchorLabelField( fldUserAccLabel, RIGHT );
        addLabelField( fldUserAccLabel );
        ReadFieldUnit fldUserAcc = createReadFieldInGroupBox( fldLoginInfo, 15 );
        setValueReadField( fldUserAcc, WorkflowsPreference.getUserAccess() );
        setAnchorReadField( fldUserAcc, LEFT );
        addReadField( fldUserAcc );
        newlineToGroupBox( fldLoginInfo );

        LabelFieldUnit fldUserEnvLabel = createLabelFieldInGroupBox( fldLoginInfo, XWS_USER_ENVIRONMENT );
        setAnchorLabelField( fldUserEnvLabel, RIGHT );
        addLabelField( fldUserEnvLabel );
        ReadFieldUnit fldUserEnv = createReadFieldInGroupBox( fldLoginInfo, 15 );
        setValueReadField( fldUserEnv, WorkflowsPreference.getUserEnvironment() );
        setAnchorReadField( fldUserEnv, LEFT );
        addReadField( fldUserEnv );
        newlineToGroupBox( fldLoginInfo );
        
        LabelFieldUnit fldUserProfLabel = createLabelFieldInGroupBox( fldLoginInfo, XWS_USER_PROFILE );
        setAnchorLabelField( fldUserProfLabel, RIGHT );
        addLabelField( fldUserProfLabel );
        ReadFieldUnit fldUserProf = createReadFieldInGroupBox( fldLoginInfo, 15 );
        setValueReadField( fldUserProf, WorkflowsPreference.getUserProfile() );
        setAnchorReadField( fldUserProf, LEFT );
        addReadField( fldUserProf );
        newlineToGroupBox( fldLoginInfo );
        
        // Station library is the last row in both the offline and the online login boxes.
        LabelFieldUnit fldUserLibraryLabel = createLabelFieldInGroupBox( fldLoginInfo, XWS_STATION_LIBRARY );
        setAnchorLabelField( fldUserLibraryLabel, RIGHT );
        addLabelField( fldUserLibraryLabel );
        ReadFieldUnit fldUserLibrary = createReadFieldInGroupBox( fldLoginInfo, 15 );
        setValueReadField( fldUserLibrary, WorkflowsPreference.getStationLibrary() );
        setAnchorReadField( fldUserLibrary, LEFT );
        addReadField( fldUserLibrary );
        newlineToGroupBox( fldLoginInfo );
	}

}
