/*
 * Fixes the SynonymENID purpose to COURSE_EXT, giving filter TYPE|SYNONYMLST:PURPOSE|COURSE_EXT.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_COURSE_EXT extends SynonymENID {
  public SynonymENID_COURSE_EXT() {
		super("COURSE_EXT");
   }
}
