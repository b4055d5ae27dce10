/*
 * Builds the same kind of verify list, but the first choice is "+ALL" and "fe" chooses the path.
 * "ANY" gives a fixed "*ENID" entry. Any other value fills "WQ" and "WP", sends "Eu", and then
 * appends "uf" to "*ENID:".
 */
package Wizards.hyperion.Adminwfs;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BuildVerifyList;

public class SearchExtAttrVerifyList2 extends BuildVerifyList
{
   public Object buildVerifyList()
   {

     if( (Clib.strEqual(getSimpleData("fe"),"ANY")))
     {
       return
        "+ALL" +
        "||" +
        "+$<name:c>;ID" +
        "||" +
        "+$<description:c>;DESC" +
        "||" +
        "+$<alt_id:c>;ATID" +
        "||" +
        "*ENID:27:0"  ; 
     }
     else
     {
       setSimpleData("WQ", "ORGA");
       setSimpleData("WP",getSimpleData("fe")); 
       sendCommand("Eu");
       String incr = "*ENID:" + getSimpleData("uf");
       return
        "+ALL" +
        "||" +
        "+$<name:c>;ID" +
        "||" +
        "+$<description:c>;DESC" +
        "||" +
        "+$<alt_id:c>;ATID" +
        "||" +
        incr;
     }
       
   }
  }
