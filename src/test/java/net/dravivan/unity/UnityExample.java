/*
 * Runs the appc plugin once under Robolectric as a sample rather than a check: it gives the plugin
 * an Activity, starts it, adds coins and prints the count without asserting anything.
 */
package net.dravivan.unity;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityExample {
	@Test
	public void play() {
		// Copies every android.util.Log line to standard output, so the stub's Unity messages show
		// in the console.
		ShadowLog.stream = System.out;
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		appc plugin = new appc();
		plugin.InitAppC("Game", new int[] { 0, 2 }, "key", "", "");
		plugin.AddItemCount("coin", 100);
		System.out.println("coin: " + plugin.GetItemCount("coin"));
	}
}
