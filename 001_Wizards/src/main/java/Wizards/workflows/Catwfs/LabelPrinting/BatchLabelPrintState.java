package Wizards.workflows.Catwfs.LabelPrinting;

import Screens.workflows.Catwfs.PrintPreviewScreen;

import com.velsanix.components.labelprint.LPPrintManager;
import com.velsanix.components.lbdesign.LabelTemplateSet;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.policies.LabelTemplatePolicy;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.platform.printframework.PFDocument;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;

import java.awt.Cursor;
import java.io.File;

import javax.swing.JFrame;

/**
 * This state is responsible for generating print output
 * in either the Print Preview Screen or the native printer.
 * It utilizes the LPPrintManager library to handle events
 * related to template & print request data transfer.
 */
public class BatchLabelPrintState extends LabelTemplateState
{
	// Instance variables
	private PrintPreviewScreen previewScreen = null;
	private boolean previewMode = true;
	private String labelDataFile = null;
	private LabelTemplatePolicy labelTemplatePolicy = null;
	private PFDocument document = null;

	/**
	 * Constructor
	 */
	public BatchLabelPrintState(boolean bPreviewMode, String batchFile)
	{
		previewMode = bPreviewMode;
		labelDataFile = batchFile;
	}

	/**
	 * The wait cursor is restored at the end on normal exit and after a HatWrapperException. Any
	 * other exception leaves it showing.
	 */
	protected void startState()
	{
		JFrame frame = Subroutine.getApplicationFrame().getApplicationFrame();
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// add a 'next step' button to the bottom of the screen.
		addNextStep(10009, "$<close>");
		// Button 10009 is also the id handled in handleUserAction to release the document and
		// close.
		setDismissButton(10009);

		// Reset the Label Template Policy List
		m_labelTemplateSet = new LabelTemplateSet(false);
		// This state reads templates from the working directory, not the Velsanix home directory.
		m_labelTemplateSet.setTemplateDirectoryPath(System.getProperty("user.dir"));
		Policies polices = HatWrapper.getPolicies(stack);
		// Declared outside the try so the error message can name the template that failed.
		String tName = "";
		try
		{
			Policy plcyTempList = polices.getLabelTemplateList(false);
			tName = getSimpleData("p0");
			labelTemplatePolicy = (LabelTemplatePolicy)plcyTempList.find(tName);

			// Without a batch file nothing is downloaded; message 18017 is shown instead.
			if(labelDataFile != null)
			{
				String filePath = getlocalFilePath(labelTemplatePolicy);

				//Download Lbd file
				if(downloadTemplate("LABEL_TEMPLATE", labelTemplatePolicy.getName(), "config", "LabelDesigner/", filePath))
				{
					// Establish the LPPrintManager Comp Library,
					// to handle printing of the Downloaded Label Template.
					LPPrintManager labelPrintManager = new LPPrintManager();
					labelPrintManager.setLabelTemplateSet(m_labelTemplateSet, labelTemplatePolicy);

					// Prepare the "printable" data to be delivered to a Print Preview screen
					document = labelPrintManager.prepareDocument(labelDataFile);

					// Go ahead and process the output request
					if(document != null)
					{
						// Take care of a previewable request
						if(previewMode)
						{
							previewScreen = new PrintPreviewScreen();
							previewScreen.setDocument(document);
							setScreenTitle("$<print_preview>");

							// Draw the Preview screen.
							drawScreen(previewScreen, true);
						}
						// TAke care of a non-previewable request
						else
						{
							// The non-preview path prints straight after the print dialog.
							document.showPrintDialog(true);
							document.print();
						}
					}
				}
			}
			else
			{
				displayErrorMessage("$(18017)");
			}
		}
		catch(HatWrapperException hwe)
		{
			displayErrorMessage("$(18016)" + tName);
			System.out.println(hwe);
			hwe.printStackTrace();
		}
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void handleUserAction(ActionObject theObject)
	{
		switch(getActionType(theObject))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:

				switch(getNextStepActionId(theObject))
				{
					case 10009:
						if(document != null)
						{
							// Pages are released and the document dropped before the template file
							// is deleted and the state closes.
							document.removeAllPages();
						}
						document = null;
						deleteTemplateFile();
						close();
						break;
				}
				break;
		}
	}

	/**
	 * This method attempts to delete the local label template file
	 * that was downloaded for this print request.
	 */
	private void deleteTemplateFile()
	{
		// Get the folder path
		String filePath = getlocalFilePath(labelTemplatePolicy);
		if(filePath != null)
		{
			File templateFile = new File(filePath);
			// The delete result is ignored, so a failed delete leaves the file in place.
			templateFile.delete();
		}
	}





}
