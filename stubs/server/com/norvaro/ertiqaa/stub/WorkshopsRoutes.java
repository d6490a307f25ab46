package com.norvaro.ertiqaa.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Workshops (seed/workshops.json): the workshops assigned to the asking user's role with the user's
 * registration, registering, a workshop's posts (newest first, attachments as absolute links),
 * uploading an attachment (kept in memory and served under Uploads/Workshops/Posts/) and creating
 * a post with the uploaded attachments.
 */
class WorkshopsRoutes {

    static void register(StubServer server) {
        server.get("MobileWorkshops/GetWorkshopsByRoleForRegistration/{userId}", request -> {
            int userId = request.intPath("userId");
            JsonNode user = StubServer.find(server.array("users", "users"), "UserId", userId);
            if (user == null) return StubServer.fail("المستخدم غير موجود");
            ArrayNode list = StubServer.JSON.createArrayNode();
            for (JsonNode workshop : server.array("workshops", "workshops")) {
                boolean assigned = false;
                for (JsonNode role : workshop.path("AssignedRoleId")) {
                    assigned |= role.asText().equals(user.path("RoleName").asText());
                }
                if (!assigned) continue;
                ObjectNode item = workshop.deepCopy();
                item.put("IsUserRegistered", registered(server, userId, item.path("WorkshopId").asInt()));
                absolute(request, item.withArray("WorkshopAttachments"));
                list.add(item);
            }
            return StubServer.ok(list);
        });

        server.get("MobileWorkshops/Register/{workshopId}/{userId}", request -> {
            int userId = request.intPath("userId");
            int workshopId = request.intPath("workshopId");
            if (StubServer.find(server.array("users", "users"), "UserId", userId) == null) {
                return StubServer.fail("المستخدم غير موجود");
            }
            if (StubServer.find(server.array("workshops", "workshops"), "WorkshopId", workshopId) == null) {
                return StubServer.fail("الورشة غير موجودة");
            }
            if (registered(server, userId, workshopId)) return StubServer.fail("تم التسجيل مسبقا");
            server.array("workshops", "registrations").addObject().put("UserId", userId)
                    .put("WorkshopId", workshopId).put("RegisteredDate", StubServer.now());
            return StubServer.ok(null);
        });

        server.get("MobileWorkshops/GetPostsByWorkshop/{workshopId}/{userId}", request -> {
            int workshopId = request.intPath("workshopId");
            ArrayNode list = StubServer.JSON.createArrayNode();
            for (JsonNode post : server.array("workshops", "posts")) {
                if (post.path("WorkshopId").asInt() != workshopId) continue;
                ObjectNode item = post.deepCopy();
                JsonNode author = StubServer.find(server.array("users", "users"), "UserId", item.path("CreatedBy").asInt());
                item.put("CreatedByName", author == null ? "" : author.path("FullName").asText());
                absolute(request, item.withArray("Attachments"));
                list.insert(0, item);
            }
            return StubServer.ok(list);
        });

        server.post("app/Upload/Attachment", request -> {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(request.contentType));
            if (!boundary.find()) return StubServer.fail("لا يوجد ملف");
            // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the body.
            String body = new String(request.body, StandardCharsets.ISO_8859_1);
            int start = body.indexOf("\r\n\r\n");
            int end = body.indexOf("\r\n--" + boundary.group(1), start);
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(body.substring(0, Math.max(start, 0)));
            if (start < 0 || end < 0 || !name.find() || name.group(1).isEmpty()) return StubServer.fail("لا يوجد ملف");
            String fileName = URLDecoder.decode(name.group(1), "UTF-8");
            ArrayNode uploads = server.array("workshops", "uploads");
            int id = StubServer.nextId(uploads, "UploadId");
            int dot = fileName.lastIndexOf('.');
            String path = "Uploads/Workshops/Posts/" + id + (dot < 0 ? "" : fileName.substring(dot).replaceAll("[^.\\w]", ""));
            byte[] bytes = Arrays.copyOfRange(request.body, start + 4, end);
            server.file(path, bytes);
            uploads.addObject().put("UploadId", id).put("FileName", fileName).put("Path", path).put("Size", bytes.length);
            return StubServer.ok(StubServer.JSON.createObjectNode().put("filename", fileName).put("path", path));
        });

        server.post("MobileWorkshops/CreatePostWithAttachments", request -> {
            JsonNode post = request.json();
            int workshopId = post.path("WorkshopId").asInt();
            int userId = post.path("CreatedBy").asInt();
            if (StubServer.find(server.array("users", "users"), "UserId", userId) == null) {
                return StubServer.fail("المستخدم غير موجود");
            }
            if (StubServer.find(server.array("workshops", "workshops"), "WorkshopId", workshopId) == null) {
                return StubServer.fail("الورشة غير موجودة");
            }
            if (post.path("PostSubject").asText().trim().isEmpty() || post.path("PostContent").asText().trim().isEmpty()) {
                return StubServer.fail("يرجى كتابة عنوان المشاركة ونصها");
            }
            ArrayNode posts = server.array("workshops", "posts");
            ObjectNode stored = posts.addObject().put("PostId", StubServer.nextId(posts, "PostId"))
                    .put("WorkshopId", workshopId).put("CreatedBy", userId)
                    .put("PostSubject", post.path("PostSubject").asText())
                    .put("PostContent", post.path("PostContent").asText()).put("PostDate", StubServer.now());
            ArrayNode attachments = stored.putArray("Attachments");
            for (JsonNode attachment : post.path("PostAttachments")) {
                attachments.addObject().put("FileName", attachment.path("FileName").asText())
                        .put("FilePath", attachment.path("AttachmentPath").asText()).put("StoringDate", StubServer.now());
            }
            return StubServer.ok(null);
        });
    }

    private static boolean registered(StubServer server, int userId, int workshopId) {
        return StubServer.registration(server.array("workshops", "registrations"), userId, "WorkshopId", workshopId) != null;
    }

    /** Makes the attachments' site-root FilePath absolute, as the app opens it. */
    private static void absolute(StubServer.Request request, ArrayNode attachments) {
        for (JsonNode attachment : attachments) {
            if (attachment.hasNonNull("FilePath")) {
                ((ObjectNode) attachment).put("FilePath", request.absolute(attachment.get("FilePath").asText()));
            }
        }
    }
}
