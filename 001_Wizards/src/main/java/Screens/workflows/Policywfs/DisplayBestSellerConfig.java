package Screens.workflows.Policywfs;

/**
 * A best sellers policy of BestSellerConfig's list, drawn as its name and description.
 */
public class DisplayBestSellerConfig extends DisplayDescription {
}
