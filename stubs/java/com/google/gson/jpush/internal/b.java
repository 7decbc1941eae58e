// Stand-in for the JPush SDK's bundled Gson copy (com.google.gson.jpush): declarations only, so that
// the committed internal/a/q.java compiles; nothing in the app calls them.
package com.google.gson.jpush.internal;

import java.lang.reflect.Type;

/** Type utilities: resolves a type in the context of another. */
public final class b
{
    public static Type a(Type context, Class<?> contextRawType, Type toResolve)
    {
        throw new UnsupportedOperationException("declaration only");
    }
}
