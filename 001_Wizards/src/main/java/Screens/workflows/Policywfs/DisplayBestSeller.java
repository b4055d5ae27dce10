package Screens.workflows.Policywfs;

/**
 * A best sellers policy of BestSeller's list, drawn as its name and description.
 */
public class DisplayBestSeller extends DisplayDescription {
}
