package Screens.workflows.Gadgets;

/**
 * The libraries whose access the value lists.
 */
public class DisplayMultipleAccessLIBR extends DisplayMultipleAlternativePolicy {

	public DisplayMultipleAccessLIBR(Object verifyList) {
		super(verifyList);
	}
}
