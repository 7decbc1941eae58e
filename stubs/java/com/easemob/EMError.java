// Stand-in for the Easemob IM SDK (com.easemob): error codes passed to EMCallBack.onError and
// EMConnectionListener.onDisconnected. CONNECTION_CONFLICT and USER_REMOVED are the codes the app
// tests for; the others are this stand-in's own.
package com.easemob;

public final class EMError
{
    /** The account signed in on another device. */
    public static final int CONNECTION_CONFLICT = -1014;

    /** The account was removed on the server. */
    public static final int USER_REMOVED = -1023;

    /** A call that needs a signed-in account was made with none. */
    public static final int NOT_LOGGED_IN = -1001;

    /** Empty user name or password. */
    public static final int INVALID_USER_NAME_OR_PASSWORD = -1005;

    /** The server lost the connection. */
    public static final int CONNECTION_CLOSED = -1003;

    private EMError()
    {
    }
}
