/*
 * Bridges a Unity game to the AppC SDK. InitAppC builds the SDK on the UI thread, routes its
 * start, recover and item-store-close callbacks to a named Unity game object through
 * UnitySendMessage, turns on the requested features and starts it. Most other methods forward to
 * static SDK calls, but Finish uses the instance field, which stays null until InitAppC's runnable
 * has run.
 */
package net.dravivan.unity;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import net.dravivan.sdk.AppC;
import net.dravivan.sdk.AppC.API;
import net.dravivan.sdk.AppC.DataStore;
import net.dravivan.sdk.AppC.ItemStore;
import net.dravivan.sdk.AppC.OnRecoverListener;
import net.dravivan.sdk.AppC.OnStartedListener;
import net.dravivan.sdk.AppC.Push;
import net.dravivan.sdk.AppC.Recover;

public class appc {
	private AppC appC;

	public void InitAppC(final String gameObjName, final int[] apis, final String mediaKey,
			final String activityName, final String channelName) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				appC = new AppC(UnityPlayer.currentActivity);

				appC.setOnStartedListener(new OnStartedListener() {
					@Override
					public void onStarted(boolean isSuccess) {
						// Stays empty if Push.getParam throws, so Unity still receives the init
						// result.
						String param = "";
						try {
							param = Push.getParam();
						} catch (Exception e) {

						}
						// The message is the result, the "%INIT%" marker, then the push parameter,
						// so a successful start with no parameter gives "true%INIT%".
						UnityPlayer
								.UnitySendMessage(
										gameObjName,
										"OnCallBack",
										(isSuccess ? "true" : "false")
												+ "%INIT%" + param);
					}
				});

				appC.setOnRecoverListener(new OnRecoverListener() {
					@Override
					public void onRestored(boolean adoption) {
						UnityPlayer.UnitySendMessage(gameObjName,
								"OnCallBackRecoverRestored", "");
					}

					@Override
					public void onReset(boolean isSuccess) {
						UnityPlayer.UnitySendMessage(gameObjName,
								"OnCallBackRecoverReset", "" + isSuccess);
					}
				});

				appC.setOnItemStoreViewListener(new AppC.OnItemStoreViewListener() {
					@Override
					public void onClosedView() {
						UnityPlayer.UnitySendMessage(gameObjName,
								"OnCallBackClosedItemstoreView", "");
					}
				});

				appC.setOnRecoverViewListener(new AppC.OnRecoverViewListener() {
					@Override
					public void onClosedGenerateView() {
					}

					@Override
					public void onClosedRestoreView() {
					}
				});

				// Feature codes are 0 for item store, 1 for push and 2 for data store; other
				// values are skipped, and a repeated code repeats its call.
				for (int api : apis) {
					switch (api) {
					case 0:
						appC.on(API.ITEM_STORE);
						Log.d("appc", "plugin itemstore ON");
						break;
					case 1:
						try {
							// A name that cannot be resolved leaves push off, logs the error and
							// lets the loop carry on with the remaining codes.
							Class clazz = Class.forName(activityName);
							// channelName must not be null here, as isEmpty would throw.
							if (channelName.isEmpty()) {
								appC.onPush(clazz);
							} else {
								appC.onPush(clazz, channelName);
							}

							Log.d("appc", "plugin push ON");
						} catch (ClassNotFoundException e) {
							Log.e("appc", "class not found", e);
						}
						break;
					case 2:
						appC.on(API.DATA_STORE);
						Log.d("appc", "plugin datastore ON");
						break;
					default:
						break;
					}
				}

				// Runs after the loop, so every requested feature is switched on before start.
				appC.setMediaKey(mediaKey);
				appC.start();
			}
		});
	}

	public void Finish() {
		// Throws NullPointerException if called before InitAppC's runnable has created the
		// instance.
		appC.finish();
	}

	public void OpenItemStore() {
		ItemStore.openItemStore();
	}

	public String GetGroupName(String id) {
		return ItemStore.getItem(id).getName();
	}

	public int GetItemCount(String id) {
		return ItemStore.getItemCount(id);
	}

	public void SetItemCount(String id, int count) {
		ItemStore.setItemCount(id, count);
	}
	public void AddItemCount(String id, int count) {
		ItemStore.addItemCount(id, count);
	}

	public String GetInquiryKey() {
		return AppC.getInquiryKey();
	}
	public boolean PutDataStore(String key , String value){
		return DataStore.put(key, value);
	}
	public String GetDataStore(String key){
		return DataStore.get(key);
	}

	public void OpenGenerate() {
		Recover.openGenerate();
	}

	public void OpenRestore() {
		Recover.openRestore();
	}

	public void ConfirmRestored() {
		Recover.confirmRestored();
	}

}
