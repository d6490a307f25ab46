package com.norvaro.ertiqaa.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

/**
 * News (general and educational, in pages), the user's notifications and the About pages, from
 * seed/news.json, seed/notifications.json and seed/about.json. A list the data doesn't hold is
 * refused with a message.
 */
class NewsRoutes {

    static void register(StubServer server) {
        server.get("MobileContents/GetNewsList/{pageSize}/{pageNumber}", request ->
                newsPage(server, "news", request));
        server.get("MobileContents/GetEducationalManagementNewsList/{pageSize}/{pageNumber}", request ->
                newsPage(server, "educationalNews", request));

        server.get("MobileManagement/GetNotifications/{userId}", request -> {
            ArrayNode all = server.array("notifications", "notifications");
            if (all == null) return StubServer.fail("التنبيهات غير متاحة حاليا");
            // Unknown users (the app sends -1 when nobody is signed in) have none.
            ArrayNode mine = StubServer.JSON.createArrayNode();
            for (JsonNode notification : all) {
                if (notification.path("UserId").asInt() == request.intPath("userId")) mine.add(notification);
            }
            return StubServer.ok(mine);
        });

        server.get("MobileContents/GetVisionContent", request -> page(server, "vision"));
        server.get("MobileContents/GetMissionContent", request -> page(server, "mission"));
        server.get("MobileContents/GetAboutusContent", request -> page(server, "aboutus"));
    }

    private static Object newsPage(StubServer server, String key, StubServer.Request request) {
        ArrayNode news = server.array("news", key);
        if (news == null) return StubServer.fail("الأخبار غير متاحة حاليا");
        return StubServer.page(news, request.intPath("pageSize"), request.intPath("pageNumber"));
    }

    /** The HTML of one About page; none gives an empty text. */
    private static Object page(StubServer server, String key) {
        return StubServer.ok(server.data("about").path(key).asText(""));
    }
}
