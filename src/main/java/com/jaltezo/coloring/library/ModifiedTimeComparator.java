/*
 * Untyped Comparator that casts both arguments to File and delegates to compareByModified; a
 * non-File argument throws ClassCastException. scanSavedWorks uses it to order saved-work JSON
 * files.
 */
package com.jaltezo.coloring.library;

import java.io.File;
import java.util.Comparator;

class ModifiedTimeComparator implements Comparator
{

	final TemplateLibrary library;

	ModifiedTimeComparator(TemplateLibrary library)
	{
		this.library = library;
	}

	public int compareByModified(File f1, File f2)
	{
		// Newer files sort first. Equal times return 0.
		return Long.compare(f2.lastModified(), f1.lastModified());
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareByModified((File) o1, (File) o2);
	}
}
