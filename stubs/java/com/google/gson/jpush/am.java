// Stand-in for the JPush SDK's bundled Gson copy (com.google.gson.jpush): declarations only, so that
// the committed internal/a/q.java compiles; nothing in the app calls them.
package com.google.gson.jpush;

/** Type adapter factory. */
public interface am
{
    <T> al<T> a(k context, com.google.gson.jpush.a.a<T> typeToken);
}
