// Stand-in for the hotel backend: the start (version check), log-in, sign-up with SMS codes, password
// reset, profile, policies, push players and the broadcast log. SMS and e-mail are not sent: codes
// are kept in the state ("codes") and printed.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import static backend.BackendServer.*;

final class Accounts {
    private Accounts() {}

    static void register(BackendServer s) {
        s.open("GET V2/AppVersion", r -> {
            JsonObject v = s.settings().getAsJsonObject("AppVersion");
            String app = r.q("appVersion");
            return obj("CurrentVersion", str(v, "CurrentVersion"),
                    "ForceUpdate", older(app, str(v, "MinimumVersion")),
                    "RecommendUpdate", older(app, str(v, "RecommendedVersion")));
        });
        s.open("PUT V2/Security/Session/User/Login", r -> {
            JsonObject in = r.json();
            String id = str(in, "Identifier");
            JsonObject u = s.first("users", x -> x.has("Password") && (samePhone(id, str(x, "PhoneNumber")) || (id != null && id.equalsIgnoreCase(str(x, "Email")))));
            if (u == null) throw fail(404, "No user " + id);
            if (!str(u, "Password").equals(str(in, "Password"))) throw fail(401, "Wrong phone number or password");
            return credential(s, u, id, str(in, "DeviceId"));
        });
        s.open("POST V2/Security/VaerifyUser/Login", r -> {
            JsonObject u = s.byId("users", r.f("Password"));
            if (u == null || !samePhone(str(u, "PhoneNumber"), r.f("Identifier"))) throw fail(401, "Unknown user");
            return credential(s, u, r.f("Identifier"), r.header("DeviceId"));
        });
        s.open("PUT V2/Security/Session/User/ThirdParty/Login", r -> {   // Facebook or LinkedIn: the account linked to the profile's id
            JsonObject in = r.json();
            String key = "Facebook".equals(str(in, "Type")) ? "FacebookId" : "LinkedInId", id = str(in, "ThirdPartyId");
            JsonObject u = s.first("users", x -> x.has("Password") && id != null && id.equals(str(x, key)));
            if (u == null) throw fail(404, "No account linked to this " + str(in, "Type") + " profile");
            JsonObject session = credential(s, u, str(u, "PhoneNumber"), str(in, "DeviceId")).getAsJsonArray("Sessions").get(0).getAsJsonObject();
            return obj("Token", str(session, "Token"), "Identifier", str(u, "PhoneNumber"), "Level", 2, "IsValid", true, "Email", str(u, "Email"));
        });
        s.open("DELETE V2/Security/Session/User/Logout", r -> {   // the sessions of the identifier's user on the device
            JsonObject u = member(s, r.q("identifier"));
            if (u == null) throw fail(404, "No user " + r.q("identifier"));
            s.where("sessions", x -> str(u, "Id").equals(str(x, "UserId")) && r.q("deviceId") != null && r.q("deviceId").equals(str(x, "DeviceId")))
                    .forEach(s.all("sessions")::remove);
            return null;
        });
        s.open("GET V2/Validate", r -> phone(r.q("phoneNumber")));
        s.open("GET V2/User/Lookup/RestCountry", r -> s.all("countries"));
        s.open("GET V2/Policies/Latest/TermsAndConditions", r -> policy(s, "TermsAndConditions"));
        s.open("GET V2/Policies/Latest/PrivacyPolicy", r -> policy(s, "PrivacyPolicy"));

        // sign-up: availability, pending user, SMS code, confirmation, then the full user
        s.open("GET V2/Confirmation", r -> {
            if (member(s, r.q("phoneNumber")) != null) throw fail(409, "Phone number already in use");
            return null;
        });
        s.open("POST V3/Confirmation", r -> {
            if (member(s, r.q("phoneNumber")) != null) throw fail(409, "Phone number already in use");
            sendCode(s, r.q("phoneNumber"));
            return null;
        });
        s.open("PUT V2/Confirmation", r -> {
            checkCode(s, r.f("Identifier"), r.f("ConfirmationCode"));
            JsonObject u = byPhone(s, r.f("Identifier"));
            if (u != null) u.addProperty("PhoneConfirmed", true);
            return null;
        });
        s.open("POST V2/User", r -> {
            if (r.f("PhoneNumber") != null) {   // V2VerifyUserApi.createUser: the user behind a phone number, pending until sign-up ends
                JsonObject u = byPhone(s, r.f("PhoneNumber"));
                if (u == null) u = s.add("users", obj("Id", s.newId("U"), "PhoneNumber", phone(r.f("PhoneNumber")).get("E164Number").getAsString()));
                return view(u);
            }
            if (r.uid == null) throw fail(401, "Not signed in");
            JsonObject in = r.json(), u = s.need("users", str(in, "Id") == null ? r.uid : str(in, "Id"));
            for (String k : List.of("Username", "FirstName", "LastName", "BirthDate", "Country", "Gender", "Passport", "Nationality", "Title", "Address"))
                if (in.has(k) && !in.get(k).isJsonNull()) u.add(k, in.get(k));
            complete(s, u);
            return null;
        });
        s.open("PUT V2/User", r -> {
            JsonObject in = r.json();
            String number = str(in, "PhoneNumber");
            if (member(s, number) != null) throw fail(409, "Phone number already in use");
            JsonObject u = byPhone(s, number);
            if (u == null || !bool(u, "PhoneConfirmed")) throw fail(400, "Phone number not confirmed");
            if (str(in, "Password") == null || str(in, "Password").length() < 6) throw fail(400, "Password too short");
            for (String k : List.of("Prefix", "FirstName", "LastName", "Email", "Password", "ImageUrl", "FacebookId", "LinkedInId", "TermsAndConditions", "PrivacyPolicy"))
                if (in.has(k) && !in.get(k).isJsonNull()) u.add(k, in.get(k));
            JsonArray emails = new JsonArray();
            if (str(in, "Email") != null) emails.add(obj("Id", s.newId("E"), "Address", str(in, "Email"), "IsPrimary", true, "IsApproved", false));
            u.add("Emails", emails);
            // the country the app sends as Prefix: its alpha-2 code (sign-up) or its calling code (finishing a linked account)
            String prefix = String.valueOf(str(in, "Prefix")).replace("+", "");
            JsonObject country = s.first("countries", c -> prefix.equals(str(c, "Alpha2Code")) || c.getAsJsonArray("CallingCodes").contains(new JsonPrimitive(prefix)));
            if (country != null) u.add("Address", obj("Country", str(country, "Name"), "CountryCode", str(country, "Alpha2Code")));
            complete(s, u);
            return obj("Id", str(u, "Id"));
        });

        // password reset: a code to the phone, checked, then the new password
        s.open("POST V3/Password/Forgot", r -> {
            if (member(s, r.q("phoneNumber")) == null) throw fail(404, "No user with that phone number");
            sendCode(s, r.q("phoneNumber"));
            return null;
        });
        s.open("GET V2/Password/CheckConfirmation", r -> {
            if (!codeMatches(s, r.q("identifier"), r.q("confirmationCode"))) throw fail(400, "Wrong code");
            return null;
        });
        s.open("POST V2/Password/Agent/Code", r -> {
            JsonObject u = member(s, r.f("Identifier"));
            if (u == null) throw fail(404, "No user with that phone number");
            checkCode(s, r.f("Identifier"), r.f("ConfirmationCode"));
            u.addProperty("Password", r.f("NewPassword"));
            return null;
        });

        // profile
        s.on("GET V2/User", r -> view(s.need("users", r.q("id"))));
        s.on("GET V2/User/UserByPhoneNumber", r -> {
            JsonObject u = member(s, r.q("phoneNumber"));
            if (u == null) throw fail(404, "No user with that phone number");
            return view(u);
        });
        s.on("GET V1/User/{userId}", r -> {
            JsonObject u = s.need("users", r.p("userId"));
            String uid = str(u, "Id");
            return obj("userId", uid, "firstName", str(u, "FirstName"), "lastName", str(u, "LastName"), "email", str(u, "Email"),
                    "phoneNumber", str(u, "PhoneNumber"), "birthDay", str(u, "BirthDate"), "gender", str(u, "Gender"), "title", str(u, "Title"),
                    "nationality", str(u, "Nationality"), "profileImage", str(u, "ProfileUrl"),
                    "unreadMessages", s.where("threads", t -> uid.equals(str(t, "userId")) && "Hotel".equals(str(t, "sender")) && !bool(t, "read")).size(),
                    "unreadNotifications", s.where("notifications", n -> uid.equals(str(n, "userId")) && !bool(n, "isRead")).size());
        });
        s.on("POST V2/User/Image", r -> {
            JsonObject u = s.need("users", r.f("UserId"));
            u.addProperty("ProfileUrl", "data:image/jpeg;base64," + r.f("ImageBit64"));
            return obj("LatestImage", now(), "ProfileImageUrl", str(u, "ProfileUrl"));
        });
        s.on("PUT V2/User/Email", r -> {
            JsonObject in = r.json(), u = s.need("users", str(in, "UserId"));
            JsonObject e = obj("Id", s.newId("E"), "Address", str(in, "Email"), "IsPrimary", u.getAsJsonArray("Emails").isEmpty(), "IsApproved", false);
            u.getAsJsonArray("Emails").add(e);
            return e;
        });
        s.on("DELETE V2/User/Email", r -> {
            JsonObject u = s.need("users", r.q("userId")), e = email(u, r.q("emailId"));
            if (bool(e, "IsPrimary")) throw fail(400, "The primary e-mail can't be removed");
            u.getAsJsonArray("Emails").remove(e);
            return null;
        });
        s.on("POST V2/User/Email", r -> {
            JsonObject u = s.need("users", r.f("UserId")), e = email(u, r.f("EmailId"));
            for (JsonElement x : u.getAsJsonArray("Emails")) x.getAsJsonObject().addProperty("IsPrimary", x == e);
            u.addProperty("Email", str(e, "Address"));
            return null;
        });
        s.on("GET V2/Confirmation/Email/SendEmailConfirmation", r -> {
            JsonObject u = s.need("users", r.uid);
            for (JsonElement x : u.getAsJsonArray("Emails"))
                if (str(x.getAsJsonObject(), "Address").equalsIgnoreCase(r.q("identifier"))) { s.add("mails", obj("To", r.q("identifier"), "Time", now())); return null; }
            throw fail(404, "No such e-mail");
        });
        s.on("DELETE V2/Master/User/Delete/Id", r -> {
            String uid = r.q("userId");
            if (!uid.equals(r.uid)) throw fail(403, "Only your own profile can be deleted");
            s.all("users").remove(s.need("users", uid));
            s.where("sessions", x -> uid.equals(str(x, "UserId"))).forEach(s.all("sessions")::remove);
            return null;
        });
        s.on("POST V2/User/Social/Facebook", r -> link(s, r.json(), "FacebookId"));
        s.on("POST V2/User/Social/LinkedIn", r -> link(s, r.json(), "LinkedInId"));
        s.on("PUT V2/User/UpdateTermsAndConditions", r -> sign(s, r.json(), "TermsAndConditions"));
        s.on("PUT V2/User/UpdatePrivacyPolicy", r -> sign(s, r.json(), "PrivacyPolicy"));
        s.on("GET V2/User/{userId}/Policies/Version/Check", r -> {
            JsonObject u = s.need("users", r.p("userId"));
            boolean terms = num(u, "TermsAndConditions") < num(policy(s, "TermsAndConditions"), "Version");
            boolean privacy = num(u, "PrivacyPolicy") < num(policy(s, "PrivacyPolicy"), "Version");
            if (!terms && !privacy) return obj("Name", "Signed", "Description", "All policies signed", "Action", 0);
            return reply(409, obj("Name", "Unsigned", "Description", "New policies to accept", "Action", terms && privacy ? 103 : terms ? 101 : 102));
        });

        // push players (OneSignal) and the broadcast log
        s.open("PUT V2/OneSignal", r -> {
            JsonObject p = player(s, r.f("PlayerId"), r.f("AgentId"), r.f("Context"));
            if (p == null) p = s.add("players", obj("Id", s.newId("PL"), "IsActive", true, "IsLoggedIn", true, "IsEnabled", true));
            for (String k : List.of("AgentId", "HotelId", "PlayerId", "Context", "DeviceType", "FirstName", "LastName")) put(p, k, r.f(k));
            return null;
        });
        s.open("GET V2/OneSignal", r -> {
            JsonObject p = player(s, r.q("playerId"), r.q("agentId"), r.q("context"));
            if (p == null) throw fail(404, "No player");
            return p;
        });
        s.open("POST V2/OneSignal", r -> {
            JsonObject p = player(s, r.f("PlayerId"), r.f("AgentId"), r.f("Context"));
            if (p == null) throw fail(404, "No player");
            p.addProperty("IsActive", Boolean.parseBoolean(r.f("IsActive")));
            p.addProperty("IsLoggedIn", Boolean.parseBoolean(r.f("IsLoggedIn")));
            return null;
        });
        s.open("PATCH V2/OneSignal/Notification", r -> {
            JsonObject p = player(s, r.f("PlayerId"), r.f("AgentId"), r.f("Context"));
            if (p == null) throw fail(404, "No player");
            p.addProperty("IsEnabled", Boolean.parseBoolean(r.f("IsEnabled")));
            return null;
        });
        s.open("POST /Broadcast/API/V1/Log", r -> {
            s.add("logs", obj("Time", now(), "AGID", r.header("AGID"), "ApplicationVersion", r.header("ApplicationVersion"),
                    "DeviceModel", r.header("DeviceModel"), "Entry", com.google.gson.JsonParser.parseString(r.raw)));
            return null;
        });
    }

