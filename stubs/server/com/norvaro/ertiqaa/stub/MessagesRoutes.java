package com.norvaro.ertiqaa.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Messages: a user's inbox, a thread (the first message and its replies), replies, the receiver
 * search over the users and sending one message to several receivers, one row per receiver.
 * A reply is a row whose BaseMessageId is the id of its thread's first message ("0" on a first
 * message).
 */
class MessagesRoutes {

    private static final Comparator<JsonNode> BY_DATE = Comparator
            .comparing((JsonNode m) -> m.path("SendDate").asText())
            .thenComparingInt(m -> m.path("MessageId").asInt());

    static void register(StubServer server) {
        // The messages received by the user, newest first.
        server.post("MobileMessages/GetMessages/{UserID}", request -> {
            int userId = request.intPath("UserID");
            List<JsonNode> inbox = new ArrayList<>();
            for (JsonNode message : messages(server)) {
                if (message.path("RecieversIds").asInt() == userId) inbox.add(message);
            }
            inbox.sort(BY_DATE.reversed());
            return StubServer.ok(inbox);
        });

        // The thread of a message, oldest first; opening it marks that message read.
        server.get("MobileMessages/GetMessageReplies/{MessagID}", request -> {
            ObjectNode opened = StubServer.find(messages(server), "MessageId", request.intPath("MessagID"));
            if (opened == null) return StubServer.fail("الرسالة غير موجودة");
            opened.put("IsRead", true);
            int root = root(opened);
            List<JsonNode> thread = new ArrayList<>();
            for (JsonNode message : messages(server)) {
                if (message.path("MessageId").asInt() == root || root(message) == root) thread.add(message);
            }
            thread.sort(BY_DATE);
            return StubServer.ok(thread);
        });

        // Users whose name or e-mail holds the search text.
        server.post("MobileMessages/SearchErtiqaaUsers", request -> {
            String search = request.form().getOrDefault("Search", "").toLowerCase(Locale.ROOT);
            ArrayNode found = StubServer.JSON.createArrayNode();
            for (JsonNode user : server.array("users", "users")) {
                if (user.path("FullName").asText().toLowerCase(Locale.ROOT).contains(search)
                        || user.path("Email").asText().toLowerCase(Locale.ROOT).contains(search)) {
                    found.addObject().put("UserId", user.path("UserId").asInt()).put("FullName", user.path("FullName").asText());
                }
            }
            return StubServer.ok(found);
        });

        server.post("MobileMessages/SendMessages", request -> {
            Map<String, String> form = request.form();
            JsonNode sender = user(server, form.get("SenderId"));
            if (sender == null) return StubServer.fail("المرسل غير موجود");
            List<JsonNode> receivers = new ArrayList<>();
            for (String id : form.getOrDefault("ReceiversIds", "").split(",")) {
                JsonNode receiver = user(server, id.trim());
                if (receiver == null) return StubServer.fail("الرجاء اختيار المرسل إليهم");
                receivers.add(receiver);
            }
            String date = form.getOrDefault("SendDate", "");
            if (!date.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d")) date = StubServer.now();
            for (JsonNode receiver : receivers) {
                add(server, sender, receiver, form.get("MessageSubject"), form.get("MessageText"), date, 0);
            }
            return StubServer.ok(null);
        });

        server.post("MobileMessages/SendReply", request -> {
            JsonNode body = request.json();
            JsonNode sender = user(server, body.path("SenderId").asText());
            JsonNode receiver = user(server, body.path("ReceiverId").asText());
            ObjectNode base = StubServer.find(messages(server), "MessageId", body.path("BaseMessageId").asInt());
            if (sender == null || receiver == null || base == null) return StubServer.fail("الرسالة غير موجودة");
            add(server, sender, receiver, body.path("MessageSubject").asText(), body.path("MessageText").asText(),
                    StubServer.now(), root(base));
            return StubServer.ok(null);
        });
    }

    private static ArrayNode messages(StubServer server) {
        return server.array("messages", "messages");
    }

    /** The id of the first message of the thread a message belongs to. */
    private static int root(JsonNode message) {
        int base = message.path("BaseMessageId").asInt();
        return base > 0 ? base : message.path("MessageId").asInt();
    }

    private static JsonNode user(StubServer server, String id) {
        if (id == null || !id.matches("\\d+")) return null;
        return StubServer.find(server.array("users", "users"), "UserId", Integer.parseInt(id));
    }

    private static void add(StubServer server, JsonNode sender, JsonNode receiver, String subject, String text,
                            String date, int root) {
        ArrayNode messages = messages(server);
        int order = 0;
        for (JsonNode message : messages) {
            if (root > 0 && root(message) == root && message.path("MessageId").asInt() != root) order++;
        }
        messages.addObject()
                .put("MessageId", StubServer.nextId(messages, "MessageId"))
                .put("MessageSubject", subject == null ? "" : subject)
                .put("MessageText", text == null ? "" : text)
                .put("SenderId", sender.path("UserId").asInt())
                .put("SenderName", sender.path("FullName").asText())
                .put("RecieversIds", receiver.path("UserId").asInt())
                .put("RecieverName", receiver.path("FullName").asText())
                .put("SendDate", date)
                .put("SendDateHijri", date)
                .put("IsActive", true)
                .put("AddedBy", sender.path("UserId").asInt())
                .put("AddedDate", StubServer.now())
                .put("BaseMessageId", "" + root)
                .put("ReplyOrderNumber", "" + (root > 0 ? order + 1 : 0))
                .put("IsRead", false);
    }
}
