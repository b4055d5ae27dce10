/*
 * Keeps client-side files (client install packages, labels, messages, wizards, screens, logo,
 * toolbars, character translation tables, property and access files) in step with the server. Most
 * updates go through normalUpdate: it looks up a StampModel by name in StampModelTable, gets or
 * creates its StampEntry in Stamps, asks the server through matchStamp whether the recorded stamp
 * is current, and if not calls downloadFile, which runs a FileDownload on its own thread while
 * polling its progress. Requests and replies travel through StackSpace fields keyed by short
 * codes; matchStamp and fileExists write those fields into the space they are given, while
 * downloadFile adds its own to a new StackSpace built from the one passed in. On a successful
 * download the returned stamp is stored in the StampEntry, so the next matchStamp sees the file as
 * current.
 */
package com.velsanix.platform.communication;

import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.graphics.VelsanixProgressMonitor;
import com.velsanix.platform.helpviewer.HelpViewer;
import com.velsanix.platform.property.HijriDate;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.VelsanixFocusTraversalPolicy;
import com.velsanix.platform.stamp.StampEntry;
import com.velsanix.platform.stamp.StampModel;
import com.velsanix.platform.stamp.StampModelTable;
import com.velsanix.platform.stamp.Stamps;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;
import javax.swing.UIManager;

/**
 * This class is used to do file updates such as wizard files, screens file, and message files.
 */
public class UpdateFile
{
  /**
   * Status codes returned by normalUpdate and updateToolbar; updateClient switches on them, and
   * most public methods fold them into a boolean by comparing with UNABLE_TO_UPDATE.
   * updateCustomWizardFile tests the literal 3, which is UPDATED, so renumbering these changes
   * what it does.
   */
  private static final int DO_NOT_UPDATE = 1;
  private static final int UNABLE_TO_UPDATE = 2;
  private static final int UPDATED = 3;
  private static final int NO_NEED_TO_UPDATE = 4;

  /*
   * Download a file from the server.
   *
   * @param parentComponent the parent component
   * @param space the StackSpace object
   * @param tag the tag name
   * @param serverTag the server tag name
   * @param upath the upath
   * @param remoteFileName the remote filename
   * @param localFileName the local filename
   * @param msgTitle the message dialog title
   * @param serverStampFilename the server stamp filename
   * @return the new stamp of the downloaded file
   */
  public static String downloadFile (Component parentComponent, StackSpace space, String tag, String serverTag, String upath,
          String remoteFileName, String localFileName, String msgTitle, String serverStampFilename)
  {
    // monitor stays null when there is no parent component; the polling loop below then watches
    // only the transfer counter.
    ProgressMonitor monitor = null;
    String stamp = null;

    if (parentComponent != null)
    {
      // UIManager.put changes a global default, so every option pane and progress monitor created
      // afterwards in the application shows this translated cancel text, not only this one.
      UIManager.put("OptionPane.cancelButtonText", Translation.translate("$<cancel:u>"));

      if (msgTitle != null)
      {
        monitor = new VelsanixProgressMonitor(parentComponent, Translation.translate(msgTitle),
                Translation.translate("$<downloading:9>"), 0, 100);
      }
      else
      {
        monitor = new VelsanixProgressMonitor(parentComponent, Translation.translate("$<downloading_file:u9>"),
                Translation.translate("$<downloading:9>"), 0, 100);
      }

      // A 10 ms popup delay makes the progress dialog appear almost at once instead of after the
      // ProgressMonitor default delay.
      monitor.setMillisToPopup(10);
      monitor.setProgress(0);
    }

    // The transfer fields go into a new StackSpace built from space rather than into space itself;
    // FileDownload reads its parameters from this work space and reports back into it.
    StackSpace workSpace = new StackSpace(space);
    workSpace.addSimpleData(new SimpleData("Wh", upath));
    workSpace.addSimpleData(new SimpleData("WN", remoteFileName));
    workSpace.addSimpleData(new SimpleData("Wf", localFileName));
    workSpace.addSimpleData(new SimpleData("Wx", tag));
    workSpace.addSimpleData(new SimpleData("YU", serverTag));

    // g1 is added only when a server stamp filename is given, which is why the shorter overloads
    // pass null.
    if (serverStampFilename != null)
      workSpace.addSimpleData(new SimpleData("g1", serverStampFilename));

    workSpace.addSimpleData(new SimpleData("Wl", "Y"));
    // MN is cleared before the transfer because an empty MN afterwards is taken as success; a
    // value left over from an earlier call would make a good download return null.
    SimpleData data = workSpace.finddata("MN");

    if (data != null)
      data.clearData();

    // Any IOException, InterruptedException or LoginException ends the attempt with stamp still
    // null, and every caller in this class reads null as "not updated".
    try
    {
      // The download runs on a separate thread while this thread polls it once a second through
      // getCounter, which reports percent complete from 0 to 100.
      FileTransfer process = new FileDownload(workSpace);
      Thread transferThread = new Thread(process);
      transferThread.start();
      boolean completed = false;

      // The loop ends only when getCounter reports 100 or more. After a cancel the monitor is
      // dropped and the loop keeps polling the counter without a dialog.
      while (!completed)
      {
        // Because of this sleep the method always takes at least one second, and the progress bar
        // moves at most once per second.
        Thread.sleep(1000);

        if (monitor != null)
        {
          if (monitor.isCanceled())
          {
            monitor.close();
            monitor = null;
            process.interrupt();
          }
          else
          {
            int percentage = process.getCounter();
            monitor.setProgress(percentage);
            // The percentage is prefixed to the translation key, so 42 percent is passed to
            // Translation.translate as "42 % $<completed>".
            monitor.setNote(Translation.translate(percentage + " % $<completed>"));

            if (percentage >= 100)
            {
              monitor.close();
              monitor = null;
              completed = true;
            }
          }
        }
        else
        {
          if (process.getCounter() >= 100)
            completed = true;
        }
      }

      // Success is judged only by an empty or missing MN. Wx starts as the tag passed in, so the
      // returned stamp is either that tag or whatever the transfer wrote there; with a null tag
      // and nothing written, even a good download returns null.
      data = workSpace.finddata("MN");

      if ( (data == null) || (data.getData() == null) || (data.getData().length() == 0))
      {
        data = workSpace.finddata("Wx");

        if (data != null)
          stamp = data.getData();
      }

      // The thread is interrupted once polling ends, whether or not its run has already returned.
      transferThread.interrupt();
      transferThread = null;
    }
    catch (IOException | InterruptedException e)
    {
    }
    catch (LoginException ex)
    {

    }

    workSpace = null;
    localFileName = null;

    return stamp;
  }

