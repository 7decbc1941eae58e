// Stand-in for the JPush SDK's bundled Gson copy (com.google.gson.jpush): declarations only, so that
// the committed internal/a/q.java compiles; nothing in the app calls them.
package com.google.gson.jpush.internal.a;

import java.lang.reflect.Field;

/** The bound field made by q. */
final class r extends t
{
    r(q factory, String name, boolean serialize, boolean deserialize, com.google.gson.jpush.k context, Field field,
            com.google.gson.jpush.a.a fieldType, boolean primitive)
    {
        super(name);
    }
}
