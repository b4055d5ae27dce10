package Screens.workflows.Policywfs;

/**
 * The gateway element picked in ViewGatewayElements' tree, shown read-only.
 */
public class DisplayReadonlyGatewayElement extends GatewayElementScreen {

	/**
	 * @param useWeb true where the web catalog's fields are shown
	 */
	public DisplayReadonlyGatewayElement(boolean useWeb) {
		super(useWeb, false);
	}
}
