/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface): the intent actions and
 * extras of the push broadcasts the app's receiver (MyReceiver) listens to, init(Context), and
 * this device's registration id ("" until init). The push service itself is not rebuilt: init broadcasts
 * nothing; a test sends these broadcasts itself to play a push.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface
{
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";

    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** An int. */
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    /** A boolean: whether the push connection is up. */
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String PREFS = "jpush_stand_in";

    private static final String KEY_REGISTRATION_ID = "registration_id";

    /** Registers this device: gives it its registration id (made once, kept in preferences). */
    public static synchronized void init(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if(!prefs.contains(KEY_REGISTRATION_ID))
        {
            // The stub makes the id on the device at once, where the SDK obtains it from its push
            // server later. As a result, getRegistrationID can be non-empty right after init.
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
    }

    /** This device's registration id, or "" while init has never run here. */
    public static synchronized String getRegistrationID(Context context)
    {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }
}
