package be.ralvatix.util;

import java.io.Closeable;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Helpers for the streams of commands and files
 */
public class RunCommand {
	private static Logger log = Logger.getLogger(RunCommand.class);

	/**
	 * Closes a stream, if any
	 * @param aStream the stream to close, may be null
	 * @param description what the stream reads or writes, for the log
	 */
	public static void closeAble(Closeable aStream, String description) {
		if (aStream == null)
			return;
		try {
			aStream.close();
		} catch (IOException e) {
			log.error("Closing " + description + ": " + e.toString());
		}
	}
}
