/*
 * A ChunkWriter that passes each chunk unchanged to SeosAppletSession.sendViaSender.
 */
package analytics.store;

public final class SenderChunkWriter implements ChunkWriter {
      @Override
      public final void write(byte[] bs, Short s, Byte b) {
            SeosAppletSession.sendViaSender(bs,s,b);
      }
}
