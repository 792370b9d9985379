/*
 * Turns callbacks from a backend dispatcher into calls on the SdkApi held in the listener field.
 * Each callback maps the backend enums (addressing mode, data block, interface state and interface
 * source) to their device-side types by ordinal, then forwards the result to one or more SdkApi
 * methods. The toTransportType method does the source mapping for every callback. The file
 * callbacks first look up the SdkFile by id, then choose a whole-file call or a record-range call.
 * The cancel, resume and some interface-state callbacks close the api after notifying it.
 */
package com.telmerex.mobile.sdk.dispatch;

import com.telmerex.mobile.sdk.backend3.Dispatcher;
import com.telmerex.mobile.sdk.core.SdkApi;
import com.telmerex.mobile.sdk.core.SdkOperationException;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.device.DeployEvent;
import com.telmerex.mobile.sdk.device.EventListener;
import com.telmerex.mobile.sdk.device.EventType;
import com.telmerex.mobile.sdk.file.FileName;
import com.telmerex.mobile.sdk.file.SdkFile;
import com.telmerex.mobile.sdk.file.SubFile;
import com.telmerex.mobile.sdk.model2.AddressingMode;
import com.telmerex.mobile.sdk.model2.DataBlock;
import com.telmerex.mobile.sdk.model2.InterfaceSource;
import com.telmerex.mobile.sdk.model2.InterfaceState;