    /** Dotted version strings compared part by part; a version that isn't one (or a missing setting) is never older. */
    static boolean older(String app, String than) {
        if (app == null || than == null || !app.matches("\\d+(\\.\\d+)*")) return false;
        String[] a = app.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private static JsonObject credential(BackendServer s, JsonObject u, String identifier, String deviceId) {
        String token = UUID.randomUUID().toString();
        s.add("sessions", obj("Token", token, "UserId", str(u, "Id"), "DeviceId", deviceId, "Created", now()));
        return obj("Identifier", identifier, "UserId", str(u, "Id"), "Context", "AG.User", "Result", true,
                "Sessions", List.of(obj("Token", token, "Level", u.has("Password") ? 2 : 1)));
    }

    /** PhoneNumberValidation of a number: digits with an optional leading + or 00, 8 to 15 digits. */
    static JsonObject phone(String number) {
        String digits = number == null ? "" : number.replaceAll("[\\s()-]", "").replaceFirst("^00", "+");
        boolean valid = digits.matches("\\+?\\d{8,15}");
        String e164 = digits.startsWith("+") ? digits : "+" + digits;
        String callingCode = e164.startsWith("+45") ? "45" : e164.startsWith("+44") ? "44" : e164.startsWith("+49") ? "49" : e164.startsWith("+1") ? "1" : null;
        // The international format puts a space after the calling code: +45 20000001.
        String international = callingCode == null ? e164 : "+" + callingCode + " " + e164.substring(callingCode.length() + 1);
        return obj("IsValid", valid, "CleanedNumber", digits.replace("+", ""), "E164Number", valid ? e164 : null, "InternationalNumber", valid ? international : null,
                "CountryCode", valid ? (e164.startsWith("+45") ? "DK" : e164.startsWith("+44") ? "GB" : e164.startsWith("+49") ? "DE" : e164.startsWith("+1") ? "US" : null) : null);
    }

    static JsonObject byPhone(BackendServer s, String number) { return s.first("users", u -> samePhone(number, str(u, "PhoneNumber"))); }

    /** A user who finished sign-up (has a password), by phone number. */
    static JsonObject member(BackendServer s, String number) { JsonObject u = byPhone(s, number); return u != null && u.has("Password") ? u : null; }

    static JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("Password");
        return v;
    }

