/*
 * State that edits the function key mappings of one toolbar on a FunctionKeyPanel; other code can
 * pass it any toolbar through the two-argument constructor. The constructor takes a snapshot of
 * each tool's key map. OK clears the toolbar's mappings from the desktop, takes the screen data,
 * writes the toolbar under ToolLocal or Toolcust and registers it in that list. Cancel puts the
 * snapshot back. Both paths end in changeToolbar and close.
 */
package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.builtin.common.Screens.FunctionKeyPanel;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.property.ToolBarListFile;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import javax.swing.JDesktopPane;

public class FunctionKeyMapperState extends StateObject {
	private FunctionKeyPanel screen = null;
	private ToolBarFile toolbar;
	/**
	 * True writes to the ToolLocal directory and list, false to Toolcust.
	 */
	private boolean saveLocal = true;
	/**
	 * Key maps in tool iteration order, one slot per tool; restoreFunctionKeyMapping reads them
	 * back in the same order.
	 */
	private int[] savedMapping = null;

	public FunctionKeyMapperState() {
		this(Subroutine.getCurrentToolbar(), true);
	}

	public FunctionKeyMapperState(ToolBarFile tb, boolean local) {
		toolbar = tb;
		saveLocal = local;
		saveFunctionKeyMapping();
	}

	private void saveFunctionKeyMapping() {
		ToolInfo ti;
		int i=0;
		savedMapping = new int[toolbar.size()];

		toolbar.initTool();
		ti = toolbar.getNextTool();

		while (ti != null) {
			savedMapping[i] = ti.getKeyMap();
			ti = toolbar.getNextTool();
			i++;
		}
	}

	private void restoreFunctionKeyMapping() {
		ToolInfo ti;
		int i=0;

		toolbar.initTool();
		ti = toolbar.getNextTool();

		while (ti != null) {
			ti.setKeyMap(savedMapping[i]);
			ti = toolbar.getNextTool();
			i++;
		}
	}
	
	protected void startState() {
		setScreenTitle("$<function_key_mapping:c>");
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDefaultButton(10003);
		screen = new FunctionKeyPanel(toolbar);
		drawScreen(screen, true);
	}

	protected void handleUserAction(ActionObject ao) {
		switch (getActionType(ao)) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(ao)) {
					case 10003:
						// clear out the function key mapping
						resetFunctionKey();
						// Runs after the old mappings are removed from the desktop, so the panel's
						// new mappings replace them.
						fetchScreenData();

						if (saveLocal) {
							toolbar.setNewSubdirectory("ToolLocal");
							toolbar.writeFile();
							ToolBarListFile tblf = new ToolBarListFile("Toolbar");
							// The entry is looked up by file name in the shared Toolbar list; when
							// it is missing, the local list file is not rewritten.
							ToolBarInfo tbi = tblf.findTool(toolbar.getFileName());
							if (tbi != null) {
								tblf = new ToolBarListFile("ToolLocal");
								tblf.addToolBarFile(tbi.getDisplayName(), tbi.getFileName(), tbi.getCheckMacro());
								tblf.writeFile();
							}
						} else {
							toolbar.setNewSubdirectory("Toolcust");
							toolbar.writeFile();
							ToolBarListFile tblf = new ToolBarListFile("Toolbar");
							ToolBarInfo tbi = tblf.findTool(toolbar.getFileName());
							if (tbi != null) {
								tblf = new ToolBarListFile("Toolcust");
								tblf.addToolBarFile(tbi.getDisplayName(), tbi.getFileName(), tbi.getCheckMacro());
								tblf.writeFile();
							}
						}
						changeToolbar();
						break;
					case 10008:
						// Puts back the key maps captured in the constructor before the toolbar is
						// rebuilt.
						restoreFunctionKeyMapping();
						changeToolbar();
				}
				// Every next-step button closes the state.
				close();
				break;
		}
	}

	private void resetFunctionKey() {
		JDesktopPane currentDesktop = Subroutine.getApplicationDesktop();
		if (currentDesktop != null) {
			toolbar.removeFunctionKeyMapping(currentDesktop);
		}
	}

	private void changeToolbar() {
		ToolBarFile tb = Subroutine.getCurrentToolbar();
		JDesktopPane currentDesktop = Subroutine.getApplicationDesktop();
		// Acts on whichever toolbar is current, which may differ from the one edited here when the
		// state was built with another ToolBarFile.
		tb.removeFunctionKeyMapping(currentDesktop);

		// set the application toolbar accordingly
		VelsanixFrame app = Subroutine.getApplicationFrame();
		if (app != null) {
			app.addMainPanel();
			app.resetToolbar();
		}
	}
}
