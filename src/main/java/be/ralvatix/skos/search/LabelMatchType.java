package be.ralvatix.skos.search;

/**
 * Where the searched prefix must stand in a label
 */
public enum LabelMatchType {
	/** anywhere in the label */
	Mid,
	/** at the start of any word of the label */
	AnyWord,
	/** at the start of the label */
	Beginning
}
