// Stand-in for the JPush SDK's bundled Gson copy (com.google.gson.jpush): declarations only, so that
// the committed internal/a/q.java compiles; nothing in the app calls them.
package com.google.gson.jpush.internal.a;

import java.util.Map;

/** Reflective adapter made by q. */
final class s<T> extends com.google.gson.jpush.al<T>
{
    s(com.google.gson.jpush.internal.ae<T> constructor, Map<String, t> boundFields, byte unused)
    {
    }
}
