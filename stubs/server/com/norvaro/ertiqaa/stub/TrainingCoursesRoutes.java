package com.norvaro.ertiqaa.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Training courses (seed/trainingcourses.json): the courses open to a user (those whose target
 * roles hold the user's role), the user's own courses (those with a registration), each with the
 * user's registration state (0 none, 1 registered, 2 refused, 3 awaiting approval), and registering
 * a user for a course (awaiting approval).
 */
class TrainingCoursesRoutes {

    static void register(StubServer server) {
        server.get("MobileTrainingCourses/GetTrainingsByUserId/{userId}", request -> {
            JsonNode user = StubServer.find(server.array("users", "users"), "UserId", request.intPath("userId"));
            ArrayNode list = StubServer.JSON.createArrayNode();
            for (JsonNode course : server.array("trainingcourses", "courses")) {
                for (JsonNode role : course.path("TargetRoleNames")) {
                    if (user != null && role.asText().equals(user.path("RoleName").asText())) {
                        list.add(item(server, request, course));
                        break;
                    }
                }
            }
            return StubServer.ok(list);
        });

        server.get("MobileTrainingCourses/GetMyTrainingsByUserId/{userId}", request -> {
            ArrayNode list = StubServer.JSON.createArrayNode();
            for (JsonNode course : server.array("trainingcourses", "courses")) {
                if (registration(server, request.intPath("userId"), course.path("CourseId").asInt()) != null) {
                    list.add(item(server, request, course));
                }
            }
            return StubServer.ok(list);
        });

        server.get("MobileTrainingCourses/Register/{trainingId}/{userId}", request -> {
            int userId = request.intPath("userId");
            int courseId = request.intPath("trainingId");
            if (StubServer.find(server.array("users", "users"), "UserId", userId) == null) {
                return StubServer.fail("المستخدم غير موجود");
            }
            if (StubServer.find(server.array("trainingcourses", "courses"), "CourseId", courseId) == null) {
                return StubServer.fail("الدورة غير موجودة");
            }
            if (registration(server, userId, courseId) != null) {
                return StubServer.fail("تم التسجيل مسبقا");
            }
            server.array("trainingcourses", "registrations").addObject().put("UserId", userId)
                    .put("CourseId", courseId).put("Status", 3).put("RegisteredDate", StubServer.now());
            return StubServer.ok(null);
        });
    }

    /** A course as the asking user sees it: with the registration state and absolute links. */
    private static ObjectNode item(StubServer server, StubServer.Request request, JsonNode course) {
        ObjectNode item = course.deepCopy();
        JsonNode registration = registration(server, request.intPath("userId"), item.path("CourseId").asInt());
        item.put("registrationStatus", registration == null ? 0 : registration.path("Status").asInt());
        for (JsonNode attachment : item.withArray("TrainingAttachments")) {
            if (attachment.hasNonNull("FilePath")) {
                ((ObjectNode) attachment).put("FilePath", request.absolute(attachment.get("FilePath").asText()));
            }
        }
        ArrayNode links = item.withArray("WizIQRecordingLinks");
        for (int i = 0; i < links.size(); i++) {
            links.set(i, StubServer.JSON.getNodeFactory().textNode(request.absolute(links.get(i).asText())));
        }
        return item;
    }

    private static JsonNode registration(StubServer server, int userId, int courseId) {
        return StubServer.registration(server.array("trainingcourses", "registrations"), userId, "CourseId", courseId);
    }
}
