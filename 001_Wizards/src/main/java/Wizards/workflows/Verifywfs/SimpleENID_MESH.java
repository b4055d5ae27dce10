/*
 * SimpleENID list for purpose "MESH", giving limit "TYPE|SIMPLE:PURPOSE|MESH".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_MESH extends SimpleENID
{
   public SimpleENID_MESH()
   {
      super("MESH");  
   }
}
