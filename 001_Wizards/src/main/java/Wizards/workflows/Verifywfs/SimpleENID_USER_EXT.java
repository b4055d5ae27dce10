/*
 * SimpleENID list for purpose "USER_EXT", giving limit "TYPE|SIMPLE:PURPOSE|USER_EXT".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_USER_EXT extends SimpleENID
{
   public SimpleENID_USER_EXT()
   {
      super("USER_EXT");  
   }
}
