package com.brivono.fs.trframework;

import java.util.ArrayList;

/**
 * Parser for the bytes supplied by the peripheral. 
 *
 */
public abstract class ElementParser {

	/**
	 * @return list of Parsed data from the byte array
	 */
	public static ArrayList<ParsedElement> parseElements(byte[] data) {
		ArrayList<ParsedElement> retVal = new ArrayList<>();
		int position = 2; // Skip the first two bytes
		
		while(data.length - position > 0) {
			// & 255 reads the type byte as 0 to 255 rather than as a negative Java byte.
			VendorDataFormat vendorType = VendorDataFormat.fromCode(data[position] & 255);
			ParsedElement element = null;
			
			if(vendorType != null) {
				switch(vendorType) {
					case TRBrokerAdvertisementVendorDataFormatEventData:
						element = new TimingRecord();
						break;
					case TRBrokerAdvertisementVendorDataFormatEventCounter:
						element = new BasePacket();
					break;
					case TRBrokerAdvertisementVendorDataFormatSupra:
						element = new ExtendedPacket();
					break;
				}
			}
			
			if(element != null)  {
				element.complete = false;
				int bytesRead = 0;
				int offset = position;
				
				// Read the header
				if(data.length - offset >= 1) {
					// The header is the type byte itself, so each element takes 1 + expectedLength
					// bytes. With expectedLength 5 at position 2, the next element starts at 8.
					byte header = data[offset];
					bytesRead += 1;
					offset += 1;
				}
				
				// If we have enough for the content, gather it. 
				if(data.length - offset >= element.expectedLength) {
					element.data = new byte[element.expectedLength];
					bytesRead += element.expectedLength;
					System.arraycopy(data, offset, element.data, 0, element.expectedLength);
					element.parse();
					element.complete = true;
				}
				
				position += bytesRead;
				
				if(element.complete) {
					retVal.add(element);
				}
			} else {
				// Unknown element type; stop with what was parsed.
				break;
			}
		}
		
		return retVal;
	}
	
}
