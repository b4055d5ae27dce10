package Screens.workflows.Serctlwfs;

/**
 * The routing to modify.
 */
public class SerctlModRoutingScreen extends SerctlRoutingScreen {
}
