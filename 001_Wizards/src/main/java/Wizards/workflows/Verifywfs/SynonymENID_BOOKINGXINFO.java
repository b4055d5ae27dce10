/*
 * Fixes the SynonymENID purpose to BOOKINGXINFO, giving filter
 * TYPE|SYNONYMLST:PURPOSE|BOOKINGXINFO.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_BOOKINGXINFO extends SynonymENID {
  public SynonymENID_BOOKINGXINFO() {
		super("BOOKINGXINFO");
   }
}
