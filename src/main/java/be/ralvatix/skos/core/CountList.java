package be.ralvatix.skos.core;

import java.util.LinkedList;

/**
 * The counts of a referring application, one per scheme
 */
public class CountList extends LinkedList<Count> {

	private static final long serialVersionUID = 1L;
}
