package Wizards.workflows.Policywfs;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.FileTransferActionObject;

/**
 * User access list; in the web client, modify and display first download two files before opening
 * the policy.
 */
public class ListUserAccessPolicy extends ListPolicies
{
    /**
     * USER_ACCESS_ID: the folder ID associated with the edit user access
     * policy template.
     */
    public final static int USER_ACCESS_ID = 1;

    /**
     * Downloads still to finish before the policy opens; set to 2 whenever a web client download
     * starts.
     */
    private int count;

    /**
     * Remembers which action started the downloads, because the policy is opened later in
     * handleFileTransfer.
     */
    private boolean displayMode = false;

    /**
     * ListUserAccessPolicy: constructor.
     */
    public ListUserAccessPolicy()
    {
        super("UACS");
    }

    protected void addFolders()
    {
        addFolder(USER_ACCESS_ID, "$<user_access:c>");
    }

    protected void modify()
    {
        /* Check whether we are in Web client or not */
        if (ConfigLib.isConfiguredToOne("_CFG_WEB_CLIENT")) {
            this.displayMode = false;
            // Two files are fetched: this template first, then the file named in "ux".
            this.count = 2;

            /* Download the web client access template into the temp directory */
            setSimpleData("WN", "Access/WCATemplate.xml");

            // Target path in the station temp directory; downloadWebClientAccess deletes any
            // existing file there first.
            setSimpleData("Wf", FileLib.makeBasePath(StationPreference
                    .getTempDirectory(), "WCATemplate.xml"));

            downloadWebClientAccess();
        } else {
            call(new ModifyUserAccessPolicy(true));
        }

    }

    protected void display()
    {
        /* Check whether we are in Web client or not */
        if (ConfigLib.isConfiguredToOne("_CFG_WEB_CLIENT")) {
            this.displayMode = true;
            this.count = 2;

            /* Download the web client access template into the temp directory */
            setSimpleData("WN", "Access/WCATemplate.xml");

            setSimpleData("Wf", FileLib.makeBasePath(StationPreference
                    .getTempDirectory(), "WCATemplate.xml"));

            downloadWebClientAccess();
        } else {
            call(new ModifyUserAccessPolicy(false));
        }

    }

    /**
     * handle file transfer action
     * 
     * @param currentAction
     *            the ActionObject
     */
    protected void handleFileTransfer(ActionObject currentAction)
    {
        switch (this.getFileTransferActionId(currentAction)) {

        // Only a download transfer counts as a finished download; other ids are ignored.
        case FileTransferActionObject.FILE_TRANSFER_TYPE_DOWNLOAD:
            /*
             * Count the finished download; once both files are in, open the
             * policy in display or modify mode, otherwise fetch the next file.
             */
            this.count--;
            // The policy opens on the second completion; the first completion requests the "ux"
            // file instead.
            if (this.count == 0) {
                if (this.displayMode) {
                    call(new ModifyUserAccessPolicy(false));
                } else {
                    call(new ModifyUserAccessPolicy(true));
                }
            } else {
                // Both the remote path and the local file name come from "ux".
                setSimpleData("WN", "Access/" + getSimpleData("ux"));

                setSimpleData("Wf", FileLib
                        .makeBasePath(StationPreference.getTempDirectory(),
                                getSimpleData("ux")));
                downloadWebClientAccess();

            }
            break;

        default:
            break;
        }
    }

    protected void downloadWebClientAccess()
    {
        /*
         * we will download our initial page into the wfdir directory before
         * loading...
         */
        setSimpleData("Wh", "wfdir");

        /* clear the file type and title */
        clearSimpleData("Wx");
        clearSimpleData("YU");

        /* set the filename to overwrite */
        setSimpleData("Wl", "Y");

        /* set the overwrite code as we do intend to replace it */
        setSimpleData("Ww", "0");

        // Removes any earlier copy at the target path before the new download starts.
        FileLib.fileDelete(getSimpleData("Wf"));

        /*
         * kick off the file download operation
         */
        this.fileDownload();
    }

}
