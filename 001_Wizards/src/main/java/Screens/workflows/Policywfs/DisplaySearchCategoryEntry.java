package Screens.workflows.Policywfs;

/**
 * A search category entry policy: its name ("uc") and description ("ud").
 */
public class DisplaySearchCategoryEntry extends DisplayDescription {
}
