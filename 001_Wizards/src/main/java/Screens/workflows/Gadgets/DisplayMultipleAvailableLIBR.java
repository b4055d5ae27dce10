package Screens.workflows.Gadgets;

/**
 * The libraries the value makes available.
 */
public class DisplayMultipleAvailableLIBR extends DisplayMultipleAlternativePolicy {

	public DisplayMultipleAvailableLIBR(Object verifyList) {
		super(verifyList);
	}
}
