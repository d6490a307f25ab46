package com.norvaro.ertiqaa.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

/**
 * Profile and change password, on the users of seed/users.json (looked up by national number).
 */
class ProfileRoutes {

    static void register(StubServer server) {
        server.get("MobileProfile/GetUserProfileByNationalNumber/{UserID}", request -> {
            ObjectNode user = user(server, request.path.get("UserID"));
            return StubServer.ok(user == null ? null : profile(user));
        });
        server.post("MobileProfile/ResetPassword", request -> {
            Map<String, String> form = request.form();
            ObjectNode user = user(server, form.get("NationalNumber"));
            if (user == null || !user.path("Password").asText().equals(form.get("OldPassword"))) {
                return StubServer.fail("كلمة المرور الحالية غير صحيحة");
            }
            user.put("Password", form.get("NewPassword"));
            return StubServer.ok(null);
        });
    }

    /** The user as the app reads it: without the password, and valid. */
    static ObjectNode profile(ObjectNode user) {
        ObjectNode profile = user.deepCopy();
        profile.remove("Password");
        profile.put("UserValidation", true);
        return profile;
    }

    /** The user with the given national number, or null. */
    static ObjectNode user(StubServer server, String nationalNumber) {
        for (JsonNode user : server.array("users", "users")) {
            if (user.path("NationalNumber").asText().equals(nationalNumber)) return (ObjectNode) user;
        }
        return null;
    }
}
