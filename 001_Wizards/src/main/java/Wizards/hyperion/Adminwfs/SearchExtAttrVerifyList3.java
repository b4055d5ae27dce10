/*
 * Works like the "fe" variant but is keyed on "fi". "ANY" returns the list with a fixed "*ENID"
 * entry. Otherwise "WQ" and "WP" are set, "Eu" is sent, and the "*ENID" entry is built from "uf".
 */
package Wizards.hyperion.Adminwfs;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BuildVerifyList;

public class SearchExtAttrVerifyList3 extends BuildVerifyList
{
   public Object buildVerifyList()
   {

     if( (Clib.strEqual(getSimpleData("fi"),"ANY")))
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
       setSimpleData("WP",getSimpleData("fi")); 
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
