/*
 * Builds an outgoing message in a growable byte array whose first byte is the message type, or
 * wraps a received message. Writes append at count, and toByteArray returns only the filled
 * prefix.
 */
package com.brivono.fs.trframework;

public final class ByteArrayWriter {

	public int messageType;
	/**
	 * Only the first count bytes are meaningful; the rest is spare capacity.
	 */
	public byte[] buffer;
	public int count;
	public int currentType;
	public final int initialType;
	/**
	 * Holds the type value, except in the packet constructor, where it holds packetId.
	 */
	public int state;

	public ByteArrayWriter(MessageType msgType) {
		messageType = msgType.value;
		count = 0;
		initialType = messageType;
		currentType = initialType;
		buffer = new byte[1024];
		state = currentType;
		writeByte(state);

		msgType.toString();
		msgType.toString();
	}

	public ByteArrayWriter(final NextGenProtocol$TypeMsg msgType, final NextGenProtocol$TypeMsg stateTypeMsg, int packetId) {

		messageType = msgType.getNumber();
		count = 0;
		initialType = stateTypeMsg.getNumber();
		currentType = initialType;
		buffer = new byte[1024];
		state = packetId;
		// Only messageType goes into the buffer; stateTypeMsg and packetId stay in fields.
		writeByte(messageType);
	}

	public ByteArrayWriter(byte[] fullBuffer) {

		FixedWidth224Math.toHex(fullBuffer);

		buffer = (fullBuffer != null) ? FieldArithmetic.copyRange(0, fullBuffer.length, fullBuffer) : null;

		if ((buffer != null) && (buffer.length > 0)) {
			messageType = buffer[0];
			state = messageType;
			currentType = state;
			// count covers the whole copy, so later writes append after the received bytes.
			// buffer[0] is a signed byte, so a first byte above 127 gives a negative type.
			count = buffer.length;
		}

		if (messageType == MessageType.ReadMemory.value) {
			currentType = MessageType.ReadMemoryError.value;
		}
		initialType = messageType;
	}

	public void ensureCapacity(int capacity) {

		// Doubles the length, e.g. 1024 to 2048, or grows to the needed size if that is larger, and keeps the first count bytes.
		if (count + capacity > buffer.length) {
			// For example, count 1000 and a 3000-byte write give max(2048, 4000) = 4000.
			byte[] bytes = new byte[Math.max(buffer.length * 2, count + capacity)];
			System.arraycopy(buffer, 0, bytes, 0, count);
			buffer = bytes;
		}
	}

	public void writeByte(int value) {

		ensureCapacity(1);
		ByteCodec.writeUnsignedByte(buffer, count, value);
		count++;
	}

	public void writeBytes(byte[] bytes) {

		ensureCapacity(bytes.length);
		System.arraycopy(bytes, 0, buffer, count, bytes.length);
		count += bytes.length;
	}

	public byte[] toByteArray() {
		byte[] arr = null;
		try {
			arr = FieldArithmetic.copyRange(0, count, buffer);
		} catch (Exception e) {
			FixedWidth224Math.touchLock();
		}
		// Returns an empty array, never null, when the copy fails.
		return (arr != null) ? arr : new byte[0];
	}
}
