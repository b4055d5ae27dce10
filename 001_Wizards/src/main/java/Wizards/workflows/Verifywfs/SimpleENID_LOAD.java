/*
 * SimpleENID list for purpose "LOAD", giving limit "TYPE|SIMPLE:PURPOSE|LOAD".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_LOAD extends SimpleENID
{
   public SimpleENID_LOAD()
   {
      super("LOAD");  
   }
}
