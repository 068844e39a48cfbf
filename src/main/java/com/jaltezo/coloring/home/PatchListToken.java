/*
 * Gson type token that captures List<Patch> for parsing a patch list from JSON.
 */
package com.jaltezo.coloring.home;

import com.google.gson.reflect.TypeToken;
import com.jaltezo.util.Patch;

import java.util.List;

class PatchListToken extends TypeToken<List<Patch>> {

    final MoreActivity activity;

    PatchListToken(MoreActivity moreActivity) {
        activity = moreActivity;
    }
}
