package be.ralvatix.skos.core;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SparqlPoolTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void poolIsReadOnceFromTheFileBesideTheConfiguration() throws Exception {
		File config = folder.newFile("skos.cfg");
		Files.writeString(new File(folder.getRoot(), "geo-pool.cfg").toPath(),
				"url=http://localhost:8890/sparql\nusername=reader\nmaxconnections=5\nmaxwait=soon\n");
		SparqlPool pool = SparqlPool.getSparqlConnection(config.getPath(), " geo ");
		assertEquals("http://localhost:8890/sparql", pool.getUrl());
		assertEquals("reader", pool.getUsername());
		assertEquals(5, pool.getMaxConnections());
		assertEquals(15000, pool.getMaxWait());
		assertEquals(-1, pool.getMaxIdle());
		assertEquals("SELECT ?s ?o ?p WHERE {?s ?o ?p} LIMIT 1", pool.getValidationQuery());
		assertNotNull(pool.getRepository());
		assertTrue(pool.evalMap("SELECT ?s WHERE {?s ?p ?o}").isEmpty());

		assertSame(pool, SparqlPool.getSparqlPool("geo"));
		assertSame(pool, SparqlPool.getSparqlConnection(config.getPath(), "geo"));
		assertNull(SparqlPool.getSparqlConnection(config.getPath(), "missing"));
	}
}
