/*
 * View holder for one carousel page that turns a tap into an activity start. It opens MoreActivity
 * for the More entry, and otherwise DetialActivity with the book's title as the BOOK_NAME extra.
 * The book is looked up again at click time from the adapter position.
 */
package com.jaltezo.coloring.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltezo.coloring.R;
import com.jaltezo.coloring.library.TemplateLibrary;
import com.jaltezo.util.Book;

/**
 * A book's page in the carousel; a tap opens the book, or MoreActivity for the "More" entry.
 */
class HomePageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final HomeAdapter adapter;
    final ImageView cover;
    final TextView title;

    HomePageHolder(HomeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        cover = (ImageView) itemView.findViewById(R.id.image);
        title = (TextView) itemView.findViewById(R.id.title);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Book book = adapter.categories.getBook(getAdapterPosition());
        // When the library returns no book for the position, the click starts nothing.
        if (book == null)
            return;
        Intent intent;
        if (book.isMore) {
            intent = new Intent(adapter.activity, MoreActivity.class);
        } else {
            intent = new Intent(adapter.activity, DetialActivity.class);
            intent.putExtra(TemplateLibrary.BOOK_NAME, book.title);
        }
        adapter.activity.startActivity(intent);
    }
}
