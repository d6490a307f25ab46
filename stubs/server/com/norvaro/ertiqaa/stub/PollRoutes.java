package com.norvaro.ertiqaa.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The poll: the current poll is the last active one of seed/poll.json; a vote adds one to its
 * choice's Total. Both answers carry every choice's Percentage of all votes, in PollChoices and in
 * Result.
 */
class PollRoutes {

    static void register(StubServer server) {
        server.get("MobileContents/GetPoll", request -> {
            ObjectNode current = null;
            for (JsonNode poll : server.array("poll", "polls")) {
                if (poll.path("IsActive").asBoolean()) current = (ObjectNode) poll;
            }
            return StubServer.ok(current == null ? null : withResults(current));
        });
        server.get("MobileContents/Vote/{pollId}/{choiceId}", request -> {
            ObjectNode poll = StubServer.find(server.array("poll", "polls"), "PollId", request.intPath("pollId"));
            if (poll == null) {
                return StubServer.fail("هذا الاستطلاع غير موجود");
            }
            ObjectNode choice = StubServer.find((ArrayNode) poll.get("PollChoices"), "ChoiceId", request.intPath("choiceId"));
            if (choice == null) {
                return StubServer.fail("هذا الخيار غير موجود");
            }
            choice.put("Total", choice.path("Total").asInt() + 1);
            return StubServer.ok(withResults(poll));
        });
    }

    private static ObjectNode withResults(ObjectNode poll) {
        ObjectNode answer = poll.deepCopy();
        ArrayNode choices = (ArrayNode) answer.get("PollChoices");
        int votes = 0;
        for (JsonNode choice : choices) votes += choice.path("Total").asInt();
        for (JsonNode choice : choices) {
            ((ObjectNode) choice).put("Percentage", votes == 0 ? 0.0 : 100.0 * choice.path("Total").asInt() / votes);
        }
        answer.set("Result", choices.deepCopy());
        return answer;
    }
}
