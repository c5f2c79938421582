package be.ralvatix.skos.core;

import be.ralvatix.util.RunCommand;
import be.ralvatix.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.openrdf.repository.sparql.SPARQLRepository;

/**
 * Connection pool to a SPARQL endpoint, configured from a "-pool.cfg" file.
 */

public class SparqlPool extends ConnectionPool {

	private static Logger log = Logger.getLogger(SparqlPool.class);

	String dbURL = null;
	String dbUsername = null;
	String dbPassword = null;
	String validationQuery = "SELECT ?s ?o ?p WHERE {?s ?o ?p} LIMIT 1";
	int maxConnections = 30;
	int maxWait = 15000;
	int maxIdle = -1;
	SPARQLRepository repository = null;


	public static SparqlPool getSparqlPool(String name) {
		return (SparqlPool) openedPools.get(name);
	}

	/**
	 * Synchronized so that concurrent calls with the same name do not each read the configuration.
	 * The lookup uses the trimmed name, but getSparqlPool does not trim its argument.
	 */
	public static synchronized SparqlPool getSparqlConnection(String configFile, String name) {
		name = name.trim();
		if (openedPools.containsKey(name))
			return (SparqlPool) openedPools.get(name);

		String poolConfig = configFile;
		SparqlPool pool = null;
		FileInputStream is = null; // NOSONAR
		try {
			// The file sits beside configFile, e.g. "/etc/app/skos.cfg" with name "geo" gives
			// "/etc/app/geo-pool.cfg".
			poolConfig = new File(configFile).getCanonicalFile().getParent() + File.separator + name + "-pool.cfg";
			is = new FileInputStream(poolConfig);
			// The pool is created only after the file opens, so a missing file returns null. A
			// read error after opening still yields a pool built from whatever properties were
			// loaded.
			pool = new SparqlPool();
			pool.properties = new Properties();
			pool.properties.load(is);
		} catch (FileNotFoundException e) {
			log.error("Read SparQL connection configuration from pool " + name + " in " + poolConfig + ": " + e.toString());
		} catch (IOException e) {
			log.error("Read SparQL connection configuration from pool " + name + " in " + poolConfig + ": " + e.toString());
		}
		// The stream is closed on every path and may be null here.
		RunCommand.closeAble(is, "configuration for pool " + name + " in " + poolConfig);

		if (pool == null) return null;

		// Each default is the field's initial value.
		pool.validationQuery = pool.properties.getProperty("validation", pool.validationQuery);
		pool.dbURL = pool.properties.getProperty("url");
		pool.dbUsername = pool.properties.getProperty("username");
		pool.dbPassword = pool.properties.getProperty("password");
		pool.maxConnections = Util.string2int(pool.properties.getProperty("maxconnections"), pool.maxConnections);
		pool.maxWait = Util.string2int(pool.properties.getProperty("maxwait"), pool.maxWait);
		pool.maxIdle = Util.string2int(pool.properties.getProperty("maxidle"), pool.maxIdle);
		pool.setName(name);
		pool.repository = new SPARQLRepository(pool.dbURL);
		pool.repository.setUsernameAndPassword(pool.dbUsername, pool.dbPassword);
		openedPools.put(name, pool);
		return pool;
	}

	/**
	 * Query statement, returning a Map (always empty here)
	 */
	@Override
	public Map<String, String> evalMap(String query) {
		// The query is ignored and a new map is returned on each call.
		HashMap<String, String> result = new HashMap<String, String>();
		return result;
	}

	/**
	 * @return the dbURL
	 */
	public String getUrl() {
		return dbURL;
	}

	/**
	 * @param dbURL the dbURL to set
	 */
	public void setUrl(String dbURL) {
		this.dbURL = dbURL;
	}

	/**
	 * @return the dbUsername
	 */
	public String getUsername() {
		return dbUsername;
	}

	/**
	 * @param dbUsername the dbUsername to set
	 */
	public void setUsername(String dbUsername) {
		this.dbUsername = dbUsername;
	}

	/**
	 * @return the dbPassword
	 */
	public String getPassword() {
		return dbPassword;
	}

	/**
	 * @param dbPassword the dbPassword to set
	 */
	public void setPassword(String dbPassword) {
		this.dbPassword = dbPassword;
	}

	/**
	 * @return the validationQuery
	 */
	public String getValidationQuery() {
		return validationQuery;
	}

	/**
	 * @param validationQuery the validationQuery to set
	 */
	public void setValidationQuery(String validationQuery) {
		this.validationQuery = validationQuery;
	}

	/**
	 * @return the maxConnections
	 */
	public int getMaxConnections() {
		return maxConnections;
	}

	/**
	 * @param maxConnections the maxConnections to set
	 */
	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}

	/**
	 * @return the maxWait
	 */
	public int getMaxWait() {
		return maxWait;
	}

	/**
	 * @param maxWait the maxWait to set
	 */
	public void setMaxWait(int maxWait) {
		this.maxWait = maxWait;
	}

	/**
	 * @return the maxIdle
	 */
	public int getMaxIdle() {
		return maxIdle;
	}

	/**
	 * @param maxIdle the maxIdle to set
	 */
	public void setMaxIdle(int maxIdle) {
		this.maxIdle = maxIdle;
	}

	/**
	 * @return the repository
	 */
	public SPARQLRepository getRepository() {
		return repository;
	}

	/**
	 * @param repository the repository to set
	 */
	public void setRepository(SPARQLRepository repository) {
		this.repository = repository;
	}


}
