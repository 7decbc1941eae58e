// Stand-in for the JPush SDK's bundled Gson copy (com.google.gson.jpush): declarations only, so that
// the committed internal/a/q.java compiles; nothing in the app calls them.
package com.google.gson.jpush;

/** The Gson object: the adapter for a type. */
public abstract class k
{
    public abstract <T> al<T> a(com.google.gson.jpush.a.a<T> typeToken);
}
