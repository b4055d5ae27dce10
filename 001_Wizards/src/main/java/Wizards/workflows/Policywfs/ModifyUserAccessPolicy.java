/*
 * Edits a user access policy record: its basic fields, a per-wizard Java access list kept in step
 * with an XVT access list and, when the web client is configured, a web client access XML file
 * read from the station temp directory. startState normalises fields, decides full access by
 * asking whether a Java access list exists, clears cached lists and draws the screen over the
 * shared accessTable and XML documents. Opening folder 30 fetches the module, mapping, XVT and
 * Java lists and builds accessTable. saveAction then writes only the changed entries before the
 * base save, while cancelAction discards or deletes the Java list. Commands sent with sendCommand
 * read their arguments from simple data, so "WQ" is set before each one and restored to "UACS"
 * afterwards.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayUserAccess;

import Wizards.workflows.Policywfs.print.UserAccessPrintTemplate;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardInfo;
import com.velsanix.platform.property.WizardListFile;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ModifyUserAccessPolicy extends ModifyPolicy
{
	/**
	 * List keys: LJ holds the Java access entries, LC the XVT access list, LM the module names and
	 * LA the wizard mapping, whose entries give an XVT name in "uc" and a comma-separated list of
	 * Java names in "uf".
	 */
	public static final String			JACCESS_LIST			= "LJ";
	public static final String			CACCESS_LIST			= "LC";
	public static final String			MODULE_LIST				= "LM";
	public static final String			MAPPING_LIST			= "LA";

	private String						javaAccessPolicyType;
	private String						xvtAccessPolicyType;
	private String						accessName;
	/**
	 * True when no Java access list existed for the policy type at start; then every runnable
	 * workflow is offered as a new entry, and cancel deletes the list.
	 */
	private boolean						fullAccess				= false;
	/**
	 * Maps a Java wizard name to its LJ entry; it is filled by createJavaAccessList and handed to
	 * the screen, and removeXVTWizard keeps an XVT name while any of its mapped Java names is a
	 * key here.
	 */
	private Hashtable					accessTable				= new Hashtable();
	private Document			     	webClientAccessTemplate	= null;
	private Document			     	webClientAccess			= null;
	private boolean						webClientFullAccess		= false;
	private WizardListFile				wizardList;
	/**
	 * Set once folder 30 has loaded the lists; saveAction writes the access list only after that.
	 */
	private boolean						saveList				= false;
	/**
	 * Preference key prefix built once at class load from the station's host name and port;
	 * startState and saveAction append the record's "uc", so the "wa" choice is remembered per
	 * host, port and record.
	 */
	private static String				updateOldAccessName		= "uacs_update_old_access."
																	+ StationPreference
																			.getProperty("comm.host.name")
																	+ "."
																	+ StationPreference
																			.getProperty("comm.host.port")
																	+ ".";

	public ModifyUserAccessPolicy(boolean writable)
	{
		super(writable);
	}

	protected void startState()
	{
		// These run before the screen is drawn, so "uh" shows commas and "ut" shows "ALL";
		// processDataAction reverses both before saving.
		this.initReportGrouplist();
		this.initToolbarList();

		if (ConfigLib.isConfiguredToOne("_CFG_WEB_CLIENT")){
			this.loadWebClientAccessList(); // fetch the web client access
			// lists from temp dir
		}
		wizardList = Subroutine.getApplicationFrame().getWorkflowList();
		xvtAccessPolicyType = getSimpleData("up");
		javaAccessPolicyType = getSimpleData("ur");
		// A failed existence query returns false, so a command error also leads to full access.
		fullAccess = !accessListExist(javaAccessPolicyType);
		if(Clib.strLength(getSimpleData("ud")) > 0){
			accessName = getSimpleData("ud");
		}else {
			accessName = getSimpleData("WP");
		}
		// Restores the last "wa" choice for this record. Anything other than a stored "N",
		// including no stored value, gives "Y", so XVT policy updates are on by default.
		String pValue = StationPreference.getProperty(updateOldAccessName + getSimpleData("uc"));
		if(Clib.strEqual(pValue, "N")){
			setSimpleData("wa", pValue);
		}else {
			setSimpleData("wa", "Y");
		}
		// Cleared so that handleFolders fetches fresh copies when folder 30 is opened.
		removeList(JACCESS_LIST);
		removeList(CACCESS_LIST);
		removeList(MODULE_LIST);
		removeList(MAPPING_LIST);

		this.addButtons();
		this.addHelpers();
		this.addFolders();
		drawScreen(new DisplayUserAccess(accessTable, webClientAccessTemplate, webClientAccess, accessName, fullAccess, webClientFullAccess), writable);
	}

	/**
	 * Reads a temp-directory file and joins its trimmed lines with no separator, so the XML loses
	 * its line breaks. On a read error the message is printed and whatever was read so far,
	 * possibly an empty string, is returned.
	 */
	private String  readXMLDocument(String xmlFileName){
		StringBuffer 			buffer 					= new StringBuffer();
		String					xmlContent				= null;
		String					filePath                = FileLib.makeBasePath(StationPreference.getTempDirectory(), xmlFileName);
		InputStream				inputSteam              = null;
		BufferedReader 			br                      = null;
		try{
			inputSteam    = new FileInputStream(filePath);
			br      	  = new BufferedReader(new InputStreamReader(inputSteam));

			for(String line = br.readLine(); line !=null; line = br.readLine()){
				buffer.append(line.trim());
			}
		}catch (IOException ioe){
			System.out.println(ioe);
		}finally{
			try{
				// Closing the reader also closes the stream under it; the stream is closed
				// directly only when the reader was never built.
				if(br != null){
					br.close();
				}else if(inputSteam != null){
					inputSteam.close();
				}
			}catch (IOException ioe){
				System.out.println(ioe);
			}
		}
		xmlContent = buffer.toString();
		return xmlContent;
	}

	private void loadWebClientAccessList(){
		// Without the template file nothing is loaded: both documents stay null and
		// webClientFullAccess stays false.
		if(FileLib.fileExistsUnderBaseDirectory(StationPreference.getTempDirectory(), "WCATemplate.xml")){
			String templateText = readXMLDocument("WCATemplate.xml");
			DocumentBuilderFactory dbf 			  = DocumentBuilderFactory.newInstance();
			DocumentBuilder db 			          = null;
			try {
				// keep external entities and DTDs out of the parsed files
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				db                                = dbf.newDocumentBuilder();
				webClientAccessTemplate           = db.parse(new InputSource(new StringReader(templateText)));
				webClientAccessTemplate.getDocumentElement().normalize();
				// If the per-record file named by "ux" is absent, the record gets full web client
				// access; otherwise that file is parsed with the same builder. A parse error is
				// only printed and leaves the failed document null.
				if(!FileLib.fileExistsUnderBaseDirectory(StationPreference.getTempDirectory(), getSimpleData("ux"))){
					webClientFullAccess = true;
				}else {
					String accessText      = readXMLDocument(getSimpleData("ux"));
					webClientAccess        = db.parse(new InputSource(new StringReader(accessText)));
					webClientAccess.getDocumentElement().normalize();
				}
			}catch(ParserConfigurationException pce){
				System.out.println(pce);
			}catch(SAXException se){
				System.out.println(se);
			}catch(IOException ioe){
				System.out.println(ioe);
			}
		}
	}

	private void initToolbarList(){
		// Empty "ut" is displayed as "ALL"; processDataAction turns "ALL" back into an empty value
		// before saving.
		if(Clib.strLength(getSimpleData("ut")) == 0){
			setSimpleData("ut", "ALL");
			clearSimpleDataEditedFlags("ut");
		}
	}

	/**
	 * Turns the space-separated "uh" into a comma-separated one for display. For example, "G1 G2"
	 * becomes "G1,G2": the string is split into the scratch list "lt", with one "wa" value per
	 * entry, and joined again. pushStack and popStack keep "lt" scoped to this call. An empty
	 * result leaves "uh" unchanged.
	 */
	private void initReportGrouplist(){
		String reportGroupString = getSimpleData("uh");
		String[] listKeys = new String[]{"wa"};
		String listValue = null;
		if(Clib.strLength(reportGroupString) > 0){
			pushStack();
		    parseEntry(reportGroupString, "lt", " ", null, listKeys);
		    listValue = collateEntry("lt", ",", null, listKeys);
		    popStack();
		}
		if(Clib.strLength(listValue) > 0){
			setSimpleData("uh", listValue);
		}
	}

	@Override
	protected void processDataAction(){
		String reportGroupString = getSimpleData("uh");
		String toolbarList       = getSimpleData("ut");
		String webClientURL      = getSimpleData("uu");
		String[] listKeys        = new String[]{"wa"};
		String listValue = null;
		if(Clib.strLength(reportGroupString) > 0){
			pushStack();
			parseEntry(reportGroupString, "lt", ",", null, listKeys);
			// For example, "G2,G1,G2" gives the entries G2, G1, G2; these are reduced to the
			// sorted G1, G2 and saved as "G1 G2". A list without duplicates keeps its order.
			this.removeDuplicateReportGroup("lt", "wa");
			listValue = collateEntry("lt", " ", null, listKeys);
			popStack();
		}
		if(Clib.strLength(listValue) > 0){
			setSimpleData("uh", listValue);
		}

		// process toolbar list
		//
		if(Clib.strEqual(toolbarList, "ALL")){
			setSimpleData("ut", "");
		}

		// process web client URL
		//
		if(Clib.strLength(webClientURL) > 0){
			if(!webClientURL.startsWith("http://") && !webClientURL.startsWith("https://")){
				webClientURL    = "http://" + webClientURL;
				setSimpleData("uu", webClientURL);
			}
		}

	}

	/**
	 * Collects the distinct values of tagName as HashMap keys. The list is rebuilt, sorted in
	 * natural order, only when some values were duplicates; a list with no entries is removed
	 * instead.
	 */
	private void removeDuplicateReportGroup(String listKey, String tagName){
		HashMap  hashMap = new HashMap();
		DataList dataList = null;
		for(int i=0; i<this.getListSize(listKey); i++){
			dataList = getListEntry(listKey, i);
			hashMap.put(getEntryData(dataList, tagName), getEntryData(dataList, tagName));
		}
		if(hashMap.size() == 0){
			removeList(listKey);
		}else if(hashMap.size() > 0 && hashMap.size() != this.getListSize(listKey))
		{
			createList(listKey);
			Object[] values = hashMap.keySet().toArray();
			Arrays.sort(values);
			for(int i=0; i<values.length; i++){
				dataList = createListEntry(listKey, i);
				setEntryData(dataList, tagName, values[i].toString());
			}
		}
	}

	/**
	 * Queries the module names with "gq", whose results arrive in "Lp", and copies them to LM; a
	 * failed query shows the error and leaves LM absent.
	 */
	private void getModuleList(){
		// build list of module names
		//
		setSimpleData("WQ", "WIZARD_MODULE_NAME");
		int stat = sendCommand("gq");
		if(stat == 0){
			copyList("Lp", "LM");
		}else {
			displayExceptionMessage(stat);
		}
	}

	@Override
	protected void addHelpers(){
		// Helper ids 133 and 134 must match the cases in handleActionHelpers, which flush "uk" or
		// "ue" before opening the child list.
		if(Clib.strEqual(ConfigLib.getConfig("_CFG_REQUESTS"), "1")){
			addActionHelper(133, "0requestlist", "$<request_list:c>");
		}

		if(!ConfigLib.isConfigK12()){
			addActionHelper(134, "0commandlist", "$<command_list:c>");
		}
	}

	protected void addFolders(){
		addFolder(7, "$<basic:u>");
		if(ConfigLib.isConfiguredToOne("_CFG_ERESOURCE")) {
			addFolder(32, "$<erms>");
		}
		// The access list tabs appear only when editing an existing record, since saveAction and
		// cancelAction touch the lists only outside create mode.
		if(!Clib.strEqual(getSimpleData("wc"), "$<create:u>")){
			addFolder(30, "$<accesslist:u>");
			if(ConfigLib.isConfiguredToOne("_CFG_WEB_CLIENT")){
				addFolder(34, "$<wc_accesslist:u>");
			}
		}


		setTopTab(7);
	}

	@Override
	protected void handleActionHelpers(ActionObject actionObject){
		int actionId = getNextStepActionId(actionObject);

		switch(actionId){
		case 133:
			flushCacheSimpleData("uk");
			startChildState(new ListRequestListPolicy());
			break;
		case 134:
			flushCacheSimpleData("ue");
			startChildState(new ListCommandListPolicy());
			break;
		}
	}


	@Override
	protected void handleFolders(ActionObject actionObject){
		// Folder 30 loads each list only when it is absent, so later visits reuse it. An empty
		// query result still creates the list, so it is not queried again; a failed query leaves
		// it absent, and the next visit retries.
		int actionId = getFolderActionId(actionObject);
		int stat = 0;

		switch(actionId){
		case 30:
			if(!isListPresent(MODULE_LIST)){
				this.getModuleList();
			}
			// The mapping must be loaded before the Java list, because createJavaAccessList looks
			// up XVT names in it through getXVTWizardName.
			if(!isListPresent(MAPPING_LIST)){
				setSimpleData("WQ", "WIZARD_MASTER");
				clearSimpleData("Wz");
				stat = sendCommand("gq");
				if(stat == 0){
					if(getListSize("Lp") > 0){
						copyList("Lp", MAPPING_LIST);
					}else {
						createList(MAPPING_LIST);
					}
				}else {
					displayExceptionMessage(stat);
				}
			}
			if(!isListPresent(CACCESS_LIST)){
				setSimpleData("WQ", xvtAccessPolicyType);
				stat = sendCommand("gq");
				if(stat == 0){
					if(getListSize("Lp") > 0){
						copyList("Lp", CACCESS_LIST);
					}else {
						createList(CACCESS_LIST);
					}
				}else {
					displayExceptionMessage(stat);
				}
			}
			// accessTable is built only alongside this fetch, so each entry goes into it once per
			// session.
			if(!isListPresent(JACCESS_LIST)){
				setSimpleData("WQ", javaAccessPolicyType);
				stat = sendCommand("gq");
				if(stat == 0){
					if(getListSize("Lp") > 0){
						copyList("Lp", JACCESS_LIST);
					}else {
						createList(JACCESS_LIST);
					}
				}else {
					displayExceptionMessage(stat);
				}
				// build access list
			    setSimpleData("WQ", "UACS");
				this.createJavaAccessList();
			}
			// The queries above overwrite "WQ", so it is restored to "UACS" for the base class;
			// saveList lets saveAction write the access list.
			setSimpleData("WQ", "UACS");
			this.saveList = true;
			break;
		}

		super.handleFolders(actionObject);
	}

	/**
	 * Uses "gI" to ask whether a file named policyType exists under "Access" in "wfdir"; "GX"
	 * equal to "Y" means it does. On a command error the message is shown and false is returned.
	 */
	private boolean accessListExist(String policyType){
		boolean exist = false;
		setSimpleData("GQ", "wfdir");
		setSimpleData("GR", "Access");
		setSimpleData("WN", policyType);
		int stat = sendCommand("gI");
		if(stat == 0){
			exist = Clib.strEqual(getSimpleData("GX"), "Y");
		}else {
			displayExceptionMessage(stat);
		}
		return exist;
	}

	/**
	 * In full access mode, every workflow whose check macro evaluates true becomes a new entry
	 * with "wa" set to "N"; otherwise each fetched entry is marked "E". Both paths store the
	 * mapped XVT name in "wb" and register the entry in accessTable.
	 */
	private void createJavaAccessList(){
		DataList dataList = null;
		WizardInfo wizardInfo;
		String checkMacro;
		if(fullAccess){
			// initWizard resets the iteration that getNextWizard advances, and getNextWizard is
			// called size() times.
			wizardList.initWizard();
			for(int i=0; i<wizardList.size(); i++){
				wizardInfo = wizardList.getNextWizard();
				checkMacro = wizardInfo.getCheckMacro();
				if(Subroutine.evaluateMacro(checkMacro)){
					dataList = createListEntry(JACCESS_LIST, LAST);
					setEntryData(dataList, "uc", wizardInfo.getWizardName());
					setEntryData(dataList, "ud", wizardInfo.getDisplayName());
					setEntryData(dataList, "uf", wizardInfo.getWizardType());
					setEntryData(dataList, "wa", "N");
					setEntryData(dataList, "wb", this.getXVTWizardName(wizardInfo.getWizardName()));
					this.accessTable.put(wizardInfo.getWizardName(), dataList);
				}
			}

		}else {

			for(int i=0; i<getListSize(JACCESS_LIST); i++){
				dataList = getListEntry(JACCESS_LIST, i);
				setEntryData(dataList, "wa", "E");
				setEntryData(dataList, "wb", getXVTWizardName(getEntryData(dataList, "uc")));
				this.accessTable.put(getEntryData(dataList, "uc"), dataList);
			}

		}
	}

    /**
     * Sends only the changes. Entries with "wa" set to "N" are added with "Za", those with "R" are
     * removed with "Zc", and "E" entries are skipped. When the record's "wa" is "Y", the mapped
     * XVT name is also added to or removed from the XVT policy, and those XVT results are not
     * checked. The loop stops at the first failed Java command; then both policies are discarded,
     * otherwise both are saved.
     */
    private void saveAccessList(){
    	int stat = 0;
    	boolean  update_xvt_wizard = Clib.strEqual(this.getSimpleData("wa"), "Y");
    	DataList dataList = null;
    	String wbaString  = null;
    	String[] clearKeys = new String[]{"ue", "ug", "uh",  "ui", "uj", "uk", "ul", "um", "uo", "up", "uq","ur"};
    	pushStack();
    	clearSimpleData(clearKeys);
    	// add or remove java wizard name from java access policy
    	for(int i=0; stat == 0 && i<this.getListSize(JACCESS_LIST); i++){
    		dataList = getListEntry(JACCESS_LIST, i);
    		// "WQ" is reset on every pass because the XVT branch points it at the XVT policy type.
    		setSimpleData("WQ", javaAccessPolicyType);
    		if(Clib.strEqual(getEntryData(dataList, "wa"), "N")){
    			setSimpleData("WP", getEntryData(dataList, "uc"));
    			setSimpleData("ud", getEntryData(dataList, "ud"));
    			setSimpleData("uf", getEntryData(dataList, "uf"));
    			stat = sendCommand("Za"); // adding java wizard name
    			// if java wizard already exist.  just ignore it
    			//
    			if(stat == 908){
    				stat = 0;
    			}else if(stat == 0){
    				if(update_xvt_wizard){
    					wbaString = getEntryData(dataList, "wb");
    					// Entries without "wb" get the XVT name from the mapping now; a name with
    					// no length skips the XVT add.
    					if(wbaString == null){
    						wbaString = getXVTWizardName(getEntryData(dataList, "uc"));
    					}
    					if(Clib.strLength(wbaString) > 0){
    						setSimpleData("WQ", xvtAccessPolicyType);
    						setSimpleData("WP", wbaString);
    						clearSimpleData("ud");
    						sendCommand("Za");
    					}// if update java wizard name in xvt access policy as well;
    				}
    			}
    		}else if (Clib.strEqual(getEntryData(dataList, "wa"), "R")){
    			// try to remove java wizard name;
    			setSimpleData("WP", getEntryData(dataList, "uc"));
    			stat = sendCommand("Zc");
    			// if already removed, just ignore it
    			if(stat == 942){
    				stat = 0;
    			}else if(stat == 0) {
    				if(update_xvt_wizard){
    					// For example, if X1 maps to "A,B" and B is still in accessTable, X1 stays
    					// in the XVT policy.
    					if(this.removeXVTWizard(getEntryData(dataList, "wb"))){
    					    setSimpleData("WQ", xvtAccessPolicyType);
    					    setSimpleData("WP", getEntryData(dataList, "wb"));
    					    sendCommand("Zc");
    					}
    				}
    			}
    		}
    	}// end of loop for java wizard list

    	if(stat == 0){
    		setSimpleData("WQ", javaAccessPolicyType);
    		savePolicy();
    		if(update_xvt_wizard){
    			setSimpleData("WQ", xvtAccessPolicyType);
        		savePolicy();
    		}
    	}else {
    		displayExceptionMessage(stat);
    		setSimpleData("WQ", javaAccessPolicyType);
    		this.discardPolicy();
    		if(update_xvt_wizard){
    		    setSimpleData("WQ", xvtAccessPolicyType);
        	    this.discardPolicy();
    		}
    	}
    	popStack();
	}

	@Override
	protected void saveAction()
	{
		// Stored even in create mode, so the next startState for this record restores the choice.
		StationPreference.setProperty(ModifyUserAccessPolicy.updateOldAccessName + getSimpleData("uc"), getSimpleData("wa"));
		if(!Clib.strEqual(getSimpleData("wc"), "$<create:u>")){
			// The list is written only after folder 30 has loaded it, and not in full access mode
			// when no workflow passed its check macro.
			if(this.saveList  && (this.accessTable.size() > 0 || !fullAccess)){
				this.saveAccessList();
			}
			// upload web client access policy
			//
			if(ConfigLib.isConfiguredToOne("_CFG_WEB_CLIENT") && FileLib.fileExistsUnderBaseDirectory(StationPreference.getTempDirectory(), getSimpleData("ux"))){
				String filePath = FileLib.makeBasePath(StationPreference.getTempDirectory(), getSimpleData("ux"));
				File file       = new File(filePath);
				setSimpleData("Wh", "wfdir");
				setSimpleData("Wl", "Y");
				setSimpleData("Ww", "0");
				setSimpleData("WN", "Access/"+getSimpleData("ux"));
				setSimpleData("Wf", filePath);
				setSimpleData("Wy", Long.toString(file.length()));
				setSimpleData("Fw", "N");
				this.fileUpload();
			}
		}
		super.saveAction();
	}

	@Override
	protected void postAction(){
		if(Clib.strEqual(this.getSimpleData("wc"), "$<create:u>")){
			System.out.println("post action");
		}
	}

	@Override
	protected void cancelAction()
	{
		if(!Clib.strEqual(getSimpleData("wc"), "$<create:u>")){
			// If a list existed at start, its pending changes are discarded. In full access mode
			// the list for this type is instead deleted after the base cancel.
			if(!fullAccess){
				setSimpleData("WQ", javaAccessPolicyType);
				this.discardPolicy();
			}
		}
		setSimpleData("WQ", "UACS");
		super.cancelAction();
		if(!Clib.strEqual(getSimpleData("wc"), "$<create:u>")){
			// delete java access policy
			//
			if(fullAccess) {
				this.accessListRemove(javaAccessPolicyType);
			}
		}

	}

	private void accessListRemove(String policyType){
		setSimpleData("GQ", "wfdir");
		setSimpleData("GR", "Access");
		setSimpleData("WN", policyType);
		sendCommand("gL");
	}

	/**
	 * Maps a Java wizard name to its XVT name. For example, with a mapping entry where "uc" is X1
	 * and "uf" is "A,B", both "A" and "B" give X1. Needs MAPPING_LIST, which is loaded in
	 * handleFolders.
	 */
	public String getXVTWizardName(String javaWizardName){
		String xvtWizardName = null;
		// The first mapping entry is taken whose comma-separated "uf" value lists the name as one
		// of its entries. Returns null when none matches.
		DataList dataList = this.selectEntryFromList(MAPPING_LIST, new FindXVTWizardName(javaWizardName));
		if(dataList != null){
			xvtWizardName = getEntryData(dataList, "uc");
		}
		return xvtWizardName;
	}

	@Override
	protected boolean errorChecking()
	{
		// Each later check runs only while no error is set, except inside the "uw" block, where a
		// missing account overrides a missing URL. The error is written to "MA" as "$(22) : "
		// followed by the field label.
		int errorCode = 0;
		String errorMessage = null;

		if(missingRequiredSimpleData("ue"))
		{
			errorCode = 22; // one or more required fields not entered
			errorMessage = "$<command_list:u>";
		}
		if(ConfigLib.isConfiguredToOne("_CFG_REQUESTS") && errorCode == 0 && missingRequiredSimpleData("uk"))
		{
			errorCode = 22;
			errorMessage = "$<request_list:u>";
		}
		// Web Client Access account cross field validation
		//
		if(ConfigLib.isConfiguredToOne("_CFG_ERESOURCE"))
		{
			// An account in "uv" needs a URL in "uu", and a value in "uw" needs both.
			if(errorCode == 0 && !missingRequiredSimpleData("uv") &&
			   missingRequiredSimpleData("uu")){
				errorCode = 22;
				errorMessage = "$<url:u>";
			}
			if(errorCode == 0 && !missingRequiredSimpleData("uw")){
				if(missingRequiredSimpleData("uu")){
					errorCode = 22;
					errorMessage = "$<url:u>";
				}
				if(missingRequiredSimpleData("uv")){
					errorCode = 22;
					errorMessage = "$<account:u>";
				}
			}
		}

		if(errorCode > 0)
		{
			setSimpleData("MA", "$(" + errorCode + ") : " + errorMessage);
		}

		return errorCode == 0;
	}

	/**
	 * Returns true when the XVT name may be removed: it has no mapping entry, its "uf" is null, or
	 * none of its mapped Java names is a key in accessTable.
	 */
	private boolean removeXVTWizard(String xvtWizardName){
		DataList dataList = null;
		boolean  success  = true;
		String   javaWizardList = null;
		String   javaWizardName = null;
		ScanToken javaWizardScanToken = null;

		dataList = this.selectEntryFromList(MAPPING_LIST, new FindJavaWizardName(xvtWizardName));
		if(dataList != null){
			javaWizardList = this.getEntryData(dataList, "uf");
			if(javaWizardList != null){
				javaWizardScanToken = new ScanToken(javaWizardList, ",");
				while(success && javaWizardScanToken.more()){
					javaWizardName = javaWizardScanToken.getString();
					if(this.accessTable.get(javaWizardName) != null){
						success = false;
					}
				}
			}
		}
		return success;
	}

	@Override
	public boolean isSupported() {
		return true;
	}
	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new UserAccessPrintTemplate();
	}

    /**
     * Selects the mapping entry whose "uc" equals the XVT name.
     */
    class FindJavaWizardName implements SelectComparator{
    	private String xvtWizardName;
    	FindJavaWizardName(String xvtWizardName){
    		this.xvtWizardName = xvtWizardName;
    	}
    	public boolean select(DataList dataList){
    		return Clib.strEqual(StackSpaceAPI.getEntryData(dataList, "uc"), this.xvtWizardName);
    	}
    }

	/**
	 * Selects a mapping entry whose comma-separated "uf" contains the Java name as a whole item;
	 * scanning stops at the first match.
	 */
	class FindXVTWizardName implements SelectComparator{
		private String javaWizardName;
		FindXVTWizardName(String javaWizardName){
			this.javaWizardName = javaWizardName;
		}
		public boolean select(DataList dataList){
			String javaWizardNames = StackSpaceAPI.getEntryData(dataList, "uf");
			boolean select   = false;
			if(javaWizardNames != null){
				ScanToken scanToken = new ScanToken(javaWizardNames, ",");
				while(!select && scanToken.more()){
					select = Clib.strEqual(scanToken.getString(), javaWizardName);
				}
			}
			return select;
		}
	}
}
