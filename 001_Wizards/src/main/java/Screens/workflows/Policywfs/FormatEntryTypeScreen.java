package Screens.workflows.Policywfs;

/**
 * The entry types of the format's purpose (FormatEntryType), those checked given back as their
 * codes.
 */
public class FormatEntryTypeScreen extends CheckListGadgetScreen {
}
