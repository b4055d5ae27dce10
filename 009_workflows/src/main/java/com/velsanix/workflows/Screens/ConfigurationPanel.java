/*
 * Shows and edits the connection and station settings: an offline checkbox, the host address and
 * port, the station name and login timeout, and a checkbox for showing this screen at the next
 * startup. The offline checkbox disables every host and station control through one shared
 * OfflineDisableIf. Picking an entry in the address field fires itemStateChanged, and updateValue
 * then fills the port, timeout and station name from the saved login history for that address.
 * readValue writes the edited values back to WorkflowsPreference and StationPreference.
 */
package com.velsanix.workflows.Screens;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.workflows.configuration.WorkflowsPreference;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class ConfigurationPanel extends BasicScreen implements ItemListener
{
	private boolean initialization;
	
	/**
	 * The label and group box texts are $<...> tokens, passed straight to the create and label
	 * calls.
	 */
	private static final String XWS_HOST_INFO = "$<host_info:u>";
	private static final String XWS_STATION_INFO = "$<station:u>";
	private static final String XWS_IP_ADDRESS = "$<ip_address:u1>";
	/**
	 * The address field gets 15 and 50 as its two size arguments, and the port field gets 6 for
	 * both.
	 */
	private static final int XWS_IP_ADDRESS_LENGTH = 15;
	private static final int XWS_IP_ADDRESS_MAX_LENGTH = 50;
	private static final String XWS_PORT = "$<port:u1>";
	private static final int XWS_PORT_LENGTH = 6;
	private static final String XWS_NAME = "$<name:u1>";
	private static final String XWS_LOGIN_TIMEOUT = "$<login_timeout:u1>";
	private static final String XWS_SHOW_DIALOG = "$<show_this_window_next_startup:u>"; 
	private static final String YES = "Y";
	private static final String NO = "N";
	
	private CheckBoxUnit offline = null;
	private VerifyFieldUnit ipAddress = null;
	private WriteFieldUnit port = null;
	private CheckBoxUnit showDialog = null;
	private VerifyFieldUnit name = null;
	private WriteFieldUnit timeout = null; 
		
	/**
	 * One comparator is shared by every host and station control. It reads the offline checkbox
	 * each time it is asked, so all those controls follow that one box.
	 */
	private DisableComparator offlineDisableIf;
	public ConfigurationPanel(boolean initialization)
	{
		this.initialization = initialization;
		
		offlineDisableIf = new OfflineDisableIf();
	}

	protected void drawScreen()
	{
		// addOfflineMode must run first, because it creates the offline checkbox that
		// offlineDisableIf reads for the controls added after it.
		addOfflineMode();
		addHostInfoGroupBox();
		newline();
		addStationInfoGroupBox();
		newline();
		addShowDialog();
		newline();
	}
	
	private void addOfflineMode()
	{
		if(WorkflowsPreference.getOffLine()) {
			offline = createCheckBox(YES);
		}
		else {
			offline = createCheckBox(NO);
		}
		setLabelCheckBox(offline, "$<operate_in_offline_mode:u>");
		setAnchorCheckBox(offline, CENTER);
		setGridSizeCheckBox(offline, 2, 1);
		setTransparentCheckBox(offline);
		addCheckBox(offline);
		newline();
	}
	
	private void addHostInfoGroupBox()
	{
		@SuppressWarnings("deprecation")
		GroupBoxUnit groupBox = createGroupBox(XWS_HOST_INFO, GROUPBOX_STYLE_FLAT);
		setExpandableGroupBox(groupBox);
		addGroupBox(groupBox);
		LabelFieldUnit labelField = createLabelFieldInGroupBox(groupBox, XWS_IP_ADDRESS);
		setDisableIfLabelField(labelField, offlineDisableIf);
		setAnchorLabelField(labelField, RIGHT);
		addLabelField(labelField);
		// The last argument is false when a host name is already stored and true when it is blank.
		// In both cases the field's list comes from the stored login history.
		if(Clib.strLength(WorkflowsPreference.getHostName()) > 0)
		{
			ipAddress = createVerifyFieldInGroupBox(groupBox, WorkflowsPreference.getLoginHistory(), XWS_IP_ADDRESS_LENGTH,XWS_IP_ADDRESS_MAX_LENGTH, false);
		}
		else
		{
			ipAddress = createVerifyFieldInGroupBox(groupBox, WorkflowsPreference.getLoginHistory(), XWS_IP_ADDRESS_LENGTH, XWS_IP_ADDRESS_MAX_LENGTH, true);
		}
		setEditableVerifyField(ipAddress);
		// The stored host is set before the item listener is attached, so filling in the initial
		// value cannot trigger updateValue.
		setValueVerifyField(ipAddress, WorkflowsPreference.getHostName());
		setAnchorVerifyField(ipAddress, LEFT);
		setDisableIfVerifyField(ipAddress, offlineDisableIf);
		ipAddress.addItemListener(this);		
		addVerifyField(ipAddress);
		newlineToGroupBox(groupBox);
		labelField = createLabelFieldInGroupBox(groupBox, XWS_PORT);
		setAnchorLabelField(labelField, RIGHT);
		setDisableIfLabelField(labelField, offlineDisableIf);
		addLabelField(labelField);
		port = createWriteFieldInGroupBox(groupBox, XWS_PORT_LENGTH, XWS_PORT_LENGTH);
		setValueWriteField(port, new Integer(WorkflowsPreference.getHostPortNumber()).toString());
		setAnchorWriteField(port, LEFT);
		setDisableIfWriteField(port, offlineDisableIf);
		addWriteField(port);
		newlineToGroupBox(groupBox);
	}
	
	private void addStationInfoGroupBox()
	{
		@SuppressWarnings("deprecation")
		GroupBoxUnit groupBox = createGroupBox(XWS_STATION_INFO, GROUPBOX_STYLE_FLAT);
		setExpandableGroupBox(groupBox);
		addGroupBox(groupBox);
		LabelFieldUnit labelField = createLabelFieldInGroupBox(groupBox, XWS_NAME);
		setDisableIfLabelField(labelField, offlineDisableIf);
		setAnchorLabelField(labelField, RIGHT);
		addLabelField(labelField);
		// Loads the *STAT list into the cache first. If that list is missing or empty, the station
		// field falls back to the fixed list spec in the else branch.
		VerifyListCache.get(stack, "*STAT");
		if (VerifyListCache.find("*STAT") != null && VerifyListCache.find("*STAT").toString().length() != 0) { // *STAT list is available.
			name = createVerifyFieldInGroupBox(groupBox, "*STAT",15);
		}
		else {
			name = createVerifyFieldInGroupBox(groupBox, "+$<floating_station:u>;PCGUI-DISP",15);
			}
		setValueVerifyField(name, StationPreference.getStationName());
		setDisableIfVerifyField(name, offlineDisableIf);
		setGridSizeVerifyField(name, 2, 1);
		setAnchorVerifyField(name, LEFT);
		addVerifyField(name);
		newlineToGroupBox(groupBox);
		labelField = createLabelFieldInGroupBox(groupBox, XWS_LOGIN_TIMEOUT);
		setDisableIfLabelField(labelField, offlineDisableIf);
		setAnchorLabelField(labelField, RIGHT);
		addLabelField(labelField);
		timeout = createWriteFieldInGroupBox(groupBox, 5, 5);
		// The timeout is stored in milliseconds and shown in whole seconds, so 30000 shows as 30
		// and 1500 is truncated to 1.
		setValueWriteField(timeout, new Integer(StationPreference.getStationTimeout()/1000).toString());
		setDisableIfWriteField(timeout, offlineDisableIf);
		setAnchorWriteField(timeout, LEFT);
		addWriteField(timeout);
		labelField = createLabelFieldInGroupBox(groupBox, "$<seconds>");
		setDisableIfLabelField(labelField, offlineDisableIf);
		setAnchorLabelField(labelField, LEFT);
		addLabelField(labelField);
		newlineToGroupBox(groupBox);
	}
	
	private void addShowDialog()
	{
		// Created as Y and then set at once from the stored preference, so the initial Y only
		// matters until setValueCheckBox runs.
		showDialog = createCheckBox(YES);
		setAnchorCheckBox(showDialog, LEFT);
		setExpandableCheckBox(showDialog);
		setLabelCheckBox(showDialog, XWS_SHOW_DIALOG);
		addCheckBox(showDialog);
		if(WorkflowsPreference.getShowConfiguration())
		{
			setValueCheckBox(showDialog, YES);	
		}
		else
		{
			setValueCheckBox(showDialog, NO);	
		}
	}
	
	/**
	 * Runs when the address field fires an item event. The history entry for the entered address
	 * is read as four tokens in order: address, port, timeout and station name. When there is no
	 * entry, nothing changes.
	 */
	public void updateValue()
	{
		String host = WorkflowsPreference.retrieveLoginHistory(getValueVerifyField(ipAddress));
		if(host != null)
		{
			@SuppressWarnings("deprecation")
			ScanToken scanner = new ScanToken(host);
			// The listener is detached while the address is reset and the list repopulated, so
			// those changes cannot fire itemStateChanged back into this method.
			ipAddress.removeItemListener(this);
			setValueVerifyField(ipAddress, scanner.getString());
			ipAddress.populate();
			ipAddress.addItemListener(this);
			setValueWriteField(port, scanner.getInteger().toString());
			setValueWriteField(timeout, scanner.getInteger().toString());
			setValueVerifyField(name, scanner.getString());
		}
	}
	
	/**
	 * With offline checked, only the offline flag is saved, and the host, port, startup checkbox,
	 * timeout and station name keep their stored values. When online, the timeout field is read as
	 * seconds, so 45 is stored as 45000.
	 */
	public void readValue()
	{
		boolean toggle = isSelectedCheckBox(offline);
		WorkflowsPreference.setOffLine(toggle);
		if(!toggle)
		{
			WorkflowsPreference.setHostName(getValueVerifyField(ipAddress));
			// A blank or non-numeric port or timeout keeps its previous value.
			if(Ulib.isNumberString(getValueWriteField(port)))
			{
				WorkflowsPreference.setHostPortNumber(Ulib.atoi(getValueWriteField(port)));
			}
			WorkflowsPreference.setShowConfiguration(isSelectedCheckBox(showDialog));
			if(Ulib.isNumberString(getValueWriteField(timeout)))
			{
				StationPreference.setStationTimeout(Ulib.atoi(getValueWriteField(timeout)) * 1000);
			}
			// A blank station name is saved as PCGUI-DISP rather than as an empty string.
			if(Clib.strLength(getValueVerifyField(name)) == 0)
			{
				StationPreference.setStationName("PCGUI-DISP");
			}
			else
			{
				StationPreference.setStationName(getValueVerifyField(name));
			}
		}
	}
	
	public void itemStateChanged(ItemEvent event)
	{
		updateValue();	
	}
	
	/**
	 * Declared as an inner class so that disable() reads this panel's current offline checkbox. It
	 * returns true, disabling the control, while that box is checked.
	 */
	private class OfflineDisableIf implements DisableComparator
	{
		public boolean disable()
		{
			return isSelectedCheckBox(offline);
		}
	}
}
