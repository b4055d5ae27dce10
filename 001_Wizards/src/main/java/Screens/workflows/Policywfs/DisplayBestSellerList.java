package Screens.workflows.Policywfs;

/**
 * A best sellers policy of BestSellerList's list, drawn as its name and description.
 */
public class DisplayBestSellerList extends DisplayDescription {
}
