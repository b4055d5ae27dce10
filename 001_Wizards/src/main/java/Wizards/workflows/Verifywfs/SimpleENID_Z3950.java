/*
 * SimpleENID list for purpose "Z3950", giving limit "TYPE|SIMPLE:PURPOSE|Z3950".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_Z3950 extends SimpleENID
{
   public SimpleENID_Z3950()
   {
      super("Z3950");  
   }
}
