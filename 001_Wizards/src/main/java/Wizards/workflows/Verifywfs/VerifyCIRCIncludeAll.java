/*
 * Passes CIRC and a null second argument to the two-argument constructor of VerifyIncludeAll.
 */
package Wizards.workflows.Verifywfs;

public class VerifyCIRCIncludeAll extends VerifyIncludeAll {
   public VerifyCIRCIncludeAll()
    {
           super("CIRC", null);
    }
}
