package Screens.workflows.Policywfs;

/**
 * The policy types of one module whose verify lists can be customized, drawn as the types whose
 * removal is controlled are.
 */
public class CustomizeVerifyStringScreen extends ControlPolicyRemovalScreen {
}
