package Screens.workflows.Policywfs;

/**
 * A gateway element being created, modified or copied (ModifyGatewayElements), its fields open
 * to edit.
 */
public class DisplayGatewayElement extends GatewayElementScreen {

	/**
	 * @param useWeb true where the web catalog's fields are shown
	 * @param mode the state's create, modify or copy mode
	 */
	public DisplayGatewayElement(boolean useWeb, int mode) {
		super(useWeb, true);
	}
}
