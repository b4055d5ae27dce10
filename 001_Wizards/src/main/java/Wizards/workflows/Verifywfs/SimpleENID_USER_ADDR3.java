/*
 * SimpleENID list for purpose "USER_ADDR3", giving limit "TYPE|SIMPLE:PURPOSE|USER_ADDR3".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_USER_ADDR3 extends SimpleENID
{
   public SimpleENID_USER_ADDR3()
   {
      super("USER_ADDR3");  
   }
}
