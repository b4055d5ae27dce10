/*
 * Presents a save dialog that writes rows supplied by a subclass to a comma-delimited file.
 * initialize puts the chooser in save mode, offers only the extension filter, and preselects a
 * wildcard name. On approval, an existing writable file needs a yes answer before it is
 * overwritten. saveToFile then opens the path, lets saveData write through a PrintWriter, stores
 * the parent directory as a property, shows a success message and closes the chooser through
 * cancelSelection. formatRow is a helper that subclasses can use to build one delimited line from
 * named fields.
 */
package Wizards.shared;

import com.velsanix.platform.builtin.component.VelsanixSaveFileChooser;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.HeadlessException;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Base class for save file choosers that write comma-delimited data.
 */
public abstract class SharedFileChooser extends VelsanixSaveFileChooser
{
    /**
     * Set by createDialog, then used as the parent of the save messages and disposed in
     * cancelSelection.
     */
    protected JDialog dialog;

    protected static final String ext = Translation.translate("$<comma_delimited_file_ext>");
    private static final String description = Translation.translate("$<comma_delimited_file_desc>");
    private static final String wildExt = Translation.translate("*$<comma_delimited_file_ext>");

    /**
     * Subclasses write the whole file content here; PrintWriter does not throw on write errors, so
     * failures are found afterwards with checkError.
     */
    protected abstract void saveData(PrintWriter pw);

    public SharedFileChooser() {}

    public SharedFileChooser(String title, String appFunc)
    {
        super(title, appFunc);
    }

    protected JDialog createDialog(Component parent) throws HeadlessException
    {
        dialog = super.createDialog(parent);
        return dialog;
    }


    /**
     * Preselects a name made of the wildcard plus the extension, so the name field starts out
     * showing the expected pattern.
     */
    protected File getDefaultSelectedFile()
    {
        return new File(wildExt);
    }

    /**
     * The custom filter is added before the accept-all filter is turned off, which leaves the
     * extension filter as the only choice.
     */
    public void initialize()
    {
        setDialogType(JFileChooser.SAVE_DIALOG);
        addChoosableFileFilter(new AcqFileFilter());
        setAcceptAllFileFilterUsed(false);
        setSelectedFile(getDefaultSelectedFile());
    }

    /**
     * Append is false, so an existing file is truncated; with no charset given, OutputStreamWriter
     * uses the platform default encoding.
     */
    private BufferedWriter openFileForWrite(String fileName) throws FileNotFoundException
    {
        FileOutputStream     fos     = new FileOutputStream(fileName, false);
        OutputStreamWriter   osw     = new OutputStreamWriter(fos);
        BufferedWriter       result  = new BufferedWriter(osw);

        return result;
    }

    private void saveToFile(File file)
    {
        BufferedWriter bw = null;
        PrintWriter    pw = null;

        try {
            // Returns false without error when the file already exists; the return value is not
            // needed because the stream below creates or truncates the file anyway.
            file.createNewFile();
            bw = openFileForWrite(file.getPath());
            // Autoflush is on, so each println flushes through the BufferedWriter.
            pw = new PrintWriter(bw, true);
            saveData(pw);
            // checkError flushes and reports any error PrintWriter swallowed. In that case the
            // file is closed and an IOException carrying the path is thrown, so the catch below
            // shows the path as the error text.
            if (pw.checkError()) {
                FileLib.closeFile(bw);
                throw new IOException(file.getPath());
            }
            // Remembers the folder last saved to under a key built from this class's name.
            WizardProperties.setProperty(SharedFileChooser.class.toString(), file.getParent(), "");
            FileLib.closeFile(bw);
            BuiltinDialog.displayMessage(dialog, "$<file_saved>", "$<save_operation_completed>");
            // A successful save closes the chooser by the cancel path, firing CancelSelection
            // rather than an approve event.
            cancelSelection();
        } catch (IOException ioe) {
            Subroutine.printException(ioe);
            BuiltinDialog.displayErrorMessage(dialog, "$<error:u>", ioe.getMessage());
        }
    }

    class AcqFileFilter extends FileFilter
    {
        public boolean accept(File f)
        {
            boolean accept = true;

            // Directories always pass so the user can browse; other names match only when their
            // lowercased form ends with ext.
            if ((f.isDirectory() == false) &&
                (f.getName().toLowerCase().endsWith(ext) == false))
                accept = false;
            return accept;
        }

        public String getDescription()
        {
            // Builds the filter label as the description followed by the wildcard extension in
            // parentheses.
            StringBuffer result = new StringBuffer(description);
            result.append(" (");
            result.append(wildExt);
            result.append(")");
            return result.toString();
        }
    }

    /**
     * Hides the chooser, notifies listeners with CancelSelection, then disposes the dialog created
     * in createDialog.
     */
    public void cancelSelection()
    {
        setVisible(false);
        fireActionPerformed("CancelSelection");
        dialog.dispose();
    }

    public void approveSelection()
    {
        File file = getSelectedFile();
        // Starts as yes, so a path that is not an existing writable regular file is saved without
        // asking. A no answer to the prompt saves nothing and leaves the chooser open.
        String dlgAns = "$<yes:u>";

        if (file != null) {
            if (file.isFile() && file.canWrite()) {  // an existing, writable regular file
                dlgAns = BuiltinDialog.displayYesNoMessage(null, "$<file_exists>", "$<this_file_exists>");
                if (Clib.strEqual(dlgAns, "$<yes:u>")) {
                    String fName = file.getPath();
                    // Deletes the old file before writing and rebuilds the File from the same
                    // path.
                    file.delete();
                    file = new File(fName);
                }
            } if (Clib.strEqual(dlgAns, "$<yes:u>"))
                saveToFile(file);
        }
    }

    /**
     * For each name in fields, in order, appends the row's cleaned and translated value followed
     * by a comma. A missing field gives an empty column, every column including the last ends with
     * a comma, no newline is added, and a null row adds nothing.
     */
    protected void formatRow(DataList row, ArrayList fields, StringBuffer result)
    {
        if (row != null) {
            for (int j = 0; j < fields.size(); j++) {
              SimpleData field = row.finddata((String) fields.get(j));
              StringBuffer str = (field != null) ? new StringBuffer(field.getData()) : null;
              if (str != null) {
                      // commas inside a value would break the columns: drop them before a space
                      // or at the end, otherwise turn them into spaces
                      int cma = str.indexOf(",");
                      if (cma > -1) {
                              // Example: "a,b, c," becomes "a b, c," (comma before b turns into a
                              // space), then "a b c," (comma before a space is deleted), then "a b
                              // c" (trailing comma deleted).
                              for (int i = cma; i < str.length(); i++) {
                                      if ((str.charAt(i) == ',')) {
                                              if ((i == str.length() - 1) || (str.charAt(i+1) == ' ')) {
                                                      str.deleteCharAt(i);
                                              }
                                              else {
                                                      str.setCharAt(i, ' ');
                                              }
                                      }
                              }
                      }
                result.append(Translation.translate(str.toString()));  // translate field values
              }
              // The separator is appended even when the field is missing, so the column count
              // stays fixed.
              result.append(",");
            }
         }
    }
}
