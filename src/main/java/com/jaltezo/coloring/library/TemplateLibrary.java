/*
 * Holds the app's single list of coloring books, built on a background thread from bundled assets,
 * template folders on disk and saved works, plus a separate favorites book of saved works. init
 * must run once before getInstance returns anything but null, and the static URI helpers read that
 * instance as well. The list keeps a "More" entry at its end, and books added later are inserted
 * in front of it. Progress and change are reported through public boolean flags that this class
 * sets.
 */
package com.jaltezo.coloring.library;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.coloring.R;
import com.jaltezo.coloring.coloring.ColoringWork;
import com.jaltezo.util.Book;
import com.jaltezo.util.ColoringItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TemplateLibrary
{
	/**
	 * Asset books in asset listing order, then disk templates, with "More" last; null until
	 * loadLibrary runs on the loader thread.
	 */
	private List<Book> books;
	private Context context;

	public static String BOOK_NAME = "BOOK_NAME";
	public static String PAGE_INDEX = "PAGE_INDEX";
	public static String BOOK = "BOOK";
	public static String PAGE = "PAGE";

	/**
	 * Current drawing colour as ARGB, starting as opaque blue.
	 */
	private int color = 0xFF0000FF;
	public boolean scanned;
    /**
     * Set by LibraryLoader after all load steps finish; before that, books may be null or partly
     * filled.
     */
    public boolean ready;

    /**
     * Set by loadTemplate after it builds a book for a new folder.
     */
    public boolean templatesChanged;

	/**
	 * Set whenever favorites change through addFavorite or deletePage.
	 */
	public boolean modified;

	private static TemplateLibrary instance = null;

	ReadWriteLock lock = new ReentrantReadWriteLock();


	/**
	 * Created lazily by ensureFavoritesBook and kept outside books, so findBookById and
	 * indexOfBook never see it.
	 */
	private Book favoritesBook;

	/**
	 * Starts the loader thread at once, so loading overlaps with whatever the caller does next.
	 */
	private TemplateLibrary(Context context)
	{
		super();

		this.context = context;

		new LibraryLoader(this).start();
	}

    /**
     * Builds a remote address from the book's lower-cased title and the page id with a ".json"
     * suffix. Returns null when no book has the item's bookId. Requires init to have run and books
     * to be loaded.
     */
    public static Uri getJsonUri(ColoringItem coloringItem,Context context)
    {
        Book book = instance.findBookById(coloringItem.bookId);
        if(book==null) return null;

        // Lower-casing undoes the title's capital, so folder "animals" with title "Animals" yields
        // "animals" again.
        String url = "http://cdn.example/coloring/"+book.title.toLowerCase()+"/"+coloringItem.pageId+".json";

        return Uri.parse(url);
    }

    /**
     * Uses the same lookup as getJsonUri, but adds the page id as a path segment followed by
     * drawUri.
     */
    public static Uri getPageUri(ColoringItem coloringItem,String drawUri,Context context)
    {
        Book book = instance.findBookById(coloringItem.bookId);
        if(book==null) return null;

        String url = "http://cdn.example/coloring/"+book.title.toLowerCase()+"/"+coloringItem.pageId+"/"+drawUri;

        return Uri.parse(url);
    }

	/**
	 * Creates the singleton and starts loading; any second call throws.
	 */
	public static void init(Context context)
	{
		if(instance != null)
			throw new RuntimeException("Method can only be called once.");
		
		instance = new TemplateLibrary(context);
	}
	
	public static TemplateLibrary getInstance()
	{
		return instance;
	}
	
	/**
	 * Turns each subfolder of the "templates" directory under the save directory into a local
	 * book. Every ".png" except "default.png" becomes a page, and "default.png" becomes the cover.
	 * The directory is created when missing. Any exception silently ends the scan and keeps the
	 * books added so far.
	 */
	final void loadTemplatesFromDisk()
	{ 
		lock.readLock().lock();
		try
		{
			File templatesDir = new File(ColoringWork.WORK_SAVE_DIR + File.separator + "templates");
			templatesDir.mkdirs();
			if (templatesDir.isDirectory())
			{
				File[] folders = templatesDir.listFiles();
				if (folders != null)
				{
					for (File folder : folders)
					{
						if (folder.isDirectory())
						{
							Book book = new Book();

							book.folderName = folder.getName();
							// Capitalises only the first letter, so folder "animals" gets the
							// title "Animals".
							book.title = folder.getName().substring(0, 1).toUpperCase() + folder.getName().substring(1);
							book.id = folder.getName();
							book.isLocal = true;
							if (folder.isDirectory())
							{
								File[] files = folder.listFiles();
								if (files != null)
								{
									for (File file : files)
									{
										if (file.getName().endsWith(".png") && !file.getName().equals("default.png"))
										{
											ColoringItem item = new ColoringItem();
											item.bookId = book.id;
											// Strips the suffix, so "cat.png" gives the page id
											// "cat".
											item.pageId = file.getName().substring(0, file.getName().length() - ".png".length());
											item.fileName = file.getName();
											item.templatePath = file.getAbsolutePath();
											book.addItem(item);
										}
										else if (file.getName().endsWith(".png") && (file.getName().equals("default.png")))
											book.coverPath = file.getAbsolutePath();

									}
									// Runs only when the folder's files could be listed; addBook
									// skips a folder name that is already present.
									addBook(book);
								}
							}
						}
					}
				}
			}
		} catch (Exception e)
		{
		} finally
		{
			lock.readLock().unlock();
		}

	}

	public Book getFavoritesBook()
	{
		return favoritesBook;
	}

	/**
	 * Returns null, instead of throwing, for any position outside 0 to size-1.
	 */
	public Book getBook(int position)
	{
		if(position>=0 && position<books.size())
		{
			return books.get(position);
		}
		else
			return null;
	}

	/**
	 * Inserts the book just before the last entry, so new books stay ahead of "More"; for example,
	 * [a, b, More] becomes [a, b, new, More]. The book is skipped when one with the same
	 * folderName exists or when the list has fewer than two entries, for example only "More". It
	 * does nothing while books is null.
	 */
	public void addBook(Book book)
	{
		if(books!=null&&books.size()>1)
		{
			boolean existed = false;
			for (Book existedBook : books)
			{
				if (book.folderName.equals(existedBook.folderName))
				{
					existed = true;
					break;
				}
			}

			// insert before the trailing "More" entry
			if(!existed)
				books.add(books.size() - 1, book);
		}
	}

	/**
	 * On first call, creates the favorites book with id "-1" and a localized title read from the
	 * application's resources; later calls return that same object.
	 */
	private Book ensureFavoritesBook()
	{
		if (favoritesBook == null)
		{
			favoritesBook = new Book();
			favoritesBook.id = "-1";
			favoritesBook.type = 0;
			favoritesBook.isFavorites = true;
			favoritesBook.title = ColoringApplication.getInstance().getString(R.string.myTemplatesTitle);


		}
		return favoritesBook;
	}
	/**
	 * Adds the work to favorites and lets the owning book refresh its matching item. Synchronized
	 * on the library instance.
	 */
	synchronized public void addFavorite(ColoringItem item)
	{
		modified = true;
		ensureFavoritesBook().addWork(item);

		Book book = findBookById(item.bookId);
		if(book!=null)
		{
			book.updateItem(item);
		}
	}

	/**
	 * Adds one template folder, by name, as a local book unless a book with that folder name
	 * already exists, creating the folder when absent. Pages and cover follow the same rules as
	 * loadTemplatesFromDisk. Exceptions, including books still being null, are swallowed.
	 */
	public void loadTemplate(String path)
	{
		try
		{
			boolean existed = false;
			for (Book existedBook : books)
			{
				if (path.equals(existedBook.folderName))
				{
					existed = true;
					break;
				}
			}

			if (!existed)
			{
				File folder = new File(ColoringWork.WORK_SAVE_DIR + File.separator + "templates" + File.separator + path);
				folder.mkdirs();
				if (folder.isDirectory())
				{
					Book book = new Book();

					book.folderName = folder.getName();
					book.title = folder.getName().substring(0, 1).toUpperCase() + folder.getName().substring(1);
					book.id = folder.getName();
					book.isLocal = true;
					if (folder.isDirectory())
					{
						File[] files = folder.listFiles();
						if (files != null)
						{
							for (File file : files)
							{
								if (file.getName().endsWith(".png") && !file.getName().equals("default.png"))
								{
									ColoringItem item = new ColoringItem();
									item.bookId = book.id;
									item.pageId = file.getName().substring(0, file.getName().length() - ".png".length());
									item.fileName = file.getName();
									item.templatePath = file.getAbsolutePath();
									book.addItem(item);
								}
								else if (file.getName().endsWith(".png") && (file.getName().equals("default.png")))
									book.coverPath = file.getAbsolutePath();

							}
							addBook(book);
							templatesChanged=true;
						}
					}
				}
			}
		}catch (Exception e)
		{}
	}

	/**
	 * Case-sensitive exact match on title, returning the first hit in list order. Returns null for
	 * a null title, before loading, or when nothing matches.
	 */
	public Book findBookByTitle(String title)
	{
		if (title != null && books != null)
		{
			for (Book book : books)
			{
				if (book.title.equals(title))
				{
					return book;
				}
			}
			return null;
		}
		else return null;
	}

	/**
	 * Replaces books with a fresh list built from the "library" asset folder: one book per
	 * subfolder, each ".png" except "default.png" a page, then the "More" entry appended. Asset
	 * read errors are rethrown unchecked, which ends the loader thread before ready is set.
	 */
	public void loadLibrary()
	{
		this.books = new ArrayList<Book>();

		try
		{
			for(String dir:context.getAssets().list("library"))
			{
				Book book = new Book();
				book.folderName = dir;
				// getIdentifier returns 0 when no integer resource has the folder's name, which
				// selects the default type 1 below.
				int bookTypeId = context.getResources().getIdentifier(dir, "integer", context.getPackageName());
				book.title = dir.substring(0, 1).toUpperCase() + dir.substring(1);
				if (bookTypeId == 0)
					book.type = 1;
				else
					book.type = context.getResources().getInteger(bookTypeId);

				book.id = dir;

				for(String file:context.getAssets().list("library/"+dir))
				{
					if (file.endsWith(".png") && !file.equals("default.png"))
					{
						ColoringItem item = new ColoringItem();
						item.bookId = book.id;
						item.pageId = file.substring(0, file.length() - ".png".length());
						item.fileName = file;
						book.addItem(item);
					}
				}
				books.add(book);
			}

			Book book = new Book();
			book.title = "More";
			book.id = "More";
			book.isMore = true;
			// Adding at index size() appends, so "More" ends up last; addBook depends on this when
			// it inserts in front of it.
			books.add(books.size(),book);

		}
		catch(IOException ioe)
		{
			throw new RuntimeException(ioe);
		}
	}

	public void setColor(int color)
	{
		this.color = color;
	}

	/**
	 * Acts only on pages with a work id. It deletes the work's PNG and JSON files, removes the
	 * work from favorites, and then, if the owning book is found, clears the page's work fields.
	 * That book is then refreshed with the page and with any favorites item still held for the
	 * same book and page.
	 */
	public void deletePage(ColoringItem page)
    {
        if(!TextUtils.isEmpty(page.workId))
        {
			modified = true;
			File pngFile = new File(page.getWorkPngPath());
			if(pngFile.exists())
				pngFile.delete();

			File jsonFile = new File(ColoringWork.getJsonPath(page));
			if(jsonFile.exists())
				jsonFile.delete();

			Book favorites = ensureFavoritesBook();
			favorites.removeWork(page);

			Book book = findBookById(page.bookId);
			if (book != null)
			{
				// Cleared only when the owning book exists; otherwise the page keeps its workId
				// and image path.
				page.workId = null;
				page.workImagePath = null;
				book.updateItem(page);
				book.updateItem(favorites.findItem(page.bookId, page.pageId));
			}
        }

    }

	/**
	 * Linear search that skips favorites and returns null when nothing matches. Requires books to
	 * be loaded.
	 */
	public Book findBookById(String bookId)
	{
		for(Book book:books)
		{
			if(!book.isFavorites && book.id.equals(bookId))
			{
				return book;
			}
		}
		return null;
	}

	/**
	 * Adds favorites from the save directory. Each JSON name with two underscores is split into
	 * book, work and page ids, and it becomes a favorite only if a PNG named after the work id
	 * exists. Returns early when the directory has no JSON or no PNG files.
	 */
	public void scanSavedWorks()
	{
		File workDir = new File(ColoringWork.WORK_SAVE_DIR);
		File[] files = workDir.listFiles(new JsonFileFilter(this));

		if (files == null || files.length == 0)
			return;

		// Arrays.asList writes through to the array, so this sorts files in place, newest first.
		Collections.sort(Arrays.asList(files), new ModifiedTimeComparator(this));

		String[] allPngNames = workDir.list(new PngFileFilter(this));
		if (allPngNames == null || allPngNames.length == 0)
			return;

		List<String> pngNames = Arrays.asList(allPngNames);

		if (files != null)
		{
			// Walks backwards, so the oldest work is added to favorites first and the newest last.
			for (int i = files.length - 1; i >= 0; i--)
			{
				File file = files[i];

				// saved works are named <bookId>_<workId>_<pageId>.json
				String jsonName = file.getName();
				// For example, "animals_123_cat.json" gives bookId "animals", workId "123" and
				// pageId "cat". Only the first two underscores split, so "a_1_x_y.json" gives
				// pageId "x_y".
				String bookId = jsonName.substring(0, jsonName.indexOf("_"));
				jsonName = jsonName.substring(jsonName.indexOf("_") + 1);
				String workId = jsonName.substring(0, jsonName.indexOf("_"));
				jsonName = jsonName.substring(jsonName.indexOf("_") + 1);
				String pageId = jsonName.substring(0, jsonName.length() - ".json".length());


				// Requires an exact name match; a work without its PNG is skipped.
				if (pngNames.contains(workId + ".png"))
				{
					ColoringItem coloringItem = new ColoringItem();
					coloringItem.bookId = bookId;
					coloringItem.workId = workId;
					coloringItem.fileName = pageId + ".png";
					coloringItem.pageId = pageId;
					coloringItem.workImagePath = ColoringWork.WORK_SAVE_DIR + "/" + workId +".png";
					addFavorite(coloringItem);
				}

			}
		}


	}

	/**
	 * Returns 0 when no non-favorites book has the id, which is the same result as a match at the
	 * first position.
	 */
	public int indexOfBook(String bookId)
	{
		for(int i=0;i<books.size();i++)
		{
			if(!books.get(i).isFavorites && books.get(i).id.equals(bookId))
			{
				return i;
			}
		}
		return 0;
	}

	public int getBookCount()
	{
		return books.size();
	}

	/**
	 * True unless the first entry is a favorites book with no items; throws if the list is empty.
	 */
	public boolean isFirstBookAvailable()
	{
		return !books.get(0).isFavorites || books.get(0).hasItems();
	}

	public int getColor()
	{
		return color;
	}
}
