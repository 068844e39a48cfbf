/*
 * Runs the library's three load steps on a background thread in a fixed order (assets, then disk
 * templates, then saved works) and sets ready only after all three return.
 */
package com.jaltezo.coloring.library;

class LibraryLoader extends Thread
{
	final TemplateLibrary library;

	LibraryLoader(TemplateLibrary library)
	{
		super();
		this.library = library;
	}
	@Override
	public void run()
	{
		library.loadLibrary();
		library.loadTemplatesFromDisk();
		library.scanSavedWorks();
		library.ready = true;

	}
}
