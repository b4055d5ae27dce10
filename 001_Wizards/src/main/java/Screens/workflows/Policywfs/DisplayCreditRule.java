package Screens.workflows.Policywfs;

/**
 * A credit rule policy (ModifyCreditRulePolicy): library ("ue") and user profile ("uf"), each
 * possibly ALL, the bill reasons paid from the credit account automatically ("ug") and on request
 * ("uh"), the maximum credit ("ui") and whether a credit account is allowed ("uj").
 */
public class DisplayCreditRule extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<library:3u>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll");
		addChoiceRow("$<user_uprf:3u>", "uf", "FLOW:Wizards.workflows.Verifywfs.VerifyUPRFIncludeAll");
		addWriteRow("$<bill_reason_autopaid_from_credit_account:3u>", "ug", 40);
		addWriteRow("$<bill_reason_paid_from_credit_account:3u>", "uh", 40);
		addWriteRow("$<maximum_credit_amount:3u>", "ui", 12);
		addChoiceRow("$<allow_credit_account:3u>", "uj", YES_NO);
	}
}
