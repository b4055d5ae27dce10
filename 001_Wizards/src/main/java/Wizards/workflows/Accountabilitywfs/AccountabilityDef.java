/*
 * Holds shared constants for the accountability workflows: fully qualified class-name strings for
 * four states and four property classes, three search option codes, and a verify-date choice
 * string.
 */
package Wizards.workflows.Accountabilitywfs;

public class AccountabilityDef
{
	// State identifiers
	public static final String DisplayAccountabilityState = "Wizards.workflows.Accountabilitywfs.DisplayAccountabilityState";
	public static final String CreateAccountabilityState  = "Wizards.workflows.Accountabilitywfs.CreateAccountabilityState";
	public static final String ModifyAccountabilityState  = "Wizards.workflows.Accountabilitywfs.ModifyAccountabilityState";
	public static final String DeleteAccountabilityState  = "Wizards.workflows.Accountabilitywfs.DeleteAccountabilityState";

	public static final String DisplayAccountabilityProperty = "Wizards.workflows.Accountabilitywfs.DisplayAccountabilityProperty";
	public static final String CreateAccountabilityProperty  = "Wizards.workflows.Accountabilitywfs.CreateAccountabilityProperty";
	public static final String ModifyAccountabilityProperty  = "Wizards.workflows.Accountabilitywfs.ModifyAccountabilityProperty";
	public static final String DeleteAccountabilityProperty  = "Wizards.workflows.Accountabilitywfs.DeleteAccountabilityProperty";

	public static final String [] SearchOptions = { "Kb", "Kc", "Kd" };

	/**
	 * Entries end in "|", and each one is a "+"-prefixed display label, then ";", then its stored
	 * value, here NEVER or TODAY.
	 */
	public static final String VERIFY_DATE = "+$<never>;NEVER|+$<today_uc>;TODAY|";
}
