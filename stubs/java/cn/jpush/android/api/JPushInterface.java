// Stand-in for the JPush push service: keeps the alias and the push state in static fields and
// does no networking.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;
    private static int aliasSequence;
    private static boolean pushRunning;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.aliasSequence = sequence;
        JPushInterface.alias = alias;
    }

    public static void resumePush(Context context) {
        pushRunning = true;
    }
}
