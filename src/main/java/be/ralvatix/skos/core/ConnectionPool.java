package be.ralvatix.skos.core;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A named pool of connections to a store, configured by properties
 */
public abstract class ConnectionPool {

	/** The pools opened so far, by name */
	protected static Map<String, ConnectionPool> openedPools = new ConcurrentHashMap<String, ConnectionPool>();

	/** The configuration of this pool */
	protected Properties properties;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param query a query statement
	 * @return the answers, by name
	 */
	public abstract Map<String, String> evalMap(String query);
}
