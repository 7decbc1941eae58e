// Stand-in for the JPush SDK's bundled Gson copy (com.google.gson.jpush): declarations only, so that
// the committed internal/a/q.java compiles; nothing in the app calls them.
package com.google.gson.jpush.internal;

import java.lang.reflect.Type;

/** Primitives: whether a type is a primitive. */
public final class af
{
    public static boolean a(Type type)
    {
        throw new UnsupportedOperationException("declaration only");
    }
}
