package Screens.workflows.Policywfs;

/**
 * A patron card printer policy: its name ("uc") and description ("ud"), the fields its print template prints.
 */
public class DisplayPatronCardPrinter extends DisplayDescription {
}
