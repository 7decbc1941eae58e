// Stand-in for the JPush SDK's bundled Gson copy (com.google.gson.jpush): declarations only, so that
// the committed internal/a/q.java compiles; nothing in the app calls them.
package com.google.gson.jpush.internal.a;

/** Bound field: g is its JSON name. */
abstract class t
{
    final String g;

    t(String name)
    {
        this.g = name;
    }
}