  /**
   * Same download without a server stamp filename, so no g1 field is sent.
   */
  public static String downloadFile ( Component parentComponent,
                                     StackSpace space,
                                     String tag, String serverTag,
                                     String upath,
                                     String remoteFileName,
                                     String localFileName,
                                     String msgTitle )
  {
    return UpdateFile.downloadFile ( parentComponent,
                              space,
                              tag,
                              serverTag,
                              upath,
                              remoteFileName,
                              localFileName,
                              msgTitle,
                              null
                            );
  }

  /**
   * Same download with no message title either, so the progress dialog uses the default
   * downloading-file title.
   */
  public static String downloadFile ( Component parentComponent,
                                      StackSpace space,
                                      String tag,
                                      String serverTag,
                                      String upath,
                                      String remoteFileName,
                                      String localFileName )
  {
    return UpdateFile.downloadFile ( parentComponent,
                              space,
                              tag,
                              serverTag,
                              upath,
                              remoteFileName,
                              localFileName,
                              null,
                              null
                            );
  }

  /*
   * Check if the local file has the same stamp as the one on the server.
   *
   * @param space the StackSpace object
   * @param tag the tag name
   * @param serverTag the server tag name
   * @param upath the upath
   * @param remoteSubdirectory the remote subdirectory
   * @param serverStampFilename the server stamp filename
   * @return true if they are the same, false otherwise
   */
  public static boolean matchStamp(StackSpace space, String tag, String serverTag, String upath, String remoteSubdirectory,
          String serverStampFilename)
  {
    // result is true only when the server confirms the stamps match; callers name this "updatable"
    // but read false as "a download is needed".
    boolean result = false;
    // Unlike downloadFile, these fields are written straight into the caller's space and stay
    // there after the call, where normalUpdate and resetStampForPartialInstallation read Wx back.
    space.addSimpleData(new SimpleData("Wx", tag));
    space.addSimpleData(new SimpleData("YU", serverTag));
    space.addSimpleData(new SimpleData("GQ", upath));
    space.addSimpleData(new SimpleData("GR", remoteSubdirectory));
    space.addSimpleData(new SimpleData("g1", serverStampFilename));

    // The request is command zC followed by GQ, then GR and g1 only when given, then Wx and YU;
    // the optional nodes are skipped for nulls, so they are not sent as empty values.
    Request req = new Request();
    req.addCommand("zC");
    req.node(space, "GQ");

    if (remoteSubdirectory != null)
      req.node(space, "GR");

    if (serverStampFilename != null)
      req.node(space, "g1");

    req.node(space, "Wx");
    req.node(space, "YU");
    req.finishRequest();

    try
    {
      // A null reply, a missing GX, any GX other than "Y" or an InterruptedIOException all leave
      // result false, which makes the caller try to update.
      if (Session.sendAndReceive(space, req) != null)
      {
        SimpleData data = space.finddata("GX");

        if (data != null)
        {
          if (data.getData().equals("Y"))
            result = true;
        }
      }
    }
    catch (InterruptedIOException e)
    {
    }

    req = null;

    return result;
  }

  // Construct the full path of a local file name.
  private static String constructLocalFilename(String userData, String configureFile, boolean item)
  {
    String newFilename;

    // Web deployments and under-base models (item true) always resolve under the base path;
    // otherwise the file goes under the installed path, with userData as an optional subdirectory.
    if (WorkstationSettings.getWebDeployment())
    {
      newFilename = FileLib.makeBasePath(userData, configureFile);
    }
    else if (item)
    {
      newFilename = FileLib.makeBasePath(userData, configureFile);
    }
    else
    {
      if (userData == null)
      {
        // With no subdirectory, the parent directory of the installed file is created first so the
        // download that follows has a directory to write into; the final path is the same
        // makeInstalledPath(configureFile) value.
        File file = new File(FileLib.makeInstalledPath(configureFile));
        String parentDir = file.getParent();
        file = null;
        file = new File(parentDir);
        file.mkdirs();
        file = null;
        parentDir = null;
        newFilename = FileLib.makeInstalledPath(configureFile);
      }
      else
        newFilename = FileLib.makeInstalledPath(userData, configureFile);
    }

    return newFilename;
  }

