package com.jaltezo.coloring;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * Robolectric's host fix: its AssetManager.list of a folder inside the resource package names
 * every file below it ("animals/cat.png"); Android names the folder's own children ("animals").
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class AssetListShadow extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        LinkedHashSet<String> children = new LinkedHashSet<String>();
        for (String name : ShadowArscAssetManager10.nativeList(ptr, path))
            children.add(name.contains("/") ? name.substring(0, name.indexOf('/')) : name);
        return children.toArray(new String[0]);
    }
}
