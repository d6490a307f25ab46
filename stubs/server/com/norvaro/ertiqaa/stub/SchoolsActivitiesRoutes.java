package com.norvaro.ertiqaa.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * School activities (seed/schoolsactivities.json): every activity with the asking user's
 * registration state, and registering a user for an activity (awaiting approval).
 */
class SchoolsActivitiesRoutes {

    static void register(StubServer server) {
        server.get("MobileSchoolsActivities/GetUserActivitiesByUserId/{userId}", request -> {
            int userId = request.intPath("userId");
            ArrayNode list = StubServer.JSON.createArrayNode();
            for (JsonNode activity : server.array("schoolsactivities", "activities")) {
                ObjectNode item = activity.deepCopy();
                JsonNode registration = registration(server, userId, item.path("ActivityId").asInt());
                item.put("IsUserRegistered", registration != null);
                item.put("IsRegistrationAccepted", registration != null && registration.path("Accepted").asBoolean());
                for (JsonNode attachment : item.withArray("ActivityAttachments")) {
                    if (attachment.hasNonNull("FilePath")) {
                        ((ObjectNode) attachment).put("FilePath", request.absolute(attachment.get("FilePath").asText()));
                    }
                }
                list.add(item);
            }
            return StubServer.ok(list);
        });

        server.get("MobileSchoolsActivities/RegisterUser/{ParentId}/{ActivityId}", request -> {
            int userId = request.intPath("ParentId");
            int activityId = request.intPath("ActivityId");
            if (StubServer.find(server.array("users", "users"), "UserId", userId) == null) {
                return StubServer.fail("المستخدم غير موجود");
            }
            if (StubServer.find(server.array("schoolsactivities", "activities"), "ActivityId", activityId) == null) {
                return StubServer.fail("النشاط غير موجود");
            }
            if (registration(server, userId, activityId) != null) {
                return StubServer.fail("تم التسجيل مسبقا");
            }
            server.array("schoolsactivities", "registrations").addObject().put("UserId", userId)
                    .put("ActivityId", activityId).put("Accepted", false).put("RegisteredDate", StubServer.now());
            return StubServer.ok(null);
        });
    }

    private static JsonNode registration(StubServer server, int userId, int activityId) {
        return StubServer.registration(server.array("schoolsactivities", "registrations"), userId, "ActivityId", activityId);
    }
}
