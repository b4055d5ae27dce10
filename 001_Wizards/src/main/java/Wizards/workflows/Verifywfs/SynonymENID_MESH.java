/*
 * Fixes the SynonymENID purpose to MESH, giving filter TYPE|SYNONYMLST:PURPOSE|MESH.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_MESH extends SynonymENID {
  public SynonymENID_MESH() {
		super("MESH");
   }
}
