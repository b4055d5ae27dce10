/*
 * Prints or previews a spine label for one serial issue described by a SerialPrintInfo. startState
 * fetches the default label template and downloads it locally. It then builds a one-entry record
 * set from the issue's call number, numeration, chronology and holding code, and has an
 * LPPrintManager prepare a document from both. In preview mode the document goes to a
 * PrintPreviewScreen; otherwise it is printed and the state closes. The Label Designer helper lets
 * the user edit the template, after which it is fetched again and the preview rebuilt, and cleanup
 * deletes the downloaded file.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Catwfs.PrintPreviewScreen;

import Wizards.workflows.Catwfs.LabelPrinting.LabelDesignerPropertyWizard;
import Wizards.workflows.Catwfs.LabelPrinting.LabelDesignerWizard;
import Wizards.workflows.Catwfs.LabelPrinting.LabelTemplateState;
import Wizards.workflows.Catwfs.LabelPrinting.SpineLabelPrint;
import Wizards.workflows.Serctlwfs.print.SerialPrintInfo;

import com.velsanix.cat.displaypolicy.DisplayPolicy;
import com.velsanix.cat.recordset.RecordSet;
import com.velsanix.cat.recordset.RecordSetEntry;
import com.velsanix.cat.shared.misc.RecordType;
import com.velsanix.components.labelprint.LPPrintManager;
import com.velsanix.components.lbdesign.LabelDesignerConfigureProperties;
import com.velsanix.components.lbdesign.LabelTemplateSet;
import com.velsanix.hatwrapper.policies.LabelTemplatePolicy;
import com.velsanix.hatwrapper.record.MarcRecord;
import com.velsanix.platform.printframework.PFDocument;
import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JFrame;

public class SerctlSpineLabelPrintState extends LabelTemplateState
{
    /**
     * Id of the close button; it shares handleUserAction's switch with LABEL_DESIGNER_WIZARD, so
     * the two values must differ.
     */
    private static final int BTN_CLOSE = 0;

    private static final int LABEL_DESIGNER_WIZARD = 1;

    /**
     * Created only after the template download succeeds; the designer path reuses it to rebuild
     * the document.
     */
    private LPPrintManager m_printManager = null;

    /**
     * Set only in preview mode, where the designer path swaps in the rebuilt document.
     */
    private PrintPreviewScreen m_previewScreen = null;

    /**
     * Also tells deleteTemplateFile where the downloaded file lives; it is replaced after each
     * Label Designer session.
     */
    private LabelTemplatePolicy plcyDefaultTemplate = null;

    /**
     * Kept so cleanup can remove its pages.
     */
    private PFDocument document = null;

    private SerialPrintInfo serialPrintInfo;

    private boolean previewMode;

    public SerctlSpineLabelPrintState(SerialPrintInfo spi, boolean showPreview)
    {
        super();
        serialPrintInfo = spi;
        previewMode = showPreview;
    }

    protected void startState()
    {
        setScreenTitle("$<labels_preview>");
        addNextStepWithToolTip(BTN_CLOSE, "$<cattb_close>", "$<cattb_tt_close>");
        addActionHelper(LABEL_DESIGNER_WIZARD, "1lbdesign", "$<label_designer>");

        // Create the Label Template Set object
        JFrame parentFrame = Subroutine.getApplicationFrame().getApplicationFrame();
        // The template set is rooted at the JVM's working directory.
        String rootPath = System.getProperty("user.dir");
        m_labelTemplateSet = new LabelTemplateSet(parentFrame, rootPath, false, true);

        // Three failure exits each show an exception and close the state: 17591 when no default
        // template policy exists, 17590 when the download fails, and 17589 when no record set
        // could be built.
        plcyDefaultTemplate = getDefaultTemplatePolicy(false);
        if (plcyDefaultTemplate != null)
        {
            String domain = "LABEL_TEMPLATE";
            String templateName = plcyDefaultTemplate.getName();
            String propFile = "config";
            String localDir = "LabelDesigner/";
            String localFile = getlocalFilePath(plcyDefaultTemplate);

            if (downloadTemplate(domain, templateName, propFile, localDir, localFile))
            {
                m_printManager = new LPPrintManager();
                m_printManager.setLabelTemplateSet(m_labelTemplateSet, plcyDefaultTemplate);
                DisplayPolicy displayPolicy = new DisplayPolicy();
                // The same DisplayPolicy object is given to the manager and, below, to the record
                // set.
                m_printManager.setDisplayPolicy(displayPolicy);

                // Set the Record Set
                RecordSet rs = createRecordSet();
                // createRecordSet returns null only when serialPrintInfo is null.
                if (rs != null)
                {
                    rs.setDisplayPolicy(displayPolicy);
                    m_printManager.setRecordSet(rs, null);

                    // Prepare the document
                    document = m_printManager.prepareDocument();
                    if (document != null)
                    {
                        if (previewMode)
                        {
                            // Create the print preview screen and pass in the document object.
                            m_previewScreen = new PrintPreviewScreen();
                            m_previewScreen.setDocument(document);
                            drawScreen(m_previewScreen, true);
                        }
                        else
                        {
                            // Send the document to the printer
                            m_printManager.print(false);
                            this.close();
                        }
                    }
                }
                else
                {
                    this.displayExceptionMessage(17589);
                    this.close();
                }
            }
            else
            {
                this.displayExceptionMessage(17590);
                this.close();
            }
        }
        else
        {
            this.displayExceptionMessage(17591);
            this.close();
        }
    }

    /**
     * Dispatch is on the action id. The designer id opens the designer only when the action type
     * is ACTION_ACTION_HELPER, and any other id is ignored.
     */
    protected void handleUserAction(ActionObject actionObj)
    {
        int actionId = actionObj.getActionId();
        switch (actionId)
        {
            case BTN_CLOSE:
                this.close();
                break;

            case LABEL_DESIGNER_WIZARD:
                // The designer opens only for an action helper.
                if (getActionType(actionObj) == ActionObject.ACTION_ACTION_HELPER)
                {
                    LabelDesignerWizard lpw = new LabelDesignerWizard(true);
                    lpw.setPropertyWizard(new LabelDesignerPropertyWizard());

                    // Set properties
                    LabelDesignerConfigureProperties propertiesOverride = new LabelDesignerConfigureProperties();
                    if (propertiesOverride != null)
                    {
                        int propCount = propertiesOverride.getCount();
                        for (int i = 0; i < propCount; i++)
                        {
                            ConfigureProperties.ConfigurePropertyEntry propEntry = propertiesOverride.get(i);
                            if (propEntry != null)
                            {
                                String propCode = propEntry.getCode();
                                // Disable all other command buttons on Label Designer screen
                                if (propCode.equals("PROP_LABEL_DESIGN_CLOSE")
                                        || propCode.equals("PROP_LABEL_DESIGN_DEFAULT"))
                                {
                                    propEntry.setSelected(true);
                                }
                                else
                                {
                                    propEntry.setSelected(false);
                                }
                            }
                        }
                        lpw.setPropertiesOverride(propertiesOverride);
                    }

                    // Launch the Label Designer
                    SpineLabelPrint slp = new SpineLabelPrint(new ArrayList<>(), true, "");
                    slp.init(getParent(), getStackSpace());
                    slp.startWFWizard(lpw);

                    // After using Label Designer get
                    // the new version of the template
                    deleteTemplateFile();
                    plcyDefaultTemplate = getDefaultTemplatePolicy(false);
                    if (plcyDefaultTemplate != null)
                    {
                        String domain = "LABEL_TEMPLATE";
                        String templateName = plcyDefaultTemplate.getName();
                        String propFile = "config";
                        String localDir = "LabelDesigner/";
                        String localFile = getlocalFilePath(plcyDefaultTemplate);

                        downloadTemplate(domain, templateName, propFile, localDir, localFile);
                        // The template set is rebound to the new policy before prepareDocument, so
                        // the rebuilt preview uses the edited template.
                        m_printManager.setLabelTemplateSet(m_labelTemplateSet, plcyDefaultTemplate);

                        // Prepare the document
                        document = m_printManager.prepareDocument();
                        if (document != null)
                        {
                            // Set the print preview document
                            m_previewScreen.setDocument(document);
                            refreshScreen();
                        }
                    }
                    else
                    {
                        // With no default policy after the designer closes, the state shows 17590
                        // and closes.
                        this.displayExceptionMessage(17590);
                        this.close();
                    }
                }
                break;
        }
    }

    /**
     * The pages are removed and the field cleared before the template file is deleted and the
     * parent cleanup runs.
     */
    @Override
    public void cleanup()
    {
        // Deallocate the document object
        if (document != null)
        {
            document.removeAllPages();
            document = null;
        }
        deleteTemplateFile();
        super.cleanup();
    }

    /**
     * Deletes the local copy that getlocalFilePath names for the current policy. A null path skips
     * deletion, and File.delete reports failure only through its ignored return value.
     */
    private void deleteTemplateFile()
    {
        // Delete the template file that was downloaded
        String localFile = getlocalFilePath(plcyDefaultTemplate);
        if (localFile != null)
        {
            File fd = new File(localFile);
            fd.delete();
        }
    }

    /**
     * Builds a TYPE_SERIALS_CHECKIN record set holding the single entry from getSerialInfo, or
     * returns null when that entry is null.
     */
    protected RecordSet createRecordSet()
    {
        RecordSet rs = null;

        // Create record set based on the screen
        RecordSetEntry rsEntry = getSerialInfo();
        if (rsEntry != null)
        {
            if (rs == null)
            {
                rs = new RecordSet(RecordType.TYPE_SERIALS_CHECKIN);
            }
            rs.addTail(rsEntry);
        }
        return rs;
    }

    /**
     * Fills one record from serialPrintInfo: call number to "IQ", numeration to "TL", chronology
     * to "TZ" and distribution holding code to "sA". Null or empty values are skipped, so with no
     * call number and numeration "v.3" only "TL" is set. Returns null when serialPrintInfo is
     * null.
     */
    protected RecordSetEntry getSerialInfo()
    {
        RecordSetEntry rsEntry = null;
        if (serialPrintInfo != null)
        {
            rsEntry = new RecordSetEntry();
            if (rsEntry != null)
            {
                MarcRecord marcRec = rsEntry.getRecord();

                // Call number
                String cn = this.serialPrintInfo.getCallNumber();
                if (cn != null && cn.length() > 0)
                {
                    marcRec.setProperty("IQ", cn);
                }

                String numeration = this.serialPrintInfo.getNumeration();
                if (numeration != null && numeration.length() > 0)
                {
                    marcRec.setProperty("TL", numeration);
                }

                String chronology = this.serialPrintInfo.getChronology();
                if (chronology != null && chronology.length() > 0)
                {
                    marcRec.setProperty("TZ", chronology);
                }

                String holdingCode = this.serialPrintInfo.getDistributionHoldingCode();
                if (holdingCode != null && holdingCode.length() > 0)
                {
                    marcRec.setProperty("sA", holdingCode);
                }
            }
        }
        return rsEntry;
    }
}
