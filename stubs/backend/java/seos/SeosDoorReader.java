// Stand-in for a Seos door reader (a device, not rebuilt): placed in range of the phone it is
// found by the Mobile Keys SDK's scan for its lock service code. Opened, it selects the phone's
// Seos applet, reads the card number, and unlocks for a card on its access list. Its status
// payload: byte 0 the format (1), byte 1 unlocked (1) or not (0), bytes 9-10 the reason
// (1: no Seos applet answered, 2: card not on the list).
package seos;

import com.assaabloy.mobilekeys.api.MobileKeys;
import com.assaabloy.mobilekeys.api.ReaderConnectionController;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.apdu.StatusWord;
import com.assaabloy.seos.access.domain.SeosInputStream;
import com.assaabloy.seos.access.domain.SeosObject;
import com.assaabloy.seos.access.util.SeosConstants;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

public final class SeosDoorReader {
    public final Set<String> accessList;
    /** The card numbers it opened for. */
    public final List<String> openedFor = new ArrayList<>();
    public final Reader reader;

    public SeosDoorReader(String name, int lockServiceCode, int rssi, Set<String> accessList) {
        this.accessList = accessList;
        this.reader = new Reader(name, lockServiceCode, rssi, EnumSet.of(OpeningType.PROXIMITY, OpeningType.SEAMLESS), this::open);
    }

    public SeosDoorReader placeInRange() {
        ReaderConnectionController.READERS_IN_RANGE.add(reader);
        return this;
    }

    public void remove() {
        ReaderConnectionController.READERS_IN_RANGE.remove(reader);
    }

    private byte[] open(Function<byte[], byte[]> phone) {
        ApduResult selected = new ApduResult(phone.apply(SeosApduFactory.selectAidCommand(SeosConstants.getSeosAppletAid()).toBytes()));
        if (!StatusWord.SUCCESS.equals(selected.status())) {
            return payload(false, 1);
        }
        ApduResult data = new ApduResult(phone.apply(SeosApduFactory.getDataCommand(new byte[]{0x5C, 0x01, MobileKeys.CARD_NUMBER_TAG}).toBytes()));
        String cardNumber;
        try {
            SeosObject card = new SeosInputStream(data.data()).readObject();
            cardNumber = new String(card.seosData(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return payload(false, 1);
        }
        if (!accessList.contains(cardNumber)) {
            return payload(false, 2);
        }
        openedFor.add(cardNumber);
        return payload(true, 0);
    }

    private static byte[] payload(boolean unlocked, int reason) {
        byte[] payload = new byte[11];
        payload[0] = 1;
        payload[1] = (byte) (unlocked ? 1 : 0);
        payload[9] = (byte) (reason >> 8);
        payload[10] = (byte) reason;
        return payload;
    }
}
