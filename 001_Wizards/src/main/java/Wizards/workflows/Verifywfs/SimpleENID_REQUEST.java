/*
 * SimpleENID list for purpose "REQUEST", giving limit "TYPE|SIMPLE:PURPOSE|REQUEST".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_REQUEST extends SimpleENID
{
   public SimpleENID_REQUEST()
   {
      super("REQUEST");  
   }
}
