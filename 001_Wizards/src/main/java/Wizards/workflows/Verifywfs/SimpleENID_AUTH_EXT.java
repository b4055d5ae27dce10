/*
 * SimpleENID list for purpose "AUTH_EXT", giving limit "TYPE|SIMPLE:PURPOSE|AUTH_EXT".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_AUTH_EXT extends SimpleENID
{
   public SimpleENID_AUTH_EXT()
   {
      super("AUTH_EXT");  
   }
}
