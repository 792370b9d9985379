package analytics.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.assaabloy.mobilekeys.api.secureelement.SecureElementException;
import com.assaabloy.mobilekeys.common.tools.HexUtils;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.util.SeosConstants;
import com.assaabloy.seos.access.util.SeosException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Seos glue of the Mobile Keys SDK: APDU descriptions, the applet session, authentication data. */
@RunWith(RobolectricTestRunner.class)
public class SeosSessionTest {

    @Test
    public void commandsAreDescribedWithTheirDataAndUnreadableOnesWithTheirBytes() {
        byte[] aid = SeosConstants.getSeosAppletAid();
        assertTrue(SeosApduDescriber.describeApdu(SeosApduFactory.selectAidCommand(aid).toBytes()).endsWith(HexUtils.toHex(aid)));
        byte[] broken = {0x00, (byte) 0xA4, 0x04, 0x00, 0x09, 0x01};
        assertTrue(SeosApduDescriber.describeApdu(broken).contains(HexUtils.toHex(broken)));
    }

    @Test
    public void theSessionTakesCommandsOnlyOnceOpenAndTheAppletAnswersWithItsData() throws Exception {
        SeosAppletSession session = new SeosAppletSession(new SessionKeys());
        assertThrows(SecureElementException.class, () -> session.transmit(SeosApduFactory.getDataCommand(new byte[]{0x5C})));

        session.openSession(FileSystemConfig.create(), new ApduPayload(new byte[]{0x30, 0x01, 0x07}));
        assertTrue(session.isOpen());
        ApduResult answer = session.transmit(SeosApduFactory.getDataCommand(new byte[]{0x5C}));
        assertArrayEquals(new byte[]{0x30, 0x00, 0x30, 0x01, 0x07}, answer.data());

        session.close();
        assertFalse(session.isOpen());
    }

    @Test
    public void authenticationDataWithoutItsRandomsIsRefused() {
        assertThrows(SeosException.class, () -> new AuthenticationData(new byte[0], new byte[]{1}, new byte[]{2}, new byte[]{3}));
    }
}
