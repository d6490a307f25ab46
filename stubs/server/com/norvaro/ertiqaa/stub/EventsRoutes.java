package com.norvaro.ertiqaa.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The events calendar: the events that overlap a range of days. The seed's dates are written for
 * its "baseMonth" and moved, on first use, by as many months as lie between that month and now,
 * so the calendar has events around today.
 */
class EventsRoutes {

    private static final String[] DATE_KEYS = {"StartDate", "EndDate", "AddedDate"};

    static void register(StubServer server) {
        server.get("MobileContents/GetEventsByStartAndEndDate/{startDate}/{endDate}", request -> {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            Date start = day.parse(request.path.get("startDate"));
            Calendar end = Calendar.getInstance();
            end.setTime(day.parse(request.path.get("endDate")));
            end.add(Calendar.DAY_OF_MONTH, 1);
            ArrayNode found = StubServer.JSON.createArrayNode();
            for (JsonNode event : events(server)) {
                if (date(event, "StartDate").before(end.getTime()) && !date(event, "EndDate").before(start)) {
                    ObjectNode answer = event.deepCopy();
                    String link = answer.path("EventLink").asText();
                    if (!link.isEmpty()) {
                        answer.put("EventLink", request.absolute(link));
                    }
                    found.add(answer);
                }
            }
            return StubServer.ok(found);
        });
    }

    private static ArrayNode events(StubServer server) throws ParseException {
        ObjectNode data = (ObjectNode) server.data("events");
        if (data.has("baseMonth")) {
            Calendar base = Calendar.getInstance();
            base.setTime(new SimpleDateFormat("yyyy-MM").parse(data.remove("baseMonth").asText()));
            Calendar now = Calendar.getInstance();
            int months = (now.get(Calendar.YEAR) - base.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - base.get(Calendar.MONTH);
            for (JsonNode event : data.get("events")) {
                for (String key : DATE_KEYS) {
                    Calendar moved = Calendar.getInstance();
                    moved.setTime(date(event, key));
                    moved.add(Calendar.MONTH, months);
                    ((ObjectNode) event).put(key, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(moved.getTime()));
                }
            }
        }
        return (ArrayNode) data.get("events");
    }

    private static Date date(JsonNode event, String key) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(event.path(key).asText());
    }
}
