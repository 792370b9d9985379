// Stand-in for the hotel backend: bills, cards and payments (the card processor is a plain rule on
// the card number), receipts, room service and minibar, requests, support tickets, the inbox and
// booking a stay. The hotel staff's side (replies) is the public reply* methods, for tests and runs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okio.ByteString;

import static backend.BackendServer.*;

public final class Services {
    private Services() {}

    static final String APEXX_KEY = "apexx-stand-in-key";

    static void register(BackendServer s) {
        // bills, cards, payments, receipts
        s.on("GET V2/Bill", r -> {
            if (r.q("billId") != null && r.q("billId").endsWith("@RoomService"))   // a room service order's bill
                r.q.put("billId", str(s.need("orders", r.q("billId").replace("@RoomService", "")), "BillId"));
            JsonObject bill = r.q("billId") != null ? s.need("bills", r.q("billId")) : s.first("bills", x -> r.q("bookingId") != null && r.q("bookingId").equals(str(x, "BookingId")) && !"Paid".equals(str(x, "Status")));
            if (bill == null) bill = s.first("bills", x -> r.q("bookingId") != null && r.q("bookingId").equals(str(x, "BookingId")));
            if (bill == null) throw fail(404, "No bill");
            return billView(s, bill, r.uid);
        });
        s.on("GET V2/CardType", r -> {
            String brand = brand(r.q("number"));
            if (brand == null) throw fail(404, "Unknown card type");
            return obj("BrandName", brand, "Number", r.q("number"));
        });
        s.on("GET V2/Customer/{customerId}/PaymentMethods", r -> arr(s.where("cards", c -> r.p("customerId").equals(str(c, "UserId")))));
        s.on("DELETE V2/PaymentMethods/{id}", r -> { s.all("cards").remove(card(s, r, r.p("id"))); return null; });
        s.on("PATCH V2/PaymentMethods/{id}", r -> {
            JsonObject c = card(s, r, r.p("id")), in = r.json();
            if (bool(in, "IsPrimary")) s.where("cards", x -> r.uid.equals(str(x, "UserId"))).forEach(x -> x.addProperty("IsPrimary", false));
            c.addProperty("IsPrimary", bool(in, "IsPrimary"));
            if (str(in, "Description") != null) c.addProperty("Description", str(in, "Description"));
            return null;
        });
        s.on("POST V7/Payment/Adyen", r -> pay(s, r, r.json()));
        for (String path : List.of("POST V6/Payment/3DSecure/Start", "POST V1/CreditCardOnFile/Authenticate"))
            s.on(path, r -> lookup(s, r, r.json()));
        for (String path : List.of("POST V6/Payment/3DSecure/Continue", "POST V1/CreditCardOnFile/Authorize"))
            s.on(path, r -> authenticated(s, r.json()) ? pay(s, r, r.json().getAsJsonObject("PaymentDetails")) : reply(521, obj("ReasonCode", "AuthenticationFailed")));
        s.on("POST V7/Payment/Transaction", r -> {
            JsonObject bill = s.need("bills", str(r.json(), "BillId"));
            Stays.mineOnly(s, r, s.need("bookings", str(bill, "BookingId")));
            JsonObject t = s.add("transactions", obj("Id", UUID.randomUUID().toString(), "BillId", str(bill, "Id"), "UserId", r.uid, "Status", "Pending"));
            return obj("VivaWalletRedirectUrl", s.url() + "/VivaWallet/Pay?t=" + str(t, "Id"), "PaymentCompleted", false);
        });
        // Viva Wallet's payment page (outside service): the card typed in (card) pays the bill by the
        // processor's rule, then the page redirects to the app with the transaction.
        s.open("GET /VivaWallet/Pay", r -> {
            JsonObject t = s.need("transactions", r.q("t"));
            r.uid = str(t, "UserId");
            boolean paid = !(pay(s, r, obj("BillId", str(t, "BillId"), "PaymentMethod", obj("number", r.q("card")))) instanceof Reply);
            t.addProperty("Status", paid ? "Paid" : "Declined");
            return reply(302, "aeroguest://vivawallet/paymentresult/" + str(t, "Status") + "?t=" + str(t, "Id"));
        });
        s.on("GET V1/VivaWallet/Status", r -> {
            if (!"Paid".equals(str(s.need("transactions", r.q("transactionId")), "Status"))) throw fail(402, "Not paid");
            return null;
        });
        s.on("GET V1/Apexx/Credentials", r -> obj("Endpoint", s.url() + "/Apexx/Card", "ApiKey", APEXX_KEY, "OrgId", "ORG-1"));
        // Apexx's card store (outside service): keeps a card with a valid check digit for the user
        // named as merchant reference.
        s.open("POST /Apexx/Card", r -> {
            if (!APEXX_KEY.equals(r.header("X-APIKEY"))) throw fail(401, "Wrong API key");
            JsonObject in = r.json(), card = in.getAsJsonObject("card");
            String number = str(card, "card_number"), uid = str(in, "merchant_reference");
            if (number == null || !luhn(number) || brand(number) == null) throw fail(400, "Invalid card");
            return s.add("cards", obj("CardId", s.newId("C"), "UserId", uid, "MaskedNumber", "**** **** **** " + number.substring(number.length() - 4),
                    "Brand", brand(number), "ExpiryMonth", str(card, "expiry_month"), "ExpiryYear", str(card, "expiry_year"), "PaymentMethodType", "Card",
                    "IsPrimary", s.first("cards", c -> uid.equals(str(c, "UserId"))) == null));
        });
        s.on("POST V1/Adyen/GetPaymentMethods", r -> obj("paymentMethods", List.of(obj("name", "Cards", "type", "scheme", "brands", List.of("visa", "mc", "amex")))));
        s.on("POST V1/Adyen/GetPaymentResult", r -> {
            JsonObject bill = s.need("bills", str(r.json(), "BillId"));
            return obj("resultCode", "Paid".equals(str(bill, "Status")) ? "Authorised" : "Refused");
        });
        s.on("POST V1/PaymentActivity/LogActionCodeError", r -> { s.add("logs", obj("Time", now(), "PaymentError", r.json())); return null; });
        s.on("POST V1/PaymentStats/SkipPayment", r -> { s.add("logs", obj("Time", now(), "SkippedPayment", r.json())); return null; });
        s.on("GET V1/Site/AutoChargeChooseRoom/Hotel/{bookingId}", r -> new JsonPrimitive(bool(Stays.hotel(s, s.need("bookings", r.p("bookingId"))), "AutoCharge")));
        s.on("GET V1/Currency/All", r -> s.state.get("currencies"));
        s.on("GET V1/Customer/{id}", r -> {
            JsonObject u = s.need("users", r.p("id"));
            return obj("Id", str(u, "Id"), "PhoneNumber", str(u, "PhoneNumber"), "PreferredCurrency", str(u, "CurrencyCode"), "Sequence", 1, "Timestamp", now());
        });
        s.on("PUT V1/Customer/{id}/Currency", r -> {
            Stays.own(r, r.p("id"));
            if (!s.state.getAsJsonObject("currencies").has(r.q("preferredCurrency"))) throw fail(400, "Unknown currency");
            s.need("users", r.p("id")).addProperty("CurrencyCode", r.q("preferredCurrency"));
            return null;
        });
        s.on("GET V1/Receipt/List", r -> arr(s.where("receipts", x -> r.q("bookingId").equals(str(x, "BookingId")))));
        s.on("GET V1/Receipt/List/User/{id}", r -> arr(s.where("receipts", x -> r.p("id").equals(str(x, "UserId")))));

        // room service, minibar, facilities
        s.on("GET V1/RoomService/State/{hotelId}", r -> s.need("hotels", r.p("hotelId")).get("RoomService"));
        s.on("PUT V1/Order/Create", r -> {
            JsonObject in = r.json(), b = Stays.mineOnly(s, r, s.need("bookings", str(in, "BookingId"))), h = Stays.hotel(s, b);
            if (!bool(h.getAsJsonObject("RoomService").getAsJsonObject("Rules"), "Enabled")) throw fail(409, "No room service at " + str(h, "Name"));
            JsonArray items = new JsonArray(), lines = new JsonArray();
            double total = 0, vat = 0;
            for (JsonElement e : in.getAsJsonArray("Items")) {
                JsonObject want = e.getAsJsonObject(), item = menuItem(h, str(want, "ItemId"));
                int qty = Math.max(1, want.has("Quantity") ? want.get("Quantity").getAsInt() : 1);
                double amount = num(item, "Price") * qty;
                total += amount;
                vat += amount * num(item, "VAT") / (100 + num(item, "VAT"));
                JsonObject line = item.deepCopy();
                line.addProperty("Quantity", qty);
                line.add("OrderModificationItems", want.has("OrderModificationItems") ? want.get("OrderModificationItems") : new JsonArray());
                items.add(line);
                lines.add(obj("Id", s.newId("L"), "Header", str(item, "Header"), "Description", qty + " x " + str(item, "Header"), "Amount", amount, "Type", "RoomService"));
            }
            if (items.isEmpty()) throw fail(400, "The order is empty");
            JsonObject bill = s.add("bills", obj("Id", s.newId("BL"), "BookingId", str(b, "Id"), "Context", "RoomService", "Status", "Unpaid", "PaymentDueType", "Now", "Items", lines));
            JsonObject order = s.add("orders", obj("Id", s.newId("O"), "HotelId", str(h, "Id"), "BookingId", str(b, "Id"), "GuestId", str(Stays.guest(b, r.uid), "Id"),
                    "Timestamp", now(), "ScheduledTime", str(in, "ScheduledTime"), "DeliverRightAway", bool(in, "DeliverRightAway"), "Items", items, "Status", "Created",
                    "TotalAmount", total, "VatAmount", Math.round(vat * 100) / 100.0, "CurrencyCode", str(h, "Currency"), "GuestName", str(in, "GuestName"),
                    "RoomNumber", str(b, "RoomNumber"), "DeliveryPoint", str(in, "DeliveryPoint"), "GuestNote", str(in, "GuestNote"), "BillId", str(bill, "Id")));
            return obj("OrderId", str(order, "Id"), "Bill", billView(s, bill, r.uid));
        });
        s.on("POST V1/Order/Confirm/noPms", r -> {
            JsonObject in = r.json(), order = s.need("orders", str(in, "OrderId")), b = Stays.mineOnly(s, r, s.need("bookings", str(order, "BookingId")));
            JsonObject bill = s.need("bills", str(order, "BillId"));
            if ("PayNow".equals(str(in, "PaymentDueType"))) {
                order.addProperty("Status", "Paid".equals(str(bill, "Status")) ? "Confirmed" : "AwaitingPayment");
            } else {   // on the room's bill
                openBill(s, b).getAsJsonArray("Items").addAll(bill.getAsJsonArray("Items"));
                s.all("bills").remove(bill);
                order.addProperty("BillId", str(openBill(s, b), "Id"));
                order.addProperty("Status", "Confirmed");
            }
            order.addProperty("GuestNote", str(in, "GuestNote"));
            order.addProperty("OrderPlacedTime", now());
            return null;
        });
        s.on("GET V1/Order/{orderId}", r -> {
            JsonObject order = s.need("orders", r.p("orderId"));
            Stays.mineOnly(s, r, s.need("bookings", str(order, "BookingId")));
            return order;
        });
        s.on("GET V1/Order/Booking/{bookingId}", r -> {
            Stays.mineOnly(s, r, s.need("bookings", r.p("bookingId")));
            return arr(s.where("orders", o -> r.p("bookingId").equals(str(o, "BookingId"))));
        });
        s.on("GET V1/Minibar/Hotels/{hotelId}/Items", r -> obj("Items", s.need("hotels", r.p("hotelId")).get("Minibar")));
        s.on("POST V1/Minibar/Purchase", r -> {
            JsonObject in = r.json(), b = Stays.mineOnly(s, r, Stays.byNumbers(s, str(in, "HotelId"), str(in, "PMSBookingNumber"), str(in, "ReservationNumber")));
            JsonObject h = Stays.hotel(s, b), bill = openBill(s, b);
            for (JsonElement e : in.getAsJsonArray("MinibarItems")) {
                JsonObject want = e.getAsJsonObject(), item = null;
                for (JsonElement m : h.getAsJsonArray("Minibar")) if (str(m.getAsJsonObject(), "TransactionCode").equals(str(want, "TransactionCode"))) item = m.getAsJsonObject();
                if (item == null) throw fail(404, "No minibar item " + str(want, "TransactionCode"));
                bill.getAsJsonArray("Items").add(obj("Id", s.newId("L"), "Header", str(item, "Header"), "Description", "Minibar",
                        "Amount", num(item, "Price") / num(item, "PriceDenominator"), "Type", "Minibar"));
            }
            Stays.done(b, "Minibar");
            return null;
        });
        s.on("GET V1/Facility/Hotels/{hotelId}", r -> obj("HotelId", r.p("hotelId"), "Facilities", s.need("hotels", r.p("hotelId")).get("Facilities")));

        // requests to the hotel
        s.on("PUT V1/Request/Message", r -> {
            JsonObject in = r.json(), b = Stays.mineOnly(s, r, s.need("bookings", str(in, "BookingId"))), h = Stays.hotel(s, b);
            JsonObject req = s.add("requests", obj("Id", s.newId("RQ"), "BookingId", str(b, "Id"), "HotelId", str(h, "Id"), "HotelName", str(h, "Name"),
                    "GuestId", str(in, "GuestId"), "UserId", r.uid, "Subject", str(in, "Subject"), "CreatedRequestTime", now(), "Status", "Open",
                    "FirstName", str(in, "SenderFirstName"), "LastName", str(in, "SenderLastName"), "SenderId", r.uid, "Messages", new JsonArray()));
            requestMessage(s, req, r.uid, str(in, "SenderFirstName"), str(in, "SenderLastName"), str(in, "Message"), "Guest");
            s.push(r.uid, "RequestCreated", pushOf(req, req.getAsJsonArray("Messages").get(0).getAsJsonObject()));
            return requestView(req);
        });
        s.on("GET V1/Request/Booking/{bookingId}/Guest/{guestId}", r -> {
            Stays.mineOnly(s, r, s.need("bookings", r.p("bookingId")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : s.where("requests", x -> r.p("bookingId").equals(str(x, "BookingId")) && r.p("guestId").equals(str(x, "GuestId")))) out.add(requestView(q));
            return arr(out);
        });
        s.on("GET V1/Request/Message/{requestId}", r -> {
            JsonObject req = s.need("requests", r.q("requestId") != null ? r.q("requestId") : r.p("requestId"));
            Stays.mineOnly(s, r, s.need("bookings", str(req, "BookingId")));
            return obj("UserId", str(req, "UserId"), "Status", str(req, "Status"), "RequestMessages", req.get("Messages"));
        });
        s.on("POST V1/Request/Message", r -> {
            JsonObject req = s.need("requests", r.f("Id"));
            Stays.mineOnly(s, r, s.need("bookings", str(req, "BookingId")));
            JsonObject m = requestMessage(s, req, r.uid, r.f("SenderFirstName"), r.f("SenderLastName"), r.f("Message"), "Guest");
            s.push(r.uid, "RequestMessageSent", pushOf(req, m));
            return null;
        });
        s.on("POST V1/Request/IsSeen", r -> { s.need("requests", r.f("RequestId")).addProperty("LastRequestIsSeen", Boolean.parseBoolean(r.f("IsSeen"))); return null; });

        // support, also before log-in: tickets belong to the user, or else to the device
        s.open("GET V1/Support/B2CTicket/AllTopics", r -> arr(s.where("topics", t -> bool(t, "Approved"))));
        s.open("GET V1/Support/B2CTicket/TopicsByContext", r -> arr(s.where("topics", t -> bool(t, "Approved") && (r.q("context") == null || r.q("context").equalsIgnoreCase(str(t, "Context"))))));
        s.open("GET V1/Support/B2CTicket/UserTickets", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.where("tickets", t -> supporter(r).equals(str(t, "Owner")))) out.add(ticketView(t));
            return arr(out);
        });
        s.open("POST V1/Support/B2CTicket/Create", r -> {
            JsonObject in = r.json();
            if (str(in, "Topic") == null || str(in, "Description") == null) throw fail(400, "Topic and description are needed");
            JsonObject t = s.add("tickets", obj("TicketID", s.newId("T"), "Owner", supporter(r), "Topic", str(in, "Topic"), "Context", str(in, "Context"),
                    "SubContext", str(in, "SubContext"), "AdditionalInfo", in.get("AdditionalInfo"), "Image", str(in, "Image"), "TimeStamp", now(), "Comments", new JsonArray()));
            comment(s, t, supporter(r), fullName(s, r.uid), str(in, "Description"), str(in, "Image"));
            return null;
        });
        s.open("GET V1/Support/Comment/B2C/{ticketId}", r -> {
            JsonObject t = ticket(s, r, r.p("ticketId"));
            t.addProperty("NewNotification", false);
            return obj("TicketID", str(t, "TicketID"), "CommentList", t.get("Comments"));
        });
        s.open("PUT V1/Support/Comment/B2C", r -> {
            JsonObject in = r.json(), t = ticket(s, r, str(in, "TicketID"));
            return comment(s, t, supporter(r), str(in, "Fullname") != null ? str(in, "Fullname") : fullName(s, r.uid), str(in, "CommentText"), str(in, "CommentImage"));
        });

