/*
 * Registers two StubServer routes. A GET lists the consultations whose SenderId matches the path's
 * userId. A POST builds an unanswered consultation from the form and the sender's user record, and
 * inserts it first in the shared consultations array.
 */
package com.norvaro.ertiqaa.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

/**
 * Consultations: a user's requests with their consultants' replies, and new requests (seed/consultations.json).
 */
class ConsultationsRoutes {

    static void register(StubServer server) {
        server.get("MobileConsultations/GetRequestsByUserId/{userId}", request -> {
            int userId = request.intPath("userId");
            ArrayNode mine = StubServer.JSON.createArrayNode();
            for (JsonNode consultation : server.array("consultations", "consultations")) {
                if (consultation.path("SenderId").asInt() == userId) mine.add(consultation);
            }
            return StubServer.ok(mine);
        });

        // A new request, newest first; it has no reply until a consultant answers it.
        server.post("MobileConsultations/PostConsultationRequest", request -> {
            Map<String, String> form = request.form();
            ObjectNode sender = StubServer.find(server.array("users", "users"), "UserId",
                    Integer.parseInt(form.get("SenderId")));
            if (sender == null) return StubServer.fail("المستخدم غير موجود");
            ArrayNode all = server.array("consultations", "consultations");
            ObjectNode consultation = StubServer.JSON.createObjectNode();
            String now = StubServer.now();
            consultation.put("RequestId", StubServer.nextId(all, "RequestId"))
                    .put("RequestSubject", form.get("RequestSubject"))
                    .put("RequestDetails", form.get("RequestDetails"))
                    .put("SenderId", sender.path("UserId").asInt())
                    .put("SenderName", sender.path("FullName").asText())
                    .put("AddedBy", Integer.parseInt(form.get("AddedBy")))
                    .put("ConsultationType", Integer.parseInt(form.get("ConsultationType")))
                    .put("AddedDate", now)
                    .put("CreatedDate", now)
                    .put("IsActive", true)
                    .put("ReplyStatus", false)
                    .putArray("ConsultationReply");
            all.insert(0, consultation);
            return StubServer.ok(null);
        });
    }
}
