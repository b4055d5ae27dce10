package Screens.workflows.Policywfs;

/**
 * A payment type policy: its name ("uc") and description ("ud"), the fields its print template prints.
 */
public class DisplayPaymentType extends DisplayDescription {
}
