package ag.app.android.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ag.app.android.Event.NfcShareSuccessMessage;

import android.content.Intent;
import android.nfc.NdefMessage;

import nfc.NdefTagReader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: a reader taps the phone and reads the shared link from the emulated NFC tag. */
@RunWith(RobolectricTestRunner.class)
public class HostCardEmulationServiceTest {
    private boolean shared;

    @Subscribe
    public void onShared(NfcShareSuccessMessage message) {
        shared = true;
    }

    @Test
    public void aReaderReadsTheSharedLinkFromTheEmulatedTag() throws Exception {
        String link = "https://share.booking.example/b/" + "Q".repeat(300);
        Intent intent = new Intent().putExtra("NDEFMESSAGESTRING", link);
        HostCardEmulationService service = Robolectric.buildService(HostCardEmulationService.class, intent).create().startCommand(0, 1).get();
        EventBus.getDefault().register(this);
        try {
            NdefMessage message = NdefTagReader.read(apdu -> service.processCommandApdu(apdu, null));
            assertEquals(link, message.getRecords()[0].toUri().toString());
            assertTrue(shared);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void anApduItDoesNotKnowIsRefused() {
        HostCardEmulationService service = Robolectric.buildService(HostCardEmulationService.class).create().get();
        byte[] answer = service.processCommandApdu(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00, 0x02, 0x01, 0x02}, null);
        assertEquals(0x6A, answer[0]);
        assertEquals((byte) 0x82, answer[1]);
    }
}
