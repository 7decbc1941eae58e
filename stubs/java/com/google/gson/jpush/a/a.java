// Stand-in for the JPush SDK's bundled Gson copy (com.google.gson.jpush): declarations only, so that
// the committed internal/a/q.java compiles; nothing in the app calls them.
package com.google.gson.jpush.a;

import java.lang.reflect.Type;

/** Type token: a type with its raw class. */
public abstract class a<T>
{
    public static a<?> a(Type type)
    {
        throw new UnsupportedOperationException("declaration only");
    }

    /** The raw class. */
    public abstract Class<? super T> a();

    /** The type. */
    public abstract Type b();
}
