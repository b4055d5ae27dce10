package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.communication.UpdateFile;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.stamp.StampEntry;
import com.velsanix.platform.stamp.StampModel;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardMacro;

import java.lang.reflect.InvocationTargetException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * An implementation of the update wizard.
 */

public class UpdateClient implements WizardMacro, Runnable {
	/**
	 * Index of the first option, "install now".
	 */
	static private final int yes = 0;

	public UpdateClient() {
	}
	public void runMacro() {
		VelsanixFrame frame = Subroutine.getApplicationFrame();
		if (ConfigLib.isConfigAccent())
			BuiltinDialog.displayMessage(frame.getApplicationFrame(), frame.getApplicationFrame().getTitle(),  "$<ecole_software_downloaded_for_updating>");
		else
			BuiltinDialog.displayMessage(frame.getApplicationFrame(), frame.getApplicationFrame().getTitle(),  "$<workflows_software_downloaded_for_updating>");
    	// The download and prompt run later in run(), after this message.
    	StateObject.startRunning(this);
	}
    
	public void run() {
		String cn = Subroutine.getClientName();
		String fn = null;
		String env = null;
		boolean doit = false;
		StackSpace stack = new StackSpace(null);
		VelsanixFrame frame = Subroutine.getApplicationFrame();
		// Button order matters: index 0 must stay "install now" to match yes.
		String[] yesNoOptions = {Translation.translate("$<install_now>"), Translation.translate("$<install_later>")};
		String[] lines = new String[3];
		String downloadPath = null;
		Object net = null;
		int row = -1;	
		// On Windows a download is tried for every client name; on the other systems only for
		// "workflows".
		if (VelsanixProperties.isWindowsOS()) {
			doit = true;
			if (Clib.strEqual(cn, "workflows")) {
				fn = "upd_jwf.exe";
				env = "WF_UPDATE";
			} else if (Clib.strEqual(cn, "hyperion")) {
				fn = "upd_jhp.exe";
				env = "HP_UPDATE";
			} else if (Clib.strEqual(cn, "accent")) {
				fn = "upd_k12.exe";
				env = "AC_UPDATE";
			}
			// Windows saves into the install directory; macOS saves to the user's Desktop; Solaris
			// and Linux save under the home directory.
			downloadPath = UpdateFile.downloadFile(frame.getApplicationFrame(), stack, null, env, "clients", fn, Subroutine.installedDirectory()+"/"+fn, null);				
		} else if (VelsanixProperties.isMacOS()) {
			if (Clib.strEqual(cn, "workflows")) {
				doit = true;
				fn = "WorkFlowsInstall.dmg";
				env = "WF_UPDATE";
			}
			if (doit) {
				downloadPath = UpdateFile.downloadFile(frame.getApplicationFrame(), stack, null, env, "clients", fn, VelsanixProperties.getHomeDirectory()+"/Desktop/"+fn, null);			
			}
		} else if (VelsanixProperties.isSunOS()) {
			if (Clib.strEqual(cn, "workflows")) {
				doit = true;
				fn = "upd_jwf.solaris";
				env = "WF_UPDATE";
			}
			if (doit) {
				downloadPath = UpdateFile.downloadFile(frame.getApplicationFrame(), stack, null, env, "clients", fn, VelsanixProperties.getHomeDirectory()+"/Velsanix/Workflows/"+fn, null);			
			}
		} else if (VelsanixProperties.isLinuxOS()) {
			if (Clib.strEqual(cn, "workflows")) {
				doit = true;
				fn = "upd_jwf.linux";
				env = "WF_UPDATE";
			}
			if (doit) {
				downloadPath = UpdateFile.downloadFile(frame.getApplicationFrame(), stack, null, env, "clients", fn, VelsanixProperties.getHomeDirectory()+"/Velsanix/Workflows/"+fn, null);			
			}
		}
		if (doit) {
			// The stamp table must be loaded and the stamp file read before the entry changes, and
			// the file written before it is unloaded. A null path leaves the stamp untouched, but
			// the prompt is still shown.
			if (downloadPath != null) {
				frame.loadStampModelTable();
				frame.readStampFile();
				StampModel model = UpdateFile.getStampModelByName("UPDATE");
				if (model != null) {
					StampEntry p = UpdateFile.getStampEntryByModel(model);
					if (p != null) {
						p.setStamp(downloadPath);
						frame.writeStampFile();
					}
				}
				frame.unloadStampFile();
			}							
			// The three lines are the downloaded notice, the need to exit, and the restart
			// instruction for this client.
			if (Clib.strEqual(cn, "workflows"))
				lines[0] = Translation.translate("$<workflows_software_has_been_downloaded>");
			else if (Clib.strEqual(cn, "hyperion"))
				lines[0] = Translation.translate("$<hyperion_software_has_been_downloaded>");
			else if (Clib.strEqual(cn, "accent"))
				lines[0] = Translation.translate("$<ecole_software_has_been_downloaded>");
			lines[1] = Translation.translate("$<you_must_exit_for_update_to_proceed>");
			if (Clib.strEqual(cn, "workflows"))
				lines[2] = Translation.translate("$<after_exit_restart_workflows_to_continue_update>");
			else if (Clib.strEqual(cn, "hyperion"))
				lines[2] = Translation.translate("$<after_exit_restart_hyperion_to_continue_update>");
			else if (Clib.strEqual(cn, "accent"))
				lines[2] = Translation.translate("$<after_exit_restart_ecole_to_continue_update>");
			JOptionPane optionPane = new JOptionPane(lines,
							JOptionPane.INFORMATION_MESSAGE,
							JOptionPane.DEFAULT_OPTION);
			BuiltinDialog.displayOptionDialog(frame.getApplicationFrame(), optionPane, frame.getApplicationFrame().getTitle(), yesNoOptions);
			row = BuiltinDialog.getSelectedButton(optionPane, yesNoOptions);
			// Choosing install now exits the application; any other choice, including closing the
			// dialog, leaves it running.
			if (row == yes) {
				frame.exitApplication(true);
			}
		}
	}	
    
    public String getValue() {
        return null;
    }
    public void setValue(String v) {}
    
    /**
     * With waitFlag, blocks until the runnable has run on the event thread; Swing throws if this
     * is called from that thread. Without it, queues the runnable and returns.
     */
    static void runInAWTThread(Runnable runnable, boolean waitFlag)
		throws InvocationTargetException, InterruptedException {
		if (waitFlag) {
			SwingUtilities.invokeAndWait(runnable);
		} else
			SwingUtilities.invokeLater(runnable);
	}
}
