package com.jaltezo.util;

/**
 * One idea of allidea.json, or one picture of an idea's list; read with Gson.
 */
public class IdeaImgItem {

    public String idea_image;

    /** An idea's picture list, relative to the idea server (allidea.json only). */
    public String idea_json;
}
