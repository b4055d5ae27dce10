package Screens.workflows.Policywfs;

/**
 * A policy that is only a name ("uc") and a description ("ud"), as ModifyDescriptionPolicy
 * edits it for the description policy lists and as the best sellers policies are kept.
 */
public class DisplayDescription extends PolicyScreen {
}
