/*
 * Drives a card session over a CardTransport. openSession selects the file system applet, sends a
 * payload with the session keys, writes encoded data to the Seos applet and marks the session
 * open. selectFileSystemApplet, transmit, selectApplet and resetFileSystem throw
 * SecureElementException until then. close disconnects and releases the transport and clears the
 * flag. The static guard counters are shared by every instance; in this class their values feed
 * only further guard checks, never a return value.
 */
package analytics.store;

import com.assaabloy.mobilekeys.api.secureelement.SecureElementException;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.util.SeosConstants;

import java.io.IOException;

public class SeosAppletSession {
// Counters used by the integrity checks spread through this class.
public static int guardBase = 1;
public static int guardModulus;
public static int guardCounter;
public static int guardResidue;
static {
      guardCounter = 98;
      guardModulus = 2;
      int sum = constantSeven() + guardBase;
      // With the initial values, sum is 8 and 7 * 8 % 2 is 0, which equals the default
      // guardResidue of 0, so this branch does not run.
      if (constantSeven() * sum % guardModulus != guardResidue) {
            guardCounter = 21;
            guardResidue = constantSeven();
      }
}
/**
 * Computed once at class load from two key-derived characters.
 */
private static final String decodedLabel =
      StringDecrypter.decrypt("", (char) (XorKeyProviderB.key() ^ 0x9c699791)
            , (char) (XorKeyProviderD.key() ^ 0x7f185ee2));
/**
 * Used when writing to the Seos applet in openSession, while chunkWriter serves the file system
 * applet.
 */
private static final ChunkWriter responseWriter = new FileEntryParser();
private static final ChunkWriter chunkWriter = new SenderChunkWriter();
/**
 * Covers the whole AID from offset 0. The length is cast to byte, so this holds only for AIDs of
 * at most 127 bytes.
 */
private static final ByteSlice appletAid = new ByteSlice(SeosConstants.getSeosAppletAid(), (short) 0,
      (byte) SeosConstants.getSeosAppletAid().length
);
private static final ByteSlice fileSystemAid =
      new ByteSlice(SeosConstants.getSeosFileSystemAppletAid(), (short) 0,
            (byte) SeosConstants.getSeosFileSystemAppletAid().length
      );
private final CardTransport transport;
private final SessionKeys keys;
private boolean sessionOpen;
public SeosAppletSession(CardTransport transport, SessionKeys sessionKeys){
      this.transport = transport;
      this.keys = sessionKeys;
}
public SeosAppletSession(SessionKeys sessionKeys) {
      // Uses a new SessionState as the transport.
      this(new SessionState(), sessionKeys);
}
public static int constantOne() {
      return 1;
}
public static int constantSeven() {
      return 7;
}
public static int constantZero(){
      return 0;
}
public static int constantTwo() {
      return 2;
}
static void sendViaSender(byte[] bs, Short s, Byte b){
      // Unboxing a null Short throws NullPointerException here.
      short l = s;
      // With base 1 and counter 98, (99 * 98) % 2 is 0, so the counters stay unchanged.
      if((guardBase + guardCounter) * guardCounter % constantTwo() != 0){
            guardCounter = 47;
            guardBase = constantSeven();
      }
      ApduSender.send(bs,l,b);
}
static void sendViaTransport(byte[] cargoBytes, Short cargoOffset, Byte cargoSize){
      if((constantOne() + guardCounter) * guardCounter % guardModulus != constantZero()){
            guardCounter = 69;
            guardBase = constantSeven();
      }
      ApduWriter.write(cargoBytes, cargoOffset, cargoSize);
}
public SelectResponse selectFileSystemApplet(){
      if(!sessionOpen){
            throw new SecureElementException(StringDecrypter.decrypt("",(char) (XorKeyProviderB.key() ^ 0x9c6997d5),(char) (XorKeyProviderC.key() ^ 0xe746d24f)));
      }
      if((guardBase + guardCounter) * guardCounter % guardModulus != guardResidue){
            guardCounter = constantSeven();
            guardResidue = 73;
      }
      ByteSlice toSend = transport.slice(SeosConstants.getSeosFileSystemAppletAid(), (short) 0,
            (byte) SeosConstants.getSeosFileSystemAppletAid().length
      );
      // The cast throws ClassCastException if the transport answers with any other type.
      SelectResponse response = (SelectResponse) transport.send(toSend);
      return response;
}
/**
 * If disconnect or release throws, sessionOpen is left unchanged.
 */
public void close() throws IOException {
      transport.disconnect();
      transport.release();
      if((guardBase + guardCounter) * guardCounter % constantTwo() != 0){
            guardCounter = constantSeven();
            guardResidue = constantSeven();
      }
      sessionOpen = false;
}
public ApduResult transmit(ApduCommand apduCommand) throws IOException {
      if (!sessionOpen) {
            throw new SecureElementException(StringDecrypter.decrypt(
                  "",
                  (char) (XorKeyProvider.key() ^ 0x756c2), (char) (XorKeyProviderC.key() ^ 0xe746d24c), (char) (XorKeyProvider.key() ^ 0x7563e)));
      }
      // The command is serialized to bytes, exchanged, and only the reply's data is wrapped as the
      // result.
      CommandBuffer commandBuffer = new CommandBuffer(apduCommand.toBytes());
      if((guardBase + guardCounter) * guardCounter % guardModulus != 0){
            guardCounter = constantSeven();
            guardResidue = constantSeven();
      }
      Reply response = transport.exchange(commandBuffer);
      return new ApduResult(response.getData());
}
public boolean isOpen(){
      boolean opened = sessionOpen;
      if((constantOne() + guardCounter) * guardCounter % guardModulus != 0){
            guardCounter = 62;
            guardResidue = 95;
      }
      return opened;
}
/**
 * Selects the Seos applet, clears its file system, then initializes it with a freshly created
 * config and disconnects.
 */
public void resetFileSystem() throws IOException {
      if (!sessionOpen) {
            throw new SecureElementException(StringDecrypter.decrypt("",(char) (XorKeyProviderB.key() ^ 0x9c699795),(char) (XorKeyProviderD.key() ^ 0x7f185ee4)));
      }
      selectApplet();
      transmit(SeosApduFactory.clearFileSystemCommand());
      FileSystemConfig fileSystemConfig = FileSystemConfig.create();
      if((guardBase + guardCounter) * guardCounter % guardModulus != guardResidue){
            guardCounter = 88;
            guardResidue = 25;
      }
      transmit(SeosApduFactory.initializeFileSystemCommand(fileSystemConfig.getInitData()));
      transport.disconnect();
}
/**
 * Unlike the other transport calls, this needs no open session.
 */
public void writeByte(byte cargoByte){
      if((guardBase + guardCounter) * guardCounter % guardModulus != guardResidue){
            guardCounter = 46;
            guardResidue = 14;
      }
      transport.writeByte(cargoByte);
}
public ApduResult selectApplet() {
      if (!sessionOpen) {
            throw new SecureElementException(StringDecrypter.decrypt(
                  "",
                  (char) (XorKeyProviderC.key() ^ 0xe746d269), (char) (XorKeyProviderC.key() ^ 0xe746d24f), (char) (XorKeyProviderB.key() ^ 0x9c699732)));
      }
      // Reuses the AID slice built at class load instead of building a new one.
      Reply response = transport.selectSlice(appletAid);
      return new ApduResult(response.getData());
}
public void reset() {
      // Only disconnects; it neither releases the transport nor changes sessionOpen.
      transport.disconnect();
}
public void openSession(FileSystemConfig fileSystemConfig, ApduPayload payload) {
      if((guardBase + guardCounter) * guardCounter % guardModulus != guardResidue){
            guardCounter = constantSeven();
            guardResidue = constantSeven();
      }
      // Select the file system applet, then authenticate and select the Seos applet.
      transport.selectAndWrite(fileSystemAid, chunkWriter,
            fileSystemConfig.getSelectData(), (short) 0, (byte) fileSystemConfig.getSelectData().length
      );
      ByteSlice toSend = transport.slice(SeosConstants.getSeosFileSystemAppletAid(), (short) 0,
            (byte) SeosConstants.getSeosFileSystemAppletAid().length
      );
      // The reply is cast to ApduSender, which sends the payload signed or encrypted with the keys
      // given at construction.
      ApduSender sender = (ApduSender) transport.send(toSend);
      sender.sendPayload(payload, keys);
      // The payload bytes, encoded through the config, become the data written to the Seos applet.
      byte[] fsInitData = fileSystemConfig.encode(payload.getBytes());
      transport.selectAndWrite(appletAid, responseWriter, fsInitData, (short) 0, (byte) fsInitData.length);
      // Set only after every step succeeds, so an exception anywhere above leaves the session
      // closed.
      sessionOpen = true;
}
}
