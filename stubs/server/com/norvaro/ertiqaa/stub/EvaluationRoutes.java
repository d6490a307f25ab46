package com.norvaro.ertiqaa.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Evaluation forms of school activities, training courses and workshops (seed/evaluation.json):
 * each form names its host kind and host ids. A sent form is a JSON array of answers whose
 * QuestionId the app leaves at 0, so each answer's question is found from its choice id (choice ids
 * are unique). The answers are stored per host, evaluation, voter and question; a new answer
 * replaces the voter's earlier one.
 */
class EvaluationRoutes {

    static void register(StubServer server) {
        server.get("MobileSchoolsActivities/GetUserSchoolActivitiesPolls/{activitieId}",
                request -> form(server, "activity", request.intPath("activitieId"), 0));
        server.get("MobileTrainingCourses/GetUserTrainingPolls/{trainingId}",
                request -> form(server, "course", request.intPath("trainingId"), 0));
        server.get("MobileWorkshops/GetEvaluationForm/{userId}/{workshopId}/{evaluationId}",
                request -> form(server, "workshop", request.intPath("workshopId"), request.intPath("evaluationId")));
        server.post("MobileSchoolsActivities/PostEvalutionForm/", request -> store(server, request, "activity", "ActivityId"));
        server.post("MobileTrainingCourses/PostEvalutionForm/", request -> store(server, request, "course", "CourseId"));
        server.post("MobileWorkshops/PostEvalutionForm/", request -> store(server, request, "workshop", "WorkshopId"));
    }

    /** The host's form; evaluationId 0 takes the host's form whatever its id. */
    private static ObjectNode find(StubServer server, String host, int hostId, int evaluationId) {
        for (JsonNode form : server.array("evaluation", "forms")) {
            if (!form.path("Host").asText().equals(host)
                    || evaluationId != 0 && form.path("EvaluationId").asInt() != evaluationId) continue;
            for (JsonNode id : form.path("HostIds")) {
                if (id.asInt() == hostId) return (ObjectNode) form;
            }
        }
        return null;
    }

    private static ObjectNode form(StubServer server, String host, int hostId, int evaluationId) {
        ObjectNode form = find(server, host, hostId, evaluationId);
        if (form == null) return StubServer.fail("لا يوجد تقييم");
        ObjectNode data = form.deepCopy();
        data.remove("Host");
        data.remove("HostIds");
        return StubServer.ok(data);
    }

    private static ObjectNode store(StubServer server, StubServer.Request request, String host, String hostKey) throws Exception {
        JsonNode answers = request.json();
        if (answers == null || !answers.isArray() || answers.size() == 0) return StubServer.fail("لا توجد إجابات");
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode answer : answers) {
            int hostId = value(answer, hostKey);
            int evaluationId = value(answer, "EvalutionId");
            int choiceId = value(answer, "ChoiceId");
            ObjectNode form = find(server, host, hostId, evaluationId);
            if (form == null) return StubServer.fail("التقييم غير موجود");
            int questionId = 0;
            for (JsonNode question : form.path("EvalutionQuestions")) {
                if (StubServer.find((ArrayNode) question.path("QuestionOptions"), "ChoiceId", choiceId) != null) {
                    questionId = question.path("QuestionId").asInt();
                }
            }
            if (questionId == 0) return StubServer.fail("اختيار غير صحيح");
            ObjectNode row = StubServer.JSON.createObjectNode().put("Host", host).put("HostId", hostId)
                    .put("EvaluationId", evaluationId).put("VoterId", value(answer, "VoterId"))
                    .put("QuestionId", questionId).put("ChoiceId", choiceId).put("AddedDate", StubServer.now());
            rows.add(row);
        }
        ArrayNode stored = server.array("evaluation", "answers");
        for (ObjectNode row : rows) {
            for (Iterator<JsonNode> it = stored.iterator(); it.hasNext(); ) {
                JsonNode old = it.next();
                if (old.path("Host").equals(row.get("Host")) && old.path("HostId").equals(row.get("HostId"))
                        && old.path("EvaluationId").equals(row.get("EvaluationId"))
                        && old.path("VoterId").equals(row.get("VoterId")) && old.path("QuestionId").equals(row.get("QuestionId"))) {
                    it.remove();
                }
            }
            stored.add(row);
        }
        return StubServer.ok(null);
    }

    /** A key of a sent answer, in its own casing or in camel case (workshop answers carry both). */
    private static int value(JsonNode answer, String key) {
        JsonNode node = answer.get(key);
        if (node == null) node = answer.path(Character.toLowerCase(key.charAt(0)) + key.substring(1));
        return node.asInt();
    }
}