public class EventForwarder
  implements Dispatcher
{
  /**
   * This field must be set before any callback runs, because every method uses it without a null
   * check.
   */
  public SdkApi listener;
  
  @Override
  public final void cancel(long id, AddressingMode addressingMode, InterfaceSource source)
  {
    com.telmerex.mobile.sdk.device.AddressingMode deviceMode;
    // Ordinal 1 is the project id mode, everything else falls back to the mobile app id mode
    switch (addressingMode.ordinal())
    {
    case 1: 
      deviceMode = com.telmerex.mobile.sdk.device.AddressingMode.ProjectIdMode;
      break;
    default: 
      deviceMode = com.telmerex.mobile.sdk.device.AddressingMode.MobileAppIdMode;
      break;
    }
    EventListener transport = toTransportType(source);
    SdkApi api = listener;
    // The activation notice goes out before close, so the api still receives it.
    api.notifySdkActivated(id, deviceMode, transport);
    api.close();
  }
  
  @Override
  public final void enqueue(long id, AddressingMode addressingMode, int value, InterfaceSource source)
  {
    EventListener transport = toTransportType(source);
    SdkApi api = listener;
    // Only ordinals 1 and 2 are forwarded, so an addressing mode with ordinal 0 or above 2 returns
    // without any call to the api.
    switch (addressingMode.ordinal()) {
    case 1: 
      api.notifyReaderConnectProject(id, value, transport);
      return;
    case 2: 
      api.notifyReaderConnectAppId(id, value, transport);
      return;
    default: 
      return;
    }
  }
  
  @Override
  public final void notify(DataBlock dataBlock, InterfaceSource source)
  {
    EventType eventType;
    // Ordinal 0 becomes PLAIN, 1 becomes ENCRYPTED_MACED_FILE_KEYS, and any other value reaches
    // the listener as UNKNOWN.
    switch (dataBlock.ordinal())
    {
    case 0: 
      eventType = EventType.PLAIN;
      break;
    case 1: 
      eventType = EventType.ENCRYPTED_MACED_FILE_KEYS;
      break;
    default: 
      eventType = EventType.UNKNOWN;
      break;
    }
    EventListener transport = toTransportType(source);
    listener.notifyEvent(eventType, transport);
  }
  
  @Override
  public final void receive(FileId subFileId, FileId fileId, boolean wholeFile, InterfaceSource source, long first, long second)
  {
    // An SdkOperationException from the lookup or the write ends the call with no result to the
    // caller, while other exceptions still propagate.
    try
    {
      SdkFile file = listener.getFile(fileId);
      EventListener transport = toTransportType(source);
      // When wholeFile is true, first..second is written to the file itself; otherwise the project
      // id and data of subFileId are wrapped in a SubFile and that record range is written.
      if (wholeFile) {
        listener.writeFileRange(file, transport, first, second);
      } else {
        listener.writeRecordRange(new SubFile(new FileName(subFileId.projectId, subFileId.getData())), file, transport, first, second);
      }
    }
    catch (SdkOperationException ignored) {}
  }
  
  @Override
  public final void resume(long id, AddressingMode addressingMode, InterfaceSource source)
  {
    com.telmerex.mobile.sdk.device.AddressingMode deviceMode;
    // Ordinal 1 is the project id mode, everything else falls back to the mobile app id mode
    switch (addressingMode.ordinal())
    {
    case 1: 
      deviceMode = com.telmerex.mobile.sdk.device.AddressingMode.ProjectIdMode;
      break;
    default: 
      deviceMode = com.telmerex.mobile.sdk.device.AddressingMode.MobileAppIdMode;
      break;
    }
    EventListener transport = toTransportType(source);
    SdkApi api = listener;
    // This uses the same mode mapping as cancel but reports deactivation, and it also closes the
    // api afterwards.
    api.notifySdkDeactivated(id, deviceMode, transport);
    api.close();
  }
  
  @Override
  public final void sendData(byte[] data, InterfaceSource source)
  {
    listener.notifyPasswordEvent(data, toTransportType(source));
  }
  
  @Override
  public final void sendMessage(byte[] data, DataBlock dataBlock, InterfaceSource source)
  {
    EventType eventType;
    // This uses the same DataBlock mapping as notify, so any ordinal other than 0 or 1 is sent as
    // UNKNOWN.
    switch (dataBlock.ordinal())
    {
    case 0: 
      eventType = EventType.PLAIN;
      break;
    case 1: 
      eventType = EventType.ENCRYPTED_MACED_FILE_KEYS;
      break;
    default: 
      eventType = EventType.UNKNOWN;
      break;
    }
    EventListener transport = toTransportType(source);
    listener.notifyReaderMessage(data, eventType, transport);
  }
  
  @Override
  public final void setInterfaceState(InterfaceSource source, InterfaceState interfaceState)
  {
    EventListener transport = toTransportType(source);
    DeployEvent state;
    // Mapped by the ordinal of the interface state
    switch (interfaceState.ordinal())
    {
    case 1: 
      state = DeployEvent.HW_ENABLED;
      break;
    case 2: 
      state = DeployEvent.DEACTIVATED;
      break;
    case 3: 
      state = DeployEvent.ACTIVATED;
      break;
    case 4: 
    case 5: 
    case 8: 
      state = DeployEvent.OTHER;
      break;
    case 6: 
      state = DeployEvent.NOT_SUPPORTED;
      break;
    case 7: 
      state = DeployEvent.NOT_HW_ENABLED;
      break;
    default: 
      state = DeployEvent.UNKNOWN;
      break;
    }
    SdkApi api = listener;
    // For NOT_HW_ENABLED the api is closed and then still passed that state through setListener
    // below.
    if (state == DeployEvent.NOT_HW_ENABLED) {
      api.close();
    }
    // OTHER, from ordinals 4, 5 and 8, ends the call without updating the listener.
    if (state == DeployEvent.OTHER) {
      return;
    }
    api.setListener(transport, state);
  }
  
  @Override
  public final void transmit(FileId subFileId, FileId fileId, boolean wholeFile, InterfaceSource source, long first, long second)
  {
    try
    {
      SdkFile file = listener.getFile(fileId);
      EventListener transport = toTransportType(source);
      // This mirrors receive, but with read calls, and it skips SdkOperationException in the same
      // way.
      if (wholeFile) {
        listener.readFileRange(file, transport, first, second);
      } else {
        listener.readRecordRange(new SubFile(new FileName(subFileId.projectId, subFileId.getData())), file, transport, first, second);
      }
    }
    catch (SdkOperationException ignored) {}
  }
  
  @Override
  public final boolean verify(byte[] data, InterfaceSource source, FileId fileId)
  {
    SdkApi api = listener;
    // The result is true only if the FileName is built and both writeData and setReceiver finish;
    // any Exception along the way returns false, and setReceiver runs only after writeData
    // succeeds.
    boolean bool = false;
    try
    {
      FileName fileName = new FileName(fileId.projectId, fileId.getData());
      EventListener transport = toTransportType(source);
      api.writeData(data, transport, fileName);
      api.setReceiver(transport);
      bool = true;
    }
    catch (Exception ignored) {}
    return bool;
  }
  
  /**
   * Ordinal 1 maps to BLE and 2 maps to HCE, while 0 or any other ordinal returns UNKNOWN.
   */
  public static EventListener toTransportType(InterfaceSource source)
  {
    EventListener unknown = EventListener.UNKNOWN;
    switch (source.ordinal())
    {
    case 0: 
      return unknown;
    case 1: 
      return EventListener.BLE;
    case 2: 
      return EventListener.HCE;
    default: 
      return unknown;
    }
  }
}
