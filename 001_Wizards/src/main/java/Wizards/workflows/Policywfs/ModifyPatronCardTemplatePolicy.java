/*
 * Edits a patron card policy together with its template text, which is kept as a file named by
 * data code ue under PatronCard/ in config. Except in create mode, startState downloads that file
 * to the temp directory, reads it, deletes it and hands the text to the screen. Codes ug, uh and
 * ui are shown as single characters and turned back into numbers before checking. After a
 * successful save, postAction writes the edited text to the same temp path and sets the upload
 * data codes for fileUpload. saveAction runs postAction in modify mode too, and on a failed create
 * or edit it always discards.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayPatronCardTemplate;

import com.velsanix.platform.communication.UpdateFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class ModifyPatronCardTemplatePolicy extends ModifyPolicy
{
    /**
     * At most this many characters of a template are read; anything longer is cut off.
     */
    private static final int MAX_TEMPLATE_SIZE = 8192;
    /**
     * Set by startState; postAction reads the edited template from it, so a save needs startState
     * to have run.
     */
    private DisplayPatronCardTemplate screen;

    public ModifyPatronCardTemplatePolicy(boolean writable)
    {
        super(writable);
    }

    protected void startState()
    {
        String template = null;

        // In create mode no template exists on the server yet, so the screen starts empty.
        if (!Clib.strEqual(getSimpleData("wc"), "$<create:u>"))
        {
            template = retrieveTemplate(getSimpleData("uc"), getSimpleData("ue"));
        }

        addButtons();
        addHelpers();
        // This must run before the screen is drawn so the fields show characters, not codes.
        initializeData();
        screen = new DisplayPatronCardTemplate(template);
        drawScreen(screen, writable);
    }

    protected void addHelpers()
    {
        addActionHelper(142, "0printcard", "$<patron_card_printer>");
    }

    /**
     * The download and the local path both use ue, not the parameters. If downloadFile returns
     * null, nothing is read and null is returned. The local copy is deleted once read, so only the
     * screen holds the text.
     */
    private String retrieveTemplate(String ident, String template)
    {
        String getTemplate = null;
        String location = getLocalTemplateFilename(getSimpleData("ue"));

        if (UpdateFile.downloadFile(container, stack, null, null, "config","PatronCard/" + getSimpleData("ue"), location) != null)
        {
            getTemplate = readTemplateFile(location);
            FileLib.fileDelete(location);
        }

        return getTemplate;
    }

    private String getLocalTemplateFilename(String code)
    {
        return(FileLib.makeBasePath(StationPreference.getTempDirectory(), code));
    }

    private String readTemplateFile(String filename)
    {
        char[] buffer = new char[MAX_TEMPLATE_SIZE];
        String content = null;

        try
        {
            InputStream inputStream = new FileInputStream(filename);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "ISO8859_1"));

            // A single read fills at most the buffer. The unused slots stay '\0', and trim removes
            // them along with any trailing whitespace.
            bufferedReader.read(buffer);
            content = new String(buffer);
            content = content.trim();

            bufferedReader.close();
            inputStream.close();
        }
        catch (Exception e)
        {
            // On any exception the error is printed and content stays null, or holds whatever was
            // set before the failure.
            Subroutine.printException(e);
        }

        return(content);
    }

    private void initializeData()
    {
        convertToCharacter("ug");
        convertToCharacter("uh");
        convertToCharacter("ui");
    }

    private void convertToCharacter(String dataCode)
    {
        if (Clib.strLength(getSimpleData(dataCode)) > 0)
        {
            // The numeric code becomes a one-character string, for example 65 becomes A. Empty
            // values are left as they are.
            char ch = (char)Ulib.atoi(getSimpleData(dataCode));
            setSimpleData(dataCode, new Character(ch).toString());
        }
    }

    private void convertToDecimal(String dataCode)
    {
        if (Clib.strLength(getSimpleData(dataCode)) > 0)
        {
            // This reverses convertToCharacter: the first character's code is stored back, for
            // example A becomes 65.
            setSimpleData(dataCode, Ulib.itoa(Clib.charAt(getSimpleData(dataCode), 0)));
        }
    }

    protected void handleActionHelpers(ActionObject actionObject)
    {
        switch (getNextStepActionId(actionObject))
        {
            case 142:   // printcard
                // The cache for uf is flushed before the printer list opens as a child state. The
                // inherited startChildState fetches the typed screen data first.
                flushCacheSimpleData("uf");
                startChildState(new ListPatronCardPrinterPolicy());
                break;
        }
    }

    /**
     * ModifyPolicy calls this after fetchScreenData and before errorChecking, so the checks and
     * the save see the numeric codes.
     */
    protected void processDataAction()
    {
        convertToDecimal("ug");
        convertToDecimal("uh");
        convertToDecimal("ui");
    }

    private boolean writeTemplateFile(String filename, String content)
    {
        boolean success = false;

        try
        {
            // The file is opened in append mode. It returns true only if writing and both closes
            // succeed.
            FileOutputStream fileOutputStream = new FileOutputStream(filename, true);
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream, "ISO8859_1"));

            bufferedWriter.write(content);

            bufferedWriter.close();
            fileOutputStream.close();
            success = true;
        }
        catch (FileNotFoundException e)
        {
            Subroutine.printException(e);
        }
        catch (IOException e)
        {
            Subroutine.printException(e);
        }

        return(success);
    }

    protected void saveAction()
    {
        int result;

        if (Clib.strEqual(getSimpleData("wc"), "$<create:u>"))
        {
            result = createPolicy();
        }
        else
        {
            result = editPolicy();
        }

        if (result == 0)
        {
            int status = savePolicy();

            // The policy is unlocked only after a successful save. A failed save is discarded and
            // then unlocked instead.
            if (status == 0)
            {
                unlockPolicy();
            }

            // if successful starts policy upload process thru postAction
            if (status == 0)
            {
                postAction();
            }
            else
            {
                discardPolicy();
                unlockPolicy();
            }
            startOver();
        }
        else
        {
            // createPolicy or editPolicy has already shown this result once. Here the working copy
            // is discarded without startOver, so the screen stays open.
            displayExceptionMessage(result);
            discardPolicy();
        }
    }

    protected void postAction()
    {
        String data = screen.getTemplate();
        String template = getLocalTemplateFilename(getSimpleData("ue"));

        // The upload is started only when the local file was written. WN repeats the path used for
        // the download, so the next edit reads back the same file.
        if (writeTemplateFile(template, data))
        {
            setSimpleData("Wf", template);
            setSimpleData("Wh", "config");
            setSimpleData("WN", "PatronCard/" + getSimpleData("ue"));
            setSimpleData("Wl", "Y");
            setSimpleData("Fw", "N");
            fileUpload();
        }
    }
}
