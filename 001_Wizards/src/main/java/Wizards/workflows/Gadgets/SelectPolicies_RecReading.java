/*
 * Configures SelectPolicies for REC_READING_LIST policies, passing a label token and a null third
 * argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_RecReading extends SelectPolicies
{
  public SelectPolicies_RecReading()
    { super("$<rec_reading_list:c>",
        "REC_READING_LIST",
	null); }
}