        // inbox: conversations with hotels, notifications; new thread messages go out on the inbox hub
        s.open("POST /InboxHub/negotiate", r -> obj("connectionId", s.newId("HC"), "connectionToken", s.newId("HT"), "negotiateVersion", 1,
                "availableTransports", List.of(obj("transport", "WebSockets", "transferFormats", List.of("Text")))));
        s.open("GET /InboxHub", r -> new MockResponse().withWebSocketUpgrade(new InboxHub(s)));
        s.on("GET V1/Inbox/User/{userId}/Conversations", r -> {
            Stays.own(r, r.p("userId"));
            List<String> hotels = new ArrayList<>();
            for (JsonObject m : thread(s, r.p("userId"), null)) if (!hotels.contains(str(m, "hotelId"))) hotels.add(str(m, "hotelId"));
            List<JsonObject> out = new ArrayList<>();
            for (String hid : hotels) {
                JsonObject h = s.need("hotels", hid);
                List<JsonObject> msgs = thread(s, r.p("userId"), hid);
                JsonObject last = msgs.get(msgs.size() - 1);
                List<String> active = new ArrayList<>();
                for (JsonObject b : Stays.mine(s, r.uid)) if (hid.equals(str(b, "HotelId")) && "Current".equals(Stays.listState(b))) active.add(str(b, "Id"));
                out.add(obj("hotelId", hid, "hotelName", str(h, "Name"), "hotelImageUrl", str(h, "ImageUrl"), "userId", r.uid, "lastMessage", str(last, "message"),
                        "lastMessageDate", str(last, "timeStamp"), "lastHotelSender", str(h, "Name"), "activeBookings", active, "chatEnabled", !active.isEmpty(),
                        "userUnreadMessages", msgs.stream().filter(m -> "Hotel".equals(str(m, "sender")) && !bool(m, "read")).count(),
                        "hotelUnreadMessages", msgs.stream().filter(m -> !"Hotel".equals(str(m, "sender")) && !bool(m, "read")).count()));
            }
            return arr(out);
        });
        s.on("GET V1/Inbox/User/{userId}/Notification", r -> {
            Stays.own(r, r.p("userId"));
            List<JsonObject> all = s.where("notifications", n -> r.p("userId").equals(str(n, "userId")));
            all.sort((a, b) -> str(b, "timestamp").compareTo(str(a, "timestamp")));
            return page(all, r, true);
        });
        s.on("POST V1/Inbox/user/{userId}/Notification/{notificationId}/Read", r -> { notification(s, r).addProperty("isRead", true); return null; });
        s.on("DELETE V1/Inbox/User/{userId}/Notification/{notificationId}/Delete", r -> { s.all("notifications").remove(notification(s, r)); return null; });
        s.on("GET V1/Inbox/Hotel/{hotelId}/User/{userId}/Thread", r -> {
            Stays.own(r, r.p("userId"));
            List<JsonObject> msgs = new ArrayList<>();
            JsonObject h = s.need("hotels", r.p("hotelId"));
            for (JsonObject m : thread(s, r.p("userId"), r.p("hotelId"))) {
                JsonObject v = m.deepCopy();
                v.addProperty("HotelName", str(h, "Name"));
                v.addProperty("HotelImage", str(h, "ImageUrl"));
                v.addProperty("hotelChatEnabled", true);
                msgs.add(0, v);
            }
            return page(msgs, r, false);
        });
        s.on("POST V1/Inbox/Hotel/{hotelId}/UserReadMessage/{userId}", r -> {
            Stays.own(r, r.p("userId"));
            thread(s, r.p("userId"), r.p("hotelId")).forEach(m -> { if ("Hotel".equals(str(m, "sender"))) m.addProperty("read", true); });
            return null;
        });
        s.on("DELETE V1/Inbox/Hotel/{hotelId}/Conversation/{userId}/Delete", r -> {
            Stays.own(r, r.p("userId"));
            thread(s, r.p("userId"), r.p("hotelId")).forEach(s.all("threads")::remove);
            return null;
        });
        s.on("DELETE V1/Inbox/Hotel/{hotelId}/Thread/{userId}/Delete", r -> {
            Stays.own(r, r.p("userId"));
            JsonObject m = s.first("threads", x -> r.q("messageId").equals(str(x, "messageId")) && r.p("userId").equals(str(x, "userId")));
            if (m == null) throw fail(404, "No message");
            m.addProperty("messageDeleted", true);
            m.addProperty("message", "");
            return null;
        });
        s.on("POST V1/Inbox/Hotel/{hotelId}/SendMessageToHotel/{userId}", r -> {
            Stays.own(r, r.p("userId"));
            s.need("hotels", r.p("hotelId"));
            String text = r.raw.startsWith("\"") ? com.google.gson.JsonParser.parseString(r.raw).getAsString() : r.raw;
            if (text.isBlank()) throw fail(400, "Empty message");
            JsonObject m = s.add("threads", obj("hotelId", r.p("hotelId"), "userId", r.uid, "messageId", s.newId("TM"), "timeStamp", now(), "sender", r.uid,
                    "senderName", fullName(s, r.uid), "message", text, "status", "Sent", "read", false));
            return new JsonPrimitive(str(m, "messageId"));
        });