  /**
   * Gets a stamp model from a modelName.
   *
   * @param modelName
   * @return Stamp model for the model name
   */
  public static StampModel getStampModelByName(String modelName)
  {
    return StampModelTable.getStampModelByName(modelName);
  }

  /**
   * Gets a stamp entry for a given stamp model.
   *
   * @param model a stamp model
   *
   * @return StampEntry for given model
   */
  public static StampEntry getStampEntryByModel(StampModel model)
  {
    StampEntry stampEntry = null;

    // Match stamp entry with model.
    String tag = findTagByModelName(model.getModelName());

    if (tag != null)
      stampEntry = Stamps.find(tag);

    // On first use a fresh entry from the model, with its under-base flag, is registered in the
    // global Stamps table, so later lookups by the same tag find it.
    if (stampEntry == null) // not in stamp table yet
    {
      stampEntry = model.createStampEntry();
      stampEntry.setUnderBase(model.createUnderBase());
      Stamps.addEntry(stampEntry);
    }
    else
    {
      // check if there is a new stamp entry
      StampEntry newStampEntry = null;
      newStampEntry = model.createStampEntry();

      // When the model now builds an entry that differs from the stored one, the new entry
      // replaces it but inherits the stored stamp, so the recorded version survives changed model
      // settings and no download is forced.
      if ( ((newStampEntry != null) & !(stampEntry.equals(newStampEntry))) )
      {
        // Now reset the stamp to the new stamp in StampEntry.
        newStampEntry.setStamp(stampEntry.getStamp());
        Stamps.removeEntry(stampEntry);
        Stamps.addEntry(newStampEntry);
        stampEntry = newStampEntry;
      }
    }

    return stampEntry;
  }

