package Screens.workflows.Serctlwfs;

/**
 * The routing to create.
 */
public class SerctlCreateRoutingScreen extends SerctlRoutingScreen {
}
