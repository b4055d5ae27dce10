package Screens.workflows.Policywfs;

/**
 * A recommended reading policy: its name ("uc") and description ("ud"), the fields its print template prints.
 */
public class DisplayRecommendedReading extends DisplayDescription {
}
