package Screens.workflows.Policywfs;

/**
 * A coded field description of a UNIMARC format (ModifyCodedDescription): as a fixed field, with
 * its label in "ul".
 */
public class DisplayCodedDescription extends DisplayFixedDescription {

	protected String labelCode() {
		return "ul";
	}
}
