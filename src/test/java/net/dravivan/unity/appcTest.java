/*
 * Tests the appc plugin under Robolectric. Each test gives it a fresh Activity through
 * UnityPlayer.currentActivity, then calls its init, store and view methods. It checks the text
 * logged under tag Unity, which the UnityPlayer stub writes as gameObject.method(message), and
 * under tag appc.
 */
package net.dravivan.unity;

import static org.junit.Assert.*;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class appcTest {
	/**
	 * JUnit 4 builds a new test instance for each test method, so every test starts with its own
	 * plugin.
	 */
	private final appc plugin = new appc();

	/**
	 * Builds and sets up a new Activity on every call. apis may be empty, as in start("", "").
	 */
	private void start(String mediaKey, String push, int... apis) {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		plugin.InitAppC("G", apis, mediaKey, push, "");
	}

	/**
	 * Joins the messages logged under tag, each followed by ";". Gives "" when nothing was logged.
	 */
	private String received(String tag) {
		String s = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) s += item.msg + ";";
		return s;
	}

	@Test
	public void startReportsResultAndSkipsOnlyMissingPush() {
		// The expected appc log has three lines for apis 0, 1, 2 and 9, with class not found for
		// the push class between the two store lines and nothing for 9.
		start("key", "no.Such", 0, 1, 2, 9);
		assertEquals("G.OnCallBack(true%INIT%);", received("Unity"));
		assertEquals("plugin itemstore ON;class not found;plugin datastore ON;", received("appc"));
		// The Unity log still holds the first start's callback, so only its end is checked, and
		// the empty media key must give false.
		start("", "");
		assertTrue(received("Unity").endsWith(";G.OnCallBack(false%INIT%);"));
	}

	/**
	 * After Finish the stub's current() meets a null instance, and Objects.requireNonNull throws,
	 * so the last call must throw.
	 */
	@Test(expected = NullPointerException.class)
	public void inquiryKeyUntilFinish() {
		start("key", "");
		assertNotNull(plugin.GetInquiryKey());
		plugin.Finish();
		plugin.GetInquiryKey();
	}

	@Test
	public void itemsAndData() {
		start("key", "");
		plugin.SetItemCount("gem", 3);
		plugin.AddItemCount("gem", 2);
		assertEquals(5, plugin.GetItemCount("gem"));
		// The expected group name is the id itself, which is also the name of the Item the stub's
		// getItem returns.
		assertEquals("gem", plugin.GetGroupName("gem"));
		assertTrue(plugin.PutDataStore("level", "4"));
		assertEquals("4", plugin.GetDataStore("level"));
	}

	@Test
	public void viewsReportClosingAndRecovery() {
		start("key", "");
		plugin.OpenItemStore();
		plugin.OpenGenerate();
		plugin.OpenRestore();
		plugin.ConfirmRestored();
		// The expected log has no message for the closed generate or restore views. It has one for
		// RecoverRestored and RecoverReset(true) from ConfirmRestored.
		assertEquals("G.OnCallBack(true%INIT%);G.OnCallBackClosedItemstoreView();"
				+ "G.OnCallBackRecoverRestored();G.OnCallBackRecoverReset(true);", received("Unity"));
	}
}
