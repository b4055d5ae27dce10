package Screens.workflows.Policywfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.WizardInfo;
import com.velsanix.platform.property.WizardListFile;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;

import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * A user access policy (ModifyUserAccessPolicy) on its folders. Basic (7): the rows of its print
 * template and whether the old (XVT) access list is updated too ("wa"). E-resources (32): URL
 * ("uu"), account ("uv") and password ("uw"). Access list (30): every wizard of the workflow list
 * ("LW": name, description and type), ticked ("wa") when the access holds it; ticking one not held adds it to the state's
 * access list ("LJ", "wa" N, and to the access table by name), unticking marks a held one to be
 * removed ("R") or drops one just added. Web client access (34): the web client's functions of its
 * template, marked when the access document (or full access) allows them.
 */
public class DisplayUserAccess extends PolicyScreen {

	private static final String WIZARDS = "LW";

	private Hashtable accessTable;

	private Document webClientAccessTemplate;

	private Document webClientAccess;

	private String accessName;

	private boolean fullAccess;

	private boolean webClientFullAccess;

	public DisplayUserAccess(Hashtable accessTable, Document webClientAccessTemplate, Document webClientAccess,
			String accessName, boolean fullAccess, boolean webClientFullAccess) {
		this.accessTable = accessTable;
		this.webClientAccessTemplate = webClientAccessTemplate;
		this.webClientAccess = webClientAccess;
		this.accessName = accessName;
		this.fullAccess = fullAccess;
		this.webClientFullAccess = webClientFullAccess;
	}

	protected void drawScreen() {
		if (isTopTab(30))
			drawAccessList();
		else if (isTopTab(34))
			drawWebClientAccess();
		else
			super.drawScreen();
	}

	protected void drawFields() {
		if (isTopTab(32)) {
			addWriteRow("$<url:3u>", "uu", 40);
			addWriteRow("$<account:3u>", "uv", 20);
			addWriteRow("$<password:3u>", "uw", 20);
			return;
		}
		addChoiceRow("$<user_level:3u>", "ui", "*HIERARCHY");
		if (Clib.strEqual(ConfigLib.getConfig("_CFG_ACCOUNTABILITY"), "1")
				&& !Clib.strEqual(getSimpleData("ui"), "EXTEND_PUB") && !Clib.strEqual(getSimpleData("ui"), "PUBLIC"))
			addChoiceRow("$<accountability_operator:3u>", "uj", YES_NO);
		addWriteRow("$<simultaneous_users:3u>", "uf", 4);
		if (Clib.strEqual(ConfigLib.getConfig("_CFG_REQUESTS"), "1"))
			addChoiceRow("$<request_list:3u>", "uk", "FLOW:Wizards.workflows.Verifywfs.VerifyRQLS");
		addChoiceRow("$<command_list:3u>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifyCMDL");
		addChoiceRow("$<report_group_list:3u>", "uh", "*GROUPLIST");
		addChoiceRow("$<access_type:3u>", "um", "*UACS_TYPE");
		addChoiceRow("$<pin_change:3u>", "un", "+$<yes:u>;N|+$<no:u>;Y");
		addChoiceRow("$<properties:3u>", "uo", "*RFIL:config:Properties:");
		if (Clib.strEqual(ConfigLib.getConfig("_CFG_USE_PASSWORD"), "1"))
			addWriteRow("$<password_expiration:3u>", "uq", 4);
		addCheckRow("$<update_old_access:u>", "wa");
	}

	private void drawAccessList() {
		if (!isListPresent(WIZARDS)) {
			createList(WIZARDS);
			WizardListFile wizards = Subroutine.getApplicationFrame().getWorkflowList();
			wizards.initWizard();
			for (int i = 0; i < wizards.size(); i++) {
				WizardInfo wizard = wizards.getNextWizard();
				DataList entry = createListEntry(WIZARDS, LAST);
				setEntryData(entry, "uc", wizard.getWizardName());
				setEntryData(entry, "ud", wizard.getDisplayName());
				setEntryData(entry, "uf", wizard.getWizardType());
				setEntryData(entry, "wa", held(wizard.getWizardName()) ? "Y" : "N");
			}
		}
		addLabelField(createLabelField(accessName));
		newline();
		TableUnit table = createTable(WIZARDS, 0);
		sortTable(table, true, 1);
		addColumnTable(table, "wa", " ", 1, true);
		addColumnTable(table, "uc", "$<name:u>", 0, false);
		addColumnTable(table, "ud", "$<description:u>", 0, false);
		addColumnTable(table, "uf", "$<type:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}

	/**
	 * True when the access holds this wizard: every wizard with full access, else one of its list
	 * not marked to be removed.
	 */
	private boolean held(String name) {
		DataList entry = (DataList) accessTable.get(name);
		if (entry == null)
			return false;
		return fullAccess || !Clib.strEqual(getEntryData(entry, "wa"), "R");
	}

	/**
	 * The wizards ticked or unticked on the access list go to the state's list before it is read.
	 */
	public void readValue() {
		super.readValue();
		for (int i = 0; isListPresent(WIZARDS) && i < getListSize(WIZARDS); i++) {
			DataList wizard = getListEntry(WIZARDS, i);
			String name = getEntryData(wizard, "uc");
			boolean ticked = Clib.strEqual(getEntryData(wizard, "wa"), "Y");
			DataList entry = (DataList) accessTable.get(name);
			if (ticked && entry == null) {
				if (!isListPresent("LJ"))
					createList("LJ");
				entry = createListEntry("LJ", LAST);
				setEntryData(entry, "uc", name);
				setEntryData(entry, "ud", getEntryData(wizard, "ud"));
				setEntryData(entry, "uf", getEntryData(wizard, "uf"));
				setEntryData(entry, "wa", "N");
				accessTable.put(name, entry);
			} else if (ticked && Clib.strEqual(getEntryData(entry, "wa"), "R")) {
				setEntryData(entry, "wa", "E");
			} else if (!ticked && entry != null && !fullAccess) {
				if (Clib.strEqual(getEntryData(entry, "wa"), "N")) {
					accessTable.remove(name);
					for (int j = 0; j < getListSize("LJ"); j++)
						if (getListEntry("LJ", j) == entry)
							removeEntry("LJ", j);
				} else {
					setEntryData(entry, "wa", "R");
				}
			} else if (!ticked && entry != null) {
				accessTable.remove(name);
				for (int j = 0; j < getListSize("LJ"); j++)
					if (getListEntry("LJ", j) == entry)
						removeEntry("LJ", j);
			}
		}
	}

	private void drawWebClientAccess() {
		if (webClientAccessTemplate == null)
			return;
		NodeList functions = webClientAccessTemplate.getDocumentElement().getChildNodes();
		for (int i = 0; i < functions.getLength(); i++) {
			String name = functions.item(i).getNodeName();
			if (name.startsWith("#"))
				continue;
			boolean allowed = webClientFullAccess
				|| (webClientAccess != null && webClientAccess.getElementsByTagName(name).getLength() > 0);
			addLabelField(createLabelField((allowed ? "[x] " : "[ ] ") + name));
			newline();
		}
	}
}
