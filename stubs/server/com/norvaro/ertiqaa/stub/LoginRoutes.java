package com.norvaro.ertiqaa.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

/** Login: checks a national number and password against seed/users.json. */
class LoginRoutes {

    static void register(StubServer server) {
        server.post("MobileManagement/AuthenticateUser", request -> {
            Map<String, String> form = request.form();
            for (JsonNode user : server.array("users", "users")) {
                if (user.path("NationalNumber").asText().equals(form.get("UserId"))
                        && user.path("Password").asText().equals(form.get("Password"))) {
                    ObjectNode data = user.deepCopy();
                    data.remove("Password");
                    data.put("UserValidation", true);
                    return StubServer.ok(data);
                }
            }
            return StubServer.fail("رقم الهوية أو كلمة المرور غير صحيحة");
        });
    }
}
