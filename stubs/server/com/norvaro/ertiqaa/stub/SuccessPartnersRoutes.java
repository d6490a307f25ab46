package com.norvaro.ertiqaa.stub;

/** Success partners: the paged list of seed/successpartners.json; their logos are in media/. */
class SuccessPartnersRoutes {

    static void register(StubServer server) {
        server.get("MobileContents/GetSuccessPartnersList/{pageSize}/{pageNumber}", request ->
                StubServer.page(server.array("successpartners", "partners"),
                        request.intPath("pageSize"), request.intPath("pageNumber")));
    }
}