        // booking a stay
        s.on("GET V2/Partner/Hotel/All", r -> {
            List<JsonObject> all = new ArrayList<>(), recent = new ArrayList<>();
            for (JsonObject h : s.where("hotels", Services::bookable)) {
                JsonObject a = h.getAsJsonObject("Address");
                JsonObject m = obj("HotelId", str(h, "Id"), "HotelName", str(h, "Name"), "Provider", "Partner", "ChainCode", str(h, "ChainCode"), "SiteCode", str(h, "SiteCode"),
                        "OrganizationId", str(h, "OrganizationId"), "StreetName", str(a, "StreetName"), "StreetNumber", str(a, "StreetNumber"), "PostCode", str(a, "Postcode"),
                        "City", str(a, "City"), "Country", str(a, "Country"), "PrimaryHotelImage", str(h, "ImageUrl"));
                all.add(m);
                if (Stays.mine(s, r.uid).stream().anyMatch(b -> str(h, "Id").equals(str(b, "HotelId")))) recent.add(m);
            }
            return obj("PartnerHotels", arr(all), "RecentlyVisitedPartnerHotels", arr(recent));
        });
        s.on("POST V2/Partner/Hotel/Availability", r -> {
            JsonObject in = r.json(), h = s.need("hotels", str(in, "HotelId"));
            int rooms = Math.max(1, in.get("NumberOfRooms").getAsInt()), nights = nights(str(in, "CheckIn"), str(in, "CheckOut"));
            double min = Double.MAX_VALUE, max = 0;
            List<JsonObject> recommended = new ArrayList<>();
            for (JsonElement t : h.getAsJsonArray("RoomTypes")) {
                JsonObject type = t.getAsJsonObject();
                if (free(s, h, str(type, "TypeCode"), str(in, "CheckIn"), str(in, "CheckOut")) < rooms) continue;
                min = Math.min(min, num(type, "Rate") * nights * rooms);
                max = Math.max(max, num(type, "Rate") * nights * rooms);
                recommended.add(obj("Type", str(type, "TypeCode"), "Name", str(type, "Description")));
            }
            boolean soldOut = recommended.isEmpty();
            int guests = Math.max(1, in.get("NumberOfGuests").getAsInt());
            List<JsonObject> assignments = new ArrayList<>();
            for (int i = 0; i < rooms; i++) assignments.add(obj("Adults", guests / rooms + (i < guests % rooms ? 1 : 0), "Children", 0, "ChildrenAges", List.of()));
            return obj("HotelAvailability", obj("Name", str(h, "Name"), "MinRate", soldOut ? 0 : min, "MaxRate", max, "Currency", str(h, "Currency"),
                    "ConvertedMinRate", soldOut ? 0 : min, "ConvertedMaxRate", max, "ConvertedCurrency", str(h, "Currency"), "SoldOut", soldOut,
                    "StartDate", str(in, "CheckIn"), "EndDate", str(in, "CheckOut"), "Latitude", String.valueOf(num(h, "Latitude")), "Longitude", String.valueOf(num(h, "Longitude")),
                    "HotelImageUrl", str(h, "ImageUrl"), "AeroGuestReadyHotel", true, "RecommendedRooms", recommended, "AeroGuestBenefits", List.of(),
                    "HotelNameCode", str(h, "Id"), "CountryCode", countryCode(s, h)),
                    "GuestAssignments", arr(assignments));
        });
        s.on("POST V2/Partner/Hotel/Availability/Content", r -> {
            JsonObject in = r.json(), h = s.need("hotels", str(in, "HotelId"));
            String from = in.get("CheckIn").isJsonPrimitive() ? str(in, "CheckIn") : date(in.get("CheckIn")), to = in.get("CheckOut").isJsonPrimitive() ? str(in, "CheckOut") : date(in.get("CheckOut"));
            int nights = nights(from, to);
            // every free room type, each at its room-only and its breakfast rate
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonElement t : h.getAsJsonArray("RoomTypes")) {
                JsonObject type = t.getAsJsonObject();
                int left = free(s, h, str(type, "TypeCode"), from, to);
                if (left > 0) rooms.add(obj("Name", str(type, "Description"), "Type", str(type, "TypeCode"), "RoomsLeft", left, "Sleeps", 2, "MinRate", num(type, "Rate") * nights,
                        "ConvertedMinRate", num(type, "Rate") * nights, "SoldOut", false, "Images", List.of(), "RateAvailableList", List.of("RO", "BB"),
                        "BaseRateInformation", rate(h, from, to, "RO", num(type, "Rate") * nights)));
            }
            rooms.sort((a, b) -> Double.compare(num(a, "MinRate"), num(b, "MinRate")));
            // each room asked for, of the type asked for (while free) or else the cheapest free one
            JsonArray wanted = in.getAsJsonArray("RoomAvailabilityList"), types = new JsonArray();
            double roomOnly = 0, withBreakfast = 0, breakfast = breakfastPrice(h) * nights;
            for (int i = 0; !rooms.isEmpty() && wanted != null && i < wanted.size(); i++) {
                String code = str(wanted.get(i).getAsJsonObject(), "RoomCode");
                JsonObject room = rooms.stream().filter(x -> str(x, "Type").equals(code)).findFirst().orElse(rooms.get(0));
                roomOnly += num(room, "MinRate");
                withBreakfast += num(room, "MinRate") + breakfast;
                types.add(obj("Type", str(room, "Type"), "Images", List.of(), "BaseRateInformation", room.get("BaseRateInformation"), "AdditionalRooms", arr(rooms), "SoldOutRooms", List.of()));
            }
            JsonArray facilities = new JsonArray();
            for (JsonElement f : h.getAsJsonArray("Facilities")) facilities.add(obj("Name", str(f.getAsJsonObject(), "Header"), "Code", str(f.getAsJsonObject(), "TransactionCode"),
                    "PrimaryType", str(f.getAsJsonObject(), "Type"), "Available", f.getAsJsonObject().get("Enabled").getAsBoolean()));
            JsonObject base = rooms.isEmpty() ? null : obj("MinRate", roomOnly, "ConvertedMinRate", roomOnly, "RoomAvailabilityList", types,
                    "Includes", List.of(rate(h, from, to, "RO", roomOnly), rate(h, from, to, "BB", withBreakfast)));
            return obj("HotelCode", str(h, "Id"), "Name", str(h, "Name"), "Description", str(h, "Description"), "ProductType", str(h, "ProductType"), "Type", "Partner",
                    "MinRate", roomOnly, "ConvertedMinRate", roomOnly, "Currency", str(h, "Currency"), "ConvertedCurrency", str(h, "Currency"), "StartDate", from, "EndDate", to,
                    "CheckInTime", str(h, "CheckInTime"), "CheckOutTime", str(h, "CheckOutTime"), "HotelImageUrl", str(h, "ImageUrl"), "Address", h.get("Address"),
                    "Latitude", String.valueOf(num(h, "Latitude")), "Longitude", String.valueOf(num(h, "Longitude")), "Phone", str(h, "Phonenumber"), "Email", str(h, "Email"),
                    "SoldOut", rooms.isEmpty(), "Rooms", arr(rooms), "BaseAvailability", base, "Images", h.has("Images") ? h.get("Images") : new JsonArray(), "Facilities", facilities);
        });
        s.on("PUT V3/Booking", r -> {
            JsonObject in = r.json(), h = s.need("hotels", str(in, "HotelCode")), me = s.need("users", r.uid);
            JsonArray wanted = in.getAsJsonArray("RoomAvailabilityList");
            if (wanted == null || wanted.isEmpty()) throw fail(400, "No rooms");
            int nights = nights(str(in, "CheckIn"), str(in, "CheckOut")), adults = 0, children = 0;
            if (nights < 1) throw fail(400, "Check-out must be after check-in");
            // the rate key ends with the board: RO room only, BB with breakfast
            boolean withBreakfast = str(in, "RateKey") != null && str(in, "RateKey").endsWith("|BB");
            List<JsonObject> lines = new ArrayList<>();
            JsonObject first = null;
            for (JsonElement w : wanted) {
                JsonObject room = w.getAsJsonObject(), rt = str(room, "RoomType") == null ? h.getAsJsonArray("RoomTypes").get(0).getAsJsonObject() : Stays.roomType(h, str(room, "RoomType"));
                if (free(s, h, str(rt, "TypeCode"), str(in, "CheckIn"), str(in, "CheckOut")) < 1) throw fail(409, "Sold out");
                first = first == null ? rt : first;
                adults += room.get("Adults").getAsInt();
                children += room.get("Children").getAsInt();
                lines.add(obj("Id", s.newId("L"), "Header", "Room", "Description", nights + " nights, " + str(rt, "Description"), "Amount", num(rt, "Rate") * nights, "Type", "Room"));
                if (withBreakfast) lines.add(obj("Id", s.newId("L"), "Header", "Breakfast", "Description", nights + " breakfasts", "Amount", breakfastPrice(h) * nights, "Type", "AddOn"));
            }
            long startDay = ChronoUnit.DAYS.between(LocalDate.now(java.time.ZoneOffset.UTC), LocalDate.parse(str(in, "CheckIn").substring(0, 10)));
            JsonObject b = s.add("bookings", obj("Id", s.newId("B"), "HotelId", str(h, "Id"), "PMSBookingNumber", String.valueOf(300000 + s.all("bookings").size()),
                    "ReservationNumber", "1", "StartDay", startDay, "Nights", nights, "RoomType", str(first, "TypeCode"), "Status", "Booked", "Adults", adults, "Children", children,
                    "Guests", List.of(obj("Id", s.newId("G"), "UserId", r.uid, "FirstName", str(me, "FirstName"), "LastName", str(me, "LastName"),
                            "PhoneNumber", str(me, "PhoneNumber"), "Email", str(me, "Email"), "Status", "ClaimedBooking", "Owner", "true"))));
            JsonObject bill = s.add("bills", obj("Id", s.newId("BL"), "BookingId", str(b, "Id"), "Context", "DirectBooking", "Status", "Unpaid", "PaymentDueType", "Now", "Items", lines));
            return billView(s, bill, r.uid);
        });
        s.on("POST V3/Booking", r -> {
            JsonObject in = r.json(), bill = s.need("bills", str(in, "BillId")), b = Stays.mineOnly(s, r, s.need("bookings", str(bill, "BookingId")));
            JsonObject g = Stays.guest(b, r.uid);
            for (String k : List.of("FirstName", "LastName", "Email", "PhoneNumber")) if (str(in, k) != null) g.addProperty(k, str(in, k));
            if (in.has("Address")) g.add("Address", in.get("Address"));
            if (str(in, "SpecialRequest") != null) b.addProperty("SpecialRequest", str(in, "SpecialRequest"));
            return null;
        });
        s.on("DELETE V1/HotelBeds/Booking", r -> {
            JsonObject b = Stays.mineOnly(s, r, s.need("bookings", r.q("bookingId")));
            if (!"Booked".equals(str(b, "Status")) || num(b, "StartDay") <= 0) throw fail(409, "The booking can no longer be cancelled");
            b.addProperty("Status", "Cancelled");
            b.addProperty("CancellationReason", "Cancelled by guest");
            return null;
        });
        s.on("GET V1/Search/Place/Autocomplete", r -> {
            String text = r.q("input") == null ? "" : r.q("input").toLowerCase();
            List<JsonObject> hotels = new ArrayList<>();
            for (JsonObject h : s.where("hotels", h -> (str(h, "Name") + " " + str(h.getAsJsonObject("Address"), "City")).toLowerCase().contains(text))) hotels.add(prediction(h));
            return obj("HotelPredictions", arr(hotels), "PlacesPredictions", new JsonArray(), "LandmarkPredictions", new JsonArray(),
                    "TransportPredictions", new JsonArray(), "OrganizationPredictions", new JsonArray(), "SessionToken", r.q("sessionToken"));
        });
        s.on("GET V1/Search/Location", r -> {
            double lat = Double.parseDouble(r.q("latitude")), lng = Double.parseDouble(r.q("longitude"));
            List<JsonObject> hotels = s.where("hotels", h -> true);
            hotels.sort((a, b) -> Double.compare(Stays.meters(lat, lng, num(a, "Latitude"), num(a, "Longitude")), Stays.meters(lat, lng, num(b, "Latitude"), num(b, "Longitude"))));
            return prediction(hotels.get(0));
        });
        s.on("POST V1/Search/Rank", r -> { s.add("logs", obj("Time", now(), "SearchRank", r.json())); return null; });
        s.on("POST V1/Content/Hotel/Info", r -> {
            JsonObject in = r.json();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : s.where("hotels", h -> str(in, "Id") == null || str(in, "Id").equals(str(h, "Id")) || "Place".equals(str(in, "PredictionType"))))
                list.add(obj("HotelId", str(h, "Id"), "HotelName", str(h, "Name"), "OrganizationId", str(h, "OrganizationId"), "SiteCode", str(h, "SiteCode"),
                        "Latitude", num(h, "Latitude"), "Longitude", num(h, "Longitude"), "Address", h.get("Address"), "Provider", "Partner", "ProductType", str(h, "ProductType"),
                        "PrimaryHotelImage", obj("ImageUrl", str(h, "ImageUrl"), "Name", str(h, "Name")), "AeroGuestBenefits", List.of()));
            return obj("AgReadyHotelList", arr(list), "HotelList", new JsonArray());
        });
    }

    // ---- the hotel staff's side

    /** A hotel employee answers a request: stored, and pushed to the guest as RequestMessageReplyed. */
    public static void replyToRequest(BackendServer s, String requestId, String text) {
        synchronized (s) {
            JsonObject req = s.need("requests", requestId);
            JsonObject m = requestMessage(s, req, null, "Front", "desk", text, "Employee");
            req.addProperty("WaitingReply", false);
            s.push(str(req, "UserId"), "RequestMessageReplyed", pushOf(req, m));
        }
    }

    /** Support answers a ticket: stored, and pushed as SupportMessageReply. */
    public static void replyToTicket(BackendServer s, String ticketId, String text) {
        synchronized (s) {
            JsonObject t = s.first("tickets", x -> ticketId.equals(str(x, "TicketID")));
            JsonObject c = comment(s, t, "support", "Support", text, null);
            t.addProperty("NewNotification", true);
            s.push(str(t, "Owner"), "SupportMessageReply", ticketId, c);
        }
    }

    /** The guest snapped the hotel's code at the desk: the booking joins the guest's trips, pushed as SnapToJourneyLinked. */
    public static void snapToJourney(BackendServer s, String bookingId, String userId) {
        synchronized (s) {
            JsonObject b = s.need("bookings", bookingId);
            b.getAsJsonArray("Guests").get(0).getAsJsonObject().addProperty("UserId", userId);
            s.push(userId, "SnapToJourneyLinked", obj("SnapSessionId", s.newId("SN"), "HotelId", str(b, "HotelId"), "PMSBookingNumber", str(b, "PMSBookingNumber"),
                    "ReservationNumber", str(b, "ReservationNumber"), "Source", "Desk"));
        }
    }

    /** The hotel writes in its chat with a guest: stored in the thread, a notification, pushed as BookingMessageActivityReplySent and on the inbox hub. */
    public static void replyInChat(BackendServer s, String hotelId, String userId, String text) {
        synchronized (s) {
            JsonObject h = s.need("hotels", hotelId);
            JsonObject m = s.add("threads", obj("hotelId", hotelId, "userId", userId, "messageId", s.newId("TM"), "timeStamp", now(), "sender", "Hotel",
                    "senderName", str(h, "Name"), "message", text, "status", "Sent", "read", false));
            s.add("notifications", obj("id", s.newId("N"), "userId", userId, "timestamp", str(m, "timeStamp"), "hotelId", hotelId, "hotelName", str(h, "Name"),
                    "messageType", "Message", "requestMessage", text, "isRead", false));
            JsonObject b = Stays.mine(s, userId).stream().filter(x -> hotelId.equals(str(x, "HotelId"))).findFirst().orElse(null);
            s.push(userId, "BookingMessageActivityReplySent", obj("FirstName", str(h, "Name"), "Message", text, "HotelId", hotelId, "Type", "Hotel",
                    "BookingId", b == null ? null : str(b, "Id"), "Date", str(m, "timeStamp")));
            JsonObject thread = m.deepCopy();
            thread.addProperty("HotelName", str(h, "Name"));
            thread.addProperty("HotelImage", str(h, "ImageUrl"));
            thread.addProperty("hotelChatEnabled", true);
            InboxHub.send(s, userId, "ReceiveMessage", thread);
        }
    }

    /**
     * The inbox hub, speaking SignalR's JSON protocol (records end with 0x1E): a handshake, then the
     * app's Authorize with its session token, answered AuthSuccess or AuthFailure (signed-in users are
     * listed under "hubs"); the hub sends ReceiveMessage with each new thread message of the user.
     */
    static final class InboxHub extends WebSocketListener {
        static final Map<WebSocket, Object[]> SOCKETS = new ConcurrentHashMap<>();   // socket -> {server, user id or null}
        final BackendServer s;

        InboxHub(BackendServer s) { this.s = s; }

        @Override public void onOpen(WebSocket ws, Response response) { SOCKETS.put(ws, new Object[] {s, null}); }

        @Override public void onMessage(WebSocket ws, ByteString bytes) { onMessage(ws, bytes.utf8()); }

        @Override public void onMessage(WebSocket ws, String text) {
            for (String record : text.split("\u001e")) {
                JsonObject m = JsonParser.parseString(record).getAsJsonObject();
                if (m.has("protocol")) ws.send("{}\u001e");
                else if (m.has("target") && "Authorize".equals(str(m, "target"))) {
                    String token = m.getAsJsonArray("arguments").get(0).getAsString();
                    JsonObject session;
                    synchronized (s) { session = s.first("sessions", x -> token.equals(str(x, "Token"))); }
                    SOCKETS.put(ws, new Object[] {s, session == null ? null : str(session, "UserId")});
                    if (session != null) synchronized (s) { s.add("hubs", obj("UserId", str(session, "UserId"), "Time", now())); }
                    ws.send(obj("type", 1, "target", session == null ? "AuthFailure" : "AuthSuccess", "arguments", new JsonArray()) + "\u001e");
                }
            }
        }

        @Override public void onClosing(WebSocket ws, int code, String reason) { SOCKETS.remove(ws); ws.close(1000, null); }
        @Override public void onFailure(WebSocket ws, Throwable t, Response response) { SOCKETS.remove(ws); }

        static void send(BackendServer s, String userId, String target, JsonObject argument) {
            JsonArray arguments = new JsonArray();
            arguments.add(argument);
            String record = obj("type", 1, "target", target, "arguments", arguments) + "\u001e";
            SOCKETS.forEach((ws, v) -> { if (v[0] == s && userId.equals(v[1])) ws.send(record); });
        }
    }

    // ---- bills and payments

    /** The booking's unpaid stay bill, opened when there is none. */
    static JsonObject openBill(BackendServer s, JsonObject b) {
        JsonObject bill = s.first("bills", x -> str(b, "Id").equals(str(x, "BookingId")) && !"Paid".equals(str(x, "Status")) && !"RoomService".equals(str(x, "Context")));
        return bill != null ? bill : s.add("bills", obj("Id", s.newId("BL"), "BookingId", str(b, "Id"), "Context", "Checkout", "Status", "Unpaid", "PaymentDueType", "CheckOut", "Items", new JsonArray()));
    }

    static double total(JsonObject bill) {
        double t = 0;
        for (JsonElement e : bill.getAsJsonArray("Items")) t += num(e.getAsJsonObject(), "Amount");
        return t;
    }

    static JsonObject billView(BackendServer s, JsonObject bill, String uid) {
        JsonObject b = s.need("bookings", str(bill, "BookingId")), h = Stays.hotel(s, b);
        double total = total(bill);
        List<JsonObject> cards = s.where("cards", c -> uid != null && uid.equals(str(c, "UserId")));
        // each card as a way to pay this bill, with the card fee the hotel adds (none here)
        cards = cards.stream().map(c -> { JsonObject m = c.deepCopy(); m.addProperty("Fee", 0); return m; }).collect(Collectors.toList());
        String gateway = str(h, "PaymentGateway") != null ? str(h, "PaymentGateway") : "Apexx";
        return obj("Id", str(bill, "Id"), "BookingId", str(b, "Id"), "UserId", uid, "Context", str(bill, "Context"), "Status", str(bill, "Status"),
                "CurrencyCode", str(h, "Currency"), "ConvertedCurrencyCode", str(h, "Currency"), "TotalAmount", total, "TotalConvertedAmount", total,
                "VAT", Math.round(total * 20) / 100.0, "ConvertedVAT", Math.round(total * 20) / 100.0, "BillItemList", bill.get("Items"),
                "PaymentMethods", arr(cards), "PaymentDueType", str(bill, "PaymentDueType"), "PaymentGateway", gateway,
                "ThreeDSServerJwt", Base64.getUrlEncoder().withoutPadding().encodeToString(obj("alg", "none").toString().getBytes(StandardCharsets.UTF_8)) + "."
                        + Base64.getUrlEncoder().withoutPadding().encodeToString(obj("BillId", str(bill, "Id")).toString().getBytes(StandardCharsets.UTF_8)) + ".",
                "AdyenAuthenticationCredentials", obj("Environment", "Test", "ClientKey", "test_STANDINCLIENTKEY0000000000000000"),
                "AcceptedCards", List.of(obj("Type", "visa", "Enabled", true, "HotelId", str(h, "Id")), obj("Type", "mastercard", "Enabled", true, "HotelId", str(h, "Id"))),
                "ReceiverId", str(h, "Id"), "ReceiverName", str(h, "Name"), "ReceiverPhoneNumber", str(h, "Phonenumber"), "ReceiverAddress", h.get("Address"),
                "CheckinTime", Stays.start(s, b), "CheckoutTime", Stays.end(s, b), "DepositEnabled", false, "PreAuthorisationEnabled", false, "HideVat", false);
    }

    /**
     * Pays a bill with a stored card (CardId) or a new one (PaymentMethod: its number). The processor
     * stand-in approves any number with a valid Luhn check digit, except those ending with the
     * setting DeclineCardsEndingWith; a decline is a 521 PaymentErrorResponse.
     */
    static Object pay(BackendServer s, Req r, JsonObject in) {
        JsonObject bill = s.need("bills", str(in, "BillId")), b = Stays.mineOnly(s, r, s.need("bookings", str(bill, "BookingId")));
        if ("Paid".equals(str(bill, "Status"))) throw fail(409, "The bill is paid");
        String[] card = card(s, r, in);
        String number = card[0], last4 = card[1];
        boolean approved = (number == null || luhn(number)) && !last4.endsWith(s.settings().get("DeclineCardsEndingWith").getAsString());
        double amount = total(bill);
        JsonObject payment = s.add("payments", obj("Id", s.newId("PAY"), "BillId", str(bill, "Id"), "Amount", amount, "CardLast4", last4,
                "Result", approved ? "Authorised" : "Refused", "Time", now()));
        if (!approved) return reply(521, obj("ReasonCode", "Refused"));
        bill.addProperty("Status", "Paid");
        if (number != null && bool(in, "SaveCard") || number != null && s.first("cards", c -> r.uid.equals(str(c, "UserId"))) == null)
            s.add("cards", obj("CardId", s.newId("C"), "UserId", r.uid, "MaskedNumber", "**** **** **** " + last4, "Brand", brand(number), "PaymentMethodType", "Card", "IsPrimary", true));
        JsonObject h = Stays.hotel(s, b);
        JsonObject receipt = s.add("receipts", obj("Id", s.newId("RC"), "BillId", str(bill, "Id"), "BookingId", str(b, "Id"), "UserId", r.uid, "Status", "Paid", "IsPaid", true,
                "CurrencyCode", str(h, "Currency"), "TotalAmount", amount, "VAT", Math.round(amount * 20) / 100.0, "PaymentType", "Card", "CardNumber", "**** " + last4,
                "Date", now(), "Context", str(bill, "Context"), "BillItemList", bill.get("Items"), "ReceiptItemList", bill.get("Items"), "TransactionId", str(payment, "Id"),
                "ReceiverName", str(h, "Name"), "ReceiverAddress", h.get("Address"), "ReceiverPhoneNumber", str(h, "Phonenumber"), "CheckinTime", Stays.start(s, b), "CheckoutTime", Stays.end(s, b)));
        for (JsonObject o : s.where("orders", o -> str(bill, "Id").equals(str(o, "BillId")) && "AwaitingPayment".equals(str(o, "Status")))) o.addProperty("Status", "Confirmed");
        if ("Checkin".equals(str(bill, "Context"))) Stays.done(b, "Pay");
        return obj("PaymentCompleted", true, "ResultCode", "Authorised", "TransactionId", str(payment, "Id"), "PaymentId", str(payment, "Id"), "Receipt", receipt);
    }

    /**
     * The paying card: a stored one (CardId: no number, its last four digits) or a new one
     * (PaymentMethod: its number, or Adyen's test form of the encrypted number, test_ and digits).
     */
    static String[] card(BackendServer s, Req r, JsonObject in) {
        if (str(in, "CardId") != null) {
            String digits = str(card(s, r, str(in, "CardId")), "MaskedNumber").replaceAll("\\D", "");
            return new String[] {null, digits.substring(Math.max(0, digits.length() - 4))};
        }
        JsonElement pm = in.get("PaymentMethod");
        String text = pm == null || pm.isJsonNull() ? "" : pm.toString();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"(?:number|Number|CardNumber|cardNumber|encryptedCardNumber)\"\\s*:\\s*\"(?:test_)?([\\d ]+)\"").matcher(text);
        if (!m.find()) throw fail(400, "No card");
        String number = m.group(1).replace(" ", "");
        return new String[] {number, number.substring(Math.max(0, number.length() - 4))};
    }

    /**
     * 3-D Secure lookup: a card ending with the setting ChallengeCardsEndingWith needs the issuer's
     * challenge, whose request (PaReq, Base64 JSON) names the transaction and the card's last four
     * digits; any other card pays at once.
     */
    static Object lookup(BackendServer s, Req r, JsonObject in) {
        String last4 = card(s, r, in)[1];
        if (!last4.endsWith(s.settings().get("ChallengeCardsEndingWith").getAsString())) return pay(s, r, in);
        JsonObject c = s.add("challenges", obj("Id", UUID.randomUUID().toString(), "BillId", str(in, "BillId"), "CardLast4", last4));
        String paReq = Base64.getEncoder().encodeToString(obj("TransactionId", str(c, "Id"), "CardLast4", last4).toString().getBytes(StandardCharsets.UTF_8));
        return obj("TransactionId", str(c, "Id"), "PaymentCompleted", false,
                "LookupChallengeResponse", obj("PaReq", paReq, "AcsUrl", s.url() + "/Acs", "AuthenticationTransactionId", str(c, "Id")));
    }

    /** The challenge's answer (CardinalToken, a JWT) names the looked-up transaction with SUCCESS. */
    static boolean authenticated(BackendServer s, JsonObject in) {
        String[] jwt = String.valueOf(str(in, "CardinalToken")).split("\\.");
        JsonObject c = s.byId("challenges", str(in, "TransactionId"));
        if (jwt.length < 2 || c == null) return false;
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        return str(c, "Id").equals(str(claims, "TransactionId")) && "SUCCESS".equals(str(claims, "ActionCode"));
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return number.length() >= 12 && sum % 10 == 0;
    }

    static String brand(String number) {
        if (number == null) return null;
        String n = number.replaceAll("\\D", "");
        if (n.startsWith("4")) return "visa";
        if (n.matches("^(5[1-5]|2[2-7]).*")) return "master";
        if (n.matches("^3[47].*")) return "american_express";
        return null;
    }

    static JsonObject card(BackendServer s, Req r, String id) {
        JsonObject c = s.first("cards", x -> id.equals(str(x, "CardId")) && r.uid.equals(str(x, "UserId")));
        if (c == null) throw fail(404, "No card " + id);
        return c;
    }

    static JsonObject menuItem(JsonObject h, String itemId) {
        for (JsonElement menu : h.getAsJsonObject("RoomService").getAsJsonArray("Menus"))
            for (JsonElement cat : menu.getAsJsonObject().getAsJsonArray("Categories"))
                for (JsonElement item : cat.getAsJsonObject().getAsJsonArray("Items"))
                    if (str(item.getAsJsonObject(), "ItemId").equals(itemId)) return item.getAsJsonObject();
        throw fail(404, "No menu item " + itemId);
    }

    // ---- requests, support, inbox

    static JsonObject requestMessage(BackendServer s, JsonObject req, String uid, String first, String last, String text, String type) {
        if (text == null || text.isBlank()) throw fail(400, "Empty message");
        JsonObject m = obj("Id", s.newId("M"), "Time", now(), "GuestId", str(req, "GuestId"), "BookingId", str(req, "BookingId"), "UserId", uid,
                "SenderFirstName", first, "SenderLastName", last, "Message", text, "Type", type);
        req.getAsJsonArray("Messages").add(m);
        req.addProperty("LastRequestMessage", text);
        req.addProperty("LastRequestTime", now());
        req.addProperty("WaitingReply", "Guest".equals(type));
        req.addProperty("LastRequestIsSeen", "Guest".equals(type));
        return m;
    }

    static JsonObject requestView(JsonObject req) {
        JsonObject v = req.deepCopy();
        v.remove("Messages");
        return v;
    }

    static JsonObject pushOf(JsonObject req, JsonObject m) {
        return obj("Id", str(req, "Id"), "FirstName", str(m, "SenderFirstName"), "LastName", str(m, "SenderLastName"), "Message", str(m, "Message"),
                "BookingId", str(req, "BookingId"), "GuestId", str(req, "GuestId"), "Type", str(m, "Type"), "Date", str(m, "Time"), "HotelId", str(req, "HotelId"));
    }

    static String supporter(Req r) {
        if (r.uid != null) return r.uid;
        if (r.header("DeviceId") == null) throw fail(401, "Not signed in");
        return "device:" + r.header("DeviceId");
    }

    static JsonObject ticket(BackendServer s, Req r, String id) {
        JsonObject t = s.first("tickets", x -> x.get("TicketID").getAsString().equals(id) && supporter(r).equals(str(x, "Owner")));
        if (t == null) throw fail(404, "No ticket " + id);
        return t;
    }

    static JsonObject ticketView(JsonObject t) {
        JsonArray comments = t.getAsJsonArray("Comments");
        return obj("TicketID", str(t, "TicketID"), "Topic", str(t, "Topic"), "TimeStamp", str(t, "TimeStamp"), "Image", str(t, "Image"),
                "NewNotification", bool(t, "NewNotification"), "LastComment", comments.isEmpty() ? null : comments.get(comments.size() - 1),
                "AssignedTo", List.of(obj("Id", "support", "Fullname", "Support")));
    }

    static JsonObject comment(BackendServer s, JsonObject t, String who, String name, String text, String image) {
        if ((text == null || text.isBlank()) && image == null) throw fail(400, "Empty comment");
        JsonObject c = obj("CommentID", s.newId("CM"), "TicketID", str(t, "TicketID"), "Identifier", who, "Fullname", name, "CommentText", text,
                "CommentImage", image, "Timestamp", now(), "SentFromAeroguest", "support".equals(who));
        t.getAsJsonArray("Comments").add(c);
        return c;
    }

    static String fullName(BackendServer s, String uid) {
        JsonObject u = s.byId("users", uid);
        return u == null ? "Guest" : str(u, "FirstName") + " " + str(u, "LastName");
    }

    static List<JsonObject> thread(BackendServer s, String uid, String hotelId) {
        return s.where("threads", m -> uid.equals(str(m, "userId")) && (hotelId == null || hotelId.equals(str(m, "hotelId"))));
    }

    static JsonObject notification(BackendServer s, Req r) {
        Stays.own(r, r.p("userId"));
        JsonObject n = s.first("notifications", x -> r.p("notificationId").equals(str(x, "id")) && r.p("userId").equals(str(x, "userId")));
        if (n == null) throw fail(404, "No notification");
        return n;
    }

    /** An AppThreadResponse page: pageSize items from the index in pageState; a thread ends on a page without a pagingState, the notification list (toEmpty) on an empty page. */
    static JsonObject page(List<JsonObject> all, Req r, boolean toEmpty) {
        int size = r.q("pageSize") == null ? 20 : Math.max(1, Integer.parseInt(r.q("pageSize")));
        int from = r.q("pageState") == null || r.q("pageState").isEmpty() ? 0 : Integer.parseInt(r.q("pageState")), to = Math.min(all.size(), from + size);
        return obj("results", arr(all.subList(Math.min(from, to), to)), "pagingState", to < all.size() || toEmpty ? String.valueOf(to) : null);
    }

    // ---- booking a stay

    static int nights(String from, String to) {
        return (int) ChronoUnit.DAYS.between(LocalDate.parse(from.substring(0, 10)), LocalDate.parse(to.substring(0, 10)));
    }

    static String date(JsonElement localDate) {
        JsonObject d = localDate.getAsJsonObject();
        return LocalDate.of(d.get("year").getAsInt(), d.get("month").getAsInt(), d.get("day").getAsInt()).toString();
    }

    /** A hotel takes bookings through the app when one of its room types has a nightly rate. */
    static boolean bookable(JsonObject h) {
        for (JsonElement t : h.getAsJsonArray("RoomTypes")) if (num(t.getAsJsonObject(), "Rate") > 0) return true;
        return false;
    }

    /** Rooms of a type left for the dates: the hotel's rooms less the bookings of that type that overlap them. */
    static int free(BackendServer s, JsonObject h, String type, String from, String to) {
        LocalDate today = LocalDate.now(java.time.ZoneOffset.UTC);
        long a = ChronoUnit.DAYS.between(today, LocalDate.parse(from.substring(0, 10))), z = ChronoUnit.DAYS.between(today, LocalDate.parse(to.substring(0, 10)));
        int rooms = 0;
        for (JsonElement e : h.getAsJsonArray("Rooms")) if (type.equals(str(e.getAsJsonObject(), "RoomType"))) rooms++;
        long taken = s.where("bookings", b -> str(h, "Id").equals(str(b, "HotelId")) && type.equals(str(b, "RoomType")) && !"Cancelled".equals(str(b, "Status"))
                && !"CheckedOut".equals(str(b, "Status")) && num(b, "StartDay") < z && num(b, "StartDay") + num(b, "Nights") > a).size();
        return (int) Math.max(0, rooms - taken);
    }

    /** A rate of a stay: its key names the hotel, the dates and the board. */
    static JsonObject rate(JsonObject h, String from, String to, String board, double price) {
        return obj("RateKey", String.join("|", str(h, "Id"), from, to, board), "Includes", List.of(board), "FreeCancellation", false, "PayLater", false,
                "MinRate", price, "ConvertedMinRate", price, "Currency", str(h, "Currency"), "ConvertedCurrency", str(h, "Currency"));
    }

    /** A night's breakfast: the hotel's breakfast add-on. */
    static double breakfastPrice(JsonObject h) {
        for (JsonElement a : h.getAsJsonArray("AddOns")) if ("Breakfast".equals(str(a.getAsJsonObject(), "Name"))) return num(a.getAsJsonObject(), "Price");
        return 0;
    }

    static String countryCode(BackendServer s, JsonObject h) {
        JsonObject c = s.first("countries", x -> str(x, "Name").equals(str(h.getAsJsonObject("Address"), "Country")));
        return c == null ? null : str(c, "Alpha2Code");
    }

    static JsonObject prediction(JsonObject h) {
        return obj("Id", str(h, "Id"), "Description", str(h, "Name") + ", " + str(h.getAsJsonObject("Address"), "City"), "ImageUrl", str(h, "ImageUrl"),
                "PredictionType", "Hotel", "PredictionGroupType", "Hotel", "ItemType", "Hotel", "SearchInfo", List.of(str(h, "Name")));
    }
}
