/*
 * Manages label templates stored as server policies. Each operation stores its arguments as named
 * data values, sends short command codes through sendCommand, and reads results back from the same
 * data space. Reading, uploading, downloading and re-describing a template each begin with a
 * lookup by entity type and name. After a zero lookup result the code reads the template's ud, ue
 * and uf values. File transfers run FileUpload or FileDownload on the state's stack, then send Zd
 * and check the current response code. Subclasses must set m_labelTemplateSet before local paths
 * are built and m_Policies before templates are listed.
 */
package Wizards.workflows.Catwfs.LabelPrinting;

import com.velsanix.components.lbdesign.LabelTemplateSet;
import com.velsanix.hatwrapper.policies.LabelTemplatePolicy;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.platform.communication.FileDownload;
import com.velsanix.platform.communication.FileUpload;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.util.Utils;

import java.io.File;

/**
 * This is a base class providing functionality to upload/download/manage label templates.
 */
public abstract class LabelTemplateState extends StateObject {

    /**
     * Used both as the entity type passed to lookups and as the prefix of the names built by
     * createUniquePolicyName.
     */
    protected static final String POLICY_NAME = "LABEL_TEMPLATE";
    protected static final String POLICY_DIR_NAME = "config";
    /**
     * Prepended to the template's file name to form the remote file name, which is why it keeps
     * its trailing slash.
     */
    protected static final String TEMPLATES_DIR_NAME = "LabelDesigner/";

    /**
     * Must be set by the subclass before getlocalFilePath is called, because the local path is
     * built from its template directory.
     */
    protected LabelTemplateSet m_labelTemplateSet = null;

    /**
     * Read by getListOfAvailableTemplates; if it is still null there, the resulting exception is
     * caught and the list comes back null.
     */
    protected Policies m_Policies;
    /**
     * Replaced on every createUniquePolicyName call by a freshly fetched template list.
     */
    protected Policy templates;

    // -------------------------------
    // ---------- Templates ----------
    // -------------------------------

