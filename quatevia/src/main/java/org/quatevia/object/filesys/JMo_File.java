package org.quatevia.object.filesys;

import java.io.File;

import org.quatevia.object.A_Object;

/**
 * A file or directory of the file system.
 */
public class JMo_File extends A_Object {

	private final File file;


	public JMo_File( final File file ) {
		this.file = file;
	}

	public File getInternalFile() {
		return this.file;
	}

}