    private static JsonObject policy(BackendServer s, String kind) { return s.first("policies", p -> kind.equals(str(p, "Kind"))); }

    private static void sendCode(BackendServer s, String number) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        s.where("codes", c -> samePhone(number, str(c, "Identifier"))).forEach(s.all("codes")::remove);
        s.add("codes", obj("Identifier", number, "Code", code, "Sent", now()));
        System.out.println("[backend] SMS to " + number + ": your code is " + code);
    }

    private static boolean codeMatches(BackendServer s, String number, String code) {
        return s.first("codes", c -> samePhone(number, str(c, "Identifier")) && str(c, "Code").equals(code)) != null;
    }

    private static void checkCode(BackendServer s, String number, String code) {
        if (!codeMatches(s, number, code)) throw fail(400, "Wrong code");
        s.where("codes", c -> samePhone(number, str(c, "Identifier"))).forEach(s.all("codes")::remove);
    }

    private static JsonObject email(JsonObject u, String id) {
        for (JsonElement x : u.getAsJsonArray("Emails")) if (id != null && id.equals(str(x.getAsJsonObject(), "Id"))) return x.getAsJsonObject();
        throw fail(404, "No e-mail " + id);
    }

    /**
     * Gives the user each field of the profile and its address that the app reads as always there,
     * empty where unknown; the address's country code is its country's.
     */
    private static void complete(BackendServer s, JsonObject u) {
        for (String k : List.of("FirstName", "LastName", "BirthDate", "Nationality", "Gender", "Title")) if (str(u, k) == null) u.addProperty(k, "");
        if (!u.has("Address") || !u.get("Address").isJsonObject()) u.add("Address", new JsonObject());
        JsonObject a = u.getAsJsonObject("Address"), country = s.first("countries", c -> str(c, "Name").equals(str(a, "Country")));
        if (str(a, "CountryCode") == null) a.addProperty("CountryCode", country == null ? "" : str(country, "Alpha2Code"));
        for (String k : List.of("StreetName", "StreetNumber", "Postcode", "City", "State", "Country")) if (str(a, k) == null) a.addProperty(k, "");
    }

    private static Object link(BackendServer s, JsonObject in, String key) {
        s.need("users", str(in, "Id")).addProperty(key, str(in, key));
        return null;
    }

    private static Object sign(BackendServer s, JsonObject in, String key) {
        JsonObject latest = policy(s, key);
        if (num(in, key) != num(latest, "Version")) throw fail(400, "Not the latest version");
        s.need("users", str(in, "Id")).addProperty(key, num(in, key));
        return null;
    }

    private static JsonObject player(BackendServer s, String playerId, String agentId, String context) {
        return s.first("players", p -> playerId != null && playerId.equals(str(p, "PlayerId")) && (agentId == null || agentId.equals(str(p, "AgentId"))));
    }
}
