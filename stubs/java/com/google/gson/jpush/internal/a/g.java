// Stand-in for the JPush SDK's bundled Gson copy (com.google.gson.jpush): declarations only, so that
// the committed internal/a/q.java compiles; nothing in the app calls them.
package com.google.gson.jpush.internal.a;

/** Adapter-annotation factory: the adapter named by a field annotation. */
public final class g
{
    public static com.google.gson.jpush.al a(com.google.gson.jpush.internal.f constructors, com.google.gson.jpush.k context,
            com.google.gson.jpush.a.a typeToken, com.google.gson.jpush.annotations.b annotation)
    {
        throw new UnsupportedOperationException("declaration only");
    }
}
