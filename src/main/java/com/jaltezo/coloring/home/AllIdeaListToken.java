/*
 * Gson type token subclass that captures List<IdeaImgItem> so LoadIdeasTask can parse the bundled
 * idea list JSON.
 */
package com.jaltezo.coloring.home;

import com.google.gson.reflect.TypeToken;
import com.jaltezo.util.IdeaImgItem;

import java.util.List;

class AllIdeaListToken extends TypeToken<List<IdeaImgItem>> {
    final LoadIdeasTask task;

    AllIdeaListToken(LoadIdeasTask task) {
        this.task = task;
    }
}
