package com.velsanix.platform.stamp;

/**
 * Interface template for getting information on a stamp entry record.
 * 
 * 
 */
public interface StampModel {
  /**
   * Get the ICMS tag for this stamp record.
   * 
   * @return ICMS tag.
   */
  public String getTag();

  /**
   * Get the tag name allowed by the update site for this module.
   * 
   * @return Server tag name. Null if it is the same as the ICMS tag.
   */
  public String getServerTag();

  /**
   * Get the upath of the remote site.
   * 
   * @return Upath of the remote site.
   */
  public String getUpath();

  /**
   * Get the remote filename of the file to be retrieved.
   * 
   * @return Remote filename of the file to be retrieved.
   */
  public String getRemoteFileName();

  /**
   * Get the local filename of the file to be retrieved.
   * 
   * @return Local filename of the file to be retrieved.
   */
  public String getLocalFileName();

  /**
   * Get the remote subdirectory of file to be retrieved.
   * 
   * @return Remote subdirectory of file to be retrieved.
   */
  public String getRemoteSubdirectory();

  /**
   * Get the local subdirectory where remotely retrieved file is to be located.
   * 
   * @return Local subdirectory where remotely retrieved file is to be located.
   */
  public String getLocalSubdirectory();

  /**
   * Get whether the remote file is a binary file.
   * 
   * @return true=binary, false = ascii.
   */
  public boolean getBinary();

  /**
   * Get the name of this entry as shown in update dialog.
   * 
   * @return Name of this entry as shown in update dialog.
   */
  public String getModelName();

  /**
   * Create a StampEntry object for this file.
   * 
   * @return StampEntry object.
   */
  public StampEntry createStampEntry();

  /**
   * Return true if this file should be created under base directory.
   * 
   * @return true=create under base directory.
   */
  public boolean createUnderBase();
  
  /**
   * Get the server stamp file name. It may come from the web server, or it may
   * come from a directory that is visible via symbolic link. Updated files
   * must be downloadable from the web server.
   * 
   * @return Server filename of this file (may be from a symbolic link).
   */
  public String getServerStampFilename();
  
  /**
   * Set the server stamp filename of this file.
   * 
   * @param filename Server stamp filename of this file.
   */
  public void setServerStampFilename(String filename);
  
  /**
   * Get the description for this entry to match language files.
   * 
   * @return Description corresponding to the field name.
   */
  public String getDescription();
}
