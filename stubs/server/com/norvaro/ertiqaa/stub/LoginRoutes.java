package com.norvaro.ertiqaa.stub;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

/** Login: checks a national number and password against seed/users.json. */
class LoginRoutes {

    static void register(StubServer server) {
        server.post("MobileManagement/AuthenticateUser", request -> {
            Map<String, String> form = request.form();
            ObjectNode user = ProfileRoutes.user(server, form.get("UserId"));
            if (user != null && user.path("Password").asText().equals(form.get("Password"))) {
                return StubServer.ok(ProfileRoutes.profile(user));
            }
            return StubServer.fail("رقم الهوية أو كلمة المرور غير صحيحة");
        });
    }
}
