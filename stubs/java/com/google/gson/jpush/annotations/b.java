// Stand-in for the JPush SDK's bundled Gson copy (com.google.gson.jpush): declarations only, so that
// the committed internal/a/q.java compiles; nothing in the app calls them.
package com.google.gson.jpush.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the adapter of a field. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b
{
}
