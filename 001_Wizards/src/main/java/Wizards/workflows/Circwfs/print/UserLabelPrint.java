/*
 * Builds user labels from a label template and either previews them on screen or sends them
 * straight to the printer. startState resolves the template policy and downloads the template
 * file. It then runs command "eR" for each user ID and turns the simple data that comes back into
 * a record-set entry holding label properties. retrieveUserData and getUserInfo must run in that
 * order for each user, since getUserInfo reads whatever the last command left in simple data.
 * cleanup releases the prepared document and deletes the downloaded template file, using the
 * policy that startState stored.
 */
package Wizards.workflows.Circwfs.print;

import Screens.workflows.Catwfs.PrintPreviewScreen;
import Screens.workflows.Circwfs.UserLabelPrintDummyScreen;

import Wizards.workflows.Catwfs.LabelPrinting.LabelTemplateState;

import com.velsanix.cat.displaypolicy.DisplayPolicy;
import com.velsanix.cat.recordset.RecordSet;
import com.velsanix.cat.recordset.RecordSetEntry;
import com.velsanix.cat.shared.misc.RecordType;
import com.velsanix.components.labelprint.LPPrintManager;
import com.velsanix.components.lbdesign.LabelTemplateSet;
import com.velsanix.hatwrapper.policies.LabelTemplatePolicy;
import com.velsanix.hatwrapper.record.MarcRecord;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.printframework.PFDocument;
import com.velsanix.platform.printframework.PFImage;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JFrame;

public class UserLabelPrint extends LabelTemplateState{

	private static final String ONE_STRING = "1";
	private static final String TWO_STRING = "2";
	private static final String THREE_STRING = "3";
	
	private List<String> m_userIDs;
	private boolean previewMode = true;
	/**
	 * Set in startState and read again by cleanup to locate the local template file to delete.
	 */
	private LabelTemplatePolicy plcyDefaultTemplate = null;
	/**
	 * Kept so that cleanup can remove its pages.
	 */
	private PFDocument document = null;
	private String labelTemplateName = null;

	private UserLabelPrint(String labelTemplateName, boolean previewMode) {
		this.labelTemplateName = labelTemplateName;
		this.previewMode = previewMode;
	}
	
	/**
	 * Print labels for a list of users
	 */
	public UserLabelPrint(List<String> userIDs, String templateName, boolean previewMode) {
		this(templateName, previewMode);
		m_userIDs = userIDs;
	}
	
	/**
	 * Print a label for a single user
	 */
	public UserLabelPrint(String userID, String templateName, String previewWithMsg) {
		// Only the exact value "Y" turns preview on; null or any other value prints directly. A
		// null user ID leaves the list empty, so createRecordSet returns null and startState shows
		// message 17589.
		this(templateName, (previewWithMsg != null) && previewWithMsg.equals("Y"));
		m_userIDs = new ArrayList<>();
		if (userID != null)
			m_userIDs.add(userID);
	}

	/**
	 * Start the state.
	 */
	protected void startState() {
		addNextStepWithToolTip(10009, "$<cattb_close>", "$<cattb_tt_close>");
		setScreenTitle("$<labels_preview>");
		
		JFrame parentFrame = Subroutine.getApplicationFrame().getApplicationFrame();
	    m_labelTemplateSet = new LabelTemplateSet(parentFrame, System.getProperty("user.dir"), false, true);

		// An explicit template name takes precedence over the station's default template.
		plcyDefaultTemplate = getTemplatePolicyByName( (labelTemplateName != null? labelTemplateName : StationPreference.getDefaultLabelTemplate()), false);
		if (plcyDefaultTemplate == null) {
			displayExceptionMessage(17591);
			close();
		}
		else if (!downloadTemplate("LABEL_TEMPLATE", plcyDefaultTemplate.getName(), "config", "LabelDesigner/",getlocalFilePath(plcyDefaultTemplate))) {
			displayExceptionMessage(17590);
			close();
		}
		else {
			LPPrintManager labelManager = new LPPrintManager();

			labelManager.setLabelTemplateSet(m_labelTemplateSet, plcyDefaultTemplate);

			// One DisplayPolicy is shared by the print manager and the record set, so both format
			// the records the same way.
			DisplayPolicy plcyDisplay = new DisplayPolicy();
			labelManager.setDisplayPolicy(plcyDisplay);

			RecordSet recordSet  = createRecordSet();
			if (recordSet == null) {
				displayExceptionMessage(17589);
				close();
			}
			else {
				recordSet.setDisplayPolicy(plcyDisplay);
				labelManager.setRecordSet(recordSet, null);
			
				document = labelManager.prepareDocument();
				// When no document is prepared, nothing is previewed or printed and the state is
				// not closed here.
				if (document != null) {
					if (previewMode) {
						PrintPreviewScreen printPreviewScreen = new PrintPreviewScreen();
						printPreviewScreen.setDocument(document);
						drawScreen(printPreviewScreen, true);
					}
					else {
						labelManager.print(false);
						close();							
					}
				}
			}
		}
	}

	/**
	 * Handle a user action.
	 * @param action object
	 */
	protected void handleUserAction(ActionObject action) {
		switch (action.getActionId()) {
			// Matches the close step added at the start of startState.
			case 10009:
				this.close();
				break;
		}
	}

