// Stand-in for the JPush SDK's bundled Gson copy (com.google.gson.jpush): declarations only, so that
// the committed internal/a/q.java compiles; nothing in the app calls them.
package com.google.gson.jpush.internal;

/** Constructor constructor: how to make objects of a type. */
public abstract class f
{
    public abstract <T> ae<T> a(com.google.gson.jpush.a.a<T> typeToken);
}