    protected LabelTemplatePolicy getTemplatePolicyByName(String name, boolean checkLocked) {
    	
        // Stays null for a null or empty name, or when the lookup returns anything but 0.
        LabelTemplatePolicy templatePolicy = null;

        if (name != null && name.length() > 0 && (isExistingTemplate(POLICY_NAME, name) == 0)) {
            templatePolicy = new LabelTemplatePolicy();

            // After a successful lookup, the description, file name and type are read from the
            // data values ud, ue and uf.
            templatePolicy.setDescription(getSimpleData("ud"));
            templatePolicy.setFileName(getSimpleData("ue"));
            templatePolicy.setTemplateType(getSimpleData("uf"));
            // The lock state is queried by file name only on request; a failure is printed and the
            // lock flag keeps its default.
            if (checkLocked) {
                try {
                    templatePolicy.setLocked(Policies.isLocked(templatePolicy.getFileName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            templatePolicy.setCode(name);
        }

        return templatePolicy;

    }

    protected LabelTemplatePolicy getDefaultTemplatePolicy(boolean checkLocked) {
    	
        // A missing or empty preference makes getTemplatePolicyByName return null, which callers
        // treat as having no default template.
        String defaultTemplate = StationPreference.getDefaultLabelTemplate();
        return getTemplatePolicyByName(defaultTemplate, checkLocked);

    }

    String createUniquePolicyName() {
    
        // The list is fetched again on each call, so names added since the last call are taken
        // into account.
        templates = getListOfAvailableTemplates(false);

        int idx = 1;
        int size = templates.size();
        String policyName;
        // Tries LABEL_TEMPLATE_1, LABEL_TEMPLATE_2 and so on; a clash empties the name and repeats
        // the loop. With _1 and _2 already present the result is LABEL_TEMPLATE_3.
        do {
            policyName = POLICY_NAME + '_' + idx++;
            int i;
            for (i = 0; i < size; i++) {
                if (((LabelTemplatePolicy) templates.get(i)).getName().equals(policyName)) {
                    policyName = "";
                    break;
                }
            }
        } while (policyName.length() == 0);
        
        return policyName;

    }

    boolean uploadTemplate(String entityType, String dirToSave, String fileNamePrefix, String filePath, LabelTemplatePolicy policy) {
    	
    	// A lookup result of 942 sets the policy's template type and sends Za, whose result
    	// replaces the response. Any other nonzero result returns false.
    	int response = isExistingTemplate(entityType, policy.getName());
        if (response == 942) {
            setSimpleData("uf", policy.getTemplateType());
            response = sendCommand("Za");
        }

        // Once the template exists, its description is sent with gs, and the file name read back
        // from ue names the uploaded file.
        if (response == 0) {
            setSimpleData("ud", policy.getDescription());
            if (sendCommand("gs") != 0) {
                return false;
            }
            return uploadFile(dirToSave, fileNamePrefix, getSimpleData("ue"), filePath);
        }

        return false;

    }

    boolean uploadFile(String dirToSave, String fileNamePrefix, String fileName, String filePath) {
    	
        boolean uploadOK = false;

        // A missing local file returns false before any data value is set.
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        
        // Target directory, remote name (prefix plus file name, e.g. LabelDesigner/ followed by
        // the name), byte size and local path reach FileUpload through these data values.
        setSimpleData("Wh", dirToSave);
        setSimpleData("WN", fileNamePrefix + fileName);
        setSimpleData("Wy", Long.toString(file.length()));

        setSimpleData("Wf", filePath);
        setSimpleData("Wl", "Y");

        try {
            new FileUpload(stack).run();
            // The upload counts only if Zd returns 0; an exception from the transfer or the
            // command is printed and leaves the result false.
            uploadOK = (sendCommand("Zd") == 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (uploadOK) {
            // Even after Zd returns 0, a current response code of ZA turns the result into false.
            String response = getCurrentResponseCode();
            uploadOK = !Utils.equals(response, "ZA");
        }

        return uploadOK;
    }

    protected boolean downloadTemplate(String entityType, String templatePolicyName, String directoryToSave, String fileNamePrefix, String localFilePath) {
    	
    	// No Error means template to download was existing and thus downloading file too
        boolean downloadOK = false;
        // The lookup must succeed first, because downloadFile reads the remote file name from ue.
        if (isExistingTemplate(entityType, templatePolicyName) == 0) {
            downloadOK = downloadFile(directoryToSave, fileNamePrefix, localFilePath);
        }

        return downloadOK;

    }
    
    boolean downloadFile(String dirToSave, String fileNamePrefix, String localFilePath) {
    	
        boolean downloadOK = false;
        String fileName = getSimpleData("ue");
        setSimpleData("Wh", dirToSave);
        setSimpleData("WN", fileNamePrefix + fileName);
        setSimpleData("Ww", "0");
        setSimpleData("Wf", localFilePath);
        setSimpleData("Wl", "Y");

        try {
        	
            // Any value left in Wx from an earlier transfer is cleared before FileDownload runs.
            SimpleData temp = stack.finddata("Wx");
            
            if (temp != null) {
                temp.clearData();
            }
            
            new FileDownload(stack).run();
            
            downloadOK = (sendCommand("Zd") == 0);
            
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (downloadOK) {
            String response = getCurrentResponseCode();
            downloadOK = !Utils.equals(response, "ZA");
        }

        return downloadOK;
    }

    boolean deletePolicy(String policyType, String policyName) {
    	
        setSimpleData("WQ", policyType);
        setSimpleData("WP", policyName);

        // Zd is sent only when Zc returns 0, so success needs both commands to return 0.
        int response = sendCommand("Zc");

        if (response == 0) {
            response = sendCommand("Zd");
        }

        return (response == 0);

    }

    /**
     * Returns SimpleData response code.
     */
    int isExistingTemplate(String entityType, String templatePolicyName) {
    	
        // Sets entity type and name as WQ and WP, then sends gp; callers take a result of 0 to
        // mean the template was found.
        setSimpleData("WQ", entityType);
        setSimpleData("WP", templatePolicyName);
        return sendCommand("gp");

    }

    boolean setDescription(String entityType, String policyToSearch, String policyDescription) {
    	
        // The description changes only after the lookup returns 0, and both gs and then Zd must
        // return 0.
        if (isExistingTemplate(entityType, policyToSearch) == 0) {
            setSimpleData("ud", policyDescription);

            int response = sendCommand("gs");

            if (response == 0) {
                response = sendCommand("Zd");
            }

            return(response == 0);
        }

        return false;
        
    }

    Policy getListOfAvailableTemplates(boolean includeResolved) {
    	
        try {
            // Any exception is printed and null is returned.
            return m_Policies.getLabelTemplateList(includeResolved);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    protected String getlocalFilePath(LabelTemplatePolicy plcyTemplate) {
    	
        String path = null;

        if (plcyTemplate != null) {
            // For a policy named LABEL_TEMPLATE_1 this gives the set's template directory followed
            // by /LABEL_TEMPLATE_1.tmpl; a null policy gives null.
            path = m_labelTemplateSet.getTemplateDirectoryPath() + '/' + plcyTemplate.getName() + ".tmpl";
        }
        
        return path;
        
    }

}
