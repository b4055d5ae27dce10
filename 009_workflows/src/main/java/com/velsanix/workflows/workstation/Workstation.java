/*
 * Runs the startup exchange that sets up a workstation session, plus two calls that end a load
 * session or halt the station. Each step builds a Command over the shared StackSpace buffer, sends
 * it with Session.sendAndReceive, then reads reply items from the same buffer by two-character
 * keys. Those values are copied into StationPreference, WorkstationSettings, ConfigLib or
 * GlobalSpace. workstationInitialization fixes the order: login, workstation setup, barcode list,
 * system variables, then web server info. The two shutdown calls catch interrupted I/O and null
 * pointer exceptions, so those never reach the caller.
 */
package com.velsanix.workflows.workstation;

import com.velsanix.platform.communication.Command;
import com.velsanix.platform.communication.Session;
import com.velsanix.platform.communication.UpdateFile;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.workflows.Workflows;

import java.io.IOException;
import java.io.InterruptedIOException;

public class Workstation {

	/**
	 * Sends ZO and, if the reply holds an FW item, stores its value as the user ID; without FW the
	 * user ID is left as it was.
	 */
	private static void sendGetLogin(StackSpace buffer) throws InterruptedIOException {
		Command command = null;

		command = new Command(buffer, "ZO");
		Session.sendAndReceive(buffer, command);

		SimpleData userID = buffer.finddata("FW");
		if (null != userID) {
			WorkstationSettings.setUserID(userID.getData());
		}
		command = null;
	}

	private static void sendInitWorkstation(StackSpace buffer) throws IOException {
		Command command = null;

		command = new Command(buffer, "NF", "FWFD");
		Session.sendAndReceive(buffer, command);

		// The config variable list is built from this reply before the _CFG_CHARACTER_SET lookup
		// below, and the session encoding is then taken from the character set just stored, so
		// these four steps must stay in this order.
		ConfigLib.buildConfigVariableList(buffer);
		Workflows.setClientName();
		StationPreference.setCharacterSet(ConfigLib.getConfig("_CFG_CHARACTER_SET"));
		Session.setEncoding(StationPreference.getEncodingRule());
		GlobalSpace.saveConfigVariableList();

		// Each reply item from here on is optional: a missing key skips its setter and keeps
		// whatever value was set earlier.
		SimpleData userAccess = buffer.finddata("FF");
		if (null != userAccess) {
			StationPreference.setUserAccess(userAccess.getData());
		}

		SimpleData stationLibrary = buffer.finddata("FE");
		if (null != stationLibrary) {
			StationPreference.setStationLibrary(stationLibrary.getData());
		}

		SimpleData stationLibraryNumber = buffer.finddata("Fz");
		if (null != stationLibraryNumber) {
			StationPreference.setStationLibraryNumber(stationLibraryNumber.getData());
		}

		SimpleData userType = buffer.finddata("FG");
		if (null != userType) {
			ConfigLib.setSystem("_LACC_USER_TYPE", userType.getData());
		}

		SimpleData accessType = buffer.finddata("FV");
		if (null != accessType) {
			ConfigLib.setSystem("_LACC_ACCESS_TYPE", accessType.getData());
		}

		SimpleData userProfile = buffer.finddata("PE");
		if (null != userProfile) {
			StationPreference.setUserProfile(userProfile.getData());
		}

		SimpleData userEnvironment = buffer.finddata("Fb");
		if (null != userEnvironment) {
			StationPreference.setUserEnvironment(userEnvironment.getData());
		}

		SimpleData loginClearance = buffer.finddata("Fc");
		if (null != loginClearance) {
			StationPreference.setStationLoginClearance(loginClearance.getData());
		}

		SimpleData translationTable = buffer.finddata("dx");
		if (null != translationTable) {
			StationPreference.setTranslationTable(translationTable.getData());
		}

		SimpleData timeout = buffer.finddata("WT");
		if (null != timeout) {
			// The reply value is multiplied by 1000 before use, so 30 becomes 30000.
			Session.setTimeout(timeout.getInteger() * 1000);
		}

		command = null;
	}

	private static void sendGetPolicy(StackSpace buffer) throws InterruptedIOException {
		Command command = null;

		command = new Command(buffer, "ZP", "FFFEFcFbWQ");
		Session.sendAndReceive(buffer, command);

		command = null;
	}

	private static void getBarcodeList(StackSpace buffer) throws InterruptedIOException {
		// The WQ item with value BCOD is added after push, and the barcode list is built and saved
		// from the reply before pop is called.
		buffer.push();

		buffer.addSimpleData(new SimpleData("WQ", "BCOD"));
		sendGetPolicy(buffer);
		GlobalSpace.buildBarcodeList(buffer);
		GlobalSpace.saveBarcodeList();

		buffer.pop();
	}

	private static void getGlobalVariables(StackSpace buffer) throws InterruptedIOException {
		Command command = null;

		// Bracketed by push and pop like getBarcodeList; the system variable list is read from the
		// NK reply before pop.
		buffer.push();

		command = new Command(buffer, "NK");
		Session.sendAndReceive(buffer, command);

		ConfigLib.buildSystemVariableList(buffer);

		command = null;

		buffer.pop();
	}

	public static void workstationInitialization(StackSpace buffer) throws IOException {
		// The later exchanges run only after sendInitWorkstation has set the encoding and timeout;
		// an exception from any step stops the remaining ones.
		sendGetLogin(buffer);
		sendInitWorkstation(buffer);
		getBarcodeList(buffer);
		getGlobalVariables(buffer);
		UpdateFile.getWebserverInfo(buffer);
	}

	/*
	 * Ends a loadmarc session
	 */
	public static void clearUseLoadMarc(StackSpace buffer) {
		Command command = null;

		// Wd is set to 0 on the buffer before the Command is built over it.
		buffer.addSimpleData(new SimpleData("Wd", "0"));

		command = new Command(buffer, "WO", "FFFEFcWd");

		// Only these two exception types are caught and ignored; any other runtime exception still
		// propagates to the caller.
		try {
			Session.sendAndReceive(buffer, command);
		} catch (InterruptedIOException e) {
			// Do nothing
		} catch (NullPointerException e) {
			// Do nothing
		}

		command = null;
	}

	public static void haltWorkstation(StackSpace buffer) {
		Command command = null;

		command = new Command(buffer, "HF", "FFFEFc");

		// Same handling as clearUseLoadMarc: interrupted I/O and null pointer failures are
		// dropped, so the method returns normally.
		try {
			Session.sendAndReceive(buffer, command);
		} catch (InterruptedIOException e) {
			// Do nothing
		} catch (NullPointerException e) {
			// Do nothing
		}

		command = null;
	}
}
