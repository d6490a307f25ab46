package com.norvaro.ertiqaa.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The media library (seed/media.json): audio, video links and photos in pages, and the folder
 * tree of files. Audio and file paths go out as absolute URLs on this server.
 */
class MediaRoutes {

    static void register(StubServer server) {
        server.get("MobileMedia/GetAudiosList/{pageSize}/{pageNumber}", request -> StubServer.page(
                withUrls(request, server.array("media", "audios"), "AudioPath"),
                request.intPath("pageSize"), request.intPath("pageNumber")));
        server.get("MobileMedia/GetVideoLinksList/{pageSize}/{pageNumber}", request -> StubServer.page(
                withUrls(request, server.array("media", "videos"), "VideoUrl"),
                request.intPath("pageSize"), request.intPath("pageNumber")));
        server.get("MobileMedia/GetPhotosList/{pageSize}/{pageNumber}", request -> StubServer.page(
                server.array("media", "photos"), request.intPath("pageSize"), request.intPath("pageNumber")));
        server.get("MobileMedia/GetFoldersFiles/{id}", request -> {
            int id = request.intPath("id");
            ArrayNode entries = id == 0 ? server.array("media", "files") : children(server.array("media", "files"), id);
            if (entries == null) {
                return StubServer.fail("المجلد غير موجود");
            }
            return StubServer.ok(withUrls(request, entries, "FilePath"));
        });
    }

    /** The direct entries of the folder with this Key, searched through the whole tree. */
    private static ArrayNode children(ArrayNode entries, int key) {
        for (JsonNode entry : entries) {
            if (entry.path("IsFolder").asBoolean()) {
                if (entry.path("Key").asInt() == key) {
                    return (ArrayNode) entry.get("Children");
                }
                ArrayNode found = children((ArrayNode) entry.get("Children"), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A copy of the items whose site paths in the field (also in Children) are made absolute. */
    private static ArrayNode withUrls(StubServer.Request request, ArrayNode items, String field) {
        ArrayNode copy = items.deepCopy();
        for (JsonNode item : copy) {
            String path = item.path(field).asText();
            if (!path.isEmpty() && !path.startsWith("http")) {
                ((ObjectNode) item).put(field, request.absolute(path));
            }
            if (item.get("Children") instanceof ArrayNode) {
                ((ObjectNode) item).set("Children", withUrls(request, (ArrayNode) item.get("Children"), field));
            }
        }
        return copy;
    }
}
