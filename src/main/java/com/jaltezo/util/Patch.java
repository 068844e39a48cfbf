package com.jaltezo.util;

/**
 * One recommended app of MoreActivity's list, as parsed by Gson from the "recommend_app" JSON.
 */
public class Patch {
    public String name;
    public String imageUrl;
    public String packageName;
    public String descript;
}
