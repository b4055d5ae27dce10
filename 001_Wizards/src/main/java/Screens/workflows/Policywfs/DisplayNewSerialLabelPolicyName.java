package Screens.workflows.Policywfs;

/**
 * The name prompt of a new serial label (EnterNewSerialLabelPolicyName): the name ("Wo"), which
 * ends in a period.
 */
public class DisplayNewSerialLabelPolicyName extends DisplayNewPolicyName {
}
