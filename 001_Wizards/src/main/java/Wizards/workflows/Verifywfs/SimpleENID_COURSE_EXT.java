/*
 * SimpleENID list for purpose "COURSE_EXT", giving limit "TYPE|SIMPLE:PURPOSE|COURSE_EXT".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_COURSE_EXT extends SimpleENID
{
   public SimpleENID_COURSE_EXT()
   {
      super("COURSE_EXT");  
   }
}
