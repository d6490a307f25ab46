package com.norvaro.ertiqaa.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The home screen's content: the slider images and the active announcements of seed/home.json, and
 * the latest general and educational news of seed/news.json.
 */
class HomeRoutes {

    static final int LATEST = 6;

    static void register(StubServer server) {
        server.get("MobileContents/GetCustomContent", request -> {
            JsonNode home = server.data("home");
            ObjectNode content = StubServer.JSON.createObjectNode();
            content.set("SliderImages", home.get("SliderImages"));
            ArrayNode announcements = content.putArray("Announcements");
            for (JsonNode announcement : home.get("Announcements")) {
                if (announcement.path("IsActive").asBoolean()) announcements.add(announcement);
            }
            content.set("News", latest(server.array("news", "news")));
            content.set("EducationNews", latest(server.array("news", "educationalNews")));
            return StubServer.ok(content);
        });
    }

    private static ArrayNode latest(ArrayNode news) {
        ArrayNode latest = StubServer.JSON.createArrayNode();
        for (int i = 0; i < news.size() && i < LATEST; i++) latest.add(news.get(i));
        return latest;
    }
}
