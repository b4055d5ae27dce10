package Screens.workflows.Policywfs;

/**
 * A mail service policy: its name ("uc") and description ("ud"), the fields its print template prints.
 */
public class DisplayMailService extends DisplayDescription {
}
