package Screens.workflows.Policywfs;

/**
 * A maximum group fee policy: its name ("uc") and description ("ud"), the fields its print template prints.
 */
public class DisplayMaximumGroupFee extends DisplayDescription {
}
