package be.ralvatix.skos.core;

/**
 * The kinds of scheme that the repository builds
 */
public enum SchemeFactoryType {
	ConceptScheme, NotationScheme
}
