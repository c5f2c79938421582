package be.ralvatix.skos.core;

/**
 * A link to another concept of the same scheme
 */
public class LocalLinkedConcept extends LinkedConcept {
}
