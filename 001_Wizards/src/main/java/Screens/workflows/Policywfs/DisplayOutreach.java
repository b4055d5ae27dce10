package Screens.workflows.Policywfs;

/**
 * A outreach policy: its name ("uc") and description ("ud"), the fields its print template prints.
 */
public class DisplayOutreach extends DisplayDescription {
}
