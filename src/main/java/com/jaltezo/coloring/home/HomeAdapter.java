/*
 * Adapter that draws carousel pages from the TemplateLibrary singleton. The item count is the
 * library's book count, and each page shows the book's title with a cover chosen at bind time.
 * Clicks are handled in HomePageHolder, which reads the same library through this adapter's
 * categories field.
 */
package com.jaltezo.coloring.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jaltezo.coloring.R;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.jaltezo.util.Book;
import com.squareup.picasso.Picasso;

/**
 * One carousel page per book of the library, the "More" entry last.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomePageHolder> {

    final Context context;
    final HomeActivity activity;
    TemplateLibrary categories = TemplateLibrary.getInstance();

    HomeAdapter(Context context, HomeActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public HomePageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomePageHolder(this, LayoutInflater.from(context).inflate(R.layout.layout_home_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HomePageHolder holder, int position) {
        Book book = categories.getBook(position);
        holder.title.setText(book.title);
        // The placeholder cover is used for the More entry and for a book with neither a cover
        // file nor items, since then there is nothing to load.
        if (book.isMore || (TextUtils.isEmpty(book.coverPath) && !book.hasItems())) {
            holder.cover.setImageResource(R.drawable.more_cover);
        } else {
            String url = !TextUtils.isEmpty(book.coverPath) ? "file://" + book.coverPath : book.get(0).getTemplateUrl();
            Picasso.with(context).load(url).fit().centerInside().into(holder.cover);
        }
    }

    @Override
    public int getItemCount() {
        return categories.getBookCount();
    }
}
