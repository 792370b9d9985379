/*
 * Defines the screen callbacks that the room key presenters drive: status and error screens, a
 * ready signal for each provider, unlock results and loader progress. It also exposes the activity
 * and the application object.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.AeroGuestApplication;
import ag.app.android.mvp.View;

import androidx.fragment.app.FragmentActivity;

public interface RoomKeyView extends View, ag.app.android.view.GenericInterfaces.Error {
  void showPickupKeyAtReception();

  void addSupportAdditionalInfo(String key);

  void registerBroadcastReceivers();

  void showKeysRevoked();

  void showNoKeysFound();

  void showNoInternetFound();

  void showNoLocationActive();

  void showNoBluetoothConnection();

  void startUnlocking();

  void showAssaAbloyLogoImage();

  void bluetoothReady();

  void dormaKabaKeyReady();

  void doorUnlocked();

  void doorUnlockedError();

  void doorUnlockedErrorNoBluetooth();

  void showFixingKey(boolean status);

  void showSaltoButton();

  /**
   * RoomKeyPresenter passes -1 when it has no cached site to start from.
   */
  void showKeysPercentageLoader(int percentage);

  void saltoKeyReady();

  FragmentActivity getViewActivity();

  void showKeyInfoVideoReady(boolean show);

  void showUnlockingDoors();

  void showNoKeyIntegrationOnHotel();

  void TesaKeyReady();

  AeroGuestApplication getAppContext();

  void vibrate();

  /**
   * Lets the screen report unlock events, which RoomKeyPresenter sends to the keychain API.
   */
  void postDoorUnlockSession(String eventType);

  void onityKeyReady();

  void showKeysActivated();
}
