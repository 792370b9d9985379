// Stand-in for the hotel backend: hotels, the stays list, a booking's dashboard, claiming a booking,
// check-in with room choice and registration card, check-out, sharing, rating, and the key chains of
// the lock makers (key data computed from the guest's check-in; no lock is driven).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

import static backend.BackendServer.*;

final class Stays {
    private Stays() {}

    static final int PAGE = 10;

    static void register(BackendServer s) {
        // stays list and dashboard
        s.on("GET V3/Reservation/User/{userId}", r -> {
            String uid = r.p("userId"), want = r.q("reservationState");
            own(r, uid);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject b : mine(s, uid)) if (want == null || want.equalsIgnoreCase(listState(b))) all.add(b);
            all.sort((a, b) -> "Current".equals(want) ? Double.compare(num(a, "StartDay"), num(b, "StartDay")) : Double.compare(num(b, "StartDay"), num(a, "StartDay")));
            int from = r.q("pagingState") == null ? 0 : Integer.parseInt(r.q("pagingState")), to = Math.min(all.size(), from + PAGE);
            JsonArray page = new JsonArray();
            for (JsonObject b : all.subList(Math.min(from, to), to)) page.add(summary(s, b, uid));
            return obj("Reservations", page, "PagingState", to < all.size() ? String.valueOf(to) : null);
        });
        s.on("GET V3/Reservation/Hotel/{hotelId}/PmsBookingNumber/{pms}/ReservationNumber/{res}", r ->
                summary(s, mineOnly(s, r, byNumbers(s, r.p("hotelId"), r.p("pms"), r.p("res"))), r.uid));
        s.on("GET V2/Reservation/User/{userId}/Booking/{bookingId}", r -> {
            own(r, r.p("userId"));
            return reservation(s, mineOnly(s, r, s.need("bookings", r.p("bookingId"))), r.uid);
        });
        s.on("GET V3/Booking/{bookingId}", r -> reservation(s, mineOnly(s, r, s.need("bookings", r.p("bookingId"))), r.uid));
        s.on("GET V2/Hotel", r -> hotelView(s.need("hotels", r.q("id"))));
        s.on("GET V2/Experience/Published/Active", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.need("hotels", r.q("HotelId")).getAsJsonArray("Experiences")) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                x.addProperty("HotelId", r.q("HotelId"));
                out.add(x);
            }
            return out;
        });
        s.on("GET V2/RoomType/Hotel/{hotelId}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : s.need("hotels", r.p("hotelId")).getAsJsonArray("RoomTypes"))
                out.add(obj("HotelId", r.p("hotelId"), "TypeCode", str(t.getAsJsonObject(), "TypeCode"), "Description", str(t.getAsJsonObject(), "Description"), "ImageURL", ""));
            return out;
        });
        s.on("GET V2/Hotel/Site/{chainCode}/{siteCode}", r -> {
            JsonObject h = s.first("hotels", x -> r.p("chainCode").equals(str(x, "ChainCode")) && r.p("siteCode").equals(str(x, "SiteCode")));
            if (h == null) throw fail(404, "No site " + r.p("chainCode") + "/" + r.p("siteCode"));
            return site(h);
        });
        s.on("GET V3/HotelWifi/{hotelId}", r -> {
            JsonObject h = s.need("hotels", r.p("hotelId")), w = h.getAsJsonObject("Wifi").deepCopy();
            w.addProperty("HotelId", r.p("hotelId"));
            return w;
        });
        s.on("GET V3/HotelAddOns/{hotelId}", r -> s.need("hotels", r.p("hotelId")).getAsJsonArray("AddOns"));
        s.on("POST V2/Guest/CheckinStarted", r -> {
            JsonObject in = r.json(), b = mineOnly(s, r, s.need("bookings", str(in, "BookingId")));
            b.addProperty("CheckInStarted", str(in, "StartDate") == null ? now() : str(in, "StartDate"));
            return null;
        });
        s.on("POST V3/Journey/JourneyType", r -> {
            JsonObject in = r.json();
            mineOnly(s, r, byNumbers(s, str(in, "HotelId"), str(in, "BookingNumber"), str(in, "ReservationNumber"))).addProperty("JourneyType", str(in, "NewJourneyType"));
            return null;
        });

        // claiming a booking
        s.on("GET V1/Grab", r -> {
            JsonObject h = s.need("hotels", r.q("hotelId"));
            return obj("HotelId", str(h, "Id"), "HotelName", str(h, "Name"), "HotelColor", str(h, "HotelColor"), "Latitude", num(h, "Latitude"),
                    "Longitude", num(h, "Longitude"), "GrabImageUrl", str(h, "ImageUrl"), "AeroGuestReady", true);
        });
        s.on("GET V1/Grab/Hotel", r -> {
            double lat = Double.parseDouble(r.q("latitude")), lng = Double.parseDouble(r.q("longitude"));
            JsonObject best = null;
            double bestDistance = Double.MAX_VALUE;
            for (JsonObject h : s.where("hotels", x -> true)) {
                double d = meters(lat, lng, num(h, "Latitude"), num(h, "Longitude"));
                if (d < bestDistance) { best = h; bestDistance = d; }
            }
            return obj("HotelId", str(best, "Id"), "HotelName", str(best, "Name"), "HotelColor", str(best, "HotelColor"), "ImageUrl", str(best, "ImageUrl"),
                    "DistanceFromLocationInMeters", Math.round(bestDistance));
        });
        s.on("GET V1/Grab/Booking/Hotel/{hotelId}", r -> {
            JsonObject me = s.need("users", r.uid);
            if (num(me, "GrabTries") >= 5) return reply(429, obj("TimeOutSeconds", 300, "Description", "Too many tries"));
            JsonObject h = s.need("hotels", r.p("hotelId"));
            List<JsonObject[]> found = new ArrayList<>();
            for (JsonObject b : s.where("bookings", b -> r.p("hotelId").equals(str(b, "HotelId")) && "Current".equals(listState(b)))) {
                if (r.q("pmsBookingNumber") != null && !r.q("pmsBookingNumber").equals(str(b, "PMSBookingNumber"))) continue;
                if (r.q("arrival") != null && !start(s, b).startsWith(r.q("arrival").substring(0, Math.min(10, r.q("arrival").length())))) continue;
                for (JsonObject g : guests(b))
                    if (samePhone(r.q("phoneNumber"), str(g, "PhoneNumber")) || (r.q("email") != null && r.q("email").equalsIgnoreCase(str(g, "Email")))
                            || (r.q("lastName") != null && r.q("lastName").equalsIgnoreCase(str(g, "LastName")) && r.q("firstName") != null && r.q("firstName").equalsIgnoreCase(str(g, "FirstName"))))
                        found.add(new JsonObject[]{b, g});
            }
            JsonArray out = new JsonArray();
            for (JsonObject[] bg : found) {
                JsonObject b = bg[0], g = bg[1];
                String st = str(g, "UserId") != null ? "AlreadyClaimed" : found.size() > 1 && r.q("pmsBookingNumber") == null ? "MissingPmsNumber" : "ReadyToClaim";
                out.add(obj("HotelId", str(h, "Id"), "HotelName", str(h, "Name"), "ChainCode", str(h, "ChainCode"), "SiteCode", str(h, "SiteCode"),
                        "OrganizationId", str(h, "OrganizationId"), "StartDate", start(s, b), "EndDate", end(s, b), "Email", str(g, "Email"),
                        "PhoneNumber", str(g, "PhoneNumber"), "FirstName", str(g, "FirstName"), "LastName", str(g, "LastName"),
                        "OTABookingNumber", str(b, "OTABookingNumber"), "PMSBookingNumber", st.equals("MissingPmsNumber") ? null : str(b, "PMSBookingNumber"),
                        "ReservationNumber", str(b, "ReservationNumber"), "BookingImageUrl", str(h, "ImageUrl"), "AeroGuestBenefits", List.of(), "BookingState", st));
            }
            return out;
        });
        s.on("POST V1/Grab/Booking/Increment", r -> {
            JsonObject me = s.need("users", r.uid);
            me.addProperty("GrabTries", num(me, "GrabTries") + 1);
            return null;
        });
        s.on("POST V1/Grab/Booking/Compare", r -> {
            JsonObject in = r.json();
            String entered = str(in, "EnteredBookingNumber");
            for (JsonElement e : in.getAsJsonArray("BookingToCompareList")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject b = s.first("bookings", x -> entered != null && (entered.equals(str(x, "PMSBookingNumber")) || entered.equals(str(x, "OTABookingNumber")))
                        && (str(c, "OTABookingNumber") == null || str(c, "OTABookingNumber").equals(str(x, "OTABookingNumber")))
                        && (str(c, "StartDate") == null || str(c, "StartDate").equals(start(s, x))));
                if (b != null) return obj("PMSBookingNumber", str(b, "PMSBookingNumber"), "ReservationNumber", str(b, "ReservationNumber"),
                        "OTABookingNumber", str(b, "OTABookingNumber"), "StartDate", start(s, b), "EndDate", end(s, b));
            }
            throw fail(404, "No booking with number " + entered);
        });
        s.on("POST V1/Grab/Booking", r -> {
            JsonObject in = r.json();
            String uid = str(in, "UserId") == null ? r.uid : str(in, "UserId");
            own(r, uid);
            JsonArray out = new JsonArray();
            for (JsonElement e : in.getAsJsonArray("BookingToClaimList")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject b = s.first("bookings", x -> str(in, "HotelId").equals(str(x, "HotelId")) && str(c, "PMSBookingNumber") != null
                        && str(c, "PMSBookingNumber").equals(str(x, "PMSBookingNumber")) && (str(c, "ReservationNumber") == null || str(c, "ReservationNumber").equals(str(x, "ReservationNumber"))));
                JsonObject g = b == null ? null : claimable(b, in);
                String error = b == null ? "Booking not found" : g == null ? "No guest on the booking matches you" : str(g, "UserId") != null && !uid.equals(str(g, "UserId")) ? "Already claimed" : null;
                if (error == null) {
                    g.addProperty("UserId", uid);
                    if ("Created".equals(str(g, "Status"))) g.addProperty("Status", "ClaimedBooking");
                    s.push(uid, "BookingClaimed", obj("BookingId", str(b, "Id"), "GuestId", str(g, "Id"), "HotelId", str(b, "HotelId")));
                }
                out.add(obj("PMSBookingNumber", str(c, "PMSBookingNumber"), "SuccessfullyClaimed", error == null, "OccurredError", error,
                        "BookingId", b == null ? null : str(b, "Id"), "GuestId", g == null ? null : str(g, "Id"), "CardStatus", g == null ? null : cardStatus(b, g)));
            }
            return out;
        });

        // check-in, room choice, registration card, check-out
        s.on("GET V1/Upselling/Room/Options/Booking/{bookingId}", r -> {
            JsonObject b = mineOnly(s, r, s.need("bookings", r.p("bookingId"))), h = hotel(s, b);
            JsonObject options = roomOptions(s, h, b, str(b, "RoomType"), r.multi.get("featureCodes"));
            JsonArray free = options.getAsJsonArray("AvailableRooms");
            return obj("RoomTypeDescription", str(roomType(h, str(b, "RoomType")), "Description"), "RoomOptions", options,
                    "AssignAvailableRoom", free.isEmpty() ? null : free.get(0), "QuadaRix", h.get("QuadaRix"));
        });
        s.on("GET V1/Upselling/Room/Upgrade/Options/Booking/{bookingId}", r -> {
            JsonObject b = mineOnly(s, r, s.need("bookings", r.p("bookingId"))), h = hotel(s, b);
            JsonArray options = new JsonArray();
            for (JsonElement t : h.getAsJsonArray("RoomTypes")) {
                String code = str(t.getAsJsonObject(), "TypeCode");
                if (!code.equals(str(b, "RoomType")) && (r.q("roomType") == null || r.q("roomType").equals(code))) options.add(roomOptions(s, h, b, code, r.multi.get("featureCodes")));
            }
            return obj("RoomOptions", options, "QuadaRix", h.get("QuadaRix"));
        });
        s.on("POST V1/Upselling/Room", r -> {
            JsonObject in = r.json(), b = mineOnly(s, r, s.need("bookings", str(in, "BookingId"))), h = hotel(s, b);
            JsonObject room = null;
            for (JsonElement e : h.getAsJsonArray("Rooms"))
                if (e.getAsJsonObject().get("Id").getAsString().equals(str(in, "UpsellId")) || e.getAsJsonObject().get("Number").getAsString().equals(str(in, "RoomNumber"))) room = e.getAsJsonObject();
            if (room == null) throw fail(404, "No such room");
            assign(s, h, b, room);
            return null;
        });
        s.on("POST V1/Upselling/Room/Random", r -> {
            JsonObject in = r.json(), b = mineOnly(s, r, s.need("bookings", str(in, "BookingId"))), h = hotel(s, b);
            JsonArray free = roomOptions(s, h, b, str(b, "RoomType"), null).getAsJsonArray("AvailableRooms");
            if (free.isEmpty()) throw fail(409, "No free room of the booked type");
            assign(s, h, b, room(h, str(free.get(0).getAsJsonObject(), "Number")));
            return null;
        });
        s.on("GET V1/Hotel/RegistrationCard/{hotelId}", r -> {
            JsonObject h = s.need("hotels", r.p("hotelId")), card = h.getAsJsonObject("RegistrationCard").deepCopy();
            for (Object[] kv : new Object[][]{{"HotelId", str(h, "Id")}, {"HotelName", str(h, "Name")}, {"HotelAddress", h.get("Address")},
                    {"HotelPhoneNumber", str(h, "Phonenumber")}, {"HotelEmail", str(h, "Email")}, {"LogoImageUrl", str(h, "ImageUrl")}})
                put(card, (String) kv[0], kv[1]);
            return card;
        });
        s.on("PUT V3/Registration/Sign", r -> {
            JsonObject in = r.json(), b = mineOnly(s, r, byNumbers(s, str(in, "HotelId"), str(in, "PmsBookingNumber"), str(in, "ReservationNumber")));
            JsonArray regs = in.getAsJsonArray("GuestRegistrations");
            if (regs == null || regs.isEmpty() || str(regs.get(0).getAsJsonObject(), "Signature") == null) throw fail(400, "The card is not signed");
            for (JsonElement box : hotel(s, b).getAsJsonObject("RegistrationCard").getAsJsonArray("CheckBoxes")) {
                String name = str(box.getAsJsonObject(), "CheckboxName");
                if (bool(box.getAsJsonObject(), "IsMandatory") && (in.get("CheckedCheckboxes") == null || !in.get("CheckedCheckboxes").toString().contains("\"" + name + "\"")))
                    throw fail(400, "Required box not checked: " + name);
            }
            JsonObject reg = registration(s, b, guest(b, r.uid));
            reg.add("Card", in);
            reg.addProperty("Signed", now());
            done(b, "Terms");
            return null;
        });
        s.on("POST V1/Hotel/RegistrationCard/user/{userId}/booking/{bookingId}/images", r -> {
            own(r, r.p("userId"));
            JsonObject b = mineOnly(s, r, s.need("bookings", r.p("bookingId"))), reg = registration(s, b, guest(b, r.uid));
            if (!reg.has("Images")) reg.add("Images", new JsonObject());
            r.json().getAsJsonObject("TagToImageMapping").entrySet().forEach(e -> reg.getAsJsonObject("Images").add(e.getKey(), e.getValue()));
            return null;
        });
        s.on("GET V1/Hotel/RegistrationCard/user/{userId}/booking/{bookingId}/images", r -> {
            JsonObject b = mineOnly(s, r, s.need("bookings", r.p("bookingId"))), reg = registration(s, b, guest(b, r.p("userId")));
            JsonObject images = reg.getAsJsonObject("Images");
            if (images == null || !images.has(r.q("verificationType"))) throw fail(404, "No image " + r.q("verificationType"));
            return new MockResponse().setBody(images.get(r.q("verificationType")).getAsString());
        });
        s.on("POST V2/Identity/Passport/OCR", r -> passportOcr(str(r.json(), "ImageBase64")));
        s.on("GET V1/Hotel/RegistrationCard/Sign/{hotelId}/{userId}/{guestId}", r -> {
            if (s.first("registrations", x -> r.p("guestId").equals(str(x, "GuestId")) && x.has("Signed")) == null) throw fail(404, "No signed card");
            return null;
        });
        s.on("PUT V2/Guest/Checkin", r -> {
            JsonObject b = mineOnly(s, r, s.need("bookings", r.f("BookingId"))), h = hotel(s, b), g = guestById(b, r.f("GuestId"));
            if (!"Booked".equals(str(b, "Status")) && !"CheckedIn".equals(str(b, "Status"))) throw fail(409, "The booking is " + str(b, "Status"));
            if (str(b, "RoomNumber") == null) {
                JsonArray free = roomOptions(s, h, b, str(b, "RoomType"), null).getAsJsonArray("AvailableRooms");
                if (free.isEmpty()) throw fail(409, "No free room");
                assign(s, h, b, room(h, str(free.get(0).getAsJsonObject(), "Number")));
            }
            boolean early = num(b, "StartDay") > 0;
            g.addProperty("Status", early ? "PreCheckedin" : "Checkedin");
            if (!early) { b.addProperty("Status", "CheckedIn"); issueKey(s, b, g); }
            done(b, "Info");
            JsonObject room = room(h, str(b, "RoomNumber"));
            return obj("CheckInType", early ? "PreCheckIn" : "CheckIn", "AssignedRoom", roomModel(h, room));
        });
        s.on("POST V1/Guest/ExpectedArrivalTime", r -> {
            JsonObject b = guestBooking(s, r.f("GuestId"));
            guestById(mineOnly(s, r, b), r.f("GuestId")).addProperty("ExpectedArrivalTime", r.f("ExpectedArrivalTime"));
            return null;
        });
        s.on("POST V1/Guest/Checkout", r -> {
            JsonObject b = mineOnly(s, r, guestBooking(s, r.f("Id"))), g = guestById(b, r.f("Id"));
            if (!"CheckedIn".equals(str(b, "Status"))) throw fail(409, "The booking is " + str(b, "Status"));
            if (s.first("bills", x -> str(b, "Id").equals(str(x, "BookingId")) && !"Paid".equals(str(x, "Status"))) != null) throw fail(409, "The bill is not paid");
            g.addProperty("Status", "Checkedout");
            s.where("keys", k -> str(g, "Id").equals(str(k, "GuestId"))).forEach(k -> k.addProperty("Status", "Revoked"));
            if (guests(b).stream().noneMatch(x -> "Checkedin".equals(str(x, "Status")))) {
                b.addProperty("Status", "CheckedOut");
                room(hotel(s, b), str(b, "RoomNumber")).addProperty("Occupied", false);
            }
            return obj("GuestId", str(g, "Id"), "Status", str(g, "Status"));
        });
        s.on("POST V1/Hotel/Rate", r -> {
            JsonObject in = r.json(), b = mineOnly(s, r, guestBooking(s, str(in, "GuestId"))), g = guestById(b, str(in, "GuestId"));
            int rating = in.get("Rating").getAsInt();
            if (rating < 1 || rating > 5) throw fail(400, "Rating is 1 to 5");
            s.all("ratings").remove(s.first("ratings", x -> str(g, "Id").equals(str(x, "GuestId"))));
            s.add("ratings", obj("GuestId", str(g, "Id"), "HotelId", str(b, "HotelId"), "BookingId", str(b, "Id"), "PMSBookingNumber", str(b, "PMSBookingNumber"),
                    "Rating", rating, "Comment", str(in, "Comment"), "FirstName", str(g, "FirstName"), "LastName", str(g, "LastName"), "TimeStamp", now()));
            return null;
        });
        s.on("GET V1/Rating/Guest", r -> {
            JsonObject x = s.first("ratings", y -> r.q("guestId").equals(str(y, "GuestId")) && r.q("hotelId").equals(str(y, "HotelId")));
            if (x == null) throw fail(404, "Not rated");
            return x;
        });

        // sharing
        s.on("GET V3/Reservation/Hotel/{hotelId}/PmsBookingNumber/{pms}/ReservationNumber/{res}/User/{userId}/Shares", r -> {
            JsonObject b = mineOnly(s, r, byNumbers(s, r.p("hotelId"), r.p("pms"), r.p("res")));
            JsonArray shared = new JsonArray();
            for (JsonObject g : guests(b)) if (str(g, "SharedBy") != null) shared.add(obj("PhoneNumber", str(g, "PhoneNumber"), "FirstName", str(g, "FirstName"), "LastName", str(g, "LastName")));
            return obj("SharedGuests", shared, "MaxNumberOfShares", s.settings().get("MaxNumberOfShares").getAsInt());
        });
        s.on("POST V3/Booking/Share", r -> {
            JsonObject in = r.json(), b = mineOnly(s, r, byNumbers(s, str(in, "HotelId"), str(in, "PmsBookingNumber"), str(in, "ReservationNumber")));
            String number = str(in, "ReceiverPhoneNumber");
            if (guests(b).stream().filter(g -> str(g, "SharedBy") != null).count() >= s.settings().get("MaxNumberOfShares").getAsInt()) throw fail(409, "No shares left");
            if (guests(b).stream().anyMatch(g -> samePhone(number, str(g, "PhoneNumber")))) throw fail(409, "Already shared with " + number);
            JsonObject receiver = Accounts.member(s, number);
            JsonObject g = obj("Id", s.newId("G"), "UserId", receiver == null ? null : str(receiver, "Id"), "PhoneNumber", number,
                    "FirstName", receiver == null ? null : str(receiver, "FirstName"), "LastName", receiver == null ? null : str(receiver, "LastName"),
                    "Status", receiver == null ? "Created" : "ClaimedBooking", "SharedBy", r.uid, "Owner", "false");
            b.getAsJsonArray("Guests").add(g);
            if (receiver != null) s.push(str(receiver, "Id"), "BookingClaimed", obj("BookingId", str(b, "Id"), "GuestId", str(g, "Id"), "HotelId", str(b, "HotelId")));
            return obj("PhoneNumber", number, "FirstName", str(g, "FirstName"), "LastName", str(g, "LastName"));
        });
        s.on("POST V2/Booking/Share/NFC", r -> {
            JsonObject b = mineOnly(s, r, s.need("bookings", r.f("BookingId")));
            String code = UUID.randomUUID().toString().substring(0, 8);
            b.addProperty("ShareCode", code);
            b.addProperty("ShareCodeBy", r.uid);
            return obj("Id", str(b, "Id"), "Code", code);
        });
        s.on("PUT V2/Booking/TakeOver", r -> {
            JsonObject b = s.need("bookings", r.f("BookingId")), me = s.need("users", r.uid);
            if (guests(b).stream().anyMatch(g -> r.uid.equals(str(g, "UserId")))) throw fail(409, "Already on the booking");
            // a shared link's guest id is the code the booking's NFC share handed out
            if (!r.f("GuestId").equals(str(b, "ShareCode"))) throw fail(404, "The booking is not shared by this link");
            JsonObject g = obj("Id", s.newId("G"), "UserId", r.uid, "PhoneNumber", str(me, "PhoneNumber"), "FirstName", str(me, "FirstName"),
                    "LastName", str(me, "LastName"), "Status", "ClaimedBooking", "SharedBy", str(b, "ShareCodeBy"), "Owner", "false");
            b.getAsJsonArray("Guests").add(g);
            return null;
        });

        // keys: one endpoint per user and device; the credential is issued while the guest is checked in
        s.on("GET V1/Site", r -> keySite(s.need("hotels", r.q("hotelId"))));
        s.on("GET V1/Site/LockServiceCode", r -> obj("UUID", s.need("hotels", r.q("hotelId")).get("LockUUID").getAsInt()));
        s.on("POST V1/Key/Chain", r -> {
            own(r, r.f("UserId"));
            JsonObject e = endpoint(s, r.f("UserId"), r.f("DeviceId"), r.f("Context"), true);
            e.addProperty("InvitationCode", UUID.randomUUID().toString().substring(0, 13).toUpperCase());
            s.push(r.uid, "SeosInvitationRequested", obj("EndpointId", str(e, "EndpointId"), "InvitationCode", str(e, "InvitationCode"), "Status", "PENDING"));
            return e;
        });
        s.on("POST V1/Key/Chain/Delete", r -> {
            own(r, r.f("UserId"));
            JsonObject e = endpoint(s, r.f("UserId"), r.f("DeviceId"), r.f("Context"), false);
            if (e == null) throw fail(404, "No key chain");
            s.all("endpoints").remove(e);
            return obj("EndpointId", str(e, "EndpointId"), "Status", "Deleted");
        });
        // the AssaAbloy key chain of the device is made on its first health check: its invitation code
        // sets up the device's endpoint at the credential service (seos.TsmServer), and the issued key
        // is labelled with the hotel's name and numbered with the key's id
        s.on("GET V1/Key/Chain/Health", r -> {
            own(r, r.q("userId"));
            JsonObject e = endpoint(s, r.uid, r.q("deviceId"), r.q("context"), true), h = health(s, r, r.q("guestId"), "AssaAbloy");
            if (str(e, "InvitationCode") == null) e.addProperty("InvitationCode", UUID.randomUUID().toString().substring(0, 13).toUpperCase());
            JsonObject k = s.first("keys", x -> String.valueOf(r.q("guestId")).equals(str(x, "GuestId")));
            if (!bool(e, "Registered")) {
                put(h, "EndpointStatus", "ReceivedEndpoint");
                put(h, "EndpointStatusPercentage", 25);
                put(h, "InvitationCode", str(e, "InvitationCode"));
            } else if (k != null) {
                put(h, "Label", str(s.need("hotels", str(k, "HotelId")), "Name"));
                put(h, "Description", str(k, "Id"));
            }
            return h;
        });
        s.on("GET V1/Ruko/Key/Chain/Health", r -> received(s, r, health(s, r, r.q("guestId"), "Ruko"), false));
        s.on("GET V1/Onity/Key/Chain/Health", r -> {
            JsonObject h = received(s, r, health(s, r, r.q("guestId"), "Onity"), false);
            int[] d = Arrays.stream(java.time.LocalDate.now().toString().split("-")).mapToInt(Integer::parseInt).toArray();
            for (int i = 0; i < 3; i++) h.addProperty(new String[]{"CurrentDateYear", "CurrentDateMonth", "CurrentDateDay"}[i], d[i]);
            h.addProperty("IsEndpointRegistered", !"NoKeychain".equals(str(h, "EndpointStatus")));
            h.addProperty("Status", str(h, "EndpointStatus"));
            return h;
        });
        s.on("GET V1/GuestKey/Health", r -> {
            JsonObject h = health(s, r, r.q("guestId"), "GuestKey");
            h.add("CheckIns", checkIns(s, r.q("userId"), null));
            return h;
        });
        s.on("GET V1/DormaKaba/Key/Chain", r -> dormaKaba(s, r, null));
        s.on("GET V1/DormaKaba/Key/Chain/Health", r -> dormaKaba(s, r, r.q("guestId")));
        s.on("POST V1/DormaKaba/Key/Chain/Activate", r -> activate(s, r, r.f("UserId"), r.f("DeviceId"), r.f("Context")));
        s.on("POST V1/Onity/Key/Chain/Activate", r -> { JsonObject in = r.json(); return activate(s, r, str(in, "UserId"), str(in, "DeviceId"), str(in, "Context")); });
        s.on("POST V1/Ruko/Key/Chain/Activate", r -> { JsonObject in = r.json(); return activate(s, r, str(in, "userId"), str(in, "deviceId"), str(in, "context")); });
        s.on("POST V1/Ruko/Key/Chain/Terminate", r -> {
            JsonObject in = r.json(), e = endpoint(s, str(in, "userId"), str(in, "deviceId"), str(in, "context"), false);
            if (e == null) throw fail(404, "No key chain");
            e.addProperty("Revoked", true);
            return null;
        });
        s.on("GET V1/Salto/Key/Chain/Health", r -> {
            JsonObject b = guestBooking(s, r.q("guestId")), g = guestById(mineOnly(s, r, b), r.q("guestId")), h = hotel(s, b);
            JsonObject k = s.first("keys", x -> r.q("guestId").equals(str(x, "GuestId")));
            String st = k == null ? "NoKeys" : "Revoked".equals(str(k, "Status")) ? "SaltoKeysRevoked" : "SaltoKeysCreated";
            return obj("KeyId", k == null ? null : saltoKey(h, k), "HotelId", str(h, "Id"), "HotelName", str(h, "Name"), "UserId", r.uid, "GuestId", str(g, "Id"),
                    "SaltoKeyHealthStatus", st, "SaltoKeyHealthStatusPercentage", k == null ? 0 : 100);
        });
        for (String doors : List.of("GET V1/Godo/Hotel/{hotelId}/Booking/{a}/{b}", "GET V1/SaltoKS/Hotel/{hotelId}/User/{a}/Guest/{b}/booking/{c}",
                "GET V1/Hotek/Hotel/{hotelId}/User/{a}/Guest/{b}", "GET V1/Ruko/Pin/Hotel/{hotelId}/User/{a}/Guest/{b}/booking/{c}"))
            s.on(doors, r -> obj("Doors", doors(s, r.uid, r.p("hotelId"))));
        s.on("POST V1/Hotek/Open", r -> {
            JsonObject in = r.json();
            boolean ok = doors(s, r.uid, str(in, "HotelId")).stream().anyMatch(d -> str(d, "DoorId").equals(str(in, "DoorId")));
            s.add("unlocks", obj("UserId", r.uid, "HotelId", str(in, "HotelId"), "DoorId", str(in, "DoorId"), "Success", ok, "Time", now()));
            return obj("Success", ok);
        });
        s.on("POST V1/DoorUnlockSession", r -> {
            s.add("unlocks", obj("UserId", r.f("UserId"), "BookingId", r.f("BookingId"), "HotelId", r.f("HotelId"), "EventType", r.f("EventType"),
                    "DoorUnlockCaseId", r.f("DoorUnlockCaseId"), "DeviceId", r.f("DeviceId"), "Time", now()));
            return null;
        });
        s.on("POST V1/Key/Chain/DoorUnlocked", r -> {
            s.add("unlocks", obj("UserId", r.uid, "HotelId", r.f("HotelId"), "GuestId", r.f("GuestId"), "EndpointId", r.f("EndpointId"),
                    "Rooms", r.multi.getOrDefault("Rooms", List.of()), "Description", r.f("Description"), "Time", now()));
            return null;
        });
    }

    // ---- bookings

    static List<JsonObject> guests(JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("Guests")) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject guest(JsonObject b, String uid) {
        for (JsonObject g : guests(b)) if (uid != null && uid.equals(str(g, "UserId"))) return g;
        return null;
    }

    static JsonObject guestById(JsonObject b, String guestId) {
        for (JsonObject g : guests(b)) if (str(g, "Id").equals(guestId)) return g;
        throw fail(404, "No guest " + guestId);
    }

    static JsonObject guestBooking(BackendServer s, String guestId) {
        JsonObject b = s.first("bookings", x -> guests(x).stream().anyMatch(g -> str(g, "Id").equals(guestId)));
        if (b == null) throw fail(404, "No guest " + guestId);
        return b;
    }

    static List<JsonObject> mine(BackendServer s, String uid) { return s.where("bookings", b -> guest(b, uid) != null); }

    /** The booking, if the signed-in user is one of its guests (else 404, as for one that isn't there). */
    static JsonObject mineOnly(BackendServer s, Req r, JsonObject b) {
        if (guest(b, r.uid) == null) throw fail(404, "No booking " + str(b, "Id") + " for you");
        return b;
    }

    static void own(Req r, String uid) { if (uid != null && !uid.equals(r.uid)) throw fail(403, "Not your account"); }

    static JsonObject byNumbers(BackendServer s, String hotelId, String pms, String res) {
        JsonObject b = s.first("bookings", x -> str(x, "HotelId").equals(hotelId) && str(x, "PMSBookingNumber").equals(pms) && (res == null || res.equals(str(x, "ReservationNumber"))));
        if (b == null) throw fail(404, "No booking " + pms + " at " + hotelId);
        return b;
    }

    static JsonObject hotel(BackendServer s, JsonObject b) { return s.need("hotels", str(b, "HotelId")); }

    /** The stay's first and last days, each at the day's start, as the app reads them; the hours are the hotel's CheckInTime and CheckOutTime. */
    static String start(BackendServer s, JsonObject b) { return day((long) num(b, "StartDay"), null); }

    static String end(BackendServer s, JsonObject b) { return day((long) (num(b, "StartDay") + num(b, "Nights")), null); }

    /** Current, Previous or Canceled, as the stays list asks for them. */
    static String listState(JsonObject b) {
        String st = str(b, "Status");
        if ("Cancelled".equals(st)) return "Canceled";
        if ("CheckedOut".equals(st) || num(b, "StartDay") + num(b, "Nights") < 0) return "Previous";
        return "Current";
    }

    static final Map<String, String> CARD_WORDS = Map.of("Created", "Booked", "ClaimedBooking", "Booked", "PreCheckedin", "Pre-checked in",
            "Checkedin", "Checked in", "Checkedout", "Checked out", "CheckedIn", "Checked in", "CheckedOut", "Checked out", "Cancelled", "Cancelled");

    /** The stay's label on its card: the guest's status in the guest's words while the stay is booked, then the stay's (checked in, out or cancelled). */
    static String cardStatus(JsonObject b, JsonObject g) { return g == null ? null : CARD_WORDS.get(str("Booked".equals(str(b, "Status")) ? g : b, "Status")); }

    static JsonObject summary(BackendServer s, JsonObject b, String uid) {
        JsonObject h = hotel(s, b), g = guest(b, uid);
        String st = str(b, "Status");
        boolean booked = "Booked".equals(st), in = "CheckedIn".equals(st);
        double startDay = num(b, "StartDay"), endDay = startDay + num(b, "Nights");
        int openDays = s.settings().get("CheckInOpenDays").getAsInt();
        boolean open = booked && startDay - openDays <= 0 && endDay >= 0;
        return obj("BookingId", str(b, "Id"), "PmsBookingNumber", str(b, "PMSBookingNumber"), "ReservationNumber", str(b, "ReservationNumber"),
                "StartDate", start(s, b), "EndDate", end(s, b), "BookingStatus", st, "RoomTypeName", str(roomType(h, str(b, "RoomType")), "Description"),
                "RoomNumber", str(b, "RoomNumber"), "HotelId", str(h, "Id"), "HotelName", str(h, "Name"), "HotelColor", str(h, "HotelColor"),
                "CheckInTime", str(h, "CheckInTime"), "CheckOutTime", str(h, "CheckOutTime"), "KeyEnabled", in, "ShareEnabled", booked || in,
                "RateStayEnabled", "CheckedOut".equals(st) && g != null && s.first("ratings", x -> str(g, "Id").equals(str(x, "GuestId"))) == null,
                "CheckInOpen", open, "CheckInEnabled", open && g != null && !"Checkedin".equals(str(g, "Status")), "CheckOutOpen", in, "CheckOutEnabled", in,
                "CheckInExceeded", booked && endDay < 0, "CheckOutExceeded", in && endDay < 0, "DirectBookingEnabled", Services.bookable(h) && (booked || "CheckedOut".equals(st)),
                "ImageUrl", str(h, "ImageUrl"), "CardStatus", cardStatus(b, g), "DaysToCheckInOpen", (int) Math.max(0, startDay - openDays),
                "IsPreviousStay", "Previous".equals(listState(b)));
    }

    /** The ReservationModel of a booking for one of its users. */
    static JsonObject reservation(BackendServer s, JsonObject b, String uid) {
        JsonObject h = hotel(s, b), g = guest(b, uid), sum = summary(s, b, uid);
        JsonArray gs = new JsonArray();
        for (JsonObject x : guests(b))
            gs.add(obj("Id", str(x, "Id"), "UserId", str(x, "UserId"), "BookingId", str(b, "Id"), "FirstName", str(x, "FirstName"), "LastName", str(x, "LastName"),
                    "PhoneNumber", str(x, "PhoneNumber"), "Status", str(x, "Status"), "Owner", str(x, "Owner"), "RoomId", str(b, "RoomNumber")));
        JsonArray inFlow = new JsonArray(), outFlow = new JsonArray();
        flow(b, h.getAsJsonArray("CheckInSteps"), inFlow, true);
        flow(b, h.getAsJsonArray("CheckOutSteps"), outFlow, false);
        JsonObject room = str(b, "RoomNumber") == null ? null : room(h, str(b, "RoomNumber"));
        JsonObject rate = g == null ? null : s.first("ratings", x -> str(g, "Id").equals(str(x, "GuestId")));
        return obj("Id", str(b, "Id"), "HotelId", str(h, "Id"), "HotelName", str(h, "Name"), "HotelImageUrl", str(h, "ImageUrl"), "HotelColor", str(h, "HotelColor"),
                "SiteCode", str(h, "SiteCode"), "ChainCode", str(h, "ChainCode"), "Description", str(h, "Description"), "Latitude", num(h, "Latitude"),
                "Longitude", num(h, "Longitude"), "StartDate", start(s, b), "EndDate", end(s, b), "StartTime", str(h, "CheckInTime"), "EndTime", str(h, "CheckOutTime"),
                "GuestId", g == null ? null : str(g, "Id"), "Guests", gs, "Room", room == null ? null : roomModel(h, room), "RoomType", str(b, "RoomType"),
                "DaysToArrivalDate", (int) Math.max(0, num(b, "StartDay")), "MaxNumberOfShares", s.settings().get("MaxNumberOfShares").getAsInt(),
                "ProductType", str(b, "JourneyType") == null ? str(h, "ProductType") : str(b, "JourneyType"), "CardStatus", cardStatus(b, g),
                "IsChatEnabled", true, "FeatureChat", true, "IsCancelable", "Booked".equals(str(b, "Status")) && num(b, "StartDay") > 0,
                "NumberOfAdults", (int) num(b, "Adults"), "NumberOfChildren", (int) num(b, "Children"), "CheckInFlow", inFlow, "CheckOutFlow", outFlow,
                "PMSBookingNumber", str(b, "PMSBookingNumber"), "ReservationNumber", str(b, "ReservationNumber"), "OTABookingNumber", str(b, "OTABookingNumber"),
                "Owner", g == null ? null : str(g, "Owner"), "ShareEnabled", sum.get("ShareEnabled"), "HotelCity", str(h.getAsJsonObject("Address"), "City"),
                "DaysToCheckInOpen", sum.get("DaysToCheckInOpen"), "KeyProvider", str(h, "LockProvider"), "CancellationReason", str(b, "CancellationReason"),
                "GuestRate", rate == null ? null : obj("HotelId", str(h, "Id"), "GuestId", str(g, "Id"), "Rating", num(rate, "Rating"), "Comment", str(rate, "Comment"), "TimeStamp", str(rate, "TimeStamp")));
    }

    private static void flow(JsonObject b, JsonArray steps, JsonArray out, boolean checkIn) {
        JsonArray doneSteps = b.has("DoneSteps") ? b.getAsJsonArray("DoneSteps") : new JsonArray();
        int i = 1;
        for (JsonElement step : steps) {
            JsonObject f = obj("Step", step.getAsString(), "Optional", step.getAsString().equals("ChooseRoom"), "Completed", doneSteps.contains(step), "StepOrder", i++);
            if (checkIn) f.addProperty("ImageUrl", "");
            out.add(f);
        }
    }

    static void done(JsonObject b, String step) {
        if (!b.has("DoneSteps")) b.add("DoneSteps", new JsonArray());
        JsonArray d = b.getAsJsonArray("DoneSteps");
        if (!d.toString().contains("\"" + step + "\"")) d.add(step);
    }

    static JsonObject hotelView(JsonObject h) {
        JsonObject v = h.deepCopy();
        for (String k : List.of("Rooms", "RoomService", "Minibar", "Wifi", "RegistrationCard")) v.remove(k);
        v.add("IntegrationRules", obj("Latitude", num(h, "Latitude"), "Longitude", num(h, "Longitude"), "Area", str(h.getAsJsonObject("Address"), "City")));
        return v;
    }

    static JsonObject site(JsonObject h) {
        return obj("Id", str(h, "Id"), "Name", str(h, "Name"), "OrganizationId", str(h, "OrganizationId"), "HotelColor", str(h, "HotelColor"), "Website", str(h, "Website"),
                "Phonenumber", str(h, "Phonenumber"), "Email", str(h, "Email"), "Address", h.get("Address"), "Latitude", num(h, "Latitude"), "Longitude", num(h, "Longitude"),
                "CheckInTargetEnabled", false, "CheckInTarget", 0, "PrimaryImage", obj("ImageUrl", str(h, "ImageUrl"), "Name", str(h, "Name")));
    }

    // ---- rooms

    static JsonObject roomType(JsonObject h, String code) {
        for (JsonElement t : h.getAsJsonArray("RoomTypes")) if (str(t.getAsJsonObject(), "TypeCode").equals(code)) return t.getAsJsonObject();
        return obj("TypeCode", code, "Description", code, "Price", 0);
    }

    static JsonObject room(JsonObject h, String number) {
        for (JsonElement e : h.getAsJsonArray("Rooms")) if (str(e.getAsJsonObject(), "Number").equals(number)) return e.getAsJsonObject();
        throw fail(404, "No room " + number);
    }

    static JsonObject roomModel(JsonObject h, JsonObject room) {
        return obj("Id", str(room, "Id"), "Number", str(room, "Number"), "InternalNumber", str(room, "Number"), "HotelId", str(h, "Id"), "Floor", str(room, "Floor"),
                "RoomType", str(room, "RoomType"), "Description", str(roomType(h, str(room, "RoomType")), "Description"));
    }

    /** The free rooms of a type (with every asked feature), priced for the whole stay as the nightly difference to the booked type. */
    static JsonObject roomOptions(BackendServer s, JsonObject h, JsonObject b, String type, List<String> features) {
        double price = (num(roomType(h, type), "Price") - num(roomType(h, str(b, "RoomType")), "Price")) * num(b, "Nights");
        JsonArray free = new JsonArray();
        List<String> all = new ArrayList<>();
        Map<String, Integer> count = new LinkedHashMap<>();
        for (JsonElement e : h.getAsJsonArray("Rooms")) {
            JsonObject room = e.getAsJsonObject();
            List<String> has = new ArrayList<>();
            room.getAsJsonArray("Features").forEach(f -> has.add(f.getAsString()));
            if (!str(room, "RoomType").equals(type) || bool(room, "Occupied") && !str(room, "Number").equals(str(b, "RoomNumber"))) continue;
            has.forEach(f -> { if (!all.contains(f)) all.add(f); });
            if (features != null && !has.containsAll(features)) continue;
            JsonArray feats = new JsonArray();
            has.forEach(f -> feats.add(obj("Code", f, "Description", f, "Category", str(h.getAsJsonObject("FeatureCategories"), f))));
            has.forEach(f -> count.merge(f, 1, Integer::sum));
            free.add(obj("UpsellId", str(room, "Id"), "Number", str(room, "Number"), "Floor", str(room, "Floor"), "RoomType", type, "Type", type,
                    "Description", str(roomType(h, type), "Description"), "Amount", String.valueOf(Math.max(0, price)), "Currency", str(h, "Currency"),
                    "AvailableStatus", "AvailableNow", "RoomFeatures", feats, "ImageList", new JsonArray()));
        }
        JsonArray filters = new JsonArray();
        all.forEach(f -> filters.add(obj("Description", f, "Category", str(h.getAsJsonObject("FeatureCategories"), f), "NumberOfRooms", 1)));
        Map<String, Integer> floors = new LinkedHashMap<>();
        free.forEach(r -> floors.merge(str(r.getAsJsonObject(), "Floor"), 1, Integer::sum));
        floors.forEach((f, n) -> filters.add(obj("Description", f, "Category", "Floor", "NumberOfRooms", n)));
        JsonArray top = new JsonArray();
        count.forEach((f, n) -> top.add(obj("Code", f, "Description", f, "Category", str(h.getAsJsonObject("FeatureCategories"), f), "NumberOfRooms", n)));
        return obj("RoomType", type, "Description", str(roomType(h, type), "Description"), "AvailableRooms", free,
                "NumberOfRooms", free.size(), "MinimumAmount", String.valueOf(Math.max(0, price)), "Currency", str(h, "Currency"), "Filters", filters, "TopRoomFeatures", top,
                "Adults", (int) num(b, "Adults"), "Children", (int) num(b, "Children"), "Availability", free.isEmpty() ? "SoldOut" : "Available");
    }

    /** Moves the booking to a room: frees the old one, charges an upgrade on the booking's open bill. */
    static void assign(BackendServer s, JsonObject h, JsonObject b, JsonObject room) {
        if (bool(room, "Occupied") && !str(room, "Number").equals(str(b, "RoomNumber"))) throw fail(409, "Room " + str(room, "Number") + " is taken");
        if (str(b, "RoomNumber") != null) room(h, str(b, "RoomNumber")).addProperty("Occupied", false);
        double extra = num(roomType(h, str(room, "RoomType")), "Price") - num(roomType(h, str(b, "RoomType")), "Price");
        if (extra > 0) {
            JsonObject bill = Services.openBill(s, b);
            bill.getAsJsonArray("Items").add(obj("Id", s.newId("L"), "Header", "Room upgrade", "Description", str(roomType(h, str(room, "RoomType")), "Description"),
                    "Amount", extra * num(b, "Nights"), "Type", "Upgrade"));
        }
        room.addProperty("Occupied", true);
        b.addProperty("RoomNumber", str(room, "Number"));
        b.addProperty("RoomType", str(room, "RoomType"));
        done(b, "ChooseRoom");
    }

    static JsonObject registration(BackendServer s, JsonObject b, JsonObject g) {
        if (g == null) throw fail(404, "No guest");
        JsonObject reg = s.first("registrations", x -> str(g, "Id").equals(str(x, "GuestId")));
        return reg != null ? reg : s.add("registrations", obj("GuestId", str(g, "Id"), "BookingId", str(b, "Id"), "HotelId", str(b, "HotelId")));
    }

    // ---- keys

    static JsonObject keySite(JsonObject h) {
        return obj("HotelId", str(h, "Id"), "LockUUID", h.get("LockUUID").getAsInt(), "TimeZone", str(h, "TimeZone"), "LockProvider", str(h, "LockProvider"),
                "KeyInfoVideo", obj("Url", "https://video.stayapp.example/key-help/" + str(h, "LockProvider"), "Version", 1));
    }

    /** A key for the guest's room, valid from the check-in (the stay's start at the latest) to its end, pushed to the guest's sockets. */
    static void issueKey(BackendServer s, JsonObject b, JsonObject g) {
        JsonObject h = hotel(s, b);
        String from = start(s, b).compareTo(BackendServer.now()) > 0 ? BackendServer.now() : start(s, b);
        JsonObject k = s.add("keys", obj("Id", s.newId("K"), "GuestId", str(g, "Id"), "UserId", str(g, "UserId"), "BookingId", str(b, "Id"), "HotelId", str(h, "Id"),
                "Provider", str(h, "LockProvider"), "Rooms", List.of(str(b, "RoomNumber")), "StartDate", from, "EndDate", day((long) (num(b, "StartDay") + num(b, "Nights")), str(h, "CheckOutTime")), "Status", "Issued"));
        if (str(g, "UserId") == null) return;
        String provider = str(h, "LockProvider");
        if ("AssaAbloy".equals(provider)) {
            JsonObject e = s.first("endpoints", x -> str(g, "UserId").equals(str(x, "UserId")));
            s.push(str(g, "UserId"), "SeosCredentialStatusChanged", obj("EndpointId", e == null ? null : str(e, "EndpointId"), "CredentialStatus", "ISSUED",
                    "CredentialId", str(k, "Id"), "Guests", List.of(str(g, "Id")), "StartDate", str(k, "StartDate"), "EndDate", str(k, "EndDate"), "Label", str(h, "Name"),
                    "Description", str(k, "Id")));
        } else if ("DormaKaba".equals(provider)) {
            dormaKabaKeys(s, str(g, "UserId"));
        } else if ("Onity".equals(provider)) {
            JsonObject e = s.first("endpoints", x -> str(g, "UserId").equals(str(x, "UserId")));
            s.push(str(g, "UserId"), provider + "KeyCreated", obj("KeyId", str(k, "Id"), "UserId", str(g, "UserId"), "GuestId", str(g, "Id"),
                    "HotelId", str(h, "Id"), "HotelName", str(h, "Name"), "ChainCode", str(h, "ChainCode"), "SiteCode", str(h, "SiteCode"),
                    "PmsReservationNumber", str(b, "PMSBookingNumber"), "RoomNumbers", k.get("Rooms"), "InternalRoomNumbers", k.get("Rooms"),
                    "StartDate", str(k, "StartDate"), "EndDate", str(k, "EndDate"), "GuestName", str(g, "FirstName") + " " + str(g, "LastName"),
                    "EndpointId", e == null ? null : str(e, "EndpointId"), "DeviceId", e == null ? null : str(e, "DeviceId"), "KeyCount", 1));
        }
    }

    static JsonObject endpoint(BackendServer s, String uid, String deviceId, String context, boolean create) {
        JsonObject e = s.first("endpoints", x -> str(x, "UserId").equals(uid) && String.valueOf(deviceId).equals(str(x, "DeviceId")));
        if (e == null && create) {
            e = s.add("endpoints", obj("EndpointId", s.newId("EP"), "UserId", uid, "DeviceId", deviceId, "Context", context, "Created", now()));
            e.addProperty("VerificationCode", String.format("%06d", Math.abs(str(e, "EndpointId").hashCode()) % 1000000));
        }
        return e;
    }

    /** EndpointHealth of the user's device key chain for a guest: issued while checked in, revoked after check-out. */
    static JsonObject health(BackendServer s, Req r, String guestId, String provider) {
        own(r, r.q("userId"));
        JsonObject e = endpoint(s, r.uid, r.q("deviceId"), r.q("context"), false);
        JsonObject k = guestId == null ? null : s.first("keys", x -> guestId.equals(str(x, "GuestId")));
        String st = e == null || bool(e, "Revoked") ? "NoKeychain" : k == null ? "ActiveKeychain" : "Revoked".equals(str(k, "Status")) ? "RevokedKey" : "ActiveKeychainWithIssuedCredential";
        return obj("EndpointId", e == null ? null : str(e, "EndpointId"), "EndpointStatus", st, "InvitationCode", e == null ? null : str(e, "InvitationCode"),
                "EndpointStatusPercentage", st.equals("ActiveKeychainWithIssuedCredential") ? 100 : st.equals("ActiveKeychain") ? 50 : 0,
                "Label", provider, "Description", st, "RequestDelay", 2000, "UserId", r.uid, "Context", r.q("context"), "Identifier", r.q("identifier"),
                "VerificationCode", e == null ? null : str(e, "VerificationCode"));
    }

    /**
     * The DormaKaba key chain of the device, made on the first ask: ReceivedEndpoint while the phone
     * is not registered at the DormaKaba key backend (telmerex.KeyBackend), with the code the phone
     * confirms its registration with there, once it has initiated it; then the health of the guest's
     * key, whose file the key backend hands out.
     */
    static JsonObject dormaKaba(BackendServer s, Req r, String guestId) {
        dormaKabaKeys(s, r.uid);
        JsonObject h = received(s, r, health(s, r, guestId, "DormaKaba"), true);
        JsonObject e = endpoint(s, r.uid, r.q("deviceId"), r.q("context"), false);
        h.addProperty("Id", str(e, "EndpointId"));
        h.addProperty("DeviceId", r.q("deviceId"));
        h.addProperty("Status", bool(e, "Active") ? "Active" : "Registered");
        h.add("CheckIns", checkIns(s, r.uid, "DormaKaba"));
        return h;
    }

    /** The device's endpoint, made if missing: ReceivedEndpoint until the phone has registered at the lock maker. */
    static JsonObject received(BackendServer s, Req r, JsonObject h, boolean dormaKaba) {
        JsonObject e = endpoint(s, r.uid, r.q("deviceId"), r.q("context"), true);
        if (dormaKaba ? s.dormaKaba == null || s.dormaKaba.endpoint(str(e, "EndpointId")) == null || s.dormaKaba.endpoint(str(e, "EndpointId")).deviceId == null : !bool(e, "Active")) {
            put(h, "EndpointId", str(e, "EndpointId"));
            put(h, "EndpointStatus", "ReceivedEndpoint");
            put(h, "EndpointStatusPercentage", 25);
            put(h, "VerificationCode", dormaKaba ? s.dormaKaba == null ? null : s.dormaKaba.invitationCode(str(e, "EndpointId")) : str(e, "VerificationCode"));
        }
        return h;
    }

    /**
     * Issues the user's DormaKaba keys that the key backend doesn't hold yet, once the user's phone is
     * registered there: one key file per room, for the key's booking, valid to the key's end; the
     * phone hears of each by DormaKabaKeyCreated.
     */
    static void dormaKabaKeys(BackendServer s, String uid) {
        for (JsonObject k : s.where("keys", x -> uid != null && uid.equals(str(x, "UserId")) && "DormaKaba".equals(str(x, "Provider")) && "Issued".equals(str(x, "Status")) && !x.has("KeyFiles"))) {
            JsonObject e = s.first("endpoints", x -> uid.equals(str(x, "UserId")) && s.dormaKaba != null && s.dormaKaba.endpoint(str(x, "EndpointId")) != null
                    && s.dormaKaba.endpoint(str(x, "EndpointId")).deviceId != null);
            if (e == null) continue;
            for (JsonElement room : k.getAsJsonArray("Rooms"))
                s.dormaKaba.issueKey(str(e, "EndpointId"), str(k, "BookingId"), room.getAsString(), java.time.Instant.parse(str(k, "EndDate")).getEpochSecond());
            k.addProperty("KeyFiles", k.getAsJsonArray("Rooms").size());
            JsonObject h = s.need("hotels", str(k, "HotelId"));
            s.push(uid, "DormaKabaKeyCreated", obj("KeyId", str(k, "Id"), "UserId", uid, "GuestId", str(k, "GuestId"), "HotelId", str(h, "Id"), "HotelName", str(h, "Name"),
                    "RoomNumbers", k.get("Rooms"), "InternalRoomNumbers", k.get("Rooms"), "StartDate", str(k, "StartDate"), "EndDate", str(k, "EndDate"),
                    "EndpointId", str(e, "EndpointId"), "DeviceId", str(e, "DeviceId"), "KeyCount", 1));
        }
    }

    /**
     * The Salto digital key of a key, as the Salto SDK reads it: the key tags C0 (the hotel's
     * installation, its lock id in 8 bytes), C1 (the key's id, 4 bytes) and C2 (its kN, 16 bytes),
     * made on the first ask and kept with the key (SaltoKeyId, SaltoKN) for the hotel's locks.
     */
    static String saltoKey(JsonObject h, JsonObject k) {
        if (!k.has("SaltoKN")) {
            byte[] kn = new byte[16];
            new java.security.SecureRandom().nextBytes(kn);
            k.addProperty("SaltoKeyId", String.format("%08X", str(k, "Id").hashCode()));
            k.addProperty("SaltoKN", String.format("%032X", new java.math.BigInteger(1, kn)));
        }
        return "C008" + String.format("%016X", h.get("LockUUID").getAsLong()) + "C104" + str(k, "SaltoKeyId") + "C210" + str(k, "SaltoKN");
    }

    static JsonObject checkIns(BackendServer s, String uid, String provider) {
        JsonObject out = new JsonObject();
        for (JsonObject k : s.where("keys", x -> uid != null && uid.equals(str(x, "UserId")) && "Issued".equals(str(x, "Status")) && (provider == null || provider.equals(str(x, "Provider"))))) {
            JsonObject h = s.need("hotels", str(k, "HotelId"));
            String[] endDay = str(k, "EndDate").substring(0, 10).split("-");
            out.add(str(k, "GuestId"), obj("GuestId", str(k, "GuestId"), "BookingIdNumber", str(k, "BookingId"), "HotelId", str(h, "Id"), "HotelName", str(h, "Name"),
                    "EndDateYear", endDay[0], "EndDateMonth", endDay[1], "EndDateDay", endDay[2], "InternalRoomNumbers", k.get("Rooms"), "DormaKabaKey", str(k, "Id")));
        }
        return out;
    }

    /** The phone took its key chain into use; a registered DormaKaba phone gets its keys. */
    static Object activate(BackendServer s, Req r, String uid, String deviceId, String context) {
        own(r, uid);
        endpoint(s, r.uid, deviceId, context, true).addProperty("Active", true);
        dormaKabaKeys(s, r.uid);
        return null;
    }

    /** The doors a user may open at a hotel: the rooms of the keys issued to them, and the main door. */
    static List<JsonObject> doors(BackendServer s, String uid, String hotelId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : s.where("keys", x -> uid.equals(str(x, "UserId")) && hotelId.equals(str(x, "HotelId")) && "Issued".equals(str(x, "Status")))) {
            for (JsonElement room : k.getAsJsonArray("Rooms")) out.add(obj("Type", "Room", "DoorId", room.getAsString()));
        }
        if (!out.isEmpty()) out.add(obj("Type", "Main", "DoorId", "Main"));
        return out;
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The guest of a booking that the claimer is: by phone, e-mail or full name. */
    static JsonObject claimable(JsonObject b, JsonObject c) {
        for (JsonObject g : guests(b))
            if (str(c, "UserId") != null && str(c, "UserId").equals(str(g, "UserId")) || samePhone(str(c, "PhoneNumber"), str(g, "PhoneNumber"))
                    || str(c, "Email") != null && str(c, "Email").equalsIgnoreCase(str(g, "Email"))
                    || str(c, "LastName") != null && str(c, "LastName").equalsIgnoreCase(str(g, "LastName")) && str(c, "FirstName") != null && str(c, "FirstName").equalsIgnoreCase(str(g, "FirstName")))
                return g;
        return null;
    }

    // ---- passport OCR: the machine-readable zone (two 44-character lines, ICAO 9303 TD3) in the sent
    // text, or in the data it encodes

    static JsonObject passportOcr(String sent) {
        Pattern zone = Pattern.compile("(P[A-Z<][A-Z<]{3}[A-Z<]{39})\\s*([A-Z0-9<]{44})");
        Matcher m = zone.matcher(sent);
        if (!m.find()) {
            try {
                m = zone.matcher(new String(Base64.getMimeDecoder().decode(sent), StandardCharsets.ISO_8859_1));
            } catch (IllegalArgumentException notEncoded) {
                m = zone.matcher("");
            }
            if (!m.find()) return obj("OCRText", "", "ParsedMRZ", obj("isValid", false), "MeanConfidence", 0);
        }
        String l1 = m.group(1), l2 = m.group(2);
        boolean valid = check(l2.substring(0, 9), l2.charAt(9)) && check(l2.substring(13, 19), l2.charAt(19)) && check(l2.substring(21, 27), l2.charAt(27))
                && check(l2.substring(0, 10) + l2.substring(13, 20) + l2.substring(21, 43), l2.charAt(43));
        String[] names = l1.substring(5).split("<<", 2);
        int yy = LocalDate.now().getYear() % 100, birthYy = Integer.parseInt(l2.substring(13, 15));
        JsonObject mrz = obj("isValid", valid, "DocumentType", l1.substring(0, 1), "DocumentNumber", l2.substring(0, 9).replace("<", ""),
                "IssuingCountryISO", l1.substring(2, 5).replace("<", ""), "ExpireDate", date("20", l2.substring(21, 27)),
                "FirstName", names.length > 1 ? names[1].replaceAll("<+$", "").replace('<', ' ') : "", "LastName", names[0].replace('<', ' ').trim(),
                "Gender", l2.substring(20, 21), "NationalityISO", l2.substring(10, 13).replace("<", ""),
                "DateOfBirth", date(birthYy > yy ? "19" : "20", l2.substring(13, 19)));
        return obj("OCRText", l1 + "\n" + l2, "ParsedMRZ", mrz, "MeanConfidence", valid ? 100 : 0);
    }

    private static String date(String century, String yymmdd) {
        return century + yymmdd.substring(0, 2) + "-" + yymmdd.substring(2, 4) + "-" + yymmdd.substring(4, 6);
    }

    // ICAO check digit: weights 7, 3, 1; digits count as themselves, letters from 10, '<' as 0.
    private static boolean check(String field, char digit) {
        int sum = 0;
        for (int i = 0; i < field.length(); i++) {
            char c = field.charAt(i);
            sum += (Character.isDigit(c) ? c - '0' : Character.isLetter(c) ? c - 'A' + 10 : 0) * new int[]{7, 3, 1}[i % 3];
        }
        return Character.isDigit(digit) && sum % 10 == digit - '0';
    }
}
