/*
 * Accepts every name ending in ".png", case-sensitively, whatever the directory; scanSavedWorks
 * uses it to list work images.
 */
package com.jaltezo.coloring.library;

import java.io.File;
import java.io.FilenameFilter;

class PngFileFilter implements FilenameFilter
{
	final TemplateLibrary library;

	PngFileFilter(TemplateLibrary library)
	{
		this.library = library;
	}
	@Override
	public boolean accept(File dir, String filename)
	{
		return filename.endsWith(".png");
	}
}
