/*
 * Checks that a SPARQL pool is configured from a file named after the pool, beside the main
 * configuration. The pool is cached by name and sends its credentials to the endpoint.
 */
package be.ralvatix.skos.core;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openrdf.query.QueryLanguage;
import org.openrdf.repository.sparql.SPARQLRepository;

import com.sun.net.httpserver.HttpServer;

public class SparqlPoolTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void poolIsReadOnceFromTheFileBesideTheConfiguration() throws Exception {
		File config = folder.newFile("skos.cfg");
		// The pool file is the trimmed name plus "-pool.cfg" in the configuration's folder;
		// "maxwait=soon" is not a number.
		Files.writeString(new File(folder.getRoot(), "geo-pool.cfg").toPath(),
				"url=http://localhost:8890/sparql\nusername=reader\nmaxconnections=5\nmaxwait=soon\n");
		SparqlPool pool = SparqlPool.getSparqlConnection(config.getPath(), " geo ");
		assertEquals("http://localhost:8890/sparql", pool.getUrl());
		assertEquals("reader", pool.getUsername());
		assertEquals(5, pool.getMaxConnections());
		// The unreadable wait falls back to 15000, the absent idle limit to -1 and the validation
		// query to a one-row select.
		assertEquals(15000, pool.getMaxWait());
		assertEquals(-1, pool.getMaxIdle());
		assertEquals("SELECT ?s ?o ?p WHERE {?s ?o ?p} LIMIT 1", pool.getValidationQuery());
		assertNotNull(pool.getRepository());
		// evalMap answers with an empty map rather than throwing.
		assertTrue(pool.evalMap("SELECT ?s WHERE {?s ?p ?o}").isEmpty());

		// The pool is cached under the trimmed name, so a second request gives the same object; a
		// name with no file gives null.
		assertSame(pool, SparqlPool.getSparqlPool("geo"));
		assertSame(pool, SparqlPool.getSparqlConnection(config.getPath(), "geo"));
		assertNull(SparqlPool.getSparqlConnection(config.getPath(), "missing"));
	}
	@Test
	public void credentialsReachTheEndpoint() throws Exception {
		String expected = "Basic " + Base64.getEncoder().encodeToString("reader:secret".getBytes());
		// Port 0 on the loopback address lets the system pick a free port.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/sparql", exchange -> {
			byte[] answer = "<sparql xmlns='http://www.w3.org/2005/sparql-results#'><head/><boolean>true</boolean></sparql>".getBytes();
			// Only a request carrying the expected Basic header gets a true answer; any other gets
			// 401 with a challenge. So the ASK succeeds only if the repository sends the file's
			// credentials.
			if (expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				exchange.getResponseHeaders().add("Content-Type", "application/sparql-results+xml");
				exchange.sendResponseHeaders(200, answer.length);
				exchange.getResponseBody().write(answer);
			} else {
				exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"skos\"");
				exchange.sendResponseHeaders(401, -1);
			}
			exchange.close();
		});
		server.start();
		try {
			File config = folder.newFile("skos.cfg");
			Files.writeString(new File(folder.getRoot(), "auth-pool.cfg").toPath(), "url=http://localhost:"
					+ server.getAddress().getPort() + "/sparql\nusername=reader\npassword=secret\n");
			SPARQLRepository repository = SparqlPool.getSparqlConnection(config.getPath(), "auth").getRepository();
			repository.initialize();
			assertTrue(repository.getConnection().prepareBooleanQuery(QueryLanguage.SPARQL, "ASK {?s ?p ?o}").evaluate());
			repository.shutDown();
		} finally {
			server.stop(0);
		}
	}
}
