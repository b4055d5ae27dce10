/*
 * Turns a stored index value into the text a screen shows by matching it against circulation
 * qualifiers and a few fixed index names.
 */
package Wizards.shared;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.item.Qualifier;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;

public class LookupPropertiesConversion {

  /**
  * converts a policy code
  */
  public static String convertOldIndexValue(String pInValue) {
      String outValue = pInValue;
      // Null or empty input comes back exactly as given.
      if (pInValue == null || pInValue.length() <= 0) {
          return outValue;
      }
      // At this point convert the ID value to human readable screen value
      Policies gPolicies = HatWrapper.getPolicies();
      Policy policyList = null;
      // If the qualifier list cannot be fetched, the error is dropped and the count stays 0, so
      // only the fixed names below can match.
      try {
          policyList = gPolicies.getQualifierList();
      } catch (HatWrapperException e) {	      
      }
      int policyListCount = 0;
      if (policyList != null) {
          policyListCount = policyList.size();
      }
      // The value is translated before any comparison, so both the qualifier checks and the
      // fixed-name checks see the translated text.
      outValue = Translation.translate(outValue);
      boolean foundValue = false;
      // The first circulation qualifier whose display name or code matches ends the scan; a code
      // match is replaced by that qualifier's display name.
      for (int i = 0; i < policyListCount && !foundValue; i++) {
	      Qualifier qual = (Qualifier)policyList.get(i);        
	      if (qual.isForCirc()) {
           if (Clib.strEqual(outValue, qual.getDisplayName())) {
              foundValue = true;
           } else if (Clib.strEqual(outValue, qual.getCode())) {
              outValue = qual.getDisplayName();
              foundValue = true;
           }
        }        
      }
      if (!foundValue) {            
          if (Clib.strEqual(outValue, "CALLNUM")) {
              outValue = "$<call_num_cs>";
          } else if (Clib.strEqual(outValue, "ITEMID")) {
              outValue = "$<itemID:u>";
          } else if (Clib.strEqual(outValue, "TITLECTRL")) {
              outValue = "$<title_control_cs>";
          }
      } 
      return outValue;
  }
}
