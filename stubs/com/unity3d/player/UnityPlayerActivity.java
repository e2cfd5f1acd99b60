// Stand-in for the Unity engine's player activity, which can't be had here: a plain Activity, with no
// game view of its own.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity
{
}
