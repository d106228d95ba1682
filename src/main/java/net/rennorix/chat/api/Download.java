package net.rennorix.chat.api;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class Download {
	
	/**
	 * Copies what the URL serves into the file. A failure is only printed, and the file is left as
	 * it was.
	 */
	public static void download(String url, File target) {
		try (InputStream in = new URL(url).openStream()) {
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
