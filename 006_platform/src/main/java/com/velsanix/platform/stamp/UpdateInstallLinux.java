package com.velsanix.platform.stamp;

/**
 * Update the install package for the Linux platform.
 * 
 */
public class UpdateInstallLinux extends UpdateInstallPackage {

  /**
   * Return remote filename associated with ICMS tag.
   * 
   * @return Return remote filename to retrieve.
   */
  public String getRemoteFileName() {
    // Fixed name that does not vary with the client.
    return "upd_jwf.linux";
  }
}
