package com.norvaro.ertiqaa.stub;

/**
 * The stub server's routes, one class for each part of the app.
 */
class Routes {

    static void registerAll(StubServer server) {
        HomeRoutes.register(server);
        LoginRoutes.register(server);
        ProfileRoutes.register(server);
        MessagesRoutes.register(server);
        ConsultationsRoutes.register(server);
        PartnershipUnitsRoutes.register(server);
        SuccessPartnersRoutes.register(server);
        PollRoutes.register(server);
        SchoolsActivitiesRoutes.register(server);
        EvaluationRoutes.register(server);
        NewsRoutes.register(server);
        EventsRoutes.register(server);
        MediaRoutes.register(server);
        TrainingCoursesRoutes.register(server);
        WorkshopsRoutes.register(server);
    }
}
