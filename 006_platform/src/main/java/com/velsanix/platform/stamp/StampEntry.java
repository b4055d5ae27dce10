package com.velsanix.platform.stamp;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * StampEntry contains information about a specific update entry to be
 * retrieved.
 * 
 */
public class StampEntry {
  /**
   * Key of the entry in Stamps; an entry with the same tag replaces an earlier one there.
   */
  private String tag = null;

  private String upath = null;

  private String remoteSubdirectory = null;

  private String remoteFilename = null;

  /**
   * Stays binary when the line has no fifth field or that field is neither "Y" nor "N".
   */
  private boolean binary = true;

  private String localDirectory = null;

  private String localFilename = null;

  private String stamp = null;

  private String serverTag = null;
  
  /**
   * Not written to the stamp line. Stamps.readEntry sets it from the registered model, so an entry
   * without a model keeps true.
   */
  private boolean underBase = true;

  /**
   * Create an entry for a new file.
   * 
   * @param tag
   *          ICMS tag for this remote file.
   * @param upath
   *          Path to the remote directory.
   * @param remoteSubdirectory
   *          Subdirectory within the remote directory.
   * @param remoteFilename
   *          Name of the file on the remote computer.
   * @param binary
   *          true=binary, false = ascii file.
   * @param localDirectory
   *          Local directory name.
   * @param localFilename
   *          Local filename..
   * @param serverTag
   *          Corresponds to a server tag for a package/file to be downloaded.
   */
  public StampEntry(String tag, String upath, String remoteSubdirectory, String remoteFilename, boolean binary,
      String localDirectory, String localFilename, String serverTag) {
    this.tag = tag;
    this.upath = upath;
    this.remoteSubdirectory = remoteSubdirectory;
    this.remoteFilename = remoteFilename;
    this.binary = binary;
    this.localDirectory = localDirectory;
    this.localFilename = localFilename;
    this.serverTag = serverTag;
  }

  /**
   * Create an entry from a line in the update file.
   * 
   * @param stampLine
   *          Contains a line from the update file.
   */
  public StampEntry(String stampLine) {
    parse(stampLine);
  }

  /**
   * Return the ICMS tag for this file.
   * 
   * @return ICMS tag for this file.
   */
  public String getTag() {
    return tag;
  }

  /**
   * Returns server tag of this file.
   * 
   * @return server tag for this file.
   */
  public String getServerTag() {
    return serverTag;
  }

  /**
   * Return the path to the remote computer.
   * 
   * @return Path to the remote computer.
   */
  public String getUpath() {
    return upath;
  }

  /**
   * Return remote subdirectory where file is located.
   * 
   * @return Subdirectory to where the file is located.
   */
  public String getRemoteSubdirectory() {
    return remoteSubdirectory;
  }

  /**
   * Return local directory to where the remotely retrieved file is to be
   * located.
   * 
   * @return Path to local directory.
   */
  public String getLocalDirectory() {
    return localDirectory;
  }

  /**
   * Return the remote stamp for this file.
   * 
   * @return Remote stamp for this file.
   */
  public String getStamp() {
    return stamp;
  }

  /**
   * Set stamp for this file.
   * 
   * @param stamp
   *          Sets the stamp for this file.
   */
  public void setStamp(String stamp) {
    this.stamp = stamp;
  }

  /**
   * Indicate if this file is a binary file or ASCII file.
   * 
   * @return true=binary, false = ascii file.
   */
  public boolean isBinaryFile() {
    return binary;
  }

  /**
   * Transpose line from the update file into the fields of this entry.
   * 
   * @param stampLine
   *          Line from the update file.
   */
  private void parse(String stampLine) {
    // Fields are read in the same order toString writes them. Any field missing from the end of
    // the line keeps its default: null, or true for binary.
    ScanToken tk = new ScanToken(stampLine);
    tag = tk.getString();
    if (tk.more()) {
      upath = tk.getString();
    }
    if (tk.more()) {
      remoteSubdirectory = tk.getString();
    }
    if (tk.more()) {
      remoteFilename = tk.getString();
    }
    if (tk.more()) {
      String binarystr = tk.getString();
      if (binarystr.equals("Y")) {
        binary = true;
      } else if (binarystr.equals("N")) {
        binary = false;
      }
    }
    if (tk.more()) {
      localDirectory = tk.getString();
    }
    if (tk.more()) {
      localFilename = tk.getString();
    }
    if (tk.more()) {
      stamp = tk.getString();
    }
    if (tk.more()) {
      serverTag = tk.getString();
    }
  }

