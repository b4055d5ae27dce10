package Screens.workflows.Policywfs;

/**
 * A policy type of the policy groups list (MaintainPolicyList): its name ("uc") and description ("ud").
 */
public class MaintainPolicyListScreen extends DisplayDescription {
}
