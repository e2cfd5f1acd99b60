// Stand-in for the Unity engine's player, which can't be had here. UnitySendMessage would hand the
// message to the game's script; here it writes one line under tag Unity, so a run can read what the
// game receives.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
    public static void UnitySendMessage(String gameObject, String method, String message)
    {
        Log.i("Unity", "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }
}