  /**
   * Compare input value with the one present in this object. True indicates
   * there is a match, false indicates the input value is different.
   * 
   * @param value
   *          Stamp value to check.
   */
  public boolean check(String value) {
    // A null value throws NullPointerException, and a null stored stamp never matches.
    return value.equals(stamp);
  }

  /**
   * Write this object to the update file.
   * 
   * @param bw
   *          File to be written to.
   */
  public void write(BufferedWriter bw) throws IOException {
    bw.write(this.toString());
    bw.newLine();
  }

  /**
   * Create string with information located in this object.
   * 
   * @return String representation of this object.
   */
  public String toString() {
    // Writes nine fields, each followed by '|', with null fields left empty and underBase left
    // out. For example, tag LOGO with no local name or stamp gives
    // LOGO|clients|Custom|customlogo.gif|Y|Images|||LOGO|.
    StringBuffer sb = new StringBuffer();

    if (tag != null) {
      sb.append(tag);
    }
    sb.append("|");

    if (upath != null) {
      sb.append(upath);
    }
    sb.append("|");

    if (remoteSubdirectory != null) {
      sb.append(remoteSubdirectory);
    }
    sb.append("|");

    if (remoteFilename != null) {
      sb.append(remoteFilename);
    }
    sb.append("|");

    if (binary) {
      sb.append("Y");
    } else {
      sb.append("N");
    }
    sb.append("|");

    if (localDirectory != null) {
      sb.append(localDirectory);
    }
    sb.append("|");

    if (localFilename != null) {
      sb.append(localFilename);
    }
    sb.append("|");

    if (stamp != null) {
      sb.append(stamp);
    }
    sb.append("|");
    
    if (serverTag != null) {
      sb.append(serverTag);
    }
    sb.append("|");

    return sb.toString();
  }

  /**
   * Return the full path name for retrieving this file from the remote
   * computer.
   * 
   * @return Full path to the remote file.
   */
  public String remoteFileName() {
    // Subdirectory "Custom" and file "custom.jar" give "Custom/custom.jar". A null or empty
    // subdirectory gives the file name alone, and a null file name is appended as the text "null".
    StringBuffer sb = new StringBuffer();
    if (remoteSubdirectory != null && remoteSubdirectory.length() > 0) {
      sb.append(remoteSubdirectory + "/");
    }
    sb.append(remoteFilename);
    return sb.toString();
  }

  /**
   * Full path to local filename.
   * 
   * @return Full path to local filename.
   */
  public String localFileName() {
    // Falls back to the remote file name when no local name is set, and gives an empty result when
    // all three are empty. For example, null directory, null local name and remote "chartrans"
    // give "chartrans".
    StringBuffer sb = new StringBuffer();
    if (localDirectory != null && localDirectory.length() != 0) {
      sb.append(localDirectory + "/");
    }
    if (localFilename != null && localFilename.length() != 0) {
      sb.append(localFilename);
    } else if (remoteFilename != null && remoteFilename.length() > 0) {
      sb.append(remoteFilename);
    }
    return sb.toString();
  }

  /**
   * Indicate if the input object is identical to this one.
   * 
   * @param obj
   *          Object to compare with this object.
   * @return true=indicates input object is identical to the object of this
   *         class.
   */
  public boolean equals(Object obj) {
    // Local directory, local file name and stamp are not compared, so entries that differ only in
    // stamp are equal.
    boolean ret = false;
    if (obj instanceof StampEntry) {
      StampEntry otherentry = (StampEntry) obj;
      ret = Clib.strEqual(tag, otherentry.getTag())
          && Clib.strEqual(upath, otherentry.getUpath())
          && Clib.strEqual(remoteSubdirectory, otherentry.getRemoteSubdirectory())
          && Clib.strEqual(remoteFilename, otherentry.remoteFilename)
          && binary == otherentry.isBinaryFile()
          && Clib.strEqual(serverTag, otherentry.getServerTag())
          && underBase == otherentry.isUnderBase(); 
    }
    return ret;
  }
  
  /**
   * Return true if this file is under the base directory, false otherwise.
   * 
   * @return True if this file is under the base directory, false otherwise.
   */
  public boolean isUnderBase() {
    return underBase;
  }

  /**
   * Set whether this file is under the base directory.
   * 
   * @param underBase if true, create it under the base directory 
   */
  public void setUnderBase(boolean underBase) {
    this.underBase = underBase;
  }
}
