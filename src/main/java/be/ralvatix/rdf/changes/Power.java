package be.ralvatix.rdf.changes;

/**
 * The powers that a profile gives over a scheme, from the weakest to the strongest:
 * a power covers every power declared before it
 */
public enum Power {
	Read, Propose, Review, Publish
}
