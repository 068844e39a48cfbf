/*
 * Gives Gson the full List<IdeaImgItem> type, so a JSON array parses into a list of ideas.
 */
package com.jaltezo.coloring.home;

import com.google.gson.reflect.TypeToken;
import com.jaltezo.util.IdeaImgItem;

import java.util.List;

/**
 * The subclass keeps the element type at runtime, which a plain List.class would lose to erasure.
 */
class IdeaListTypeToken extends TypeToken<List<IdeaImgItem>> {
    final IdeaActivity activity;

    IdeaListTypeToken(IdeaActivity activity) {
        this.activity = activity;
    }
}
