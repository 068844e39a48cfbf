/*
 * Accepts names ending in ".json" with at least two underscores, the first after position zero;
 * for example "a_b_c.json" passes but "_b_c.json" fails.
 */
package com.jaltezo.coloring.library;

import java.io.File;
import java.io.FilenameFilter;

class JsonFileFilter implements FilenameFilter
{

	final TemplateLibrary library;

	JsonFileFilter(TemplateLibrary library)
	{
		this.library = library;
	}

	@Override
	public boolean accept(File dir, String filename)
	{
		int index1 = filename.indexOf("_");
		int index2 = filename.indexOf("_", index1 + 1);
		return filename.endsWith(".json")
		&& index1 > 0
		&& index2 > 0;
	}
}
