package com.velsanix.hatwrapper;

import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.platform.communication.Command;
import com.velsanix.platform.communication.LoginException;
import com.velsanix.platform.communication.Session;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.NewCommandFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * 	HatWrapper is the starting point in using the HAT functionality
 *
 */
public class HatWrapper 
{
	/**
	 * 
	 * @param aHostName			host computer name to connect
	 * @param aPortNumber		port to use
	 * @param aLoginType		interface used
	 * @param aLoginId			operator id
	 * @param aPassword			operator password
	 * @param aClientLanguage	language locale for operator
	 * @throws IOException
	 * @throws LoginException
	 */
	public static void login (final String aHostName, final int aPortNumber, final String aLoginType, final String aLoginId, final String aPassword, final String aClientLanguage) 
	throws IOException, LoginException
	{
		// If a session already exists, the whole login is skipped and every argument is ignored.
		if (!Session.isEstablished())
		{
			// default global commands have to be initialized first
			NewCommandFile.loadNewCommand();
			
			// should load commands before opening session
			Session.open (aHostName, aPortNumber);

			Session.loginType (aLoginType);
			
			// Id, password and language are uppercased before sending, and a null argument throws
			// NullPointerException here.
			Session.login (aLoginId.toUpperCase(), aPassword.toUpperCase(), aClientLanguage.toUpperCase(), aLoginType);

			// This must follow login, since the workstation request goes over the established
			// session.
			sendInitWorkstation(aLoginId, aLoginType);
			
			Translation.loadTable();
		}
	}

  private static Policies policies;
  	/**
  	 * This is a singleton: serverSpace is used only on the first call, and later calls return the
  	 * same instance whatever is passed.
  	 */
  	public static Policies getPolicies(final StackSpace serverSpace)
 	{
		// singleton
		if (policies == null)
			policies = new Policies(serverSpace);
		return policies;	 
 	}
 
 	public static Policies getPolicies()
 	{
 		// When this is the first call, the Policies instance is built with a null server space.
 		return getPolicies(null);
 	}
 	
 	public static LookupEngine getLookupEngine()
 	{
 		return new LookupEngine();	
 	}
 	
	// Sends the workstation initialization request and stores the returned settings
	private static void sendInitWorkstation(String workstation,String loginType)
		throws InterruptedIOException
	{
		StackSpace workstationSpace = new StackSpace(null);
		SimpleData fwData = new SimpleData("FW", workstation.toUpperCase());
		workstationSpace.addSimpleData(fwData);
		SimpleData fdData = new SimpleData("FD", loginType);
		workstationSpace.addSimpleData(fdData);
  
		// The reply is read back from workstationSpace, which held the FW and FD values sent.
		Session.sendAndReceive(workstationSpace, new Command(workstationSpace, "NF", "FWFD"));
		ConfigLib.buildConfigVariableList(workstationSpace);
		// Each setting is applied only when the reply contains its tag. Missing tags leave the
		// earlier station preference or system value as it was.
		SimpleData fFData = workstationSpace.finddata("FF");
		if(fFData != null)
			StationPreference.setUserAccess(fFData.getData());
		SimpleData fEData = workstationSpace.finddata("FE");
		if(fEData != null)
			StationPreference.setStationLibrary(fEData.getData());
		SimpleData fGData = workstationSpace.finddata("FG");
		if(fGData != null)
			ConfigLib.setSystem("_LACC_USER_TYPE", fGData.getData());
		SimpleData fVData = workstationSpace.finddata("FV");
		if(fVData != null)
			ConfigLib.setSystem("_LACC_ACCESS_TYPE", fVData.getData());
		SimpleData peData = workstationSpace.finddata("PE");
		if(peData != null)
			StationPreference.setUserProfile(peData.getData());
		SimpleData fbData = workstationSpace.finddata("Fb");
		if(fbData != null)
			StationPreference.setUserEnvironment(fbData.getData());
		SimpleData fcData = workstationSpace.finddata("Fc");
		if(fcData != null) {
			StationPreference.setStationLoginClearance(fcData.getData());
		}
  	}
}