  	//Cleanup resources.
	public void cleanup() {
		if (document != null) {
			document.removeAllPages();
			document = null;
		}
		// Runs even when no document was prepared, as long as a template policy was resolved.
		deleteTemplateFile();
		super.cleanup();
	}
	
	//delete active template files
	private void deleteTemplateFile() {
		if (plcyDefaultTemplate != null) {
			String fileName = getlocalFilePath(plcyDefaultTemplate);
			if (fileName != null) {
				File file = new File(fileName);
				// The result of delete is ignored, so a missing file is not treated as an error.
				file.delete();
			}
		}
	}

	public int retrieveUserData(String patronID) {
		setSimpleData("UO", patronID);
		setSimpleData("DK", "Y");
		setSimpleData("de", "Y");
		setSimpleData("BR", "N");
		setSimpleData("dK", "N");
		setSimpleData("bg", "N");
		setSimpleData("HQ", "N");
		setSimpleData("vQ", "N");
		setSimpleData("Br", "N");
		setSimpleData("By", "N");
		
		// P0 is set only when the family-card option is configured to one; otherwise it is left
		// untouched.
		if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD"))
			setSimpleData("P0", "N");
		// Returns the command's code; createRecordSet treats only 0 as success.
		return sendCommand("eR");
	}

	protected RecordSet createRecordSet() {
		RecordSet recordSet = null;
		ListIterator li = m_userIDs.listIterator();
		String userID = null;
		while (li.hasNext()) {
			userID = (String) li.next();
			if (retrieveUserData(userID) == 0) {
				RecordSetEntry recordEntry = getUserInfo();
				if (recordEntry != null) {
					// The record set is created lazily, so the method returns null when no user ID
					// was fetched successfully, including when the ID list is empty.
					if (recordSet == null)
						recordSet = new RecordSet(RecordType.TYPE_USER);
					recordSet.addTail(recordEntry);
				}
			}
		}
		return recordSet;
	}
	
	private void setUserLabelProperty(MarcRecord record, String sdName) {
		String sdValue = getSimpleData(sdName);
		// Empty or missing values are skipped, so the record gets no blank properties.
		if (sdValue != null && sdValue.length() > 0) {
			record.setProperty(sdName, sdValue);
		}
	}

	private void populatePropertyList(MarcRecord record,  String listName) {
		int listSize = getListSize(listName);
		for (int i=0; i<listSize; i++) {
			DataList dl = getListEntry(listName, i);
			if (dl != null) {
				String key = getEntryData(dl, "NH");
				// Entries without an "NH" key are skipped; the "NE" value is set as it is, even if
				// null.
				if (key != null) {
					String value = getEntryData(dl, "NE");
					record.setProperty(key, value);
				}
			}
		}
	}
	
	protected RecordSetEntry getUserInfo() {
		RecordSetEntry recordEntry = new RecordSetEntry();
		
		MarcRecord marcRecord = recordEntry.getRecord();
	
		setUserLabelProperty(marcRecord, "UO");   //user ID
		
		//Alternate ID
		if (Clib.strEqual(ConfigLib.getSystem("usealtid_global"), "Y")) {
			setUserLabelProperty(marcRecord, "Uk");
		}
		setUserLabelProperty(marcRecord, "UA");   //user name
		setUserLabelProperty(marcRecord, "UM");
		setUserLabelProperty(marcRecord, "PE");
		setUserLabelProperty(marcRecord, "UN");
		setUserLabelProperty(marcRecord, "UR");
		setUserLabelProperty(marcRecord, "UQ");
		setUserLabelProperty(marcRecord, "UZ");
		setUserLabelProperty(marcRecord, "UC");
		setUserLabelProperty(marcRecord, "P2");
		setUserLabelProperty(marcRecord, "PG");
		setUserLabelProperty(marcRecord, "PH");
		setUserLabelProperty(marcRecord, "P3");
		setUserLabelProperty(marcRecord, "P4");
		setUserLabelProperty(marcRecord, "P5");
		
		//User photo
		String userID = getSimpleData("UO");
		// The photo is attached only when the system option is "Y" and a user ID came back; a null
		// image adds nothing.
		if (Clib.strEqual(ConfigLib.getSystem("useuserphoto_global"), "Y") && userID != null) {
        	UserLabelPrintDummyScreen ulpds = new UserLabelPrintDummyScreen();
			Image image = ulpds.getImageFile(userID);
			if (image != null) {
				PFImage pfImage = new PFImage();
				pfImage.setImage(image);
				marcRecord.setProperty("USERPHOTO", pfImage);
			}
		}
		
		// The "LC" list is always added. "UL" then selects at most one of "LV", "Lk" or "Ll" for
		// the values "1", "2" or "3", and any other value adds none.
		populatePropertyList(marcRecord, "LC");	   

		String selection = getSimpleData("UL");
		if (selection != null) {
			if (Clib.strEqual(selection, ONE_STRING)) {
				populatePropertyList(marcRecord, "LV");
			}
			if (Clib.strEqual(selection, TWO_STRING)) {
				populatePropertyList(marcRecord, "Lk");
			}
			if (Clib.strEqual(selection, THREE_STRING)) {
				populatePropertyList(marcRecord, "Ll");
			}
		}
		return recordEntry;
	}
}