  /**
   * To use the most of normal update process.
   *
   * @param parentComponent the parent component
   * @param space the StackSpace object
   * @param modelName the stamp model name
   * @param msgTitle the message title
   * @return normal update process status
   */
  private static int normalUpdate(Component parentComponent, StackSpace space, String modelName, String msgTitle)
  {
    // statusCode stays UNABLE_TO_UPDATE when a download is needed but the user lacks admin
    // privilege or the download returns null; it becomes DO_NOT_UPDATE only when an admin
    // declines.
    int statusCode = UpdateFile.UNABLE_TO_UPDATE, userAction = UpdateFile.DO_NOT_UPDATE;
    boolean updatable = true;

    // We get the stamp entry for each stamp model.
    String localFileName = null;
    String newStamp = null;
    StampModel stampModel = UpdateFile.getStampModelByName(modelName);
    StampEntry stampEntry = UpdateFile.getStampEntryByModel(stampModel);

    // Fullpath of local file.
    localFileName = UpdateFile.constructLocalFilename(stampModel.getLocalSubdirectory(), stampModel.getLocalFileName(),
            stampModel.createUnderBase());

    // The server check uses the model's settings, including its stamp filename; the fallback uses
    // the entry's own server data and sends no stamp filename.
    if (stampModel != null)
      updatable = UpdateFile.matchStamp(space, stampEntry.getStamp(), stampModel.getServerTag(), stampModel.getUpath(),
              stampModel.getRemoteSubdirectory(), stampModel.getServerStampFilename());
    else
    {
      updatable = matchStamp(space, stampEntry.getStamp(), stampEntry.getServerTag(), stampEntry.getUpath(), stampEntry
              .getRemoteSubdirectory(), null);
    }

    if (!updatable)
    {
      // Only users with system admin privilege download here. Others only see a notice, and only
      // when fileExists confirms the file is on the server, and the status stays UNABLE_TO_UPDATE.
      if (Subroutine.hasSystemAdminPrivilege())
      {
        // userAction 0 means proceed; with a null msgTitle no question is asked, so callers
        // passing null get a silent update.
        userAction = 0;

        if (msgTitle != null)
        {
          JOptionPane op = BuiltinDialog.createOptionDialog(msgTitle, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
          JDialog dialog = op.createDialog(parentComponent, Translation.translate("$<automatic_update>"));
          dialog.setFocusTraversalPolicy(new VelsanixFocusTraversalPolicy());
          op.selectInitialValue();
          dialog.setVisible(true);
          dialog.dispose();
          dialog = null;
          // For YES_NO_OPTION the Yes button is index 0; closing the dialog leaves a null value,
          // which like No counts as declining.
          if (op.getValue() == null)
            userAction = 1;
          else if ((((Integer) op.getValue()).intValue() == 0))
            userAction = 0;
          else
            userAction = 1;
          op = null;
        }

        if (userAction == 0)
        {
          if (stampModel != null)
          {
            // With a remote subdirectory the remote name is joined with "/", e.g. subdirectory
            // "Labels" and file "labels.dat" give "Labels/labels.dat".
            if (stampModel.getRemoteSubdirectory() != null)
              newStamp = UpdateFile.downloadFile(parentComponent, space, stampEntry.getStamp(), stampModel.getServerTag(),
                      stampModel.getUpath(), stampModel.getRemoteSubdirectory() + "/" + stampModel.getRemoteFileName(),
                      localFileName, msgTitle, stampModel.getServerStampFilename());
            else
              newStamp = UpdateFile.downloadFile(parentComponent, space, stampEntry.getStamp(), stampModel.getServerTag(),
                      stampModel.getUpath(), stampModel.getRemoteFileName(), localFileName, msgTitle, stampModel
                              .getServerStampFilename());
          }
          else
            newStamp = UpdateFile.downloadFile(parentComponent, space, stampEntry.getStamp(), stampEntry.getServerTag(),
                    stampEntry.getUpath(), stampEntry.remoteFileName(), localFileName, msgTitle, null);

          if (newStamp != null)
            stampEntry.setStamp(newStamp);
        }
        else
        {
          statusCode = UpdateFile.DO_NOT_UPDATE;
        }
      }
      else
      {
        updatable = UpdateFile.fileExists(space, stampModel);

        if (updatable)
        {
          String[] buttonStrings =
          {"$<nsbutton_ok>"};
          BuiltinDialog.displayComplexMessageDialog(null, null, "$<update:u>",
                  new UpdateFileScreen(stampModel.getDescription()), buttonStrings);
          buttonStrings = null;
        }

        updatable = true; // default
      }
    }
    else
      statusCode = UpdateFile.NO_NEED_TO_UPDATE;

    // A non-null stamp from downloadFile is the only way to reach UPDATED; it is stored in the
    // entry so the next matchStamp sees the file as current.
    if (newStamp != null)
    {
      stampEntry.setStamp(newStamp);
      statusCode = UpdateFile.UPDATED;
    }

    newStamp = null;
    stampEntry = null;
    stampModel = null;

    return statusCode;
  }

  // Find the tag name for model name.
  private static String findTagByModelName(String modelName)
  {
    // Returns null when modelName is not in StampModelTable.
    String tagName = null;
    StampModel model = StampModelTable.getStampModelByName(modelName);

    if (model != null)
      tagName = model.getTag();

    model = null;

    return tagName;
  }

  // Reset the stamp for partial installation.
  private static void resetStampForPartialInstallation(StackSpace space, String modelName)
  {
    StampEntry stampEntry = null;
    StampModel model = null;
    String tag = null;

    // Used after one client package was installed to bring the other package's recorded stamp up
    // to the server's, so that package is not treated as out of date.
    tag = UpdateFile.findTagByModelName(modelName);

    if (tag != null)
      stampEntry = Stamps.find(tag);

    if (stampEntry != null)
      model = StampModelTable.getStampModelByName(modelName);
    else
    {
      // Without a stored entry the model is looked up first by tag, which may be null, then by
      // name, and a new entry is registered when a model is found.
      model = StampModelTable.getStampModel(tag); // try to get the stamp model with its tag name.

      if (model == null)
        model = StampModelTable.getStampModelByName(modelName);

      if (model != null)
      {
        stampEntry = model.createStampEntry();
        Stamps.addEntry(stampEntry);
      }
    }

    // matchStamp leaves Wx in space, holding the stamp just sent or the value the reply put there.
    boolean updatable = matchStamp(space, stampEntry.getStamp(), model.getServerTag(), model.getUpath(), model
            .getRemoteSubdirectory(), model.getServerStampFilename());

    if (updatable == false)
    {
      SimpleData data = space.finddata("Wx");

      // The server's Wx value is recorded only when Ulib.atoi gives a value above -1; any other
      // value leaves the stored stamp unchanged.
      if ((data != null) && (Ulib.atoi(data.getData()) > -1))
        stampEntry.setStamp(data.getData());
    }

    tag = null;
    stampEntry = null;
    model = null;
  }

  /**
   * Updates the client.
   *
   * @param parentComponent the parent component
   * @param space the StackSpace object
   * @return true if successful
   */
  public static boolean updateClient(Component parentComponent, StackSpace space)
  {
    int retcode = 0;

    // On Windows the full package is checked first and asked about with a dialog, and the partial
    // UPDATE package is tried only when the full one was not installed.
    if (VelsanixProperties.isWindowsOS())
    {
      // First step is to install the big package.
      retcode = normalUpdate(parentComponent, space, "FULL_UPDATE", "$<update_staff_client>");

      switch (retcode)
      {
        // An admin declined the full package, so the partial package is not offered either.
        case DO_NOT_UPDATE:
          break;

        case UPDATED: // Successfully updated.
          // After the full package installs, the UPDATE entry is synced with the server so the
          // partial package is not downloaded on top of it.
          resetStampForPartialInstallation(space, "UPDATE");
          break;

        default:
          // If the full package was already current, the partial update is asked about with a
          // dialog; if the full check ended UNABLE_TO_UPDATE, the partial update runs silently.
          if (retcode == NO_NEED_TO_UPDATE) // Has the same stamp.
            retcode = normalUpdate(parentComponent, space, "UPDATE", "$<update_staff_client>");
          else
            // Silent update.
            retcode = normalUpdate(parentComponent, space, "UPDATE", null);

          if (retcode == UpdateFile.UPDATED)
            // Reset its stamp to rerun the big package when it is updated.
            resetStampForPartialInstallation(space, "FULL_UPDATE");
      }
    }
    else
      retcode = normalUpdate(parentComponent, space, "UPDATE", "$<update_staff_client>");

    // Reports the last normalUpdate run, e.g. a FULL_UPDATE that returned UPDATED gives true even
    // though UPDATE was never checked.
    return (retcode == UpdateFile.UPDATED);
  }

  /**
   * Updates labels file.
   *
   * @param parentComponent the parent component
   * @param space the StackSpace object
   *
   * @return true if its updatable.
   */
  public static boolean updateLabelsFile(Component parentComponent, StackSpace space)
  {
    // Both the delivered and the custom label files are always checked; the result is false only
    // when both end UNABLE_TO_UPDATE, e.g. NO_NEED_TO_UPDATE (4) and UNABLE_TO_UPDATE (2) still
    // give true.
    int libraryReturnCode = UNABLE_TO_UPDATE;
    int customReturnCode = UNABLE_TO_UPDATE;
    libraryReturnCode = normalUpdate(parentComponent, space, "DELIV_LABEL", null);
    customReturnCode = normalUpdate(parentComponent, space, "CUSTOM_LABEL", null);

    return ((libraryReturnCode != UNABLE_TO_UPDATE) || (customReturnCode != UNABLE_TO_UPDATE));
  }

  /**
   * Updates messages file.
   *
   * @param parentComponent the parent component
   * @param space the StackSpace object
   *
   * @return true if its updatable.
   */
  public static boolean updateMessagesFile(Component parentComponent, StackSpace space)
  {
    // Same rule as updateLabelsFile, applied to the delivered and custom message files.
    int libraryReturnCode = UNABLE_TO_UPDATE;
    int customReturnCode = UNABLE_TO_UPDATE;
    libraryReturnCode = normalUpdate(parentComponent, space, "DELIV_MESSAGE", null);
    customReturnCode = normalUpdate(parentComponent, space, "CUSTOM_MESSAGE", null);

    return ((libraryReturnCode != UNABLE_TO_UPDATE) || (customReturnCode != UNABLE_TO_UPDATE));
  }

  /**
   * Updates wizards file.
   *
   * @param parentComponent the parent component
   * @param space the StackSpace object
   */
  public static void updateWizardFile(Component parentComponent, StackSpace space)
  {
    // The update status is discarded, so callers cannot tell whether the wizards file changed.
    normalUpdate(parentComponent, space, "WIZARDS", null);
  }

  /**
   * Updates screens file.
   *
   * @param parentComponent the parent component
   * @param space the StackSpace object
   */
  public static void updateScreenFile(Component parentComponent, StackSpace space)
  {
    // As with the wizards file, the status is discarded.
    normalUpdate(parentComponent, space, "SCREENS", null);
  }

  /**
   * Updates custom wizards file.
   *
   * @param parentComponent the parent component
   * @param space the StackSpace object
   */
  public static void updateCustomWizardFile(Component parentComponent, StackSpace space)
  {
    int ret = normalUpdate(parentComponent, space, "CUSTOM", null);

    // 3 equals UPDATED: the marker file and the two extra files are fetched only when the custom
    // package was actually downloaded.
    if (ret == 3)
    {
      try
      {
        // A file named "custom" is written under the installed path only if it is not there yet;
        // an IOException is printed, and the two downloads below still run.
        String param1 = FileLib.makeInstalledPath("custom");

        if (!FileLib.fileExists(param1))
        {
          BufferedWriter out = FileLib.openFileForWrite(param1);

          if (out != null)
          {
            out.write("customized custom.jar downloaded");
            out.close();
          }

          out = null;
        }
      }
      catch (IOException e)
      {
        Subroutine.printException(e);
      }

      // These downloads pass null tags and are not tracked in Stamps, so they are fetched every
      // time the custom package updates.
      downloadFile(parentComponent, space, null, null, "clients", "Custom/custom.list",
              FileLib.makeInstalledPath("Configure", "custom.list"), null);
      downloadFile(parentComponent, space, null, null, "clients", "Custom/custom.helpers",
              FileLib.makeInstalledPath("Configure", "custom.helpers"), null);
    }
  }

  /**
   * Updates custom logo file.
   *
   * @param parentComponent the parent component
   * @param space the StackSpace object
   */
  public static void updateCustomLogoFile(Component parentComponent, StackSpace space)
  {
    normalUpdate(parentComponent, space, "LOGO", null);
  }

  // Update the site and system property files.
  private static void getPropertyFiles(Component parentComponent, StackSpace space)
  {
    // The system property file is always downloaded; uo in the reply names the site property file.
    UpdateFile.downloadFile(parentComponent, space, null, null, "config", "Properties/system", FileLib.makeBasePath(
            "Property", "system"), null);
    SimpleData data = space.finddata("uo");
    String siteFile = null;

    if ((data != null) && (data.getData() != null) && (data.getData().length() > 0))
    {
      siteFile = data.getData();

      // A site name of "system" is skipped because that file was just fetched; e.g. uo "north"
      // downloads Properties/north and stores it as Property/site.
      if (!siteFile.equals("system"))
        UpdateFile.downloadFile(parentComponent, space, null, null, "config", "Properties/" + siteFile, FileLib
                .makeBasePath("Property", "site"));
    }

    data = null;
  }

  /**
   * Updates client miscellaneous files.
   *
   * @param parentComponent the parent component
   * @param space the StackSpace object
   */
  public static void updateMiscellaneousFiles(Component parentComponent, StackSpace space)
  {
    Command cmd = null;
    StackSpace userSpace = null;
    ListData list = null;
    SimpleData data = null;

    // do you have a saved wizard list?
    space.addSimpleData(new SimpleData("WQ", "WIZARD_MODULE_NAME"));
    data = space.finddata("MN");

    if (data != null)
      data.clearData();

    data = null;

    cmd = new Command(space, "gq", "WPWQ");

    try
    {
      Session.sendAndReceive(space, cmd);
      list = space.findlist("Lp");

      if (list != null)
      {
        // The returned Lp list is removed and re-added under code LM, so it is kept in space under
        // that code and is not confused with the Lp list of a later reply.
        space.deleteList(list);
        list.setCode("LM");
        space.addListData(list);
      }
    }
    catch (InterruptedIOException e)
    {
    }

    list = null;
    cmd = null;
    // The user access request uses a separate space built from space; getPropertyFiles and the
    // checks below read the reply fields from userSpace.
    userSpace = new StackSpace(space);

    // Get user access level.
    userSpace.addSimpleData(new SimpleData("WQ", "UACS"));
    userSpace.addSimpleData(new SimpleData("WP", StationPreference.getUserAccess()));
    data = userSpace.finddata("MN");

    if (data != null)
      data.clearData();

    data = null;

    // Gets the user access settings.
    cmd = new Command(userSpace, "gp", "WPWQ");

    try
    {
      Session.sendAndReceive(userSpace, cmd);
      getPropertyFiles(parentComponent, userSpace);

      // Updates access list file.
      String param = FileLib.makeBasePath("Configure", "accesslist");
      // The old access list is deleted first, so no stale copy remains when ur is empty or the new
      // download fails.
      FileLib.fileDelete(param); // if it exists, delete it first

      param = null;
      data = userSpace.finddata("ur");

      if ( (data != null) && (data.getData().length() > 0))
        UpdateFile.downloadFile(parentComponent, userSpace, null, null, "wfdir", "Access/" + data.getData(),
                FileLib.makeBasePath("Configure", "accesslist"));

      data = userSpace.finddata("us");

      // us is parsed with Ulib.atob into the custom-verify flag; a missing us keeps the current
      // setting.
      if ((data != null) && (data.getData() != null))
        WorkstationSettings.setShowCustomVerify(Ulib.atob(data.getData()));

      data = userSpace.finddata("ut");

      if (data != null)
        WorkstationSettings.setToolbarAccess(data.getData());

      /*
       * Updates the hijri file if workstation is not network installed
       */
      if (!WorkstationSettings.isNetworkInstalled())
      {
        // The Hijri table is reloaded only when downloadFile returns non-null, which with a null
        // tag needs the transfer to leave a value in Wx.
        if (UpdateFile.downloadFile(parentComponent, userSpace, null, null, "custom", "hijri",
                FileLib.makeBasePath("Configure", "hijri")) != null)
          HijriDate.loadHijriTable();
      }

      // Gets the Electronic Resources access
      data = userSpace.finddata("uu");

      // uu decides whether the electronic resources settings are applied; account and password are
      // set only when their own fields came back.
      if (data != null)
      {
        SimpleData erms_acct = userSpace.finddata("uv");
        SimpleData erms_pw = userSpace.finddata("uw");

        WorkstationSettings.setERMSURL(data.getData());

        if (erms_acct != null)
          WorkstationSettings.setERMSAccount(erms_acct.getData());

        if (erms_pw != null)
          WorkstationSettings.setERMSPassword(erms_pw.getData());

        erms_acct = null;
        erms_pw = null;
      }
    }
    catch (InterruptedIOException e)
    {
    }

    data = null;
    userSpace = null;
    cmd = null;
  }

  // Gets the webserver info from its file if any. Otherwise, gets it from server.
  public static void getWebserverInfo(StackSpace space) throws InterruptedIOException
  {
    // The first line of the local webserver file wins; an empty line, or a read error reported in
    // a dialog, falls back to asking the server.
    boolean needInfo = true;

    // First, try to get the Web server information from its file.
    if (FileLib.fileExistsUnderBaseDirectory(null, "webserver"))
    {
      try
      {
        InputStream istr = new FileInputStream(FileLib.makeBasePath(null, "webserver"));
        BufferedReader br = new BufferedReader(new InputStreamReader(istr));
        String webserverInfo = br.readLine();

        if (Clib.strLength(webserverInfo) > 0)
        {
          HelpViewer.setWebserverInfo(webserverInfo);
          needInfo = false;
        }

        br.close();
        br = null;
        istr.close();
        istr = null;
        webserverInfo = null;
      }
      catch (Exception e)
      {
        BuiltinDialog
                .displayErrorMessage(null, "Update", "Failed to read " + FileLib.makeBasePath(null, "webserver"));
      }
    }

    // Two server round trips: gq with WEBCAT_INSTALL returns a list whose first entry's uc is the
    // library number, and gp with that number returns ug, the web server info.
    if (needInfo)
    {
      // Getting the webserver info.
      StackSpace workSpace = new StackSpace(space);
      workSpace.addSimpleData(new SimpleData("WQ", "WEBCAT_INSTALL"));

      Command command = new Command(workSpace, "gq", "WQ");

      try
      {
        Session.sendAndReceive(workSpace, command);
        ListData recSetList = workSpace.findlist("Lp");

        if (recSetList != null)
        {
          if (recSetList.size() > 0)
          {
            SimpleData libraryNumberData = recSetList.getEntry(0).finddata("uc");
            workSpace.addSimpleData(new SimpleData("WP", libraryNumberData.getData()));

            // WQ is set again so the second command, which sends WP and WQ, carries it.
            workSpace.addSimpleData(new SimpleData("WQ", "WEBCAT_INSTALL"));
            Command cmd = new Command(workSpace, "gp", "WPWQ");
            Session.sendAndReceive(workSpace, cmd);
            cmd = null;
            libraryNumberData = workSpace.finddata("ug");

            if ((libraryNumberData != null) && (libraryNumberData.getData() != null) && (libraryNumberData.getData().length() > 0))
              HelpViewer.setWebserverInfo(libraryNumberData.getData());
          }
        }
      }

      catch (InterruptedIOException e)
      {
      }
      catch (Exception e)
      {

      }

      workSpace = null;
      command = null;
    }
  }

  /**
   * Downloads and installs toolbar file.
   *
   * @param parentComponent the parent component
   * @param space the StackSpace object
   * @param modelName the stamp model name
   * @return the update status
   */
  private static int updateToolbar(Component parentComponent, StackSpace space, String modelName)
  {
    // retcode becomes UPDATED only after a download whose run leaves MN empty; when the stamps
    // already match nothing is fetched and UNABLE_TO_UPDATE is returned, so updateToolbarFile
    // reports false in that case.
    int retcode = UpdateFile.UNABLE_TO_UPDATE;
    boolean updatable = true;
    StampModel stampModel = null;
    StampEntry stampEntry = null;
    String localFileName = null;
    stampModel = UpdateFile.getStampModelByName(modelName);

    // Find the stamp model and stamp entry
    stampEntry = UpdateFile.getStampEntryByModel(stampModel);
    String stamp = stampEntry.getStamp();
    updatable = matchStamp(space, stamp, stampModel.getServerTag(), stampModel.getUpath(), stampModel.getRemoteSubdirectory(),
            stampModel.getServerStampFilename());

    if (!updatable)
    {
      try
      {
        // The whole toolbar directory, Toolcust for CUSTOM_TOOLBAR and Toolbar otherwise, is
        // removed and its path put in Wf before downloading, so the downloaded set fully replaces
        // the old files.
        if (modelName.equals("CUSTOM_TOOLBAR")) // custom modifies toolbar
        {
          File file = new File(FileLib.makeBasePath("Toolcust"));
          space.addSimpleData(new SimpleData("Wf", FileLib.makeBasePath("Toolcust")));
          FileLib.removeAll(file);
          file = null;
        }
        else
        {
          File file = new File(FileLib.makeBasePath("Toolbar"));
          space.addSimpleData(new SimpleData("Wf", FileLib.makeBasePath("Toolbar")));
          FileLib.removeAll(file);
          file = null;
        }

        String toolbarFilename = "toolbarlist";
        localFileName = constructLocalFilename(stampModel.getLocalSubdirectory(), toolbarFilename, stampModel.createUnderBase());

        // The toolbarlist file is fetched first from the remote subdirectory; its returned stamp
        // is ignored and success is judged later from MN.
        downloadFile(parentComponent, space, stamp, stampModel.getServerTag(), stampModel.getUpath(), stampModel
                .getRemoteSubdirectory()
                + "/" + toolbarFilename, localFileName);

        // These fields set up MultipleToolbarFileDownload, whose run is called directly, so the
        // downloads happen on this thread and finish before MN is checked.
        space.addSimpleData(new SimpleData("GQ", stampModel.getUpath()));
        space.addSimpleData(new SimpleData("GR", stampModel.getRemoteSubdirectory()));
        space.addSimpleData(new SimpleData("Wh", stampModel.getUpath()));
        space.addSimpleData(new SimpleData("Wl", "Y"));

        // Downloads and installs more toolbar (and image) files, if any.
        boolean customToolbar = false;

        if (modelName.equals("CUSTOM_TOOLBAR"))
          customToolbar = true;

        MultipleToolbarFileDownload process = new MultipleToolbarFileDownload(space, customToolbar);
        process.run();
        process = null;

        // check to see if any errors occured
        SimpleData data = space.finddata("MN");

        // As in downloadFile, an empty MN means success; the new stamp comes from Wx in space,
        // which holds what matchStamp or the downloads left there.
        if ((data == null) || (data.getData() == null) || (data.getData().length() == 0))
        {
          data = space.finddata("Wx");

          if (data != null)
          {
            String tempTag = data.getData();

            if (tempTag != null)
              stampEntry.setStamp(tempTag);
          }

          retcode = UpdateFile.UPDATED;
        }

        toolbarFilename = null;
        localFileName = null;
        stamp = null;
      }
      catch (LoginException | IOException e)
      {
      }
    }

    stampModel = null;
    stampEntry = null;
    stamp = null;

    return retcode;
  }

  /**
   * Updates toolbar file.
   *
   * @param parentComponent the parent component
   * @param space the StackSpace object
   * @param modelName the stamp model name
   * @return true if its updatable.
   */
  public static boolean updateToolbarFile(Component parentComponent, StackSpace space, String modelName)
  {
    // updateToolbar writes many fields into the space it gets, so it receives a new StackSpace
    // built from space instead of space itself.
    int retcode = updateToolbar(parentComponent, new StackSpace(space), modelName);

    return (retcode != UpdateFile.UNABLE_TO_UPDATE);
  }

  /**
   * Updates character translation table.
   *
   * @param parentComponent the parent component
   * @param space the StackSpace object
   * @return status indicating if update was performed
   */
  public static boolean updateCharacterTranslationTable(Component parentComponent, StackSpace space)
  {
    StackSpace workSpace = new StackSpace(space);
    String localFileName = null;
    String newStamp = null;
    int retcode = UpdateFile.UNABLE_TO_UPDATE;
    // A gp request with WQ TRAN and the station's translation table preference returns in uf the
    // table name to use; an empty uf skips the update and gives false.
    workSpace.addSimpleData(new SimpleData("WQ", "TRAN"));
    workSpace.addSimpleData(new SimpleData("WP", StationPreference.getTranslationTable()));
    SimpleData data = workSpace.finddata("MN");

    if (data != null)
      data.clearData();

    Command cmd = new Command(workSpace, "gp", "WPWQ");

    try
    {
      Session.sendAndReceive(workSpace, cmd);
      data = workSpace.finddata("uf");

      if ((data != null) && (data.getData() != null) && (data.getData().length() > 0))
      {
        String tableName = data.getData();
        StampModel model = getStampModelByName("CHARTRANS");
        StampEntry stampEntry = getStampEntryByModel(model);
        // Unlike normalUpdate, this path downloads without checking admin privilege or asking the
        // user.
        boolean updatable = matchStamp(workSpace, stampEntry.getStamp(), model.getServerTag(), model.getUpath(), model
                .getRemoteSubdirectory(), model.getServerStampFilename());

        if (!updatable)
        {
          localFileName = UpdateFile.constructLocalFilename(model.getLocalSubdirectory(), model.getLocalFileName(), model
                  .createUnderBase());

          // The remote name is the table name plus ".chartrans", e.g. table "latin1" fetches
          // "latin1.chartrans", or "Sub/latin1.chartrans" when the model has subdirectory "Sub".
          if (model.getRemoteSubdirectory() != null)
          {
            newStamp = UpdateFile.downloadFile(parentComponent, workSpace, stampEntry.getStamp(), model.getServerTag(), model
                    .getUpath(), model.getRemoteSubdirectory() + "/" + tableName + ".chartrans", localFileName, null);
          }
          else
          {
            newStamp = UpdateFile.downloadFile(parentComponent, workSpace, stampEntry.getStamp(), model.getServerTag(), model
                    .getUpath(), tableName + ".chartrans", localFileName, null);
          }

          if (newStamp != null)
          {
            stampEntry.setStamp(newStamp);
            retcode = UpdateFile.UPDATED;
          }
        }
        else
          retcode = UpdateFile.NO_NEED_TO_UPDATE;

        model = null;
        stampEntry = null;
      }
    }
    catch (InterruptedIOException e)
    {
    }

    localFileName = null;
    newStamp = null;
    workSpace = null;
    data = null;
    cmd = null;

    // True for UPDATED or NO_NEED_TO_UPDATE; false when uf is empty, the request is interrupted or
    // the download returns null.
    return (retcode != UpdateFile.UNABLE_TO_UPDATE);
  }

  // Checks to see if the file to be updated actually exists on the server.
  private static boolean fileExists(StackSpace space, StampModel model)
  {
    boolean exists = false;

    // Fields are written into the given space, which normalUpdate passes straight from its caller,
    // so they remain there afterwards.
    space.addSimpleData(new SimpleData("GQ", model.getUpath()));
    space.addSimpleData(new SimpleData("GR", model.getRemoteSubdirectory()));
    space.addSimpleData(new SimpleData("WN", model.getRemoteFileName()));

    // The request is command gI with GQ, GR only when the model has a remote subdirectory, and WN;
    // it checks existence without downloading.
    Request req = new Request();
    req.addCommand("gI");
    req.node(space, "GQ");

    if (model.getRemoteSubdirectory() != null)
      req.node(space, "GR");

    req.node(space, "WN");
    req.finishRequest();

    try
    {
      // exists is true only for a reply whose GX is "Y"; a null reply or InterruptedIOException
      // gives false.
      if (Session.sendAndReceive(space, req) != null)
      {
        SimpleData data = space.finddata("GX");

        if (data != null)
        {
          if (data.getData().equals("Y"))
            exists = true;
        }
      }
    }
    catch (InterruptedIOException e)
    {
    }

    req = null;

    return exists;
  }
}
