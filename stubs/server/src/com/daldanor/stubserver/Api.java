/*
 * Stand-in backend for the teacher app (stubs/server): not part of the app. One Api class per app area
 * registers the paths of that area; StubServer lists the classes.
 */
package com.daldanor.stubserver;

public interface Api {
    void register(Routes routes);
}
