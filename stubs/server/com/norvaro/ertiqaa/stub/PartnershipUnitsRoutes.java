package com.norvaro.ertiqaa.stub;

/** Partnership units: the paged list of seed/partnershipunits.json. */
class PartnershipUnitsRoutes {

    static void register(StubServer server) {
        server.get("MobileContents/GetPartnershipUnitsList/{pageSize}/{pageNumber}", request ->
                StubServer.page(server.array("partnershipunits", "units"),
                        request.intPath("pageSize"), request.intPath("pageNumber")));
    }
}
