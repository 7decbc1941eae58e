// Stand-in for the JPush SDK's bundled Gson copy (com.google.gson.jpush): declarations only, so that
// the committed internal/a/q.java compiles; nothing in the app calls them.
package com.google.gson.jpush.internal;

import java.lang.reflect.Field;

/** Excluder: whether a class or field is left out of (de)serialization. */
public abstract class s
{
    public abstract boolean a(Class<?> type, boolean serialize);

    public abstract boolean a(Field field, boolean serialize);
}
