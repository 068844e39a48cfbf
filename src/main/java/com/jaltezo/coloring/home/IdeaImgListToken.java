/*
 * Gson type token for List<IdeaImgItem>, which IdeaListCallback uses to parse the downloaded idea
 * list JSON.
 */
package com.jaltezo.coloring.home;

import com.google.gson.reflect.TypeToken;
import com.jaltezo.util.IdeaImgItem;

import java.util.List;

class IdeaImgListToken extends TypeToken<List<IdeaImgItem>> {
    final IdeaListCallback callback;

    IdeaImgListToken(IdeaListCallback callback) {
        this.callback = callback;
    }
}
