// Stand-in for an online service's SDK: no server or screens; items and data kept in memory.
package net.dravivan.sdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class AppC {
	public enum API { ITEM_STORE, DATA_STORE }
	public interface OnStartedListener { void onStarted(boolean isSuccess); }
	public interface OnRecoverListener { void onRestored(boolean adoption); void onReset(boolean isSuccess); }
	public interface OnItemStoreViewListener { void onClosedView(); }
	public interface OnRecoverViewListener { void onClosedGenerateView(); void onClosedRestoreView(); }

	private static AppC current;
	private final String inquiryKey = UUID.randomUUID().toString();
	private final Map<String, Integer> items = new HashMap<>();
	private final Map<String, String> data = new HashMap<>();
	private String mediaKey;
	private OnStartedListener started;
	private OnRecoverListener recover;
	private OnItemStoreViewListener itemStoreView;
	private OnRecoverViewListener recoverView;

	public AppC(Activity activity) { current = this; }
	public void setOnStartedListener(OnStartedListener l) { started = l; }
	public void setOnRecoverListener(OnRecoverListener l) { recover = l; }
	public void setOnItemStoreViewListener(OnItemStoreViewListener l) { itemStoreView = l; }
	public void setOnRecoverViewListener(OnRecoverViewListener l) { recoverView = l; }
	public void on(API api) {}
	public void onPush(Class<?> activity) {}
	public void onPush(Class<?> activity, String channel) {}
	public void setMediaKey(String key) { mediaKey = key; }
	public void start() { started.onStarted(mediaKey != null && !mediaKey.isEmpty()); }
	public void finish() { current = null; }

	private static AppC current() { return Objects.requireNonNull(current, "finished"); }

	public static String getInquiryKey() { return current().inquiryKey; }

	public interface Item { String getName(); }

	public static class ItemStore {
		public static void openItemStore() { current().itemStoreView.onClosedView(); }
		public static Item getItem(String id) { current(); return () -> id; }
		public static int getItemCount(String id) { return current().items.getOrDefault(id, 0); }
		public static void setItemCount(String id, int count) { current().items.put(id, count); }
		public static void addItemCount(String id, int count) { current().items.merge(id, count, Integer::sum); }
	}

	public static class DataStore {
		public static boolean put(String key, String value) { current().data.put(key, value); return true; }
		public static String get(String key) { return current().data.get(key); }
	}

	public static class Push {
		public static String getParam() { throw new IllegalStateException("no push server"); }
	}

	public static class Recover {
		public static void openGenerate() { current().recoverView.onClosedGenerateView(); }

		public static void openRestore() {
			current().recoverView.onClosedRestoreView();
			current.recover.onRestored(true);
		}

		public static void confirmRestored() { current().recover.onReset(true); }
	}
}
