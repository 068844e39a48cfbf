/*
 * Robolectric tests for the shared TemplateLibrary. The library finds saved works by scanning the
 * work folder, where each work is a <book>_<workId>_<page>.json plus a <workId>.png; it deletes
 * works as a pair and loads a folder under appDir/templates as a local book. Each test creates
 * empty files with chosen modified times and calls the library directly, after setUp has waited
 * for its first load.
 */
package com.jaltezo.coloring.library;

import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.coloring.coloring.ColoringWork;
import com.jaltezo.util.Book;
import com.jaltezo.util.ColoringItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TemplateLibraryTest {

    TemplateLibrary library;

    @Before
    public void setUp() throws Exception {
        // The library loads in the background. This waits up to 200 x 25 ms, about 5 s, for ready,
        // and carries on without failing if ready never comes.
        library = TemplateLibrary.getInstance();
        for (int i = 0; i < 200 && !library.ready; i++)
            Thread.sleep(25);
    }

    /**
     * Creates any missing parent folders and an empty file, then sets the file's modified time,
     * which orders the scanned works.
     */
    static void touch(String path, long modified) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        file.setLastModified(modified);
    }

    @Test
    public void scanFindsSavedWorksWithTheirPngNewestFirst() throws Exception {
        String dir = ColoringWork.WORK_SAVE_DIR;
        touch(dir + "/animals_100_cat.json", 1000000L);
        touch(dir + "/100.png", 1000000L);
        touch(dir + "/flowers_200_rose_big.json", 2000000L);
        touch(dir + "/200.png", 2000000L);
        // Work 300 has a json but no 300.png, so the scan finds two favourites, not three.
        touch(dir + "/animals_300_dog.json", 3000000L);

        library.scanSavedWorks();

        Book favorites = library.getFavoritesBook();
        assertEquals(2, favorites.size());
        // Newest first: 200 was modified at 2000000, after 100 at 1000000.
        ColoringItem newest = favorites.get(0);
        assertEquals("flowers", newest.bookId);
        assertEquals("200", newest.workId);
        // The book and work id are the first two parts of the name, and the page id keeps the
        // rest, underscore included.
        assertEquals("rose_big", newest.pageId);
        assertEquals(dir + "/200.png", newest.workImagePath);
        // The scan also sets the work id on the book's page, and leaves dog, whose work was
        // skipped, without one.
        assertEquals("100", library.findBookById("animals").findItem("animals", "cat").workId);
        assertNull(library.findBookById("animals").findItem("animals", "dog").workId);
        // Files saved at the same time sort as equal, as a sort of many saved works needs.
        assertEquals(0, new ModifiedTimeComparator(library).compare(new File(dir + "/100.png"), new File(dir + "/animals_100_cat.json")));
    }

    @Test
    public void deletePageRemovesTheWorkFilesAndFavourite() throws Exception {
        String dir = ColoringWork.WORK_SAVE_DIR;
        touch(dir + "/animals_100_cat.json", 1000000L);
        touch(dir + "/100.png", 1000000L);
        library.scanSavedWorks();
        ColoringItem work = library.getFavoritesBook().get(0);

        // Deleting removes both files and the favourite, and clears the work id on the book's
        // page.
        library.deletePage(work);

        assertFalse(new File(dir + "/100.png").exists());
        assertFalse(new File(dir + "/animals_100_cat.json").exists());
        assertEquals(0, library.getFavoritesBook().size());
        assertNull(library.findBookById("animals").findItem("animals", "cat").workId);
    }

    @Test
    public void localTemplateFolderBecomesABookBeforeMore() throws Exception {
        String folder = ColoringApplication.appDir + "/templates/ocean";
        touch(folder + "/fish.png", 1000L);
        // default.png becomes the cover, not a page, so the book has one page: fish.
        touch(folder + "/default.png", 1000L);

        // The folder is loaded twice, and the counts below are checked after both calls.
        library.loadTemplate("ocean");
        library.loadTemplate("ocean");

        int count = library.getBookCount();
        assertEquals(5, count);
        Book ocean = library.getBook(count - 2);
        // The folder name ocean becomes the title Ocean.
        assertEquals("Ocean", ocean.title);
        assertTrue(ocean.isLocal);
        assertEquals(folder + "/default.png", ocean.coverPath);
        assertEquals(1, ocean.size());
        assertEquals("fish", ocean.get(0).pageId);
        assertEquals("file://" + folder + "/fish.png", ocean.get(0).getTemplateUrl());
        assertTrue(library.getBook(count - 1).isMore);
        // Loading a template sets templatesChanged.
        assertTrue(library.templatesChanged);
    }
}
